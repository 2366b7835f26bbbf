package dralarel.eat;

import dralarel.basics.Continuation;

/**
 *
 * Interface to go through the synchronisation steps. A step may stop at a
 * Dialog and continue when it is closed; when done, it reports status 0
 * to its continuation.
 *
 */
interface SyncStep
{

  /**
   * Start operation and invoke the resume when this step
   * finishes.
   *
   * @param resume the continuation to call when this step is done.
   */
  void start(Continuation resume);

  /**
   * Continue processing until there's a dialogue.
   */
  void processNext();

}
