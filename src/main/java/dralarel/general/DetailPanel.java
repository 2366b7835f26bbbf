package dralarel.general;

/**
 * Window holding a list panel; the update codes of the AppFrame reach it through onUpdate.
 */
public abstract class DetailPanel extends AppWindow {

	public DetailPanel(AppFrame app) {
		super(app);
	}

	public abstract void onUpdate(int code, Object item);

	public abstract int getColumnCount();

	public abstract int getRowCount();

	@Override
	public void update(int code, Object item) {
		onUpdate(code, item);
	}
}
