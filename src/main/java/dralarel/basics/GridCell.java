package dralarel.basics;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

/**
 * One cell of a CellGrid: read-only multi-line text with a value and its column (index in the grid).
 */
public class GridCell extends JTextArea {
	private final int column;
	private Object value;

	public GridCell(int column, Object value) {
		super();
		this.column = column;
		this.value = value;
		setEditable(false);
		setFocusable(false);
		setLineWrap(true);
		setWrapStyleWord(true);
		setBorder(BorderFactory.createEtchedBorder());
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
	}

	public int getColumn() {
		return column;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
