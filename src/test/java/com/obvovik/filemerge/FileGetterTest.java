/*
 * Checks that FileGetter copies the bytes behind a file URL into the tmp folder, and that a URL
 * without a scheme gives null with an explanation from getError.
 */
package com.obvovik.filemerge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

public class FileGetterTest {

	@Test
	public void copiesTheFileAtAUrlIntoTmp() throws Exception {
		byte[] data = new byte[1000];
		// A fixed seed gives the same 1000 bytes on every run.
		new Random(7).nextBytes(data);
		File source = new File("source.bin").getAbsoluteFile();
		Files.write(source.toPath(), data);

		File copy = new FileGetter(source.toURI().toString()).getFile();
		assertEquals(new File("tmp").getCanonicalFile(), copy.getParentFile().getCanonicalFile());
		// Only the end of the name is checked, so the copy may carry a prefix.
		assertTrue(copy.getName().endsWith("source.bin"));
		assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void aMalformedUrlGivesNullAndSaysWhy() {
		FileGetter getter = new FileGetter("no scheme here");
		assertNull(getter.getFile());
		assertTrue(getter.getError().startsWith("The url provided is not constructed properly."));
	}
}
