package com.obvovik.history;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/*
  Class extending FileFilter to filter out non
  directory  files shown in the JFChooser.
*/
public class DirFileFilter extends FileFilter {

    public DirFileFilter() {} 

    
    //only directories are accepted
    public boolean accept(File dir) {
	// Hides plain files so that only folders are listed, matching the chooser's DIRECTORIES_ONLY
	// mode.
	if (dir.isDirectory()) {
	    return true;
	} else {
	    return false;
	}//if-else
    }//accept()

    //description is used in JFileChooser menu drops 
    public String getDescription() {
	return "Folders";
    }//getDescription()

}//DirFileFilter
