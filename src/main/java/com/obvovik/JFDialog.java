package com.obvovik;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/** Helper methods that show ObvoVik dialogs using the ObvoVik icon (merge.gif).
  */
public class JFDialog extends JFrame
{

    /**
     *  Creates a JOptionPane with a message, sets the icon to the default ObvoVik icon (located at
     *  merge.gif)
     *  @param message message to display in the dialog.
     *  @param title Title of the Dialog.
	 *  @return The resulting dialog.
     */
    public static JDialog getDialog(String message, String title)
    {
        // The custom icon replaces the standard error icon. merge.gif is resolved against the
        // current working directory, not the classpath.
        JOptionPane pane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE, 
                                               JOptionPane.DEFAULT_OPTION, 
                                               new ImageIcon("merge.gif"));
        // With a null parent the dialog is centred on the screen rather than over a window.
        JDialog dialog = pane.createDialog(null, title);
        // The dialog from createDialog is modal, so show() blocks until the user closes it. The
        // returned dialog has already been dismissed.
        dialog.show();
        return dialog;
    }
    
    /**
     *  Shows an option dialog with yes, no and cancel choices.
     *  @param message Message to display in the dialog.
     *  @param title Title of the dialog.
     *  @return the index of the chosen option.
     */
    public static int getOption(String message, String title)
    {
	JLabel label = new JLabel(message);
      
        // Returns YES_OPTION (0), NO_OPTION (1) or CANCEL_OPTION (2), or CLOSED_OPTION (-1) when
        // the window is closed without a choice.
        int result = JOptionPane.showOptionDialog(null,                    // the parentComponent
                label,
                title,                   // the title of the dialog window
                JOptionPane.YES_NO_CANCEL_OPTION,          // option type
                JOptionPane.PLAIN_MESSAGE,       		   // message type
                new ImageIcon("merge.gif"),                   // optional icon to display in the dialog container
                null,                   // options object containing custom button titles
                null);		    
		return result;
    }

    /**
     *  Creates a JOptionPane for a user to input information. Sets the name of the pane
     *  to "Enter Registration Number".
     *  @param message Message to display in the pane.
     *  @return the resulting input from the pane.
     */
    public static Object getInput(String message)
    {
	// Returns null when the user cancels. With no selection values, a non-null result is the typed
	// String.
	return JOptionPane.showInputDialog(null, message, "Enter Registration Number", JOptionPane.PLAIN_MESSAGE,
	                                   new ImageIcon("merge.gif"), null, null);
	
    }

}
