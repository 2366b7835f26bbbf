package dralarel.general;

/**
 * A panel of a window that the AppFrame keeps informed of update codes.
 */
public interface ViewComponent {

	/** Reacts to an update code with its object. */
	void update(int code, Object item);

	int getWindowType();

	int getOwnerType();

	String getHelpText();

	int getIndex();

	void setIndex(int index);

	boolean isEditable();
}
