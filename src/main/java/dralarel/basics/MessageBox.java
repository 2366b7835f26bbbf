package dralarel.basics;

/**
 * Message dialog shown at once, with one or two buttons: the first reports 0, the second -1.
 */
public class MessageBox extends Dialog {
	public MessageBox(String button0, String button1, String title, String message, DialogListener listener,
			Frame owner) {
		super(new String[] {null}, new String[] {button0, button1}, null, title, null, listener, owner);
		buttonCodes = new int[] {0, -1};
		setHeading(0, message, 1);
		show();
	}
}
