/*
 * Shows an indeterminate progress bar in a 300 by 100 frame from showProgress until endProgress
 * disposes of it. endProgress needs an earlier call to showProgress, since frame is null until
 * then.
 */
package com.obvovik.filemerge;

import javax.swing.JFrame;
import javax.swing.JProgressBar;

/**
*Popup window showing the user that the files are being processed
*/
public class MergeStatus
{

    private JFrame frame;

    public MergeStatus(){


    }


    public void showProgress(){

        frame = new JFrame("Converting Files.");
        frame.setVisible(true);

        frame.setSize(300, 100);

        JProgressBar progress = new JProgressBar();

        progress.setIndeterminate(true);

        frame.add(progress);

        frame.show();


    }


    public void endProgress(){

        frame.dispose();

    }

}
