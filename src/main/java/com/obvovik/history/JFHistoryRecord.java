package com.obvovik.history;

/* Each JFHistoryRecord is a record in the JFHistory */

public class JFHistoryRecord {

    private String fileName;
    private String fileLocation;

    /**
     * A mutable name and location pair; either setter replaces its value.
     */
    public JFHistoryRecord(String n, String l) {
	this.fileName = n;
	this.fileLocation = l;
    }//constructor
    
    public String getFileName() {
	return fileName;
    }//getFileName

    public String getFileLocation() {
	return fileLocation;
    }//getFileLocation


    public void setFileLocation(String fl) {
	this.fileLocation = fl;
    }

    public void setFileName(String fl) {
	this.fileName = fl;
    }

}//JFHistoryRecord
