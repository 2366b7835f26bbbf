package dralarel.basics;

/** One entry of a list's deleted-key list: the key and the time of deletion. */
class PendingField {
	final RecordList list;
	String name;
	Link link;

	PendingField(RecordList list, String name, Link link) {
		this.list = list;
		this.name = name;
		this.link = link;
	}
}
