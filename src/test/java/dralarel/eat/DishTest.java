package dralarel.eat;

import static org.junit.Assert.*;

import org.junit.Test;

import dralarel.basics.Dialog;

/** Dishes: new, edit. */
public class DishTest extends PlannerTestBase {

	@Test
	public void newDishIsStored() throws Exception {
		command(61, null, null);
		Dialog d = openDialog();
		onEdt(() -> d.setText(0, "Pea soup"));
		press("OK");
		Dish dish = (Dish) AppRegistry.dishStore.getByKey(1, "Pea soup");
		assertNotNull(dish);
	}
}
