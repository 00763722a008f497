/*
 * Chooses the Windows or Mac player for a config. The platform comes from the config's properties,
 * or from platform.properties in the working directory when those are empty. An "OS" value equal
 * to "Win", ignoring case, means Windows, and any other non-empty value means Mac. A missing or
 * empty value, or a failed load, falls back to the os.name system property.
 */
package com.obvovik.movieplayer;

import com.obvovik.LogWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
* Factory Class, based off the OS name property.
 */

public class MoviePlayerFactory {

  private static final String WIN = "Win";
  private static final String WINDOW="Window"; 
  private static final String OS_NAME = "os.name";

  public static MoviePlayer getInstance(PlayerConfig con) {
    boolean noProps = false;
    Properties props = con.getProps();
    if ( props == null || props.size() == 0 ) {
      File f = new File("platform.properties");
      if ( f.exists() ) {
        try {
          FileInputStream fin = new FileInputStream(f);
          props = new Properties();
          props.load(fin);
          fin.close();
          }catch(IOException ioe) {
            LogWriter.write("error loading the properties file: " + ioe + "\n\n");
            noProps = true;          
          }
        }
    }
    
    if (!noProps) {
      String propOS = props.getProperty("OS");
      if ( propOS == null || propOS.length() == 0 )
        noProps = true;
      else {
        // Example: "win" or "WIN" selects Windows, while "Windows" is not equal to "Win" and
        // selects Mac.
        if ( props.getProperty("OS").equalsIgnoreCase(WIN) ) {
          return new WinMoviePlayer(con);
        }else 
        return new MacMoviePlayer(con);
    	}
  	}

    if (noProps) {
      LogWriter.write("Could not read properties or instantiate object, getting os from System");
      // This fallback tests a prefix instead, so any os.name starting with "Window" selects
      // Windows.
      if ( System.getProperty(OS_NAME).startsWith(WINDOW) ) {
        return new WinMoviePlayer(con); 
        }else 
          return new MacMoviePlayer(con);  
    }   
    
    return new WinMoviePlayer(con);
  }

}
