package dralarel.basics;

/** One merge conflict of a RecordList (types 1 to 6, see RecordList.solveProblems). */
class Problem {
	final RecordList list;
	String description;
	ListItem conflict;
	int type;
	boolean valid;
	boolean resolvable;
	ListItem record;

	Problem(RecordList list) {
		this.list = list;
	}
}
