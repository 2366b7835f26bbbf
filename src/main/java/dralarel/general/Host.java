package dralarel.general;

import dralarel.basics.Frame;

/** The application side that shows numbered host dialogs (9 = demo notice). */
public interface Host {

    /** Shows the host dialog with the given id. */
    void showDialog(int id, Object arg1, Object arg2, Frame owner);
}
