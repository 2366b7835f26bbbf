/*
 * Drives the options command 28 through its follow-up dialogs for meal and course names, then
 * rebuilds IKeatApp from the data folder to show that the choices were written. It also covers the
 * help text shown before command 28 while hints are on, and how its do-not-show-again check is
 * kept across a reload and brought back. Finally, it opens the help window from the File menu and
 * closes it through its own label.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.Test;

import dralarel.basics.ActionButton;
import dralarel.basics.Dialog;
import dralarel.general.GeneralStrings;

/** Options (28), meal names (42), course names (43), help texts and the help window. */
public class OptionsHelpTest extends SessionTestBase {

	@Test
	public void optionsContinueToMealAndCourseNames() throws Exception {
		// The help text of 42 starts switched off, so the later non-null check proves that
		// choosing to show all hints resets it.
		AppRegistry.helpTexts.setFlag(42, false);
		fileMenu("Options");
		assertEquals(EatStrings.text(EatStrings.optionsLabel), openDialog().getTitle());
		choose(0, 1);	// sync source: Dropbox
		Dialog od1 = openDialog();
		onEdt(() -> od1.setCheck(2, true));
		choose(1, 1);	// hints: all (reset)
		press("Continue");
		assertEquals(1, AppRegistry.settings.syncSource);
		assertTrue(AppRegistry.settings.autoSync);
		assertTrue(AppRegistry.settings.showHints);
		assertNotNull(AppRegistry.helpTexts.helpTextFor(42));

		// meal names: none filled asks again, keeping what was typed
		Dialog meals = openDialog();
		// Clearing rows 1 to 7 leaves no meal name, which must be refused.
		onEdt(() -> {
			for (int i = 1; i < 8; i++)
				meals.setText(i, null);
		});
		press("Continue");
		assertEquals(EatStrings.text(EatStrings.mealRequiredMessage), openDialog().getText(0));
		press("OK");
		// The same dialog comes back after the message, with the cleared rows still empty.
		assertSame(meals, openDialog());
		assertNull(meals.getText(1));
		onEdt(() -> {
			meals.setText(2, "Elevenses");
			meals.setText(7, "Supper");
		});
		press("Continue");
		assertArrayEquals(new String[] {"Elevenses", "Supper"}, Menu.names);
		// Row i holds meal id i - 1, so rows 2 and 7 give ids 1 and 6.
		assertArrayEquals(new int[] {1, 6}, Menu.ids);

		// course names, then everything is saved
		Dialog courses = openDialog();
		// Course row r shows courseNames[r - 1], so row 2 is the second name and row 4 is index 3.
		assertEquals("Fish course", courses.getText(2));
		onEdt(() -> courses.setText(4, "Pudding"));
		onEdt(() -> courses.setText(2, null));
		press("OK");
		assertSame("a course name is required", courses, openDialog());
		onEdt(() -> courses.setText(2, "Fish course"));
		press("OK");
		// Clearing the statics before a new IKeatApp(true) makes the assertions below depend only
		// on what was read back from the folder.
		Menu.names = null;
		Dish.courseNames = null;
		IKeatApp read = new IKeatApp(true);
		assertArrayEquals(new String[] {"Elevenses", "Supper"}, Menu.names);
		assertEquals("Pudding", Dish.courseNames[3]);
		assertEquals(1, read.syncSource);
		assertTrue(read.autoSync);

		// hints off, saved at once by the first button
		command(28, null, null);
		// Hints were turned back on above, so the help text of 28 is shown before the options.
		press("Continue");	// past the help text of 28
		choose(1, 2);
		press("Save");
		assertFalse(AppRegistry.settings.showHints);
		assertFalse(new IKeatApp(true).showHints);
	}

	@Test
	public void helpTextShowsFirstUntilSwitchedOff() throws Exception {
		AppRegistry.settings.showHints = true;
		command(28, null, null);
		Dialog help = openDialog();
		assertTrue(help.getText(0).startsWith("This panel enables you"));
		assertNotNull(find(help.getContentPane(), javax.swing.JCheckBox.class, GeneralStrings.text(GeneralStrings.doNotShowAgainLabel)));
		onEdt(() -> help.setCheck(1, true));
		press("Continue");
		Dialog options = openDialog();
		assertEquals(EatStrings.text(EatStrings.optionsLabel), options.getTitle());
		press("Cancel");
		assertNull(AppRegistry.helpTexts.helpTextFor(28));
		AppRegistry.helpTexts = new HelpTexts();
		new IKeatApp(true);	// the switched-off text is kept in the settings
		assertNull(AppRegistry.helpTexts.helpTextFor(28));

		// not shown again; "show next hint" brings it back once
		command(28, null, null);
		assertEquals(EatStrings.text(EatStrings.optionsLabel), openDialog().getTitle());
		Dialog od2 = openDialog();
		onEdt(() -> od2.setCheck(5, true));
		press("Save");
		command(28, null, null);
		assertTrue(openDialog().getText(0).startsWith("This panel enables you"));

		// cancel on a help text does not run the command
		press("Cancel");
		assertNull(openDialog());
	}

	@Test
	public void helpWindowShowsDocumentationAndCloses() throws Exception {
		fileMenu("Help");
		HelpWindow w = window(HelpWindow.class);
		assertNotNull(w);
		assertEquals(14, w.getWindowType());
		assertNotNull(find(w.getContentPane(), ActionButton.class, EatStrings.localize("See here for further documentation about synchronisation",
				"Weitere Dokumentation zu Synchronisierung finden Sie hier")));
		assertNotNull(find(w.getContentPane(), ActionButton.class,
				EatStrings.localize("Click here to view the complete on-line documentation", "Die vollständige Online-Dokumentation finden Sie hier")));
		JLabel close = find(w.getContentPane(), ActionButton.class, EatStrings.localize("Close window", "Fenster schliessen"));
		// ActionButton is found as a JLabel rather than an AbstractButton, so press cannot reach
		// it and a click is dispatched directly.
		onEdt(() -> close.dispatchEvent(new MouseEvent(close, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
		assertFalse(w.isDisplayable());
		// Once closed, getWindow(14) on the frame finds nothing.
		assertNull(appFrame.getWindow(14));
	}
}
