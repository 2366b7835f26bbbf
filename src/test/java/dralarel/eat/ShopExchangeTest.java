package dralarel.eat;

import static org.junit.Assert.*;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.junit.Test;

import dralarel.basics.FieldTokenizer;
import dralarel.basics.Link;

/** The shop-app exchange over the system clipboard: CHECK_RECP, SHOP_LIST, RETURN_RECP, DEF_RECP. */
public class ShopExchangeTest extends RecipeHelpers {

	private static final String SEP = " \u00a7 ";

	/** A message of the shop app: the command and two lists. */
	private static String reply(String cmd, String[] x, String[] y) {
		return cmd + SEP + FieldTokenizer.join(SEP, x) + FieldTokenizer.join(SEP, y);
	}

	/** Puts a message on the clipboard and chooses "Get IK-Shop" (184) in the main window's menu. */
	private void getFromShop(String text) throws Exception {
		setClipboard(text);
		onEdt(() -> {
			appFrame.show(1, null);
			JMenuBar bar = appFrame.getWindow(1).getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				JMenu m = bar.getMenu(i);
				for (int j = 0; m != null && j < m.getItemCount(); j++) {
					JMenuItem item = m.getItem(j);
					if (item != null && "Get IK-Shop".equals(item.getText())) {
						item.doClick();
						return;
					}
				}
			}
			throw new AssertionError("no menu item Get IK-Shop");
		});
	}

	/** The command on the clipboard, read as the shop app's reply would be (lists in getNames). */
	private String paste() {
		return appFrame.pasteFromClipboard();
	}

	/** 100 puts the dish's CHECK_RECP on the clipboard; the RETURN_RECP reply (Continue) sets or clears its shop items. */
	@Test
	public void dishShopList() throws Exception {
		Dish dish = newDish("Pancakes");
		command(100, null, dish);
		assertEquals("CHECK_RECP", paste());
		assertNull(appFrame.getNames(0));
		assertArrayEquals(new String[] {"Pancakes", dish.key}, appFrame.getNames(1));

		dish.updatable = true; // as a sync leaves it
		setClipboard(reply("RETURN_RECP", null, new String[] {dish.key, "Milk", "Eggs"}));
		press("Continue");
		assertEquals(Arrays.asList("Milk", "Eggs"), dish.tags);
		assertFalse("the dish is saved again", dish.updatable);

		command(100, null, dish);
		assertEquals("CHECK_RECP", paste());
		assertArrayEquals(new String[] {"Pancakes", dish.key, "Milk", "Eggs"}, appFrame.getNames(1));
		setClipboard(reply("RETURN_RECP", null, new String[] {dish.key}));
		press("Continue");
		assertNull(dish.tags);

		command(100, null, dish);
		setClipboard(reply("RETURN_RECP", null, new String[] {"D999"}));
		press("Continue");
		assertEquals(EatStrings.text(EatStrings.shoppingListDishDeletedMessage), message());
	}

	/** 101 sends a recipe's ingredients (CHECK_RECP) and resets its check state; the reply sets the shop names. */
	@Test
	public void checkRecipe() throws Exception {
		Recipe r = newRecipe(null, "Pancakes");
		addIngredient(r, "Flour", "200 g");
		addIngredient(r, "Milk", null);
		r.planState = 2;
		command(101, "abgl", r);
		assertEquals(0, r.planState);
		assertEquals("CHECK_RECP", paste());
		assertArrayEquals(new String[] {"Flour", "Milk"}, appFrame.getNames(0));
		assertArrayEquals(new String[] {null, null}, appFrame.getNames(1));

		setClipboard(reply("RETURN_RECP", new String[] {"Flour", "Milk", "Sugar"}, new String[] {"Wheat flour", "Milk 1 l", "Sugar"}));
		press("Continue");
		assertEquals("Wheat flour", ingredient("Flour").description);
		assertEquals("Milk 1 l", ingredient("Milk").description);
		assertNull(ingredient("Sugar"));
		assertEquals(1, r.getPlanState());

		Recipe empty = newRecipe(null, "Water");
		command(101, "abgl", empty);
		assertEquals(EatStrings.text(EatStrings.noIngredientsMessage), message());
	}

	/** 102 sends every ingredient by name and resets the check state of every recipe; none gives a message. */
	@Test
	public void reconcileAll() throws Exception {
		command(102, null, null);
		assertEquals(EatStrings.text(EatStrings.noIngredientsMessage), message());
		press("Continue");

		Recipe a = newRecipe(null, "Soup");
		Recipe b = newRecipe(null, "Bread");
		addIngredient(a, "Salt", null);
		addIngredient(b, "Flour", null);
		a.planState = 1;
		b.planState = 2;
		command(102, null, null);
		assertEquals("CHECK_RECP", paste());
		assertArrayEquals(new String[] {"Flour", "Salt"}, appFrame.getNames(0));
		assertEquals(0, a.planState);
		assertEquals(0, b.planState);
	}

	/** 103 puts the SHOP_LIST of the selected days on the clipboard; missing items ask first; nothing gives a message. */
	@Test
	public void shoppingList() throws Exception {
		Link day = new Link();
		day.add(Calendar.DAY_OF_MONTH, 1);
		Dish pancakes = newDish("Pancakes");
		Recipe r = newRecipe(pancakes, "Pancakes");
		addIngredient(r, "Flour", "200 g");
		ingredient("Flour").description = "Wheat flour";
		Dish fruit = newDish("Fruit");
		fruit.tags = new Vector<String>(Arrays.asList("Apples"));
		place(pancakes, day);
		place(fruit, day);
		Vector<Link> days = new Vector<Link>(Arrays.asList(day));

		command(103, null, days);
		assertEquals(EatStrings.text(EatStrings.shoppingListSentMessage), message());
		String sent = clipboard();
		assertTrue(sent, sent.startsWith("SHOP_LIST" + SEP + "2" + SEP));
		assertTrue(sent, sent.contains("Wheat flour") && sent.contains("Pancakes : 200 g"));
		assertTrue(sent, sent.contains("Apples") && sent.contains("Fruit"));
		press("OK");

		place(newDish("Mystery"), day);
		setClipboard("none");
		command(103, null, days);
		assertTrue(message().contains("Mystery"));
		press("No");
		assertEquals("none", clipboard());
		command(103, null, days);
		press("Yes");
		assertTrue(clipboard().startsWith("SHOP_LIST" + SEP + "2" + SEP));

		day.add(Calendar.DAY_OF_MONTH, 1);
		command(103, null, days);
		assertEquals(EatStrings.text(EatStrings.noShoppingItemsMessage), message());
	}

	/** Places a dish in the first meal of a day with action 47. */
	private void place(Dish dish, Link day) throws Exception {
		command(47, null, new Object[] {dish, day});
		press("OK");
	}

	/** 184 with RETURN_RECP sets shop names; with DEF_RECP (105) makes a new recipe, a recipe for a dish, or a new dish. */
	@Test
	public void getNewRecipeFromShop() throws Exception {
		Recipe r = newRecipe(null, "Bread");
		addIngredient(r, "Flour", null);
		assertFalse(AppRegistry.settings.shopConnected);
		getFromShop(reply("RETURN_RECP", new String[] {"Flour"}, new String[] {"Rye flour"}));
		assertEquals("Rye flour", ingredient("Flour").description);
		assertTrue("a usable record connects the shop", new IKeatApp(true).shopConnected);
		assertEquals("the calendar offers the shopping list", 103, ((MainWindow) appFrame.getWindow(0)).calendarPanel.getMenuSpec(null).commands[5]);

		getFromShop(reply("DEF_RECP", new String[] {"Waffles", "Flour", "Eggs"}, new String[] {null, "Wheat flour", "Eggs 6"}));
		assertEquals(2, choose(-1).length);
		press("Continue");
		Recipe w = (Recipe) AppRegistry.recipeStore.getByKey(1, "Waffles");
		assertEquals(2, w.ingredientRefs.size());
		assertEquals("Wheat flour", ingredient("Flour").description);
		assertEquals(2, ingredient("Flour").useCount);
		Dish dish = newDish("Breakfast");
		command(88, null, dish);
		assertTrue(dish.recipeIds.contains(w.key));

		Dish crepes = newDish("Crepes");
		crepes.updatable = true; // as a sync leaves it
		getFromShop(reply("DEF_RECP", new String[] {"Crepes", "Milk"}, new String[] {null, "Milk"}));
		press("Continue");
		Recipe c = (Recipe) AppRegistry.recipeStore.getByKey(1, "Crepes");
		assertTrue(crepes.recipeIds.contains(c.key));
		assertEquals(1, c.useCount);
		assertFalse(crepes.updatable);

		getFromShop(reply("DEF_RECP", new String[] {"Omelette", "Eggs"}, new String[] {null, "Eggs 10"}));
		choose(1);
		press("Continue");
		press("Continue");
		Dish o = (Dish) AppRegistry.dishStore.getByKey(1, "Omelette");
		Recipe or = (Recipe) AppRegistry.recipeStore.getByKey(1, "Omelette");
		assertTrue(o.recipeIds.contains(or.key));
		assertEquals(3, AppRegistry.dishStore.size());
	}

	/** 105 on an existing recipe replaces (releasing the old ingredients) or merges (no second entry); on a dish, its first recipe. */
	@Test
	public void getKnownRecipeFromShop() throws Exception {
		Recipe r = newRecipe(null, "Waffles");
		addIngredient(r, "Flour", null);
		addIngredient(r, "Salt", null);
		getFromShop(reply("DEF_RECP", new String[] {"Waffles", "Flour", "Sugar"}, new String[] {null, "Flour", "Sugar"}));
		assertEquals(EatStrings.format(EatStrings.mergeIngredientsOption, "Waffles"), choose(1)[1]);
		press("Continue");
		assertEquals(3, r.ingredientRefs.size());
		assertEquals(1, ingredient("Flour").useCount);

		getFromShop(reply("DEF_RECP", new String[] {"Waffles", "Butter"}, new String[] {null, "Butter"}));
		press("Continue");
		assertEquals(1, r.ingredientRefs.size());
		assertEquals("Butter", r.ingredientRefs.get(0).toString());
		assertNull(ingredient("Flour"));
		assertNull(ingredient("Salt"));

		Dish pie = newDish("Pie");
		Recipe pastry = newRecipe(pie, "Pastry");
		getFromShop(reply("DEF_RECP", new String[] {"Pie", "Lard"}, new String[] {null, "Lard"}));
		assertEquals(4, choose(3).length);
		press("Continue");
		assertEquals("Lard", pastry.ingredientRefs.get(0).toString());
		assertEquals(2, AppRegistry.recipeStore.size());
	}

	/** pasteFromClipboard answers NO_COMMAND for non-text and INV_DATA for bad lists; 184 and the reply box then show a message. */
	@Test
	public void unusableClipboard() throws Exception {
		setClipboard(new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[0];
			}

			public boolean isDataFlavorSupported(DataFlavor f) {
				return false;
			}

			public Object getTransferData(DataFlavor f) throws UnsupportedFlavorException {
				throw new UnsupportedFlavorException(f);
			}
		});
		assertEquals("NO_COMMAND", paste());
		setClipboard("RETURN_RECP" + SEP + "many" + SEP);
		assertEquals("INV_DATA", paste());

		getFromShop("RETURN_RECP" + SEP + "many" + SEP);
		assertEquals(EatStrings.text(EatStrings.noUsableShopDataMessage), message());
		assertFalse(AppRegistry.settings.shopConnected);
		press("OK");

		Dish dish = newDish("Pancakes");
		command(100, null, dish);
		setClipboard(reply("DEF_RECP", new String[] {"Pancakes"}, new String[] {null}));
		press("Continue");
		assertEquals(EatStrings.text(EatStrings.noUsableShopDataMessage), message());
		assertEquals(0, AppRegistry.recipeStore.size());
	}
}
