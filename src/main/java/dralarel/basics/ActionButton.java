package dralarel.basics;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;

/**
 * Clickable text: a left click sends its command with its target to the receiver, a right click shows
 * its popup menu, whose items send their own commands with the same target.
 */
public class ActionButton extends JLabel {

	/** Colour of clickable text. */
	public static final Color LINK_COLOR = new Color(0x0033CC);

	final int cmd;
	final String tag;
	Object target;
	final MenuListener receiver;
	final Frame frame;
	String[] popupLabels;
	int[] popupCommands;

	/** A negative command makes a left click show the popup menu too. */
	public ActionButton(String label, int cmd, String tag, Object target, MenuListener receiver, Frame frame) {
		super(label);
		this.cmd = cmd;
		this.tag = tag;
		this.target = target;
		this.receiver = receiver;
		this.frame = frame;
		setForeground(LINK_COLOR);
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON3 || ActionButton.this.cmd < 0)
					showPopup(e);
				else if (e.getButton() == MouseEvent.BUTTON1 && ActionButton.this.receiver != null)
					ActionButton.this.receiver.handleMenu(ActionButton.this.cmd, ActionButton.this.tag,
							ActionButton.this.target, ActionButton.this.frame);
			}
		});
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	/** Sets the right-click menu: labels[i] sends commands[i] with this button's target. */
	public void setPopupMenu(String[] labels, int[] commands) {
		popupLabels = labels;
		popupCommands = commands;
	}

	void showPopup(MouseEvent e) {
		if (popupCommands == null || receiver == null)
			return;
		JPopupMenu popup = new JPopupMenu();
		for (int i = 0; i < popupCommands.length; i++) {
			MenuItemAction item = new MenuItemAction(popupLabels[i], tag, popupCommands[i], receiver, frame);
			item.setValue(target);
			popup.add(item);
		}
		popup.show(this, e.getX(), e.getY());
	}
}
