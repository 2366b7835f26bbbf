/*
 * Listens for the close of a sync step's dialogs and then either resumes that step or finishes the
 * owning task with -1.
 */
package dralarel.eat;

import dralarel.basics.Dialog;
import dralarel.basics.DialogListener;

class SyncStepCallback implements DialogListener
{

  SyncStep step;
  final ShopSyncTask owner;

  SyncStepCallback(ShopSyncTask owner, SyncStep s)
  {
    this.owner = owner;
    step = s;
  }

  @Override
  public void onResult(int respNo, Dialog r)
  {
    // Choice 1 cancels the synchronisation, otherwise go on.
    if (r.getInt(1)
        == 1)
      owner.completion.finish(-1);
    else
    {
      // The step carries on from the cursor position it kept before showing the dialog.
      step.processNext();
    }
  }
}
