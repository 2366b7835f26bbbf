/*
 * Exercises dishes and attributes through numbered controller commands, the dialogs they open and
 * the stores they change. Each test opens a dialog with command and fills its rows by index with
 * fill, onEdt, choose and setCheck. It then presses a button by its text and reads the dish store,
 * Dish.attributeGroup or the dish's fields. A refused answer shows a message box, and once that is
 * dismissed the same dialog returns, which several tests check with assertSame on openDialog.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Arrays;

import org.junit.Test;

import dralarel.basics.ActionButton;
import dralarel.basics.Dialog;
import dralarel.basics.Formats;
import dralarel.basics.Link;
import dralarel.basics.MessageBox;
import dralarel.general.Attribute;

/** Dishes: new, edit, details, delete, replacement, availability, notes; attribute definitions and values. */
public class DishTest extends PlannerSteps {

	static final String OK = t(EatStrings.okButton), CANCEL = t(EatStrings.cancelButton);

	@Test
	public void newDishIsStored() throws Exception {
		// Command 61 opens the new-dish dialog: text row 0 is the name, check 2 sets isFlagged,
		// and combos 0 and 1 choose the course and the meal.
		command(61, null, null);
		Dialog d = openDialog();
		onEdt(() -> {
			d.setText(0, "Pea soup");
			d.setCheck(2, true);
		});
		choose(0, "Dessert");
		choose(1, "Dinner");
		press(OK);
		Dish dish = (Dish) AppRegistry.dishStore.getByKey(1, "Pea soup");
		assertNotNull(dish);
		assertEquals(3, dish.courseIndex);
		assertTrue(dish.isFlagged);
		assertEquals("the meal is kept as its code", 5, dish.mealIndex);
	}

	@Test
	public void dishNameMustBeGivenAndFree() throws Exception {
		Dish pea = newDish("Pea soup");
		command(61, null, null);
		Dialog d = openDialog();
		press(OK);
		// An empty name is refused before anything is stored.
		assertEquals(t(EatStrings.dishNameRequiredMessage), message());
		press(OK);
		assertSame("the dialog asks again", d, openDialog());
		onEdt(() -> d.setText(0, "Pea soup"));
		press(OK);
		assertEquals(t(EatStrings.dishNameInUseMessage), message());
		press(OK);
		onEdt(() -> d.setText(0, "Leek soup"));
		press(OK);
		// Only the accepted name is added, so the store holds Pea soup and Leek soup.
		assertEquals(2, AppRegistry.dishStore.size());

		// Command 62 edits a dish; keeping its own name is no clash, so OK closes the dialog.
		command(62, null, pea);
		press(OK);
		assertNull("a dish keeps its own name", openDialog());
		command(62, null, pea);
		// Renaming to another dish's name is refused, and the cancel that follows leaves the old
		// name.
		fill(e -> e.setText(0, "Leek soup"));
		press(OK);
		assertEquals(t(EatStrings.dishNameInUseMessage), message());
		press(OK);
		press(CANCEL);
		assertEquals("Pea soup", pea.name);
	}

	@Test
	public void editRenamesDish() throws Exception {
		Dish dish = newDish("Pea soup");
		command(62, null, dish);
		Dialog d = openDialog();
		assertEquals("Pea soup", d.getText(0));
		onEdt(() -> d.setText(0, "Green pea soup"));
		choose(1, "Lunch");
		press(OK);
		// Renaming rekeys the store: the same object is found under the new name and nothing under
		// the old one. Lunch is stored as meal code 2.
		assertSame(dish, AppRegistry.dishStore.getByKey(1, "Green pea soup"));
		assertNull(AppRegistry.dishStore.getByKey(1, "Pea soup"));
		assertEquals(2, dish.mealIndex);
	}

	@Test
	public void detailsShowDish() throws Exception {
		Dish pea = newDish("Pea soup"), leek = newDish("Leek soup");
		// Command 63 shows the dish in the details panel of window type 4.
		command(63, leek.name, leek);
		MainWindow w = (MainWindow) appFrame.getWindow(4);
		assertTrue(w.isVisible());
		assertSame(leek, w.dishPanel.dish);
		// from a dish button of a menu the dish comes with its section
		command(63, "inmenu", new Object[] {pea, null});
		assertSame(pea, w.dishPanel.dish);
	}

