/*
 * Builds the row above the recipe table: a caption, the number of recipes in the recipe store, and
 * a "New recipe" button that sends command 75 to the panel's action source. The count is read when
 * the grid is built, so refresh must run to show a changed total.
 */
package dralarel.eat;

import javax.swing.JPanel;

/** Panel header for RecipePanel */
class RecipeHeaderPanel extends JPanel {
    final RecipePanel panel;

    RecipeHeaderPanel(RecipePanel panel) {
        this.panel =panel;
        dralarel.basics.GridBag layout = buildHeader();
        setBackground(dralarel.general.GridRowBuilder.BACKGROUND);
        layout.layoutInto(this);
    }

    private dralarel.basics.GridBag buildHeader() {
        int[] columns = {5, 150, 300, 600};
        dralarel.basics.GridBag layout = new dralarel.basics.GridBag(columns, -1);
        dralarel.general.GridRowBuilder builder = new dralarel.general.GridRowBuilder(layout, null, panel.actionSource, panel.frame);
        layout.addSpace(0, 5);
        builder.addLabel(EatStrings.localize("Defined recipes","Vorhandene Rezepte")
                , 0);
        builder.addLabel(Integer.toString(AppRegistry.recipeStore.size())
                , 1);
        builder.addButton(EatStrings.localize("New recipe","Neues Kochrezept")
                , 75, null, 2);
        layout.nextRow();
        return layout;
    }

    final void refresh() {
        // Everything is removed and rebuilt, then revalidate and repaint make Swing show the new
        // grid.
        removeAll();
        buildHeader().layoutInto(this);
        revalidate();
        repaint();
    }
}
