/*
 * Links a recipe to one ingredient key with free-text amount and unit. toString looks up the key
 * in the ingredient store on every call.
 */
package dralarel.eat;

class RecipeIngredient {
    String ingredientKey;
    String amount;
    String unit;
    final Recipe recipe;

    RecipeIngredient(Recipe recipe) {
        this.recipe =recipe;
    }

    @Override
    public String toString() {
        Ingredient ingredient= (Ingredient) AppRegistry.ingredientStore.requireByKey(0, ingredientKey);
        return ingredient.name;
    }

}
