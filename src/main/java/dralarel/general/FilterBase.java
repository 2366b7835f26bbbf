package dralarel.general;

import dralarel.basics.Dialog;
import dralarel.basics.DialogListener;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;

/** One filter of a ContentManagerBase: its dialog, its test and its stored state. */
public abstract class FilterBase<T> {

	protected final ContentManagerBase manager;
	/** Filters of lower priority are tested first */
	protected int priority;
	/** Number of the filter type (index into getFilterNames) */
	protected int filterType;
	/** True if the filter is set up through a dialog */
	protected boolean hasDialog = true;
	/** True if the filter excludes what it matches (dialog button 1) */
	protected boolean negated;

	protected FilterBase(ContentManagerBase owner) {
		manager = owner;
	}

	/** Opens the filter dialog reporting to the listener (button 0 include, 1 exclude, -1 cancel). */
	protected abstract void addControls(DialogListener host);

	/** Takes the settings from the dialog; returns an error text, or null if they are fine. */
	protected abstract String readControls(Dialog dialog);

	/** Short text describing the filter for the list header. */
	protected abstract String getLabel();

	protected abstract boolean matches(T item);

	/** The state, each field followed by the delimiter. */
	protected abstract String describeWith(String delim);

	/** Reads the state written by describeWith. */
	protected abstract void readState(FieldTokenizer reader, int version) throws FormatException;

	/** True if the filter can be active together with other filters. */
	protected boolean isCombinable() {
		return false;
	}
}
