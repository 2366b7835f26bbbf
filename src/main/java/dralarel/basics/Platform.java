package dralarel.basics;

/**
 * Tells the operating system apart and gives the documentation server.
 */
public final class Platform {
	private static int type = -1;

	private Platform() {
	}

	/**
	 * Device kind, the index into AppInfo's device table: 0/1 Android, 2 Windows, 3 other desktop,
	 * 4 macOS, 5 unknown.
	 */
	public static int type() {
		if (type < 0) {
			String os = System.getProperty("os.name", "").toLowerCase();
			String vm = System.getProperty("java.vm.vendor", "").toLowerCase();
			if (vm.contains("android"))
				type = 0;
			else if (os.startsWith("windows"))
				type = 2;
			else if (os.startsWith("mac"))
				type = 4;
			else if (os.contains("linux") || os.contains("bsd") || os.contains("sunos") || os.contains("unix"))
				type = 3;
			else
				type = 5;
		}
		return type;
	}

	/**
	 * Base address of the documentation server, ending in a slash.
	 */
	public static String serverUrl() {
		return AppInfo.getWebsiteUrl();
	}
}
