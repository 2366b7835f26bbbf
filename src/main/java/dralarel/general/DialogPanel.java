package dralarel.general;

/** A task that runs through dialogs and reports to its continuation when done. */
public interface DialogPanel {

    /** Starts the task. */
    void start();
}
