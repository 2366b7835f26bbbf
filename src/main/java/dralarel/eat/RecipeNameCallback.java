package dralarel.eat;

class RecipeNameCallback implements dralarel.basics.DialogCallback {
    final Recipe recipe;
    private dralarel.basics.ResultSink resultSink;

    RecipeNameCallback(Recipe recipe, dralarel.basics.ResultSink sink) {
        this.recipe =recipe;
        this.resultSink = sink;
    }

    /**
     * Any result except -1 stores the dialog's first value as the name, and the result is always
     * forwarded.
     */
    @Override
    public void onResult(int i, dralarel.basics.Dialog dialog) {
        if (i != -1) {
            recipe.name= dialog.getValue(0);
        }
        resultSink.deliver(i);
    }
}
