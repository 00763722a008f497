/*
 * Picks a HelpDisplay: a non-null OS property equal to Win, ignoring case, gives BrowserControl,
 * and any other value gives MacBrowserControl. Without that property, an os.name system property
 * starting with Window decides instead.
 */
package com.obvovik.help;

import java.util.Properties;

public class HelpDisplayFactory {
    private static final String WIN = "Win";
    private static final String WINDOW = "Window";
    private static final String OS_NAME = "os.name";

    public HelpDisplayFactory() {}

    public static HelpDisplay getInstance(Properties props) {
	if (props != null && props.getProperty("OS") != null) {
	    if (props.getProperty("OS").equalsIgnoreCase(WIN)) {
		return new BrowserControl();
	    } else {
		return new MacBrowserControl();
	    }//if-else
	} else {
	    if (System.getProperty(OS_NAME).startsWith(WINDOW)) {
		return new BrowserControl();
	    } else {
		return new MacBrowserControl();
	    }//if-else
	}//if-else

    }//getInstance

}//HelpDisplayFactory
