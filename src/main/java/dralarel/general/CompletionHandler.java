package dralarel.general;

/** Receives the end of a chain of check steps: 0 done, -1 cancelled. */
public interface CompletionHandler {

    /** Called once when the steps are done (0) or cancelled (-1). */
    void finish(int outcome);
}