	@Test
	public void deleteRefusedWhileInMenu() throws Exception {
		Dish dish = newDish("Pea soup");
		Link day = day(2);
		MenuSection lunch = place(dish, day, "Lunch");
		// Command 64 deletes a dish; while the dish is planned, the refusal names the planned day
		// and the dish stays.
		command(64, null, dish);
		assertTrue(message().contains(day.format()));
		press(OK);
		assertSame(dish, AppRegistry.dishStore.getByKey(1, "Pea soup"));

		command(50, null, new Object[] {dish, lunch});
		command(64, null, dish);
		// Once the dish is out of the menu, deleting asks first: Cancel keeps the dish and OK
		// removes it.
		press(CANCEL);
		assertNotNull(AppRegistry.dishStore.getByKey(1, "Pea soup"));
		command(64, null, dish);
		press(OK);
		assertNull(AppRegistry.dishStore.getByKey(1, "Pea soup"));
	}

	@Test
	public void replaceEverywhere() throws Exception {
		Dish pea = newDish("Pea soup"), leek = newDish("Leek soup");
		Link d1 = day(2), d2 = day(3);
		place(pea, d1, "Lunch");
		place(pea, d2, "Dinner");
		MainWindow w = mainWindow();
		command(45, null, d1);
		// Command 67 replaces a dish with the one set by command 66; with none set, or with the
		// dish itself as target, it shows the selection message.
		command(67, null, pea);
		assertEquals("no replacement set", t(EatStrings.selectReplacementMessage), message());
		press(OK);
		command(66, null, leek);
		command(67, null, leek);
		assertEquals("a dish does not replace itself", t(EatStrings.selectReplacementMessage), message());
		press(OK);

		// Leek takes pea's place in each section, keeping meal ids 2 and 5, and its plan moves to
		// the later day d2; pea is deleted.
		command(67, null, pea);
		press(OK);
		assertNull(AppRegistry.dishStore.getByKey(1, "Pea soup"));
		assertEquals(2, menu(d1).sectionContaining(leek).id);
		assertEquals(5, menu(d2).sectionContaining(leek).id);
		assertNull(menu(d2).sectionContaining(pea));
		assertEquals(0, leek.primaryLink.compareDay(d2));
		assertTrue("the day menu shows the replacement",
				find(w.dayMenuPanel, ActionButton.class).stream().anyMatch(b -> b.getText().equals("Leek soup")));
		// the replacement is used up
		command(67, null, newDish("Bean soup"));
		assertEquals(t(EatStrings.selectReplacementMessage), message());
	}

	@Test
	public void availabilityWeekdaysMonthsInterval() throws Exception {
		Dish dish = newDish("Asparagus");
		String[] months = Formats.periodNames();
		// Sunday's row is looked up by name because the dialog's weekday order comes from
		// Formats.weekdayNames.
		int sunday = Arrays.asList(Formats.weekdayNames(new Link())).indexOf(Formats.weekdayName(Calendar.SUNDAY));
		command(68, null, dish);
		Dialog d = openDialog();
		onEdt(() -> {
			d.setCheck(sunday, false);
			// Number row 10 is the minimum interval; combos 1 and 2 pick the first and last month
			// of the season.
			d.setNumber(10, 14);
		});
		choose(1, months[3]);
		choose(2, months[5]);
		press(OK);
		// weekdayFlags is indexed by Calendar day constants, not by dialog row.
		assertFalse(dish.weekdayFlags[Calendar.SUNDAY]);
		assertTrue(dish.weekdayFlags[Calendar.MONDAY]);
		assertEquals(3, dish.fromMonth);
		assertEquals(5, dish.toMonth);
		assertEquals(14, dish.minInterval);

		command(68, null, dish);
		Dialog all = openDialog();
		assertFalse(all.isChecked(sunday));
		onEdt(() -> all.setCheck(sunday, true));
		press(OK);
		assertNull("all seven days are no restriction", dish.weekdayFlags);

		command(68, null, dish);
		Dialog none = openDialog();
		onEdt(() -> {
			// Unchecking all seven days is refused with a message.
			for (int i = 0; i < 7; i++)
				none.setCheck(i, false);
		});
		press(OK);
		assertEquals(t(EatStrings.weekdaySelectionMessage), message());
		assertNull("a refused answer keeps the weekdays", dish.weekdayFlags);
		press(OK);
		assertSame("no weekday asks again", none, openDialog());
		onEdt(() -> none.setCheck(sunday, true));
		// The second entry of checkedDaysActionItems inverts the meaning, so the single checked
		// day becomes the only excluded one.
		choose(0, EatStrings.getList(EatStrings.checkedDaysActionItems)[1]);
		press(OK);
		assertFalse("the checked day is excluded", dish.weekdayFlags[Calendar.SUNDAY]);
		assertTrue(dish.weekdayFlags[Calendar.SATURDAY]);
	}

