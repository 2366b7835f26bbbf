package dralarel.basics;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Vector;

/**
 * Reads and writes one line of the store format: every field is followed by the delimiter, tokens
 * are trimmed, and text after the last delimiter is ignored. Values escape the delimiter, line
 * breaks, backslashes and outer spaces with a backslash; null is the token \0; lists are written
 * as their length followed by the elements.
 */
public class FieldTokenizer {
	private static final String NULL_TOKEN = "\\0";

	/** Raw (still escaped, trimmed) tokens of the line */
	private final Vector<String> tokens = new Vector<String>();
	private int next;
	private final int line;

	/**
	 * @param text the line, may be null (no tokens)
	 * @param line line number for error messages
	 * @param delim delimiter (surrounding spaces are ignored)
	 */
	public FieldTokenizer(String text, int line, String delim, NumberFormat numbers, DateFormat dates) {
		this.line = line;
		String d = delim.trim().isEmpty() ? delim : delim.trim();
		if (text == null)
			return;
		StringBuilder token = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length()) {
				token.append(c).append(text.charAt(++i));
			} else if (d.indexOf(c) >= 0) {
				tokens.add(token.toString().trim());
				token.setLength(0);
			} else
				token.append(c);
		}
	}

	public boolean hasMoreTokens() {
		return next < tokens.size();
	}

	/** The next token, or null at the end of the line or for a null field. */
	public String nextString() {
		if (next >= tokens.size())
			return null;
		return decode(tokens.get(next++));
	}

	/** The next text; a null field gives "" unless nullable. */
	public String nextText(boolean nullable) {
		String s = nextString();
		return (s == null && !nullable) ? "" : s;
	}

	public int nextInt() throws FormatException {
		String s = nextString();
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			throw new FormatException(line, next, "Invalid number: " + s);
		}
	}

	public boolean nextBoolean() throws FormatException {
		String s = nextString();
		if ("true".equalsIgnoreCase(s))
			return true;
		if ("false".equalsIgnoreCase(s))
			return false;
		throw new FormatException(line, next, "Invalid flag: " + s);
	}

	/** The next link; a null field gives the earliest stamp. */
	public Link nextLink() throws FormatException {
		Link link = nextLink(true);
		return link == null ? new Link(0) : link;
	}

	/** The next link; a null field gives null if optional. */
	public Link nextLink(boolean optional) throws FormatException {
		String s = nextString();
		if (s == null)
			return optional ? null : new Link(0);
		try {
			return Link.parse(s);
		} catch (RuntimeException e) {
			throw new FormatException(line, next, "Invalid date: " + s);
		}
	}

	/** A list of texts, null if null was written. */
	public String[] nextStrings() throws FormatException {
		int n = nextCount();
		if (n < 0)
			return null;
		String[] result = new String[n];
		for (int i = 0; i < n; i++)
			result[i] = nextString();
		return result;
	}

	public int[] nextInts() throws FormatException {
		int n = nextCount();
		if (n < 0)
			return null;
		int[] result = new int[n];
		for (int i = 0; i < n; i++)
			result[i] = nextInt();
		return result;
	}

	/** A list of flags; null if null was written and nullable. */
	public boolean[] nextBooleanArray(boolean nullable) throws FormatException {
		int n = nextCount();
		if (n < 0) {
			if (nullable)
				return null;
			throw new FormatException(line, next, "Missing list");
		}
		boolean[] result = new boolean[n];
		for (int i = 0; i < n; i++)
			result[i] = nextBoolean();
		return result;
	}

	public Vector<String> nextVector() throws FormatException {
		String[] items = nextStrings();
		if (items == null)
			return null;
		Vector<String> result = new Vector<String>(items.length + 1);
		for (String s : items)
			result.add(s);
		return result;
	}

	/** Length of a list, -1 for a null list. */
	private int nextCount() throws FormatException {
		if (next < tokens.size() && tokens.get(next).equals(NULL_TOKEN)) {
			next++;
			return -1;
		}
		int n = nextInt();
		if (n < 0)
			throw new FormatException(line, next, "Invalid list length");
		return n;
	}

	private static String decode(String raw) {
		if (raw.equals(NULL_TOKEN))
			return null;
		if (raw.indexOf('\\') < 0)
			return raw;
		StringBuilder b = new StringBuilder(raw.length());
		for (int i = 0; i < raw.length(); i++) {
			char c = raw.charAt(i);
			if (c == '\\' && i + 1 < raw.length()) {
				c = raw.charAt(++i);
				switch (c) {
				case 'n':
					c = '\n';
					break;
				case 'r':
					c = '\r';
					break;
				case 't':
					c = '\t';
					break;
				case 's':
					c = ' ';
					break;
				default:
					break;
				}
			}
			b.append(c);
		}
		return b.toString();
	}

	private static String escape(String sep, String value) {
		if (value == null)
			return NULL_TOKEN;
		String d = sep.trim().isEmpty() ? sep : sep.trim();
		int start = 0, end = value.length();
		while (start < end && Character.isWhitespace(value.charAt(start)))
			start++;
		while (end > start && Character.isWhitespace(value.charAt(end - 1)))
			end--;
		StringBuilder b = new StringBuilder(value.length() + 8);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			boolean outer = i < start || i >= end;
			if (c == '\n')
				b.append("\\n");
			else if (c == '\r')
				b.append("\\r");
			else if (c == '\t' && outer)
				b.append("\\t");
			else if (c == ' ' && outer)
				b.append("\\s");
			else if (c == '\\' || c == '\u00a7' || d.indexOf(c) >= 0)
				b.append('\\').append(c);
			else
				b.append(c);
		}
		return b.toString();
	}

	// Writers: each returns the value followed by the separator

	public static String encodeField(String sep, String value) {
		return escape(sep, value) + sep;
	}

	public static String encodeField(String sep, Link value) {
		return formatLink(sep, value);
	}

	public static String encodeField(String sep, boolean[] values) {
		if (values == null)
			return NULL_TOKEN + sep;
		StringBuilder b = new StringBuilder().append(values.length).append(sep);
		for (boolean v : values)
			b.append(v).append(sep);
		return b.toString();
	}

	public static String encodeField(String sep, Vector<String> values) {
		return values == null ? NULL_TOKEN + sep : encodeStrings(sep, values.toArray(new String[0]));
	}

	public static String formatLink(String sep, Link link) {
		return link == null ? NULL_TOKEN + sep : link.format(sep);
	}

	public static String formatFlag(String sep, boolean flag) {
		return flag + sep;
	}

	public static String encodeStrings(String sep, String[] values) {
		if (values == null)
			return NULL_TOKEN + sep;
		StringBuilder b = new StringBuilder().append(values.length).append(sep);
		for (String v : values)
			b.append(escape(sep, v)).append(sep);
		return b.toString();
	}

	public static String encodeInts(String sep, int[] values) {
		if (values == null)
			return NULL_TOKEN + sep;
		StringBuilder b = new StringBuilder().append(values.length).append(sep);
		for (int v : values)
			b.append(v).append(sep);
		return b.toString();
	}

	/** The fields as a list (read back with nextStrings). */
	public static String join(String sep, String[] fields) {
		return encodeStrings(sep, fields);
	}

	/** The lines of a text as a list (read back with nextStrings). */
	public static String join(String sep, String text) {
		return text == null ? NULL_TOKEN + sep : encodeStrings(sep, text.split("\r?\n", -1));
	}
}
