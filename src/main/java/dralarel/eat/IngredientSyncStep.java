package dralarel.eat;

import java.util.ListIterator;

import dralarel.basics.Continuation;
import dralarel.basics.Cursor;

/**
 * First step: goes down the dish list, removes invalid attributes and
 * references to recipes that no longer exist, and counts how many dishes
 * use each recipe.
 */
class IngredientSyncStep implements SyncStep
{

  private Continuation done;
  private Cursor cursor;
  private Dish dish;
  private SyncStepCallback callback;
  final ShopSyncTask owner;

  IngredientSyncStep(ShopSyncTask a)
  {
    owner = a;
  }

  @Override
  public void start(Continuation next)
  {
    done = next;
    cursor = new Cursor();
    // Before we start, reset all use counts in the recipe store
    Recipe r = (Recipe) AppRegistry.recipeStore.findFirst(0, cursor);
    // Use counts are rebuilt from scratch, so each is zeroed before the dishes are counted.
    while (r != null)
    {
      r.useCount = 0;
      r = (Recipe) AppRegistry.recipeStore.next(cursor);
    }

    cursor = new Cursor();
    dish = (Dish) AppRegistry.dishStore.findFirst(0, cursor);
    // Callback shared by all dialogs of this step.
    callback = new SyncStepCallback(owner, this);
    processNext();
  }

  @Override
  public void processNext()
  {

    int delCount;
    String msg;
    Recipe recipe;

    while (dish != null)
    {
      // Invalid attributes are handled first. The recipes of a dish with removals are checked
      // when the same dish is processed again.
      delCount = dish.items.removeInvalid(Dish.attributeGroup);
      if (delCount > 0)
      {
        owner.changeCount += delCount;
        msg = delCount + EatStrings.format(EatStrings.attributesRemovedMessage, dish.toString());
        owner.report(msg);
        // Store the dish and leave this activity to process the same dish again
        //  when this dialog is confirmed; its attributes are then valid.
        dish.markChanged();
        owner.showSyncDialog(msg, callback);
        return;
      }
      else if (!dish.recipeIds.isEmpty())
      {
        // Check the recipe IDs.
        ListIterator<String> ri = dish.recipeIds.listIterator();
        while (ri.hasNext())
        {
          String id = ri.next();
          recipe = (Recipe) AppRegistry.recipeStore.getByKey(0, id);
          if (recipe == null)
          {
            // The id is removed through the iterator, so the dish's later ids are still checked
            // and counted before the dialog.
            ri.remove();
            dish.markChanged();
            owner.changeCount++;
            delCount++;
            continue;
          }
          // Count the use of the recipe.
          recipe.useCount++;
        }
        if (delCount > 0)
        {
          msg = EatStrings.format(EatStrings.recipeReferenceRemovedMessage, dish.toString());
          // The cursor advances before the dialog, so the callback resumes at the next dish.
          dish = (Dish) AppRegistry.dishStore.next(cursor);
          owner.showSyncDialog(msg, callback);
          return;
        }
      }
      dish = (Dish) AppRegistry.dishStore.next(cursor);
    }
    // Reports 0 once every dish has been visited.
    done.resume(0);
  }
}
