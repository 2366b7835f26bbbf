/*
 * Drives the application start on the event thread. launch builds fresh help texts and settings,
 * then runs Launcher, whose result tells whether the app started at once or first opened the setup
 * dialogs. The tests answer those dialogs with openDialog and press. They then check the menu and
 * course statics, the settings and data files, the demo notice and the main window. The two launch
 * tests use a new home folder, so no settings file exists at first; the restart test saves and
 * starts a session again on the same home.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.awt.Component;
import java.io.File;

import javax.swing.JMenu;

import org.junit.Test;

import dralarel.basics.ActionHandler;
import dralarel.basics.Dialog;
import dralarel.basics.Link;
import dralarel.basics.MessageBox;
import dralarel.general.AppSession;
import dralarel.general.GeneralStrings;

/** First-run setup, the start (demo notice, main window, File menu) and data kept across a restart. */
public class StartupTest extends SessionTestBase {

	/**
	 * Returns false when setup dialogs were left open for the test to answer and true when the app
	 * started directly, as the two launches below show. The one-element array carries the result
	 * out of the lambda.
	 */
	private boolean launch() throws Exception {
		boolean[] launched = new boolean[1];
		onEdt(() -> {
			AppRegistry.helpTexts = new HelpTexts();
			AppRegistry.settings = new IKeatApp(true);
			launched[0] = new Launcher(AppRegistry.settings, frame).launch(new ButtonListener(new IKeatStart(), frame));
		});
		return launched[0];
	}

	@Test
	public void firstRunSetupStartsTheAppWithThePreset() throws Exception {
		stopSaving();
		File dir = newFolder();
		System.setProperty("ikeat.home", dir.getPath());
		// Clearing the statics ensures the names checked later come from setup, not from an
		// earlier test.
		Menu.names = null;
		Dish.courseNames = null;
		assertFalse(launch());
		assertEquals(1, openDialog().getInt(1));	// the UK preset is offered first
		press("Next");
		Dialog meals = openDialog();
		onEdt(() -> {
			// Empties fields 1 to 7 of the meals dialog, so no meal is named at all.
			for (int i = 1; i < 8; i++)
				meals.setText(i, "");
		});
		press("Next");
		// no meal named: the same dialog asks again
		assertSame(meals, openDialog());
		// The hint is written into text 0 of the same dialog rather than into a new one.
		assertEquals(EatStrings.text(EatStrings.mealRequiredHintMessage), meals.getText(0));
		onEdt(() -> {
			// Field 1 and field 6 come out as meal ids 0 and 5, so a meal keeps its slot even with
			// empty fields between.
			meals.setText(1, "Early");
			meals.setText(6, "Late");
		});
		press("Next");
		Dialog courses = openDialog();
		onEdt(() -> courses.setText(2, "Fish"));
		press("Done");
		onEdt(() -> {
		});	// the demo notice is queued by the start

		assertArrayEquals(new String[] {"Early", "Late"}, Menu.names);
		assertArrayEquals(new int[] {0, 5}, Menu.ids);
		assertEquals("Fish", Dish.courseNames[1]);
		assertTrue(AppRegistry.settings.settingsFile().exists());
		// Besides the started flag, the preset's dishes must be in the dish store and the data
		// file must be written.
		assertTrue(Launcher.started);
		assertNotNull(AppRegistry.dishStore.getByKey(1, "Full English breakfast"));
		assertTrue(AppRegistry.settings.dataFile().exists());

		// the demo notice
		assertTrue(AppRegistry.settings.isDemo());
		Dialog demo = openDialog();
		assertTrue(demo instanceof MessageBox);
		assertTrue(demo.getTitle().startsWith(GeneralStrings.text(GeneralStrings.demoTitle)));
		assertTrue(demo.getText(0).startsWith(GeneralStrings.text(GeneralStrings.demoNoticeMessage)));
		press("OK");

		// the main window with its four panels and the File menu
		MainWindow main = window(MainWindow.class);
		assertNotNull(main);
		for (Component p : new Component[] {main.calendarPanel, main.dishListPanel, main.dayMenuPanel, main.dishPanel})
			assertTrue(p.isShowing());
		JMenu file = main.getJMenuBar().getMenu(0);
		assertEquals(GeneralStrings.localize("File", "Datei"), file.getText());

		// a second launch finds the settings and starts at once
		stopSaving();
		Menu.names = null;
		// Now that the settings file exists, launch returns true without any dialog and reads the
		// saved names back into the cleared statics.
		assertTrue(launch());
		assertArrayEquals(new String[] {"Early", "Late"}, Menu.names);
		assertEquals("Fish", Dish.courseNames[1]);
	}

	@Test
	public void cancelledSetupStartsWithDefaultNames() throws Exception {
		File dir = newFolder();
		System.setProperty("ikeat.home", dir.getPath());
		Menu.names = null;
		Dish.courseNames = null;
		// The 9 only shows whether the handler ran; Cancel must overwrite it with -1.
		int[] outcome = {9};
		onEdt(() -> {
			AppRegistry.settings = new IKeatApp(true);
			new Launcher(AppRegistry.settings, frame).launch(new ActionHandler() {
				@Override
				public void onAction(int action) {
					outcome[0] = action;
				}
			});
		});
		// Cancelling the first setup dialog keeps default names for three meals and four courses
		// and writes no settings file.
		press("Cancel");
		assertEquals(-1, outcome[0]);
		assertEquals(3, Menu.names.length);
		assertArrayEquals(new int[] {0, 2, 5}, Menu.ids);
		assertEquals(4, Dish.courseNames.length);
		assertFalse(AppRegistry.settings.settingsFile().exists());
	}

	@Test
	public void dataKeptAcrossRestart() throws Exception {
		Dish soup = newDish("Pea soup");
		Link today = new Link();
		command(47, null, new Object[] {soup, today});
		press("OK");
		((AppSession) AppRegistry.dialogs).saveAll();

		// The restart reads what saveAll wrote into the same home folder.
		startSession(home);
		Dish again = (Dish) AppRegistry.dishStore.getByKey(1, "Pea soup");
		assertNotNull(again);
		Menu menu = (Menu) AppRegistry.attributeStore.getByKey(1, today);
		assertNotNull(menu);
		// The menu holds the very Dish object found in the restarted store, so its reference was
		// resolved to that record.
		assertSame(again, menu.sections.elementAt(0).dishes.elementAt(0));
	}
}
