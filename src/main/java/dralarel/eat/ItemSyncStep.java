package dralarel.eat;

import dralarel.basics.Continuation;
import dralarel.basics.Cursor;

/**
 * Second step, going down the recipe list and showing warnings
 * for recipes that are not used by any dish (use count is zero).
 */
class ItemSyncStep implements SyncStep
{

  private Continuation done;
  private Cursor cursor;
  private Recipe item;
  private SyncStepCallback callback;
  final ShopSyncTask owner;

  ItemSyncStep(ShopSyncTask o)
  {
    owner = o;
  }

  @Override
  public void start(Continuation next)
  {
    done = next;

    cursor = new Cursor();
    item = (Recipe) AppRegistry.recipeStore.findFirst(0, cursor);
    callback = new SyncStepCallback(owner, this);
    processNext();
  }

  @Override
  public void processNext()
  {
    String msg;

    while (item != null)
    {
      // Relies on the use counts from the previous step. Each unused recipe is reported and
      // counted as a change.
      if (item.useCount == 0)
      {
        msg = EatStrings.format(EatStrings.recipeUnusedWarningMessage, item.toString());
        owner.changeCount++;
        // Advances before the dialog, so processNext resumes after this recipe.
        item = (Recipe) AppRegistry.recipeStore.next(cursor);
        owner.report(msg);
        owner.showSyncDialog(msg, callback);
        return;
      }
      item = (Recipe) AppRegistry.recipeStore.next(cursor);
    }
    done.resume(0);
  }
}
