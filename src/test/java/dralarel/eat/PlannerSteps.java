package dralarel.eat;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;

import dralarel.basics.Dialog;
import dralarel.basics.Link;
import dralarel.basics.MessageBox;

/** Steps through the planner's own dialogs that the dish, calendar and filter tests share. */
public abstract class PlannerSteps extends PlannerTestBase {

	static String t(String[] k) {
		return EatStrings.text(k);
	}

	/** Fills rows of the open dialog. */
	static void fill(Consumer<Dialog> rows) throws Exception {
		Dialog d = openDialog();
		onEdt(() -> rows.accept(d));
	}

	/** Places the dish in a meal of a day through action 47 and its DishSelector (a past day is confirmed). */
	protected MenuSection place(Dish dish, Link day, String meal) throws Exception {
		command(47, null, new Object[] {dish, day});
		if (openDialog() instanceof MessageBox)
			press(t(EatStrings.yesButton));
		choose(0, meal);
		press(t(EatStrings.okButton));
		return menu(day).sectionContaining(dish);
	}

	static Menu menu(Link day) {
		return (Menu) AppRegistry.attributeStore.getByKey(1, day);
	}

	static Link day(int offset) {
		Link l = new Link();
		l.add(Calendar.DAY_OF_MONTH, offset);
		return l;
	}

	/** The message of the open message box, null when another dialog or none is open. */
	static String message() throws Exception {
		Dialog d = openDialog();
		return d instanceof MessageBox ? d.getText(0) : null;
	}

	/** Selects an item in the n-th choice row of the open dialog, as a user would. */
	static void choose(int n, String item) throws Exception {
		Dialog d = openDialog();
		onEdt(() -> {
			JComboBox<?> box = find(d.getContentPane(), JComboBox.class).get(n);
			box.setSelectedItem(item);
			if (!item.equals(box.getSelectedItem()))
				throw new AssertionError("no item " + item);
		});
	}

	static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				found.addAll(find((Container) k, type));
		}
		return found;
	}

	/** A left click on a component. */
	static void click(Component c) throws Exception {
		onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1,
				false, MouseEvent.BUTTON1)));
	}

	/** The main window, opened as the start opens it. */
	protected MainWindow mainWindow() throws Exception {
		onEdt(() -> appFrame.show(0, null));
		return (MainWindow) appFrame.getWindow(0);
	}
}
