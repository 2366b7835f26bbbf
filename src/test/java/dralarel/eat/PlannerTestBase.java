package dralarel.eat;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;

import dralarel.basics.Dialog;
import dralarel.basics.Frame;
import dralarel.basics.RecordList;
import dralarel.general.AppSession;

/**
 * Starts the planner as IKeatStart joins it, on an empty data folder, with hints off, and drives
 * its dialogs as a user would.
 */
public abstract class PlannerTestBase {

	protected File home;
	protected RecipeAppFrame appFrame;
	protected PlannerController ctl;
	protected Frame frame;

	@Before
	public void startApp() throws Exception {
		closeDialogs();
		Menu.names = new String[] {"Breakfast", "Lunch", "Dinner"};
		Menu.ids = new int[] {0, 2, 5};
		Dish.courseNames = new String[] {"Starter", "Fish course", "Main course", "Dessert"};
		frame = new Frame(null);
		startSession(newFolder());
		closeDialogs();
	}

	@After
	public void stopApp() throws Exception {
		stopSaving();
		closeDialogs();
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		RecordList.clearDirty();
	}

	protected static File newFolder() throws Exception {
		return Files.createTempDirectory("ikeat").toFile();
	}

	/** Starts a session on a data folder as IKeatStart does, hints off; the running session stops saving. */
	protected void startSession(File dir) throws Exception {
		stopSaving();
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
		home = dir;
		System.setProperty("ikeat.home", dir.getPath());
		onEdt(() -> {
			AppRegistry.helpTexts = new HelpTexts();
			AppRegistry.settings = new IKeatApp(true);
			AppRegistry.settings.showHints = false;
			appFrame = new RecipeAppFrame();
			ctl = (PlannerController) appFrame.commandExecutor;
			AppRegistry.dialogs = new AppSession(AppRegistry.settings, appFrame.getHost(), frame);
			AppRegistry.dialogs.start();
		});
	}

	/** Stops the saving timer of the running session, so it writes no later stores into its folder. */
	protected static void stopSaving() throws Exception {
		if (!(AppRegistry.dialogs instanceof AppSession))
			return;
		Field f = AppSession.class.getDeclaredField("saver");
		f.setAccessible(true);
		Timer t = (Timer) f.get(AppRegistry.dialogs);
		if (t != null)
			t.stop();
	}

	/** Runs code on the Swing thread and waits for it. */
	protected static void onEdt(Runnable r) throws Exception {
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeAndWait(r);
	}

	/** Sends a command as a menu item or a click would. */
	protected void command(int action, String tag, Object payload) throws Exception {
		onEdt(() -> ctl.handleMenu(action, tag, payload, frame));
	}

	/** A dish made through action 61. */
	protected Dish newDish(String name) throws Exception {
		command(61, null, null);
		Dialog d = openDialog();
		onEdt(() -> d.setText(0, name));
		press("OK");
		return (Dish) AppRegistry.dishStore.getByKey(1, name);
	}

	/** A recipe made with action 75, for the dish or (dish null) on its own. */
	protected Recipe newRecipe(Dish dish, String name) throws Exception {
		command(75, null, dish);
		Dialog d = openDialog();
		onEdt(() -> d.setText(1, name));
		press("Continue");
		return (Recipe) AppRegistry.recipeStore.getByKey(1, name);
	}

	/** The dialog open on the screen, or null. */
	protected static Dialog openDialog() throws Exception {
		Dialog[] found = new Dialog[1];
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isVisible())
					found[0] = (Dialog) w;
		});
		return found[0];
	}

	/** Presses the button with this label in the open dialog. */
	protected static void press(String label) throws Exception {
		Dialog d = openDialog();
		if (d == null)
			throw new AssertionError("no dialog open to press " + label);
		onEdt(() -> {
			AbstractButton b = findButton(d.getContentPane(), label);
			if (b == null)
				throw new AssertionError("no button " + label);
			b.doClick();
		});
	}

	private static AbstractButton findButton(Container c, String label) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && label.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			if (k instanceof Container) {
				AbstractButton b = findButton((Container) k, label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** Closes every open dialog without answering it. */
	protected static void closeDialogs() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog)
					w.dispose();
		});
	}
}
