package dralarel.general;

import java.util.Iterator;
import java.util.Vector;

import dralarel.basics.Cursor;
import dralarel.basics.Dialog;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.Frame;
import dralarel.basics.MessageBox;
import dralarel.basics.UpdateCallback;

/** The attribute values of one record. */
public class ItemList extends Vector<Attribute> {
	private static final long serialVersionUID = 1L;

	static final String[] addTitle = { "Add attribute", "Eigenschaft hinzuf\u00fcgen" };
	static final String[] attributeLabel = { "Attribute", "Eigenschaft" };
	static final String[] valueLabel = { "Value", "Wert" };
	static final String[] noDefinitionsMessage = { "No attributes are defined yet.",
			"Es sind noch keine Eigenschaften definiert." };

	public ItemList() {
		super(3);
	}

	/** Reads one value (the part of an attribute line after its control). */
	public void read(FieldTokenizer fields, AttributeGroup group) throws FormatException {
		Attribute a = new Attribute();
		a.definition = fields.nextString();
		a.value = fields.nextText(true);
		a.group = group;
		add(a);
	}

	/** True if a value belongs to the definition with this key. */
	public boolean refersTo(String key) {
		for (Attribute a : this)
			if (a.definition != null && a.definition.equals(key))
				return true;
		return false;
	}

	/** Removes the values whose definition is no longer in the group; returns how many. */
	public int removeInvalid(AttributeGroup group) {
		int removed = 0;
		Iterator<Attribute> it = iterator();
		while (it.hasNext()) {
			Attribute a = it.next();
			if (a.definition == null || group.getByKey(0, a.definition) == null) {
				it.remove();
				removed++;
			}
		}
		return removed;
	}

	/** Opens a dialog to add a value of one of the group's attributes; the button goes to done. */
	public void addValue(AttributeGroup group, UpdateCallback done, Frame owner) {
		if (group.size() == 0) {
			new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null, GeneralStrings.text(addTitle),
					GeneralStrings.text(noDefinitionsMessage), (b, d) -> done.onSelectionChanged(-1), owner);
			return;
		}
		Attribute[] definitions = new Attribute[group.size()];
		String[] names = new String[definitions.length];
		Cursor cursor = new Cursor();
		int n = 0;
		for (Attribute a = group.findFirst(1, cursor); a != null && n < names.length; a = group.next(cursor)) {
			definitions[n] = a;
			names[n++] = a.name;
		}
		String[] rows = GeneralStrings.labels(attributeLabel, valueLabel);
		String[] buttons = GeneralStrings.labels(GeneralStrings.okButton, GeneralStrings.cancelButton);
		Dialog dialog = new Dialog(rows, buttons, null, GeneralStrings.text(addTitle), null, (button, d) -> {
			if (button != -1) {
				Attribute a = new Attribute();
				a.definition = definitions[d.getInt(0)].key;
				a.value = d.getText(1);
				a.group = group;
				add(a);
			}
			done.onSelectionChanged(button);
		}, owner);
		dialog.setChoice(0, names, 0, null);
		dialog.show();
	}
}
