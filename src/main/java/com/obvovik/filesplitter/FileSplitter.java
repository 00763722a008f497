package com.obvovik.filesplitter;

import com.obvovik.LogWriter;
import com.obvovik.MergeConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the parts next to the name in dir, with the part index put before its last dot.
 */
public class FileSplitter implements MergeConstants {

    private String file;
    private String dir;
    private int mode;
    private int number;
    private long filesize;


    //long - self enforced limit
    private final long floppysize = 1300000; //1.2398...mb in bytes
    //long - largest buffer I'll make up...
    private final long size_thresh = 3300000; //3.1471...mb in bytes

    /**
     * In FLOPPY_MODE n is ignored and the count comes from the size: 2,700,000 bytes gives 2700000
     * / 1300000 = 2, plus 1, so 3 parts. Otherwise n's string form must parse as an int.
     */
    public FileSplitter(String f, String d, int m, Object n) {
	this.file = f;
	this.dir = d;
	this.mode = m;
	File fl = new File(file);
	this.filesize = fl.length();
	if (mode == FLOPPY_MODE) {
	    number = (int)getFloppyCount() + 1;
	} else {
	    number = new Integer(n.toString()).intValue();
	}
    }//constructor

    public boolean splitFile() {
	try {
	    File f = new File(file);
	    if (f == null 
		|| !f.exists()
		|| !f.canRead()) {
		return false;
	    }//if
	    // Example: 10 bytes in 3 parts gives 3 + 0 + 3 = 6 bytes per part; the last part gets
	    // whatever is left.
	    long chunks = filesize / number;
	    long rem = filesize % number;
	    rem = rem / number;
	    chunks += (rem + 3);
	    try {
		FileInputStream fin = new FileInputStream(f);
		for (int i = 0; i < number; i++) {
		    //there must be an extension...concat i to filename, before .
		    String name = "";
		    // "out.dat" with i = 2 gives "out2.dat"; a name with no dot gives "out2".
		    if (dir.indexOf(".") == -1) {
			name = dir + i;
		    } else {
			name = dir.substring(0, dir.lastIndexOf("."));
			name += i;
			name += dir.substring(dir.lastIndexOf("."),dir.length());
		    }//if
		    FileOutputStream fout = new FileOutputStream(name);
		    // A large part is copied in chunks / floppysize + 1 buffers, so no one array holds the
		    // whole part. For example, 4,000,000 gives 4 buffers of 1,000,000.
		    if (chunks > size_thresh) {
			long numfiles = chunks / floppysize + 1;
			long buff_size = (chunks + numfiles - 1) / numfiles;
			for (int j = 0; j < numfiles; j++) {
			    if (fin.available() < buff_size) {
				buff_size = fin.available();
			    }
			    byte buffer[] = new byte[(int)buff_size];
			    fin.read(buffer);
			    fout.write(buffer);
			}//for each section
		    } else {
			// A small part is read in one buffer, never larger than what is left to read.
			byte buff[] = new byte[(int)Math.min(chunks, fin.available())];
			fin.read(buff);
			fout.write(buff);
		    }//if - use mem buffer or write directly to file
		    fout.close();
		}//for each chunk
		fin.close();
	    } catch (IOException ioe) {
		LogWriter.write(ioe.toString());
		return false;
	    }//try-catch
	}catch (Exception e) {
	    LogWriter.write(e.toString());
	    return false;
	}//try-catch
	return true;
    }//splitFile()

    private long getFloppyCount() {
	//check size...determine how many floppies would be needed
	return filesize / floppysize;
    }//getFloppyCount

}//FileSplitter
