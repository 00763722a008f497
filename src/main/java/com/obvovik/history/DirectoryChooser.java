/*
 * Opens a window holding a file chooser limited to directories. Approving a selection writes its
 * absolute path into the text field passed in and disposes the window; cancelling only disposes
 * it.
 */
package com.obvovik.history;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class DirectoryChooser extends JFrame 
    implements ActionListener {

    private JFileChooser fChoose;
    private static final String SELECT = "Select";
    private JTextField dirText;

    /* @param - JTextField - to be populated with dir */
    public DirectoryChooser(JTextField dir) {
	super ("Choose Starting Directory");
	dirText = dir;
	// Starting at File.separator puts the chooser at the root of the file system.
	fChoose = new JFileChooser(File.separator);
	fChoose.setFileFilter(new DirFileFilter());
	fChoose.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	fChoose.setApproveButtonToolTipText(SELECT);
	fChoose.setApproveButtonText(SELECT);
	fChoose.addActionListener(this);
	getContentPane().add(fChoose);
	setIconImage(new ImageIcon("merge.gif").getImage());
	setBounds(300, 300, 600, 400);
	setResizable(false);
	// The window shows itself from the constructor, so creating one is enough to open it.
	show();
    }//construct

    public static void main(String args[]) {
    }//main

    public void actionPerformed(ActionEvent e) {
	// ApproveSelection and CancelSelection are the commands JFileChooser fires for its approve and
	// cancel buttons.
	if (e.getActionCommand().equals("ApproveSelection")) {
	    dirText.setText(fChoose.getSelectedFile().getAbsolutePath());
	    cleanUp();
	} else if (e.getActionCommand().equals("CancelSelection")) {
	    cleanUp();
	} else {
	    System.out.println("action performed is: " 
			       + e.getActionCommand());
	}//if
    }//actionPerformed
    
    private void cleanUp() {
	System.gc();
	dispose();
	System.gc();
    }//cleanUp    

}//DirectoryChooser
