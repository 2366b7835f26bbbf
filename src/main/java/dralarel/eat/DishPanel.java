/*
 * Shows one dish in a MealDetailPanel inside a scroll pane and keeps that view current as
 * notifications arrive. The constructor builds the table with this panel as its spec, so the table
 * takes its fixed four columns and three rows from here. onUpdate swaps or reloads the shown dish
 * and refreshes the table, depending on the indicator code and the changed value.
 */
package dralarel.eat;

import javax.swing.JScrollPane;

import dralarel.basics.Frame;
import dralarel.basics.Log;
import dralarel.basics.MenuListener;
import dralarel.general.PanelSpec;

public class DishPanel extends JScrollPane implements
		PanelSpec {

	private Log panelLog = new Log("Dish Panel");
	
	MenuListener window;
	Frame context;
	int[] columnWidths = new int[] {10, 20, 150, 250};
	private MealDetailPanel table;
	Dish dish;
	private int selectedRow;
	
	public DishPanel(Dish dish, MenuListener window, Frame context){
		this.context = context;
		this.window = window;
		this.dish = dish;
		
		table = new MealDetailPanel(this);
		
		setViewportView(table);

	}
	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public int getRowCount() {
		return 3;
	}
	
	
	@Override
	public boolean isCellEditable() {
		return false;
	}
	
	@Override
	public String getTitle() {
		return null;
	}
	@Override
	public int getSelectedRow() {
		// selectedRow holds the last row passed to setSelectedRow.
		return selectedRow;
	}

	@Override
	public void setSelectedRow(int row) {
		this.selectedRow = row;
		
	}
	
	@Override
	public void onUpdate(int indicator, Object value) {
		Dish changedDish;
		switch (indicator) {

			case 0:
				/* reload the shown dish from the store */
				dish = dish == null? null: (Dish)AppRegistry.dishStore.getByKey(0, dish.key);
				table.refresh();
				break;
			case 11:
				table.refresh();
				break;
			case 14:
			case 17:
				dish = (Dish) value;
				table.refresh();
				break;
			case 15:
				changedDish = (Dish) value;
				// Only a change to the shown dish matters; if its key is no longer found, the dish
				// was deleted and the panel shows none.
				if (dish != null && changedDish.key.equals(dish.key)) {
					if (AppRegistry.dishStore.getByKey(0, dish.key) == null)  {// Remove dish
						dish = null;
					}
					table.refresh();
				}
				break;
			case 16:
				// A null value always refreshes; because && binds tighter than ||, any other value
				// refreshes only when it has the shown dish's key.
				if (value == null || dish != null && dish.key.equals(((Dish) value).key))
					table.refresh();
				break;
			case 19:
				Recipe recipe = (Recipe) value;
				// Refreshes only when the recipe is no longer in recipeStore.
				if (AppRegistry.recipeStore.getByKey(0, recipe.key) == null)
						table.refresh();
				break;
			case 21:
				Recipe editedRecipe = (Recipe) value;
				// A null recipe refreshes unconditionally; otherwise only a recipe used by the
				// shown dish does.
				if (editedRecipe == null || dish != null && dish.recipeIds.contains(editedRecipe.key))
					table.refresh();
				break;
			default:
				break;

		}
	}

}
