package dralarel.basics;

/**
 * Callback for a dialog or selection step: carries an optional result and gets the button or selection.
 */
public abstract class Callback extends UpdateCallback implements DialogListener {
	protected Object result;

	public void setResult(Object r) {
		result = r;
	}

	public abstract void onResult(int button);

	@Override
	public void onSelectionChanged(int selection) {
		onResult(selection);
	}

	@Override
	public void onResult(int button, Dialog dialog) {
		onResult(button);
	}
}
