/*
 * Keeps the meal dish records and links them to menus and recipes. The base record list calls its
 * hooks: newRecord supplies empty dishes, createLoader supplies the shared dish loader,
 * canAutoResolve asks whether any menu uses a dish, and allowsDelete tries to give a dish a unique
 * name. countRecipeUses adds each dish's recipe references to the use counts of a recipe list.
 */
package dralarel.eat;

import java.util.ListIterator;

import dralarel.basics.FormatException;
import dralarel.basics.Loader;
import lombok.SneakyThrows;

class DishList extends dralarel.basics.RecordList {
    DishList(int subscription) {
        super(subscription, Dish.VISIBLE_TYPES);
    }

    @Override
    protected int columnCount() {
        return 5;
    }

    protected Dish newDish() {
        return new Dish(null);
    }

    @Override
    protected Loader createLoader() {
        return Dish.loader;
    }

    @Override
    public String toString() {
        return "Meal dish list";
    }

    /**
     * Walks every menu in the attribute store with its own cursor and stops at the first menu with
     * a section holding the dish. With no menus, or none holding it, the result is true.
     */
    protected boolean isUnmatched(Dish dish) {
        boolean unmatched =true;
        dralarel.basics.Cursor cursor= new dralarel.basics.Cursor();
        Menu menu = (Menu) AppRegistry.attributeStore.findFirst(0, cursor);
        while (menu !=null) {
            if (menu.sectionContaining(dish) !=null) {
                unmatched =false;
                break;
            }
            menu = (Menu) AppRegistry.attributeStore.next(cursor);
        }
        return unmatched;
    }


    /**
     * Each candidate from the matcher is written into the dish before the uniqueness test on field
     * 1. On the first unique name the dish is marked changed and the list invalidated. If
     * candidates run out, the result is false and the dish keeps the last name tried.
     */
    protected boolean renameTo(Dish dish) {
        boolean renamed =false;
        dralarel.basics.NameMatcher matcher= new dralarel.basics.NameMatcher(this, dish.name);
        String s = matcher.next();
        while (s !=null) {
            dish.name = s;
            if (isUnique(1, dish)) {
                dish.markChanged();
                invalidate();
                renamed =true;
                break;
            }
            s = matcher.next();
        }
        return renamed;
    }

    /**
     * Counts are added to each recipe's existing useCount, one per reference, so a recipe listed
     * twice counts twice. A missing key throws FormatException and leaves the counts already made.
     */
    @SneakyThrows
    void countRecipeUses(RecipeList recipes) {
        dralarel.basics.Cursor cursor= new dralarel.basics.Cursor();
        Dish dish = (Dish) findFirst(0, cursor);
        while (dish !=null) {
            if (!dish.recipeIds.isEmpty()) {
                ListIterator iterator =dish.recipeIds.listIterator();
                while (iterator.hasNext()) {
                    String s = (String) iterator.next();
                    Recipe recipe = (Recipe) recipes.getByKey(0, s);
                    if (recipe ==null)
                        throw new FormatException(0, 0, EatStrings.format(EatStrings.invalidRecipeReferenceMessage, dish.name, s));
                    recipe.useCount++;
                }
            }
            dish = (Dish) next(cursor);
        }
    }

    @Override
    protected boolean canAutoResolve(dralarel.basics.ListItem af) {
        return isUnmatched((Dish) af);
    }

    @Override
    protected boolean allowsDelete(dralarel.basics.ListItem af) {
        return renameTo((Dish) af);
    }

    @Override
    protected dralarel.basics.ListItem newRecord() {
        return newDish();
    }
}
