/*
 * Holds the fixed tooltip texts for the merge, split and media library controls as string
 * constants.
 */
package com.obvovik;

public interface ToolTips
{

    /**
     * Interface fields are implicitly public static final, so the written modifiers change nothing
     * and each tip is a compile-time constant.
     */
    final public static String MERGE_TIP = "Merges selected files in the order they were chosen.";
    final public static String RESET_TIP = "Clears selected files.";
    final public static String PLAYMERGE_TIP = "Plays the last merged file created.";
    final public static String PLAYANY_TIP = "Plays the file highlighted on the left. File must be a movie file.";
    final public static String APPROVE_TIP = "Adds the selected file to the list of files to be merged together. Enter key does the same."; 
    final public static String FILEVIEW_TIP = "Displays the file system.";
    final public static String FILES_TIP = "Displays the files that have been chosen";
    /**
     * These three tips describe the split steps that HELP_MESSAGE2 in MergeConstants walks
     * through.
     */
    final public static String FILE_SPLIT_TIP = "Choose a file to split";
    final public static String SAVE_DIR_TIP = "Choose the name and location of the resulting files.";
    final public static String SPLIT_TIP = "Split files.";
    /**
     * Wording lines up with the library captions PLAYBUTTON, DELETE, DELETE_FILE and IMPORT_BUTTON
     * in MergeConstants.
     */
    final public static String PLAY_TIP = "Play selected file from list.";
    final public static String DELETE_TIP = "Delete file from media library.";
    final public static String DELETE_HD_TIP = "Delete file from library and hard drive.";
    final public static String IMPORT_TIP = "Scan drive for media files and add them to the library";
    final public static String URL_TIP = "Add a file to be merged from the internet.";
    final public static String REMOVE_TIP = "Removes the highlighted file from the list.";
    final public static String STATUS_TIP = "Displays status messages.";
}
