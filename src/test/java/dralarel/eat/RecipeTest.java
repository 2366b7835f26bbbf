package dralarel.eat;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import java.awt.Desktop;

import org.junit.Test;

/** Recipes: new, show, rename, edit mode, ingredients, notes, source, web addresses, delete, cut/copy/paste, remove, manager. */
public class RecipeTest extends RecipeHelpers {

	private RecipeWindow window() {
		return (RecipeWindow) appFrame.getWindow(5);
	}

	/** 75: a recipe for a dish is linked and shown; the name proposal is numbered; empty and taken names are refused. */
	@Test
	public void newRecipe() throws Exception {
		Dish soup = newDish("Soup");
		soup.updatable = true; // as a sync leaves it
		Recipe r = newRecipe(soup, "Soup");
		assertNotNull(r);
		assertEquals(1, r.useCount);
		assertTrue(soup.recipeIds.contains(r.key));
		assertFalse("the dish is saved again", soup.updatable);
		assertSame(r, window().recipe);

		command(75, null, soup);
		assertEquals("Soup (1)", openDialog().getText(1));
		closeDialogs();

		command(75, null, null);
		press("Continue");
		assertEquals(EatStrings.text(EatStrings.nameRequiredMessage), message());
		press("OK");
		fill(1, "Soup");
		press("Continue");
		assertEquals(EatStrings.text(EatStrings.nameInUseMessage), message());
		press("OK");
		fill(1, "Bread");
		press("Continue");
		Recipe bread = (Recipe) AppRegistry.recipeStore.getByKey(1, "Bread");
		assertEquals(0, bread.useCount);
		assertEquals(2, AppRegistry.recipeStore.size());
		assertSame(bread, window().recipe);
	}

	/** 76 shows a recipe in window 5; 91 shows one and keeps it for pasting (88). */
	@Test
	public void showRecipe() throws Exception {
		Recipe a = newRecipe(null, "Apple pie");
		Recipe b = newRecipe(null, "Brownies");
		Dish dish = newDish("Cake");
		command(15, null, window());
		assertNull(window());
		command(76, null, new Object[] {a, null});
		assertSame(a, window().recipe);
		command(91, null, b);
		assertSame(b, window().recipe);
		command(88, null, dish);
		assertTrue(dish.recipeIds.contains(b.key));
		assertEquals(1, b.useCount);
	}

	/** 77: a dish without a recipe offers a new one, with one recipe shows it, with several asks which. */
	@Test
	public void showDishRecipe() throws Exception {
		Dish stew = newDish("Stew");
		command(77, null, stew);
		assertEquals("Stew", openDialog().getText(1));
		press("Continue");
		Recipe first = (Recipe) AppRegistry.recipeStore.getByKey(1, "Stew");
		command(15, null, window());
		command(77, null, stew);
		assertSame(first, window().recipe);

		Recipe second = newRecipe(stew, "Stew (1)");
		command(15, null, window());
		command(77, null, stew);
		choose(1);
		press("Continue");
		assertSame(second, window().recipe);
		command(15, null, window());
		command(77, null, stew);
		choose(0);
		press("Continue");
		assertSame(first, window().recipe);
	}

	/** 78: the recipe's own name is accepted unchanged, another recipe's name is refused, a new name re-sorts the store. */
	@Test
	public void renameRecipe() throws Exception {
		Recipe a = newRecipe(null, "Apple pie");
		newRecipe(null, "Brownies");
		command(78, null, a);
		press("Continue");
		assertNull(openDialog());
		assertEquals("Apple pie", a.name);

		command(78, null, a);
		fill(0, "Brownies");
		press("Continue");
		assertEquals(EatStrings.text(EatStrings.nameInUseMessage), message());
		press("OK");
		fill(0, "Crumble");
		press("Continue");
		assertSame(a, AppRegistry.recipeStore.getByKey(1, "Crumble"));
		assertNull(AppRegistry.recipeStore.getByKey(1, "Apple pie"));
	}

