package dralarel.general;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import dralarel.basics.ActionButton;
import dralarel.basics.CellGrid;
import dralarel.basics.Formats;
import dralarel.basics.Frame;
import dralarel.basics.GridCell;
import dralarel.basics.Link;
import dralarel.basics.MenuListener;

/**
 * Calendar of one month with a cell per day and controls above it that move to the previous or next
 * month; a left click sends the click command with the day, a right click shows the cell's popup menu.
 */
public abstract class DateListView extends CellGrid {

	/** A day of the shown month. */
	private Link month;
	private final JLabel monthLabel = new JLabel("", SwingConstants.CENTER);
	private final JPanel days = new JPanel();
	/** Days selected before the cells were last rebuilt, kept while another month is shown. */
	private Vector<Link> kept = new Vector<Link>();

	public DateListView(Link start, int clickCmd, MenuListener receiver, Frame owner) {
		super(clickCmd, receiver, owner);
		month = new Link(start);
		setLayout(new BorderLayout());
		JPanel top = new JPanel(new BorderLayout());
		top.setBackground(GridRowBuilder.HEADER_COLOR);
		MenuListener move = (cmd, tag, value, f) -> moveMonth(cmd == 1 ? -1 : 1);
		top.add(new ActionButton(" << " + GeneralStrings.localize("Previous month", "Voriger Monat"), 1, null, null,
				move, owner), BorderLayout.WEST);
		monthLabel.setFont(GridRowBuilder.FONT.deriveFont(Font.BOLD, 13f));
		top.add(monthLabel, BorderLayout.CENTER);
		top.add(new ActionButton(GeneralStrings.localize("Next month", "N\u00e4chster Monat") + " >> ", 2, null, null,
				move, owner), BorderLayout.EAST);
		JPanel names = new JPanel(new GridLayout(1, 7, 1, 1));
		names.setBackground(GridRowBuilder.LINE_COLOR);
		for (String name : Formats.weekdayNames(month)) {
			JLabel l = new JLabel(name, SwingConstants.CENTER);
			l.setOpaque(true);
			l.setBackground(GridRowBuilder.HEADER_COLOR);
			names.add(l);
		}
		JPanel north = new JPanel(new BorderLayout());
		north.add(top, BorderLayout.NORTH);
		north.add(names, BorderLayout.SOUTH);
		add(north, BorderLayout.NORTH);
		days.setBackground(GridRowBuilder.LINE_COLOR);
		add(days, BorderLayout.CENTER);
		reenumerate();
	}

	/** Sets the texts of all cells. */
	protected abstract void renderCells();

	/** Shows the month the given number of months away. */
	void moveMonth(int months) {
		month.add(Calendar.MONTH, months);
		reenumerate();
	}

	/** Rebuilds the cells of the shown month, renders them and marks the selected days again. */
	public void reenumerate() {
		if (!selectedCells.isEmpty())
			kept = selectedDays();
		clearSelection();
		days.removeAll();

		Link day = new Link(month);
		day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_MONTH));
		int m = day.get(Calendar.MONTH);
		monthLabel.setText(Formats.periodNames()[m] + " " + day.get(Calendar.YEAR));

		int firstDay = Formats.weekdayIndex(0, day);
		days.setLayout(new GridLayout(0, 7, 1, 1));
		// empty places before the first day of the month
		for (int i = (day.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7; i > 0; i--)
			days.add(blank());

		Vector<GridCell> list = new Vector<GridCell>();
		while (day.get(Calendar.MONTH) == m) {
			GridCell cell = newCell(list.size(), new Link(day));
			cell.setBackground(normalColor);
			cell.setFont(GridRowBuilder.FONT.deriveFont(10f));
			list.add(cell);
			days.add(cell);
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		for (int i = days.getComponentCount() % 7; i > 0 && i < 7; i++)
			days.add(blank());
		cells = list.toArray(new GridCell[list.size()]);
		renderCells();

		for (Link l : kept) {
			int i = indexOf(l);
			if (i >= 0) {
				cells[i].setBackground(selectedColor);
				selectedCells.add(cells[i]);
				if (anchor == null)
					anchor = cells[i];
			}
		}
		days.revalidate();
		days.repaint();
	}

	private JPanel blank() {
		JPanel p = new JPanel();
		p.setBackground(new Color(0xF4F4F4));
		return p;
	}

	/** Index of the cell of the given day, -1 when the day is not in the shown month. */
	public int indexOf(Link day) {
		if (day == null)
			return -1;
		for (int i = 0; i < cells.length; i++)
			if (((Link) cells[i].getValue()).compareDay(day) == 0)
				return i;
		return -1;
	}

	private Vector<Link> selectedDays() {
		Vector<Link> v = new Vector<Link>();
		for (GridCell c : selectedCells)
			v.add((Link) c.getValue());
		return v;
	}

	/** The selected day (the first one of a multiple selection), null when none. */
	public Link selection() {
		if (anchor != null)
			return (Link) anchor.getValue();
		if (!selectedCells.isEmpty())
			return (Link) selectedCells.firstElement().getValue();
		return kept.isEmpty() ? null : kept.firstElement();
	}

	/** All selected days. */
	public Vector<Link> selectedEntries() {
		return selectedCells.isEmpty() ? new Vector<Link>(kept) : selectedDays();
	}
}
