package dralarel.basics;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;

/**
 * Grid of columns starting at given pixel offsets, filled row by row and then laid out into a container.
 */
public class GridBag {

	/** One component with its place in the grid. */
	private static class Entry {
		final Component component;
		final int row;
		final int column;

		Entry(Component component, int row, int column) {
			this.component = component;
			this.row = row;
			this.column = column;
		}
	}

	/** Start offsets of the columns in pixels, ascending. */
	final int[] columns;
	/** Column that takes the spare width, -1 for none. */
	final int stretchColumn;
	private final Vector<Entry> entries = new Vector<Entry>();
	private int row = 0;
	/** Highest column used in the current row, -1 while the row is empty. */
	private int lastColumn = -1;

	public GridBag(int[] columns, int stretchColumn) {
		this.columns = columns;
		this.stretchColumn = stretchColumn < columns.length ? stretchColumn : -1;
	}

	/**
	 * Places a component in the current row. A column at or left of one already used starts a new row;
	 * the component reaches over the free columns to its right (span is the least the caller needs).
	 */
	public void add(Component c, int column, int span) {
		if (column < 0)
			column = 0;
		if (column >= columns.length)
			column = columns.length - 1;
		if (column <= lastColumn)
			nextRow();
		entries.add(new Entry(c, row, column));
		lastColumn = column;
	}

	/** Ends the current row and adds an empty row of the given height in pixels. */
	public void addSpace(int column, int height) {
		if (lastColumn >= 0)
			nextRow();
		if (height > 0) {
			entries.add(new Entry(Box.createVerticalStrut(height), row, Math.max(0, Math.min(column, columns.length - 1))));
			row++;
		}
	}

	/** Starts a new row unless the current one is empty. */
	public void nextRow() {
		if (lastColumn >= 0)
			row++;
		lastColumn = -1;
	}

	/** Makes the next component start at or after the given column of a row, starting a new row if needed. */
	public void setColumn(int column) {
		if (lastColumn >= column)
			nextRow();
	}

	/** Sets the layout of the container and adds all components to it. */
	public void layoutInto(Container target) {
		int n = columns.length;
		GridBagLayout layout = new GridBagLayout();
		// grid column 0 is the left margin, column i + 1 is column i, the last one takes the spare room
		int[] widths = new int[n + 2];
		double[] weights = new double[n + 2];
		widths[0] = Math.max(0, columns[0]);
		// only the columns left of a used start keep their width, so unused columns take no room
		int used = 0;
		for (Entry e : entries)
			used = Math.max(used, e.column);
		for (int i = 0; i < used; i++)
			widths[i + 1] = Math.max(0, columns[i + 1] - columns[i]);
		if (stretchColumn >= 0)
			weights[stretchColumn + 1] = 1.0;
		else
			weights[n + 1] = 1.0;
		layout.columnWidths = widths;
		layout.columnWeights = weights;
		target.setLayout(layout);

		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			// reach up to the next component of the same row, or to the end of the row
			int end = n + 1;
			for (int j = i + 1; j < entries.size() && entries.get(j).row == e.row; j++) {
				if (entries.get(j).column > e.column) {
					end = entries.get(j).column;
					break;
				}
			}
			GridBagConstraints gc = new GridBagConstraints();
			gc.gridx = e.column + 1;
			gc.gridy = e.row;
			gc.gridwidth = end - e.column;
			gc.anchor = GridBagConstraints.NORTHWEST;
			gc.fill = GridBagConstraints.HORIZONTAL;
			gc.insets = new Insets(1, 0, 1, 4);
			target.add(e.component, gc);
		}
		// the last row takes the spare height, so the rows stay at the top
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = row + 1;
		gc.weighty = 1.0;
		target.add(Box.createVerticalStrut(0), gc);
	}
}
