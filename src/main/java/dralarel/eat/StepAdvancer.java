package dralarel.eat;

import dralarel.basics.Continuation;

// Starts the next sync step when one finishes, or completes the task.
class StepAdvancer extends Continuation
{

  final ShopSyncTask owner;

  StepAdvancer(ShopSyncTask o)
  {
    owner = o;
  }

  @Override
  public void resume(int outcome)
  {
    // The outcome is ignored. After the last step the task completes with 0.
    owner.stepIndex++;
    if (owner.stepIndex < owner.steps.length)
    {
      owner.steps[owner.stepIndex].start(this);
    }
    else
    {
      owner.completion.finish(0);
    }

  }
}
