/*
 * run builds a frame titled Importing with a ProgressMonitor over 0 to 5000, sets its progress to
 * 100 and closes it again in the same call.
 */
package com.obvovik.filemerge;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.ProgressMonitor;

public class MergeProgress implements Runnable {

     private ProgressMonitor monitor;

    private File f;

    private Thread thread;


    public void run(){

        final int min = 0;
        final int max = 5000;

        final String[] message = new String[2];
        message[0] = "Importing media files.";
        message[1] = "Scanning...";

        JFrame frame = new JFrame("Importing");
        frame.setIconImage(new ImageIcon("merge.gif").getImage());

        monitor = new ProgressMonitor(frame, message,
                                      "Iteration", min, max);


         monitor.setMillisToDecideToPopup(0);

        monitor.setProgress(100);

         monitor.close();

    }



}
