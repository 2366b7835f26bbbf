package dralarel.basics;

/**
 * Receiver of menu, button and cell commands.
 */
public interface MenuListener {
	void handleMenu(int cmd, String tag, Object value, Frame owner);
}
