/*
 * Drives the application's user interface through the SessionTestBase helpers to check four
 * features: synchronisation through a shared folder, backup, restore and import from a text file.
 * Each test opens menu items, fills dialogs on the event dispatch thread and presses buttons in
 * the order the dialogs appear. It then asserts on dialog texts built with GeneralStrings.format
 * and on dish data. The sync tests switch between two home folders with startSession so both sites
 * share one sync folder, and each session must call setSyncFolder before it calls sync.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

import dralarel.basics.Dialog;
import dralarel.basics.Link;
import dralarel.general.GeneralStrings;
import dralarel.general.SyncSettingsWindow;

/** Synchronisation (92) through the sync folder, backup (93) and restore (94), import from a file (40). */
public class SyncBackupTest extends SessionTestBase {

	/**
	 * Puts the path into the first text field of the settings window and saves it, doing both on
	 * the event dispatch thread because Swing components must only be touched there.
	 */
	private void setSyncFolder(File sync) throws Exception {
		fileMenu("Synchronisation settings");
		SyncSettingsWindow w = window(SyncSettingsWindow.class);
		onEdt(() -> {
			find(w.getContentPane(), JTextField.class, null).setText(sync.getPath());
			find(w.getContentPane(), JButton.class, "Save").doClick();
		});
	}

	/**
	 * Expects the done message as the first dialog, so a sync that raises a conflict question
	 * fails this assertion.
	 */
	private void sync(File sync) throws Exception {
		fileMenu("Synchronise");
		assertEquals(GeneralStrings.format(GeneralStrings.syncDoneMessage, sync.getPath()), openDialog().getText(0));
		press("OK");
	}

	@Test
	public void syncMergesTwoFoldersAndAsksOnConflict() throws Exception {
		// siteA is the current home, so the session the test starts in is site A.
		File siteA = home, siteB = newFolder(), sync = newFolder();
		Dish soup = newDish("Soup");
		newDish("Stew");
		command(47, null, new Object[] {soup, new Link()});
		press("OK");
		setSyncFolder(sync);
		sync(sync);
		// After the first sync the sync folder holds a copy of the local data file under the same
		// name.
		assertTrue(new File(sync, AppRegistry.settings.dataFile().getName()).exists());

		// B takes the data from the sync folder, changes a dish and adds one
		startSession(siteB);
		setSyncFolder(sync);
		sync(sync);
		// After taking the sync folder's data, site B holds exactly one attribute.
		assertEquals(1, AppRegistry.attributeStore.size());
		setNotes(dish("Soup"), "from B");
		newDish("Salad");
		sync(sync);

		// A changes another dish: the changes of both come together without a question
		startSession(siteA);
		setNotes(dish("Stew"), "from A");
		sync(sync);
		assertEquals("from B", dish("Soup").notes);
		assertEquals("from A", dish("Stew").notes);
		assertNotNull(dish("Salad"));
		// Merging both sites' changes does not duplicate the attribute.
		assertEquals(1, AppRegistry.attributeStore.size());

		// both change the same dish: the user is asked and takes the other site's change
		setNotes(dish("Soup"), "A wins");
		// A's change must reach the sync folder before B changes Soup, so that B's sync finds two
		// differing changes.
		sync(sync);
		startSession(siteB);
		setNotes(dish("Soup"), "B loses");
		fileMenu("Synchronise");
		assertTrue(openDialog().getText(0).contains("Soup"));
		// Apply takes the sync folder's value, as the later "A wins" assertion shows.
		press("Apply");
		assertEquals(GeneralStrings.format(GeneralStrings.syncDoneMessage, sync.getPath()), openDialog().getText(0));
		press("OK");
		assertEquals("A wins", dish("Soup").notes);
		assertEquals("from A", dish("Stew").notes);
	}

