/*
 * Exercises RecordList stores directly. write and read pass several lists through one ImportFile
 * in turn, names walks one key with a Cursor, and dish builds and adds a named record. One test
 * round-trips dishes and a recipe holding awkward text and a deleted key. Another checks key
 * order, nearest and equal search, index rebuilding and growth. The third merges a file from
 * another site and answers the conflict dialogs that solveProblems raises.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JComboBox;

import org.junit.Test;

import dralarel.basics.Cursor;
import dralarel.basics.Dialog;
import dralarel.basics.ImportFile;
import dralarel.basics.Link;
import dralarel.basics.Messages;
import dralarel.basics.RecordList;

/** The record stores: file format round trip, key order and search, merge with its conflicts. */
public class StoreTest extends PlannerTestBase {

	/**
	 * Only the name is set before adding, so every other field keeps whatever Dish and add give
	 * it.
	 */
	private Dish dish(RecordList list, String name) {
		Dish d = new Dish();
		d.name = name;
		list.add(d);
		return d;
	}

	/**
	 * Asserting create and close makes a failed write fail here rather than only later in a read.
	 */
	private static void write(File f, RecordList... lists) {
		ImportFile file = new ImportFile(f);
		assertTrue(file.create());
		for (RecordList l : lists)
			l.writeTo(file);
		assertTrue(file.close());
	}

	/**
	 * Each list reads its own part of the file in turn, so the lists must be given in the order
	 * write received them.
	 */
	private static void read(File f, RecordList... lists) throws Exception {
		ImportFile file = new ImportFile(f);
		assertTrue(file.open());
		for (RecordList l : lists)
			l.readFrom(file);
		file.close();
	}

	/**
	 * Walks key `key` from findFirst through next until null, joining the records' text with a
	 * trailing bar; two dishes A and B give "A|B|".
	 */
	private static String names(RecordList list, int key) {
		StringBuilder b = new StringBuilder();
		Cursor c = new Cursor();
		for (Object o = list.findFirst(key, c); o != null; o = list.next(c))
			b.append(o).append('|');
		return b.toString();
	}

	@Test
	public void storesSurviveWriteAndRead() throws Exception {
		DishList dishes = AppRegistry.dishStore;
		// The name has outer spaces, the § separator and a backslash, and the notes hold CR LF and
		// a tab, so escaping is checked in both directions.
		Dish a = dish(dishes, " Fish § chips \\ peas ");
		a.notes = "line one\nline two\r\n\ttabbed § end ";
		a.primaryLink = new Link();
		a.weekdayFlags = new boolean[] {true, false, true};
		a.recipeIds.add("R1");
		a.recipeIds.add("R § 2");
		a.tags = new Vector<String>();
		a.courseIndex = 3;
		a.mealIndex = 5;
		a.isFlagged = true;
		// A name of a backslash followed by 0 must stay literal, and the empty notes must read
		// back as "" rather than null.
		Dish b = dish(dishes, "\\0");
		b.notes = "";
		Dish gone = dish(dishes, "Gone");
		// The deleted row is not counted by size (2 of 3) but its key is still written, on the
		// file's first line.
		dishes.delete(gone);
		Recipe r = new Recipe();
		r.name = "Soup";
		r.description = "Boil § stir\nserve";
		r.extras = new String[] {null, "Book"};
		RecipeIngredient ing = r.addIngredientRef();
		ing.ingredientKey = "I1";
		ing.amount = "2 § 3";
		RecipeNote note = r.addNote(null);
		note.position = 1;
		note.text = "Hot\nspicy";
		AppRegistry.recipeStore.add(r);

		File f = new File(home, "stores.txt");
		write(f, dishes, AppRegistry.recipeStore);
		DishList dishes2 = new DishList(5);
		RecipeList recipes2 = new RecipeList(5);
		read(f, dishes2, recipes2);

		assertEquals(2, dishes2.size());
		Dish a2 = (Dish) dishes2.getByKey(0, a.key);
		assertEquals(a.name, a2.name);
		assertEquals(a.notes, a2.notes);
		// Links are compared with compare, where 0 means the same point in time.
		assertEquals(0, a.primaryLink.compare(a2.primaryLink));
		assertNull(a2.secondaryLink);
		assertTrue(Arrays.equals(a.weekdayFlags, a2.weekdayFlags));
		assertEquals(a.recipeIds, a2.recipeIds);
		// An empty tag vector reads back empty, while b's null tags stay null, so empty and
		// missing are kept apart.
		assertEquals(new Vector<String>(), a2.tags);
		assertEquals(3, a2.courseIndex);
		assertEquals(5, a2.mealIndex);
		assertTrue(a2.isFlagged);
		assertEquals(0, a.time.compare(a2.time));
		assertEquals(0, a.row.compare(a2.row));
		Dish b2 = (Dish) dishes2.getByKey(1, "\\0");
		assertEquals(b.key, b2.key);
		assertEquals("", b2.notes);
		assertNull(b2.weekdayFlags);
		assertNull(b2.tags);
		assertNull(dishes2.getByKey(1, "Gone"));

		Recipe r2 = (Recipe) recipes2.getByKey(1, "Soup");
		assertEquals(r.description, r2.description);
		assertEquals(1, r2.ingredientRefs.size());
		assertEquals("I1", r2.ingredientRefs.get(0).ingredientKey);
		assertEquals("2 § 3", r2.ingredientRefs.get(0).amount);
		assertNull(r2.ingredientRefs.get(0).unit);
		assertArrayEquals(r.extras, r2.extras);
		assertEquals(1, r2.notes.size());
		assertEquals(1, r2.notes.get(0).position);
		assertEquals("Hot\nspicy", r2.notes.get(0).text);

		// Writing what was read gives the same file, deleted keys included.
		File f2 = new File(home, "stores2.txt");
		// Writing what was read must give the same text, so reading keeps order, escapes and the
		// deleted key.
		write(f2, dishes2, recipes2);
		assertEquals(new String(Files.readAllBytes(f.toPath()), "UTF-8"), new String(Files.readAllBytes(f2.toPath()), "UTF-8"));
		assertTrue(Files.readAllLines(f.toPath()).get(0).contains(gone.key));

		// A list that starts with anything but ! or : is refused.
		Files.write(f.toPath(), "+ § 1 §\n".getBytes("UTF-8"));
		try {
			read(f, new DishList(5));
			fail("no list start");
		} catch (dralarel.basics.FormatException e) {
			assertTrue(e.getText().contains("Line 1"));
		}
	}

