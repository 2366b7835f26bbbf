package dralarel.general;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.WindowConstants;

import dralarel.basics.Frame;
import dralarel.basics.MenuItemAction;
import dralarel.basics.MenuListener;

/**
 * Base of all application windows: a JFrame with the standard menu bar, placed by its default sizes,
 * registered with the AppFrame and told of update codes.
 */
public abstract class AppWindow extends JFrame implements MenuListener {

	public AppFrame app;
	public Frame frame;
	/** Receiver of the commands of the window's panels. */
	public MenuListener actionSource;
	private boolean placed = false;

	public AppWindow(AppFrame app) {
		this.app = app;
		frame = new Frame(this);
		actionSource = this;
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				closeWindow();
			}
		});
	}

	public abstract int getWindowType();

	public int getOwnerType() {
		return 0;
	}

	/** Help text of the window, null for none. */
	public String getHelpText() {
		return null;
	}

	/** Bounds {x, y, width, height, ...} the window opens with; null lets it take its preferred size. */
	public int[] getDefaultSizes() {
		return null;
	}

	/** Called before the window closes; false keeps it open. */
	public boolean prepareClose() {
		return true;
	}

	/** Reacts to an update code the AppFrame passes on. */
	public void update(int code, Object item) {
	}

	/** Takes the window from the AppFrame and disposes it. */
	public void closeWindow() {
		if (!prepareClose())
			return;
		app.windowClosed(this);
		dispose();
	}

	/** Commands of the window go to the controller. */
	@Override
	public void handleMenu(int cmd, String tag, Object value, Frame owner) {
		app.commandExecutor.handleMenu(cmd, tag, value, owner);
	}

	/** The first time the window is shown it takes its default bounds. */
	@Override
	public void setVisible(boolean visible) {
		if (visible && !placed) {
			placed = true;
			int[] b = getDefaultSizes();
			if (b != null && b.length >= 4)
				setBounds(b[0], b[1], b[2], b[3]);
			else
				pack();
		}
		super.setVisible(visible);
	}

	/**
	 * The menu bar: the standard File menu, then the given menus (null for none). The first argument and the
	 * listener are not needed by the standard menu.
	 */
	public JMenuBar createMenuBar(Object unused, JMenu[] menus, Frame owner, MenuListener listener) {
		JMenuBar bar = new JMenuBar();
		MenuListener controller = app.commandExecutor;
		MenuListener windows = (cmd, tag, value, f) -> app.show(cmd, null);
		JMenu file = new JMenu(GeneralStrings.localize("File", "Datei"));
		file.add(new MenuItemAction(GeneralStrings.localize("Options", "Optionen"), 28, controller, owner));
		file.add(new MenuItemAction(GeneralStrings.localize("Import", "Importieren"), 40, controller, owner));
		file.addSeparator();
		file.add(new MenuItemAction(GeneralStrings.localize("Synchronise", "Synchronisieren"), 92, controller, owner));
		file.add(new MenuItemAction(GeneralStrings.localize("Synchronisation settings", "Synchronisierungseinstellungen"),
				13, windows, owner));
		file.add(new MenuItemAction(GeneralStrings.localize("Backup", "Datensicherung"), 93, controller, owner));
		file.add(new MenuItemAction(GeneralStrings.localize("Restore", "Wiederherstellen"), 94, controller, owner));
		file.addSeparator();
		file.add(new MenuItemAction(GeneralStrings.localize("Help", "Hilfe"), 14, windows, owner));
		file.addSeparator();
		file.add(new MenuItemAction(GeneralStrings.localize("Exit", "Beenden"), 98, controller, owner));
		bar.add(file);
		if (menus != null)
			for (JMenu m : menus)
				bar.add(m);
		return bar;
	}
}
