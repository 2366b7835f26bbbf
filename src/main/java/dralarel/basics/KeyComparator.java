package dralarel.basics;

import java.util.Comparator;

/** Orders rows on one key; empty (null) slots go after all rows. */
class KeyComparator implements Comparator<ListItem> {
	private final int key;

	KeyComparator(int key) {
		this.key = key;
	}

	@Override
	public int compare(ListItem a, ListItem b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : 1) : -1;
		return a.compareRow(key, b);
	}
}
