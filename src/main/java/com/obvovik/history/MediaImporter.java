/*
 * Walks a directory tree on its own thread and records each file whose lowercased name ends with
 * one of the history's media suffixes, unless a record with that name already exists. getMedia
 * starts the thread. run builds a progress monitor and then calls getMediaFiles, which recurses
 * depth-first and adds a record made of the file name and its parent directory with a trailing
 * separator. The monitor field is only set inside run, so getMediaFiles must be reached through
 * run.
 */
package com.obvovik.history;

import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

/**
* Implementation of Runnable interface. Searches a directory and it's
* children for media files and adds them to the media table.
 */

public class MediaImporter implements Runnable {
	
	private ProgressMonitor monitor;
	private File f;
	private Thread thread;
	private String[] MEDIA_TYPES;
	private boolean isFinished = false;
	private JFTableModel model;
	private JFHistory history;
	private int progressCount = 0;

	public MediaImporter(JFTableModel jftm, JFHistory hist) {
		history = hist;
		model = jftm;
		// With no directory given, the scan starts at the filesystem root and covers the whole
		// tree below it.
		f = new File(File.separator);
		MEDIA_TYPES = history.getMediaTypes();
	}
	
	public MediaImporter(JFTableModel jftm, JFHistory hist, File dir) {
		history = hist;
		model = jftm;
		f = dir;
		MEDIA_TYPES = history.getMediaTypes();
	}

	public void run() {
		int min = 0;
		// Progress counts directories visited, one per getMediaFiles call on a directory, measured
		// against this maximum.
		int max = 5000;
		String[] message = new String[2];
		message[0] = "Importing media files.";
		message[1] = "Scanning...";
		JFrame frame = new JFrame("Importing");
		frame.setIconImage(new ImageIcon("merge.gif").getImage());
		monitor = new ProgressMonitor(frame, message, "Iteration", min, max);
		// With zero, the monitor decides at once whether to pop up instead of waiting.
		monitor.setMillisToDecideToPopup(0);
		getMediaFiles(f);
		monitor.setProgress(100);
		monitor.close();
	}

	public void getMedia() {
		thread = new Thread(this);
		thread.start();
	}

  private void getMediaFiles(File f) {
	// Cancellation is checked on every call, so after a cancel each later call returns at once and
	// no further entries are added.
	if (monitor.isCanceled()) {
	  monitor.setProgress(100);
	  return;
	}
    if ( f.isDirectory() ) {
      monitor.setNote("searching: " + f.getParent() + f.getName());
      monitor.setProgress(progressCount++);
      String[] contents = f.list();
      // unreadable directories yield no listing
      if ( contents == null )
        return;
      for ( int i = 0; i < contents.length; i++) {
        File child = new File(f, contents[i]);
        if ( child.isDirectory() == false ) {
          for (int j = 0; j < MEDIA_TYPES.length; j++) {
            // A file matching more than one suffix is added once, because after the first add its
            // name is a record and isDupe rejects it.
            if (child.getName().toLowerCase().endsWith(MEDIA_TYPES[j]) && isDupe(child.getName()) == false) {
			  Vector v = new Vector();
			  v.add(child.getName());
			  v.add(child.getParent());
			  model.addRow(v);
			  model.removeRow(model.getRowCount() - 1);
			  history.addRecord((String)v.elementAt(0), (String)v.elementAt(1) + File.separator);
              monitor.setNote("adding file: " + child.getName());
            }
          }
        }else
    		getMediaFiles(child);
      } //end for
    }//end if
  }
  
  /**
   * Compares the name at index 0 of every record exactly, so duplicates are judged by file name
   * alone; the same name in two folders is imported only once.
   */
  private boolean isDupe(String fname) {
	 for (int i = 0; i < history.getRecords().size(); i++) {
	   Vector v = (Vector)history.getRecords().elementAt(i);
	   String name = (String)v.elementAt(0);
	   if (name.equals(fname)) {
		 return true;
	   }
	 }
	 return false;
  }

}
