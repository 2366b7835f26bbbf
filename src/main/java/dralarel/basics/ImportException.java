package dralarel.basics;

/** A file that cannot be read. */
public class ImportException extends Exception {
	private static final long serialVersionUID = 1L;

	public ImportException(String text) {
		super(text);
	}

	public String getText() {
		return getMessage();
	}
}
