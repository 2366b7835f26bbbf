/*
 * Keeps the ingredient records for the base record list, which calls newRecord for empty
 * ingredients and createLoader for the shared "Z" loader. allowsDelete answers by trying to find a
 * unique name.
 */
package dralarel.eat;

import dralarel.basics.Loader;

/** Manages a list of ingredients */
class IngredientList extends dralarel.basics.RecordList {
    IngredientList(int subscription) {
        super(subscription, Ingredient.keyFields);
    }

    @Override
    protected int columnCount() {
        return 2;
    }

    protected Ingredient newIngredient() {
        return new Ingredient(null);
    }

    @Override
    protected Loader createLoader() {
        return Ingredient.ingredientType;
    }

    @Override
    public String toString() {
        return "Ingredient list";
    }

    /**
     * Writes each matcher candidate into the ingredient and keeps the first one unique on field 1,
     * marking the record changed and invalidating the list. If no candidate passes, the result is
     * false and the last candidate stays as the name.
     */
    protected boolean renameIngredient(Ingredient s) {
        boolean renamed =false;
        dralarel.basics.NameMatcher matcher = new dralarel.basics.NameMatcher(this, s.name);
        String s1 = matcher.next();
        while (s1 !=null) {
            s.name = s1;
            if (isUnique(1, s)) {
                s.markChanged();
                invalidate();
                renamed =true;
                break;
            }
            s1 = matcher.next();
        }
        return renamed;
    }

    @Override
    protected boolean allowsDelete(dralarel.basics.ListItem af) {
        return renameIngredient((Ingredient) af);
    }

    @Override
    protected dralarel.basics.ListItem newRecord() {
        return newIngredient();
    }
}
