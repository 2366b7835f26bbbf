/*
 * Draws the header above the meal table. It shows the parent's day label, a Filter button with a
 * popup whose events go to the parent's day planner, and the current filter text. refresh rebuilds
 * the whole grid, so later changes to the label or filters appear.
 */
package dralarel.eat;

import javax.swing.JPanel;

class MealFilterPanel extends JPanel {
    final MealListPanel parent;

    MealFilterPanel(MealListPanel parent) {
        this.parent =parent;
        dralarel.basics.GridBag layout = buildHeader();
        setBackground(dralarel.general.GridRowBuilder.BACKGROUND);
        layout.layoutInto(this);
    }

    private dralarel.basics.GridBag buildHeader() {
        int[] columns = {5, 40, 100, 200, 300, 600};
        dralarel.basics.GridBag layout = new dralarel.basics.GridBag(columns, -1);
        dralarel.general.GridRowBuilder builder = new dralarel.general.GridRowBuilder(layout, null, parent.owner, parent.context);
        layout.addSpace(0, 10);
        builder.addLabel(parent.noSelectionText, 1);
        layout.nextRow();

        int[] widths ={95,96,97};
        builder.addButton(EatStrings.localize("Filter", "Filter"),
                -2, null,parent.dayPlanner,1)
                .setPopupMenu(EatStrings.getList(EatStrings.attributeActionItems), widths);
        // A null label from the planner means no filters, so the fixed no-filters text is shown
        // instead.
        String s = parent.dayPlanner.getFilterLabels();
        if (s ==null)
            s =EatStrings.text(EatStrings.noFiltersSetLabel);
        builder.addText(s, 2, 5);

        return layout;
    }

    final void refresh() {
        // The old components must be removed before relayout. revalidate and repaint then make
        // Swing show the new grid.
        removeAll();
        buildHeader().layoutInto(this);
        revalidate();
        repaint();
    }
}
