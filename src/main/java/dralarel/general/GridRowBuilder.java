package dralarel.general;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import dralarel.basics.ActionButton;
import dralarel.basics.Frame;
import dralarel.basics.GridBag;
import dralarel.basics.MenuListener;

/**
 * Writes the rows of a panel into a GridBag: texts, headings and clickable texts that send their command to
 * the receiver.
 */
public class GridRowBuilder {

	public static final Color BACKGROUND = Color.WHITE;
	public static final Color FOREGROUND = Color.BLACK;
	public static final Color SELECTED_BACKGROUND = new Color(0xB8D0EC);
	public static final Color SELECTED_FOREGROUND = Color.BLACK;
	public static final Color LINE_COLOR = new Color(0xD0D0D0);
	public static final Color HEADER_COLOR = new Color(0xE4ECF4);
	public static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

	final GridBag grid;
	final MenuListener receiver;
	final Frame frame;

	/** The second argument is not used. */
	public GridRowBuilder(GridBag grid, Object unused, MenuListener receiver, Frame frame) {
		this.grid = grid;
		this.receiver = receiver;
		this.frame = frame;
	}

	private <T extends Component> T place(T c, int column, int span) {
		grid.add(c, column, span);
		return c;
	}

	/** A label; line breaks in the text are kept. */
	private static JLabel label(String text, Font font) {
		JLabel l = new JLabel(html(text));
		l.setFont(font);
		l.setForeground(FOREGROUND);
		return l;
	}

	static String html(String text) {
		if (text == null)
			return "";
		if (text.indexOf('\n') < 0)
			return text;
		return "<html>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>")
				+ "</html>";
	}

	public JLabel addLabel(String text, int column) {
		return place(label(text, FONT), column, 1);
	}

	public JLabel addText(String text, int column) {
		return addText(text, column, 1);
	}

	public JLabel addText(String text, int column, int span) {
		return place(label(text, FONT), column, span);
	}

	public JLabel addTitle(String text, int column) {
		return place(label(text, FONT.deriveFont(Font.BOLD, 15f)), column, 1);
	}

	/** A clickable title. */
	public ActionButton addTitle(String text, int cmd, String tag, int column) {
		ActionButton b = addButton(text, cmd, tag, null, column);
		b.setFont(FONT.deriveFont(Font.BOLD, 15f));
		return b;
	}

	public JLabel addHeading(String text, int column) {
		return place(label(text, FONT.deriveFont(Font.BOLD, 13f)), column, 1);
	}

	/** Multi-line text as it is written. */
	public JTextArea addTextBlock(String text, int column, int span) {
		JTextArea a = new JTextArea(text == null ? "" : text);
		a.setEditable(false);
		a.setOpaque(false);
		a.setFont(FONT);
		return place(a, column, span);
	}

	/** Clickable text sending cmd with the target to the receiver. */
	public ActionButton addButton(String text, int cmd, String tag, Object target, int column) {
		ActionButton b = new ActionButton(html(text), cmd, tag, target, receiver, frame);
		b.setFont(FONT);
		return place(b, column, 1);
	}

	/** Clickable text whose target is set afterwards. */
	public ActionButton addButton(String text, int cmd, String tag, int column) {
		return addButton(text, cmd, tag, null, column);
	}

	/** Clickable text shown in a box, for a value the click lets the user change. */
	public ActionButton addField(String text, int cmd, String tag, int column) {
		ActionButton b = addButton(text, cmd, tag, null, column);
		b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(LINE_COLOR),
				BorderFactory.createEmptyBorder(2, 4, 2, 4)));
		return b;
	}

	/**
	 * One row per attribute of the entity: a click sends editCmd, and when editable the popup offers edit and
	 * remove; the target is {entity, attribute}. The span is the room the caller leaves for them.
	 */
	public void addAttributes(Entity entity, int column, int span, int editCmd, int removeCmd, boolean editable) {
		String[] labels = { GeneralStrings.localize("Edit", "Bearbeiten"), GeneralStrings.localize("Remove", "Entfernen") };
		int[] commands = { editCmd, removeCmd };
		ListIterator<?> it = entity.items.listIterator();
		while (it.hasNext()) {
			Object attribute = it.next();
			grid.setColumn(column);
			if (editable)
				addButton(attribute.toString(), editCmd, null, new Object[] { entity, attribute }, column)
						.setPopupMenu(labels, commands);
			else
				addLabel(attribute.toString(), column);
		}
	}
}
