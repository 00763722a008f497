/*
 * Shows a modal error message as soon as it is constructed. The no-argument form shows the
 * player-not-found text, and the string form shows the given message. The frame only owns the
 * dialog and is never shown itself.
 */
package com.obvovik.movieplayer;

import com.obvovik.MergeConstants;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
* Shows an error dialog when no usable movie player is found.
 */

public class PlayerSelector extends JFrame implements MergeConstants {
	
	PlayerSelector() {
	  super("Could not find movieplayer");
	  this.getDialog("The default Windows Movie Player was not found in your Program Files.\nTo manually select a movie player, go to the settings menu choice and select \"Movie Player\"", "Movie Player not found");
	}
	
	PlayerSelector(String message) {
		super("Error");
		this.getDialog(message, "Unable to play movie");
	}	

	private JDialog getDialog(String message, String title) {
	  JOptionPane pane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
	  JDialog dialog = pane.createDialog(this, title);
	  // show on a dialog made by createDialog blocks until the user dismisses it, so constructing
	  // a PlayerSelector holds up the caller until then.
	  dialog.show();
	  pane.getValue();
	return dialog;
	}
	
}
