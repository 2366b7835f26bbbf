package dralarel.basics;

/** Told which file was chosen in a FileChooser (-1 = cancelled). */
public interface ImportListener {
	void onFileChosen(int choice, FileChooser dialog);
}
