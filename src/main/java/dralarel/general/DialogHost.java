package dralarel.general;

/** The running session: starts the data and shows messages to the user. */
public interface DialogHost {

    /** Loads the data and starts the session. */
    void start();

    /** Shows a message box with one OK button. */
    void showMessage(String message);
}