	/** 79 toggles edit mode of the recipe window; an empty recipe stays in edit mode. */
	@Test
	public void editModeToggles() throws Exception {
		Recipe r = newRecipe(null, "Salad");
		RecipeWindow w = window();
		assertTrue(w.editMode);
		command(79, "editr", w);
		assertTrue(w.editMode);
		addIngredient(r, "Lettuce", null);
		command(79, "editr", w);
		assertFalse(w.editMode);
		command(79, "editr", w);
		assertTrue(w.editMode);
	}

	/** 80: ingredients are shared by name; editing moves a use, an unchanged name keeps the counts, delete releases. */
	@Test
	public void ingredients() throws Exception {
		Recipe r1 = newRecipe(null, "Bread");
		Recipe r2 = newRecipe(null, "Cake");
		addIngredient(r1, "Flour", "500 g");
		addIngredient(r2, "Flour", "200 g");
		Ingredient flour = ingredient("Flour");
		assertEquals(1, AppRegistry.ingredientStore.size());
		assertEquals(2, flour.useCount);

		RecipeIngredient e1 = r1.ingredientRefs.get(0);
		command(80, "editr", new Object[] {r1, e1});
		assertEquals("Flour", openDialog().getText(0));
		assertEquals("500 g", openDialog().getText(1));
		fill(0, "Rye");
		press("OK");
		assertEquals(1, flour.useCount);
		assertEquals(1, ingredient("Rye").useCount);

		command(80, "editr", new Object[] {r1, e1});
		fill(1, "600 g");
		press("OK");
		assertEquals("600 g", e1.amount);
		assertEquals(1, ingredient("Rye").useCount);

		command(80, "editr", new Object[] {r1, e1});
		press("Delete");
		assertTrue(r1.ingredientRefs.isEmpty());
		assertNull(ingredient("Rye"));

		command(80, "editr", new Object[] {r2, null});
		press("OK");
		assertEquals(EatStrings.text(EatStrings.nameRequiredMessage), message());
		press("OK");
		press("Cancel");
		assertEquals(1, r2.ingredientRefs.size());
	}

	/** 81 inserts a paragraph or a heading before a note, 82 edits a note (not to blank), 83 deletes it. */
	@Test
	public void notes() throws Exception {
		Recipe r = newRecipe(null, "Stew");
		command(81, "editD", new Object[] {r, null, null});
		fill(0, "Stir well");
		press("OK");
		RecipeNote text = r.notes.get(0);
		assertEquals(0, text.position);

		command(81, "editH", new Object[] {r, text, null});
		fill(0, "Method");
		press("OK");
		assertEquals(2, r.notes.size());
		assertEquals("Method", r.notes.get(0).text);
		assertEquals(1, r.notes.get(0).position);
		assertSame(text, r.notes.get(1));

		command(82, "edit1", new Object[] {r, text, null});
		assertEquals("Stir well", openDialog().getText(0));
		fill(0, " ");
		press("OK");
		assertEquals(EatStrings.text(EatStrings.blankTextMessage), message());
		press("OK");
		fill(0, "Stir often");
		press("OK");
		assertEquals("Stir often", text.text);

		command(83, "edit4", new Object[] {r, text, null});
		assertEquals(1, r.notes.size());
		assertFalse(r.notes.contains(text));
	}

	/** 84 edits the recipe's source text. */
	@Test
	public void source() throws Exception {
		Recipe r = newRecipe(null, "Stew");
		command(84, r.key, r);
		fill(0, "Grandma");
		press("OK");
		assertEquals("Grandma", r.description);
		command(84, r.key, r);
		assertEquals("Grandma", openDialog().getText(0));
	}

