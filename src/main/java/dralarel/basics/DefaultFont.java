package dralarel.basics;

import java.awt.Font;

/**
 * The font the controls use.
 */
public class DefaultFont {
	public Font getFont() {
		return new Font(Font.SANS_SERIF, Font.PLAIN, 12);
	}
}
