package dralarel.eat;

import javax.swing.JPanel;

class MealFilterPanel extends JPanel {
    final MealListPanel parent;

    MealFilterPanel(MealListPanel parent) {
        this.parent =parent;
        dralarel.basics.ColumnLayout layout = buildHeader();
        setBackground(dralarel.general.HeaderBuilder.BACKGROUND);
        layout.apply(this);
    }

    /**
     * The header reads noSelectionText and the planner's filter names when it is built, so callers
     * must refresh after changing either. When there are no filter names, the NO_FILTERS text is
     * shown.
     */
    private dralarel.basics.ColumnLayout buildHeader() {
        int[] columns = {5, 40, 100, 200, 300, 600};
        dralarel.basics.ColumnLayout layout = new dralarel.basics.ColumnLayout(columns, -1);
        dralarel.general.HeaderBuilder builder = new dralarel.general.HeaderBuilder(layout, null, parent.owner, parent.context);
        layout.setGap(0, 10);
        builder.addLabel(parent.noSelectionText, 1);
        layout.close();

        int[] widths ={95,96,97};
        builder.addButton(EatStrings.choose("Filter", "Filter"),
                -2, null,parent.dayPlanner,1)
                .setColumnWidths(EatStrings.getList(EatStrings.FILTER_ITEMS), widths);
        String s = parent.dayPlanner.getFilterNames();
        if (s ==null)
            s =EatStrings.get(EatStrings.NO_FILTERS);
        builder.addText(s, 2, 5);

        return layout;
    }

    /**
     * The old components are removed first so that rebuilding does not stack a second header.
     */
    final void refresh() {
        removeAll();
        buildHeader().apply(this);
        revalidate();
        repaint();
    }
}
