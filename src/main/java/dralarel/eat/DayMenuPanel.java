/*
 * Builds a Swing panel that lists one day's menu as grid rows, taking the date, the menu, the gaps
 * and the action wiring from its owning scroll pane. The constructor and rebuild each create a
 * fresh GridBag and GridRowBuilder, fill them through buildMealRows, and lay the grid into the
 * panel. The owner's date and day fields must be set before either call, because every row is
 * derived from them.
 */
package dralarel.eat;

import java.util.ListIterator;

import javax.swing.JPanel;

import dralarel.basics.GridBag;
import dralarel.general.GridRowBuilder;

class DayMenuPanel extends JPanel
{

  /**
   * Its gaps, actionSource, menuBuilder, date and day fields are read again on every build, so
   * changing them and calling rebuild updates the panel.
   */
  final DayMenuScrollPane owner;

  /**
   * Creates a new instance of DayMenuPanel.
   * Stores parametres, generates the inital panel.
   */
  DayMenuPanel(DayMenuScrollPane owner)
  {
    super();
    this.owner = owner;

    setBackground(GridRowBuilder.BACKGROUND);
    setForeground(GridRowBuilder.FOREGROUND);
    setFont(GridRowBuilder.FONT);

    GridBag gb = new GridBag(owner.gaps, -1);
    GridRowBuilder gdb = new GridRowBuilder(gb, null, owner.actionSource, owner.menuBuilder);
    buildMealRows(owner.day, gb, gdb);

    gb.layoutInto(this);
  }

  final void rebuild()
  {
    // Recreate the grid bag and button panel.
    GridBag gb = new GridBag(owner.gaps, -1);
    GridRowBuilder gdb = new GridRowBuilder(gb, null, owner.actionSource, owner.menuBuilder);

    buildMealRows(owner.day, gb, gdb);
    // The new rows are built into the grid bag first. Only then are the old components removed and
    // the new ones laid out, and revalidate and repaint make Swing redo the layout and redraw.
    removeAll();
    gb.layoutInto(this);
    revalidate();
    repaint();
  }

  private void buildMealRows(Menu m, GridBag gb, GridRowBuilder gdb)
  {
    ListIterator<MenuSection> ms;
    ListIterator<Dish> md;
    MenuSection section;
    Dish dish;

    // Generate the null row.
    gb.addSpace(0, 10);
    // A null date shows only the no-day message. A set date whose menu is null or has no sections
    // shows the title and then the no-menu message.
    if (owner.date == null)
    {
      gb.addSpace(0,10);
      gdb.addLabel(EatStrings.text(EatStrings.noDaySelectedMessage), 0);
    }
    else
    {
      // Generate the title row.
      gdb.addTitle(EatStrings.format(EatStrings.menuTitleMessage, owner.date.format()), 0);

      // And the meals.
      if (m != null && m.sections.size() != 0)
      {
        ms = m.sections.listIterator();
        while (ms.hasNext())
        {
          section = ms.next();
          gb.nextRow();

          // Start by printing the section heading.
          gdb.addButton(section.toString(), 48, "mealno", section, 1);
          
          // And the dishes.
          md = section.dishIterator();
          // Every dish button of this section gets the same popup labels and the same two action
          // codes, 63 and 50.
          String[] items = EatStrings.getList(EatStrings.mealContextMenuItems);
          int[] actions = new int[2];
          actions[0] = 63;
          actions[1] = 50;
          while (md.hasNext())
          {
            dish = md.next();
            gb.nextRow();
            // Each dish button's parameter is a new two-element array holding the dish and then
            // its section.
            Object[] parms = new Object[2];
            parms[0] = dish;
            parms[1] = section;
            gdb.addButton(dish.name, 63,
                    "inmenu", parms, 2).setPopupMenu(items, actions);
          }
          // If there is a menu note, show that.
          if (section.note != null)
          {
            gb.nextRow();
            gdb.addText(section.note, 2);
          }
        }
      }
      else
      {
        gb.addSpace(0, 10);
        gdb.addLabel(EatStrings.text(EatStrings.noMenuForDayMessage), 0);
      }
    }
  }
}
