/*
 * Imports a tagged text file through the real file chooser and log window, then checks the recipes
 * and dishes produced and the lines reported. importFile writes the text into the home folder and
 * starts the import on the event thread. It then polls the open windows until the chooser appears,
 * and again until the log holds its closing marker.
 */
package dralarel.eat;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Import from a tagged text file (File - Import, action 40). */
public class ImportTest extends PlannerTestBase {

	/**
	 * Depth-first search returning the first component of the type, or null when none is found.
	 */
	private static <C> C find(Container c, Class<C> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				return type.cast(k);
			if (k instanceof Container) {
				C found = find((Container) k, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Runs File - Import, picks the file in the file chooser and returns the import log. */
	private String importFile(String text) throws Exception {
		File f = new File(home, "import.txt");
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		// Started with invokeLater so that this thread can go on to find and answer the chooser.
		SwingUtilities.invokeLater(() -> ctl.handleMenu(40, null, null, frame));
		JFileChooser[] chooser = new JFileChooser[1];
		// Polls up to 100 times at 50 ms, about five seconds, for a visible dialog that contains a
		// JFileChooser.
		for (int i = 0; i < 100 && chooser[0] == null; i++) {
			Thread.sleep(50);
			onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w.isVisible() && w instanceof javax.swing.JDialog)
						chooser[0] = find(((javax.swing.JDialog) w).getContentPane(), JFileChooser.class);
			});
		}
		assertNotNull("file chooser shown", chooser[0]);
		onEdt(() -> {
			chooser[0].setSelectedFile(f);
			chooser[0].approveSelection();
		});
		String[] log = new String[1];
		// Waits for four asterisks in the log as the sign the report is complete, giving up after
		// about five seconds.
		for (int i = 0; i < 100 && (log[0] == null || !log[0].contains("****")); i++) {
			Thread.sleep(50);
			onEdt(() -> {
				for (Window w : Window.getWindows())
					if (w instanceof JFrame && ((JFrame) w).getTitle().startsWith("Import from file"))
						log[0] = find(((JFrame) w).getContentPane(), JTextArea.class).getText();
			});
		}
		assertNotNull("import log shown", log[0]);
		return log[0];
	}

	@Test
	public void importReadsTaggedBlocksAndReportsBadLines() throws Exception {
		// An existing Porridge with one ingredient lets the test check that the import's Porridge
		// block replaces it.
		Recipe old = new Recipe();
		old.name = "Porridge";
		old.addIngredientRef().ingredientKey = "none";
		AppRegistry.recipeStore.add(old);
		// Mixes valid blocks with a stray line, an unknown tag, a lower-case block tag that is
		// still read, a nameless recipe, dishes with unknown meal or course, and short tags.
		String log = importFile("stray line before any block\n"
				+ "*!RECP\n"
				+ "*N Pancakes\n"
				+ "*D Pancakes; Lunch; Dessert; Yes\n"
				+ "*I Flour; 200; g\n"
				+ "Milk; 0.5; l\n"
				+ "Egg\n"
				+ "*W Grandma's book; p. 12\n"
				+ "*S Mix everything.\n"
				+ "Fry thinly.\n"
				+ "*X unknown tag\n"
				+ "*T First text\n"
				+ "goes on\n"
				+ "*H Serving\n"
				+ "\n"
				+ "*!recp\n"
				+ "*N Porridge\n"
				+ "*I Oats; 50; g\n"
				+ "*!RECP\n"
				+ "*I Nameless; 1; g\n"
				+ "*!DISH\n"
				+ "Soup; Dinner; Starter; no\n"
				+ "Stew; Supper; Main course; no\n"
				+ "Pie; Lunch; Pudding; no\n"
				+ "*\n"
				+ "*!END\n"
				+ "*!ENDE\n");

		Recipe r = (Recipe) AppRegistry.recipeStore.getByKey(1, "Pancakes");
		assertNotNull(log, r);
		assertEquals(3, r.ingredientRefs.size());
		RecipeIngredient milk = r.ingredientRefs.get(1);
		assertEquals("Milk", ((Ingredient) AppRegistry.ingredientStore.getByKey(0, milk.ingredientKey)).name);
		assertEquals("0.5", milk.amount);
		assertEquals("l", milk.unit);
		assertEquals("", r.ingredientRefs.get(2).amount);
		// The *W fields are stored in reverse order: the first in extras[1], the second in
		// extras[0].
		assertEquals("Grandma's book", r.extras[1]);
		assertEquals("p. 12", r.extras[0]);
		// *S lines are joined with a newline, *T continuation lines with a space, and each *T or
		// *H note takes the next position.
		assertEquals("Mix everything.\nFry thinly.", r.description);
		assertEquals(2, r.notes.size());
		assertEquals("First text goes on", r.notes.get(0).text);
		assertEquals(0, r.notes.get(0).position);
		assertEquals("Serving", r.notes.get(1).text);
		assertEquals(1, r.notes.get(1).position);

		// The *D line also creates a dish of the same name, linked to the recipe by key, which
		// raises useCount to 1.
		Dish pancakes = (Dish) AppRegistry.dishStore.getByKey(1, "Pancakes");
		assertEquals(2, pancakes.mealIndex);
		assertEquals(3, pancakes.courseIndex);
		assertTrue(pancakes.isFlagged);
		assertEquals(r.key, pancakes.recipeIds.get(0));
		assertEquals(1, r.useCount);

		// An existing recipe is replaced, not added to.
		assertSame(old, AppRegistry.recipeStore.getByKey(1, "Porridge"));
		assertEquals(1, old.ingredientRefs.size());
		assertEquals("50", old.ingredientRefs.get(0).amount);
		assertEquals(2, AppRegistry.recipeStore.size());

		// Only Soup has a known meal and course; Stew and Pie are refused, leaving Pancakes and
		// Soup.
		Dish soup = (Dish) AppRegistry.dishStore.getByKey(1, "Soup");
		assertEquals(5, soup.mealIndex);
		assertEquals(0, soup.courseIndex);
		assertFalse(soup.isFlagged);
		assertNull(AppRegistry.dishStore.getByKey(1, "Stew"));
		assertNull(AppRegistry.dishStore.getByKey(1, "Pie"));
		assertEquals(2, AppRegistry.dishStore.size());

		assertTrue(log, log.contains("invalid block start tag near line 1"));
		assertTrue(log, log.contains("Line 11 Illegal tag"));
		assertTrue(log, log.contains("Recipe does not start with a name definition"));
		assertTrue(log, log.contains("Ignoring dish definition on line 23 : Line 23, field 2: New dish Stew has undefined meal indicator"));
		assertTrue(log, log.contains("New dish Pie has undefined course indicator"));
		assertTrue("a short tag is an unknown tag", log.contains("invalid block start tag found near line 27"));
		// The totals count Pancakes and Porridge as recipes but only Soup as a dish, so the dish
		// from *D is not counted.
		assertTrue(log, log.contains("Terminated OK - 2 recipes and 1 dishes imported"));
	}
}
