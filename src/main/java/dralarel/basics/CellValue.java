package dralarel.basics;

import java.awt.Color;

/**
 * Text and text colour of one ListTable cell.
 */
public class CellValue {
	public String text;
	/**
	 * Text colour; null takes the table's.
	 */
	public Color color;
	final ListTable table;

	public CellValue(ListTable table) {
		this.table = table;
	}
}
