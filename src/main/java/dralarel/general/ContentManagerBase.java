package dralarel.general;

import java.io.File;
import java.util.Vector;

import dralarel.basics.Dialog;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.Formats;
import dralarel.basics.Frame;
import dralarel.basics.ImportFile;
import dralarel.basics.Loader;
import dralarel.basics.Log;
import dralarel.basics.MessageBox;
import dralarel.basics.UpdateCallback;

/**
 * Keeps the active filters of a record list: set, edit and clear them through dialogs, test rows
 * against all of them, and keep them in a file in the data folder.
 */
public abstract class ContentManagerBase {

	static final String[] filterTitle = { "Filter", "Filter" };
	static final String[] filterLabel = { "Filter", "Filter" };
	static final String[] allFiltersItem = { "All filters", "Alle Filter" };
	static final String[] noFiltersMessage = { "No filter is set.", "Es ist kein Filter gesetzt." };
	static final String[] notEditableMessage = { "This filter has no settings.", "Dieser Filter hat keine Einstellungen." };

	private static final String sep = " \u00A7 ";
	private static final int version = 1;

	/** Owner of the filter dialogs */
	public final Frame frame;
	protected final Loader loader;
	protected final String name;
	protected final AppBase settings;
	private final Vector<FilterBase> filters = new Vector<FilterBase>();
	private final Log log;

	public ContentManagerBase(Frame frame, Loader loader, String name, AppBase settings) {
		this.frame = frame;
		this.loader = loader;
		this.name = name;
		this.settings = settings;
		log = new Log(name);
	}

	/** Names of the filter types, indexed by filter type. */
	protected abstract String[] getFilterNames();

	/** A new filter of the given type, null if unknown. */
	protected abstract FilterBase createFilter(int which);

	public boolean isActive(int filterType) {
		return find(filterType) != null;
	}

	/** True if every active filter accepts the row. */
	@SuppressWarnings("unchecked")
	public boolean accepts(Object item) {
		for (FilterBase f : filters)
			if (!f.matches(item))
				return false;
		return true;
	}

	/** Labels of the active filters joined by ", ", null when none is active. */
	public String getFilterLabels() {
		String result = null;
		for (FilterBase f : filters) {
			String label = f.getLabel();
			if (label == null)
				label = getFilterNames()[f.filterType];
			result = result == null ? label : result + ", " + label;
		}
		return result;
	}

