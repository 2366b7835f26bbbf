package dralarel.basics;

/**
 * Custom UpdateCallback handler providing the following functionality: <tt>
 * <ul>
 * <li>notifies the combo box model of the updated list contents, and</li>
 * <li>sets the combo box selection based on the selected item from the update object (if the update is rejected,
 * then the first list entry or, for an empty list, the top entry is selected).</li>
 * </ul></tt>
 */
class ListUpdateHandler extends UpdateCallback {
	SelectorCombo target;
	final ItemComboModel owner;

	ListUpdateHandler(ItemComboModel owner, SelectorCombo target) {
		super();

		this.owner = owner;
		this.target = target;
	}

	/**
	 * Sets the combo box selection based on the result of the update, an index of -1 signals a rejected update.
	 */
	@Override
	public void onSelectionChanged(int index) {
		// Index -1 means the update was rejected. The fallback is combo index 1 (the first list
		// entry after the top entry) if the model has more than one row, else index 0.
		String name;

		// the update has succeeded
		if (index != -1) {
			// notify the list listeners of the change
			owner.fireIntervalAdded(this, index, index);

			// propagate the selected item text to the model
			name = owner.formatItem((ListItem) getItem());
			// The model keeps its selection as display text, so the updated item is formatted
			// before it is set.
			owner.setSelectedItem(name);
		} else {
			// select the first list entry, or the top entry if the list is empty
			if (owner.getSize() > 1)
				target.setSelectedIndex(1);
			else
				target.setSelectedIndex(0);
		}
	}
}
