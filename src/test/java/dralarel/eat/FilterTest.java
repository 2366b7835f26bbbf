/*
 * Sets, edits and clears dish-list filters through commands 95, 96 and 97, then asks a
 * ContentManager which dishes pass. The set helper runs the filter-type choice and, when rows are
 * given, the filter's own dialog. The rule tests build bare Dish objects with the dish helper, so
 * accepts sees only the fields being tested. A dish passes only when each active filter accepts
 * it.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.function.Consumer;

import javax.swing.JComboBox;

import org.junit.Test;

import dralarel.basics.Dialog;
import dralarel.basics.Link;
import dralarel.basics.MessageBox;

/** Dish-list filters: set, edit, clear, and the rule of each filter. */
public class FilterTest extends PlannerSteps {

	static final String OK = t(EatStrings.okButton), INCLUDE = t(EatStrings.includeLabel),
			EXCLUDE = t(EatStrings.excludeLabel), COURSES = t(EatStrings.coursesLabel), MEALS = t(EatStrings.mealsLabel),
			DATE = t(EatStrings.dateDependentLabel), NAME = t(EatStrings.searchByNameLabel);

	private ContentManager cm;

	/** Sets a filter through action 95 and the filter's own dialog. */
	private void set(String type, Consumer<Dialog> rows, String button) throws Exception {
		// cm goes in as the command's object, so the filter lands on whichever ContentManager the
		// test holds.
		command(95, null, cm);
		choose(0, type);
		press(OK);
		// A filter without settings, such as the date filter, is set with null rows and stops
		// after the type choice.
		if (rows != null) {
			fill(rows);
			press(button);
		}
	}

	private static Dish dish(String name, int course, boolean side, int meal) {
		Dish d = new Dish();
		d.name = name;
		d.courseIndex = course;
		d.isFlagged = side;
		d.mealIndex = meal;
		return d;
	}

	/** Unchecks the rows of a choice dialog. */
	private static Consumer<Dialog> uncheck(int... rows) {
		return d -> {
			for (int r : rows)
				d.setCheck(r, false);
		};
	}

	@Test
	public void setFilterHidesDishes() throws Exception {
		MainWindow w = mainWindow();
		Dish soup = newDish("Pea soup"), cake = newDish("Cake");
		cake.courseIndex = 3;
		onEdt(() -> w.handleMenu(95, null, null, frame));
		choose(0, COURSES);
		press(OK);
		// Unchecking row 4 drops Cake's course, so only the soup's row stays in the table.
		fill(uncheck(4));
		press(INCLUDE);
		cm = w.dishListPanel.getDayPlanner();
		assertEquals("Starter : Fish course : Main course", cm.getFilterLabels());
		assertEquals(1, find(w.dishListPanel, MealTable.class).get(0).getRowCount());
		// A fresh ContentManager reset from the frame reads the stored filter and rejects Cake as
		// well.
		ContentManager stored = new ContentManager(frame);
		stored.reset();
		assertTrue(stored.accepts(soup));
		assertFalse("the filter is kept in the data folder", stored.accepts(cake));
	}

	@Test
	public void editFilter() throws Exception {
		MainWindow w = mainWindow();
		cm = w.dishListPanel.getDayPlanner();
		onEdt(() -> w.handleMenu(96, null, null, frame));
		assertTrue("no filter to edit", openDialog() instanceof MessageBox);
		press(OK);
		set(NAME, d -> d.setText(1, "soup"), INCLUDE);
		onEdt(() -> w.handleMenu(96, null, null, frame));
		choose(0, NAME);
		press(OK);
		assertEquals("soup", openDialog().getText(1));
		fill(d -> d.setText(1, "cake"));
		press(INCLUDE);
		assertEquals("cake", cm.getFilterLabels());
		assertTrue(cm.accepts(dish("Cheese cake", 3, false, 0)));
		onEdt(() -> w.handleMenu(96, null, null, frame));
		choose(0, NAME);
		press(OK);
		// A null name is refused, and dismissing the message and then cancelling keeps the earlier
		// filter.
		fill(d -> d.setText(1, null));
		press(INCLUDE);
		press(OK);
		press(t(EatStrings.cancelButton));
		assertEquals("a cancel after a refusal keeps the filter", "cake", cm.getFilterLabels());
		assertTrue(cm.accepts(dish("Cheese cake", 3, false, 0)));

		set(DATE, null, null);
		onEdt(() -> w.handleMenu(96, null, null, frame));
		choose(0, DATE);
		press(OK);
		assertTrue("the date filter has no settings", openDialog() instanceof MessageBox);
	}

	@Test
	public void clearFilter() throws Exception {
		MainWindow w = mainWindow();
		cm = w.dishListPanel.getDayPlanner();
		newDish("Pea soup");
		set(COURSES, uncheck(3), INCLUDE);
		set(MEALS, uncheck(3), INCLUDE);
		assertTrue(cm.isActive(0) && cm.isActive(1));
		onEdt(() -> w.handleMenu(97, null, null, frame));
		choose(0, COURSES);
		press(OK);
		assertFalse(cm.isActive(0));
		assertTrue(cm.isActive(1));
		onEdt(() -> w.handleMenu(97, null, null, frame));
		// Entry 0 of the clear choice removes all filters at once.
		fill(d -> find(d.getContentPane(), JComboBox.class).get(0).setSelectedIndex(0));
		press(OK);
		assertNull("all filters cleared", cm.getFilterLabels());
		assertEquals(1, find(w.dishListPanel, MealTable.class).get(0).getRowCount());
	}

