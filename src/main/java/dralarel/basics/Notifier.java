package dralarel.basics;

import javax.swing.SwingUtilities;

/**
 * Log handler that shows logged errors to the user in a message box owned by the frame.
 */
public class Notifier extends Frame {
	static final String[] errorTitle = {"Error", "Fehler"};
	static final String[] okLabel = {"OK", "OK"};

	/**
	 * The context whose window owns the error boxes.
	 */
	private final Frame frame;

	public Notifier(Frame frame) {
		super(frame == null ? null : frame.getWindow());
		this.frame = frame;
	}

	/**
	 * Shows messages of level "error" in a box; other levels are left to the other handlers.
	 */
	@Override
	public void publish(final String source, String level, final String message) {
		if ("error".equals(level)) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					new MessageBox(Dialog.text(okLabel), null, Dialog.text(errorTitle) + " - " + source, message, null, frame);
				}
			});
		}
	}
}
