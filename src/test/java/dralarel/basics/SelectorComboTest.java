/*
 * Checks the round trip between a SelectorCombo and its ItemComboModel. Choosing the combo's "new"
 * entry makes the model reject the update and record the UpdateCallback that asked. Answering that
 * callback then adds a row and selects it. A ListDataListener on the model collects the events, so
 * the test can tell a selection change from an added interval.
 */
package dralarel.basics;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import org.junit.Test;

/** The "new" entry of a SelectorCombo asks its ItemComboModel for an update, whose result the model shows. */
public class SelectorComboTest {

	/** Two rows; the update requests that the model receives are kept. */
	private static class Model extends ItemComboModel<ListItem> {
		/**
		 * Filled only by rejectUpdate, so it stays null until the combo asks for an update; the
		 * first assertion depends on that.
		 */
		UpdateCallback requested;

		@Override
		public int getSize() {
			return 2;
		}

		@Override
		public Object getElementAt(int index) {
			return "row " + index;
		}

		@Override
		protected String formatItem(ListItem item) {
			return "added";
		}

		@Override
		protected void rejectUpdate(UpdateCallback requestor) {
			// The super call keeps the model's own handling of the request; the override only
			// records who asked.
			super.rejectUpdate(requestor);
			requested = requestor;
		}
	}

	@Test
	public void newEntryRequestsAnUpdateAndTheModelTellsTheCombo() {
		Model model = new Model();
		SelectorCombo combo = new SelectorCombo(new String[] {"new"}, -1);
		combo.setModel(model);
		combo.addActionListener(combo);
		List<ListDataEvent> events = new ArrayList<>();
		model.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
				events.add(e);
			}

			public void intervalRemoved(ListDataEvent e) {
				events.add(e);
			}

			public void contentsChanged(ListDataEvent e) {
				events.add(e);
			}
		});

		// Index 0 is the "new" entry passed to the constructor, and the combo handles it through
		// its own action listener registered above.
		combo.setSelectedIndex(0);
		assertNotNull("the new entry asks the model for an update", model.requested);
		assertEquals("a new selection is told", ListDataEvent.CONTENTS_CHANGED, events.get(0).getType());

		events.clear();
		// Answering with 1 makes the model add a row at index 1, show it with formatItem's text
		// and make it the selected item.
		model.requested.onSelectionChanged(1);
		assertEquals(ListDataEvent.INTERVAL_ADDED, events.get(0).getType());
		assertEquals("the added row is the one the update gives", 1, events.get(0).getIndex0());
		assertEquals("added", combo.getSelectedItem());
	}
}
