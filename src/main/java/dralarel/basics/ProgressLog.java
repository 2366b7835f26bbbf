/*
 * Opens a visible, read-only monospaced log window as soon as it is built; append can be called
 * from any thread, since the text change always runs on the Swing event dispatch thread.
 */
package dralarel.basics;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/** A small window that shows the lines of a running import. */
public class ProgressLog {
	private final JFrame window;
	private final JTextArea text;

	public ProgressLog(String title) {
		text = new JTextArea(20, 60);
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		window = new JFrame(title);
		window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		window.getContentPane().add(new JScrollPane(text));
		window.pack();
		window.setLocationByPlatform(true);
		window.setVisible(true);
	}

	/** Adds one line. */
	public void append(String line) {
		Runnable add = () -> {
			text.append(line + "\n");
			// Moving the caret to the document's end keeps the newest line scrolled into view.
			text.setCaretPosition(text.getDocument().getLength());
		};
		if (SwingUtilities.isEventDispatchThread())
			add.run();
		else
			SwingUtilities.invokeLater(add);
	}
}
