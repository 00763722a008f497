/*
 * Carries the window size, the file to play and the default and backup player paths. Every
 * constructor calls the (h, w) one, which loads platform.properties from the working directory. It
 * keeps the loaded properties for MoviePlayerFactory and takes the player paths from them when the
 * keys are present. The setters can change any of these values afterwards.
 */
package com.obvovik.movieplayer;

import com.obvovik.LogWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
* Holds specific data info for creating the player.
 */

public class PlayerConfig {
  
	private File file;
	private int height;
	private int width;
	/**
	 * Kept when platform.properties is absent or lacks defaultmediaplayer; the backup path works
	 * the same way with backupmediaplayer.
	 */
	private String playerlocation = "C:\\Program Files\\Windows Media Player\\mplayer2.exe";
	private String oldplayerlocation = "C:\\Windows\\mplayer.exe";
	private Properties props = new Properties();
	
	public PlayerConfig() {
	  // Leaves file null, so a player built from this config has nothing to play.
	  this( 300, 300 );
	}
	
	public PlayerConfig(int h, int w, String f ) {
	  this( h, w );
	  this.file = new File(f);
	}
	
	public PlayerConfig( int h, int w, File f ) {
	  this( h, w );
	  this.file = f;
	}
	
	public PlayerConfig(int h, int w) {
	  this.height = h;
	  this.width = w;
	  File f = new File("platform.properties");
      if ( f.exists() ) {
        try {
          FileInputStream fin = new FileInputStream(f);
          // If load fails partway, props may hold some entries while both player paths keep their
          // defaults, because the getProperty lines are skipped.
          props.load(fin);
          fin.close();
		  playerlocation = props.getProperty("defaultmediaplayer", playerlocation);
		  oldplayerlocation = props.getProperty("backupmediaplayer", oldplayerlocation);
        }catch(IOException ioe) {
          LogWriter.write("Error reading in properties: " + ioe);
        }
      }
	}
	
	public Properties getProps() {
	  return props;
	}
	
	public String getPlayerLocation() {
		return playerlocation;
	}
	
	public void setPlayerLocation(String loc) {
	  playerlocation = loc;
	}
	
	public String getOldPlayerLocation() {
	  return oldplayerlocation;
	}
	
	public void setOldPlayerLocation(String loc) {
	  oldplayerlocation = loc;
	}	
	
	public int getHeight() {
		return height;
	}
	
	public int getWidth() {
		return width;
	}
	
	public File getFile() {
		return file;
	}
	
	public void setHeight(int h) {
		this.height = h;
	} 
	  
	public void setWidth(int w) {
		this.width = w;
	} 
	  
	public void setFile(String f) {
		this.file = new File(f);
	}
	
	public void setFile(File f) {
		this.file = f;
	}
		  

}
