/*
 * Joins a list of media files into one output by running mencoder with audio and video stream
 * copy, the output path after -o and each input path after that. merge asks before replacing an
 * existing output, starts the process with its error stream merged into its output, and starts a
 * thread that runs run() to read and echo that output. It then waits for the process to exit. The
 * process field must be set before run() is started, so run() is only usable through merge.
 */
package com.obvovik.filemerge;

import com.obvovik.JFDialog;
import com.obvovik.LogWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
*For AVI, QuickTime and RealMedia merge operations
*/
public class MultiMerge implements MergeIF, Runnable
{

    /**
     * Elements are cast to File in merge, so an element of any other type ends in the catch block
     * and gives ERROR.
     */
    private Vector files;

    /**
     * Output path: passed after -o, deleted if the user agrees to overwrite, and checked for
     * existence once mencoder exits.
     */
    private String name;

    private Thread t;

    /**
     * Assigned in merge before the reader thread starts; run() reads its stream, so calling run()
     * before merge would fail on null.
     */
    private Process p;

    public MultiMerge( Vector files, String name)
    {

        this.files = files;

        this.name = name;

    }


    /**
    *Joins the selected files by running the mencoder program, copying the streams
    */
    public int merge()
    {
        try{

            // Seven fixed arguments come before the inputs: with two files the array has 9 slots,
            // and the inputs go at indexes 7 and 8.
            String[] commandString = new String[files.size()+7];

            commandString[0] = "mencoder";
            commandString[1] = "-oac";
            commandString[2] = "copy";
            commandString[3] = "-ovc";
            commandString[4] = "copy";
            commandString[5] = "-o";
            commandString[6] = name;

            for(int i = 0; i<files.size(); i++){

                commandString[i+7] = ((File)files.elementAt(i)).getPath();

            }

            File f = new File(name);

            // Declining or closing the dialog returns CANCEL before mencoder runs. On OK the old
            // file is deleted, so the exists() check after the run reflects only what mencoder
            // wrote.
            if(f.exists()){

                JLabel label = new JLabel(name+" already exists. Would you like to overwrite it?");

                if(JOptionPane.showOptionDialog(null, label, "File Exists", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, new ImageIcon("merge.gif"), null, null) != JOptionPane.OK_OPTION)
                    return CANCEL;

                f.delete();

            }

            //mencoder prints a great deal on both streams: join them so that one reader drains both
            p = new ProcessBuilder(commandString).redirectErrorStream(true).start();

            t = new Thread(this);
            t.start();

            // Blocks until mencoder exits, while the reader thread keeps the pipe drained; the
            // thread is not joined.
            p.waitFor();

            // A zero exit code alone is not enough: a nonzero exit or an absent output both give
            // ERROR.
            if(p.exitValue() == 0 && f.exists())
                return SUCCESS;
            else
                return ERROR;

        }catch(Throwable t)
        {

            // Any Throwable, including failure to start mencoder at all, is shown to the user,
            // logged, and turned into ERROR.
            JFDialog.getDialog("Error processing files: "+t, "Error");

            LogWriter.write("Error processing file "+t);

            return ERROR;
        }

    }


    //Drains the process's output so that it does not block on it
    public void run(){

        // Lines are decoded with the platform charset, and the loop ends when the process closes
        // its output.
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

        try{

            for(String line; (line = in.readLine()) != null; )
                System.out.println(line);

        }catch(Exception e){

            LogWriter.write("Error writing output stream from merge process  "+e);
        }

    }

}
