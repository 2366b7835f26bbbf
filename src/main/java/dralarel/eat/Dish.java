package dralarel.eat;

import java.util.ListIterator;
import java.util.Vector;

import dralarel.basics.Dialog;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.ImportFile;
import dralarel.basics.Link;
import dralarel.basics.ListItem;
import dralarel.basics.Loader;
import dralarel.basics.RecordList;
import dralarel.basics.UpdateCallback;
import dralarel.general.Attribute;
import dralarel.general.AttributeGroup;
import dralarel.general.Entity;
import dralarel.general.ItemList;

/**
 * Data object for a dish: name, links, course, meal, flags, attributes and the IDs of the recipes that belong to it.
 */
public class Dish extends Entity {

	static Loader loader = new Loader("D");
	static AttributeGroup attributeGroup = null;

	/**
	 * Names of list items related to the .courseIndex property.
	 */
	static String[] courseNames;

	/** Name of the dish */
	String name;
	/** Optional links of the dish */
	Link primaryLink, secondaryLink;
	/** Minimum interval in days between two plans of the dish, 0 for none */
	int minInterval;
	/** Optional notes */
	String notes;

	/** Index into courseNames */
	int courseIndex;

	/** meal index taken from Menu.ids */
	int mealIndex;

	boolean isFlagged;

	int fromMonth;
	int toMonth;

	boolean[] weekdayFlags;

	int sortOrder;

	/** IDs of the recipes that belong to this dish */
	Vector<String> recipeIds = null;
	Vector<String> tags = null;

	final static int[] VISIBLE_TYPES = { 0, 1, 4 };

	/** Creates an empty dish with default values */
	Dish() {
		// All dishes share the loader with key "D".
		super(loader);

		primaryLink = secondaryLink = null;
		minInterval = 0;
		notes = null;
		items = new ItemList();

		courseIndex = 2;
		mealIndex = 0;
		isFlagged = false;

		fromMonth = 0;
		toMonth = 11;

		weekdayFlags = null;

		sortOrder = 0;

		recipeIds = new Vector<String>(5);
		tags = null;
	}

	/*
	 * Constructor to create dish prefilled from another dish
	 */
	Dish(Dish source) {
		// With null, every field keeps its Java default, recipeIds included.
		if (source != null) {
			this.key = source.key;
			this.copyFrom(source);
		}
	}

	/**
	 * Copies all fields from the given dish to this record.
	 */
	@Override
	public void copyFrom(ListItem source) {
		name = ((Dish) source).name;
		primaryLink = Link.copy(((Dish) source).primaryLink);
		secondaryLink = Link.copy(((Dish) source).secondaryLink);
		minInterval = ((Dish) source).minInterval;
		notes = ((Dish) source).notes;
		courseIndex = ((Dish) source).courseIndex;
		mealIndex = ((Dish) source).mealIndex;
		isFlagged = ((Dish) source).isFlagged;
		fromMonth = ((Dish) source).fromMonth;
		toMonth = ((Dish) source).toMonth;
		// Arrays and vectors are cloned, so the copy does not share them with the source. The
		// source's recipeIds must not be null.
		weekdayFlags = ((Dish) source).weekdayFlags == null ? null : ((Dish) source).weekdayFlags.clone();
		sortOrder = ((Dish) source).sortOrder;

		recipeIds = (Vector<String>) ((Dish) source).recipeIds.clone();
		if (((Dish) source).tags != null)
			tags = (Vector<String>) ((Dish) source).tags.clone();
		else
			tags = null;

		copyBase(source);
	}

	/**
	 * Serialise parameters of the class using the given delimiter character.
	 *
	 * @param sep
	 *            separator character
	 * 
	 * @return formatted string for export / logging
	 */
	private String serialize(String sep) {
		// This field order must match the order in which parseFields() reads a control 0 line.
		return FieldTokenizer.encodeField(sep, name) + FieldTokenizer.encodeField(sep, primaryLink)
				+ FieldTokenizer.encodeField(sep, secondaryLink) + minInterval + sep
				+ FieldTokenizer.encodeField(sep, notes) + courseIndex + sep + mealIndex + sep + isFlagged + sep
				+ fromMonth + sep + toMonth + sep + FieldTokenizer.encodeField(sep, weekdayFlags) + sortOrder + sep
				+ FieldTokenizer.encodeField(sep, recipeIds) + FieldTokenizer.encodeField(sep, tags);
	}

	@Override
	protected void saveSelf() {
		Dish.loader.validateKey(key);
	}

	/**
	 * Returns the attribute group of dishes.
	 */
	public AttributeGroup getAttributeGroup() {
		return Dish.attributeGroup;
	}

