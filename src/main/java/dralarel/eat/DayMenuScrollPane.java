package dralarel.eat;

import javax.swing.JScrollPane;

import dralarel.basics.Log;
import dralarel.general.ViewComponent;

/**
 * Scrollable view of one day's menu. It keeps the date and menu current and rebuilds the panel on
 * events.
 */
public class DayMenuScrollPane extends JScrollPane implements ViewComponent
{

  int[] gaps = {10, 20, 30};
  private DayMenuPanel contentPanel;
  dralarel.basics.MenuListener actionSource;
  dralarel.basics.Frame menuBuilder;
  
  // The date for the currently displayed day.
  dralarel.basics.Link date;

  // The menu for the date,
  Menu day;

  private Log log = new Log("Speisekarte Day Panel");

  /**
   * Creates a new instance of DayMenuScrollPane
   * Stores parametres, generates the inital panel.
   */
  public DayMenuScrollPane(dralarel.basics.Link initialDate,
      dralarel.basics.MenuListener actS,
      dralarel.basics.Frame fr)
  {
    super();
    menuBuilder = fr;
    actionSource = actS;
    date = initialDate;
    // Now find the day for the date.
    day = (Menu) AppRegistry.attributeStore.getByKey(
        1, date);

    // Built after day is looked up, because the panel reads owner.day and owner.date in its
    // constructor.
    contentPanel = new DayMenuPanel(this);
    setViewportView(contentPanel);
  }

  private int index;

  @Override
  public int getWindowType()
  {
    return 2;
  }

  @Override
  public int getOwnerType()
  {
    return 3;
  }

  /**
   * Handle an update notification.
   *
   */
  @Override
  public void update(int eventType, Object eventObject)
  {
    switch (eventType)
    {
      case 0:
        day = (Menu) AppRegistry.attributeStore.getByKey(
            1, date);
        contentPanel.rebuild();
        break;

      case 12:
        // A new date is shown.
        date = (dralarel.basics.Link) eventObject;
        day = (Menu) AppRegistry.attributeStore.getByKey(
            1, date);
        contentPanel.rebuild();
        break;

      // A dish was deleted; rebuild if it is on the shown menu.
      case 15:
        // With no menu for the day, no shown dish can be affected, so there is nothing to rebuild.
        if (day != null)
        {
          Dish d = (Dish) eventObject;
          if (day.sectionContaining(d) != null)
            contentPanel.rebuild();
        }
        break;

      case 13:
        // Only an event for the same day, by compareDay, reloads. A null date ignores all such
        // events.
        if (date != null && date.compareDay(
            (dralarel.basics.Link) eventObject) == 0)
        {
          day = (Menu) AppRegistry.attributeStore.getByKey(
              1, date);
          contentPanel.rebuild();
        }
        break;
    }
  }

  @Override
  public int getIndex()
  {
    return index;
  }

  @Override
  public void setIndex(int in)
  {
    index = in;
  }

  @Override
  public boolean isEditable()
  {
    return false;
  }

  @Override
  public String getHelpText()
  {
    return null;
  }
}
