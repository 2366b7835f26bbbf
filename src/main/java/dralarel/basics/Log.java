package dralarel.basics;

import java.util.Vector;

/** A named logger; every log goes to all handlers, or to System.err while there are none. */
public class Log {
	private static final Vector<Frame> handlers = new Vector<Frame>();
	private final String name;
	private final boolean verbose;

	public Log(String name) {
		this(name, true);
	}

	/** @param verbose false to drop info messages */
	public Log(String name, boolean verbose) {
		this.name = name;
		this.verbose = verbose;
	}

	public static void addHandler(Frame handler) {
		handlers.add(handler);
	}

	public void info(String message) {
		if (verbose)
			publish("info", message);
	}

	public void error(String message) {
		publish("error", message);
	}

	private void publish(String level, String message) {
		if (handlers.isEmpty())
			System.err.println(name + " " + level + ": " + message);
		else
			for (Frame handler : handlers.toArray(new Frame[0]))
				handler.publish(name, level, message);
	}
}