	@Test
	public void categoryFilterRule() throws Exception {
		cm = new ContentManager(frame);
		Dish starter = dish("Soup", 0, false, 0), side = dish("Bread", 0, true, 0), main = dish("Roast", 2, false, 0);
		set(COURSES, uncheck(2, 3, 4).andThen(d -> d.setCheck(5, true)), INCLUDE);
		// Include keeps only the checked course rows; the flagged side dish is refused even with
		// row 5 checked.
		assertTrue(cm.accepts(starter));
		assertFalse("side dishes excluded", cm.accepts(side));
		assertFalse(cm.accepts(main));
		set(COURSES, uncheck(2, 3, 4), EXCLUDE);
		// Exclude inverts the same choice: the starter is refused and the main course passes.
		assertFalse(cm.accepts(starter));
		assertTrue(cm.accepts(main));

		set(COURSES, uncheck(1, 2, 3, 4), INCLUDE);
		// A course filter with no row checked is refused, and the dialog opens again.
		assertEquals(t(EatStrings.emptySelectionMessage), message());
		press(OK);
		assertNotNull("no course asks again", openDialog());
		press(t(EatStrings.cancelButton));
	}

	@Test
	public void idFilterRule() throws Exception {
		cm = new ContentManager(frame);
		set(MEALS, uncheck(1, 3), INCLUDE);
		assertTrue(cm.accepts(dish("Soup", 2, false, 2)));
		assertFalse("meals are codes, not positions", cm.accepts(dish("Soup", 2, false, 1)));
		assertFalse(cm.accepts(dish("Soup", 2, false, 5)));
		set(MEALS, uncheck(1, 3), EXCLUDE);
		assertTrue(cm.accepts(dish("Soup", 2, false, 5)));
		assertFalse(cm.accepts(dish("Soup", 2, false, 2)));
		set(COURSES, uncheck(3), INCLUDE);
		// A dish that passes the meal filter is still refused by the course filter.
		assertFalse("every filter must accept", cm.accepts(dish("Roast", 2, false, 5)));
	}

	@Test
	public void dateFilterRule() throws Exception {
		cm = new ContentManager(frame);
		set(DATE, null, null);
		assertTrue(cm.isReady());
		Dish d = dish("Asparagus", 2, false, 0);
		Link menu = new Link();
		int m = menu.get(Calendar.MONTH);
		d.weekdayFlags = new boolean[8];
		assertTrue("no day chosen accepts all", cm.accepts(d));
		// Once setMenu gives a day, weekdayFlags must have that day's Calendar index set for the
		// dish to pass.
		cm.setMenu(menu);
		assertFalse(cm.accepts(d));
		d.weekdayFlags[menu.get(Calendar.DAY_OF_WEEK)] = true;
		assertTrue(cm.accepts(d));

		// Season bounds wrap over the year's end: from (m+1)%12 to m includes m, while ending at
		// (m+11)%12 leaves it out. For m = 5 the first runs 6 around to 5 and is accepted, the
		// second runs 6 to 4 and is refused.
		d.fromMonth = d.toMonth = (m + 1) % 12;
		assertFalse("out of season", cm.accepts(d));
		d.toMonth = m;
		assertTrue("a season over the new year", cm.accepts(d));
		d.toMonth = (m + 11) % 12;
		assertFalse(cm.accepts(d));

		d.weekdayFlags = null;
		d.fromMonth = 0;
		d.toMonth = 11;
		// With minInterval 7, three days ago is too recent and ten is not; a future plan does not
		// block, but a past secondaryLink three days back does.
		d.minInterval = 7;
		d.primaryLink = day(-3);
		assertFalse("served too recently", cm.accepts(d));
		d.primaryLink = day(-10);
		assertTrue(cm.accepts(d));
		d.primaryLink = day(20);
		assertTrue(cm.accepts(d));
		d.secondaryLink = day(-3);
		assertFalse("the nearer date counts", cm.accepts(d));
	}

	@Test
	public void nameFilterRule() throws Exception {
		cm = new ContentManager(frame);
		set(COURSES, uncheck(4), INCLUDE);
		set(NAME, d -> d.setText(1, "SOUP"), INCLUDE);
		// Setting the name filter leaves the course filter, index 0, inactive.
		assertFalse("a name filter stands alone", cm.isActive(0));
		// Name matching ignores case, so SOUP matches Pea soup.
		assertTrue(cm.accepts(dish("Pea soup", 3, false, 0)));
		assertFalse(cm.accepts(dish("Cake", 3, false, 0)));
		set(NAME, d -> d.setText(1, "soup"), EXCLUDE);
		assertFalse(cm.accepts(dish("Pea soup", 3, false, 0)));
		assertTrue(cm.accepts(dish("Cake", 3, false, 0)));

		set(NAME, null, null);
		// With no name filled in, Include on the name dialog is refused.
		press(INCLUDE);
		assertEquals(t(EatStrings.emptySelectionMessage), message());
	}
}
