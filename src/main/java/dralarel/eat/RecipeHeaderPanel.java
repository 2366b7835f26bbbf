package dralarel.eat;

import javax.swing.JPanel;

/** Panel header for RecipePanel */
class RecipeHeaderPanel extends JPanel {
    final RecipePanel panel;

    RecipeHeaderPanel(RecipePanel panel) {
        this.panel =panel;
        dralarel.basics.ColumnLayout layout = buildHeader();
        setBackground(dralarel.general.HeaderBuilder.BACKGROUND);
        layout.apply(this);
    }

    /**
     * The recipe count is read when the header is built, so the shown count changes only on
     * refresh.
     */
    private dralarel.basics.ColumnLayout buildHeader() {
        int[] columns = {5, 150, 300, 600};
        dralarel.basics.ColumnLayout layout = new dralarel.basics.ColumnLayout(columns, -1);
        dralarel.general.HeaderBuilder builder = new dralarel.general.HeaderBuilder(layout, null, panel.owner, panel.frame);
        layout.setGap(0, 5);
        builder.addLabel(EatStrings.choose("Defined recipes","Vorhandene Rezepte")
                , 0);
        builder.addLabel(Integer.toString(AppRegistry.recipeStore.count())
                , 1);
        builder.addButton(EatStrings.choose("New recipe","Neues Kochrezept")
                , 75, null, 2);
        layout.close();
        return layout;
    }

    /**
     * The old components are removed before rebuilding so that the header is not duplicated.
     */
    final void refresh() {
        removeAll();
        buildHeader().apply(this);
        revalidate();
        repaint();
    }
}
