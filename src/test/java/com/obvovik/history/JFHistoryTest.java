/*
 * The media library kept in jfhist.dat, one "name|folder" line per record. Tests add, remove and
 * reload records, delete the files behind them, and import a folder's media files into a
 * JFTableModel. JFHistory objects built later read the same file, so changes made through one are
 * seen by the next.
 */
package com.obvovik.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvovik.TestFiles;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/** The media library, as AppShell and ImportDialog use it. */
public class JFHistoryTest {

	private File dir;

	@Before
	public void setUp() throws Exception {
		TestFiles.fresh();
		dir = TestFiles.folder("library");
	}

	private File file(String name) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		f.createNewFile();
		return f;
	}

	private String lines() throws Exception {
		return new String(Files.readAllBytes(new File("jfhist.dat").toPath()));
	}

	private String names(JFHistory jfhist) {
		Vector names = new Vector();
		// Each record is a Vector whose element 0 is the file name.
		for (int i = 0; i < jfhist.getRecords().size(); i++) names.add(((Vector)jfhist.getRecords().elementAt(i)).elementAt(0));
		return names.toString();
	}

	@Test
	public void recordsAreKeptRemovedAndDroppedWhenTheirFileIsGone() throws Exception {
		String loc = dir.getPath() + File.separator;
		File a = file("a.mpg"), b = file("b.mpg"), c = file("c.mpg");
		JFHistory jfhist = new JFHistory();
		jfhist.addRecord("a.mpg", loc);
		jfhist.addRecord("b.mpg", loc);
		jfhist.addRecord("c.mpg", loc);

		// remove with false drops only the record; with true it also deletes the file.
		jfhist.remove(loc + "a.mpg", false);
		assertTrue(a.exists());
		jfhist.remove(loc + "b.mpg", true);
		assertFalse(b.exists());
		assertEquals("c.mpg|" + loc + "\n", lines());

		// d.mpg has no file, so a JFHistory loaded afterwards leaves it out, and cleanHistory
		// rewrites jfhist.dat without it.
		jfhist.addRecord("d.mpg", loc);
		JFHistory restarted = new JFHistory();
		assertEquals("[c.mpg]", names(restarted));
		restarted.cleanHistory();
		assertEquals("c.mpg|" + loc + "\n", lines());

		// removeAllFiles deletes the recorded files; removeAll then deletes jfhist.dat itself.
		assertTrue(restarted.removeAllFiles());
		assertFalse(c.exists());
		assertTrue(restarted.removeAll());
		assertFalse(new File("jfhist.dat").exists());
	}

	@Test
	public void filesThatCannotBeRemovedAreNamed() throws Exception {
		String loc = dir.getPath() + File.separator;
		file("a.mpg");
		JFHistory jfhist = new JFHistory();
		jfhist.addRecord("a.mpg", loc);
		jfhist.addRecord("gone.mpg", loc);
		// Returns false when any file cannot be deleted; getCouldNotRemove gives their full paths.
		assertFalse(jfhist.removeAllFiles());
		assertEquals(Arrays.asList(loc + "gone.mpg"), jfhist.getCouldNotRemove());
	}

	@Test
	public void importAddsAFoldersMediaFilesOnce() throws Exception {
		String loc = dir.getPath() + File.separator;
		file("old.mpg");
		file("new.avi");
		file("notes.txt");
		file("sub/deep.mov");
		JFHistory jfhist = new JFHistory();
		jfhist.addRecord("old.mpg", loc);
		JFTableModel model = new JFTableModel(jfhist.getRecords(), JFHistory.getHeadings());
		jfhist.setStartDir(dir);
		for (int i = 0; i < 2; i++) {
			// Importing twice must add each media file only once. The text file is ignored, and
			// the subfolder's file is recorded with the subfolder in its path.
			jfhist.getAllMediaFiles(model);
			// the importer works in a thread of its own
			for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Thread-")) t.join();
		}
		// The three rows are old.mpg plus the imported new.avi and sub/deep.mov.
		assertEquals(3, model.getRowCount());
		String lines = lines();
		assertEquals(3, lines.split("\n").length);
		assertTrue(lines.contains("new.avi|" + loc + "\n"));
		assertTrue(lines.contains("deep.mov|" + loc + "sub" + File.separator + "\n"));
	}
}
