/*
 * Shows ListItems in a JTable: a subclass fills the shared rows vector through fillRows and
 * supplies each cell's content through cellValue. The inner model reads rows and titles, and the
 * renderer draws each CellValue with the colours kept in fields. load clears rows, lets fillRows
 * refill them, notifies the model, then selects the returned index or clears the selection. Left
 * clicks and popup triggers map the mouse point to a row and pass the configured command, the
 * row's first-column text and the row's item to the MenuListener.
 */
package dralarel.basics;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Table of ListItems, one per row: a row click sends the click command with the row's item, a right
 * click opens the row's popup menu.
 */
public abstract class ListTable extends JTable {
	private final int clickCmd;
	private final String[] popupLabels;
	private final int[] popupCmds;
	private final MenuListener receiver;
	private final Frame frame;
	/**
	 * Table row i is rows.get(i). The renderer and the mouse handlers index this vector directly
	 * with the table row, which only matches while no row sorter reorders the view.
	 */
	private final Vector<ListItem> rows = new Vector<ListItem>();
	private final RowModel model = new RowModel();
	/**
	 * Starts empty, so the table shows no columns until setColumns is called.
	 */
	private String[] titles = new String[0];
	private int[] aligns;
	private Color background = Color.WHITE;
	private Color foreground = Color.BLACK;
	private Color highlight = Color.RED;
	private Color selectedBackground = new Color(0xB8CFE5);
	private Color selectedForeground = Color.BLACK;
	/**
	 * Key whose row is drawn in the highlight colour; null highlights nothing.
	 */
	private String highlighted;

	/**
	 * Model handing out the CellValue of each cell.
	 */
	private class RowModel extends AbstractTableModel {
		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return titles.length;
		}

		@Override
		public String getColumnName(int column) {
			return titles[column];
		}

