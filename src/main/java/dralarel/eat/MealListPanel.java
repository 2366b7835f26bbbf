/*
 * Shows meal dishes for a planned day: a filter header above a table, both fed by one
 * ContentManager. onUpdate maps numbered events to planner resets, table reloads, header
 * refreshes, or selection and highlight changes. The constructor must set context, owner and the
 * planner before building the header and table, because both read those fields.
 */
package dralarel.eat;

import java.awt.Dimension;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MealListPanel extends JPanel implements dralarel.general.PanelSpec {
    dralarel.basics.Log logger=new dralarel.basics.Log("Meal List Panel");
    dralarel.basics.MenuListener owner;
    dralarel.basics.Frame context;
    ContentManager dayPlanner;
    private MealFilterPanel filterPanel;
    private MealTable table;
    Dish selectedDish=null;
    String []columnNames= EatStrings.getList(EatStrings.dishActionItems);
    int[] columnWidths={47, 63, 77, 64, 66, 67};
    String noSelectionText="No selection                    ";
    private int selection;

    @Override
    public void onUpdate(int i, Object o) {
        switch (i) {
            case 0:
                // Events 0 and 11 reset the planner before reloading, so the table is built from
                // fresh planner state.
                dayPlanner.reset();
                table.reload();
                filterPanel.refresh();
                break;
            case 11:
                dayPlanner.reset();
                table.reload();
                filterPanel.refresh();
                break;
            case 12:
                // A null day changes only the label; the planner keeps its previous menu.
                if (o ==null)
                    noSelectionText=EatStrings.localize("No day selected", "Kein Datum gewählt");
                else {
                    dralarel.basics.Link f = (dralarel.basics.Link) o;
                    dayPlanner.setMenu(f);
                    // Builds the label as "For <weekday>, <formatted date>" from the link's day of
                    // week and format.
                    int k = f.get(Calendar.DAY_OF_WEEK);
                    noSelectionText =EatStrings.localize("For ","Für ")+dralarel.basics.Formats.weekdayName(k);
                    noSelectionText =noSelectionText+", "+f.format();
                }
                filterPanel.refresh();
                // The table is reloaded only once the planner reports it is ready; the header is
                // refreshed either way.
                if(dayPlanner.isReady())
                    table.reload();
                break;
            case 13:
                table.reload();
                break;
            case 14:
                table.selectDish((Dish) o);
                break;
            case 15:
            case 16:
                table.reload();
                break;
            case 17:
                Dish dish =(Dish) o;
                if (dish !=null) {
                    String s =table.selectedKey();
                    // If the dish is already the selected row, it is not highlighted again. A null
                    // dish is ignored.
                    if (dish.key.equals(s))
                        break;
                    table.highlightKey(dish.key);
                }
                break;
            case 18:
                table.reload();
                filterPanel.refresh();
                break;
            case 19:
                table.reload();
                break;
            default:
                break;
        }
    }

    public MealListPanel(dralarel.basics.MenuListener owner, dralarel.basics.Frame frame) {
        context =frame;
        dayPlanner = new ContentManager(context);

        this.owner = owner;
        // Resetting here comes before MealFilterPanel because its header reads the planner's
        // filter labels.
        dayPlanner.reset();
        filterPanel = new MealFilterPanel(this);
        table =new MealTable(this);
        dralarel.basics.PanelLayout layout = new dralarel.basics.PanelLayout();
        JScrollPane pane =new JScrollPane(filterPanel);
        JScrollPane pane1 =new JScrollPane(table);
        // The header pane sits at y 0 with a 100 by 10 size, and the table pane below it at y 10
        // with a 100 by 90 size.
        layout.place(pane,0,0,new Dimension(100,10),new Dimension(50,50),new Dimension(0,0),1, false);
        layout.place(pane1,0,10,new Dimension(100,90),new Dimension(50,50),new Dimension(0,0),1, false);
        layout.layoutInto(this);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getRowCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getSelectedRow() {
        return selection;
    }

    /**
     * The row is only stored and returned later by getSelectedRow. It does not reach the table.
     */
    @Override
    public void setSelectedRow(int k) {
        selection =k;
    }

    ContentManager getDayPlanner() {
        return dayPlanner;
    }
}
