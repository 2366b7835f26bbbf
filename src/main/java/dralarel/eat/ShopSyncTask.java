package dralarel.eat;

import dralarel.basics.Continuation;
import dralarel.basics.Dialog;
import dralarel.basics.Frame;
import dralarel.basics.RecordList;
import dralarel.general.CompletionHandler;
import dralarel.general.SyncTask;

/**
 * Synchronisation task for the eat stores. Runs the check steps one after
 * the other and asks the user about each change made.
 */
public class ShopSyncTask extends SyncTask
{

  /**
   * Counts every change and warning reported across both steps.
   */
  int changeCount = 0;
  CompletionHandler completion;
  // Steps array.
  SyncStep[] steps =
  {
    new IngredientSyncStep(this), // Removes dangling references and counts recipe uses.
    new ItemSyncStep(this)        // Warns about unused recipes.
  };
  /**
   * Index of the running step. StepAdvancer increments it before starting the next step.
   */
  int stepIndex = 0;

  ShopSyncTask(Continuation r, Frame w)
  {
    super(AppRegistry.settings, r, w);
  }

  /**
   * Internal creation method.
   */
  @Override
  protected RecordList[] createStores()
  {
    return AppRegistry.createStores();
  }

  /**
   * Gets the current loaded stores.
   */
  @Override
  protected RecordList[] getStores()
  {
    return AppRegistry.getStores();
  }

  /**
   * Finishes the loading.
   */
  @Override
  protected void finishLoading()
  {
    AppRegistry.attributeStore.sortAll();
    // The dish store writes into the recipe store before that store is sorted, so the sort
    // includes what was written.
    AppRegistry.dishStore.countRecipeUses(AppRegistry.recipeStore);
    AppRegistry.recipeStore.incrementUses();
  }

  @Override
  protected void runChecks(CompletionHandler c)
  {
    completion = c;
    // Starts the chain at step 0. Every later step is started by the same StepAdvancer.
    steps[0].start(new StepAdvancer(this));
  }

  /**
   * Shows a dialog with the given question and asks whether to go on
   * with the synchronisation.
   *
   * @param theQuestion the question, text top row in Dialog
   * @param callback the listener to call back when it's done.
   */
  void showSyncDialog(String theQuestion, SyncStepCallback callback)
  {
    String[] buttons =
    {
      EatStrings.text(EatStrings.okButton)
    };
    String[] prompts =
    {
      null, null, EatStrings.text(EatStrings.doNotAskAgainLabel)
    };

    String qt = theQuestion
        + EatStrings.text(EatStrings.proceedPromptMessage);
    String[] hints = EatStrings.labels(EatStrings.acceptChangesLabel, EatStrings.cancelSyncLabel);

    Dialog r = new Dialog(prompts, buttons, null, "Synchronisation", null, callback, frame);
    r.setHeading(0, qt, 1);
    // Option 1 chooses between accepting and cancelling. SyncStepCallback finishes the task with
    // -1 when index 1 is chosen.
    r.setChoice(1, hints, 0, null);
    // Always turn the "do not ask again" option off.
    r.setCheck(2, false);
    r.show();
  }
}
