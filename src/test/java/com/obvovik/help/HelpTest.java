/*
 * HelpDisplayFactory chooses a help display from the properties PlayerConfig reads from
 * platform.properties. Each test opens help or the registration page and reads what was recorded
 * in open.log. On Windows the address goes through rundll32's url.dll handler. Elsewhere, or with
 * no platform file, the bare address is recorded.
 */
package com.obvovik.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvovik.TestFiles;
import com.obvovik.movieplayer.PlayerConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;

/** Help and the registration page, as AppShell opens them. */
public class HelpTest {

	@Before
	public void setUp() throws Exception {
		TestFiles.fresh();
	}

	@Test
	public void onWindowsHelpOpensTheHelpAddressThroughRundll32() throws Exception {
		// Append mode keeps the shipped properties and adds OS=Win, a help address and an empty
		// registration address.
		FileOutputStream fout = new FileOutputStream("platform.properties", true);
		fout.write("\nOS=Win\nhelplocation=http://help.example/faq.html\nregistrationlocation=\n".getBytes());
		fout.close();
		PlayerConfig config = new PlayerConfig(400, 400);

		HelpDisplay hd = HelpDisplayFactory.getInstance(config.getProps());
		hd.showHelp(config.getProps());
		assertEquals("url.dll,FileProtocolHandler http://help.example/faq.html\n", TestFiles.openLog());
		// an empty address gives the default one
		hd.showRegistrationPage(config.getProps());
		// openLog returns the whole log, so only its ending is checked for the second entry. The
		// empty registrationlocation falls back to the default page.
		assertTrue(TestFiles.openLog().endsWith("\nurl.dll,FileProtocolHandler http://www.splitjoin.example/register.html\n"));
	}

	@Test
	public void elsewhereTheAddressesGoToOpen() throws Exception {
		PlayerConfig config = new PlayerConfig(400, 400);
		HelpDisplay hd = HelpDisplayFactory.getInstance(config.getProps());
		hd.showHelp(config.getProps());
		// Waits for the first entry, so both lines are present, in order, by the next read.
		TestFiles.openLog();
		hd.showRegistrationPage(config.getProps());
		assertEquals("http://www.splitjoin.example/faq.html\nhttp://www.splitjoin.example/register.html\n", TestFiles.openLog());
	}

	@Test
	public void withNoPlatformFileTheSystemChoosesAndHelpOpens() throws Exception {
		new File("platform.properties").delete();
		PlayerConfig config = new PlayerConfig(400, 400);
		HelpDisplayFactory.getInstance(config.getProps()).showHelp(config.getProps());
		assertEquals("http://www.splitjoin.example/faq.html\n", TestFiles.openLog());
	}
}
