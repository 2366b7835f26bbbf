package dralarel.basics;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel of GridCells with click, shift-click and ctrl-click selection and a popup menu per cell;
 * a left click sends the cell's value to the cursor.
 */
public abstract class CellGrid extends JPanel {
	public GridCell[] cells = new GridCell[0];
	public GridCell anchor;
	public Vector<GridCell> selectedCells = new Vector<GridCell>();
	/**
	 * Receiver of the click command and of the popup menu commands.
	 */
	public MenuListener cursor;
	/**
	 * Command sent on a left click; below 0 the cell's column is sent instead.
	 */
	public int fixedColumn;
	public Frame owner;
	public Color normalColor = Color.WHITE;
	public Color selectedColor = new Color(0xB8CFE5);
	private final CellMouseListener mouse;

	public CellGrid(int fixedColumn, MenuListener cursor, Frame owner) {
		super();
		this.fixedColumn = fixedColumn;
		this.cursor = cursor;
		this.owner = owner;
		mouse = new CellMouseListener(this);
	}

	/**
	 * A cell that takes part in the grid's selection and popup menus.
	 */
	public GridCell newCell(int column, Object value) {
		GridCell cell = new GridCell(column, value);
		cell.setBackground(normalColor);
		cell.addMouseListener(mouse);
		return cell;
	}

	/**
	 * Unmarks all selected cells and drops the anchor.
	 */
	public void clearSelection() {
		for (GridCell cell : selectedCells)
			cell.setBackground(normalColor);
		selectedCells.clear();
		anchor = null;
	}

	/**
	 * The popup menu for a cell; null for none.
	 */
	protected abstract MenuSpec getMenuSpec(GridCell cell);
}
