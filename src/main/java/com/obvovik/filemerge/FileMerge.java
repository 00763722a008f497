/*
 * Joins files by plain byte concatenation. merge deletes any old output and asks the user to
 * confirm when bigOp finds a large input. It then appends each file, in list order, to the output
 * in buffer-sized chunks. It returns SUCCESS, ERROR or CANCEL; a failed read shows a dialog, logs
 * the error and stops at that file.
 */
package com.obvovik.filemerge;

import com.obvovik.JFDialog;
import com.obvovik.LogWriter;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
*Merges the selected files by appending each one to the end of the output file
*/
public class FileMerge extends JFrame implements MergeIF
{

    private Vector files;

    private String name;

    public static final int SUCCESS = 100;

    public static final int ERROR = 101;

    public static final int CANCEL = 102;

    private static final String BIGOP_MESSAGE = "Due to the size of the files selected, "+
    "this operation may take longer Please be patient.";


    public FileMerge( Vector files, String name)
    {

        this.files = files;

        this.name = name;

    }


    /**
    *This method opens up file inputstreams and reads filebuffers of size specified
    *from each selected file, and writes it to the end of the movie
    */
    public int merge()
    {
        try{
            byte[] tempbuf;

            File fl = new File(name);

            // Every input is written with the output opened in append mode, so an old output must
            // be removed first or its bytes would remain at the front.
            if(fl.exists()){

                fl.delete();

            }

            boolean doit = true;

            if(bigOp()){

                JLabel label = new JLabel(BIGOP_MESSAGE);

                int result = JOptionPane.showOptionDialog(null, label, "Large Operation", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, new ImageIcon("merge.gif"), null, null);

                // Any choice other than OK, including closing the dialog, cancels the whole merge.
                if(result != JOptionPane.OK_OPTION)
                    doit = false;

            }

            if(doit){

                    for(int i = 0; i<files.size(); i++){

                        tempbuf = null;

                        // A fresh buffer of the configured size, 20,000,000 bytes by default, is
                        // allocated for each file.
                        tempbuf = new byte[MergeDetails.getBufferSize()];

                        try{

                            FileInputStream f = new FileInputStream((File)files.elementAt(i));

                            DataInputStream din = new DataInputStream(f);

                            FileOutputStream fout = new FileOutputStream(name, true);

                            int j = 0;

                            while(din.available()>0)
                            {

                                // The final partial chunk gets an array sized to the bytes left.
                                // For example, a 45,000,000 byte file at the default size is read
                                // as two 20,000,000 byte chunks and then one of 5,000,000.
                                if(din.available()<MergeDetails.getBufferSize())
                                    tempbuf = new byte [din.available()];

                                int read = din.read(tempbuf);

                                // Only the bytes actually read are written, since read can return
                                // fewer than the array holds.
                                if(read > 0)
                                    fout.write(tempbuf, 0, read);

                                j++;

                            }

                            f.close();

                            din.close();

                            fout.close();

                        }catch(IOException ioex)
                        {

                            JLabel label = new JLabel("Error reading in file: "+((File)files.elementAt(i)).getName()+" Error: "+ioex);
                            JOptionPane.showOptionDialog(null, label, "Error:", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);

                            LogWriter.write("error reading in file "+((File)files.elementAt(i)).getName()+" "+ioex);

                            // Files already appended stay in the output when a later file fails.
                            return ERROR;
                        }


                    }

                    return SUCCESS;

                }else{

                    return CANCEL;

                }

        }catch(Throwable t)
        {

            JFDialog.getDialog("Error processing files: "+t, "Error");

            LogWriter.write("Error processing file "+t);

            System.out.println("t is: "+t);

            return ERROR;
        }

    }


   /**
   *See if this merge operation could take a long time
   */
    private boolean bigOp(){

        // Returns true as soon as any one file is longer than the buffer size. Sizes are not
        // summed, so three 15,000,000 byte files at the default size give false.
        for(int i = 0; i<files.size(); i++){

            File f = (File)files.elementAt(i);

            if(f.length()>MergeDetails.getBufferSize()){

                return true;

            }

        }

        return false;

    }


 /**
  * Merges six .mpg files from the working directory into out6.mpg.
  */
 public static void main(String[] args)
    {

        Vector v = new Vector();

            v.addElement(new File("1.mpg"));
            v.addElement(new File("2.mpg"));
            v.addElement(new File("3.mpg"));
            v.addElement(new File("4.mpg"));
            v.addElement(new File("5.mpg"));
            v.addElement(new File("6.mpg"));

            FileMerge app = new FileMerge(v, "out6.mpg");

            app.merge();


    }

}
