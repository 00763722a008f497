/*
 * Builds a window where the user picks file extensions to import and a starting directory, then
 * hands both to the shared JFHistory, which fills the table model with matching files. Nine preset
 * extension checkboxes, all selected at start, share a grid with three free-text extension fields,
 * each enabled by its own checkbox. On Import the chosen extensions become the history's media
 * types before the directory is checked. A valid directory starts the import and closes the
 * window; an invalid one shows an error and resets the field to File.separator.
 */
package com.obvovik.history;

import com.obvovik.MergeConstants;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ImportDialog extends JFrame implements ActionListener, MergeConstants {
 
    private JCheckBox options[];
    private JButton doImport;

    private JTextField input[];
    private JCheckBox inputCheckBox[];
    private JPanel userPanel[];

    private JFHistory history;
    private JFTableModel model;
    private JTextField dir;
    private JButton selectDir;
    
    public ImportDialog(JFHistory jfhist, JFTableModel jftm) {
	super("Choose File Types to Import.");
	this.model = jftm;
	this.history = jfhist;
	// loadOptions must run before the grid is filled, since it creates the options, input,
	// inputCheckBox and userPanel arrays used below.
	loadOptions();
	//dir text field
	dir = new JTextField(15);
	dir.setText(File.separator);
	selectDir = new JButton("Select Directory");
	selectDir.addActionListener(this);
	doImport = new JButton("Import");
	doImport.addActionListener(this);
	//lower panel
	JPanel buttonPanel = new JPanel();
	buttonPanel.add(dir);
	buttonPanel.add(selectDir);
	buttonPanel.add(new JLabel("   "));
	buttonPanel.add(doImport);
	//layout manager, border layout for content pane
	BorderLayout border = new BorderLayout(5, 5);
	// A 4 by 3 grid has twelve cells: the nine presets plus three user panels, each holding one
	// checkbox and its text field.
	GridLayout grid = new GridLayout(4,3,4,4);
	JPanel panel = new JPanel();
	panel.setLayout(grid);
	//add the options to the grid panel
	for (int i = 0; i < options.length; i++) {
	    panel.add(options[i]);
	}//add options to panel
	for (int i = 0; i < userPanel.length; i++) {
	    userPanel[i].add(inputCheckBox[i]);
	    userPanel[i].add(input[i]);
	    panel.add(userPanel[i]);
	}//for
	
	//main content pane
	getContentPane().setLayout(border);
	getContentPane().add(new JLabel("Check the file types you wish to import. Use the fields at the bottom to add extensions not provided."), BorderLayout.NORTH);
	getContentPane().add(panel, BorderLayout.CENTER);
	getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	setIconImage(new ImageIcon("merge.gif").getImage());	
	setBounds(300, 300, 600, 200);
	setResizable(false);
	show();
    }//constructor

    public static void main(String args[]) {
    }//main

    public void actionPerformed(ActionEvent e) {
	// Button action commands default to their labels, so Import and Select Directory here must
	// match the button texts set in the constructor.
	if (e.getActionCommand().equals("Import")) {
	    Vector ftypes = new Vector();
	    for (int i = 0; i < options.length; i++) {
		if (options[i].isSelected()) {
		    ftypes.add(options[i].getText());
		}
	    }//for
	    for (int i = 0; i < userPanel.length; i++) {
		if (inputCheckBox[i].isSelected()) {
		    String type = input[i].getText().trim();
		    if (type.length() > 0) {
			ftypes.add(input[i].getText().trim());
		    }
		}
	    }//for
	    // With nothing selected the window just closes, leaving the history's media types
	    // unchanged.
	    if (ftypes.size() == 0) {
		cleanUp();
		return;
	    }//if no checks are selected
	    //pass History the new types
	    history.setMediaTypes(ftypes.toArray());
	    // By this point the media types are already replaced, so an invalid directory still leaves
	    // the new types in the history.
	    File f = new File(dir.getText());
	    if (f.exists() && f.isDirectory()) {
		//point fhist to starting directory
		history.setStartDir(new File(dir.getText()));
		//let er rip baby!
		history.getAllMediaFiles(model);
		cleanUp();
	    } else {
		JOptionPane pane = new JOptionPane(" \"" + dir.getText() + "\" " + 
						   " is not a valid directory. Please enter a valid directory or  \"" 
						   + File.separator + 
						   "\"  to search the entire drive.",
						   JOptionPane.ERROR_MESSAGE,
						   JOptionPane.DEFAULT_OPTION,
						   new ImageIcon("merge.gif"));
		JDialog dialog = pane.createDialog(this, 
						   "Directory Does Not Exist");
		dialog.show();
		//reset dir field
		dir.setText(File.separator);
	    }//if-else
	} else if (e.getActionCommand().equals("Select Directory")) {
	    // The chooser writes its selection straight into the dir field, so the next Import reads
	    // the chosen path.
	    new DirectoryChooser(dir);
	} else {
	    System.out.println("action performed is: " + e.getActionCommand());
	}//if-else
    }//actionPerformed()
    
    private void loadOptions(){
	options = new JCheckBox[9];
	options[0] = new JCheckBox(".mpeg", true);
	options[1] = new JCheckBox(".avi", true);
	options[2] = new JCheckBox(".qt", true);
	options[3] = new JCheckBox(".mov", true);
	options[4] = new JCheckBox(".wmv", true);
	options[5] = new JCheckBox(".swf", true);
	options[6] = new JCheckBox(".rm", true);
	options[7] = new JCheckBox(".mp3", true);
	options[8] = new JCheckBox(".wav", true);
	
	input = new JTextField[3];
	inputCheckBox = new JCheckBox[3];
	userPanel = new JPanel[3];
	// The three user fields start empty and unchecked; the Import handler skips any that are
	// unchecked or blank after trimming.
	for (int i = 0; i < 3; i++) {
	    input[i] = new JTextField(3);
	    inputCheckBox[i] = new JCheckBox();
	    userPanel[i] = new JPanel();
	}//for
    }//loadOptions()
    
    private void cleanUp() {
	System.gc();
	dispose();
	System.gc();
    }//cleanUp    

    
}
