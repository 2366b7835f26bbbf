package dralarel.basics;

/** Gives alternative names "name (1)", "name (2)" ... for a name that is not unique in a list. */
public class NameMatcher {
	private final String baseName;
	private final int limit;
	private int count;

	public NameMatcher(RecordList list, String baseName) {
		this.baseName = baseName;
		// one more candidate than rows, so one of them is always free
		limit = list.size() + 1;
	}

	/** The next candidate, null when there are no more. */
	public String next() {
		if (count >= limit)
			return null;
		count++;
		return baseName + " (" + count + ")";
	}
}
