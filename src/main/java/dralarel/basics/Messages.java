/*
 * Holds the user texts as two-element arrays, English first and German second, and picks one by a
 * language index fixed when the class loads, from the default locale. text reads one array; format
 * and labels both go through text, so each of them falls back to the English entry when an array
 * has no entry for the current language.
 */
package dralarel.basics;

import java.util.Locale;

/** Texts {English, German} of the record lists and their merge dialogs, with the methods that pick the language. */
public class Messages {

	/** Index of the language in use: 0 English, 1 German. */
	public static final int language = "de".equals(Locale.getDefault().getLanguage()) ? 1 : 0;

	/**
	 * %1 is filled in by format with its first argument.
	 */
	public static final String[] MSG_UPDATE_CONFLICT = { "\"%1\" was changed here and at the other site.",
			"\"%1\" wurde hier und am anderen Ort ge\u00e4ndert." };
	public static final String[] MSG_DELETED_LOCALLY = { "\"%1\" was deleted here but changed at the other site.",
			"\"%1\" wurde hier gel\u00f6scht, aber am anderen Ort ge\u00e4ndert." };
	public static final String[] MSG_MISSING_REMOTELY = { "\"%1\" is missing at the other site.",
			"\"%1\" fehlt am anderen Ort." };
	public static final String[] MSG_UPDATE_DUPLICATE = { "The update of \"%1\" clashes with another entry.",
			"Die \u00c4nderung von \"%1\" kollidiert mit einem anderen Eintrag." };
	public static final String[] MSG_INSERT_DUPLICATE = { "The new entry \"%1\" clashes with another entry.",
			"Der neue Eintrag \"%1\" kollidiert mit einem anderen Eintrag." };
	public static final String[] MSG_DELETE = { "\"%1\" was deleted at the other site.",
			"\"%1\" wurde am anderen Ort gel\u00f6scht." };
	public static final String[] MSG_NOT_UNIQUE = { "Its name is not unique.", "Der Name ist nicht eindeutig." };
	public static final String[] MSG_NO_AUTO_RESOLVE = { "It cannot be resolved automatically.",
			"Der Konflikt kann nicht automatisch gel\u00f6st werden." };
	public static final String[] MSG_CHOOSE_SOLUTION = { "Please choose a solution.", "Bitte w\u00e4hlen Sie eine L\u00f6sung." };
	public static final String[] MSG_CANNOT_APPLY = { "The solution cannot be applied to \"%1\".",
			"Die L\u00f6sung kann auf \"%1\" nicht angewendet werden." };

	public static final String[] OPTION_ACCEPT = { "Accept the change", "\u00c4nderung \u00fcbernehmen" };
	public static final String[] OPTION_IGNORE = { "Ignore", "Ignorieren" };
	public static final String[] OPTION_EDIT = { "Edit the name", "Namen bearbeiten" };
	public static final String[] OPTION_REMOVE = { "Rename automatically", "Automatisch umbenennen" };
	public static final String[] OPTION_KEEP = { "Keep", "Behalten" };
	public static final String[] OPTION_DELETE = { "Delete", "L\u00f6schen" };
	public static final String[] OPTION_REPLACE = { "Replace the other entry", "Anderen Eintrag ersetzen" };
	public static final String[] OPTION_DISCARD = { "Discard", "Verwerfen" };

	public static final String[] LABEL_APPLY = { "Apply", "Anwenden" };
	public static final String[] LABEL_ONLY_OPTION = { "Only possible solution: ", "Einzig m\u00f6gliche L\u00f6sung: " };
	public static final String[] TITLE_UPDATE = { "Apply", "Anwenden" };
	public static final String[] TITLE_INSERT = { "Skip", "\u00dcberspringen" };
	public static final String[] TITLE_MERGE = { "Synchronisation", "Abgleich" };
	public static final String[] LABEL_OK = { "OK", "OK" };
	public static final String[] TITLE_ERROR = { "Error", "Fehler" };
	public static final String[] EMPTY_ITEM = { "(new)", "(neu)" };

	/** The text of a key {English, German} in the language in use. */
	public static String text(String[] k) {
		// A null key yields null instead of throwing.
		if (k == null)
			return null;
		// For example, with German in use (language 1), the one-element array {"OK"} has length 1,
		// which is not greater than 1, so "OK" from index 0 is returned.
		return k.length > language ? k[language] : k[0];
	}

	/** The text of a key with %1, %2 ... replaced by the arguments. */
	public static String format(String[] k, String... args) {
		String s = text(k);
		// Replace from the highest number down, so %1 does not eat the start of %10.
		for (int i = args.length; i > 0; i--)
			s = s.replace("%" + i, String.valueOf(args[i - 1]));
		// For example, format(MSG_DELETE, "Alpha") in English gives "\"Alpha\" was deleted at the
		// other site."; a null argument is inserted as the text "null" through String.valueOf.
		return s;
	}

	/** The texts of several keys in the language in use. */
	public static String[] labels(String[]... keys) {
		// The result keeps the order and count of the keys, and a null key gives a null entry.
		String[] result = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			result[i] = text(keys[i]);
		return result;
	}
}
