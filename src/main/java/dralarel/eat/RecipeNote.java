/*
 * Holds one recipe note with its text, its owning recipe and a position, which starts at 0.
 */
package dralarel.eat;

class RecipeNote {
    int position;
    String text;
    final Recipe recipe;

    RecipeNote(Recipe recipe) {
        this.recipe =recipe;
        position =0;
    }
}
