package dralarel.basics;

/** One entry of a list's deleted-key list: the key and the time of deletion. */
class DeletedKey {
	final RecordList list;
	String key;
	Link time;

	DeletedKey(RecordList list, String key, Link time) {
		this.list = list;
		this.key = key;
		this.time = time;
	}
}
