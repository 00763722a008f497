/*
 * Downloads the resource at a URL into memory and saves it as a numbered copy in a local tmp
 * directory, so the merge code can work on an ordinary File. The constructor stores the URL
 * string, and getFile does the whole fetch and write. getFile returns the new File, or null after
 * storing a message through setError. getError then returns that message, or a default text when
 * none was set.
 */
package com.obvovik.filemerge;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
*This class is not used for the actual merge of the files
* but is instead an intermediary, making a local copy of the file to be downloaded so that
* The files can be merged more easily
**/
public class FileGetter{

    private String url;

    private String error;

    private static final String DEFAULT_ERROR_MSG = "Unknown Error";

    public FileGetter( String fname ){

      url = fname;

    }

    public File getFile( ){

        URL    webFile = null;
          URLConnection urlc =  null;
          InputStream   fin = null;

      try{
          webFile = new URL( url );
              }catch( MalformedURLException mue ) {
               setError("The url provided is not constructed properly. Try copying and pasting from your browser's location field.");
     	 return null;
     }

     try{

                urlc = webFile.openConnection();
              fin = urlc.getInputStream();

     }catch( IOException ioe ){ setError("A connection could not be made to "+url+". If you are behind a firewall, please download and add the file manually."); return null;}

      
  //read the whole remote stream into memory
    	byte[] buffer = null;

    	 // The whole body is buffered in memory before any local file is created, so a failure
    	 // while reading leaves nothing on disk.
    	 try{ByteArrayOutputStream bout = new ByteArrayOutputStream();
    	byte[] chunk = new byte[8192];
    	int n;
    	while((n = fin.read(chunk)) != -1)
    	    bout.write(chunk, 0, n);
    	buffer = bout.toByteArray();
    	fin.close();
    	 }catch( IOException ioe ){ try{ fin.close(); }catch( IOException e ){} setError(url+" 1 could not be read. If you are behind a firewall, please download and add the file manually."); return null;}


            // The path is relative, so tmp is created under the process's working directory.
            File f = new File("tmp");
            if(!f.exists()){
                f.mkdir();
            }
            
            String[] contents = f.list();

            // The copy is named by the count of entries already in tmp, followed by the last
            // segment of the URL path. With three entries and a path /a/clip.mpg, the file is
            // tmp/3clip.mpg.
            File tmpFile = new File(f.getName()+File.separator+contents.length+new File(webFile.getFile()).getName());

         try{
            // Refuses any target whose canonical path does not resolve to a location inside tmp.
            if(!tmpFile.getCanonicalPath().startsWith(f.getCanonicalPath()+File.separator)){
                setError(url+" 2 could not be read. If you are behind a firewall, please download and add the file manually.");
                return null;
            }
         }catch( IOException io ) { setError(url+" 2 could not be read. If you are behind a firewall, please download and add the file manually."); return null;}
         
            FileOutputStream fout = null;
         try{
            fout = new FileOutputStream( tmpFile );

         }catch( IOException io ) { setError(url+" 2 could not be read. If you are behind a firewall, please download and add the file manually."); return null;}

          try{fout.write( buffer );
          fout.close();
           return tmpFile;
          }catch( IOException ioe) { try{ fout.close(); }catch( IOException e ){} setError(url+" 2 could not be read. If you are behind a firewall, please download and add the file manually.");return null;}

    }


    public String getError(){

       if( error == null )
              return DEFAULT_ERROR_MSG;

       return error;

    }

    public void setError( String except ){

      error = except;

    }


}
