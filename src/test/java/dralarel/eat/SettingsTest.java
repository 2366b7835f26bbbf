/*
 * Checks that settings survive a save and a fresh load. Each test points the "ikeat.home" property
 * at a new temporary folder, and each new IKeatApp built afterwards reads whatever settings file
 * it finds there. The first test sets static menu, course and help fields plus instance flags,
 * saves them, clears the statics, and checks that a second IKeatApp restores them. The second test
 * writes hand-made files in four older layouts and checks that the same fields come back.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** The settings file: written and read back, and the files of older versions. */
public class SettingsTest {

	private File home;

	/**
	 * Runs before each test and again for every case in olderVersionsAreRead, so each read starts
	 * from an empty folder and fresh help texts.
	 */
	@Before
	public void emptyHome() throws Exception {
		home = Files.createTempDirectory("ikeat").toFile();
		System.setProperty("ikeat.home", home.getPath());
		AppRegistry.helpTexts = new HelpTexts();
	}

	/**
	 * Sorting makes the comparison independent of the order hiddenIds returns; clearing flags 75
	 * then 61 still gives {61, 75}.
	 */
	private static int[] hidden() {
		int[] ids = AppRegistry.helpTexts.hiddenIds();
		Arrays.sort(ids);
		return ids;
	}

	@Test
	public void settingsAreReadBackAsWritten() throws Exception {
		IKeatApp app = new IKeatApp(true);
		assertFalse(app.hasSettings());
		// Outer spaces, the § separator and a backslash check that the file keeps these characters
		// rather than trimming or splitting on them.
		Menu.names = new String[] {"Breakfast", " Tea § cake ", "Din\\ner"};
		Menu.ids = new int[] {0, 3, 6};
		Dish.courseNames = new String[] {"Soup", "Main"};
		app.showHints = false;
		app.autoSync = true;
		app.shopConnected = true;
		app.syncSource = 1;
		app.syncFolder = new File(home, "sync folder").getPath();
		app.lastSync = 1234567890123L;
		AppRegistry.helpTexts.setFlag(75, false);
		AppRegistry.helpTexts.setFlag(61, false);
		app.saveSettings();

		// Clearing the statics and help texts means the values checked below can only have come
		// from the file.
		Menu.names = null;
		Menu.ids = null;
		Dish.courseNames = null;
		AppRegistry.helpTexts = new HelpTexts();
		IKeatApp back = new IKeatApp(true);
		assertTrue(back.hasSettings());
		assertArrayEquals(new String[] {"Breakfast", " Tea § cake ", "Din\\ner"}, Menu.names);
		assertArrayEquals(new int[] {0, 3, 6}, Menu.ids);
		assertArrayEquals(new String[] {"Soup", "Main"}, Dish.courseNames);
		assertFalse(back.showHints);
		assertTrue(back.autoSync);
		assertTrue(back.shopConnected);
		assertEquals(1, back.syncSource);
		assertEquals(app.syncFolder, back.syncFolder);
		assertEquals(1234567890123L, back.lastSync);
		assertArrayEquals(new int[] {61, 75}, hidden());
	}

	@Test
	public void olderVersionsAreRead() throws Exception {
		// {file text, expected flags show hints / auto sync / shop app, hidden help ids}
		String[][] cases = {
				{"1 § 1 § Lunch § 1 § 2 § 1 § Main §\nfalse § false § true § true § -1 §\n", "false false true", ""},
				{"2 § 1 § Lunch § 1 § 2 § 1 § Main §\ntrue § true § false § false § false § false § 12 § -1 §\n",
						"true true false", "12"},
				{"3 § 2 § Lunch § Tea § 2 § 2 § 4 § 1 § Main §\n7 § false § true § false § false § false § false § true § 61 § 75 § -1 §\n",
						"false true false", "61,75"},
				{"3 § 2 § Lunch § Tea § 2 § 2 § 4 § 1 § Main §\n3 § true § true § true § -1 §\n1 § false § 40 § -1 § 0 §  § 0\n",
						"false true true", "40"}};
		for (String[] c : cases) {
			emptyHome();
			// The path is taken from a throwaway IKeatApp on the empty home; its folder may not
			// exist yet, hence mkdirs.
			File f = new IKeatApp(true).settingsFile();
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), c[0].getBytes("UTF-8"));
			IKeatApp app = new IKeatApp(true);
			assertTrue(app.hasSettings());
			assertEquals("Lunch", Menu.names[0]);
			assertEquals(2, Menu.ids[0]);
			assertArrayEquals(new String[] {"Main"}, Dish.courseNames);
			assertEquals(c[0], c[1], app.showHints + " " + app.autoSync + " " + app.shopConnected);
			// Arrays.toString gives "[61, 75]", and stripping brackets and spaces leaves "61,75";
			// an empty array becomes "". The file text serves as the failure message.
			assertEquals(c[0], c[2], Arrays.toString(hidden()).replaceAll("[\\[\\] ]", ""));
		}
		// Menu.ids now holds the values read from the last case.
		assertArrayEquals(new int[] {2, 4}, Menu.ids);
	}
}
