/*
 * Drives the meal calendar through numbered controller commands and the dialogs they open, then
 * checks the menus, meal sections and dish links that change. Each test makes dishes with newDish
 * and places them with place, which returns the MenuSection the dish lands in. A negative day
 * offset counts as past, as the warning expected in placeDishInMealOfDay shows. The clipboard
 * tests read the controller's savedDishes to see what a cut, copy or swap has kept.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.util.Calendar;

import javax.swing.JLabel;

import org.junit.Test;

import dralarel.basics.ActionButton;
import dralarel.basics.CellValue;
import dralarel.basics.Link;
import dralarel.general.AppSession;

/** The calendar: select a day, place a dish, meal note, remove a dish or a meal, months; the meal clipboard. */
public class CalendarTest extends PlannerSteps {

	static final String OK = t(EatStrings.okButton);

	@Test
	public void selectDayShowsItsMenu() throws Exception {
		MainWindow w = mainWindow();
		Link today = new Link();
		place(newDish("Pea soup"), today, "Lunch");
		// Column 2 of the first MealTable in the dish list holds the planned day as a CellValue
		// whose text is the formatted date.
		assertEquals("planned today", today.format(), ((CellValue) find(w.dishListPanel, MealTable.class).get(0).getValueAt(0, 2)).text);
		// After the click, the same day must appear in the calendar selection, the day menu, the
		// dish list's empty-selection text and its day planner.
		click(w.calendarPanel.cells[w.calendarPanel.indexOf(today)]);
		assertEquals(0, w.calendarPanel.selection().compareDay(today));
		assertEquals(0, w.dayMenuPanel.date.compareDay(today));
		assertSame(menu(today), w.dayMenuPanel.day);
		assertTrue(w.dishListPanel.noSelectionText.endsWith(today.format()));
		assertEquals(0, w.dishListPanel.dayPlanner.menu.compareDay(today));
	}

	@Test
	public void placeDishInMealOfDay() throws Exception {
		MainWindow w = mainWindow();
		Dish dish = newDish("Pea soup");
		Link day = day(2), past = day(-3);
		// Command 47 with a dish and a day opens a meal choice; cancelling it must leave the day
		// without a menu.
		command(47, null, new Object[] {dish, day});
		press(t(EatStrings.cancelButton));
		assertNull("a cancelled choice stores no menu", menu(day));

		MenuSection dinner = place(dish, day, "Dinner");
		assertEquals(5, dinner.id);
		assertEquals(0, dish.primaryLink.compareDay(day));
		// A future day sets only the primary link; the secondary link is set only by placing on a
		// past day, below.
		assertNull(dish.secondaryLink);
		assertTrue("the details show the plan", find(w.dishPanel, JLabel.class).stream().anyMatch(l -> day.format().equals(l.getText())));

		command(47, null, new Object[] {dish, null});
		assertEquals(t(EatStrings.selectDayFirstMessage), message());
		press(t(EatStrings.cancelButton));
		// A past day first asks for confirmation, and answering no stores no menu.
		command(47, null, new Object[] {dish, past});
		assertEquals(t(EatStrings.pastMenuChangeWarning), message());
		press(t(EatStrings.noButton));
		assertNull(menu(past));
		place(dish, past, "Lunch");
		assertEquals("a past day counts as served", 0, dish.secondaryLink.compareDay(past));
		// The earlier future plan stays in primaryLink, so placing on a past day does not move it.
		assertEquals(0, dish.primaryLink.compareDay(day));
	}

	@Test
	public void mealNote() throws Exception {
		Dish pea = newDish("Pea soup");
		MenuSection lunch = place(pea, day(1), "Lunch");
		// Command 48 on a section edits its note; the blank answer below clears the note to null
		// instead of keeping a space.
		command(48, null, lunch);
		fill(d -> d.setText(0, "Guests at one"));
		press(OK);
		assertEquals("Guests at one", lunch.note);
		command(48, null, lunch);
		fill(d -> d.setText(0, " "));
		press(OK);
		assertNull(lunch.note);

		// the note stays with the meal when its dishes leave, also after a restart
		command(48, null, lunch);
		fill(d -> d.setText(0, "Eat out"));
		press(OK);
		// Removing the dish leaves the section and its note; after saving and restarting, section
		// 2 is the lunch read back.
		command(50, null, new Object[] {pea, lunch});
		((AppSession) AppRegistry.dialogs).saveAll();
		startSession(home);
		assertEquals("Eat out", menu(day(1)).sectionFor(2).note);
	}

	@Test
	public void removeDishMovesItsDates() throws Exception {
		Dish dish = newDish("Pea soup");
		Link d2 = day(2), d4 = day(4), p5 = day(-5), p2 = day(-2);
		MenuSection s2 = place(dish, d2, "Lunch"), s4 = place(dish, d4, "Dinner");
		// Removing the later placing moves primaryLink back to the remaining day d2, and removing
		// the last one clears it.
		command(50, null, new Object[] {dish, s4});
		assertNull(menu(d4).sectionContaining(dish));
		assertEquals("the plan falls back to the earlier day", 0, dish.primaryLink.compareDay(d2));
		command(50, null, new Object[] {dish, s2});
		assertNull(dish.primaryLink);

		// With only past placings, removing the latest makes both links fall back to the earlier
		// past day p5.
		place(dish, p5, "Lunch");
		MenuSection last = place(dish, p2, "Lunch");
		command(50, null, new Object[] {dish, last});
		assertEquals(0, dish.secondaryLink.compareDay(p5));
		assertEquals(0, dish.primaryLink.compareDay(p5));
	}

