package dralarel.eat;

import java.util.Calendar;
import java.util.ListIterator;

import dralarel.basics.Formats;
import dralarel.basics.Link;
import dralarel.general.DateListView;
import dralarel.general.ViewComponent;

/**
 * The editor list shows the meals and dishes per date, and offers
 * various editor operations on the meals.
 *
 */
public class MealListView extends DateListView implements ViewComponent
{

  /**
   * Holds whatever index is assigned through setIndex and is returned by getIndex.
   */
  private int mode;

  MealListView(dralarel.basics.MenuListener actionSource,
      dralarel.basics.Frame menuBuilder)
  {
    super(new dralarel.basics.Link(),
        45,
        actionSource,
        menuBuilder);
  }

  /**
   * Handles the update notifications for the list.
   *
   * @param action the action to react to.
   * @param arg the associated arg.
   */
  @Override
  public void update(int action, Object arg)
  {
    switch (action)
    {
      case 13:
        // Only the cell of the given date is refreshed.
        refreshCell((dralarel.basics.Link) arg);
        break;
      case 0:
        // Refresh by re-enumeration.
        reenumerate();
        break;

      case 15:
        // Delete of a dish, refresh by re-enumeration.
        reenumerate();
        break;
    }
  }

  @Override
  public int getWindowType()
  {
    return 1;
  }

  @Override
  public int getOwnerType()
  {
    return 3;
  }

  @Override
  public String getHelpText()
  {
    return null;
  }

  @Override
  public int getIndex()
  {
    return mode;
  }

  @Override
  public void setIndex(int in)
  {
    mode = in;
  }

  @Override
  public boolean isEditable()
  {
    return false;
  }

  /**
   * A menu with operations for a single meal.
   *
   * @return the menu labels and commands.
   */
  @Override
  protected dralarel.basics.MenuSpec getMenuSpec(dralarel.basics.GridCell cell)
  {
    dralarel.basics.MenuSpec items = new dralarel.basics.MenuSpec(this);
    int[] acts =
    {
      49,
      51,
      52,
      53,
      54
    };

    String[] txts =
    {
      EatStrings.localize("Remove meal", "Mahlzeit entfernen"),
      EatStrings.localize("Cut", "Ausschneiden"),
      EatStrings.localize("Copy", "Kopieren"),
      EatStrings.localize("Swap", "Austauschen"),
      EatStrings.localize("Paste", "Einf\u00fcgen")
    };

    // A shop connection adds one slot at the end. The five base actions keep indices 0 to 4 and
    // the shopping list takes index 5.
    int len = acts.length;
    // If shop is connected, then add a shopping list action.
    if (AppRegistry.settings.shopConnected)
      len++;

    items.labels = new String[len];
    items.commands = new int[len];
    // acts and txts are paired by index and must keep the same length.
    for (int i = 0; i < acts.length; i++)
    {
      items.labels[i] = txts[i];
      items.commands[i] = acts[i];
    }
    // If IK_Shop is connected, add the shopping list generation.
    if (AppRegistry.settings.shopConnected)
    {
      items.labels[len - 1] = EatStrings.localize("Shopping list", "Einkaufsliste");
      items.commands[len - 1] = 103;
    }
    return items;
  }

  /**
   * Sets the text of all list cells.
   */
  @Override
  protected void renderCells()
  {
    Menu m;
    String ds;
    Link l;

    // Look up the menu, and render the entire cell.
    for (int i = 0; i < cells.length; i++)
    {
      l = (dralarel.basics.Link) cells[i].getValue();
      m = (Menu) AppRegistry.attributeStore.getByKey(1, l);
      // A date without a menu shows only the weekday name followed by the formatted date.
      if (m == null)
      {
        // This is the usual "no data for date" message.
        ds = Formats.weekdayName(l.get(Calendar.DAY_OF_WEEK));
        ds = ds + " " + l.format();
      }
      else
      {
        // Get some whole menu data
        ds = describeMenu(m);
      }
      cells[i].setText(ds);
    }

  }

  /**
   * Change the text in the single entry of the given date.
   *
   * @param mnew the date whose cell is to be changed.
   */
  void refreshCell(Link mnew)
  {
    // Re-renders only the cell of the given date, with the same text rules as renderCells.
    Menu mr;
    int el = indexOf(mnew);
    String ds;

    // A date outside the shown month has no cell to change.
    if (el < 0)
      return;
    // Look up the menu for the date, and render the entire cell.
    mr = (Menu) AppRegistry.attributeStore.getByKey(1, cells[el].getValue());
    if (el < 0 || mr == null)
    {
      // This is the usual "no data for date" message.
      ds = Formats.weekdayName(mnew.get(Calendar.DAY_OF_WEEK));
      ds = ds + " " + mnew.format();
    }
    else
    {
      // Get some whole menu data
      ds = describeMenu(mr);
    }
    cells[el].setText(ds);
  }

  // Builds the multi-line text of a day's menu.
  private String describeMenu(Menu m)
  {
    String stext;
    ListIterator<Dish> di;
    Dish di1;
    ListIterator<MenuSection> si = m.sections.listIterator();
    MenuSection s1;

    // Weekday and date come first, then one line per section, each followed by one line per dish.
    // Two sections of two dishes give seven lines.
    stext = Formats.weekdayName(m.site.get(Calendar.DAY_OF_WEEK));
    stext += " " + m.site.format();
    while (si.hasNext())
    {
      s1 = si.next();
      stext = stext + "\n";
      stext = stext + s1.toString();
      di = s1.dishIterator();
      while (di.hasNext())
      {
        di1 = di.next();
        stext = stext + "\n";
        stext = stext + di1.name;
      }
    }
    return stext;
  }
}
