/*
 * Gathers the fixed strings the program shares: menu and button captions, help and error texts,
 * data file names, the media extension list and some short identifiers. As interface fields they
 * are all implicitly public static final, and implementing classes such as LogWriter use them
 * unqualified. No file name carries a directory, so each resolves against the working directory.
 */
package com.obvovik;

/** Contains all public static constants for ObvoVik.
  */
public interface MergeConstants
{

    //Text constants.
    final public static String INSTRUCTIONS_1 = "Select the files you want to merge. They must be selected in the order that they will be put together.";
    final public static String INSTRUCTIONS_2 = "Click on the 'Merge Files' button. Then choose the name of the resulting file and the location of the file. Click 'Save'.";
    /**
     * The leading and trailing spaces are part of the text, so any string comparison with these
     * two constants must include them.
     */
    final public static String MERGE_BUTTON = "   Merge/Join Files    ";
    final public static String RESET_BUTTON = "      Reset Files       ";
    final public static String PLAY_BUTTON = "Play Merged Media File";
    final public static String PLAYANY_BUTTON = " Play Selected File ";
    final public static String REMOVE_BUTTON = "Remove File From List";
    final public static String CANCEL = "CancelSelection";
    final public static String EXIT = "Exit";
    final public static String PLAY = "Open Movie";
    final public static String HELP ="Help";
    final public static String ABOUT = "About";
    final public static String HELPME = "Online Help";
    final public static String SETTINGS = "Settings";
    final public static String SIZE = "Screen Size";
    /**
     * ONE through FIVE are size choices written as two numbers joined by "x"; FIVE is the only one
     * whose two numbers differ.
     */
    final public static String ONE = "200x200";
    final public static String TWO = "300x300";
    final public static String THREE = "400x400";
    final public static String FOUR = "500x500";
    final public static String FIVE = "600x800";
    final public static String AUTOPLAY = "Auto Play After Merging Movie Files";
    final public static String FILE = "File";
    /**
     * The \n characters split this text into three lines.
     */
    final public static String ABOUT_MESSAGE = "ObvoVik  v4.0.7\nmediatool.example\nSample Software Co.";
    /**
     * Built by concatenation into one string whose numbered steps are separated by \n; some pieces
     * end in "\n " or "\n or ", so the following line starts with a space.
     */
    final public static String HELP_MESSAGE =  "1) Select files from the display by either double clicking on the file, or single clicking on the file, and pressing the \"Select\" button.\n" +
                                                                        "Files must be chosen in the order you want them merged. If you make an error, press the \"Reset Files\" button.\n" + 
                                                                        "2) Click the \"Merge Files\" button. \n" +
                                                                        "3) Name the file and save it to a directory of your choice.\n" + 
                                                                        "4)After the new file has been successfully created, you can click on the \"Play Merged File\" button to play the file, if it is a movie file.\n\n" +
                                                                        "Under the \"Settings\" menu choice, you can select \"Auto Play After Merging Movie Files\" and files will be automatically played \n " +
                                                                        "after they are created if they are media files.\n" + 
                                                                        "Under the \"Settings\" menu choice, you can set the default movie player. \n" +
                                                                        "This requires you to manually select the executable for the specific movie player. By default, Window Media Player is used.\n" +
                                                                        "To play any movie file at any time (without merging) click the \"Play Any File\" button,\n or " + 
                                                                        "go to File menu choice and select \"Play Movie\", then select the file you wish to play.";

    /**
     * Each of the 13 extensions appears once in lowercase and once in uppercase, with no leading
     * dot, so an exact match accepts "mpg" or "MPG" but not a mixed spelling such as "Mpg".
     */
    final public static String[] FILTERS = {"mpg","mpeg","avi","mov", "rm", "ram", "swf", "wm", "wma",  "wmv", "qt", "mp3", "wav", "WAV", "QT", "WM", "WMA",  "WMV", "SWF",  "MPG","MPEG","AVI","MOV", "RM", "RAM", "MP3"};
    final public static String SELECT_PLAYER = "select";
    final public static String CANCEL_PLAYER = "cancel";
    final public static String SET_PLAYER = "Set Movie Player";
    
    /**
     * One long line with no \n breaks, unlike HELP_MESSAGE and FAIL.
     */
    final public static String PLAYER_ERROR = "ObvoVik was unable to get the default movie player. Please go to the Settings choice on the menu and select Set Movie Player.  Then choose a valid executable media player from your hard drive. If there are further questions, please visit http://www.mediatool.example/contact.html.";

