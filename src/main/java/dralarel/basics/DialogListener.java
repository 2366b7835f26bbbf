package dralarel.basics;

/**
 * Receives the button a dialog was closed with (-1 = cancelled or closed) and the dialog itself.
 */
public interface DialogListener {
	void onResult(int button, Dialog dialog);
}
