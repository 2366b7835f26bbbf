/*
 * Holds the attribute definitions of one record type, looked up by key or by name (key 1);
 * newDefinition and editDefinitions run dialog chains that add, rename or delete a definition,
 * store the touched key in lastChange, and end each path by passing a button to done, -1 when the
 * user cancels, the name is taken or there is nothing to edit.
 */
package dralarel.general;

import dralarel.basics.Cursor;
import dralarel.basics.Dialog;
import dralarel.basics.Frame;
import dralarel.basics.Loader;
import dralarel.basics.MessageBox;
import dralarel.basics.RecordList;
import dralarel.basics.UpdateCallback;

/** The user-defined attribute definitions of one record type (key 1 is the unique name). */
public class AttributeGroup extends RecordList<Attribute> {

	private static final int[] keyTypes = { 0, 1 };

	static final String[] newTitle = { "New attribute", "Neue Eigenschaft" };
	static final String[] editTitle = { "Edit attributes", "Eigenschaften bearbeiten" };
	static final String[] nameLabel = { "Name", "Name" };
	static final String[] attributeLabel = { "Attribute", "Eigenschaft" };
	static final String[] existsMessage = { "An attribute of this name exists already.",
			"Eine Eigenschaft mit diesem Namen gibt es schon." };
	static final String[] noDefinitionsMessage = { "No attributes are defined yet.",
			"Es sind noch keine Eigenschaften definiert." };

	private final String[] name;
	private DataChange lastChange;

	/**
	 * @param name {English, German} name of the group
	 */
	public AttributeGroup(int capacity, String[] name) {
		super(capacity, keyTypes);
		this.name = name;
	}

	/** The change made by the last dialog, null if none. */
	public DataChange lastChange() {
		return lastChange;
	}

	/** Asks for the name of a new attribute and adds it; the button goes to done. */
	public void newDefinition(Frame owner, UpdateCallback done) {
		// Reset first so that a caller reading lastChange() after a cancel or refusal gets null.
		lastChange = null;
		String[] buttons = GeneralStrings.labels(GeneralStrings.okButton, GeneralStrings.cancelButton);
		Dialog dialog = new Dialog(GeneralStrings.labels(nameLabel), buttons, null, GeneralStrings.text(newTitle), null,
				(button, d) -> {
					String text = d.getText(0);
					// A missing text is handled as a cancel, although setRequired(0) below asks
					// the dialog for a value.
					if (button == -1 || text == null)
						done.onSelectionChanged(-1);
					else if (!isFree(text, null))
						refuse(owner, done);
					else {
						Attribute a = new Attribute(text);
						add(a);
						lastChange = new DataChange(a.key);
						done.onSelectionChanged(button);
					}
				}, owner);
		dialog.setRequired(0);
		dialog.show();
	}

	/**
	 * Lets the user choose an attribute, then rename (button 0) or delete (button 1) it; the
	 * button goes to done.
	 */
	public void editDefinitions(Frame owner, UpdateCallback done) {
		lastChange = null;
		if (size() == 0) {
			new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null, GeneralStrings.text(editTitle),
					GeneralStrings.text(noDefinitionsMessage), (b, d) -> done.onSelectionChanged(-1), owner);
			return;
		}
		// The arrays are filled in name order through key 1, and the index the choice dialog
		// returns picks from definitions, so both arrays must keep the same positions.
		Attribute[] definitions = new Attribute[size()];
		String[] names = new String[definitions.length];
		Cursor cursor = new Cursor();
		int n = 0;
		// The n < names.length check stops the loop from running past the arrays sized by size().
		for (Attribute a = findFirst(1, cursor); a != null && n < names.length; a = next(cursor)) {
			definitions[n] = a;
			names[n++] = a.name;
		}
		String[] buttons = GeneralStrings.labels(GeneralStrings.okButton, GeneralStrings.cancelButton);
		Dialog choice = new Dialog(GeneralStrings.labels(attributeLabel), buttons, null, GeneralStrings.text(editTitle),
				null, (button, d) -> {
					if (button == -1)
						done.onSelectionChanged(-1);
					else
						editDefinition(definitions[d.getInt(0)], owner, done);
				}, owner);
		// The choice lists the names with the first one preselected.
		choice.setChoice(0, names, 0, null);
		choice.show();
	}

	/** Renames (button 0) or deletes (button 1) one definition. */
	private void editDefinition(Attribute definition, Frame owner, UpdateCallback done) {
		String[] buttons = GeneralStrings.labels(GeneralStrings.saveButton, GeneralStrings.deleteButton,
				GeneralStrings.cancelButton);
		Dialog dialog = new Dialog(GeneralStrings.labels(nameLabel), buttons, null, GeneralStrings.text(editTitle), null,
				(button, d) -> {
					String text = d.getText(0);
					// Saving an unchanged or empty name changes nothing but still reports button
					// 0; cancel falls through and reports -1.
					if (button == 0 && text != null && !text.equals(definition.name)) {
						if (!isFree(text, definition)) {
							refuse(owner, done);
							return;
						}
						definition.name = text;
						definition.markChanged();
						// The name is the key-1 value the list is searched and ordered by, so the
						// list is told after the field is changed in place.
						invalidate();
						lastChange = new DataChange(definition.key);
					} else if (button == 1) {
						delete(definition);
						// Values in records that name this key then show the bare key, since
						// Attribute.getName finds no definition for it.
						lastChange = new DataChange(definition.key);
					}
					done.onSelectionChanged(button);
				}, owner);
		dialog.setText(0, definition.name);
		dialog.show();
	}

	/** True if no other definition has this name. */
	private boolean isFree(String text, Attribute self) {
		// Passing the edited definition as self lets it keep its own name; passing null, as for a
		// new definition, refuses any existing match.
		Attribute found = getByKey(1, text);
		return found == null || found == self;
	}

	/**
	 * After the message the entered name is dropped and done gets -1; the edit dialog is not
	 * reopened.
	 */
	private void refuse(Frame owner, UpdateCallback done) {
		new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null, GeneralStrings.text(editTitle),
				GeneralStrings.text(existsMessage), (b, d) -> done.onSelectionChanged(-1), owner);
	}

	@Override
	public String toString() {
		return GeneralStrings.text(name);
	}

	@Override
	protected Attribute newRecord() {
		return new Attribute();
	}

	@Override
	protected Loader createLoader() {
		return Attribute.loader;
	}

	@Override
	protected int columnCount() {
		return 1;
	}
}
