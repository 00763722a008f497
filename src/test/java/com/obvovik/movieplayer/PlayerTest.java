/*
 * Playing on Windows through MoviePlayerFactory: with OS=Win, a player path in player.dat is used.
 * With no player.dat, backupmediaplayer from platform.properties is used. Both are checked by the
 * movie path recorded in open.log.
 */
package com.obvovik.movieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvovik.TestFiles;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** Play on Windows, as AppShell starts it through MoviePlayerFactory (the other systems: AppShellTest). */
public class PlayerTest {

	@Test
	public void onWindowsTheChosenPlayerPlays() throws Exception {
		TestFiles.fresh();
		FileOutputStream fout = new FileOutputStream("platform.properties", true);
		fout.write("\nOS=Win\n".getBytes());
		fout.close();
		// what Settings > Set Movie Player writes
		fout = new FileOutputStream("player.dat");
		// player.dat holds the path of the program that plays movies.
		fout.write(new File(System.getProperty("project.root"), "stubs/open").getPath().getBytes());
		fout.close();

		File movie = new File("movie.mpg").getAbsoluteFile();
		PlayerConfig config = new PlayerConfig(400, 400);
		config.setFile(movie);
		MoviePlayer mp = MoviePlayerFactory.getInstance(config);
		// OS=Win makes the factory return a WinMoviePlayer.
		assertTrue(mp instanceof WinMoviePlayer);
		mp.createPlayer();
		assertEquals(movie.getPath() + "\n", TestFiles.openLog());
	}

	@Test
	public void withNoDefaultPlayerSetTheBackupPlayerPlays() throws Exception {
		TestFiles.fresh();
		// The platform file is overwritten, not appended to, and no player.dat exists, so only
		// backupmediaplayer names a player.
		FileOutputStream fout = new FileOutputStream("platform.properties");
		fout.write("OS=Win\nbackupmediaplayer=stubs/open\n".getBytes());
		fout.close();

		File movie = new File("movie.mpg").getAbsoluteFile();
		PlayerConfig config = new PlayerConfig(400, 400);
		config.setFile(movie);
		MoviePlayerFactory.getInstance(config).createPlayer();
		assertEquals(movie.getPath() + "\n", TestFiles.openLog());
	}
}
