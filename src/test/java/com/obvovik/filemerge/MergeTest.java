/*
 * Merges built through MergeFactory.getInstance, which chooses the merger class from the file
 * extension and the force flag. Each test works in a fresh folder of clips made by ffmpeg. It
 * checks the chosen class and the merge result, and then either the exact bytes of the output or
 * its length as measured by ffprobe.
 */
package com.obvovik.filemerge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvovik.TestFiles;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Before;
import org.junit.Test;

/** Merges as AppShell starts them, through MergeFactory. */
public class MergeTest {

	/**
	 * Recreated empty by setUp before each test.
	 */
	private File dir;

	@Before
	public void setUp() throws Exception {
		TestFiles.fresh();
		dir = TestFiles.folder("merge");
	}

	private Vector files(File... f) {
		Vector v = new Vector();
		for (int i = 0; i < f.length; i++) v.addElement(f[i]);
		return v;
	}


	/** Joins two clips made with the codecs through the factory's choice, which must be of the expected class. */
	private void joinClips(Class expected, boolean force, String first, String ext, String... codecs) throws Exception {
		File a = TestFiles.clip(dir, first + "." + ext, codecs);
		File b = TestFiles.clip(dir, "b." + ext, codecs);
		File out = new File(dir, "out." + ext);
		// The force flag is passed as the mode; with true, .mpg files go to MPEGMerge instead of
		// FileMerge.
		MergeIF fm = MergeFactory.getInstance(files(a, b), out.getPath(), force);
		assertEquals(expected, fm.getClass());
		assertEquals(MergeIF.SUCCESS, fm.merge());
		// The two one-second clips should give about two seconds of output; 0.25 s of slack allows
		// for stream-copy joins not summing exactly.
		assertEquals(TestFiles.duration(a) + TestFiles.duration(b), TestFiles.duration(out), 0.25);
	}

	@Test
	public void standardModeAppendsTheFilesByteForByte() throws Exception {
		File a = TestFiles.clip(dir, "a.mpg", "-c:v", "mpeg1video", "-c:a", "mp2");
		File b = TestFiles.clip(dir, "b.mpg", "-c:v", "mpeg1video", "-c:a", "mp2");
		File out = new File(dir, "out.mpg");
		MergeIF fm = MergeFactory.getInstance(files(a, b), out.getPath(), false);
		// Standard mode for .mpg concatenates raw bytes, so the output must equal a followed by b
		// exactly.
		assertTrue(fm instanceof FileMerge);
		assertEquals(MergeIF.SUCCESS, fm.merge());
		ByteArrayOutputStream both = new ByteArrayOutputStream();
		both.write(Files.readAllBytes(a.toPath()));
		both.write(Files.readAllBytes(b.toPath()));
		assertArrayEquals(both.toByteArray(), Files.readAllBytes(out.toPath()));
	}

	@Test
	public void forceModeJoinsWithMpgtx() throws Exception {
		joinClips(MPEGMerge.class, true, "a", "mpg", "-c:v", "mpeg1video", "-c:a", "mp2");
	}

	@Test
	public void wmvJoinsWithWmvjoin() throws Exception {
		joinClips(WindowsMerge.class, true, "a", "wmv", "-c:v", "wmv2", "-c:a", "wmav2");
	}

	@Test
	public void aviJoinsWithMencoderAndAMissingInputIsAnError() throws Exception {
		// The space in "a 1" checks that a path reaches mencoder as one argument.
		joinClips(MultiMerge.class, false, "a 1", "avi", "-c:v", "mpeg4", "-c:a", "libmp3lame");
		File none = new File(dir, "none.avi");
		// With only a missing input, the merge returns ERROR and leaves no output file.
		assertEquals(MergeIF.ERROR, MergeFactory.getInstance(files(new File(dir, "gone.avi")), none.getPath(), false).merge());
		assertFalse(none.exists());
		// mencoder stops at the missing file, leaving what it wrote of the first
		assertEquals(MergeIF.ERROR, MergeFactory.getInstance(files(new File(dir, "a 1.avi"), new File(dir, "gone.avi")), none.getPath(), false).merge());
		// RealMedia's .ram, the last of the types, is MultiMerge's too
		assertEquals(MultiMerge.class, MergeFactory.getInstance(files(new File(dir, "a.ram")), none.getPath(), false).getClass());
	}

	/** Answers OK, from another thread as the user does, to the next dialog that shows. */
	private void answerOk() {
		// Polls every 100 ms, up to 100 times, for a showing JDialog. It sets OK_OPTION on the
		// JOptionPane at that dialog's content pane index 0, which closes the dialog with OK.
		new Thread(() -> {
			for (int i = 0; i < 100; i++) {
				Window[] windows = Window.getWindows();
				for (int j = 0; j < windows.length; j++) if (windows[j] instanceof JDialog && windows[j].isShowing()) {
					((JOptionPane)((JDialog)windows[j]).getContentPane().getComponent(0)).setValue(JOptionPane.OK_OPTION);
					return;
				}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		}).start();
	}

	@Test
	public void removingTheSpacesFromANameOverwritesNoOtherFile() throws Exception {
		File spaced = TestFiles.clip(dir, "a b.mpg", "-c:v", "mpeg1video", "-c:a", "mp2");
		File other = new File(dir, "ab.mpg");
		Files.write(other.toPath(), "another file".getBytes());
		answerOk();
		// A forced merge of a name containing a space, with ab.mpg already present, answered OK,
		// must give ERROR while both ab.mpg and the source file survive.
		assertEquals(MergeIF.ERROR, MergeFactory.getInstance(files(spaced), new File(dir, "out.mpg").getPath(), true).merge());
		assertEquals("another file", new String(Files.readAllBytes(other.toPath())));
		assertTrue(spaced.exists());
	}

	@Test
	public void mainsJoinSixFilesIntoOut6() throws Exception {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		for (int i = 1; i <= 6; i++) {
			byte[] part = ("part " + i + "\n").getBytes();
			// Six small files, 1.mpg to 6.mpg, are written in the current folder; main must join
			// them in that order into out6.mpg.
			Files.write(new File(i + ".mpg").toPath(), part);
			all.write(part);
		}
		FileMerge.main(null);
		assertArrayEquals(all.toByteArray(), Files.readAllBytes(new File("out6.mpg").toPath()));
	}
}
