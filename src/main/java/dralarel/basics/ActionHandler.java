package dralarel.basics;

/**
 * Receiver of the outcome of the start-up flow; it also gives the frame the flow's dialogs belong to.
 */
public abstract class ActionHandler {
	private Frame frame;

	public abstract void onAction(int action);

	/**
	 * Sets the frame the handler works in (done by whoever starts the flow).
	 */
	public void setWindow(Frame frame) {
		this.frame = frame;
	}

	/**
	 * The frame the handler works in; a root context when none was set.
	 */
	public Frame window() {
		if (frame == null)
			frame = new Frame(null);
		return frame;
	}
}
