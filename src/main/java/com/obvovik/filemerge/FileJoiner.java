/*
 * Shows a progress window for a join that runs on a background thread. joinMedia starts a new
 * thread whose run builds a frame and a ProgressMonitor over 0 to 5000, then updates it in a long
 * loop. stopMedia closes that monitor.
 */
package com.obvovik.filemerge;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

public class FileJoiner implements Runnable {

     private ProgressMonitor monitor;

    private int progressCount = 0;

    private Thread thread;

    private MergeIF joiner;


    public void run(){

       final int min = 0;
        final int max = 5000;

        final String[] message = new String[2];
        message[0] = "Joining media files.";
        message[1] = "Joining...";

        JFrame frame = new JFrame("Joining");
        frame.setEnabled(true);
        frame.setIconImage(new ImageIcon("merge.gif").getImage());

        monitor = new ProgressMonitor(frame, message,
                                      "Iteration", min, max);


         monitor.setMillisToDecideToPopup(0);

        monitor.setNote("Joining Files...");
        monitor.setProgress(100);

        for (int i = 101; i < 90000000; i++ ) {

            monitor.setProgress(100+(i));

            monitor.setNote("swfzdrmr4rx");


        }

    }


    public void joinMedia()
    {

        thread = new Thread(this);

        thread.start();

    }


    public void stopMedia()
    {

        // monitor is only assigned once run has begun on the new thread, so this must not be
        // called before then.
        monitor.close();

    }


}
