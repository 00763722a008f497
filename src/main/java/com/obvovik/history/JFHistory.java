package com.obvovik.history;

import com.obvovik.JFProgress;
import com.obvovik.LogWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/*
  Class managing the JFHistory.

  @attribute records - Vector containing Vector of records in order - name (String), location (String)
  @attribute MEDIA_TYPES - String[] containing the media types it will import
  @attribute toBeDeleted - Vector of Strings - name, fully qualified
  @attribute couldNotRemove - Vector of Strings - fully qualified name, of all file that could not
         be removed.
  @attribute prog - JFProgress - monitors progress of importing files
 */
public class JFHistory {

    /**
     * Each record is a Vector of name then location, the same order as getHeadings.
     */
    private Vector records;
    private Vector toBeDeleted;
    /**
     * These defaults apply until setMediaTypes replaces them.
     */
    private String MEDIA_TYPES[] = {".mp3", ".mpeg", ".mpg",".avi", ".mov", ".wmv", ".swf", ".qt"};
    private Vector allMediaFiles;
    private JFProgress prog;
    private Vector couldNotRemove;
    private File startDir;

    /**
     * History lives in jfhist.dat in the working directory, one "name|location" line per file. The
     * location ends with the separator, since the path is location + name: "a.mp3|/m/" is
     * /m/a.mp3.
     */
    public JFHistory() {
	records = new Vector();
	toBeDeleted = new Vector();
	couldNotRemove = new Vector();
	init();
    }//constructor


    /*
      This method loads the records from the history file.
     */
    private void init() {
  	File f = new File("jfhist.dat");
	// No file means an empty history.
	if (!f.exists()) {
	   return;
	}//if
 	try { 
	    String line = null;
	    BufferedReader reader = new BufferedReader (new InputStreamReader(new FileInputStream(f))); 
	    while ((line = reader.readLine()) != null) {
		// StringTokenizer skips empty tokens, so "|/m/" yields only one token and the line is
		// ignored. Records keep the untrimmed values.
		StringTokenizer toke = new StringTokenizer(line,"|");
		String name = null;
		String loc = null;
		Vector v = new Vector();
		if (toke.hasMoreTokens()) {
		    name = toke.nextToken();
		    v.add(name);
		    if (toke.hasMoreTokens()) {
			loc = toke.nextToken();
			v.add(loc);
		    }//nested if		
		}//if
		if (name != null && loc != null) {
		    //check to see if file exists
		    File fl = new File (loc.trim() + name.trim());
		    if (fl.exists()) {
			records.add(v);
		    } else {
			// The trimmed form matches a file line in removeFromHistory only when that line had no
			// extra spaces.
			markAsDeleted(name.trim() + "|" + loc.trim());
		    }//if - file no longer exists, mark as deleted
		}//nested if - name/loc exists
	    }//while
	    reader.close();
	    System.gc();
	} catch (IOException ioe) {
	    LogWriter.write("Error reading in History file: " + ioe);
	}//try-catch
    }//init()
    
    /*
      This method adds a new record to the database.
      @param name - String

      @param location - String
     */
    public void addRecord(String n, String l) {
	// No duplicate check, so adding the same file twice gives two records and two lines.
	Vector v = new Vector();
	v.add(n);
	v.add(l);
	records.add(v);
	// append directly to the end of the file
	try {
	    //true - append mode
	    FileOutputStream fout = new FileOutputStream ("jfhist.dat", true);
	    fout.write(new String(n + "|" + l + "\n").getBytes());
	    fout.close();
	} catch (IOException ioe) {
	    LogWriter.write("Error writing to history file: " + ioe);
	}//try-catch
    }//addRecord

    /**
     * Returns the live vector, not a copy.
     */
    public Vector getRecords() {
 	return records;
    }//getRecords

    public void markAsDeleted(String name) {
	toBeDeleted.add(name);
    }//markAsDeleted

    /*
      This method will allow the user to customize the list of media types imported.
      @param types - String[] - acceptable file types
     */
    public void setMediaTypes(String types[]) {
	MEDIA_TYPES = types;
    }//setMediaTypes

    /**
     * Every element must be a String, or the cast throws ClassCastException.
     */
    public void setMediaTypes(Object types[]) {
	String temp[] = new String[types.length];
	for (int i = 0; i < temp.length; i++) {
	    temp[i] = (String)types[i];
	}//for
	this.setMediaTypes(temp);
    }//setMediaTypes


    /*
      This method returns the media types used when importing.
     */
    public String[] getMediaTypes() {
	return MEDIA_TYPES;
    }//getMediaTypes

 
    /* 
       This method cleans the list of files that this history has noted were removed.
    */
    public void cleanHistory() {
	// An empty queue leaves the file untouched.
	if (toBeDeleted.size() < 1) {
	    return;
	}//if
	removeFromHistory(toBeDeleted);
    }//cleanHistory


