package dralarel.basics;

/** A line of a data, settings or import file that cannot be read. */
public class FormatException extends Exception {
	private static final long serialVersionUID = 1L;
	private final int line, column;

	public FormatException(int line, int column, String message) {
		super(message);
		this.line = line;
		this.column = column;
	}

	/** The message with its place in the file. */
	public String getText() {
		return "Line " + line + ", field " + column + ": " + getMessage();
	}
}
