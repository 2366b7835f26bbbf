/*
 * Lists the planner's dishes with four text columns: name, last eaten, next plan, and a notes
 * summary. fillRows takes the dishes from a fresh planner cursor and returns the row of a wanted
 * key. cellValue then measures day differences against the calendar link that fillRows last reset.
 * The constructor must set up the columns before the first reloadRows.
 */
package dralarel.eat;

import java.awt.Color;
import java.util.Vector;

import dralarel.basics.CellValue;
import dralarel.basics.Link;
import dralarel.basics.ListTable;

class MealTable extends ListTable {
    private Link calendar = new Link();
    private final Color accentColor =new Color(0x05A31A);
    int columnCount;
    final MealListPanel panel;

    MealTable(MealListPanel parent) {
        super(-1, 47, parent.columnNames
                , parent.columnWidths, parent.owner, false, parent.context);
        panel =parent;
        String[] s ={EatStrings.localize("Meal dish","Gericht")
                ,EatStrings.localize("Last","Zuletzt")
                ,EatStrings.localize("Next Plan","Nächster Plan")
                ,EatStrings.localize("Notes", "Notizen")};
        int[] aligns = {2, 2, 2, 2};
        int[] w ={100, 100, 100, 100};
        // Taken from the four headers, not from the panel's longer column name list.
        columnCount = s.length;
        setColumns(s, w, aligns, null
                , dralarel.general.GridRowBuilder.BACKGROUND, dralarel.general.GridRowBuilder.FOREGROUND
                , Color.RED, dralarel.general.GridRowBuilder.SELECTED_BACKGROUND
                , dralarel.general.GridRowBuilder.SELECTED_FOREGROUND
                , dralarel.general.GridRowBuilder.LINE_COLOR, dralarel.general.GridRowBuilder.HEADER_COLOR);
        reloadRows();
        refreshDisplay();
    }

    final void reload() {
        reloadRows();
    }

    void selectDish(Dish dish) {
        panel.selectedDish =dish;
        selectKey(dish == null ? null : dish.key);
    }

    /**
     * Adds every dish, in cursor order, and counts those before the one whose key matches. For
     * example, a match on the third dish returns 2. With no key, or no match, the result is -1.
     */
    @Override
    protected int fillRows(String key, Vector<dralarel.basics.ListItem> dishes) {
        boolean selectionPending = key !=null;
        int remaining =0;
        // Replaced on every fill, so the "days ago" and plan columns are always measured against
        // one link for the whole load.
        calendar = new Link();
        DishCursor cursor = panel.dayPlanner.newCursor();
        Dish e = cursor.next();
        while (e !=null) {
            dishes.add(e);
            if (selectionPending &&key.equals(e.key))
                selectionPending = false;
            if(selectionPending)
                remaining=remaining+1;
            e = cursor.next();
        }
        if (selectionPending ||key ==null)    // No key given or key not found
            remaining =-1;
        return remaining;
    }

    @Override
    protected CellValue cellValue(dralarel.basics.ListItem item, int columnId) {
        CellValue cell = new CellValue(this);
        cell.text=null;
        Dish e;
        e= (Dish) item;
        cell.color =Color.BLACK;
        switch (columnId) {
            case 0:
                cell.text =e.name;
                break;
            case 1:
                // A dish with no secondary link shows the never-eaten label; otherwise it shows
                // the days since that link.
                if (e.secondaryLink == null)
                    cell.text = EatStrings.text(EatStrings.neverEatenLabel);
                else
                    cell.text = EatStrings.format(EatStrings.daysAgoShortMessage, Integer.toString(calendar.daysSince(e.secondaryLink)));
                break;
            case 2:
                cell.text = "No plan";
                // A null plan link shows both never eaten and no plan, and a link of a day before
                // calendar's shows no plan.
                if (e.primaryLink == null)
                    cell.text = EatStrings.text(EatStrings.neverEatenLabel) +" / "+EatStrings.text(EatStrings.noPlanLabel);
                else if (e.primaryLink.compareDay(calendar) < 0)
                    cell.text = EatStrings.text(EatStrings.noPlanLabel);
                else
                    cell.text = e.primaryLink.format();
                break;
            case 3:
                String s ="";
                // Recipe references take priority: a dish with both recipes and tags shows only
                // "Recipe (n)". For example, 2 recipes plus notes gives "Recipe (2) / Notes".
                if(!e.recipeIds.isEmpty()) {
                    int size =e.recipeIds.size();
                    s = EatStrings.localize("Recipe (" + size + ")", "Rezept (" + size + ")");
                } else if (e.tags !=null)
                    s = EatStrings.localize("Shopping list", "Einkaufsliste");

                if (e.notes !=null) {
                    if (s.length()>0)
                        s =s+" / ";
                    s =s+EatStrings.localize("Notes", "Notiz");
                }
                // A negative difference is raised by 12 once. For example, toMonth 2 and
                // fromMonth 3 give -1, which becomes 11.
                int n = e.toMonth-e.fromMonth;
                if (n<0)
                    n =n+12;
                // DF is appended when weekdayFlags is set, the adjusted difference is not 11, or
                // minInterval is non-zero.
                if (e.weekdayFlags!=null
                        || n!=11 || e.minInterval!=0) {
                    if (s.length()>0)
                        s =s+" / ";
                    s =s+ "DF";
                }
                cell.text =s;
                break;
            default:
                // An unknown column is logged, and the cell is returned with null text.
                panel.logger.info("Invalid column request for col " + columnId);
        }
        return cell;
    }
}
