package dralarel.eat;

import dralarel.basics.RecordList;
import dralarel.general.AttributeGroup;
import dralarel.general.DialogHost;

/**
 * Holds the application wide settings and data stores.
 */
public class AppRegistry {

	static IKeatApp settings = null;
	static HelpTexts helpTexts;
	static AttributeGroup dishAttributes;

	/** Definitions of recipe lists, etc. */
	static DishList dishStore;
	static MenuList attributeStore;
	static RecipeList recipeStore;
	static IngredientList ingredientStore;
	private static RecordList[] stores;

	static DialogHost dialogs;

	/**
	 * Create required list container objects and form list of these containers.
	 */
	static RecordList[] createStores() {
		// The attribute group must exist before the stores array, which holds it at index 0.
		Dish.attributeGroup = new AttributeGroup(20, new String[] { "Dish attributes", "Speisen-Eigenschaften" });

		attributeStore = new MenuList(50);
		dishStore = new DishList(50);

		recipeStore = new RecipeList(10);
		ingredientStore = new IngredientList(10);

		// The order is fixed: dish attributes, dishes, attribute store, recipes, ingredients.
		// getStores() returns the same order.
		stores = new RecordList[5];
		stores[0] = Dish.attributeGroup;
		stores[1] = dishStore;

		stores[2] = attributeStore;
		stores[3] = recipeStore;
		stores[4] = ingredientStore;

		dishAttributes = Dish.attributeGroup;

		return stores;
	}

	/**
	 * Return the complete array of stores for load processing operations.
	 */
	static RecordList[] getStores() {
		// null until createStores() has run.
		return stores;
	}
}
