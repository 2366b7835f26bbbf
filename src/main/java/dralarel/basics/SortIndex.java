package dralarel.basics;

import java.util.Comparator;

/** The rows of a RecordList in the order of one key. */
class SortIndex<T extends ListItem> {
	final RecordList<T> owner;
	ListItem[] items;
	Comparator<ListItem> comparator;

	SortIndex(RecordList<T> owner) {
		this.owner = owner;
	}
}
