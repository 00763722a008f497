/*
 * Drives the main AppShell window through its own Swing components, as a user would. setUp resets
 * the program's data files, each test builds the window inside onEdt, and tearDown disposes it.
 * find walks the component tree, including menu popups, to reach buttons, the file chooser and the
 * file list. button and withText pick a component by exact label; choose and chosen pick files in
 * the chooser and read back the merge list. The tests cover startup files and layout, playing,
 * folder import, memory settings, saved settings, the progress bar and the trial count.
 */
package com.obvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvovik.filemerge.MergeDetails;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The main window, driven through its own components. */
public class AppShellTest {

	/**
	 * Set inside each test so tearDown can dispose it; it stays null if a test fails before the
	 * window is built.
	 */
	private AppShell app;

	@Before
	public void setUp() throws Exception {
		TestFiles.fresh();
	}

	@After
	public void tearDown() {
		if (app != null) app.dispose();
	}

	interface Steps { void run() throws Exception; }

	/** Runs the steps on Swing's event thread, as a user's clicks run. */
	private static void onEdt(Steps steps) throws Exception {
		// A one-element array lets the lambda hand the failure back. Rethrowing it here, rather
		// than letting invokeAndWait wrap it in an InvocationTargetException, lets JUnit report
		// the original assertion.
		Throwable[] failure = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try { steps.run(); } catch (Throwable t) { failure[0] = t; }
		});
		// Checked exceptions are rethrown as they are; a failed assert is an AssertionError, an
		// Error, and takes the next line.
		if (failure[0] instanceof Exception) throw (Exception)failure[0];
		if (failure[0] != null) throw (Error)failure[0];
	}

	/** The components of a type below c, those of the file chooser left out unless a chooser is asked for. */
	private static List find(Container c, Class type) {
		List found = new ArrayList();
		// A JMenu keeps its items in its popup rather than as children, so getMenuComponents is
		// needed to reach menu items.
		Component[] children = c instanceof JMenu ? ((JMenu)c).getMenuComponents() : c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i])) found.add(children[i]);
			// The search does not descend into a JFileChooser, so the chooser's own buttons cannot
			// match a window button's label. The exception is a search for the chooser type
			// itself; choose() searches the chooser directly for its button.
			if (children[i] instanceof Container && (type == JFileChooser.class || !(children[i] instanceof JFileChooser)))
				found.addAll(find((Container)children[i], type));
		}
		return found;
	}

	private static AbstractButton withText(List buttons, String text) {
		// Returns the first match in tree order; if nothing matches, it throws an AssertionError
		// naming the missing label.
		for (int i = 0; i < buttons.size(); i++) if (text.equals(((AbstractButton)buttons.get(i)).getText())) return (AbstractButton)buttons.get(i);
		throw new AssertionError("no " + text);
	}

	/** A button or menu item of the window. */
	private AbstractButton button(String text) {
		// Menu items are not inside the content pane, so the menu bar is searched as well.
		List all = find(app.getContentPane(), AbstractButton.class);
		all.addAll(find(app.getJMenuBar(), AbstractButton.class));
		return withText(all, text);
	}

	private JFileChooser chooser() {
		return (JFileChooser)find(app.getContentPane(), JFileChooser.class).get(0);
	}

	/** The list of files chosen for merging. */
	private JList list() {
		return (JList)find(app.getContentPane(), JList.class).get(0);
	}

	/** Highlights f in the chooser and clicks its "Select File or Files". */
	private void choose(File f) {
		JFileChooser fc = chooser();
		fc.setCurrentDirectory(f.getParentFile());
		fc.setSelectedFile(f);
		// The directory is set before the selection so the chooser's selection lies in its current
		// folder, then the chooser's approve button is clicked by its label.
		withText(find(fc, AbstractButton.class), "Select File or Files").doClick();
	}

	private List chosen() {
		JList list = list();
		List names = new ArrayList();
		for (int i = 0; i < list.getModel().getSize(); i++) names.add(((File)list.getModel().getElementAt(i)).getName());
		// Sorting makes the assertions independent of the order in which the window added the
		// files.
		names.sort(null);
		return names;
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(name).toPath()));
	}

	@Test
	public void startsWithItsTabsAndMenus() throws Exception {
		onEdt(() -> {
			new TrialCheck();
			app = new AppShell();
			// The data files' contents are read right after startup, following a TrialCheck and an
			// AppShell.
			assertEquals("7", read("jf.dat"));
			assertEquals("9", read("jfs.dat"));
			assertEquals("ObvoVik", app.getTitle());
			JTabbedPane tabs = (JTabbedPane)find(app.getContentPane(), JTabbedPane.class).get(0);
			List titles = new ArrayList();
			for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleAt(i).trim());
			assertEquals(Arrays.asList("File Fusion/Joiner", "File Fission/Splitter", "Media Library"), titles);
			List menus = new ArrayList();
			for (int i = 0; i < app.getJMenuBar().getMenuCount(); i++) menus.add(app.getJMenuBar().getMenu(i).getText());
			assertEquals(Arrays.asList("File", "Settings", "Tools", "Help"), menus);
		});
	}

	@Test
	public void playSelectedFilePlaysTheFileHighlightedInTheChooser() throws Exception {
		onEdt(() -> {
			File movie = new File("movie.mpg").getAbsoluteFile();
			app = new AppShell();
			chooser().setSelectedFile(movie);
			// Labels carry their padding spaces, and withText needs an exact match.
			button(" Play Selected File ").doClick();
			assertEquals(movie.getPath() + "\n", TestFiles.openLog());
		});
	}

	@Test
	public void aFolderAddsItsFilesAndThoseOfItsSubfoldersWhenAsked() throws Exception {
		onEdt(() -> {
			File dir = TestFiles.folder("choose");
			new File(dir, "sub").mkdir();
			new File(dir, "a.mpg").createNewFile();
			new File(dir, "b.mpg").createNewFile();
			new File(dir, "sub/c.mpg").createNewFile();
			app = new AppShell();

			// By default, choosing a folder adds only its own files, so sub/c.mpg appears only
			// after Import Child Folders is turned on.
			choose(dir);
			assertEquals(Arrays.asList("a.mpg", "b.mpg"), chosen());
			list().setSelectedIndex(0);
			button("Remove File From List").doClick();
			assertEquals(1, chosen().size());
			button("      Reset Files       ").doClick();
			assertEquals(0, chosen().size());

			button("Import Child Folders").doClick();
			choose(dir);
			assertEquals(Arrays.asList("a.mpg", "b.mpg", "c.mpg"), chosen());
		});
	}

	@Test
	public void memorySettingsSetTheMergeBuffer() throws Exception {
		onEdt(() -> {
			app = new AppShell();
			String[] items = {"64 MEG of RAM", "128 MEG of RAM", "256 MEG of RAM or more"};
			// Buffer sizes pair with the items by index. The inner loop checks that only the last
			// clicked item stays selected.
			int[] sizes = {7500000, 20000000, 50000000};
			for (int i = 0; i < items.length; i++) {
				button(items[i]).doClick();
				assertEquals(sizes[i], MergeDetails.getBufferSize());
				for (int j = 0; j < items.length; j++) assertEquals(i == j, button(items[j]).isSelected());
			}
		});
	}

	@Test
	public void exitSavesTheFoldersAndModeThatTheNextStartReads() throws Exception {
		onEdt(() -> {
			File dir = TestFiles.folder("start");
			// The settings file is written before the window is built, because startup reads MODE
			// and STARTDIR.
			Files.write(new File("usersettings.properties").toPath(), ("MODE=NORMAL_MODE\nSTARTDIR=" + dir.getPath() + "\n").getBytes());
			app = new AppShell();
			assertTrue(button("Standard").isSelected());
			assertFalse(button("Force").isSelected());
			assertEquals(dir, chooser().getCurrentDirectory());

			button("Force").doClick();
			// Choosing a file in the parent folder moves the chooser, so the saved STARTDIR is the
			// parent. The split folder is never set and is saved as File.separator.
			choose(new File(dir.getParentFile(), "other.mpg"));
			app.cleanUp();
			JFSettings saved = new JFSettings();
			assertEquals("FORCE_MODE", saved.getProperty("MODE", null));
			assertEquals(dir.getParent(), saved.getProperty("STARTDIR", null));
			assertEquals(File.separator, saved.getProperty("SPLITDIR", null));
		});
	}

	@Test
	public void theProgressWindowShowsTheBarsValue() throws Exception {
		onEdt(() -> {
			JFProgress prog = new JFProgress("Updating", "Scanning for new Media Files");
			prog.update(10);
			// update(10) shows on the bar as "10% complete".
			assertEquals("10% complete", ((JProgressBar)find(prog.getContentPane(), JProgressBar.class).get(0)).getString());
			prog.cleanUp();
		});
	}

	@Test
	public void eachUseLowersTheTrialCountUntilACodeIsAsked() throws Exception {
		// Runs on the test thread, since no window is involved.
		new TrialCheck();
		// The count starts at 6 and each remove lowers it by one, reaching 0 after six calls.
		for (int left = 6; left > 0; left--) {
			assertEquals(left, TrialCheck.getCount());
			TrialCheck.remove();
		}
		assertEquals(0, TrialCheck.getCount());
		// a later start keeps the count
		new TrialCheck();
		// A later start leaves jf.dat at "1" and jfs.dat at "9".
		assertEquals("1", read("jf.dat"));
		assertEquals("9", read("jfs.dat"));
	}
}
