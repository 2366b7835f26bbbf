package dralarel.basics;

/**
 * Callback that remembers the button and the dialog it was answered from.
 */
public abstract class Reply extends Callback {
	public int button = -1;
	protected Dialog dialog;

	public Dialog getDialog() {
		return dialog;
	}

	@Override
	public void onResult(int button, Dialog dialog) {
		this.button = button;
		this.dialog = dialog;
		onResult(button);
	}
}
