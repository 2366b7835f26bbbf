package dralarel.basics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** A text file (UTF-8) read or written by lines: data, settings and import files. */
public class ImportFile {
	private final File file;
	private BufferedReader reader;
	private Writer writer;
	private int lineNumber;
	private String errorMessage;

	public ImportFile(File file) {
		this.file = file;
	}

	/** A file reading the given text. */
	ImportFile(String text) {
		this.file = null;
		reader = new BufferedReader(new StringReader(text));
	}

	/** Opens the file for reading. */
	public boolean open() {
		try {
			Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
			reader = new BufferedReader(in);
			lineNumber = 0;
			return true;
		} catch (IOException e) {
			errorMessage = "Cannot open " + file + ": " + e.getMessage();
			return false;
		}
	}

	/** Creates (or replaces) the file for writing; missing folders are made. */
	public boolean create() {
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null)
				parent.mkdirs();
			writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
			return true;
		} catch (IOException e) {
			errorMessage = "Cannot write " + file + ": " + e.getMessage();
			return false;
		}
	}

	/** The last error, null if none. */
	public String getErrorMessage() {
		return errorMessage;
	}

	/** The next line, null at the end of the file. */
	public String readLine() throws ImportException {
		try {
			String line = reader.readLine();
			if (line != null)
				lineNumber++;
			return line;
		} catch (IOException e) {
			throw new ImportException("Read error at line " + lineNumber + ": " + e.getMessage());
		}
	}

	public int getLineNumber() {
		return lineNumber;
	}

	/** Writes the text as it is (lines end with "\n" in the text). */
	public void write(String text) {
		try {
			writer.write(text);
		} catch (IOException e) {
			errorMessage = "Write error: " + e.getMessage();
		}
	}

	/** Writes the text as a line: a line break is added unless it ends with one. */
	public void writeLine(String text) {
		write(text.endsWith("\n") ? text : text + "\n");
	}

	/** Closes the file; false if writing failed. */
	public boolean close() {
		try {
			if (reader != null)
				reader.close();
			if (writer != null)
				writer.close();
		} catch (IOException e) {
			errorMessage = "Close error: " + e.getMessage();
		}
		reader = null;
		writer = null;
		return errorMessage == null;
	}
}
