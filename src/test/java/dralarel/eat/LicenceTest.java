/*
 * Checks the demo licence limits by filling the static stores in AppRegistry directly, then
 * driving the create commands through their dialogs. Each helper tops its store up from the
 * current size to a target count, so calling it again only adds what is missing. The tests assert
 * that the 100th item is still accepted and the next one is refused with a message naming how many
 * are over the limit. They also assert that getLicenceStatus reports the counts left for dishes,
 * day menus and recipes, in that order.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.util.Calendar;

import org.junit.Test;

import dralarel.basics.Dialog;
import dralarel.basics.Link;
import dralarel.basics.MessageBox;

/** The licence limits of the demo: 100 dishes, day menus and recipes, and the status text. */
public class LicenceTest extends PlannerTestBase {

	private static void dishes(int n) {
		for (int i = AppRegistry.dishStore.size(); i < n; i++) {
			Dish d = new Dish();
			d.name = "Dish " + i;
			AppRegistry.dishStore.add(d);
		}
	}

	private static Link day(int offset) {
		Link l = new Link();
		l.add(Calendar.DAY_OF_YEAR, offset);
		return l;
	}

	/**
	 * Each menu takes the day i + 1 from today, so menus(99) fills offsets 1 to 99 and leaves
	 * day(150) and day(151) free.
	 */
	private static void menus(int n) {
		for (int i = AppRegistry.attributeStore.size(); i < n; i++) {
			Menu m = new Menu();
			m.site = day(i + 1);
			AppRegistry.attributeStore.add(m);
		}
	}

	private static void recipes(int n) {
		for (int i = AppRegistry.recipeStore.size(); i < n; i++) {
			Recipe r = new Recipe();
			r.name = "Recipe " + i;
			AppRegistry.recipeStore.add(r);
		}
	}

	/** The message box on the screen shows this text; it is closed. */
	private static void expectMessage(String[] key, String... args) throws Exception {
		Dialog d = openDialog();
		assertTrue("message box expected", d instanceof MessageBox);
		assertEquals(EatStrings.format(key, args), d.getText(0));
		press(EatStrings.text(EatStrings.okButton));
	}

	@Test
	public void the101stDishMenuAndRecipeAreRefused() throws Exception {
		// The 100th dish is still taken, and the status then says none is left.
		dishes(99);
		// Action 61 opens the new-dish dialog, and with 99 dishes stored, the name typed here
		// makes the 100th.
		command(61, null, null);
		Dialog d = openDialog();
		onEdt(() -> d.setText(0, "Dish 100"));
		press(EatStrings.text(EatStrings.okButton));
		assertEquals(100, AppRegistry.dishStore.size());
		// Reaching 100 dishes shows the status with 0 dishes, 100 day menus and 100 recipes left.
		expectMessage(EatStrings.upgradeLimitsMessage, "0", "100", "100");
		command(61, null, null);
		expectMessage(EatStrings.dishLimitExceededMessage, "1");
		// After the refusal, no new-dish dialog follows.
		assertNull(openDialog());
		assertEquals(100, AppRegistry.dishStore.size());

		// Placing a dish on a day without a menu would make the 101st day menu.
		Dish dish = (Dish) AppRegistry.dishStore.getByKey(1, "Dish 100");
		menus(99);
		command(47, null, new Object[] {dish, day(150)});
		press(EatStrings.text(EatStrings.okButton));
		assertNotNull(AppRegistry.attributeStore.getByKey(1, day(150)));
		closeDialogs();
		command(47, null, new Object[] {dish, day(151)});
		expectMessage(EatStrings.calendarLimitExceededMessage, "1");
		assertNull(openDialog());
		assertEquals(100, AppRegistry.attributeStore.size());
		assertNull(AppRegistry.attributeStore.getByKey(1, day(151)));

		recipes(100);
		command(75, null, null);
		expectMessage(EatStrings.recipeLimitExceededMessage, "1");
		assertNull(openDialog());
		assertEquals(100, AppRegistry.recipeStore.size());
	}

	@Test
	public void statusTextAtStartNearAndOverTheLimit() throws Exception {
		assertEquals(EatStrings.format(EatStrings.upgradeLimitsMessage, "100", "100", "100"), ctl.getLicenceStatus(true));
		assertNull(ctl.getLicenceStatus(false));
		// At 94 recipes six remain and the status stays null unless forced with true, while at 95
		// five remain and it appears.
		recipes(94);
		assertNull(ctl.getLicenceStatus(false));
		recipes(95);
		assertEquals(EatStrings.format(EatStrings.upgradeLimitsMessage, "100", "100", "5"), ctl.getLicenceStatus(false));
		recipes(101);
		assertEquals(EatStrings.format(EatStrings.recipeLimitExceededMessage, "1"), ctl.getLicenceStatus(false));
		menus(103);
		assertEquals(EatStrings.format(EatStrings.calendarLimitExceededMessage, "3"), ctl.getLicenceStatus(true));
		dishes(102);
		assertEquals(EatStrings.format(EatStrings.dishLimitExceededMessage, "2"), ctl.getLicenceStatus(false));
	}
}
