package dralarel.basics;

/** Hands out the keys of one record type (prefix plus number) and knows the keys in use. */
public class Loader {
	private final String prefix;
	private int counter;
	private final Log log;

	public Loader(String prefix) {
		this.prefix = prefix;
		log = new Log("Loader " + prefix);
	}

	/** A key not used before, here or at another site that synchronises with this one. */
	public synchronized String newKey() {
		counter++;
		// The time part keeps the keys of two installations apart; the counter keeps them apart within one.
		return prefix + Long.toString(System.currentTimeMillis(), 36) + "." + counter;
	}

	/** Registers a key in use, so new keys never collide with it. */
	public synchronized void validateKey(String key) {
		if (key != null && key.startsWith(prefix)) {
			try {
				int n = Integer.parseInt(key.substring(prefix.length()));
				if (n > counter)
					counter = n;
			} catch (NumberFormatException e) {
				// not one of ours
			}
		}
	}

	/** Whether the site text is stored with the record header (never). */
	public boolean hasSiteText() {
		return false;
	}

	public void error(String text) {
		log.error(text);
	}
}