	/** Sets the filters back to the stored ones. */
	public void reset() {
		filters.clear();
		File file = file();
		if (file == null || !file.exists())
			return;
		ImportFile in = new ImportFile(file);
		if (!in.open())
			return;
		try {
			FieldTokenizer t = new FieldTokenizer(in.readLine(), 1, sep, Formats.getNumberFormat(), Formats.getDateFormat());
			int storedVersion = t.nextInt();
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				t = new FieldTokenizer(line, in.getLineNumber(), sep, Formats.getNumberFormat(), Formats.getDateFormat());
				FilterBase f = createFilter(t.nextInt());
				if (f != null) {
					f.negated = t.nextBoolean();
					f.readState(t, storedVersion);
					activate(f);
				}
			}
		} catch (Exception e) {
			log.error("Filters not restored: " + e.getMessage());
		}
		in.close();
	}

	/** Lets the user choose a filter type and set it up; the button goes to done. */
	public void setFilter(UpdateCallback done) {
		String[] buttons = GeneralStrings.labels(GeneralStrings.okButton, GeneralStrings.cancelButton);
		Dialog dialog = new Dialog(GeneralStrings.labels(filterLabel), buttons, null, GeneralStrings.text(filterTitle),
				null, (button, d) -> {
					FilterBase f = button == -1 ? null : createFilter(d.getInt(0));
					if (f == null)
						done.onSelectionChanged(-1);
					else if (!f.hasDialog) {
						activate(f);
						save();
						done.onSelectionChanged(button);
					} else
						openControls(f, done);
				}, frame);
		dialog.setChoice(0, getFilterNames(), 0, null);
		dialog.show();
	}

	/** Lets the user choose an active filter and change its settings; the button goes to done. */
	public void editFilter(UpdateCallback done) {
		chooseActive(false, done, f -> {
			if (f.hasDialog)
				openControls(f, done);
			else
				new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null, GeneralStrings.text(filterTitle),
						GeneralStrings.text(notEditableMessage), (b, d) -> done.onSelectionChanged(-1), frame);
		});
	}

	/** Lets the user choose an active filter (or all) and removes it; the button goes to done. */
	public void clearFilter(UpdateCallback done) {
		chooseActive(true, done, f -> {
			if (f == null)
				filters.clear();
			else
				filters.remove(f);
			save();
			done.onSelectionChanged(0);
		});
	}

	/** Asks for one of the active filters (null for "all" when offered). */
	private void chooseActive(boolean offerAll, UpdateCallback done, java.util.function.Consumer<FilterBase> then) {
		if (filters.isEmpty()) {
			new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null, GeneralStrings.text(filterTitle),
					GeneralStrings.text(noFiltersMessage), (b, d) -> done.onSelectionChanged(-1), frame);
			return;
		}
		FilterBase[] active = filters.toArray(new FilterBase[0]);
		int first = offerAll ? 1 : 0;
		String[] items = new String[active.length + first];
		if (offerAll)
			items[0] = GeneralStrings.text(allFiltersItem);
		for (int i = 0; i < active.length; i++)
			items[i + first] = getFilterNames()[active[i].filterType];
		String[] buttons = GeneralStrings.labels(GeneralStrings.okButton, GeneralStrings.cancelButton);
		Dialog dialog = new Dialog(GeneralStrings.labels(filterLabel), buttons, null, GeneralStrings.text(filterTitle),
				null, (button, d) -> {
					if (button == -1)
						done.onSelectionChanged(-1);
					else {
						int i = d.getInt(0) - first;
						then.accept(i < 0 ? null : active[i]);
					}
				}, frame);
		dialog.setChoice(0, items, 0, null);
		dialog.show();
	}

	/** Opens the dialog of a filter; a valid answer activates it, a cancel restores the stored filters. */
	private void openControls(FilterBase f, UpdateCallback done) {
		f.addControls((button, d) -> {
			if (button == -1) {
				reset();
				done.onSelectionChanged(-1);
				return;
			}
			f.negated = button == 1;
			String error = f.readControls(d);
			if (error != null)
				new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null, GeneralStrings.text(filterTitle), error,
						(b, box) -> d.show(), frame);
			else {
				activate(f);
				save();
				done.onSelectionChanged(button);
			}
		});
	}

	/** Adds a filter in place of one of the same type; a filter that does not combine stands alone. */
	private void activate(FilterBase f) {
		FilterBase old = find(f.filterType);
		if (old != null)
			filters.remove(old);
		if (!f.isCombinable())
			filters.clear();
		else
			filters.removeIf(other -> !other.isCombinable());
		int i = 0;
		while (i < filters.size() && filters.get(i).priority <= f.priority)
			i++;
		filters.add(i, f);
	}

	private FilterBase find(int filterType) {
		for (FilterBase f : filters)
			if (f.filterType == filterType)
				return f;
		return null;
	}

	/** Writes the active filters: a version line, then one line per filter. */
	private void save() {
		File file = file();
		if (file == null)
			return;
		ImportFile out = new ImportFile(file);
		if (!out.create()) {
			log.error(out.getErrorMessage());
			return;
		}
		out.write(version + sep + "\n");
		for (FilterBase f : filters)
			out.write(f.filterType + sep + f.negated + sep + f.describeWith(sep) + "\n");
		if (!out.close())
			log.error(out.getErrorMessage());
	}

	private File file() {
		if (settings == null || settings.dataPath() == null)
			return null;
		return new File(settings.dataPath(), name + "_filters.txt");
	}
}
