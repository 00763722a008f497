/*
 * Chooses a merge strategy from the input file names. Any name ending in wmv, in any case, selects
 * WindowsMerge at once; otherwise each name counts either as one of MULTI_TYPES or as other. Names
 * of only MULTI_TYPES give MultiMerge. Names of only other types give MPEGMerge when force is set
 * and FileMerge when it is not. A mix asks the user first and gives null on a refusal, and an
 * empty list also gives null.
 */
package com.obvovik.filemerge;

import com.obvovik.JFDialog;

import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;

public class MergeFactory{

    private static final String[] MULTI_TYPES = {"avi", "qt", "mov", "rm", "ram"};

    private static final String WMV = "wmv";

    public static MergeIF getInstance( Vector filenames, String outName, boolean force){

        boolean foundmulti = false;

        boolean foundother = false;

        boolean foundwindows = false;

   
        for(int i = 0; i<filenames.size(); i++){

             File  f = (File)filenames.elementAt(i);

             String name = f.getName();

             if(name != null && name.toLowerCase().endsWith(WMV)){

                    foundwindows = true;

                    break;

             }

                boolean matched = false;

                for(int j = 0; j<MULTI_TYPES.length; j++){

                // Matching is by plain suffix with no dot, so clip.avi and a name such as dataavi
                // both count as avi.
                if( name.toLowerCase().endsWith(MULTI_TYPES[j])){

                    foundmulti = true;
                    matched = true;
                    break;
                }

                }

                if(!matched)
                    foundother = true;

        }

        if(foundwindows){

            return new WindowsMerge(filenames, outName);

        }else{

            if(foundmulti && foundother){

                int option = JFDialog.getOption("Warning: mixed file types. Would you like to attempt to merge anyway?", "Warning - Mixed Content");
                if(option == JOptionPane.YES_OPTION){

                        if ( force )
                        return new MPEGMerge(filenames, outName);
                     else
                        return new FileMerge(filenames, outName);

                }else{

                    // A null result means no merge is done, so the caller has to check for it.
                    return null;

                }

            }else
            {

                if(foundother){

                    if ( force )
                        return new MPEGMerge(filenames, outName);
                     else
                        return new FileMerge(filenames, outName);

                }else{

                    if(foundmulti)
                        return new MultiMerge(filenames, outName);

                }
            }

        }

        return null;


    }


}
