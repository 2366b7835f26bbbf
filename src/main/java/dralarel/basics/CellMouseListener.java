package dralarel.basics;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPopupMenu;

/**
 * Standard mouse event listener for the CellGrid: It will track selected GridCell objects and mark the cells with the
 * relevant color. It also passes the relevant cell values to the grid's cursor if a cell is clicked on with the left
 * mouse button, and it shows the context specific popup menu on a right click.
 */
class CellMouseListener extends MouseAdapter {
	/**
	 * The grid whose selection, colours, cursor and menu spec this listener reads and changes on
	 * every click.
	 */
	final CellGrid panel;

	CellMouseListener(CellGrid panel) {
		super();

		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {

		int count;
		int index;
		int value;
		int modifiers;
		String fieldName;
		GridCell cell;
		GridCell anchor;

		// Only single clicks are handled; the second event of a double click has a count of 2 and
		// is ignored.
		if (e.getClickCount() == 1) {
			cell = (GridCell) e.getComponent();

			// Cells with a null value take no part in selection or popup menus.
			if (cell.getValue() != null) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					modifiers = e.getModifiersEx();
					// The modifiers are compared for equality, so a combination such as Shift+Ctrl
					// falls through to the later branches.
					if (modifiers == 0) {
						// simple click - reset selection and select single cell
						panel.clearSelection();
						panel.anchor = cell;
						panel.selectedCells.add(cell);
						fieldName = cell.getText();
						// A fixed column, if set (0 or above), replaces the cell's own column as
						// the index passed to the cursor.
						index = panel.fixedColumn < 0 ? cell.getColumn() : panel.fixedColumn;
						cell.setBackground(panel.selectedColor);
						panel.cursor.handleMenu(index, fieldName, cell.getValue(), panel.owner);
					} else if (modifiers == InputEvent.SHIFT_DOWN_MASK) {
						// shift-click - select the range between the anchor and this cell
						if (panel.anchor != null) {
							// The anchor is saved before clearSelection() and restored after it,
							// so the range keeps its starting cell.
							anchor = panel.anchor;
							panel.clearSelection();
							panel.anchor = anchor;
							value = cell.getColumn();
							index = panel.anchor.getColumn();
							// Swaps the bounds so the loop runs upwards, e.g. anchor column 5 and
							// clicked column 2 select columns 2 to 5.
							if (index > value) {
								count = index;
								index = value;
								value = count;
							}
							for (count = index; count <= value; count++) {
								// The column number is used directly as the index into
								// panel.cells.
								panel.cells[count].setBackground(panel.selectedColor);
								panel.selectedCells.add(panel.cells[count]);
							}
						}
					} else if (panel.selectedCells.contains(cell)) {
						// click on selected cell with another modifier key - remove this cell but not the anchor
						if (cell != panel.anchor) {
							panel.selectedCells.remove(cell);
							cell.setBackground(panel.normalColor);
						}
					} else {
						// click on unselected cell with another modifier key - extend selection by this cell
						panel.selectedCells.add(cell);
						cell.setBackground(panel.selectedColor);
					}
				} else if (e.getButton() == MouseEvent.BUTTON3) {
					// A right click inside the current selection keeps it; anywhere else the
					// clicked cell becomes the only selection first.
					if (!panel.selectedCells.contains(cell)) {
						panel.clearSelection();
						panel.anchor = cell;
						panel.selectedCells.add(cell);
						cell.setBackground(panel.selectedColor);
					}
					MenuSpec spec = panel.getMenuSpec(cell);

					if (spec != null) {
						JPopupMenu popup = new JPopupMenu();
						popup.setBackground(Color.cyan);
						popup.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
						// One item per command; labels must hold at least as many entries as
						// commands.
						for (int j = 0; j < spec.commands.length; j++) {
							MenuItemAction item = new MenuItemAction(spec.labels[j], cell.getText(), spec.commands[j],
									panel.cursor, panel.owner);
							item.setValue(cell.getValue());
							item.setBackground(Color.cyan);
							popup.add(item);
						}
						popup.show(cell, e.getX(), e.getY());
					}
				}
			}
		}
	}
}
