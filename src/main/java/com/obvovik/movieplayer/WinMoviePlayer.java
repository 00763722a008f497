/*
 * Starts the configured file in an external player executable found by getPlayerLocation. The
 * search tries the custom player from player.dat, then the configured default path, then the first
 * ".exe" with "player" in its name next to the default, then the backup path. If none of these
 * exists, it shows the not-found dialog unless the player is disabled and returns null.
 * createPlayer then shows its own message only in the disabled case.
 */
package com.obvovik.movieplayer;

import com.obvovik.LogWriter;

import java.io.File;

/**
* The WinMoviePlayer.
 */

public class WinMoviePlayer extends Player implements MoviePlayer {

	WinMoviePlayer(PlayerConfig con) {
		super(con);
	}
	
	public void createPlayer() {
	  String player = getPlayerLocation();
	  if (player == null ) {
				  	// the lookup has shown its error unless the player is disabled
				  	if ( playerDisabled() )
				  	  new PlayerSelector("ObvoVik was unable to get the default movie player. Please go to the Settings choice on the menu and select Set Movie Player.  Then choose a valid executable media player from your hard drive. If there are further questions, please visit http://www.mediaplayer-help.example/contact.html.");
	  }else {
	    // The player path is the command and the file is its single argument; the array form keeps
	    // spaces inside either one.
	    String[] prog = {player,
					     config.getFile().getPath()};
		try {
		  Runtime.getRuntime().exec(prog);
		}catch (Exception e) {
		  LogWriter.write("error executing " + prog[0]);
		    new PlayerSelector(player + ERROR1 + config.getFile().getPath()  + ERROR2 + player + ERROR3);
		}
	  }  
	}
	
	private String getPlayerLocation() {
	  if ( haveCustomPlayer() ) {
		String p = getCustomPlayer();
		if ( p != null && new File(p).exists() )
		  return p;
	  }
	  File f = new File(config.getPlayerLocation());
	  if ( f.exists() ) {
        return config.getPlayerLocation();
	  }else {
		File fl = new File(config.getPlayerLocation()).getAbsoluteFile().getParentFile();
		if ( fl.exists() && fl.isDirectory() ) {
	      String[] files = fl.list();
	      for (int i = 0; i < files.length; i++) {
	        // Matching is case-sensitive: "player.exe" matches but "Player.EXE" does not.
	        if ( files[i].endsWith(".exe") && (files[i].indexOf("player") != -1) ) {
	          return fl.getPath() + File.separator + files[i]; 
		    }
		  }
		}
		  // no player in the default folder: try the backup player
		  File f2 = new File(config.getOldPlayerLocation());
		  if ( f2.exists() ){
		    return config.getOldPlayerLocation();
		  }else {
		  // one last ditch effort
		  if ( !playerDisabled() ){
		      new PlayerSelector();
		  }
		    return null;
		  }
	  }
	}
	
}
