package com.obvovik.filesplitter;

import com.obvovik.LogWriter;
import com.obvovik.MergeConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Splits an MPEG file by running the external mpgtx tool. run() echoes the tool's output on its
 * own thread.
 */
public class MPGFileSplitter extends JFrame implements MergeConstants, Runnable {
    private String file;
    private String dir;
    private Object number;
    private Process p;
    private Thread thread;

    public MPGFileSplitter(String f, String d, Object s) {
	this.file = f;
	this.dir = d;
	this.number = s;
    }    
    
    public boolean splitFile(){
	try {
	    /* determine if file exists */
	    File f = new File(file);
	    if (f == null 
		|| !f.exists()
		|| !f.canRead()) {
		return false;
	    }//if

	    /* does the new file already exist? */
	    String exts[] = {"-1.mpg", "-01.mpg", "-001.mpg"};
	    for (int i = 0; i < exts.length; i++) {	    
		File checkFile = new File(dir + exts[i]);
		if (checkFile.exists()) {
		    JLabel msglabel = 
			new JLabel(dir + exts[i] + " already exists, please use a different name other than " + dir);
		    JOptionPane.showOptionDialog(null,
						 msglabel,
						 "File Exists",
						 JOptionPane.YES_NO_OPTION,
						 JOptionPane.PLAIN_MESSAGE,
						 new ImageIcon ("merge.gif"),
						 null,
						 null);
		    return false;
		}//if
	    }//for
	    
	    /* run the external tool */
	    String commandString[] = {"mpgtx", 
				      "--force",
				      "-" + number.toString(),
				      file,
				      "-b",
				      dir};
	    // print out command for debugging 
	    for (int i = 0; i < commandString.length; i++) {
		System.out.println(commandString[i]);
	    }	   
	    
	    //create the thread
	    thread = new Thread(this);
	    
	    //exec the process
	    //the error stream is joined to the output, so that the reader in run() drains both
	    p = new ProcessBuilder(commandString).redirectErrorStream(true).start();
	    
	    //start the thread
	    thread.start();
	    
	    //wait for the process to terminate; it fails on a file it cannot split
	    if (p.waitFor() != 0) return false;

	}catch (Exception e) {
	    LogWriter.write(e.toString());
	    return false;
	}//try-catch
        return true;
    }//splitFile()

    /**
     * Ends when the process closes its output. Exceptions are only printed, not logged.
     */
    public void run() {
	BufferedReader in = 
	    new BufferedReader(new InputStreamReader(p.getInputStream()));
	try {
	    System.out.println("In thread");
	    //read until eof (ie. termination); the error stream is joined to this one
	    for(String line; (line = in.readLine()) != null; ) {
		System.out.println(line);
	    }
	} catch (Exception e) {
	    System.out.println("caught an exception: " + e);
	}//try-catch
    }//run

}//MPGFileSplitter
