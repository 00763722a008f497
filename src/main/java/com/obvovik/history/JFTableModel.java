/*
 * Table model over row and heading vectors that refuses every cell edit, so the table stays
 * read-only to the user.
 */
package com.obvovik.history;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class JFTableModel extends DefaultTableModel { 

    public JFTableModel(Vector data, Vector names) {
	super(data, names);
    }//constructor
    
    public boolean isCellEditable(int i, int j) {
 	return false;
    }//isCellEditable

}//JFTableModel
