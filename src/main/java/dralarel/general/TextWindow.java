package dralarel.general;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Scrollable;

import dralarel.basics.ActionButton;
import dralarel.basics.Frame;

/**
 * Scrollable read-only window of headings, paragraphs and clickable actions.
 */
public abstract class TextWindow extends AppWindow {

	/** Panel that follows the width of the scroll pane, so paragraphs wrap. */
	private static class TextPanel extends JPanel implements Scrollable {
		@Override
		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}

		@Override
		public int getScrollableUnitIncrement(Rectangle r, int orientation, int direction) {
			return 16;
		}

		@Override
		public int getScrollableBlockIncrement(Rectangle r, int orientation, int direction) {
			return r.height;
		}

		@Override
		public boolean getScrollableTracksViewportWidth() {
			return true;
		}

		@Override
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}
	}

	/** Owner of the dialogs the actions open. */
	protected Frame parentFrame;
	protected final AppBase settings;
	private final int windowType;
	private final TextPanel content = new TextPanel();

	public TextWindow(AppFrame app, AppBase settings, int windowType) {
		super(app);
		this.settings = settings;
		this.windowType = windowType;
		parentFrame = frame;
	}

	/** Name of the window, its title until buildContent sets another. */
	public abstract String windowName();

	/** Adds the headings, paragraphs and actions. */
	protected abstract void buildContent();

	@Override
	public int getWindowType() {
		return windowType;
	}

	/** Builds the content. */
	protected void initWindow() {
		setTitle(windowName());
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));
		content.setBackground(GridRowBuilder.BACKGROUND);
		buildContent();
		JScrollPane pane = new JScrollPane(content);
		pane.getVerticalScrollBar().setUnitIncrement(16);
		getContentPane().add(pane, BorderLayout.CENTER);
		setJMenuBar(createMenuBar(null, null, frame, this));
	}

	protected void showWindow() {
		setVisible(true);
		toFront();
	}

	private void addLine(Component c) {
		if (c instanceof javax.swing.JComponent)
			((javax.swing.JComponent) c).setAlignmentX(Component.LEFT_ALIGNMENT);
		content.add(c);
	}

	protected void addHeading(String text) {
		addLine(Box.createVerticalStrut(8));
		JLabel l = new JLabel(text);
		l.setFont(GridRowBuilder.FONT.deriveFont(Font.BOLD, 14f));
		addLine(l);
		addLine(Box.createVerticalStrut(4));
	}

	protected void addParagraph(String text) {
		JTextArea a = new JTextArea(text);
		a.setLineWrap(true);
		a.setWrapStyleWord(true);
		a.setEditable(false);
		a.setOpaque(false);
		a.setFont(GridRowBuilder.FONT);
		addLine(a);
		addLine(Box.createVerticalStrut(4));
	}

	/** Clickable text: sends cmd to the controller with the URL, or with this window when the URL is null. */
	protected void addAction(String label, int cmd, String url) {
		ActionButton b = new ActionButton(label, cmd, label, url != null ? url : this, app.commandExecutor, parentFrame);
		b.setFont(GridRowBuilder.FONT.deriveFont(Font.BOLD));
		addLine(b);
		addLine(Box.createVerticalStrut(6));
	}

	protected void addSpacer() {
		addLine(Box.createVerticalStrut(20));
	}
}