    /* 
       This method rewrites the history file without the given lines.
       @param vect - Vector of history lines to remove
    */
    public void removeFromHistory(Vector vect) {
 	// Keeps only lines that differ exactly from every entry in vect, so all copies of a matching
 	// line go. The in-memory records are not changed. If the file cannot be read, nothing is
 	// written.
 	Vector lines = new Vector();
	Vector newlines = new Vector(); 
  	try { 
	    String line = null;
	    BufferedReader reader = new BufferedReader (new InputStreamReader(new FileInputStream("jfhist.dat"))); 
 	    while ((line = reader.readLine()) != null) {
		lines.addElement(line);
	    }//while
	    reader.close();
	} catch (IOException ioe) {
	    LogWriter.write("Error cleaning history: " + ioe);
	}//try-catch
	//if nothing in history, dont bother
	if (lines.size() < 1) {
	    return;
	}//if
	boolean todelete;
	String other = null;
	//compare 
	for (int i = 0; i < lines.size(); i++) {
	    todelete = false;
	    String current = (String)lines.elementAt(i);
	    for (int j = 0; j < vect.size(); j++) {
		other = (String)vect.elementAt(j);
		if (current.equals(other)) {
		    //mark as deleted -> true
		    todelete = true;
		}//if
	    }//nested for  
	    if (!todelete) {
		//add
		newlines.add(current);
	    }//if
	}//for

	//write changes to file
	try{
	    FileOutputStream fout = new FileOutputStream ("jfhist.dat", false);
	    for (int i = 0; i < newlines.size(); i++) {
		fout.write(new String( (String)newlines.elementAt(i))
			   .concat("\n").getBytes());
	    }//writing back files
	    fout.close();
	} catch (IOException ioe) {
 	    LogWriter.write("Error writing to history file in cleanup: " + ioe);
	}//try-catch
    }//removeFromHistory

    /*
      First element is the "File Name" String column heading, second element is "File Location",
      String column heading.
     */
    public static Vector getHeadings() {
	Vector v = new Vector();
	v.add("File Name");
	v.add("File Location");
	return v;
    }//getHeadings
    
    /* 
       This method is used when a user wishes to delete a single file/record.    
       @param fname String - name of file
       @param del boolean - delete file?
    */
    public void remove(String fname, boolean del){
	// The history line is removed whether or not the file itself is deleted.
	if (del) { 
	    File f = new File(fname);
	    if (f.exists()) {
		f.delete();
	    }//if exists
	}//if delete
	String formattedString = format(fname);
	Vector v = new Vector();
	v.addElement(formattedString);
	removeFromHistory(v);	
    }//remove()

    /*
      This method removes the history file from the current directory.
      @return boolean - true if file deleted, false otherwise.
     */
    public boolean removeAll() {
	File f = new File ("jfhist.dat");
	return 	f.delete();
    }//removeAll

    /*
      This method removes the files listed in the history file. Files that
      could not be removed are collected in couldNotRemove.
      @return boolean - true if every file was deleted, false otherwise.
     */
    public boolean removeAllFiles() {
	// Lines without "|" are skipped. The history file itself is left unchanged.
	couldNotRemove.clear();
	boolean success = true;
	boolean ret = true;
	//pull each line out of the file
 	try { 
	    String line = null;
	    BufferedReader reader = new BufferedReader (new InputStreamReader(new FileInputStream("jfhist.dat"))); 
	    while ((line = reader.readLine()) != null) {
		if (line.indexOf("|") != -1) {
		    // Location then name: "a.mp3|/m/" gives "/m/a.mp3".
		    String file = line.substring(line.indexOf("|") + 1, line.length()) +
			line.substring(0, line.indexOf("|"));
		    File f = new File(file);
		    success = f.delete();
		    if (!success) {
			ret = success;
			couldNotRemove.addElement(file);
		    }//if could not remove
		}//if
	    }//while
	    reader.close();
	} catch (IOException ioe) {
	    LogWriter.write("Error removing all history files: " + ioe);
	}//try-catch
	return ret;
    }//removeAllFiles

    public Vector getCouldNotRemove() {
	return couldNotRemove;
    }//getCouldNotRemove

    public void setStartDir(File f) {
	this.startDir = f;
    }//setStartDir

    /*
      This method imports all the media files with the proper extensions 
      beginning in a starting directory of the user's choice.
     */
    public void getAllMediaFiles(JFTableModel jftm) {     
	allMediaFiles = new Vector();
	// startDir must be set first with setStartDir; a null here throws.
	if (startDir.isDirectory()) {
	    MediaImporter mi = new MediaImporter (jftm, this, startDir);
	    mi.getMedia();
	} else {
	    MediaImporter mi = new MediaImporter (jftm, this);
	    mi.getMedia();
	}//if-else - importer with init dir or not?
    }//getAllMediaFiles

    /* 
       Adds media files to the list(allMediaFiles) and parses through 
       os-specific directories recursively.
       @param f File - could be a file as well, if so, nothing is added
    */
    private void getMediaFiles(File f) {
	String contents[];
	if (f.isDirectory()) {
	    //files and directories
	    contents = f.list();
	    for (int i = 0; i < contents.length; i++) {
		File child = new File(f, contents[i]);
		if (!child.isDirectory()) {
		    //check extention
		    for (int j = 0; j < MEDIA_TYPES.length; j++) {
			if (child.getName().toLowerCase().endsWith(MEDIA_TYPES[j])) {
			    //add file
			    System.out.println("...adding: " + child.getName());
			    Vector v = new Vector();
			    //name
			    v.add(child.getName());
			    //path
			    v.add(child.getParent());
			    allMediaFiles.add(v);
			}//if
		    }//for
		} else {
		    //we have a directory in hand, recurse to its files
		    getMediaFiles(child);
		}//if
	    }//for
	} 
	return;
    }//getMediaFiles

    /**
     * Example: "/m/a.mp3" gives "a.mp3|/m/". With no separator, the whole string is the name and
     * the location is empty.
     */
    private String format(String s) {
 	String dirPart = s.substring(0,s.lastIndexOf(File.separator) + 1);
	String namePart = s.substring(s.lastIndexOf(File.separator) + 1 ,s.length()); 
	return namePart + "|" + dirPart;	   
    }//format

}//JFHistory
