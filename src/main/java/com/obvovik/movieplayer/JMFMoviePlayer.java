/*
 * Plays the configured file in a Swing window through a JMF player. The constructor creates and
 * starts the player and then sizes and shows the frame. Starting runs asynchronously, so the video
 * and control components are only added when EventHandler sees the realize-complete event. Closing
 * the window disposes it and takes the player down, and createPlayer does the same before it
 * builds a new player.
 */
package com.obvovik.movieplayer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.Manager;
import javax.media.RealizeCompleteEvent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
* A movie player window built on the JMF.
 */

public class JMFMoviePlayer extends JFrame implements MoviePlayer {
	
	private javax.media.Player player;
	private File file;
	private PlayerConfig config; 

	JMFMoviePlayer(PlayerConfig con) {
		super("ObvoVik Media Player");
		config = con;
		createPlayer();
		// setSize takes width before height, while the constructors of PlayerConfig take height
		// first.
		setSize(config.getWidth(), config.getHeight());
		show();
		
	    addWindowListener( new WindowAdapter() {
		  public void windowClosing(WindowEvent e) {
			dispose();
			removePreviousPlayer();
		  }
	    });						  
		
	}
	
	  public void createPlayer() {
		// With no file configured, no player is made and the frame opens empty.
		if ( config.getFile() == null )
		  return;
		removePreviousPlayer();  
		try {
		  // Any failure to build or start the player, such as a bad path or an unsupported format,
		  // ends in the same error dialog.
		  player = Manager.createPlayer( config.getFile().toURL() );
		  player.addControllerListener( new EventHandler() );
		  player.start();
		}catch (Exception e) {
		  JOptionPane.showMessageDialog(this, "Invalid file or location", "Error loading file", JOptionPane.ERROR_MESSAGE);
		}
	  }		
	
	  private void removePreviousPlayer() {
		if ( player == null ) 
		  return;
		player.close();
		Component visual = player.getVisualComponent();
		Component control = player.getControlPanelComponent();  // must be re-added to it's container on re-realize()
		Container c = getContentPane();
		if ( visual != null ) {
		  c.remove(visual);
		}
		if ( control != null ) {
		  c.remove(control);
		}
	  }

	  public static void main(String[] args) {
		new JMFMoviePlayer(new PlayerConfig(500, 500, "torus3.mpg"));
	  }

	  private class EventHandler implements ControllerListener {
		public void controllerUpdate(ControllerEvent e) {
		  // Only realize completion is handled, since the player's components can be null before
		  // it is realized.
		  if ( e instanceof RealizeCompleteEvent ) {
			Container c = getContentPane();
			Component visualComponent = player.getVisualComponent();
			if ( visualComponent != null )
			  c.add(visualComponent, BorderLayout.CENTER);
			Component controlsComponent = player.getControlPanelComponent();
			if ( controlsComponent != null )
			  c.add(controlsComponent, BorderLayout.SOUTH);
			// Lays out the newly added components at once instead of waiting for a resize.
			c.doLayout();
		  }
		}
	  }  		  
}
