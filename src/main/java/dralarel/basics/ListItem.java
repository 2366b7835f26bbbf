package dralarel.basics;

/**
 * Base of every record: the record key, the sync header and the hooks RecordList uses to sort,
 * write, read and merge rows. Key 0 is the record key and is handled here; the subclass hooks
 * handle keys 1 and up (compare hooks return 9, value hooks null, for keys they do not know).
 */
public abstract class ListItem {

	/** Record key, unique within the list (prefix of the loader plus a number) */
	public String key;
	/** Sync header: creation, last seen site and modification stamps */
	public Link row, site, time;
	/** True while the record has not been changed here since the last sync */
	public boolean updatable;
	/** Set by a merge for rows named in the incoming file */
	public boolean touched;
	/** Source of keys for this record type */
	public Loader loader;
	/** Owner of an imported record */
	public Object owner;
	/** Set for imported records */
	public boolean dirty;

	/** Creates a record without a key, as used when a row is read from a file. */
	protected ListItem() {
		row = new Link();
		site = new Link();
		time = new Link();
	}

	/** Creates a new record with a fresh key from the loader. */
	protected ListItem(Loader loader) {
		this();
		this.loader = loader;
		key = loader.newKey();
	}

	/** Marks the record as changed here: not updatable from outside, lists dirty (the sync gives it a new time). */
	public void markChanged() {
		updatable = false;
		RecordList.markDirty();
	}

	/** Opens an editor for the record; without one the listener is told that nothing changed. */
	public void edit(UpdateCallback listener, RecordList list) {
		listener.onSelectionChanged(-1);
	}

	// Methods used by RecordList

	Object getSortValue(int key) {
		return key == 0 ? this.key : getField(key);
	}

	int compareKey(int key, Object value) {
		return key == 0 ? compareStrings(this.key, (String) value) : compareFieldValue(key, value);
	}

	int compareRow(int key, ListItem other) {
		return key == 0 ? compareStrings(this.key, other.key) : compareField(key, other);
	}

	int write(String sep, String header, ImportFile file) {
		return exportTo(sep, header, file);
	}

	void read(FieldTokenizer fields, int version, int control, int line) throws FormatException {
		parseFields(fields, version, control, line);
	}

	/** Registers the key of a record added from a file. */
	void init() {
		saveSelf();
	}

	void mergeFrom(ListItem source) {
		copyFrom(source);
	}

	/** Number of sort keys a merge may have changed; above 1 the list is sorted again. */
	int getCount() {
		return 2;
	}

	/** Called after the record content was replaced. */
	void refresh() {
		RecordList.markDirty();
	}

	// Hooks for the record types

	/** Copies the fields of another record of the same type (the header by default). */
	public void copyFrom(ListItem source) {
		copyBase(source);
	}

	/** Registers the key with the loader. */
	protected void saveSelf() {
		if (loader != null && key != null)
			loader.validateKey(key);
	}

	/** Writes the record (header line first) and returns the number of lines written. */
	public int exportTo(String sep, String header, ImportFile file) {
		file.write(header + "\n");
		return 1;
	}

	/** Reads the fields of one line of the record. */
	protected void parseFields(FieldTokenizer fields, int version, int control, int line) throws FormatException {
	}

	/** Value of sort key 1 and up, null if unknown. */
	protected Object getField(int key) {
		return null;
	}

	/** Compares on sort key 1 and up with another record, 9 if unknown. */
	protected int compareField(int key, ListItem other) {
		return 9;
	}

	/** Compares on sort key 1 and up with a value, 9 if unknown. */
	protected int compareFieldValue(int key, Object value) {
		return 9;
	}

	/** Format category of the record type. */
	protected int getCategory() {
		return 0;
	}

	/** Copies the sync header of another record. */
	protected void copyBase(ListItem source) {
		row = Link.copy(source.row);
		site = Link.copy(source.site);
		time = Link.copy(source.time);
		updatable = source.updatable;
	}

	/** Compares two texts, ignoring case first; null sorts last. */
	protected static int compareStrings(String a, String b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : 1) : -1;
		int result = a.compareToIgnoreCase(b);
		return result != 0 ? result : a.compareTo(b);
	}

	/** Compares two links; null sorts last. */
	protected static int compareLinks(Link a, Link b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : 1) : -1;
		return a.compare(b);
	}
}
