package com.obvovik.filesplitter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvovik.TestFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;

public class SplitTest {

	private File dir;

	@Before
	public void setUp() throws Exception {
		dir = TestFiles.folder("split");
	}

	@Test
	public void mpgtxSplitsIntoNumberedParts() throws Exception {
		File movie = TestFiles.clip(dir, "movie.mpg", "-c:v", "mpeg1video", "-c:a", "mp2");
		String base = new File(dir, "part").getPath();
		// Parts are named base-1.mpg to base-3.mpg, and no fourth is made.
		assertTrue(new MPGFileSplitter(movie.getPath(), base, new Integer(3)).splitFile());
		for (int i = 1; i <= 3; i++) assertTrue(new File(base + "-" + i + ".mpg").exists());
		assertFalse(new File(base + "-4.mpg").exists());

		// Each call uses its own base name, so parts left by an earlier call cannot make a check
		// pass.
		assertFalse(new MPGFileSplitter(new File(dir, "gone.mpg").getPath(), base + "2", new Integer(3)).splitFile());
		// mpgtx refuses a file that is not MPEG
		File text = new File(dir, "text.mpg");
		Files.write(text.toPath(), "not a movie".getBytes());
		assertFalse(new MPGFileSplitter(text.getPath(), base + "3", new Integer(3)).splitFile());
	}

	/** Splits a file of the given size, checks the number of parts and that joined they give the file back. */
	private void splitAndJoin(int size, int mode, String number, int parts) throws Exception {
		byte[] data = new byte[size];
		// Seeding by size gives each size its own repeatable data.
		new Random(size).nextBytes(data);
		File file = new File(dir, "data" + size + ".bin");
		Files.write(file.toPath(), data);
		String base = new File(dir, "piece" + size + ".bin").getPath();

		assertTrue(new FileSplitter(file.getPath(), base, mode, number).splitFile());
		ByteArrayOutputStream joined = new ByteArrayOutputStream();
		// Parts take the index, from 0, before the extension. For size 1000 they are
		// piece10000.bin, piece10001.bin and piece10002.bin.
		for (int i = 0; i < parts; i++) joined.write(Files.readAllBytes(new File(dir, "piece" + size + i + ".bin").toPath()));
		// No part may exist past the expected count.
		assertFalse(new File(dir, "piece" + size + parts + ".bin").exists());
		assertArrayEquals(data, joined.toByteArray());
	}

	@Test
	public void partsJoinedGiveTheFileBack() throws Exception {
		splitAndJoin(1000, 102, "3", 3);
		// again into the same names: the old parts are replaced
		splitAndJoin(1000, 102, "3", 3);
		// parts over 3.3 MB are written in floppy-sized sections
		splitAndJoin(10000001, 102, "2", 2);
		// one part per floppy size (1,300,000 bytes) plus one
		splitAndJoin(3000000, 101, null, 3);
	}
}