	@Test
	public void keysStayInOrderAndSearchFindsThem() throws Exception {
		DishList dishes = new DishList(4);
		for (String n : new String[] {"Fig roll", "apple pie", "Carrot cake", "Apple pie", "Bean stew", "Eclair"})
			dish(dishes, n);
		// Key 1 sorts without regard to case, and "Apple pie" comes before "apple pie" although it
		// was added later.
		assertEquals("Apple pie|apple pie|Bean stew|Carrot cake|Eclair|Fig roll|", names(dishes, 1));
		assertEquals("apple pie", dishes.getByKey(1, "apple pie").toString());
		// getByKey needs the whole name. findNearest returns the first name at or after the probe
		// and leaves the cursor there for next; "" gives the first name, and a probe after every
		// name gives null.
		assertNull(dishes.getByKey(1, "Bean"));
		Cursor c = new Cursor();
		assertEquals("Bean stew", dishes.findNearest(1, c, "Bean").toString());
		assertEquals("Carrot cake", dishes.next(c).toString());
		assertEquals("Apple pie", dishes.findNearest(1, c, "").toString());
		assertNull(dishes.findNearest(1, c, "Zucchini"));

		// Equal names: findEqual gives the first, next the others, then null.
		Dish old = (Dish) dishes.getByKey(1, "Bean stew");
		// Adds a second "Bean stew"; findEqual and then next must visit two distinct dishes, both
		// of them Bean stews, before returning null.
		Dish second = dish(dishes, "Bean stew");
		Dish first = (Dish) dishes.findEqual(1, c, "Bean stew");
		Dish next = (Dish) dishes.next(c);
		assertEquals(2, new java.util.HashSet<Dish>(Arrays.asList(old, second, first, next)).size());
		assertNotSame(first, next);
		assertNull(dishes.next(c));

		// Deletes and adds before the next search: the index drops and takes them.
		dishes.delete((Dish) dishes.getByKey(1, "Carrot cake"));
		dishes.delete(old);
		dish(dishes, "Crumble");
		assertNull(dishes.getByKey(1, "Carrot cake"));
		assertSame(second, dishes.getByKey(1, "Bean stew"));
		assertEquals("Apple pie|apple pie|Bean stew|Crumble|Eclair|Fig roll|", names(dishes, 1));
		// 6 names plus the second Bean stew make 7; deleting two leaves 5, and Crumble brings it
		// to 6.
		assertEquals(6, dishes.size());

		// The arrays grow past their first size; every row is found on each key.
		for (int i = 0; i < 150; i++)
			dish(dishes, "Dish " + (1000 + i));
		// 150 more dishes make 156; every seventh one is checked to be found both by name and by
		// key 0.
		assertEquals(156, dishes.size());
		for (int i = 0; i < 150; i += 7) {
			Dish d = (Dish) dishes.getByKey(1, "Dish " + (1000 + i));
			assertSame(d, dishes.getByKey(0, d.key));
		}
		// "Dish 2" sorts after every "Dish 1xxx", so the nearest name is Eclair.
		assertEquals("Eclair", dishes.findNearest(1, c, "Dish 2").toString());

		// Day menus: key 1 compares days, whatever the time of day.
		MenuList menus = new MenuList(2);
		Link day = new Link();
		// Sets the clock to 8 o'clock, so adding 5 hours later still stays on the same day.
		day.add(Calendar.HOUR_OF_DAY, 8 - day.get(Calendar.HOUR_OF_DAY));
		for (int d : new int[] {10, 1, 5}) {
			Menu m = new Menu();
			m.site = new Link(day);
			m.site.add(Calendar.DAY_OF_YEAR, d);
			menus.add(m);
		}
		Link probe = new Link(day);
		probe.add(Calendar.DAY_OF_YEAR, 3);
		// The probe lies 3 days ahead, so the nearest menu is the one 5 days ahead, and next gives
		// the one 10 days ahead.
		Menu m5 = (Menu) menus.findNearest(1, c, probe);
		assertEquals(5, m5.site.daysSince(day));
		assertEquals(10, ((Menu) menus.next(c)).site.daysSince(day));
		probe.add(Calendar.DAY_OF_YEAR, 2);
		probe.add(Calendar.HOUR_OF_DAY, 5);
		// The probe is now on day 5 at 13:00, and it still matches that day's menu; one day later
		// no menu exists.
		assertSame(m5, menus.getByKey(1, probe));
		probe.add(Calendar.DAY_OF_YEAR, 1);
		assertNull(menus.getByKey(1, probe));
	}