	/**
	 * Export this dish and its attributes to the given file
	 *
	 * @param sep
	 *            not used, fields are always separated by " § "
	 * @param label
	 *            prefix of the dish line
	 * @param outFile
	 *            file to write to
	 * 
	 * @return number of lines written
	 */
	@Override
	public int exportTo(String sep, String label, ImportFile outFile) {
		int result;
		// Fields are always separated by " § "; sep is ignored.
		String separator = " \u00a7 ";

		result = 0;

		// output this entry
		outFile.write(label + serialize(separator) + "\n");
		result++;

		ListIterator<Attribute> it = items.listIterator();

		while (it.hasNext()) {
			// one line per attribute of the dish
			Attribute current = it.next();
			// Attribute lines start with "." and control 1, which parseFields() routes to
			// items.read(). The result is 1 plus the number of attributes.
			outFile.write("." + separator + 1 + separator + current.encode(separator) + "\n");
			result++;
		}

		return result;
	}

	/**
	 * Reads the fields of a dish line (control 0) or of an attribute line (control 1) through the passed
	 * FieldTokenizer.
	 *
	 * @throws FormatException
	 *             if the control is not recognised or a field cannot be read
	 */
	@Override
	protected void parseFields(FieldTokenizer fields, int fmtVersion, int controlIdx, int lineNr) throws FormatException {

		// A negative format version means the control index, modification time and ID are read
		// from the line itself.
		if (fmtVersion < 0)
			controlIdx = fields.nextInt();

		switch (controlIdx) {
		case 0:
			if (fmtVersion < 0) {
				// Read only to move past the field; the value is not kept.
				long modified = fields.nextInt();
				key = fields.nextString();
				Dish.loader.validateKey(key);
			}

			// dish line: fill dish data
			name = fields.nextString();
			primaryLink = fields.nextLink(true);
			secondaryLink = fields.nextLink(true);
			minInterval = fields.nextInt();
			notes = fields.nextText(true);
			courseIndex = fields.nextInt();
			mealIndex = fields.nextInt();

			isFlagged = fields.nextBoolean();
			fromMonth = fields.nextInt();
			toMonth = fields.nextInt();
			weekdayFlags = fields.nextBooleanArray(true);

			// Format versions add fields: sort order from 2, one optional recipe ID from 3, a
			// recipe ID list from 4 and tags from 5.
			if (fmtVersion > 1)
				sortOrder = fields.nextInt();

			// older formats hold at most one recipe ID
			if (fmtVersion > 3)
				recipeIds = fields.nextVector();
			else {
				recipeIds = new Vector<String>(5);
				if (fmtVersion > 2) {
					String tmp = fields.nextText(true);
					if (tmp != null)
						recipeIds.add(tmp);
				}
			}
			if (fmtVersion > 4)
				tags = fields.nextVector();

			// A dish line resets the attribute list, so the attribute lines that follow it attach
			// to this dish.
			items = new ItemList();
			break;

		case 1:
			// attribute line
			items.read(fields, this.getAttributeGroup());
			break;

		default:
			throw new FormatException(lineNr, 1, "Invalid format: Unrecognised control");
		}
	}

	/** Returns the dish name */
	@Override
	public String toString() {
		return name;
	}

	/**
	 * Opens a dialog to update the dish name.
	 */
	@Override
	public void edit(UpdateCallback listener, RecordList dataSet) {
		String[] mealAttrs = new String[] { "Name" };
		String[] mealAttrTrl = new String[] { EatStrings.text(EatStrings.okButton), EatStrings.text(EatStrings.cancelButton) };
		Dialog dialog = new Dialog(mealAttrs, mealAttrTrl, null, "Update dish name", null,
				new DishNameCallback(this, listener), listener.getOwner());
		dialog.setText(0, name);
		dialog.show();
	}

	@Override
	protected int getCategory() {
		return 3;
	}

	/**
	 * @return the name (field 1) or the primary link (field 2), else null
	 */
	@Override
	protected Object getField(int fieldNr) {
		Object result;

		result = null;
		switch (fieldNr) {
		case 1:
			result = name;
			break;

		case 2:
			result = primaryLink;
			break;

		default:
			break;
		}

		return result;
	}

	/** List helper - compares by name (column 1) or by primary link (column 2) */
	@Override
	protected int compareField(int column, ListItem reference) {
		int result;

		// Columns other than 1 and 2 return 9, so they never compare equal.
		result = 9;

		switch (column) {
		case 1:
			// The ID breaks ties, so dishes with the same name still have a stable order.
			result = compareStrings(name, ((Dish) reference).name);
			if (result == 0)
				// if the names are the same then get secondary order based on dish ID
				result = compareStrings(key, ((Dish) reference).key);
			break;

		case 2:
			result = compareLinks(primaryLink, ((Dish) reference).primaryLink);
			if (result == 0) {
				// name as secondary sort key
				result = compareField(1, reference);
			}
			break;

		default:
			break;
		}

		return result;
	}

	@Override
	protected int compareFieldValue(int column, Object refValue) {
		int result;

		result = 9;

		switch (column) {
		case 1:
			// There is no ID tie-break here: any dish whose name matches the value compares equal.
			result = compareStrings(name, ((String) refValue));
			break;

		case 2:
			result = compareLinks(primaryLink, ((Link) refValue));
			break;

		default:
			break;
		}

		return result;
	}
}
