/*
 * Joins wmv files by running the external wmvjoin program. merge places the output name before the
 * inputs and offers to rename any input whose file name contains spaces. It asks before
 * overwriting an existing output, prints the command, then runs it while a second thread echoes
 * its output. It returns SUCCESS only if the process exits with 0 and the output exists, CANCEL
 * when the user declines, and ERROR otherwise.
 */
package com.obvovik.filemerge;

import com.obvovik.JFDialog;
import com.obvovik.LogWriter;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
*For Windows ( i.e. wmv ) merge operations
*/
public class WindowsMerge extends JFrame implements MergeIF, Runnable
{

    private Vector files;

    private String name;

    public static final int SUCCESS = 100;

    public static final int ERROR = 101;

    public static final int CANCEL = 102;

    private Thread t;

    private Process p;

    public WindowsMerge( Vector files, String name)
    {

        this.files = files;

        this.name = name;

    }


    /**
    *Joins the selected files by running the wmvjoin program
    */
    public int merge()
    {
        try{

            Vector command = new Vector();

            File f, tempFile;

            // The command order is wmvjoin -26, the output name, then each input path in list
            // order.
            command.addElement("wmvjoin");

            command.addElement("-26");

            command.addElement(name);

            for(int i = 0; i<files.size(); i++){

                tempFile = (File)files.elementAt(i);

                // Built as parent plus separator plus name, so there is always a separator to
                // split at below.
                String tempFileName = tempFile.getParent()+File.separator+tempFile.getName();

                // The slice starts at the last separator, so spaces in directory names are
                // ignored.
                String tempName = tempFileName.substring(tempFileName.lastIndexOf(File.separator), tempFileName.length());

                if(tempName.indexOf(" ")!=-1){

                    JLabel msglabel = new JLabel(" A file you chose contains spaces in the name and cannot be processed."+
                    "Would you like Obvovik to rename it removing the spaces and merge?");

                    int result = JOptionPane.showOptionDialog(null, msglabel, tempFileName+" Contains Spaces", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, new ImageIcon("merge.gif"), null, null);

                    if(result == JOptionPane.OK_OPTION){

                        tempFileName = removeSpaces(tempFileName);

                        f = new File(tempFileName);

                        // Returns ERROR when the new name already exists or renameTo fails.
                        // Renames made earlier in this loop are not undone.
                        if(f.exists() || !tempFile.renameTo(f))
                            return ERROR;

                        command.addElement(tempFileName);

                    }else{

                        return CANCEL;

                    }

                }else{

                    command.addElement(tempFileName);

                }
            }

            
            String[] commandString = new String[command.size()];

            for(int i = 0; i<command.size(); i++){

                commandString[i] = (String)command.elementAt(i);


            }

            
            // Echoes the command to standard output, space separated, with no line break after it.
            for(int i = 0; i<commandString.length; i++){

               System.out.print(commandString[i]+" ");

            }

            // f is reused for the output, and the exists check after the run depends on it.
            f = new File(name);

            if(f.exists()){

                JLabel label = new JLabel(name+" already exists. Would you like to overwrite it?");

                int result = JOptionPane.showOptionDialog(null, label, "File Exists", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, new ImageIcon("merge.gif"), null, null);

                if(result != JOptionPane.OK_OPTION)
                    return CANCEL;

                // Removing the old output makes the later exists check depend on this run alone.
                f.delete();

            }

            //the error stream is joined to the output, so that the reader in run() drains both
            p = new ProcessBuilder(commandString).redirectErrorStream(true).start();

            // Started before waitFor so that output is read while the process runs. An unread pipe
            // can fill up and halt the process.
            t = new Thread(this);
            t.start();

            p.waitFor();

            // A zero exit code alone is not enough; the output file must also exist.
            if(p.exitValue() == 0 && f.exists())
                return SUCCESS;
            else
                return ERROR;

        }catch(Throwable t)
        {

            // Any exception or error in merge, including an interrupted wait, shows a dialog, is
            // logged and gives ERROR.
            JFDialog.getDialog("Error processing files: "+t, "Error");

            LogWriter.write("Error processing file "+t);

            System.out.println("t is: "+t);

            t.printStackTrace();

            return ERROR;
        }


    }


     
    //Drains the process's output, which the error stream is joined to, so that it does not block on it
    public void run(){

        // Reads until readLine returns null, which happens once the process closes its output.
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));

        String line;

        try{

            while((line = in.readLine()) != null)
                System.out.println(line);

        }catch(Exception e){

            LogWriter.write("Error writing output and error stream from merge process  "+e);
        }

    }



    //Strips the spaces from the file name part of the path
    private String removeSpaces(String name){
        // With a backslash separator, C:\clips\my clip.wmv gives dir C:\clips and name \my
        // clip.wmv, and the rebuilt path is C:\clips\myclip.wmv.
        String dir = name.substring(0, name.lastIndexOf(File.separator));

        name = name.substring(name.lastIndexOf(File.separator), name.length());

        System.out.println("IN remove spaces, name is: "+name);
        System.out.println("IN remove spaces, dir is: "+dir);

        StringBuffer result = new StringBuffer();

        for(int i = 0; i< name.length(); i++){

            char c = name.charAt(i);

            if(c != ' ')
                result.append(c);

        }

        System.out.println("returning: "+result.toString());

        return dir+result.toString();

    }

 public static void main(String[] args)
    {

        Vector v = new Vector();


            v.addElement(new File("1.mpg"));
            v.addElement(new File("2.mpg"));
            v.addElement(new File("3.mpg"));
            v.addElement(new File("4.mpg"));
            v.addElement(new File("5.mpg"));
            v.addElement(new File("6.mpg"));

            // Builds a FileMerge over six .mpg files in the working directory and runs its merge
            // into out6.mpg.
            FileMerge app = new FileMerge(v, "out6.mpg");

            app.merge();


    }

}
