package dralarel.basics;

/**
 * Specifies a context sensitive menu for a CellGrid.
 */
public class MenuSpec {
	/**
	 * labels[j] is the text for commands[j]; both stay null until assigned.
	 */
	public String[] labels;
	public int[] commands;
	final CellGrid owner;

	public MenuSpec(CellGrid owner) {
		this.owner = owner;

		labels = null;
		commands = null;
	}
}
