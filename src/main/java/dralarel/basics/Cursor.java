package dralarel.basics;

/** A read position on one sort index of a RecordList (see findFirst, findEqual, findNearest, next). */
public class Cursor {
	boolean sameOnly;
	int position;
	boolean atEnd;
	ListItem current;
	int generation;
	int field;
	Object value;

	public Cursor() {
	}
}
