package dralarel.general;

import dralarel.basics.Dialog;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.Frame;
import dralarel.basics.ImportFile;
import dralarel.basics.ListItem;
import dralarel.basics.Loader;
import dralarel.basics.UpdateCallback;

/**
 * A user-defined attribute: as a row of the AttributeGroup it is a definition (key and name); in
 * the ItemList of a record it is a value that names its definition by key.
 */
public class Attribute extends ListItem {

	static final Loader loader = new Loader("A");

	static final String[] valueTitle = { "Attribute value", "Wert der Eigenschaft" };

	/** Name of a definition */
	public String name;
	/** Key of the definition of a value */
	public String definition;
	/** Text of a value */
	public String value;
	/** Group holding the definition of a value */
	AttributeGroup group;

	/** An attribute value, or a definition read from a file. */
	public Attribute() {
	}

	/** A new definition. */
	Attribute(String name) {
		super(loader);
		this.name = name;
	}

	/** The value as stored in a line of its record. */
	public String encode(String sep) {
		return FieldTokenizer.encodeField(sep, definition) + FieldTokenizer.encodeField(sep, value);
	}

	/** The name of the attribute (of its definition for a value). */
	public String getName() {
		if (definition == null || group == null)
			return name;
		Attribute def = group.getByKey(0, definition);
		return def == null ? definition : def.name;
	}

	/**
	 * Opens a dialog to change the value: button 0 saves, 1 deletes (left to the caller), -1
	 * cancels; the result goes to done.
	 */
	public void edit(UpdateCallback done, Frame owner) {
		String[] rows = { getName() };
		String[] buttons = GeneralStrings.labels(GeneralStrings.okButton, GeneralStrings.deleteButton,
				GeneralStrings.cancelButton);
		Dialog dialog = new Dialog(rows, buttons, null, GeneralStrings.text(valueTitle), null, (button, d) -> {
			if (button == 0)
				value = d.getText(0);
			done.onSelectionChanged(button);
		}, owner);
		dialog.setText(0, value);
		dialog.show();
	}

	@Override
	public void copyFrom(ListItem source) {
		Attribute a = (Attribute) source;
		name = a.name;
		definition = a.definition;
		value = a.value;
		group = a.group;
		copyBase(source);
	}

	@Override
	public int exportTo(String sep, String header, ImportFile file) {
		file.write(header + FieldTokenizer.encodeField(sep, name) + "\n");
		return 1;
	}

	@Override
	protected void parseFields(FieldTokenizer fields, int version, int control, int line) throws FormatException {
		name = fields.nextString();
	}

	@Override
	protected Object getField(int key) {
		return key == 1 ? name : null;
	}

	@Override
	protected int compareField(int key, ListItem other) {
		if (key != 1)
			return 9;
		int result = compareStrings(name, ((Attribute) other).name);
		return result != 0 ? result : compareStrings(this.key, other.key);
	}

	@Override
	protected int compareFieldValue(int key, Object value) {
		return key == 1 ? compareStrings(name, (String) value) : 9;
	}

	@Override
	public String toString() {
		if (definition == null)
			return name;
		return value == null ? getName() : getName() + ": " + value;
	}
}