	/** The checks after a merge drop values whose definition is gone and still count that dish's recipes. */
	@Test
	public void syncChecksDropValuesAndCountRecipes() throws Exception {
		File sync = newFolder();
		Dish soup = newDish("Soup");
		newRecipe(soup, "Broth");
		command(12, null, null);
		Dialog definition = openDialog();
		onEdt(() -> definition.setText(0, "Spicy"));
		press("OK");
		command(70, null, soup);
		press("OK");
		// deleted at another site, as a merge leaves it
		Dish.attributeGroup.delete(Dish.attributeGroup.getByKey(1, "Spicy"));
		setSyncFolder(sync);
		sync(sync);

		// The merge checks report Soup, and OK lets them drop the orphaned value.
		fileMenu("Synchronise");
		assertTrue(openDialog().getText(0).contains("Soup"));
		press("OK");
		assertEquals("the recipe still counts as used", GeneralStrings.format(GeneralStrings.syncDoneMessage, sync.getPath()), openDialog().getText(0));
		press("OK");
		assertTrue(dish("Soup").items.isEmpty());
	}

	@Test
	public void backupThenRestoreAfterConfirmation() throws Exception {
		String archive = AppRegistry.settings.archiveFile().getPath();
		Dish soup = newDish("Soup");
		setNotes(soup, "before");
		fileMenu("Backup");
		// Field 1 of the backup dialog holds the archive path by default.
		assertEquals(archive, openDialog().getText(1));
		press("OK");
		assertEquals(GeneralStrings.format(GeneralStrings.backupDoneMessage, archive), openDialog().getText(0));
		press("OK");
		fileMenu("Backup");
		Dialog full = openDialog();
		// On Linux every write to /dev/full fails, so the backup must report a file error; only
		// the message prefix is compared because its second argument is the error detail.
		onEdt(() -> full.setText(1, "/dev/full"));
		press("OK");
		assertTrue("a failed write is reported", openDialog().getText(0).startsWith(GeneralStrings.format(GeneralStrings.fileErrorMessage, "/dev/full", "")));
		press("OK");
		newDish("Stew");
		setNotes(soup, "after");

		// cancelled at the question: nothing changes
		fileMenu("Restore");
		// OK keeps the default archive path in the file dialog, and then the confirmation question
		// follows.
		press("OK");
		assertEquals(GeneralStrings.format(GeneralStrings.restoreQuestion, archive), openDialog().getText(0));
		press("Cancel");
		assertNotNull(dish("Stew"));

		// a file that cannot be read leaves the data as they are
		String missing = new File(home, "missing.txt").getPath();
		fileMenu("Restore");
		Dialog od1 = openDialog();
		onEdt(() -> od1.setText(1, missing));
		press("OK");
		// Confirming leads to a read of the missing file, which must fail without touching the
		// data.
		press("Yes");
		assertTrue(openDialog().getText(0).startsWith(GeneralStrings.format(GeneralStrings.fileErrorMessage, missing, "")));
		press("OK");
		assertNotNull(dish("Stew"));
		assertEquals("after", dish("Soup").notes);

		fileMenu("Restore");
		press("OK");
		press("Yes");
		assertEquals(GeneralStrings.format(GeneralStrings.restoreDoneMessage, archive), openDialog().getText(0));
		press("OK");
		// The restore replaces all data: Stew was added after the backup and is gone, and Soup's
		// notes are back to "before".
		assertNull(dish("Stew"));
		assertEquals("before", dish("Soup").notes);
	}

	@Test
	public void importFromFileAddsDishes() throws Exception {
		File f = new File(home, "dishes.txt");
		// Dish lines sit between the *!DISH and *!ENDE markers, with fields separated by
		// semicolons: name, meal, course and a Yes/No flag.
		Files.writeString(f.toPath(), "*!DISH\nPea soup; Lunch; Main course; No\nTrifle; Dinner; Dessert; Yes\n*!ENDE\n");
		fileMenu("Import");
		chooseFile(f);
		Dish soup = dish("Pea soup");
		assertEquals(2, soup.mealIndex);
		assertEquals(2, soup.courseIndex);
		assertFalse(soup.isFlagged);
		Dish trifle = dish("Trifle");
		assertEquals(5, trifle.mealIndex);
		assertTrue(trifle.isFlagged);
		// The import log is found as a visible JFrame whose title names the imported file.
		boolean logShown = false;
		for (java.awt.Window w : java.awt.Window.getWindows())
			logShown |= w instanceof JFrame && w.isVisible() && ((JFrame) w).getTitle().equals("Import from file " + f.getName());
		assertTrue(logShown);
	}
}
