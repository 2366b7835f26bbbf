/*
 * Shows the recipe manager window: a header with the recipe count and a "New recipe" button above
 * a scrolling recipe table. onUpdate refreshes both parts for event 0, or for event 19 after
 * checking the recipe still exists. Event 20 only highlights a recipe's row. handleMenu wraps the
 * value before passing commands to the base detail panel.
 */
package dralarel.eat;

import java.awt.Dimension;

import javax.swing.JPanel;

/** Window listing the recipes defined in the app */
public class RecipePanel extends dralarel.general.DetailPanel {
    dralarel.basics.Log logger=new dralarel.basics.Log("Rezept List Panel");
    private Recipe recipe;
    private int []columnWidths={270,270,555,300,-1,-1};
    private RecipeHeaderPanel headerPanel;
    private RecipeTableModel table;
    String []viewLabels={EatStrings.localize("Show","Anzeigen"),EatStrings.localize("Note","Merken")};
    int[] viewWidths={76,87};

    @Override
    public void onUpdate(int i, Object o) {
        switch (i) {
            case 0:
                refreshPanels();
                break;
            case 19:
                // The object must be a non-null Recipe, because its key is read at once. A recipe
                // no longer in the store is dropped from the panel.
                recipe =(Recipe) o;
                if (AppRegistry.recipeStore.getByKey(0, recipe.key) ==null)
                    recipe =null;    // Recipe deleted
                refreshPanels();
                break;
            case 20:
                recipe =(Recipe) o;
                if (recipe !=null) {
                    // A null recipe is stored, but nothing is highlighted.
                    table.highlightKey(recipe.key);
                }
                break;
            default:
                break;
        }

    }

    public RecipePanel(RecipeAppFrame appFrame, Recipe selected) {
        super(appFrame);
        recipe =selected;
        setTitle(AppRegistry.settings.title()+" "+AppRegistry.settings.version()+" - Recipe manager");
        // The header and table are both built before the layout places them: the header at y 0 in
        // a 100 by 10 slot and the table below it at y 10 in a 100 by 90 slot.
        headerPanel =new RecipeHeaderPanel(this);
        table =new RecipeTableModel(this);
        dralarel.basics.PanelLayout layout =new dralarel.basics.PanelLayout();
        layout.place(headerPanel,0,0, new Dimension(100,10),new Dimension(50,50)
                ,new Dimension(0,0), 1, false);
        layout.place(new javax.swing.JScrollPane(table),0,10, new Dimension(100,90), new Dimension(50,50)
                ,new Dimension(0,0), 1, false);
        JPanel panel = new JPanel();
        layout.layoutInto(panel);
        getContentPane().add(panel);
        setJMenuBar(createMenuBar(null, null, frame, this));
    }

    @Override
    public int getWindowType() {
        return 6;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public int[] getDefaultSizes() {
        return columnWidths;
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    void refreshPanels() {
        // Both parts must be refreshed together, or the header count and the table rows can
        // disagree.
        headerPanel.refresh();
        table.refresh();
    }

    @Override
    public String getHelpText() {
        return EatStrings.localize("This panel shows a list of all recipes defined in the app."
                +" To show details of a recipe, click on the name."
                +" Selection of a recipe has no effect on the menu planning."
                +" Recipes are organised in alphabetical order."
                +" A function to find a recipe by name is available in the menu.",
                "Das Panel zeigt eine Liste der in der App definierten Kochrezepten an."
                        +" Um Einzelheiten eines Rezepts anzuzeigen, auf dem Namen klicken."
                        +" Der Auswahl eines Rezepts hat keine Auswirkung auf der Menüplanung."
                        +" Ein Suchfunktion für einen spezifischen Rezeptnamen ist im Fenstermenü vorhanden.");
    }

    /** The row popup's show (76) and copy (87) take the recipe as {recipe, dish}. */
    @Override
    public void handleMenu(int cmd, String tag, Object value, dralarel.basics.Frame owner) {
        if (cmd == 76 || cmd == 87)
            value = new Object[] {value, null};
        super.handleMenu(cmd, tag, value, owner);
    }
}
