package dralarel.basics;

/** Receives the result of a selection or update (-1 = cancelled). */
public abstract class UpdateCallback extends Continuation {
	protected Frame owner;
	protected Object item;

	public abstract void onSelectionChanged(int selection);

	@Override
	public void resume(int outcome) {
		onSelectionChanged(outcome);
	}

	/** The item the update produced, if any. */
	public Object getItem() {
		return item;
	}

	/** Sets the frame the callback belongs to. */
	public void attach(Frame f) {
		owner = f;
	}

	public Frame getOwner() {
		return owner;
	}
}