		@Override
		public Object getValueAt(int row, int column) {
			return cellValue(rows.get(row), column);
		}
	}

	/**
	 * Draws a CellValue in the table's colours.
	 */
	private class CellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			CellValue cell = (CellValue) value;
			// Passes false for hasFocus, so no cell gets a focus border; a null CellValue is drawn
			// as empty text.
			JLabel label = (JLabel) super.getTableCellRendererComponent(table, cell == null ? null : cell.text,
					isSelected, false, row, column);
			ListItem item = rows.get(row);

			// Columns beyond the aligns array, or every column when aligns is null, are
			// left-aligned.
			label.setHorizontalAlignment(aligns != null && column < aligns.length ? aligns[column] : LEFT);
			if (isSelected) {
				label.setBackground(selectedBackground);
				label.setForeground(selectedForeground);
			} else {
				label.setBackground(background);
				// The highlight applies only to unselected rows and overrides the cell's own
				// colour; selection colours take precedence over both.
				if (highlighted != null && highlighted.equals(item.key))
					label.setForeground(highlight);
				else
					label.setForeground(cell != null && cell.color != null ? cell.color : foreground);
			}
			return label;
		}
	}

	public ListTable(int unused, int clickCmd, String[] popupLabels, int[] popupCmds, MenuListener receiver,
			boolean unused2, Frame frame) {
		super();
		this.clickCmd = clickCmd;
		this.popupLabels = popupLabels;
		this.popupCmds = popupCmds;
		this.receiver = receiver;
		this.frame = frame;
		setModel(model);
		setDefaultRenderer(Object.class, new CellRenderer());
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
		setFillsViewportHeight(true);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// The popup trigger is checked on both press and release because Swing platforms
				// differ in which of the two events reports it.
				if (e.isPopupTrigger())
					openPopup(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger())
					openPopup(e);
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				int row = rowAtPoint(e.getPoint());
				// Only a single left click on a row is sent; the second click of a double click
				// has a click count of 2 and is ignored.
				if (row >= 0 && e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 1 && receiver != null)
					receiver.handleMenu(ListTable.this.clickCmd, rowText(row), rows.get(row), ListTable.this.frame);
			}
		});
	}

	/**
	 * Adds the rows; returns the index of the row of key, -1 when none.
	 */
	protected abstract int fillRows(String key, Vector<ListItem> rows);

	/**
	 * May return null, in which case the cell is drawn empty and the row has no tag.
	 */
	protected abstract CellValue cellValue(ListItem item, int column);

	/**
	 * Sets titles, widths, alignments (SwingConstants) and colours of the columns.
	 */
	public void setColumns(String[] titles, int[] widths, int[] aligns, Object unused, Color background,
			Color foreground, Color highlight, Color selectedBackground, Color selectedForeground, Color gridColor,
			Color headerColor) {
		this.titles = titles;
		this.aligns = aligns;
		if (background != null)
			this.background = background;
		if (foreground != null)
			this.foreground = foreground;
		if (highlight != null)
			this.highlight = highlight;
		if (selectedBackground != null)
			this.selectedBackground = selectedBackground;
		if (selectedForeground != null)
			this.selectedForeground = selectedForeground;
		if (gridColor != null)
			setGridColor(gridColor);
		if (headerColor != null)
			getTableHeader().setBackground(headerColor);
		setBackground(this.background);
		// Rebuilds the column model from the new titles, so the widths must be set after this call
		// or they would be lost; columns with no entry in widths keep their default width.
		model.fireTableStructureChanged();
		for (int i = 0; i < titles.length && widths != null && i < widths.length; i++) {
			TableColumn column = getColumnModel().getColumn(i);
			column.setPreferredWidth(widths[i]);
		}
	}

	/**
	 * Fills the rows anew, keeping the selected row.
	 */
	public void reloadRows() {
		// Reselects by key rather than index, so the same item stays selected even if refilling
		// moved it to another row.
		load(selectedKey());
	}

	private void load(String key) {
		int index;

		rows.clear();
		index = fillRows(key, rows);
		model.fireTableDataChanged();
		// Any index outside the refilled rows, such as -1 from fillRows, clears the selection.
		if (index >= 0 && index < rows.size()) {
			setRowSelectionInterval(index, index);
			scrollRectToVisible(getCellRect(index, 0, true));
		} else
			clearSelection();
	}

	public void refreshDisplay() {
		revalidate();
		repaint();
	}

	/**
	 * Fills the rows anew and selects the row of key (none for null).
	 */
	public void selectKey(String key) {
		load(key);
	}

	/**
	 * Draws the row of key in the highlight colour and scrolls to it.
	 */
	public void highlightKey(String key) {
		highlighted = key;
		for (int i = 0; i < rows.size(); i++) {
			// Scrolls to every row with the key; a null key scrolls nowhere and only removes the
			// highlight on repaint.
			if (key != null && key.equals(rows.get(i).key))
				scrollRectToVisible(getCellRect(i, 0, true));
		}
		repaint();
	}

	/**
	 * Key of the selected row's item; null when none is selected.
	 */
	public String selectedKey() {
		int row = getSelectedRow();
		return row >= 0 && row < rows.size() ? rows.get(row).key : null;
	}

	private String rowText(int row) {
		// With no titles there is no column 0, so the tag is null.
		CellValue cell = titles.length == 0 ? null : cellValue(rows.get(row), 0);
		return cell == null ? null : cell.text;
	}

	/**
	 * Selects the row under the mouse and shows its popup menu.
	 */
	private void openPopup(MouseEvent e) {
		int row = rowAtPoint(e.getPoint());
		JPopupMenu popup;

		if (row < 0 || popupLabels == null || popupCmds == null || receiver == null)
			return;
		// The row is selected first, so a right click also moves the selection to the row it acts
		// on.
		setRowSelectionInterval(row, row);
		popup = new JPopupMenu();
		for (int i = 0; i < popupCmds.length && i < popupLabels.length; i++) {
			MenuItemAction item = new MenuItemAction(popupLabels[i], rowText(row), popupCmds[i], receiver, frame);
			// Each menu entry carries the row's item as its value; only pairs present in both
			// arrays are added.
			item.setValue(rows.get(row));
			popup.add(item);
		}
		popup.show(this, e.getX(), e.getY());
	}
}
