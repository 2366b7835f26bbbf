/*
 * Keeps the recipe records for the base record list. The list uses newRecord for empty recipes and
 * the shared "R" loader. allowsDelete tries to find a unique name. incrementUses adds each
 * recipe's ingredient references to the ingredients' use counts.
 */
package dralarel.eat;

import java.util.ListIterator;

import dralarel.basics.Loader;

/** Manages a list of recipes */
class RecipeList extends dralarel.basics.RecordList {
    RecipeList(int subscription) {
        super(subscription, Recipe.keyFields);
    }

    @Override
    protected int columnCount() {
        return 3;
    }

    protected Recipe newRecipe() {
        return new Recipe(null);
    }

    @Override
    protected Loader createLoader() {
        return Recipe.recipeType;
    }

    @Override
    public String toString() {
        return "Recipe list";
    }

    /**
     * Each matcher candidate is written into the recipe, and the first one unique on field 1 is
     * kept. On a hit the recipe is marked changed and the list invalidated. If none passes, the
     * result is false and the last candidate stays as the name.
     */
    protected boolean renameRecipe(Recipe recipe) {
        boolean renamed =false;
        dralarel.basics.NameMatcher matcher = new dralarel.basics.NameMatcher(this, recipe.name);
        String s = matcher.next();
        while (s !=null) {
            recipe.name = s;
            if (isUnique(1, recipe)) {
                recipe.markChanged();
                invalidate();
                renamed =true;
                break;
            }
            s = matcher.next();
        }
        return renamed;
    }

    /**
     * Adds one use per reference to the counts the ingredients already hold. A recipe naming the
     * same ingredient twice adds two, and nothing here resets the counts first.
     */
    void incrementUses() {
        Ingredient ingredient;
        Recipe recipe;
        dralarel.basics.Cursor cursor = new dralarel.basics.Cursor();
        recipe = (Recipe) findFirst(0, cursor);
        while (recipe !=null) {
            if (recipe.ingredientRefs !=null) {
                ListIterator iterator = recipe.ingredientRefs.listIterator();
                while (iterator.hasNext()) {
                    RecipeIngredient ref = (RecipeIngredient) iterator.next();
                    ingredient = (Ingredient) AppRegistry.ingredientStore.requireByKey(0, ref.ingredientKey);
                    ingredient.incrementUse();
                }
            }
            recipe = (Recipe) next(cursor);
        }
    }

    @Override
    protected boolean allowsDelete(dralarel.basics.ListItem af) {
        return renameRecipe((Recipe) af);
    }

    @Override
    protected dralarel.basics.ListItem newRecord() {
        return newRecipe();
    }

}
