package com.obvovik;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Helpers for the tests, which run in a folder of their own (target/test-run): they clear the
 * program's data files there, make media files with ffmpeg, and read what the stand-ins record.
 */
public class TestFiles {

	/**
	 * These are data files the program keeps in the working folder. Deleting them before each test
	 * keeps state from carrying over.
	 */
	private static final String[] DATA = {"jf.dat", "jfs.dat", "jfgo.dat", "jfhist.dat", "jf.err", "usersettings.properties",
		"player.dat", "noplayer.dat", "open.log", "platform.properties"};

	/** Clears the program's data files and copies in the shipped platform.properties, beside a link to stubs/. */
	public static void fresh() throws Exception {
		for (String name : DATA) new File(name).delete();
		Path root = Paths.get(System.getProperty("project.root"));
		// Files.copy fails if the target exists, so platform.properties must be deleted above
		// first.
		Files.copy(root.resolve("platform.properties"), Paths.get("platform.properties"));
		// createSymbolicLink fails if the link already exists, so it is made only once.
		if (!Files.exists(Paths.get("stubs"))) Files.createSymbolicLink(Paths.get("stubs"), root.resolve("stubs"));
	}

	/** A new, empty folder under the current one. */
	public static File folder(String name) throws Exception {
		File dir = new File(name).getAbsoluteFile();
		// rm -rf also clears subfolders left by an earlier run, which File.delete() cannot remove.
		run("rm", "-rf", dir.getPath());
		dir.mkdirs();
		return dir;
	}

	public static String run(String... command) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		// All output is read before waiting, so a full pipe cannot stall the process. The output
		// becomes the assertion message on a nonzero exit.
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	/** A one-second clip with sound, made by ffmpeg with the given codec options. */
	public static File clip(File dir, String name, String... codecs) throws Exception {
		File f = new File(dir, name);
		// -nostdin keeps ffmpeg from waiting on input. -y overwrites an existing clip.
		String[] head = {"ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=25",
			"-f", "lavfi", "-i", "sine=duration=1"};
		// One extra slot holds the output path, which ffmpeg takes last.
		String[] command = new String[head.length + codecs.length + 1];
		System.arraycopy(head, 0, command, 0, head.length);
		System.arraycopy(codecs, 0, command, head.length, codecs.length);
		command[command.length - 1] = f.getPath();
		run(command);
		return f;
	}

	public static double duration(File f) throws Exception {
		return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", f.getPath()).trim());
	}

	/** What the stand-ins in stubs/ were asked to open, waiting a little for them to write it. */
	public static String openLog() throws Exception {
		Path log = Paths.get("open.log");
		// Waits up to 100 × 100 ms = 10 s for the log to appear, then 200 ms more for the writes
		// to finish. If no log appears, the result is empty.
		for (int i = 0; i < 100 && !Files.exists(log); i++) Thread.sleep(100);
		Thread.sleep(200);
		return Files.exists(log) ? new String(Files.readAllBytes(log)) : "";
	}
}
