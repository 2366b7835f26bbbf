package dralarel.basics;

import java.awt.Window;

/**
 * The window context passed as owner of dialogs and menus; it also receives the log output.
 */
public class Frame {
	/**
	 * The window dialogs are centred on; null for the root context (dialogs centred on the screen).
	 */
	private final Window window;

	public Frame(Window window) {
		this.window = window;
	}

	public Window getWindow() {
		return window;
	}

	/**
	 * Receives one log message; the frame keeps the log output on the error stream.
	 */
	public void publish(String source, String level, String message) {
		System.err.println(level + " [" + source + "] " + message);
	}
}
