package dralarel.basics;

/** One entry of a list's deleted-key list: the key and the time of deletion. */
class DeletedKey {
	String key;
	Link time;

	DeletedKey(String key, Link time) {
		this.key = key;
		this.time = time;
	}
}