	/** 17 edits the two web addresses of a recipe (setWebAddresses), and the recipe is marked changed here for the next sync. */
	@Test
	public void webAddresses() throws Exception {
		Recipe r = newRecipe(null, "Stew");
		r.updatable = true; // as a sync leaves it
		command(17, r.key, new Object[] {null, null, r});
		fill(0, "https://a.example/stew");
		fill(1, "https://b.example/stew");
		press("OK");
		assertEquals("https://a.example/stew", r.extras[0]);
		assertEquals("https://b.example/stew", r.extras[1]);
		assertFalse(r.updatable);
		assumeFalse("no browser is started", Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
		command(18, "webr", r.extras);
		assertEquals("the first address set is opened", "https://a.example/stew", message());
	}

	/** 85: after a yes, the recipe is gone, its ingredients released and its dish links removed; no keeps it. */
	@Test
	public void deleteRecipe() throws Exception {
		Dish d1 = newDish("Pie");
		Dish d2 = newDish("Tart");
		Recipe r = newRecipe(d1, "Pastry");
		Recipe other = newRecipe(null, "Bread");
		command(87, null, new Object[] {r, d1});
		command(88, null, d2);
		addIngredient(r, "Flour", null);
		addIngredient(r, "Butter", null);
		addIngredient(other, "Flour", null);

		command(85, "editr", r);
		press("No");
		assertNotNull(AppRegistry.recipeStore.getByKey(0, r.key));
		d2.updatable = true; // as a sync leaves it
		command(85, "editr", r);
		press("Yes");
		assertNull(AppRegistry.recipeStore.getByKey(0, r.key));
		assertFalse(d2.updatable);
		assertNull(ingredient("Butter"));
		assertEquals(1, ingredient("Flour").useCount);
		assertTrue(d1.recipeIds.isEmpty());
		assertTrue(d2.recipeIds.isEmpty());
	}

	/** 86 cuts a recipe from a dish, 87 copies, 88 pastes once (empties the clipboard) and refuses a second link. */
	@Test
	public void cutCopyPaste() throws Exception {
		Dish d1 = newDish("Pie");
		Dish d2 = newDish("Tart");
		Recipe r = newRecipe(d1, "Pastry");
		command(86, null, new Object[] {r, d1});
		assertTrue(d1.recipeIds.isEmpty());
		assertEquals(0, r.useCount);
		command(88, null, d2);
		assertTrue(d2.recipeIds.contains(r.key));
		assertEquals(1, r.useCount);
		command(88, null, d1);
		assertEquals(EatStrings.text(EatStrings.noRecipeInClipboardMessage), message());
		press("Continue");

		command(87, null, new Object[] {r, d2});
		command(88, null, d2);
		assertEquals(EatStrings.text(EatStrings.dishAlreadyReferencesRecipeMessage), message());
		press("Continue");
		assertEquals(1, r.useCount);
		command(88, null, d1);
		assertEquals(2, r.useCount);

		command(86, null, new Object[] {null, d1});
		assertEquals(EatStrings.text(EatStrings.recipeNotDefinedMessage), message());
	}

	/** 89 removes a recipe from one dish; the use count stays the number of dishes using it. */
	@Test
	public void removeFromDish() throws Exception {
		Dish d1 = newDish("Pie");
		Dish d2 = newDish("Tart");
		Recipe r = newRecipe(d1, "Pastry");
		command(87, null, new Object[] {r, d1});
		command(88, null, d2);
		command(89, null, new Object[] {r, d1});
		assertFalse(d1.recipeIds.contains(r.key));
		assertTrue(d2.recipeIds.contains(r.key));
		assertEquals(1, r.useCount);
	}

	/** 90 opens the recipe manager (window 6), listing the recipes by name with their use counts. */
	@Test
	public void recipeManager() throws Exception {
		Dish d = newDish("Pie");
		newRecipe(null, "Stew");
		command(90, null, null);
		RecipePanel p = (RecipePanel) appFrame.getWindow(6);
		assertTrue(p.isVisible());
		newRecipe(d, "Apple pie");
		javax.swing.JTable t = table(p);
		assertEquals(2, t.getRowCount());
		assertEquals("Apple pie", text(t, 0, 0));
		assertEquals("1", text(t, 0, 1));
		assertEquals("Stew", text(t, 1, 0));
	}

	private static String text(javax.swing.JTable t, int row, int col) {
		return ((dralarel.basics.CellValue) t.getValueAt(row, col)).text;
	}

	private static javax.swing.JTable table(java.awt.Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof javax.swing.JTable)
				return (javax.swing.JTable) k;
			if (k instanceof java.awt.Container) {
				javax.swing.JTable t = table((java.awt.Container) k);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
