/*
 * Shows the help or registration page by running the external open command on a location read from
 * the given properties. A fixed address is used when the property is missing or empty, and launch
 * failures are logged rather than thrown.
 */
package com.obvovik.help;

import com.obvovik.LogWriter;

import java.util.Properties;

/*
 *	
 *	Class for displaying the helppage from the Help menu of obvovik
 *	
 */

public class MacBrowserControl implements HelpDisplay {
    
    public void showHelp(Properties props) {
	String loc = props.getProperty("helplocation");
	if (loc == null 
	    || loc.length() == 0) {
	    loc = "http://www.splitjoin.example/faq.html";
	}//if
	String prog[] = {"open", loc};
	try {
	    // exec returns without waiting for the command, so only failures to start it reach the
	    // catch.
	    Runtime.getRuntime().exec(prog);
	} catch (Exception e) {
	    LogWriter.write("error executing " + prog[0] + " " + e);
	}//try-catch
    }//showHelp


    public void showRegistrationPage (Properties props) {
	String loc = props.getProperty("registrationlocation");
	if (loc == null 
	    || loc.length() == 0) {
	    loc = "http://www.splitjoin.example/register.html";
	}//if
	String prog[] = {"open", loc};
	try {
	    Runtime.getRuntime().exec(prog);
	} catch (Exception e) {
	    LogWriter.write("error executing " + prog[0] + " " + e);
	}//try-catch
    }//showRegistrationPage
}//MacBrowserControl
