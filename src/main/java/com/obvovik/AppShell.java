/*
 * Builds the main window with three tabs: a merge list fed by a file chooser, a form for splitting
 * one file into parts, and a media library table backed by JFHistory and JFTableModel. Buttons and
 * menu items send their action commands to one actionPerformed, which compares the command against
 * known labels, while the Enter key adds chooser selections through keyPressed. Last-used
 * directories and the merge mode are read from JFSettings in the constructor and written back by
 * cleanUp, which both the Exit item and the window-closing handler call before exiting. The merge
 * list lives in fullFile, and needClear delays clearing it until the next selection after a merge
 * attempt. Merging and splitting are gated by a trial check that uses the jfgo.dat marker file and
 * TrialCheck.getCount().
 */
package com.obvovik;

import com.obvovik.filemerge.MPEGMerge;
import com.obvovik.filemerge.MergeDetails;
import com.obvovik.filemerge.MergeFactory;
import com.obvovik.filemerge.MergeIF;
import com.obvovik.filemerge.MergeStatus;
import com.obvovik.filesplitter.MPGFileSplitter;
import com.obvovik.help.HelpDisplay;
import com.obvovik.help.HelpDisplayFactory;
import com.obvovik.history.ImportDialog;
import com.obvovik.history.JFHistory;
import com.obvovik.history.JFTableModel;
import com.obvovik.movieplayer.MoviePlayer;
import com.obvovik.movieplayer.MoviePlayerFactory;
import com.obvovik.movieplayer.PlayerConfig;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 
 * This class is the primary interface between the user and ObvoVik. 
 * It constructs a GUI with tabs for merging files, splitting files and the media library.
 * 
 */public class AppShell extends JFrame implements ActionListener, KeyListener, MergeConstants, ToolTips{

	private BorderLayout grid;
	private GridLayout fileGrid;
	private GridLayout buttonGrid;
	private GridLayout instructionGrid;
	private GridLayout centerGrid;
	private JPanel pickedFiles;
	private JPanel buttons;
	private JPanel instructions;
	private JCheckBox recursive;
	private JPanel chooser;
	private JLabel name;
	private JTextArea files;
	private JTextArea status;
	private JFileChooser fchoose;
	private JButton merge;
	private JButton remove;
	private JButton reset;
	private JButton playbutton;
	private JButton playanybutton;
    private FileDialog fDialog;
	private MergeIF fm;
	/**
	 * Ordered File list to merge; selection order is merge order, and nothing prevents the same
	 * file from appearing twice.
	 */
	private Vector fullFile = new Vector();	
	private JMenuBar mb;	
	private PlayerConfig config;
	/**
	 * Flipped by the Auto Play menu item; starts false, matching that item's unchecked state.
	 */
	private boolean autoPlayEnabled;
	/**
	 * Counts selection rounds since the list was last cleared; reset by clearFiles.
	 */
	private int filecount;
	/**
	 * Last directory used by the merge chooser and save dialog; saved under STARTDIR by cleanUp.
	 * Defaults to the root separator when no setting exists.
	 */
	private String startdir = File.separator;


	/**
	 * Saved under SPLITDIR by cleanUp and read back in the constructor.
	 */
	private String splitdir = File.separator;   //Keeps track of the last folder user opened for splitting
	private String splitsavedir = File.separator;  //Keeps track of the last folder user opened for saving split files
	/**
	 * Last directory used for single-file import; saved under IMPORTDIR.
	 */
	private String importdir = File.separator;
	private JFSettings appSettings = new JFSettings();
	
	private JTabbedPane tabbedpane;
	private Container c;
	private JPanel fuse;
	private JList filelist;
	private JCheckBoxMenuItem sMem;
	private JCheckBoxMenuItem mMem;
	private JCheckBoxMenuItem bMem;
	private JCheckBoxMenuItem normalmode;
	private JCheckBoxMenuItem forcemode;
	/**
	 * Either "NORMAL_MODE" or "FORCE_MODE", saved under MODE. The merge itself reads
	 * forcemode.isSelected(), not this string.
	 */
	private String mode;
	
	private JPanel fiss;
	private JPanel fipanel;
	private JPanel filepanel;
	private JPanel dirpanel;
	private JButton fissfile;
	private JButton fissdir;
	private JButton split;
	private JLabel fissinst;
	private JLabel fissinst2;
	private JTextField filefield;
	private JTextField dirfield;
	private JRadioButton fparts;
	private JRadioButton floppies;
	private ButtonGroup bg;
	private JPanel parts;
	private JComboBox numbers;
	private JPanel splitpanel;
	
	private JLabel space;
	
	private JPanel history;
	private JTable histFiles;


	private JButton playHist;
	private JButton deleteHist;
	private JButton deleteFile;
	private JButton importAllFiles;
	private JScrollPane histScroll;
	private JPanel histPanel;
	private JFHistory jfhist;
	private JFTableModel jftm;
	
	/**
	 * Set after a merge attempt reaches MergeFactory, so the finished list stays visible. The next
	 * chooser approval or Enter press clears it before adding the new selection.
	 */
	private boolean needClear = false;
	
	/**
	 * True when jfgo.dat was absent at startup; isCorrect sets it to false for the rest of the
	 * session.
	 */
	private static boolean isTrial;

	/**
	 * Compared case-insensitively with the OS property from PlayerConfig to decide whether the Set
	 * Movie Player item is enabled.
	 */
	private static final String WIN = "Win";
	
	/**
	 * Constructor. Shows the GUI.
	 *
	 */
	public AppShell(){
		super("ObvoVik");
		
		// Settings are read before any widget is built because the chooser directory and the mode
		// checkboxes depend on them. Each missing key falls back to the field's current value.
		isTrial = initIsTrial();
		startdir = appSettings.getProperty("STARTDIR", startdir);
		splitdir = appSettings.getProperty("SPLITDIR", splitdir);
		splitsavedir = appSettings.getProperty("SPLITSAVEDIR", splitsavedir);
		importdir = appSettings.getProperty("IMPORTDIR", importdir);
		// Defaults to force mode; any stored value other than NORMAL_MODE checks the Force item.
		mode = appSettings.getProperty("MODE", "FORCE_MODE");
		
		tabbedpane = new JTabbedPane();
		config = new PlayerConfig(400,400);
		autoPlayEnabled = false;
		recursive = new JCheckBox("Import Child Folders");
		mb = new JMenuBar();
		JMenu file = new JMenu("File");
		JMenu help = new JMenu("Help");
		JMenu settings = new JMenu("Settings");
		JMenu tools = new JMenu("Tools");
		JMenu subMem = new JMenu("Memory Settings");
		JMenu subMode = new JMenu("Merge Mode");
		JMenuItem mplayer = new JMenuItem("Set Movie Player");
		JMenuItem exit = new JMenuItem("Exit");
		JMenuItem play = new JMenuItem("Open Movie");
		JMenuItem helpMe = new JMenuItem("Online Help");
		JMenuItem about = new JMenuItem("About");
		JMenuItem removeHistory = new JMenuItem("Remove All Media Library Files From Hard Drive");
		JMenuItem clearHistory = new JMenuItem("Clear Media Library");
		JCheckBoxMenuItem autoplay = new JCheckBoxMenuItem("Auto Play After Merging Movie Files");
		JMenuItem importMedia = new JMenuItem("Import a File Into Media Library");
		
		// The three memory items act as one exclusive group by hand in actionPerformed. The 128
		// item starts checked, but setBufferSize is not called here, so MergeDetails keeps its own
		// buffer size until the user picks an item.
		sMem = new JCheckBoxMenuItem("64 MEG of RAM");
		mMem = new JCheckBoxMenuItem("128 MEG of RAM");
		bMem = new JCheckBoxMenuItem("256 MEG of RAM or more");
		mMem.setSelected(true);
		
		normalmode = new JCheckBoxMenuItem("Standard");
		forcemode = new JCheckBoxMenuItem("Force");
		if("NORMAL_MODE".equals(mode)) normalmode.setSelected(true);
		else forcemode.setSelected(true);
		
		JMenuItem importAllMedia = new JMenuItem("Import All Media Files Into Library");
		
		
		
		// Each command string must exactly match a branch in actionPerformed. Buttons given no
		// explicit command use their label text, so the padded labels, such as the Merge button's,
		// are the strings actionPerformed compares against.
		exit.setActionCommand("Exit");
		exit.setMnemonic(KeyEvent.VK_E);
		exit.addActionListener(this);
		
		play.setActionCommand("Open Movie");
		play.setMnemonic(KeyEvent.VK_P);
		play.addActionListener(this);
		
		helpMe.setActionCommand("Help");
		helpMe.setMnemonic(KeyEvent.VK_H);
		helpMe.addActionListener(this);
		
		about.setActionCommand("About");
		about.setMnemonic(KeyEvent.VK_A);
		about.addActionListener(this);
		
		autoplay.setActionCommand("Auto Play After Merging Movie Files");
		autoplay.setMnemonic(KeyEvent.VK_U);
		autoplay.addActionListener(this);
		
		mplayer.setActionCommand("Set Movie Player");
		mplayer.setMnemonic(KeyEvent.VK_S);
		mplayer.addActionListener(this);
		
		clearHistory.setActionCommand("Clear Media Library");
		clearHistory.setMnemonic(KeyEvent.VK_C);
		clearHistory.addActionListener(this);
		
		removeHistory.setActionCommand("Remove All Media Library Files From Hard Drive");
		removeHistory.setMnemonic(KeyEvent.VK_R);
		removeHistory.addActionListener(this);
		
		importMedia.setActionCommand("Import a File Into Media Library");
		importMedia.setMnemonic(KeyEvent.VK_I);
		importMedia.addActionListener(this);
		
		sMem.setActionCommand("64 MEG of RAM");
		sMem.addActionListener(this);
		
		mMem.setActionCommand("128 MEG of RAM");
		mMem.addActionListener(this);
		
		bMem.setActionCommand("256 MEG of RAM or more");
		bMem.addActionListener(this);
		
		normalmode.setActionCommand("Standard");
		normalmode.addActionListener(this);
		
		forcemode.setActionCommand("Force");
		forcemode.addActionListener(this);
		
		importAllMedia.setActionCommand("Import All Media Files Into Library");
		importAllMedia.setMnemonic(KeyEvent.VK_A);
		importAllMedia.addActionListener(this);
		
		// The player item is disabled only when both the properties and an OS value exist and that
		// value is not "Win"; a missing OS leaves it enabled.
		Properties props = config.getProps();
		if(props != null) {
			String os = props.getProperty("OS");
			if(os != null) {
				if(!os.equalsIgnoreCase(WIN)){
					mplayer.setEnabled(false);
				}
			}
		}
		
		file.add(exit);
		file.add(play);
		help.add(helpMe);
		help.add(about);	
		
		subMem.add(sMem);
		subMem.add(mMem);
		subMem.add(bMem);
		
		subMode.add(normalmode);
		subMode.add(forcemode);
		
		settings.add(autoplay);		
		settings.add(mplayer);
		settings.add(subMem);
		settings.add(subMode);
	
		tools.add(importMedia);
		tools.add(clearHistory);
		tools.add(removeHistory);
		tools.add(importAllMedia);
		
		mb.add(file);
		mb.add(settings);
		mb.add(tools);
		mb.add(help);
		
		getRootPane().setJMenuBar(mb);
		mb.setVisible(true);
		merge = new JButton("   Merge/Join Files    ");
		merge.setToolTipText("Merges selected files in the order they were chosen.");
		remove = new JButton("Remove File From List");
		remove.setToolTipText("Removes the highlighted file from the list.");		
		reset = new JButton("      Reset Files       ");
		reset.setToolTipText("Clears selected files.");
		playbutton = new JButton("Play Merged Media File");
		playbutton.setToolTipText("Plays the last merged file created.");
		// Stays disabled until a merge succeeds, because the play branch plays whatever file
		// config points at.
		playbutton.setEnabled(false);
		playanybutton =  new JButton(" Play Selected File ");
		playanybutton.setToolTipText("Plays the file highlighted on the left. File must be a movie file.");
		
		filecount = 0;
		files = new JTextArea(10,10);
		files.setToolTipText("Displays the files that have been chosen");
		files.setEditable(false);
		
		status = new JTextArea(10,10);
		status.setToolTipText("Displays status messages.");
		status.setEditable(false);
		fchoose = new JFileChooser();
		fchoose.setApproveButtonToolTipText("Adds the selected file to the list of files to be merged together. Enter key does the same.");		
		fchoose.setToolTipText("Displays the file system.");
		// Multi-select with FILES_AND_DIRECTORIES lets whole folders be picked, and
		// processSelectedFile expands them. The chooser's approve and cancel buttons fire
		// "ApproveSelection" and "CancelSelection" into actionPerformed.
		fchoose.setMultiSelectionEnabled(true);
		fchoose.setCurrentDirectory(new File(startdir));
		fchoose.setApproveButtonText("Select File or Files");
		fchoose.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		fchoose.addActionListener(this);
		
		merge.addActionListener(this);
		remove.addActionListener(this);
		// Starts disabled because nothing in the list is highlighted yet.
		remove.setEnabled(false);
		reset.addActionListener(this);
		playbutton.addActionListener(this);
		playanybutton.addActionListener(this);

		JLabel inst = new JLabel("Select the files you want to merge. They must be selected in the order that they will be put together.");
		JLabel inst3 = new JLabel("Click on the 'Merge Files' button. Then choose the name of the resulting file and the location of the file. Click 'Save'.");


		c = getContentPane();
		pickedFiles = new JPanel();
		buttons = new JPanel();
		instructions = new JPanel();
		chooser = new JPanel();		
		grid = new BorderLayout();
		instructionGrid = new java.awt.GridLayout(3,1);
		fileGrid = new java.awt.GridLayout(10,1); //files
		centerGrid = new java.awt.GridLayout(1,1); //filechooser
		// Six rows, one for each of the six button panels below.
		GridLayout bgrid = new java.awt.GridLayout(6,1,5,5);
		
		buttons.setLayout(bgrid);
		JPanel b1 = new JPanel();
		JPanel b2 = new JPanel();
		JPanel b3 = new JPanel();
		JPanel b4 = new JPanel();
		JPanel b5 = new JPanel();
		JPanel b6 = new JPanel();	
		
		b1.add(merge);
		b2.add(reset);	
		b3.add(playbutton);
		b6.add(remove);
		b5.add(playanybutton);
		b4.add(recursive);
		
		instructions.setLayout(instructionGrid);
		pickedFiles.setLayout(fileGrid);	
		chooser.setLayout(centerGrid);
		// Adding in this order gives, from top to bottom: Play Selected, Play Merged, Remove,
		// Reset, Merge, and the Import Child Folders checkbox.
		buttons.add(b5);		
		buttons.add(b3);
		buttons.add(b6);
		buttons.add(b2);
		buttons.add(b1);
		buttons.add(b4);		
		// buttons is added here and then added again to fuse at EAST. An AWT component has only
		// one parent, so the second add moves it out of chooser.
		chooser.add(fchoose);
		chooser.add(buttons);
		
		instructions.add(inst);
		instructions.add(inst3);
		
		fuse = new JPanel();
		fuse.setLayout(grid);
		fuse.add(buttons, java.awt.BorderLayout.EAST);
		fuse.add(instructions, java.awt.BorderLayout.NORTH);
		fuse.add(chooser, java.awt.BorderLayout.CENTER);		
		GridLayout listgrid = new GridLayout(1,2,15,15); 
		JPanel listPanel = new JPanel();
		listPanel.setLayout(listgrid);
		filelist = new JList();
		// The listener receives the remove button so list selection can control it.
		filelist.addListSelectionListener(new JFListSelectionListener(remove, filelist));
		listPanel.add(new JScrollPane(filelist));
		fuse.add(listPanel, java.awt.BorderLayout.SOUTH);	
		// The file list scroll pane and the status area share the bottom row side by side,
		// separated by a 15-pixel gap.
		listPanel.add(status);
		
		fiss = new JPanel();		
		
		GridLayout fissgrid = new GridLayout(8,1,5,5);
		GridLayout figrid = new GridLayout(5,1,1,1);
		fiss.setLayout(fissgrid);
		
		fissinst = new JLabel("Select the file you want to split. Choose the directory you want the files to go into.");
		fissinst2 = new JLabel("Choose the way you want the files split, and click on 'Split Files'.");
		fipanel = new JPanel();
		fipanel.setLayout(figrid);
		fipanel.add(new JLabel(""));
		fipanel.add(fissinst);
		fipanel.add(fissinst2);
		
		fissfile = new JButton("Select File To Split");
		fissfile.addActionListener(this);
		fissfile.setToolTipText("Choose a file to split");
		filefield = new JTextField(30);
		filefield.setEnabled(false);
		filepanel = new JPanel();
		filepanel.add(fissfile);
		filepanel.add(filefield);
		
		fissdir = new JButton("Select Save Directory and File Name");
		fissdir.addActionListener(this);
		fissdir.setToolTipText("Choose the name and location of the resulting files.");
		dirfield = new JTextField(30);
		dirfield.setEnabled(false);
		dirpanel = new JPanel();
		dirpanel.add(fissdir);
		dirpanel.add(dirfield);
		
		fparts = new JRadioButton("Choose the number of parts to split the file into.");		
		// loadBox(100) fills the part-count choices with 2 through 99.
		numbers = new JComboBox(loadBox(100));
		fparts.setSelected(true);
		parts = new JPanel();		
		parts.add(numbers);		
		parts.add(fparts);	
		
		split = new JButton("Split File");
		split.addActionListener(this);
		split.setToolTipText("Split files.");
		splitpanel = new JPanel();
		splitpanel.add(split);
		
		fiss.add(fipanel);
		fiss.add(filepanel);
		fiss.add(parts);
		fiss.add(dirpanel);
		fiss.add(splitpanel);
		
		jfhist = new JFHistory();
		
		// The table model starts with the records JFHistory already holds, so the library tab
		// shows saved entries on launch.
		jftm = new JFTableModel(jfhist.getRecords(), JFHistory.getHeadings());
		
		histFiles = new JTable(jftm);
		
		JScrollPane jsp = new JScrollPane(histFiles);
		histPanel = new JPanel();
		
		history = new JPanel();

		history.setLayout(new java.awt.BorderLayout());
		
		playHist = new JButton("Play");
		playHist.addActionListener(this);
		playHist.setToolTipText("Play selected file from list.");
		
		deleteHist = new JButton("Delete From Library");
		deleteHist.addActionListener(this);
		deleteHist.setToolTipText("Delete file from media library.");
			
		deleteFile = new JButton("Delete From Hard Drive");
		deleteFile.addActionListener(this);
		deleteFile.setToolTipText("Delete file from library and hard drive.");
		
		importAllFiles = new JButton("Scan For New Media Files");
		importAllFiles.addActionListener(this);
		importAllFiles.setToolTipText("Scan drive for media files and add them to the library");
		
		histPanel.add(playHist);
		histPanel.add(importAllFiles);
		histPanel.add(deleteHist);
		histPanel.add(deleteFile);
		history.add(histPanel, BorderLayout.SOUTH);
		history.add(jsp, BorderLayout.CENTER);
		
		// Tab order gives indexes 0 (merge), 1 (split) and 2 (library); index 0 is shown first.
		tabbedpane.addTab("     File Fusion/Joiner      ", fuse);
		tabbedpane.addTab("     File Fission/Splitter     ", fiss);
		tabbedpane.addTab("     Media Library     ", history);
		
		tabbedpane.setSelectedIndex(0);
		
		c.add(tabbedpane);			
		
		setIconImage(new ImageIcon("merge.gif").getImage());
		
		// Routes key presses on the frame to keyPressed, where Enter adds the chooser's selection.
		addKeyListener(this);
		
		merge.setSize(10,10);
		
		setSize(750,600);
		show();	
	}
	
	/**
	 * Called by the constructor to populate the combo box with numbers 2 to 99.
	 * @param count How far out to go in the range of numbers. Default is 100
	 * @return Returns the Vector of numbers to be populated into the combo box
	 */
	private Vector loadBox(int count){
		// For count 100 the loop runs i = 2 to 99, giving 98 Integers; a count of 2 or less gives
		// an empty Vector.
		Vector ret = new Vector();
		for(int i = 2; i < count; i++){
			ret.add(new Integer(i));
		}
		return ret;
	}

		
	/**
	 * Adds the files selected in the file chooser when Enter is pressed.
	 */
	public void keyPressed(KeyEvent e){
		// Repeats the ApproveSelection branch for the Enter key, but does not update startdir.
		// With nothing selected the chooser returns an empty array, so nothing is added, though
		// filecount still rises.
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
			File[] f = fchoose.getSelectedFiles();
			// A list kept from the previous merge attempt is dropped only now, just before new
			// files are added.
			if(needClear){ 
				clearFiles();
				needClear = false;
			}
			filecount++;
			// Wipes the status area only when it still shows the last merge's success message.
			if(status.getText().trim().endsWith("was created.")) status.setText("");
			for(int i = 0; i < f.length; i++){ 				
				processSelectedFile(f[i], fullFile, recursive.isSelected());			
			}
			// Refreshes the visible list from fullFile after each change.
			filelist.setListData(fullFile);
			show();	
		}
	}
	
	/**
	 * Grabs all of the files - including subfolders if selected - from the jfilechooser and puts them into a vector.
	 * 
	 * @param f The selected file to get data from.
	 * @param v The vector to be returned with all of the files inside.
	 * @param recursive If true then scan into all the subdirectories of the selected file to get the children.
	 * @return A vector with all of the selected files in it.
	 */
	private Vector processSelectedFile(File f, Vector v, boolean recursive){
		// A directory is never added itself, only its files. For example, folder A holds a.mpg and
		// subfolder B holds b.mpg: non-recursive adds only a.mpg, while recursive adds both, in
		// whatever order listFiles returns. An unreadable folder yields null, and nothing is added
		// for it.
		if(f.isDirectory()){
			File[] children = f.listFiles();
			for(int i = 0; children != null && i < children.length; i++){
				if(recursive){
					processSelectedFile(children[i], v, recursive);
				} else {
					if(!children[i].isDirectory()) v.addElement(children[i]);
				}
			}
			return v;
		}
		// Appended without a duplicate check; callers ignore the return value because v itself is
		// changed.
		v.addElement(f);
		return v;
	}
	
	
	public void keyReleased(KeyEvent e){
	
	}
	public void keyTyped(KeyEvent e){
	
	
	}
	public void actionPerformed(ActionEvent e){
		// Each branch compares the event's command string with a known label; a command matching
		// no branch does nothing.
		if(e.getActionCommand().equals("ApproveSelection")){
			
			if(needClear){ 
				clearFiles();
				needClear = false;
			}
			
			filecount++;
			if(status.getText().trim().endsWith("was created.")) status.setText("");
			File[] f = fchoose.getSelectedFiles();
			for(int i = 0; i < f.length; i++){				
				processSelectedFile(f[i], fullFile, recursive.isSelected());
			}
			filelist.setListData(fullFile);
			// The next chooser session starts in the folder of the first selected item.
			startdir = f[0].getParent();
			show();			
		} else if (e.getActionCommand().equals("   Merge/Join Files    ")){
			// An empty list stops before any dialog or trial check.
			if(fullFile.size() == 0) {
				JFDialog.getDialog("You must select files before merging.", "Naming Conflict");
				return;
			}
			
			// FileDialog is modal, so show() blocks until the user saves or cancels.
			fDialog = new FileDialog(this, "Save Merged Files As", FileDialog.SAVE);
			fDialog.setDirectory(startdir);
			
			fDialog.show();
			
				String newfilename = fDialog.getFile();
				
				//assuming no suffix if no "." is found. append correct suffix in that case.
				if(newfilename == null) return; //user hit cancel...
				// The suffix is taken from the first selected file. Example: first file clip1.mpg
				// and typed name "movie" give "movie.mpg". A typed name that has any dot, such as
				// "my.movie", is kept as is, and a first file with no dot leaves the name
				// unchanged.
				if(newfilename.indexOf(".") == -1){
					String ext = getExtension(fullFile);
					if(ext != null) newfilename += ext;
				}
				
				//check to see if they chose a filename that is already one of the names of the files used
				//in the merge - don't let them do this or they will lose data.
				if(hasNameConflict(fDialog.getDirectory()+newfilename, fullFile)) {
					JFDialog.getDialog("The name you have chosen for the new file is the same as one of the files you are attempting to merge. Please choose a different name.", "Naming Conflict");
					startdir = fDialog.getDirectory();
					return;
				}
				

				// The factory receives the list, the full output path and the force flag; a null
				// result is treated as a cancel.
				fm = MergeFactory.getInstance(fullFile, fDialog.getDirectory()+newfilename, forcemode.isSelected());

				if(fm == null) {
					status.setText("Canceled");
					needClear = true;
					return;
				}
					
				int mergeVal = 0;
				if(newfilename != null) {	
					
					// Only trial runs with a count below 1 are stopped.
					int evaluation = TrialCheck.getCount();
					int correctedeval = evaluation - 1;	
				
					// A correct code writes the marker and continues into the merge. Otherwise the
					// registration page opens and the process exits without calling cleanUp, so
					// directories and history changes from this session are not saved.
					if(isTrial && evaluation < 1){
					
						String pw = (String)JFDialog.getInput("Your trial has expired. Please enter your registration code or visit http://mergetool.example/register.html to register.");
						if(pw != null && isCorrect(pw)){
							updateTrialStatus();
						} else {
							//activate online registration page
							if(pw != null && pw.length() > 1 ) JFDialog.getDialog("That is not a correct registration code. Please visit http://mergetool.example/register.html.", "Incorrect code");								
							
							HelpDisplay hd = HelpDisplayFactory.getInstance(config.getProps());
							hd.showRegistrationPage(this.config.getProps());			
							System.exit(0);
						}
								
					}
					
					status.setText("merging files...please be patient...");
					
					// The progress display is started before the blocking merge call and ended
					// after it.
					MergeStatus ms = new MergeStatus();
					ms.showProgress();
					mergeVal = fm.merge();
					ms.endProgress();
				
					// 100 = success, 101 = failure, 102 = canceled by the user
					if(mergeVal == MergeIF.SUCCESS){
						clearFiles();
						status.setText(newfilename + " was created.");
						startdir = fDialog.getDirectory();
						if(isTrial) TrialCheck.remove();				
					} else if (mergeVal == MergeIF.ERROR){
						
						fm = new MPEGMerge(fullFile, fDialog.getDirectory()+newfilename);
						mergeVal = fm.merge();
						if(mergeVal == MergeIF.SUCCESS) {
							status.setText(newfilename + " was created.");
							clearFiles();
							startdir = fDialog.getDirectory();
							if(isTrial) TrialCheck.remove();
						} else if(mergeVal == MergeIF.ERROR) {
							status.setText("Error creating: "+newfilename);
							JLabel label = new JLabel("Error creating file: "+newfilename);
							JOptionPane.showOptionDialog(null, label, "Error", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
						} else if(mergeVal == MergeIF.CANCEL) {
							status.setText(newfilename + " was canceled by the user.");
							JLabel Clabel = new JLabel("Operation was canceled.");
							JOptionPane.showOptionDialog(null, Clabel, "Action canceled", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, null, null);
						} 
					} 
	
				}
				
				// Set after every attempt that reached the factory, whatever the result.
				needClear = true;
				
				// only a merge that succeeded gives a file to play
				if(mergeVal == MergeIF.SUCCESS) {
					config.setFile(fDialog.getDirectory()+newfilename);
					if(autoPlayEnabled) {
						if(!isMediaFile(newfilename)){
							if(JOptionPane.showConfirmDialog(this, "The file you merged does not have a supported media file extension. Would you like to continue anyway?") == JOptionPane.YES_OPTION){
								MoviePlayer mp = MoviePlayerFactory.getInstance(config);
								mp.createPlayer();
							}
						} else {
							MoviePlayer mp = MoviePlayerFactory.getInstance(config);
							mp.createPlayer();
						}
					}	
					playbutton.setEnabled(true);
					
				}
				
				// Table row values are directory first, then file name.
				Vector v = new Vector();
				
				v.add(fDialog.getDirectory());
				v.add(newfilename);
				
				
				//Open up the file and see if it really was created.
				File f = new File(fDialog.getDirectory()+newfilename);
				// The library entry depends only on the output file existing on disk, not on
				// mergeVal.
				if(f.exists()){
					jftm.addRow(v);
					jftm.removeRow(jftm.getRowCount()-1);
					jfhist.addRecord(newfilename, fDialog.getDirectory()); //adds the file to the history
				}	
		} else if (e.getActionCommand().equals("      Reset Files       ")){
			// The play button is disabled too, since its target merge is no longer current.
			clearFiles();
			playbutton.setEnabled(false);
		} else if (e.getActionCommand().equals("Remove File From List")){			
			// Vector.remove(Object) drops the first equal element, so a file listed twice loses
			// one copy for each highlighted entry.
			Object[] removeFiles = filelist.getSelectedValues();
			if(removeFiles != null){				
				for(int i = 0; i < removeFiles.length; i++){
					fullFile.remove(removeFiles[i]);
				}
				filelist.setListData(fullFile);
				remove.setEnabled(false);
			}

		} else if (e.getActionCommand().equals("CancelSelection")){
			// Cancelling empties the chooser's selection so a later Play Selected or Enter sees
			// nothing stale.
			fchoose.setSelectedFile(new File(""));
		} else if (e.getActionCommand().equals("Exit")){
			// Settings and history are saved before the process ends.
			cleanUp();
			System.gc();
			System.exit(0);
		} else if (e.getActionCommand().equals("Help")){
			HelpDisplay hd  = HelpDisplayFactory.getInstance(config.getProps());
			hd.showHelp(this.config.getProps());
			
		} else if (e.getActionCommand().equals("About")){
			JFDialog.getDialog("ObvoVik  v4.0.7\nmergetool.example\nSample Software Ltd.", "About");
		} else if (e.getActionCommand().equals("Auto Play After Merging Movie Files")){ 
			// Flips the flag rather than reading the checkbox; both start off, so they stay in
			// step.
			if(autoPlayEnabled == true) {
				autoPlayEnabled = false;
			} else {
				autoPlayEnabled = true;
			}
		} else if (e.getActionCommand().equals("Set Movie Player")){
			setMoviePlayer();
		} else if (e.getActionCommand().equals("Play Merged Media File")){
						
			// Plays the file config holds, which the last successful merge set; names without a
			// media extension ask for confirmation first.
			if(!isMediaFile(config.getFile().getName())){
							if(JOptionPane.showConfirmDialog(this, "The file you are attempting to play does not have a supported media file extension. Would you like to continue anyway?") == JOptionPane.YES_OPTION){
								MoviePlayer mp = MoviePlayerFactory.getInstance(config);
								mp.createPlayer();
							}
						} else {
							MoviePlayer mp = MoviePlayerFactory.getInstance(config);
							mp.createPlayer();
						}
			
		} else if (e.getActionCommand().equals("Open Movie") || e.getActionCommand().equals(" Play Selected File ")){
			
			// Plays the chooser's current selection, not the merge list. The merged-file button is
			// disabled because config no longer points at the merged output.
			playbutton.setEnabled(false);
			config.setFile(fchoose.getSelectedFile());
			MoviePlayer mp = MoviePlayerFactory.getInstance(config);
			mp.createPlayer();
		} else if (e.getActionCommand().equals("Select File To Split")){
			fDialog = new FileDialog(this, "Split File", FileDialog.LOAD);
			fDialog.setDirectory(splitdir);
			
			fDialog.show();
			
			// The chosen folder is remembered for the next split dialog and saved under SPLITDIR.
			splitdir = fDialog.getDirectory();
			
			if(fDialog.getFile() != null){
				filefield.setText(fDialog.getDirectory()+fDialog.getFile());
			}
		} else if ( e.getActionCommand().equals("Select Save Directory and File Name")){
			fDialog = new FileDialog(this, "Split File", FileDialog.SAVE);
			fDialog.setDirectory(splitsavedir);
			
			fDialog.show();
			
			// Remembered for the next save dialog and saved under SPLITSAVEDIR.
			splitsavedir = fDialog.getDirectory();
			
			if(fDialog.getFile() != null){
				dirfield.setText(fDialog.getDirectory()+fDialog.getFile());			
			}
		} else if ( e.getActionCommand().equals("Split File")){
			
			// Same trial gate as merging, except that a failed code exits without opening the
			// registration page.
			int evaluation = TrialCheck.getCount();
					int correctedeval = evaluation - 1;	
					
					if(isTrial && evaluation < 1){
					
							String pw = (String)JFDialog.getInput("Your trial has expired. Please enter your registration code or visit http://mergetool.example/register.html to register.");
							if(pw != null && isCorrect(pw)){
								updateTrialStatus();	
							} else {
								if(pw != null && pw.length() > 1 ) JFDialog.getDialog("That is not a correct registration code. Please visit http://mergetool.example/register.html.", "Incorrect code");								
								System.exit(0);
							}
								
					}
					
					// This local shadows the mode field, so splitting never changes the saved
					// merge mode.
					int mode = 0;
					
					if(fparts.isSelected()) mode = NUMERIC_MODE;
					else mode = FLOPPY_MODE;			
				
				// A field shorter than two characters, including an empty one, counts as not
				// chosen.
				if(filefield.getText().length() < 2 ){
					JFDialog.getDialog("Error: You must select a file to split.", "Error");
				} else if(dirfield.getText().length() < 2 ){
					JFDialog.getDialog("Error: You must select a directory and base name to save files to.", "Error");
				} else {	
					// Receives the source path, the destination path and base name, and the
					// selected Integer part count (2 to 99).
					MPGFileSplitter fs = new MPGFileSplitter(filefield.getText(), dirfield.getText(), numbers.getSelectedItem());
					
					if(fs.splitFile()){
						
						if(isTrial) TrialCheck.remove();
							// Shows the destination text up to its last separator, which is the
							// folder only.
							JFDialog.getDialog("Created files and saved them to "+dirfield.getText().substring(0, dirfield.getText().lastIndexOf(File.separator)), "Information.");
					} else {
						JFDialog.getDialog("An error has occurred and files have not been created. The application was unable to read in from, or write out to the file system. \nPlease check that the file name and directory you selected still exist.\n If problem persists, please contact development@mergetool.example.", "Error");
					}
					
					// Both fields are cleared after every split attempt, whether it succeeded or
					// failed.
					dirfield.setText("");
					filefield.setText("");
					 
				}
		} else if(e.getActionCommand().equals("Play")) {
				
				// Exactly one row must be selected; the no-selection message reuses the delete
				// wording.
				int selectedrows = histFiles.getSelectedRowCount();
				
				if(selectedrows == 0) {
					JFDialog.getDialog("You must select a file to delete by clicking on it.", "No file was chosen.");
				} else if (selectedrows > 1){
					JFDialog.getDialog("You can only play 1 file at a time.", "Selection error.");
					// Clears the selection across every row so the user starts over.
					histFiles.removeRowSelectionInterval(0,histFiles.getRowCount()-1);
				} else {
					// column 1 holds the directory, column 0 the file name
					config.setFile(((String)histFiles.getValueAt(histFiles.getSelectedRow(), 1))+((String)histFiles.getValueAt(histFiles.getSelectedRow(), 0) ));
					
					// Plays directory plus name from the selected row, asking first when the
					// extension is not a known media type.
					if(!isMediaFile(config.getFile().getName())){
							if(JOptionPane.showConfirmDialog(this, "The file you are attempting to play does not have a supported media file extension. Would you like to continue anyway?") == JOptionPane.YES_OPTION){
								MoviePlayer mp = MoviePlayerFactory.getInstance(config);
								mp.createPlayer();
							}
						} else {
							MoviePlayer mp = MoviePlayerFactory.getInstance(config);
							mp.createPlayer();
						}
				}
				
				
				
			} else if (e.getActionCommand().equals("Delete From Library")) {
				
				// Rows come back in ascending order and are removed from last to first. With rows
				// {1,3}, row 3 goes first, then row 1; going upward would shift old row 3 to index
				// 2 and remove the wrong entry.
				int[] rows = histFiles.getSelectedRows();
				
				if(rows.length == 0){
					JFDialog.getDialog("You must select a file to delete by clicking on it.", "No file was chosen.");
					return;
				}
				
				for(int i = rows.length -1; i > -1; i--){
									
					
					// The history key is directory plus file name; false here versus true in the
					// hard-drive branch is the only difference between the two deletes.
					jfhist.remove((String)histFiles.getValueAt(rows[i], 1)+(String)histFiles.getValueAt(rows[i], 0), false);
					
					jftm.removeRow(rows[i]);
					
				}
								
			} else if (e.getActionCommand().equals("Delete From Hard Drive")) {
				
				// The confirmation appears before the selection check, so an empty selection still
				// prompts first.
				if(JOptionPane.showConfirmDialog(this, "This operation will permanently remove the file from your hard drive. Are you sure this is what you intend to do?")
						 == JOptionPane.YES_OPTION){
				
					int[] rows = histFiles.getSelectedRows();
					
					if(rows.length == 0){
						JFDialog.getDialog("You must select a file to delete by clicking on it.", "No file was chosen.");
						return;
					}
					
					for(int i = rows.length -1; i > -1; i--){
										
						
						jfhist.remove((String)histFiles.getValueAt(rows[i], 1)+(String)histFiles.getValueAt(rows[i], 0), true);
						jftm.removeRow(rows[i]);
						
					}
				
				}
				
			} else if (e.getActionCommand().equals("Clear Media Library")) {
				// Table rows are cleared only if the history reports that removeAll succeeded.
				if(JOptionPane.showConfirmDialog(this, "This will clear all of the files from you Media Library. Is this what you intend to to?") == JOptionPane.YES_OPTION){
					if(jfhist.removeAll()) clearHistory();
				} 
			} else if (e.getActionCommand().equals("Import a File Into Media Library")){
					
					fDialog = new FileDialog(this, "Import File", FileDialog.LOAD);
					fDialog.setDirectory(importdir);
					
					fDialog.show();
					
					// Remembered for the next import and saved under IMPORTDIR.
					importdir = fDialog.getDirectory();
					
					Vector v = new Vector();
					
					v.add(fDialog.getDirectory());
					v.add(fDialog.getFile());
					
					File f = new File(fDialog.getDirectory()+fDialog.getFile());
					
					// Only an existing file is added to both the table and the history.
					if(f.exists()){
						jftm.addRow(v);
						jftm.removeRow(jftm.getRowCount()-1);
						jfhist.addRecord(fDialog.getFile(), fDialog.getDirectory()); //adds the file to the history
					}
				
				
			} else if (e.getActionCommand().equals("Import All Media Files Into Library")){
				// The menu item and the library tab's scan button open the same dialog on the same
				// history and model.
				new ImportDialog(jfhist, jftm);
			} else if (e.getActionCommand().equals("Scan For New Media Files")){
				new ImportDialog(jfhist, jftm);
			} else if (e.getActionCommand().equals("64 MEG of RAM")){
				// Unchecking the other two keeps the three memory items exclusive. Clicking a
				// checked item again unchecks it, but the buffer size it set stays in effect.
				MergeDetails.setBufferSize(MergeDetails.SMALL_MEM);
				mMem.setSelected(false);
				bMem.setSelected(false);
			} else if (e.getActionCommand().equals("128 MEG of RAM")){
				MergeDetails.setBufferSize(MergeDetails.MED_MEM);
				sMem.setSelected(false);
				bMem.setSelected(false);
			} else if (e.getActionCommand().equals("256 MEG of RAM or more")){
				MergeDetails.setBufferSize(MergeDetails.BIG_MEM);
				mMem.setSelected(false);
				sMem.setSelected(false);
			} else if (e.getActionCommand().equals("Force")){
				// Both items are set explicitly so exactly one mode stays checked; cleanUp saves
				// the string.
				normalmode.setSelected(false);
				forcemode.setSelected(true);
				mode = "FORCE_MODE";
			} else if (e.getActionCommand().equals("Standard")){
				forcemode.setSelected(false);
				normalmode.setSelected(true);
				mode = "NORMAL_MODE";
			} else if (e.getActionCommand().equals("Remove All Media Library Files From Hard Drive")){
				if(JOptionPane.showConfirmDialog(this, "This operation will permanently remove the files that are displayed in your \"Media Library\" panel from your hard drive. Are you sure this is what you intend to do?")
						 == JOptionPane.YES_OPTION){
					// If some files could not be deleted, their names are listed. The library is
					// then cleared whether or not every file was deleted.
					if(!jfhist.removeAllFiles()){
						Vector v = jfhist.getCouldNotRemove();
						if(v.size() > 0) JFDialog.getDialog(getDeleteError(v), "Could Not Remove Files.");
					}
					if(jfhist.removeAll()) clearHistory(); //make sure the history is cleared
					
				} 
			}
	}
	
	
	/**
	 * Constructs the text for the dialog that displays any files that could not 
	 * be removed.
	 * 
	 * @param v The vector of files that could not be removed
	 * @return The text for the dialog.
	 */
	private String getDeleteError(Vector v){
		// Example: two paths give the header line followed by one line per path, each ending in a
		// newline.
		StringBuffer buf = new StringBuffer();
		buf.append("The following file or files could not be removed for unknown reasons. Please check that they exist and try to remove them by hand.\n");
		for(int i = 0; i < v.size(); i++) buf.append(v.elementAt(i)+"\n");
		return buf.toString();
	}
	
	/**
	 * Clears the Media Library JTable
	 *
	 */
	private void clearHistory(){
		// Walks from the last row down to 0; an empty table gives -1 and no iterations.
		int count = jftm.getRowCount()-1;
		for(int i = count; i > -1; i--) {
			jftm.removeRow(i);
		}
	}
	
	/**
	 * Given the name of a file, determines if it has the correct file extension
	 * to be a media file.
	 * @param file The file to evaluate.
	 * @return True if the file has the correct extension, else false. 
	 */
	private boolean isMediaFile(String file){
		// Matching is a case-sensitive suffix test on "." plus each filter, so "clip.MPG" matches
		// only if a filter is spelled "MPG".
		for(int i = 0; i < MergeConstants.FILTERS.length; i++){
			if(file.endsWith("."+FILTERS[i]))return true;
		}
		return false;
	}
	
	/**
	 * Sets the movie player and stores its path to the data file player.dat
	 *
	 */
	private void setMoviePlayer(){
		//sets the location of the movie player and writes it to player.dat
		FileDialog fd = new FileDialog(this, "Select Movie Player", FileDialog.LOAD);
		// The dialog always opens at the file-system root.
		fd.setDirectory(File.separator);
									
		fd.show();
									
		if(fd.getFile() != null){
			// Overwrites player.dat in the working directory with the full path, in the platform
			// default encoding and with no trailing newline; try-with-resources closes the stream.
			try(FileOutputStream fout = new FileOutputStream("player.dat")){
				fout.write((fd.getDirectory()+fd.getFile()).getBytes());
								
									
			} catch(IOException ioe){
				LogWriter.write("Error setting the default player to "+fd.getDirectory()+fd.getFile()+" "+ioe);
				JFDialog.getDialog("Could not recognize movie player. Please be sure the file you selected is a valid executable.", "Unable to set player.");
									
			}
		}	
	}
	
	/**
	 * Clears the list of current files chosen to be merged.
	 *
	 */
	private void clearFiles(){
		// The status area is emptied as well, so callers wanting a message must set it after this
		// call.
		status.setText("");
		filecount=0;
		fullFile.removeAllElements();
		filelist.setListData(fullFile);
		remove.setEnabled(false);
	}
	
	private Vector getFilenames(String names){
		// Splits on newlines and then tabs, flattening all tokens into one list. Example:
		// "a\tb\nc" gives [a, b, c]; StringTokenizer skips empty tokens, so runs of delimiters add
		// nothing.
		Vector v = new Vector();
		
		StringTokenizer toke = new StringTokenizer(names, "\n");
		while(toke.hasMoreElements()){
			StringTokenizer toke2 = new StringTokenizer(toke.nextToken(), "\t");
			while(toke2.hasMoreElements()) v.addElement(toke2.nextToken());
		}
		
		return v;
	}
	
	
	/**
	 * Persists changes in the application the user has made, such as last directory 
	 * they were in for merge, saving, splitting, ect. Also persists items in the 
	 * media library.
	 *
	 */
	public void cleanUp(){
		// The history is saved first, then every settings key the constructor reads, then the
		// settings file.
		jfhist.cleanHistory();
		appSettings.setProperty("STARTDIR", startdir);
		appSettings.setProperty("IMPORTDIR", importdir);
		appSettings.setProperty("SPLITDIR", splitdir);
		appSettings.setProperty("SPLITSAVEDIR", splitsavedir);
		appSettings.setProperty("MODE", mode);
		appSettings.saveJFSettings();
	}

	
	/**
	 * Determines if the trial version is in operation
	 *
	 */
	private boolean initIsTrial(){
		// Only whether the marker exists matters; its contents are never read.
		File f = new File("jfgo.dat");
		if(f.exists()) return false;
		return true;
	}
	
	/**
	 * Checks the user entered serial number against the registration code.
	 * @param pw The serial number to evaluate
	 * @return True if valid, otherwise false.
	 */
	private boolean isCorrect(String pw){
		// Surrounding whitespace is ignored, but the comparison is exact and case-sensitive. A
		// match clears the static flag, so later gates pass this session even if the marker cannot
		// be written.
		if(pw.trim().equals("<REGISTRATION_CODE>")) {
			isTrial = false;
			return true;
		}
		return false;
	}
	
	/**
	 * Writes the registration marker file that unlocks the registered version.
	 *
	 */
	private void updateTrialStatus(){
		// The marker is created in the working directory; initIsTrial checks only that it exists.
		File f = new File("jfgo.dat");
		
		try{
			FileOutputStream fout = new FileOutputStream(f);
			fout.write("YO!".getBytes());
			fout.close();
		} catch (IOException ioe){
			LogWriter.write("Error creating REG file: "+ioe);
			JFDialog.getDialog("An error occurred unlocking registered version or a newer version may be available. Please email support@mergetool.example for assistance.", "Error unlocking ObvoVik.");
		}
		// Marked read-only even when writing failed.
		f.setReadOnly();
		
	}
	
	private String getExtension(Vector v){
		// Uses the first file's name from the last dot onward, dot included: "a.b.mpg" gives
		// ".mpg", and a name with no dot gives null. The list must be non-empty, which the merge
		// branch ensures.
		String name = ((File)v.elementAt(0)).getName();
		String ext = null;
		int index = name.lastIndexOf(".");
		if(name != null && index!= -1) ext = name.substring(index, name.length());
		return ext;
	}
	
	private boolean hasNameConflict(String name, Vector v){
		// Exact string equality with each file's absolute path; the first match ends the scan.
		for(int i = 0; i < v.size(); i++){
			String file = ((File)v.elementAt(i)).getAbsolutePath();
			if(file.equals(name)) return true;
		}
		return false;
	}
	
	
	/**
	 * Launches the application.
	 * @param args args
	 */
	public static void main( String[] args){	
                
		// A TrialCheck is created before the window is built; the instance is not kept.
		new TrialCheck();
		
		final AppShell app = new AppShell();
		// Closing the window saves settings and history and then exits, instead of JFrame's
		// default of only hiding the window.
		app.addWindowListener( new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				app.cleanUp();
			 	System.gc();
			 	System.exit(0);
			}
		});
	}

}
