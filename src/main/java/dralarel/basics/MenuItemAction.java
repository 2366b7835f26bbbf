/*
 * Wraps a command as a JMenuItem that listens to itself: choosing it calls the MenuListener with
 * the fixed command, tag and frame, plus the current value.
 */
package dralarel.basics;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Menu item that sends its command, tag and value to a MenuListener when chosen.
 */
public class MenuItemAction extends JMenuItem implements ActionListener {
	private final int cmd;
	private final String tag;
	private final MenuListener listener;
	private final Frame frame;
	private Object value;

	public MenuItemAction(String label, int cmd, MenuListener listener, Frame frame) {
		this(label, null, cmd, listener, frame);
	}

	public MenuItemAction(String label, String tag, int cmd, MenuListener listener, Frame frame) {
		super(label);
		this.cmd = cmd;
		this.tag = tag;
		this.listener = listener;
		this.frame = frame;
		value = null;
		addActionListener(this);
	}

	/**
	 * The value read at click time is used, and it stays null unless set.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		listener.handleMenu(cmd, tag, value, frame);
	}
}
