package dralarel.eat;

import dralarel.basics.ActionHandler;
import dralarel.basics.Frame;

/** Decides between the first run (setup chain) and a normal start of the app. */
public class Launcher {

	/** True once the app has been started. */
	static boolean started = false;

	private final IKeatApp settings;
	private final Frame frame;

	public Launcher(IKeatApp settings, Frame frame) {
		this.settings = settings;
		this.frame = frame;
	}

	/**
	 * Returns true when settings exist and the caller starts the app now; on the first run it
	 * starts the setup chain, which ends in handler.onAction(0) (or -1), and returns false.
	 */
	public boolean launch(final ActionHandler handler) {
		handler.setWindow(frame);
		if (settings.hasSettings())
			return true;
		settings.init(new ActionHandler() {
			@Override
			public void onAction(int action) {
				// A cancelled setup still starts the app, with the default names.
				if (Menu.names == null) {
					Menu.names = EatStrings.labels(EatStrings.breakfastLabel, EatStrings.lunchLabel, EatStrings.dinnerLabel);
					Menu.ids = new int[] {0, 2, 5};
				}
				if (Dish.courseNames == null)
					Dish.courseNames = EatStrings.getList(EatStrings.courseNameItems);
				handler.onAction(action);
			}

			@Override
			public Frame window() {
				return frame;
			}
		});
		return false;
	}
}
