/*
 * Keeps user settings as key/value strings in usersettings.properties, found relative to the
 * working directory. The constructor loads that file if it exists, getProperty and setProperty
 * work on the in-memory copy, and nothing reaches disk until saveJFSettings rewrites the whole
 * file.
 */
package com.obvovik;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**         
  * Allows individual settings setting and retrieving.
  */
public class JFSettings
{
    private static final String FILE_NAME = "usersettings.properties";           	
    public static final String STARTDIR = "STARTDIR";
    public static final String SPLITDIR = "SPLITDIR";
    public static final String SPLITSAVEDIR = "SPLITSAVEDIR";
    public static final String IMPORTDIR = "IMPORTDIR";
    public static final String FORCE_MODE = "FORCE_MODE";
    public static final String NORMAL_MODE = "NORMAL_MODE";
    public static final String MODE = "MODE";
    private Properties props = new Properties();

    public JFSettings()
    {
	File f = new File(FILE_NAME);

	// A missing file leaves the properties empty, so every getProperty call returns its default;
	// read errors are logged, not thrown.
	if (f.exists())
	{
	    try
	    {
		FileInputStream fin = new FileInputStream(f);
		props.load(fin);
		fin.close();

	    }catch (IOException ioe)
	    {LogWriter.write("Error reading in properties: " + ioe);}
	}
    }

 
    public void setProperty(String key, String val)
    {
	props.setProperty(key, val);
    }

    public String getProperty(String key, String defaultVal)
    {
	if (props != null) return props.getProperty(key, defaultVal);
	else return defaultVal;
    }

    /**
     * Overwrites the file with every entry now held, including those loaded at startup; a failed
     * write is only logged.
     */
    public void saveJFSettings()
    {
	File f = new File(FILE_NAME);
	try
	{
	    FileOutputStream fout = new FileOutputStream(f);
	    props.store(fout, "Updated JFSettings entries.");
	    fout.close();

	}catch (IOException ioe)
	{LogWriter.write("Error reading in properties: " + ioe);}
    }
}
