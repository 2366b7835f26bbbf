package dralarel.general;

/**
 * A panel of rows and columns that the AppFrame keeps informed of update codes.
 */
public interface PanelSpec {

	/** Reacts to an update code with its object. */
	void onUpdate(int code, Object item);

	int getColumnCount();

	int getRowCount();

	boolean isCellEditable();

	String getTitle();

	int getSelectedRow();

	void setSelectedRow(int row);
}