	@Test
	public void removeMeal() throws Exception {
		Dish pea = newDish("Pea soup"), leek = newDish("Leek soup"), cake = newDish("Cake");
		Link day = day(3);
		MenuSection lunch = place(pea, day, "Lunch");
		place(leek, day, "Lunch");
		place(cake, day, "Dinner");
		// Command 49 on a day asks which meal to remove; Lunch empties, Dinner stays and the
		// removed dish loses its plan.
		command(49, null, day);
		choose(0, "Lunch");
		press(OK);
		assertTrue(lunch.dishes.isEmpty());
		assertNotNull(menu(day).sectionContaining(cake));
		assertNull(pea.primaryLink);
		assertNull("removing keeps nothing to paste", ctl.savedDishes);

		command(49, null, day(5));
		assertEquals(t(EatStrings.nothingAvailableMessage), message());
	}

	@Test
	public void monthNavigation() throws Exception {
		MainWindow w = mainWindow();
		MealListView v = w.calendarPanel;
		Link first = new Link();
		// Sets the link to the first of this month, then the first of next month, which the view
		// does not show yet.
		first.add(Calendar.DAY_OF_MONTH, 1 - first.get(Calendar.DAY_OF_MONTH));
		first.add(Calendar.MONTH, 1);
		place(newDish("Pea soup"), first, "Lunch");
		assertEquals(-1, v.indexOf(first));

		click(monthButton(v, ">>"));
		assertEquals(0, v.indexOf(first));
		assertTrue(v.cells[0].getText().contains("Pea soup"));
		Link last = new Link(first);
		last.add(Calendar.MONTH, 1);
		last.add(Calendar.DAY_OF_MONTH, -1);
		// The last day of that month fills the last cell, so the cells span exactly one month.
		assertEquals(v.cells.length - 1, v.indexOf(last));

		click(monthButton(v, "<<"));
		click(monthButton(v, "<<"));
		assertEquals(-1, v.indexOf(first));
		assertEquals(-1, v.indexOf(new Link()));
	}

	/**
	 * Looks for the navigation button by its arrow text among the view's labels and fails the test
	 * when none matches.
	 */
	private static ActionButton monthButton(MealListView v, String arrows) {
		for (JLabel l : find(v, JLabel.class))
			if (l instanceof ActionButton && l.getText().contains(arrows))
				return (ActionButton) l;
		throw new AssertionError("no button " + arrows);
	}

	@Test
	public void cutAndPaste() throws Exception {
		Dish pea = newDish("Pea soup"), leek = newDish("Leek soup");
		Link from = day(2), to = day(3);
		MenuSection lunch = place(pea, from, "Lunch");
		place(leek, from, "Lunch");
		// Command 51 cuts the day's meal: its dishes leave the section and are kept for pasting.
		command(51, null, from);
		assertTrue("cut empties the meal", lunch.dishes.isEmpty());

		MenuSection dinner = place(newDish("Cake"), to, "Dinner");
		// Command 54 pastes into the chosen meal; the kept dishes replace Cake, whose plan is
		// cleared.
		command(54, null, to);
		choose(0, "Dinner");
		press(OK);
		assertEquals(2, dinner.dishes.size());
		assertTrue(dinner.dishes.contains(pea) && dinner.dishes.contains(leek));
		assertNull("pasted over", ((Dish) AppRegistry.dishStore.getByKey(1, "Cake")).primaryLink);
		assertEquals(0, pea.primaryLink.compareDay(to));

		command(54, null, from);
		assertEquals("a paste uses the kept dishes up", t(EatStrings.cutOrCopyFirstMessage), message());
	}

	@Test
	public void copyKeepsMeal() throws Exception {
		Dish pea = newDish("Pea soup");
		Link from = day(2), to = day(4);
		MenuSection lunch = place(pea, from, "Lunch");
		// Command 52 copies, so the source keeps its dish while the paste into Breakfast puts it
		// in section 0.
		command(52, null, from);
		assertEquals(1, lunch.dishes.size());
		command(54, null, to);
		choose(0, "Breakfast");
		press(OK);
		assertEquals(0, menu(to).sectionContaining(pea).id);
		assertEquals(1, lunch.dishes.size());
	}

	@Test
	public void swapExchangesKeptDishes() throws Exception {
		// Command 53 swaps the kept dishes with a meal and refuses while nothing is kept.
		command(53, null, day(2));
		assertEquals(t(EatStrings.cutOrCopyFirstMessage), message());
		press(t(EatStrings.cancelButton));

		Dish pea = newDish("Pea soup"), leek = newDish("Leek soup");
		Link d2 = day(2), d3 = day(3);
		place(pea, d2, "Lunch");
		MenuSection target = place(leek, d3, "Lunch");
		command(52, null, d2);
		// The swap puts pea into the target and keeps leek, so a second swap brings leek back.
		command(53, null, d3);
		assertEquals(pea, target.dishes.get(0));
		assertEquals(1, target.dishes.size());
		assertEquals(leek, ctl.savedDishes.get(0));
		command(53, null, d3);
		assertEquals("a second swap restores", leek, target.dishes.get(0));

		// Swapping into the just-cut, empty lunch is refused with a message naming the meal, and
		// pea stays kept.
		command(51, null, d2);
		command(53, null, d2);
		assertTrue("an empty meal is not swapped", message().contains("Lunch"));
		assertEquals(pea, ctl.savedDishes.get(0));
	}
}
