package com.obvovik.help;

import com.obvovik.LogWriter;

import java.util.Properties;

/*
 *	
 *	Class for displaying the helppage from the Help menu of obvovik on Windows
 *	
 */

public class BrowserControl implements HelpDisplay {

    public void showHelp(Properties props) {
	open(props.getProperty("helplocation"), "http://www.splitjoin.example/faq.html");
    }//showHelp


    public void showRegistrationPage (Properties props) {
	open(props.getProperty("registrationlocation"), "http://www.splitjoin.example/register.html");
    }//showRegistrationPage


    //opens the address with the Windows address handler
    private void open(String loc, String defaultLoc) {
	// A missing or empty property falls back to the built-in address.
	if (loc == null 
	    || loc.length() == 0) {
	    loc = defaultLoc;
	}//if
	String prog[] = {"rundll32", "url.dll,FileProtocolHandler", loc};
	try {
	    // A failure to start is only logged, and the caller gets no sign of it.
	    Runtime.getRuntime().exec(prog);
	} catch (Exception e) {
	    LogWriter.write("error executing " + prog[0] + " " + e);
	}//try-catch
    }//open
}//BrowserControl
