package dralarel.eat;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import dralarel.basics.Dialog;

/** Test base for the start, sync, backup and options tests: sessions on other folders, the File menu, found components. */
public abstract class SessionTestBase extends PlannerTestBase {

	/** Opens the main window and chooses a File menu item; a modal dialog it opens stays open. */
	protected void fileMenu(String label) throws Exception {
		onEdt(() -> appFrame.show(0, null));
		JMenu file = appFrame.getWindow(0).getJMenuBar().getMenu(0);
		JMenuItem item = null;
		for (Component c : file.getMenuComponents())
			if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText()))
				item = (JMenuItem) c;
		if (item == null)
			throw new AssertionError("no File menu item " + label);
		SwingUtilities.invokeLater(item::doClick);
		onEdt(() -> {
		});
	}

	protected static Dish dish(String name) {
		return (Dish) AppRegistry.dishStore.getByKey(1, name);
	}

	/** Sets the notes of a dish through action 69. */
	protected void setNotes(Dish dish, String notes) throws Exception {
		command(69, null, dish);
		Dialog d = openDialog();
		onEdt(() -> d.setText(0, notes));
		press("OK");
	}

	/** The first component of a type in a container (with this text for buttons and labels, when given). */
	protected static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(textOf(k))))
				return type.cast(k);
			if (k instanceof Container) {
				T t = find((Container) k, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	private static String textOf(Component k) {
		if (k instanceof javax.swing.AbstractButton)
			return ((javax.swing.AbstractButton) k).getText();
		if (k instanceof javax.swing.JLabel)
			return ((javax.swing.JLabel) k).getText();
		return null;
	}

	/** The open window of a type, or null. */
	protected static <T extends Window> T window(Class<T> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isVisible())
				return type.cast(w);
		return null;
	}

	/** Chooses the n-th item of the n-th choice box of the open dialog, as a user would. */
	protected static void choose(int box, int index) throws Exception {
		Dialog d = openDialog();
		onEdt(() -> {
			int n = 0;
			for (JComboBox<?> b : combos(d.getContentPane(), new java.util.ArrayList<>()))
				if (n++ == box)
					b.setSelectedIndex(index);
		});
	}

	private static java.util.List<JComboBox<?>> combos(Container c, java.util.List<JComboBox<?>> found) {
		for (Component k : c.getComponents()) {
			if (k instanceof JComboBox)
				found.add((JComboBox<?>) k);
			else if (k instanceof Container)
				combos((Container) k, found);
		}
		return found;
	}

	/** Picks a file in the open file chooser and approves it (null cancels). */
	protected static void chooseFile(File f) throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) {
				JFileChooser fc = w.isVisible() && w instanceof Container ? find((Container) w, JFileChooser.class, null) : null;
				if (fc != null) {
					if (f == null)
						fc.cancelSelection();
					else {
						fc.setSelectedFile(f);
						fc.approveSelection();
					}
					return;
				}
			}
			throw new AssertionError("no file chooser open");
		});
		onEdt(() -> {
		});
	}
}
