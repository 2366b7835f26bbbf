package dralarel.basics;

/** An action run with a chosen key (-1 = cancelled); as a dialog listener it runs with the button. */
public abstract class ListAction implements DialogListener {
	public abstract void perform(int key);

	@Override
	public void onResult(int button, Dialog d) {
		perform(button);
	}
}