	/** Picks an item of the choice in the open dialog, as a user would. */
	private static void choose(Dialog d, String item) throws Exception {
		onEdt(() -> findCombo(d.getContentPane()).setSelectedItem(item));
	}

	/**
	 * Searches depth-first and returns the first combo box met, in component order.
	 */
	private static JComboBox<?> findCombo(Container c) {
		for (Component k : c.getComponents()) {
			if (k instanceof JComboBox)
				return (JComboBox<?>) k;
			if (k instanceof Container && findCombo((Container) k) != null)
				return findCombo((Container) k);
		}
		return null;
	}

	@Test
	public void mergeTakesNewAndDeletedRowsAndAsksOnConflicts() throws Exception {
		DishList local = AppRegistry.dishStore;
		Dish apple = dish(local, "Apple pie");
		dish(local, "Bean stew");
		Dish carrot = dish(local, "Carrot cake");
		Dish eclair = dish(local, "Eclair");
		dish(local, "Fig roll");
		// The pauses put lastSync strictly after the local rows' times and strictly before any
		// later change.
		Thread.sleep(20);
		Link lastSync = new Link();
		Thread.sleep(20);

		// The other site: the copy of the last sync, with changes of its own.
		File f = new File(home, "other.txt");
		// The other site starts from this list as written, then renames two dishes, deletes Bean
		// stew and adds Doughnut.
		write(f, local);
		DishList other = new DishList(10);
		read(f, other);
		for (String[] change : new String[][] {{"Apple pie", "Apple tart"}, {"Carrot cake", "Carrot slice"}}) {
			Dish d = (Dish) other.getByKey(1, change[0]);
			d.name = change[1];
			d.markChanged();
			// The other site's sync stamps its change with a new time.
			d.time = new Link();
			// Called after each rename, before the list is searched by name again.
			other.invalidate();
		}
		other.delete((Dish) other.getByKey(1, "Bean stew"));
		dish(other, "Doughnut");
		write(f, other);

		// This site changes the same two dishes and deletes one the other site kept.
		apple.name = "Apple crumble";
		apple.markChanged();
		carrot.name = "Carrot muffin";
		carrot.markChanged();
		local.invalidate();
		local.delete(eclair);

		ImportFile file = new ImportFile(f);
		assertTrue(file.open());
		local.initStats();
		// merge takes lastSync to tell which rows changed since the last exchange; new rows arrive
		// at once, while conflicts wait for solveProblems.
		local.merge(file, lastSync);
		file.close();
		assertNotNull("a new row arrives", local.getByKey(1, "Doughnut"));

		int[] done = new int[1];
		// Each conflict opens a dialog; the callback counts completions and must run exactly once,
		// after both dialogs are answered.
		onEdt(() -> local.solveProblems(state -> done[0]++, frame));
		for (int i = 0; i < 2; i++) {
			Dialog d = openDialog();
			assertNotNull("a change on both sides asks", d);
			String message = d.getText(0);
			assertTrue(message, message.contains(Messages.format(Messages.MSG_UPDATE_CONFLICT, "").substring(3)));
			// Apple accepts the other site's name (Apple tart), while Carrot ignores it and keeps
			// the local Carrot muffin.
			choose(d, Messages.text(message.contains("Apple") ? Messages.OPTION_ACCEPT : Messages.OPTION_IGNORE));
			press(Messages.text(Messages.TITLE_UPDATE));
		}
		assertNull(openDialog());
		assertEquals(1, done[0]);
		assertEquals("Apple tart", apple.name);
		assertEquals("Carrot muffin", carrot.name);
		// Bean stew, deleted there, disappears here; Eclair, deleted here, stays deleted although
		// the other site kept it.
		assertNull("a deletion arrives", local.getByKey(1, "Bean stew"));
		assertNull("a deletion here stays", local.getByKey(1, "Eclair"));
		assertEquals("Apple tart|Carrot muffin|Doughnut|Fig roll|", names(local, 1));
	}
}
