package dralarel.eat;

import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import dralarel.basics.Frame;
import dralarel.basics.Log;
import dralarel.general.AppWindow;

/**
 * 
 * Window showing a single recipe, with an edit mode to change it.
 *
 */
public class RecipeWindow extends AppWindow
{
  private int defaultSizes[] = {250, 250, 555, 300, -1, -1};
  private RecipeContentPanel contentPanel;
  private Log log = new Log("Rezept Panel");
  Recipe recipe;

  int columnWidths[] = {10, 20, 150, 250, 400, 500, 550};
  boolean editMode = false;

  @Override
  public String getHelpText()
  {
    return EatStrings.localize(
        "This window shows a single recepe. A recipe consists of two parts, the ingredients list"
        + " and the cooking instructions. The ingredients list can be associated"
        + " with items in IK-Shop and used for the automatic construction of a shopping list,"
        + " if a dish is planned that uses the recipe. The cooking instructions are not"
        + " interpreted in any way by the app and are intended only for reference"
        + " when actually cooking the dish.\n"
        + " To edit any part of the recipe, click the \"Edit\" button."
        + " This provides various editing functions and the function for"
        + " association with IK-Shop.",

        "Das Fenster zeigt ein einzelnes Kochrezept. Ein Rezept besteht aus zwei Teilen,"
        + " die Zutatenliste"
        + " und die Kochanweisungen. Die Zutatenliste kann mit IK-Shop"
        + " verbunden werden, so dass sie due das"
        + " automatischen Erzeugen einer Einkaufsliste verwendet werden kann,"
        + " wenn eine peise, die dieses Rezept nutzt, geplant wird. The Kochanweisungen"
        + " werden von der App nicht ausgewertet und sind nur f\u00fcr die Unterstutzung"
        + " des Kochvorgangs vorgesehen.\n"
        + " Um das Rezept zu \u00e4ndern oder"
        + " einen Abgleich mit IK-Shop durchzuf\u00fchren, auf den Schaltfl\u00e4che \"\u00c4ndern\""
        + " klicken.");
  }

  @Override
  public int getWindowType()
  {
    return 5;
  }

  /**
   * Flips edit mode and rebuilds. The rebuild switches edit mode back on for an empty recipe, so
   * such a recipe cannot leave edit mode.
   */
  void toggleEditMode()
  {
    editMode = !editMode;
    contentPanel.rebuild();
  }

  @Override
  public int getOwnerType()
  {
    return 4;
  }

  void refreshContent()
  {
    contentPanel.rebuild();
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
        // Close the window.
        closeWindow();
        break;

      case 14:
        // The window closes when the dish has no recipes left. It switches to the dish's first
        // recipe when the shown one is no longer among them.
        Dish d = (Dish) eventObject;
        // If there is no recipe ID allocated any more, this dish has no 
        //   displayed recipe any more, remove the window.
        if (d.recipeIds.isEmpty()) closeWindow();
        // If the dish does not use the shown recipe,
        //  show the dish's first recipe instead. 
        else if (!d.recipeIds.contains(recipe.key))
        {
          recipe = (Recipe) AppRegistry.recipeStore.requireByKey(
              0, d.recipeIds.firstElement());
          refreshContent();
        }
        break;

      case 15:
        // Close the window unless the dish still exists and still uses
        //  the shown recipe.
        d = (Dish) eventObject;
        // Closes if the dish is gone from the store, or if it no longer lists the shown recipe.
        if (AppRegistry.dishStore.getByKey(0, d.key) == null
            || !d.recipeIds.contains(recipe.key))
          closeWindow();
        break;

      case 17:
        // Same handling as for a dish update.
        d = (Dish) eventObject;
        if (d.recipeIds.isEmpty()) closeWindow();
        else if (!d.recipeIds.contains(recipe.key))
        {
          recipe = (Recipe) AppRegistry.recipeStore.requireByKey(
              0, d.recipeIds.firstElement());
          refreshContent();
        }
        break;

      case 21:
        // Refresh the content.
        refreshContent();
        break;

      case 19:
        // If the recipe is no longer in the store and is the shown one,
        //  close this window, otherwise show it.
        Recipe r = (Recipe) eventObject;
        // A recipe missing from the store closes the window only when it is the shown one. A
        // stored recipe with a different id replaces the shown one.
        if (AppRegistry.recipeStore.getByKey(0, r.key) == null)
        {
          if(r.key.equals(recipe.key)) closeWindow();
        }
        else
        {
          if(!r.key.equals(recipe.key))
          {
            recipe=r;
            refreshContent();
          }
        }
        break;

      case 20:
        // Show the given recipe if it is not the shown one.
        r = (Recipe) eventObject;
        // Rebuilds only when the id differs, so an event for the shown recipe causes no rebuild.
        if (!r.key.equals(recipe.key))
        {
          recipe = r;
          refreshContent();
        }
        break;
    }
  }

  /**
   * Create window.
   *
   * @param f the parent frame.
   * @param r the recipe.
   */
  public RecipeWindow(RecipeAppFrame f, Recipe r)
  {
    super(f);
    // Must be set before the content panel is built, because the panel constructor reads
    // owner.recipe.
    recipe = r;
    // The system close action neither hides nor disposes the window; closing is left to
    // closeWindow.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // Created before the content panel, whose row builder is given owner.frame.
    frame = new Frame(this);

    setTitle(AppRegistry.settings.title() + " " + AppRegistry.settings.version()
        + " - Recipe display");

    contentPanel = new RecipeContentPanel(this);
    JScrollPane pane = new JScrollPane(contentPanel);
    getContentPane().add(pane);
    setJMenuBar(createMenuBar(null, null, frame, this));
  }

  @Override
  public int[] getDefaultSizes()
  {
    return defaultSizes;
  }
}
