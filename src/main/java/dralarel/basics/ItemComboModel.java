package dralarel.basics;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * ComboBoxModel implementation designed for use with the SelectorCombo class: Manages one selection column of the
 * source list and the currently selected item text.
 * <p>
 * The generic list object type is constrained to be a subclass of ListItem.
 * <p>
 * A subclass for specific list item types only needs to implement formatItem().
 */
public abstract class ItemComboModel<T extends ListItem> extends AbstractListModel implements ComboBoxModel {
	/** logger for illegal update calls */
	private Log logger = new Log("ItemComboModel");
	/** column of the source list used to get the items */
	protected int column;
	/** currently selected item text */
	private String selected;
	/** source list to display */
	private RecordList<T> source;
	/** if true, a placeholder is inserted before list item at # 0 */
	private boolean hasPlaceholder;
	/** frame the update handlers are attached to */
	private Frame updateFrame;

	/**
	 * Sets the selected item text and tells the listeners, so the combo shows the new selection.
	 */
	@Override
	public void setSelectedItem(Object anObject) {
		// Only strings (item texts) or null are accepted; any other type fails with
		// ClassCastException.
		selected = (String) anObject;
		fireContentsChanged(this, -1, -1);
	}

	/**
	 * Return the currently selected item text.
	 */
	public String getSelected() {
		return selected;
	}

	/**
	 * Returns the size of the source list, plus one if a placeholder is shown.
	 */
	@Override
	public int getSize() {
		int result;

		// Example: 3 source items with a placeholder give a size of 4.
		result = source.size();
		if (hasPlaceholder)
			result++;

		return result;
	}

	/**
	 * Returns the display text of the item at index <code>index</code>, or the empty item text for the placeholder.
	 */
	public String getItemText(int index) {
		ListItem item;
		String result;

		item = getItem(index);
		// A null item, as returned for the placeholder row, is shown with the empty item text.
		if (item == null)
			result = Messages.text(Messages.EMPTY_ITEM);
		else
			result = formatItem((T) item);

		return result;
	}

	/**
	 * Returns the list item at the given combo index, or null for the placeholder.
	 */
	protected T getItem(int index) {

		int select;
		ListItem result;

		// With a placeholder, combo index 0 has no list item and later indexes shift down by one,
		// e.g. combo index 3 reads source row 2.
		if (index == 0 && hasPlaceholder)
			result = null;
		else {
			select = index;
			if (hasPlaceholder)
				select--;
			result = source.getAt(column, select);
		}

		return (T) result;
	}

	/**
	 * Called from SelectorCombo.actionPerformed() if the "new" combo selection entry at the top of the list is chosen:
	 * creates an update handler for the target combo box, attaches it to the update frame and passes it on to
	 * rejectUpdate().
	 */
	public void requestUpdate(SelectorCombo target) {
		ListUpdateHandler requestor;

		requestor = new ListUpdateHandler(this, target);
		requestor.attach(updateFrame);
		// By default rejectUpdate() only logs, so the handler just created is never called back
		// unless a subclass overrides it.
		rejectUpdate(requestor);
	}

	/**
	 * Handles an update request; by default an update is not supported and an error is logged.
	 */
	protected void rejectUpdate(UpdateCallback requestor) {
		logger.error("Illegal list update call");
	}

	/**
	 * To be overridden in subclasses in order to format display list items.
	 */
	protected abstract String formatItem(T listItem);

	/**
	 * Returns the display text of the item at the given index.
	 */
	@Override
	public Object getElementAt(int index) {
		// The combo shows display texts rather than ListItem objects, so the selection is tracked
		// by text as well.
		return getItemText(index);
	}

	/** Widened to the package, so ListUpdateHandler can notify the listeners. */
	@Override
	protected void fireIntervalAdded(Object source, int index0, int index1) { super.fireIntervalAdded(source, index0, index1); }

	/**
	 * Returns the selected item
	 */
	@Override
	public Object getSelectedItem() {
		return getSelected();
	}
}
