package com.obvovik;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/** An object to log errors. Errors are appended to a file named jf.err
  * in the current working directory.
  * <br>
  * init() deletes any existing jf.err, so that errors logged afterwards
  * go into a fresh file.
  */
public class LogWriter implements MergeConstants
{

   public static void init()
   {
      File f = new File(LOG_FILE);
      // A missing log file is not an error; delete() just returns false.
      f.delete();


   }

   public static void write(String s)
   {
      Calendar c = Calendar.getInstance();
      try
      {
         // Opened in append mode. Each entry is one line of the current time, two spaces and the
         // message. Write failures are dropped silently.
         FileOutputStream fout = new FileOutputStream(LOG_FILE, true);
         fout.write((c.getTime().toString() + ":  ").getBytes());
         fout.write(s.getBytes());
         fout.write("\n".getBytes());
         fout.close();
      }catch (IOException ioe)
      {

      }

   }


}
