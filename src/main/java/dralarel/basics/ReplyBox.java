package dralarel.basics;

/**
 * Shows a message over a dialog, then reopens that dialog with the reply as its listener.
 */
public class ReplyBox {

	public ReplyBox(final Dialog dialog, final Reply reply, String message) {
		new MessageBox(Messages.text(Messages.LABEL_OK), null, dialog.getTitle(), message, new DialogListener() {
			@Override
			public void onResult(int button, Dialog box) {
				dialog.setListener(reply);
				dialog.show();
			}
		}, dialog.owner);
	}
}
