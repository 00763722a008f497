/*
 * Builds a JMFMoviePlayer on a Motion-JPEG QuickTime clip without sound and waits up to 20 s for
 * its window to hold two components, the first a JMF video component.
 */
package com.obvovik.movieplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvovik.TestFiles;

import java.awt.Container;
import java.io.File;

import org.junit.Test;

public class JMFMoviePlayerTest {

	@Test
	public void theRealizedPlayerShowsItsVideoInTheWindow() throws Exception {
		File dir = TestFiles.folder("jmf");
		File movie = TestFiles.clip(dir, "movie.mov", "-c:v", "mjpeg", "-an");
		// The player is realized asynchronously, so the components are polled for rather than read
		// at once.
		JMFMoviePlayer window = new JMFMoviePlayer(new PlayerConfig(300, 300, movie.getPath()));
		Container c = window.getContentPane();
		// the video, then JMF's control panel, whose addNotify throws on this Java
		for (int i = 0; i < 200 && c.getComponentCount() < 2; i++) Thread.sleep(100);
		assertEquals(2, c.getComponentCount());
		assertTrue(c.getComponent(0).getClass().getName().startsWith("com.sun.media"));
		window.dispose();
	}
}
