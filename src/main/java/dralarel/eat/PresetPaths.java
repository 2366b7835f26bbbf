package dralarel.eat;

/**
 * Provides the class path of the packaged preset files.
 */
public class PresetPaths {

	/** Array of labels associated to a preset file */
	private static String[] presetNames = { null, "pre_uk", "pre_de" };

	/**
	 * Returns the full class path to the requested preset file.
	 * 
	 * @param index
	 *            index of one of the packaged presets
	 * @return the predefined array element text after adding prefix and file extension, or null if the index is out of
	 *         the permitted range.
	 */
	public static final String presetPath(int index) {
		String filename = null;

		// Index 0 has no preset. Example: index 1 gives "dralarel/eat/Presets/pre_uk.txt"; an index
		// below 1 or of 3 or more gives null.
		if (index > 0 && index < presetNames.length)
			filename = "dralarel/eat/Presets/" + presetNames[index] + ".txt";

		return filename;
	}
}
