/*
 * Applies the recipe-name dialog's result: any index but -1 copies text field 0 into the recipe
 * name. The sink always receives the index, including -1.
 */
package dralarel.eat;

class RecipeNameCallback implements dralarel.basics.DialogListener {
    final Recipe recipe;
    private dralarel.basics.UpdateCallback resultSink;

    RecipeNameCallback(Recipe recipe, dralarel.basics.UpdateCallback sink) {
        this.recipe =recipe;
        this.resultSink = sink;
    }

    @Override
    public void onResult(int i, dralarel.basics.Dialog dialog) {
        if (i != -1) {
            recipe.name= dialog.getText(0);
        }
        resultSink.onSelectionChanged(i);
    }
}