	@Test
	public void notesSetAndCleared() throws Exception {
		Dish dish = newDish("Pea soup");
		command(69, null, dish);
		fill(d -> d.setText(0, "Soak the peas overnight"));
		press(OK);
		assertEquals("Soak the peas overnight", dish.notes);
		command(69, null, dish);
		assertEquals("Soak the peas overnight", openDialog().getText(0));
		// An emptied note is stored as null, not as an empty string.
		fill(d -> d.setText(0, ""));
		press(OK);
		assertNull(dish.notes);
	}

	/** Defines an attribute through action 12. */
	private void define(String name) throws Exception {
		command(12, null, null);
		fill(d -> d.setText(0, name));
		press(OK);
	}

	@Test
	public void newAttributeDefinition() throws Exception {
		// A second definition with the same name is refused with a message box, leaving one
		// attribute.
		define("Spicy");
		assertNotNull(Dish.attributeGroup.getByKey(1, "Spicy"));
		define("Spicy");
		assertTrue(openDialog() instanceof MessageBox);
		press(OK);
		assertEquals("a name is defined once", 1, Dish.attributeGroup.size());
	}

	@Test
	public void editAttributeDefinitions() throws Exception {
		// Command 13 edits definitions and refuses with a message box while none exist.
		command(13, null, null);
		assertTrue("nothing to edit", openDialog() instanceof MessageBox);
		press(OK);
		define("Spicy");
		define("Vegan");
		Attribute spicy = Dish.attributeGroup.getByKey(1, "Spicy");
		command(13, null, null);
		choose(0, "Spicy");
		press(OK);
		fill(d -> d.setText(0, "Hot"));
		// Saving under a new name rekeys the same Attribute object rather than making a new one.
		press(t(EatStrings.saveButton));
		assertSame(spicy, Dish.attributeGroup.getByKey(1, "Hot"));
		assertNull(Dish.attributeGroup.getByKey(1, "Spicy"));

		Dish dish = newDish("Chili");
		command(70, null, dish);
		choose(0, "Hot");
		press(OK);
		// Set by hand so the test can see that deleting the attribute clears it on the dish that
		// used it.
		dish.updatable = true;
		command(13, null, null);
		choose(0, "Hot");
		press(OK);
		press(t(EatStrings.deleteButton));
		assertNull(Dish.attributeGroup.getByKey(1, "Hot"));
		assertEquals(1, Dish.attributeGroup.size());
		assertFalse("a dish using it is saved again", dish.updatable);
		assertTrue("without its values", dish.items.isEmpty());
	}

	@Test
	public void addDishAttribute() throws Exception {
		Dish dish = newDish("Chili");
		// Command 70 adds an attribute value to a dish and needs a definition to choose from.
		command(70, null, dish);
		assertTrue("no attribute defined", openDialog() instanceof MessageBox);
		press(OK);
		define("Spicy");
		command(70, null, dish);
		choose(0, "Spicy");
		fill(d -> d.setText(1, "very"));
		press(OK);
		assertEquals(1, dish.items.size());
		assertEquals("Spicy: very", dish.items.get(0).toString());
	}

	@Test
	public void editAndRemoveDishAttribute() throws Exception {
		Dish dish = newDish("Chili");
		define("Spicy");
		command(70, null, dish);
		// OK with no value filled still adds the attribute; command 71 then edits that value.
		press(OK);
		Attribute a = dish.items.get(0);
		command(71, null, new Object[] {dish, a});
		fill(d -> d.setText(0, "mild"));
		press(OK);
		assertEquals("mild", a.value);
		assertEquals(1, dish.items.size());
		command(71, null, new Object[] {dish, a});
		// Delete in the edit dialog removes the value, while command 72 removes one without a
		// dialog.
		press(t(EatStrings.deleteButton));
		assertTrue(dish.items.isEmpty());

		command(70, null, dish);
		press(OK);
		command(72, null, new Object[] {dish, dish.items.get(0)});
		assertTrue(dish.items.isEmpty());
	}
}
