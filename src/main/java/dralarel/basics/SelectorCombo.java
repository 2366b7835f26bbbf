package dralarel.basics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box with a top "new" entry: selecting that entry requests an update of the list through the combo model.
 */
public class SelectorCombo extends JComboBox implements ActionListener {

	Log logger;
	private ItemComboModel model;
	private int offset;

	public SelectorCombo(String[] source, int selection) {
		super(source);
		logger = new Log("KComboBox");
		model = null;
		offset = 0;

		configure(selection);
	}

	/**
	 * Sets up renderer, colours, font, initial selection and sizes.
	 */
	private void configure(int selection) {
		Dimension sizing;

		setRenderer(new ItemRenderer());
		setBackground(Color.yellow);
		setFont(new DefaultFont().getFont());
		// selection must be -1 or a valid index into source; JComboBox throws
		// IllegalArgumentException otherwise.
		setSelectedIndex(selection);
		sizing = new Dimension(100, 20);
		setPreferredSize(sizing);
		setMinimumSize(sizing);
		// All three size hints have a height of 20; the preferred and minimum widths are 100.
		setMaximumSize(new Dimension(0, 20));
	}

	/**
	 * Sets the combo model; an ItemComboModel is also kept as the model that handles the "new" entry.
	 */
	@Override
	public void setModel(ComboBoxModel aModel) {
		super.setModel(aModel);
		if (aModel instanceof ItemComboModel)
			model = (ItemComboModel) aModel;
	}

	/**
	 * Provide link between displayed item number and data list item
	 */
	public int getDataIndex() {
		// Maps the displayed index to the data list index, e.g. offset 1 turns combo index 3 into
		// data index 2. With offset 0 the two are the same.
		return getSelectedIndex() - offset;
	}

	/**
	 * Returns the text of the current selection.
	 */
	public String getSelectedText() {
		return (String) getSelectedItem();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Index 0 is the "new" entry; any other selection is left to the combo itself.
		if (((JComboBox) e.getSource()).getSelectedIndex() == 0) {
			// if the "new" entry is selected, let the model set up an update handler
			model.requestUpdate(this);
		}
	}
}
