package dralarel.eat;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComboBox;

import dralarel.basics.Dialog;

/** Steps shared by the recipe and shop-app tests: dishes, recipes and ingredients made through their actions. */
public abstract class RecipeHelpers extends PlannerTestBase {

	/** Adds an ingredient entry to a recipe with action 80. */
	protected void addIngredient(Recipe r, String name, String amount) throws Exception {
		command(80, "editr", new Object[] {r, null});
		fill(0, name);
		fill(1, amount);
		press("OK");
	}

	protected Ingredient ingredient(String name) {
		return (Ingredient) AppRegistry.ingredientStore.getByKey(1, name);
	}

	/** Types a text into a row of the open dialog. */
	protected static void fill(int row, String text) throws Exception {
		Dialog d = openDialog();
		onEdt(() -> d.setText(row, text));
	}

	/** The message or heading in row 0 of the open dialog. */
	protected static String message() throws Exception {
		Dialog d = openDialog();
		return d == null ? null : d.getText(0);
	}

	/** Picks an entry of the first choice row of the open dialog, as a user would in its list. */
	protected static String[] choose(int index) throws Exception {
		Dialog d = openDialog();
		String[] items = new String[1];
		onEdt(() -> {
			JComboBox<?> box = find(d.getContentPane());
			StringBuilder all = new StringBuilder();
			for (int i = 0; i < box.getItemCount(); i++)
				all.append(box.getItemAt(i)).append('\n');
			items[0] = all.toString();
			if (index >= 0)
				box.setSelectedIndex(index);
		});
		return items[0].split("\n");
	}

	private static JComboBox<?> find(java.awt.Container c) {
		for (java.awt.Component k : c.getComponents()) {
			if (k instanceof JComboBox)
				return (JComboBox<?>) k;
			if (k instanceof java.awt.Container) {
				JComboBox<?> b = find((java.awt.Container) k);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	protected static void setClipboard(String text) {
		StringSelection s = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(s, s);
	}

	protected static void setClipboard(Transferable t) {
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null);
	}

	protected static String clipboard() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}
}