    /**
     * LogWriter appends timestamped lines to this file and its init deletes it, so the log starts
     * empty again after each init call.
     */
    final public static String LOG_FILE = "jf.err";
    /**
     * Like LOG_FILE, these data file names have no directory part, so the working directory of
     * each run decides where they are read and written.
     */
    final public static String MOVIE_PLAYER = "player.dat";
    final public static String NO_PLAYER  = "noplayer.dat";
    final public static String HIST_FILE = "jfhist.dat"; 
    final public static String REGFILE = "jfgo.dat"; 
    /**
     * Texts for the split screen; FISS_INST and FISS_INST2 give its instructions as two sentences,
     * and the three after them are captions and a prompt.
     */
    final public static String FISS_INST = "Select the file you want to split. Choose the directory you want the files to go into.";
    final public static String FISS_INST2 = "Choose the way you want the files split, and click on 'Split Files'.";
    final public static String FISS_FILE = "Select File To Split";
    final public static String FISS_DIR = "Select Save Directory and File Name";
    final public static String SPLIT_FILE = "Split File";
    final public static String SPLIT = "Choose the number of parts to split the file into.";
    /**
     * Four numbered steps separated by \n, in the same format as HELP_MESSAGE.
     */
    final public static String HELP_MESSAGE2 = "1) Select file you would like to split apart.\n" + 
								"2) Choose the number of parts you would like to break the file into, or select \"Split file into floppy disk sized parts\" \n" +
								"3) Choose the location and the base-name of the files. The smaller files will have the name you choose followed by a 1,2,3...ect.\n" + 
								"4) Click on the button labeled \"Split File\""; 
    /**
     * Declared without modifiers, yet as interface fields these are public static final; 101 and
     * 102 are distinct, matching the two ways HELP_MESSAGE2 offers to split a file: a chosen
     * number of parts or floppy-disk-sized parts.
     */
    public int FLOPPY_MODE = 101;
    public int NUMERIC_MODE = 102;
    /**
     * ERROR and INFO are short titles, while ERROR_NEED_FILE and ERROR_NEED_DIR hold the message
     * bodies for a missing file or missing save location.
     */
    final public static String ERROR = "Error";
    final public static String ERROR_NEED_FILE = "Error: You must select a file to split.";
    final public static String ERROR_NEED_DIR = "Error: You must select a directory and base name to save files to.";
    final public static String INFO = "Information.";
    /**
     * Ends with a space, so a location appended directly after it reads as one sentence.
     */
    final public static String SUCCESS = "Created files and saved them to ";
    /**
     * Two concatenated pieces; the \n breaks put the second and third sentences on new lines.
     */
    final public static String FAIL = "An error has occurred and files have not been created. The application was unable to read in from, or write out to the file system. " +
	"\nPlease check that the file name and directory you selected still exist.\n If problem persists, please contact development@mediatool.example.";
    final public static String TOKE = "|";

    final public static String PLAYBUTTON = "Play";
    final public static String DELETE  = "Delete From Library";      
    final public static String DELETE_FILE = "Delete From Hard Drive";
    /**
     * Help text for the library view, with lines split by \n, covering single, range and scattered
     * selection and the two delete actions.
     */
    final public static String HELP_MESSAGE3 = "The Merged File History provides a view of files that have been previously merged together.\n" +
                                                                       "To select a file from the history, highlight a file name by single clicking on it.\n" +
																	   " You can select a range of files by clicking the first file in the range, than hold down the shift key and click on the last file in the range.\n" + 
																	   "You may also select multiple files that are not in order by holding down the Ctrl key while clicking. \n " +  
                                                                       "You can then either play the file by clicking on the \"Play\" button,\n delete the file or files from the history by clicking on the \"Delete From History\" button,\n " +
                                                                       "or delete the file or files from the history and your hard drive by clicking on the \"Delete From Hard Drive\" button.\n " +
																	   "Note that deleting a file from the history will only remove the file from the ObvoVik history display.\n " +
																	   "Deleting a file from your hard drive will permanently remove the file from your computer, as well as from the ObvoVik history display.\n" + 
                                                                       "You can reset the history by going to the Settings menu choice and select \"Clear History\".\n " +
                                                                       "You can delete all merged files in the history from your hard drive by going to the Settings menu choice and selecting \"Remove History Files From Hard Drive\".";
    /**
     * Captions for the two bulk library actions: clearing its entries and deleting all its files
     * from disk.
     */
    final public static String CLEAR_HISTORY = "Clear Media Library";
    final public static String REMOVE_HISTORY = "Remove All Media Library Files From Hard Drive";
    final public static String TOOLS = "Tools";
    final public static String IMPORT_BUTTON = "Scan For New Media Files";
	final public static String IMPORT = "Import a File Into Media Library";
	final public static String IMPORTALL = "Import All Media Files Into Library";
    /**
     * FORCE_MODE here is "Force", a different value from JFSettings.FORCE_MODE, which is the
     * string "FORCE_MODE", so the two cannot stand in for each other.
     */
    final public static String MEM = "Memory Settings";
    final public static String MERGEMODE = "Merge Mode";
    final public static String FORCE_MODE = "Force";
    final public static String NORM_MODE = "Standard";
    final public static String SMALL_MEM = "64 MEG of RAM";
    final public static String MEDIUM_MEM = "128 MEG of RAM";
    final public static String BIG_MEM = "256 MEG of RAM or more";
    
    /**
     * PROPERTY_FILE, like the other file names, has no directory part; the five strings after it
     * are short lowercase identifiers rather than display text.
     */
    final public static String PROPERTY_FILE="platform.properties";
    final public static String DEFAULT_PLAYER="defaultmediaplayer";
    final public static String BACKUP_PLAYER="backupmediaplayer";
    final public static String OS="OS";
    final public static String HELP_LOCATION="helplocation";
    final public static String REGISTRATION_LOCATION="registrationlocation";
}
