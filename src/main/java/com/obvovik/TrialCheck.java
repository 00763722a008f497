package com.obvovik;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Object specifying if ObvoVik is still in Trial mode, or if the trial
  * period is over.
  * <br> The number of remaining trial merges is stored in jf.dat and the number
  * of remaining trial splits in jfs.dat. If a file does not exist yet, it is created
  * with its starting count.
  * <br> remove() and fissCount() read the stored number, subtract one and write it back.
  * Once a count drops below 1, the trial is no longer valid.
  */
public class TrialCheck
{

    //the name of the file that stores the number of tries that a person can do in free mode.
    final private static String FUSE_FILE = "jf.dat";
    //the name of the file that stores the number of splits that a person can do in free mode.
    final private static String FISS_FILE = "jfs.dat";

    /**
     * Stays false, its default, if every count check throws an IOException.
     */
    private boolean isValid;

    /**Constructor, creates the trial files with their starting counts (7 merges, 9 splits)
      * if they do not exist. If a file exists, it reads in the number and marks the
      * trial invalid if it is below 1.
      */
    public TrialCheck()
    {
	File tally = new File(FUSE_FILE);
	if (!tally.exists())
	{
	    try
	    {
		FileOutputStream fout = new FileOutputStream(tally);
		// The count is written as plain text with no line end. readLine still returns "7", because
		// end of stream ends the line.
		fout.write("7".getBytes());
		isValid = true;

	    }catch (IOException ioe)
	    {ioe.printStackTrace();}
	}
	else
	{
	    try
	    {
		FileInputStream fin = new FileInputStream(FUSE_FILE);
		DataInputStream din = new DataInputStream(fin);
		// trim() allows whitespace around the number. An empty file makes readLine() return null,
		// and trim() then throws NullPointerException.
		String count = din.readLine().trim();
		
		// Only IOException is caught, so a non-numeric count throws NumberFormatException out of
		// the constructor. A count of 1 or more is valid; 0 or below is not.
		if (new Integer(count).intValue() < 1)
		{
		    isValid = false;		
		}
		else
		{
		    isValid = true;
		}
	    }catch (IOException e)
	    {
		e.printStackTrace();
	    }
	}
	
	
	
	File ftally = new File(FISS_FILE);
	if (!ftally.exists())
	{
	    try
	    {
		FileOutputStream fout = new FileOutputStream(ftally);
		// The split count starts at 9, independent of the merge count.
		fout.write("9".getBytes());
		isValid = true;

	    }catch (IOException ioe)
	    {ioe.printStackTrace();}
	}
	else
	{
	    try
	    {
			FileInputStream fin = new FileInputStream(FISS_FILE);
			DataInputStream din = new DataInputStream(fin);
			String count = din.readLine().trim();
			if (new Integer(count).intValue() < 1)
			{
		    	isValid = false;		
			}
			else
			{
		    	isValid = true;
			}
	      
	    }catch (IOException e)
	    {
		e.printStackTrace();
	    }
	}	
    }
    
    /** Retrieves valid status.
      * @return true if obvovik is still in trial mode,
      * false otherwise.
      */
    public boolean getIsValid()
    {
        return isValid; 
    }
    
    public static int getCount()
    {
        // Returns 2 if the file cannot be read. Otherwise it returns the stored count minus one
        // without saving it; a stored 7 gives 6. There is no trim here, so surrounding spaces make
        // the parse fail.
        String count = "2";
        int c = 2;
    	try
	    {   	
	    	FileInputStream fin = new FileInputStream(FUSE_FILE);
	    	DataInputStream din = new DataInputStream(fin);
	    	count = din.readLine();
	    	c = new Integer(count);
	    	c--;
	    }
	    catch (IOException ex)
	    {
			ex.printStackTrace();
                    }
	    
        return c;
    }
    
    /**
     * Decrements the stored merge count by one with no lower bound. 7 becomes 6, and 0 becomes -1.
     */
    public static void remove()
    {
	    String count = "2";
	    int c = 2;
	    try
	    {   	
	    	FileInputStream fin = new FileInputStream(FUSE_FILE);
	    	DataInputStream din = new DataInputStream(fin);
	    	count = din.readLine();
	    	c = new Integer(count);
	    	c--;
	    	// Opening the output stream truncates the file, which is why the count is read before
	    	// this point.
	    	FileOutputStream fout = new FileOutputStream(FUSE_FILE);
	    	fout.write((new Integer(c)).toString().getBytes());
	    }
	    catch (IOException ex)
	    {
			ex.printStackTrace();
	     }
    }
    
   
    public static int fissCount()
    {
        String count = "2";
        int c = 2;
    	try
	    {   	
	    	FileInputStream fin = new FileInputStream(FISS_FILE);
	    	DataInputStream din = new DataInputStream(fin);
	    	count = din.readLine();
	    	c = new Integer(count);
	        // The count is never written below 1. A stored 1 returns 0 and the file keeps 1. A
	        // stored 5 writes and returns 4.
	        if (--c < 1) return 0;
	        
	    	FileOutputStream fout = new FileOutputStream(FISS_FILE);
	    	fout.write((new Integer(c)).toString().getBytes());
	    }
	    catch (IOException ex)
	    {
			ex.printStackTrace();
                    }
        return c;
    }

}
