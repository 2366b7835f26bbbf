package dralarel.basics;

import javax.swing.SwingUtilities;

/**
 * Log handler that shows logged errors to the user in a message box owned by the frame.
 */
public class Notifier extends Frame {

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
					new MessageBox(Messages.text(Messages.LABEL_OK), null, Messages.text(Messages.TITLE_ERROR) + " - " + source, message, null, frame);
				}
			});
		}
	}
}
