/*
 * Applies the dish-name dialog's result: any index but -1 copies text field 0 into the dish name,
 * and the sink always gets the index.
 */
package dralarel.eat;

class DishNameCallback implements dralarel.basics.DialogListener {
    final Dish dish;
    private dralarel.basics.UpdateCallback sink;

    DishNameCallback(Dish dish, dralarel.basics.UpdateCallback sink) {
        this.dish = dish;
        this.sink = sink;
    }

    @Override
    public void onResult(int i, dralarel.basics.Dialog dialog) {
        if (i != -1)
            dish.name = dialog.getText(0);
        sink.onSelectionChanged(i);
    }
}
