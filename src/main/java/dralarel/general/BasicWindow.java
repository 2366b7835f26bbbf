package dralarel.general;

/**
 * Main window of an application: an AppWindow whose panels send their commands through the controller.
 */
public abstract class BasicWindow extends AppWindow {

	/** The controller all commands go to. */
	protected ControllerBase handler;

	public BasicWindow(AppFrame app) {
		super(app);
		handler = app.commandExecutor;
	}

	/** Position of the window among the main windows. */
	public int getOrder() {
		return 0;
	}

	/** Help topic of the window, null for none. */
	public String getHelpTopic() {
		return null;
	}

	/** A command addressed to the window itself. */
	public void handleCommand(int cmd, Object item) {
	}
}
