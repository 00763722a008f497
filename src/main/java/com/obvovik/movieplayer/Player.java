/*
 * Shared base for the platform players. It holds the config and the error-message pieces, and it
 * provides helpers backed by two marker files in the working directory. noplayer.dat only has to
 * exist to disable the not-found dialog. player.dat holds a chosen player path, which setPlayer
 * writes and getCustomPlayer reads back.
 */
package com.obvovik.movieplayer;

import com.obvovik.LogWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
* This class contains message constants, and some methods
* that are reused in both the windows and mac player classes.
 */

public class Player {

	protected PlayerConfig config;

	/**
	 * Joined as player + ERROR1 + file + ERROR2 + player + ERROR3 to form one message.
	 */
	protected static final String ERROR1 = " does not appear to be able to handle the file type you chose to play.\n Please be sure ";
	protected static final String ERROR2 = " is a valid media file, and that ";
	protected static final String ERROR3 = " is a valid media player. \nIf there are further questions, please visit http://www.mediaplayer-help.example/contact.html to contact the proper department.";
  
	
	Player(PlayerConfig con){
	  config = con;
	}
	
    protected boolean playerDisabled() {
	  File f = new File("noplayer.dat");
	  if ( f.exists() )
		return true;
	  return false;
    }

	protected boolean haveCustomPlayer() {
	  File f = new File("player.dat");
	  if ( f.exists() )
		return true;
	  return false;
	}
	
	protected void setPlayer(String player) {
	  try {
	    FileOutputStream fout = new FileOutputStream("player.dat");
	    // Written in the platform default encoding with no line end; getCustomPlayer reads it back
	    // as the first line.
	    fout.write(player.getBytes());
	    fout.close();
	  }catch (IOException ioe) {
	    LogWriter.write("error writing to " + "player.dat " + ioe);
	  }
	}
	
	protected String getCustomPlayer() {
	  String ret = "";
	  try{
		FileInputStream in = new FileInputStream("player.dat");
		BufferedReader d = new BufferedReader(new InputStreamReader(in));
		// readLine gives null for an empty file, so callers get null both here and on a read error
		// and must check for it.
		ret = d.readLine();
		d.close();
		in.close();
		return ret;
	  }catch(IOException ioe) {
     	LogWriter.write("error reading in " + "player.dat" + " Cant get movie player.");
     	return null;
      }
	}	
	
	
	public PlayerConfig getConfig() {
	  return config;
	}
	
	public void setConfig(PlayerConfig con){
	  config = con;
	}	
	
}
