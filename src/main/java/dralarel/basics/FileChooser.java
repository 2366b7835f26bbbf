package dralarel.basics;

import java.io.File;

import javax.swing.JFileChooser;

/** A file chooser that reports the choice to an ImportListener (0 chosen, -1 cancelled). */
public class FileChooser {
	private final JFileChooser chooser;
	private final boolean save;
	private final ImportListener listener;
	private final Frame owner;

	/**
	 * @param directory folder to start in, may be null
	 * @param save true for a save dialog, else an open dialog
	 * @param mode JFileChooser file selection mode (0 = files only)
	 */
	public FileChooser(String title, File directory, boolean save, int mode, ImportListener listener, Frame owner) {
		chooser = new JFileChooser(directory);
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(mode);
		this.save = save;
		this.listener = listener;
		this.owner = owner;
	}

	/** Shows the chooser and then tells the listener. */
	public void show() {
		java.awt.Window parent = owner == null ? null : owner.getWindow();
		int answer = save ? chooser.showSaveDialog(parent) : chooser.showOpenDialog(parent);
		listener.onFileChosen(answer == JFileChooser.APPROVE_OPTION ? 0 : -1, this);
	}

	public File getSelectedFile() {
		return chooser.getSelectedFile();
	}
}
