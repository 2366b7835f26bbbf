package dralarel.general;

/** Window manager operations the controller uses to show windows and pass update codes. */
public interface Navigator {

    /** Passes an update code to every open window and registered panel. */
    void refresh(int code);

    /** Passes an update code with its object to every open window and registered panel. */
    void refreshItem(int code, Object item);

    /** Creates or raises the window of a type. */
    void show(int windowType, Object arg);
}
