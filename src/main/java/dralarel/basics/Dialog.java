package dralarel.basics;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;

/**
 * Modeless form dialog of numbered rows (heading, text field, text area, choice, check box, list,
 * number) above a row of buttons; the listener gets the button pressed and the dialog.
 */
public class Dialog extends JDialog implements ActionListener {
	static final int TEXT = 0;
	static final int HEADING = 1;
	static final int CHOICE = 2;
	static final int CHECK = 3;
	static final int AREA = 4;
	static final int LIST = 5;
	static final int NUMBER = 6;

	private final String[] rowLabels;
	private final String[] buttonLabels;
	/**
	 * Code reported for each button: 0, 1, ... and -1 for the last of several buttons.
	 */
	int[] buttonCodes;
	/**
	 * {dialog width in pixels or 0, row gap in pixels, text field columns}, or null.
	 */
	private final int[] widths;
	private DialogListener listener;
	final Frame owner;
	private final int[] kinds;
	private final JComponent[] fields;
	private final String[] headings;
	private final int[][] codes;
	private final boolean[] required;
	private final boolean[] disabled;

	public Dialog(String[] rowLabels, String[] buttonLabels, int[] widths, String title, Object unused,
			DialogListener listener, Frame owner) {
		super(owner == null ? null : owner.getWindow(), title, ModalityType.MODELESS);
		int n = rowLabels.length;

		this.rowLabels = rowLabels;
		this.buttonLabels = buttonLabels;
		this.widths = widths;
		this.listener = listener;
		this.owner = owner;
		kinds = new int[n];
		fields = new JComponent[n];
		headings = new String[n];
		codes = new int[n][];
		required = new boolean[n];
		disabled = new boolean[n];
		buttonCodes = new int[buttonLabels.length];
		for (int i = 0; i < buttonCodes.length; i++)
			buttonCodes[i] = i;
		// The last of several buttons is the cancel button.
		if (buttonCodes.length > 1)
			buttonCodes[buttonCodes.length - 1] = -1;
		// Rows are text fields until a setter gives them another kind.
		for (int i = 0; i < n; i++)
			field(i, TEXT);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				close(-1);
			}
		});
	}

	void setListener(DialogListener l) {
		listener = l;
	}

	/**
	 * The row's component, made anew when the row has another kind.
	 */
	private JComponent field(int row, int kind) {
		if (fields[row] == null || kinds[row] != kind) {
			int columns = widths != null && widths.length > 2 && widths[2] > 0 ? widths[2] : 30;
			JComponent c;
			switch (kind) {
			case HEADING:
				c = new JLabel();
				break;
			case CHOICE:
			case LIST:
				c = new JComboBox<String>();
				break;
			case CHECK:
				c = new JCheckBox(rowLabels[row]);
				break;
			case AREA:
				JTextArea area = new JTextArea(6, columns);
				area.setLineWrap(true);
				area.setWrapStyleWord(true);
				c = area;
				break;
			case NUMBER:
				JSpinner spinner = new JSpinner(new SpinnerNumberModel(Integer.valueOf(0), null, null, Integer.valueOf(1)));
				((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(6);
				c = spinner;
				break;
			default:
				c = new JTextField(columns);
			}
			fields[row] = c;
			kinds[row] = kind;
			codes[row] = null;
		}
		return fields[row];
	}

	/**
	 * Static text row (message or heading); the text may hold line breaks.
	 */
	public void setHeading(int row, String text, int span) {
		JLabel label = (JLabel) field(row, HEADING);
		int width = widths != null && widths[0] > 100 ? widths[0] - 60 : 360;
		String s = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");

		headings[row] = text;
		label.setText("<html><body style='width: " + width + "px'>" + s + "</body></html>");
	}

	/**
	 * Choice row; preset is a code when codes are given (-1 = none), else an index.
	 */
	@SuppressWarnings("unchecked")
	public void setChoice(int row, String[] items, int preset, int[] codes) {
		JComboBox<String> box = (JComboBox<String>) field(row, CHOICE);
		int index = codes == null ? preset : -1;

		box.removeAllItems();
		for (String s : items)
			box.addItem(s);
		if (codes != null) {
			for (int i = 0; i < codes.length; i++)
				if (codes[i] == preset)
					index = i;
		}
		box.setSelectedIndex(index >= 0 && index < items.length ? index : -1);
		this.codes[row] = codes;
	}

	/**
	 * List row of items with one selected index.
	 */
	@SuppressWarnings("unchecked")
	public void setList(int row, String[] items, int selected) {
		JComboBox<String> box = (JComboBox<String>) field(row, LIST);

		box.removeAllItems();
		for (String s : items)
			box.addItem(s);
		box.setSelectedIndex(selected >= 0 && selected < items.length ? selected : -1);
	}

	public void setNumber(int row, int value) {
		((JSpinner) field(row, NUMBER)).setValue(Integer.valueOf(value));
	}

	/**
	 * Chosen code (or index when no codes) of a choice, index of a list, value of a number row.
	 */
	public int getInt(int row) {
		JComponent c = fields[row];
		switch (kinds[row]) {
		case CHOICE:
		case LIST:
			int index = ((JComboBox<?>) c).getSelectedIndex();
			if (index >= 0 && codes[row] != null)
				return codes[row][index];
			return index;
		case NUMBER:
			return ((Number) ((JSpinner) c).getValue()).intValue();
		case CHECK:
			return ((JCheckBox) c).isSelected() ? 1 : 0;
		default:
			try {
				return Integer.parseInt(getText(row).trim());
			} catch (RuntimeException e) {
				return -1;
			}
		}
	}

	/**
	 * Check box row; the row label is the box's text.
	 */
	public void setCheck(int row, boolean b) {
		((JCheckBox) field(row, CHECK)).setSelected(b);
	}

	public boolean isChecked(int row) {
		return kinds[row] == CHECK && ((JCheckBox) fields[row]).isSelected();
	}

	/**
	 * Sets the text of a text field (or of a text area row).
	 */
	public void setText(int row, String value) {
		JComponent c = field(row, kinds[row] == AREA ? AREA : TEXT);
		if (c instanceof JTextArea)
			((JTextArea) c).setText(value);
		else
			((JTextField) c).setText(value);
	}

	/**
	 * The row's text; null when empty.
	 */
	public String getText(int row) {
		String s;
		JComponent c = fields[row];
		switch (kinds[row]) {
		case HEADING:
			s = headings[row];
			break;
		case CHOICE:
		case LIST:
			Object o = ((JComboBox<?>) c).getSelectedItem();
			s = o == null ? null : o.toString();
			break;
		case NUMBER:
			s = ((JSpinner) c).getValue().toString();
			break;
		case CHECK:
			s = null;
			break;
		case AREA:
			s = ((JTextArea) c).getText();
			break;
		default:
			s = ((JTextField) c).getText();
		}
		if (s == null || s.trim().length() == 0)
			return null;
		return s;
	}

	public void setTextArea(int row, String text) {
		((JTextArea) field(row, AREA)).setText(text);
	}

	/**
	 * Makes the row a multi-line text area.
	 */
	public void useTextArea(int row) {
		field(row, AREA);
	}

	/**
	 * The row must be filled before a button other than cancel closes the dialog.
	 */
	public void setRequired(int row) {
		required[row] = true;
	}

	public void setEnabled(int row, boolean on) {
		disabled[row] = !on;
		fields[row].setEnabled(on);
	}

	/**
	 * Lays the rows out and shows the dialog centred on the owner's window; returns at once. May be
	 * called again after the dialog was closed.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public void show() {
		JPanel rows = new JPanel(new GridBagLayout());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		int gap = widths != null && widths.length > 1 && widths[1] > 0 ? widths[1] : 4;
		GridBagConstraints gc;
		JButton first = null;

		getContentPane().removeAll();
		getContentPane().setLayout(new BorderLayout());
		rows.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		for (int i = 0; i < fields.length; i++) {
			JComponent c = kinds[i] == AREA ? new JScrollPane(fields[i]) : fields[i];
			gc = new GridBagConstraints();
			gc.gridy = i;
			gc.insets = new Insets(gap, 4, gap, 4);
			gc.anchor = GridBagConstraints.WEST;
			if (rowLabels[i] == null || kinds[i] == CHECK) {
				gc.gridx = 0;
				gc.gridwidth = 2;
			} else {
				JLabel label = new JLabel(rowLabels[i]);
				label.setEnabled(!disabled[i]);
				rows.add(label, gc);
				gc = (GridBagConstraints) gc.clone();
				gc.gridx = 1;
			}
			gc.weightx = 1;
			if (kinds[i] != CHECK && kinds[i] != NUMBER)
				gc.fill = kinds[i] == AREA ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
			if (kinds[i] == AREA)
				gc.weighty = 1;
			fields[i].setEnabled(!disabled[i]);
			rows.add(c, gc);
		}
		for (int i = 0; i < buttonLabels.length; i++) {
			if (buttonLabels[i] != null) {
				JButton b = new JButton(buttonLabels[i]);
				b.setActionCommand(Integer.toString(i));
				b.addActionListener(this);
				buttons.add(b);
				if (first == null)
					first = b;
			}
		}
		getContentPane().add(rows, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(first);
		pack();
		if (widths != null && widths[0] > getWidth())
			setSize(new Dimension(widths[0], getHeight()));
		setLocationRelativeTo(owner == null ? null : owner.getWindow());
		super.show();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int code = buttonCodes[Integer.parseInt(e.getActionCommand())];

		for (int i = 0; i < fields.length; i++) {
			if (kinds[i] == NUMBER) {
				try {
					((JSpinner) fields[i]).commitEdit();
				} catch (ParseException ex) {
					// the last valid value stays
				}
			}
			// A required row refuses every button but cancel while it is empty.
			if (code != -1 && required[i] && getText(i) == null) {
				Toolkit.getDefaultToolkit().beep();
				fields[i].requestFocusInWindow();
				return;
			}
		}
		close(code);
	}

	/**
	 * Hides the dialog and reports the button to the listener.
	 */
	void close(int code) {
		setVisible(false);
		dispose();
		if (listener != null)
			listener.onResult(code, this);
	}
}
