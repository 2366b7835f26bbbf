/*
 * Holds the application's shared texts, each as a pair with English at index 0 and German at index
 * 1, together with two helpers that pick the entry for the current language. The arrays are passed
 * to the text, labels and format methods inherited from Messages, as ControllerBase does. Messages
 * with %1 and %2 get their values filled in by format.
 */
package dralarel.general;

import dralarel.basics.Messages;

/** Bilingual texts shared by all parts of the application, with the methods that pick the language. */
public class GeneralStrings extends Messages {

    /**
     * The OK label is taken from Messages so that every dialog uses the same one.
     */
    public static final String[] okButton = LABEL_OK;
    public static final String[] cancelButton = {"Cancel", "Abbrechen"};
    public static final String[] yesButton = {"Yes", "Ja"};
    public static final String[] noButton = {"No", "Nein"};
    public static final String[] continueButton = {"Continue", "Weiter"};
    public static final String[] saveButton = {"Save", "Speichern"};
    public static final String[] deleteButton = {"Delete", "L\u00f6schen"};
    public static final String[] nextButtonLabel = {"Next", "Weiter"};
    public static final String[] doneButtonLabel = {"Done", "Fertig"};
    public static final String[] setupTitle = {"Setup", "Einrichtung"};

    /**
     * Label of the check box in the help dialog that turns the command's hint off.
     */
    public static final String[] doNotShowAgainLabel = {"Do not show this again", "Nicht mehr anzeigen"};
    public static final String[] helpTitle = {"Help", "Hilfe"};
    public static final String[] webAddress1Label = {"Web address 1", "Webadresse 1"};
    public static final String[] webAddress2Label = {"Web address 2", "Webadresse 2"};
    public static final String[] webAddressTitle = {"Web addresses", "Webadressen"};
    public static final String[] syncTitle = {"Synchronisation", "Synchronisierung"};
    /**
     * %1 is the sync folder, which ControllerBase passes in after a successful sync.
     */
    public static final String[] syncDoneMessage = {"The data have been synchronised with %1.",
            "Die Daten wurden mit %1 synchronisiert."};
    public static final String[] syncCancelledMessage = {"The synchronisation was cancelled; the data are unchanged.",
            "Die Synchronisierung wurde abgebrochen; die Daten sind unver\u00e4ndert."};
    public static final String[] noSyncFolderMessage = {"No sync folder is set. Set one under File - Synchronisation settings.",
            "Kein Synchronisierungsordner gesetzt. Bitte unter Datei - Synchronisierungseinstellungen setzen."};
    public static final String[] syncFailedMessage = {"The synchronisation failed: %1", "Die Synchronisierung ist fehlgeschlagen: %1"};
    public static final String[] syncFolderLabel = {"Sync folder", "Synchronisierungsordner"};
    public static final String[] syncSourceLabel = {"Sync source", "Synchronisierungsquelle"};
    public static final String[] autoSyncLabel = {"Synchronise automatically at start and exit",
            "Automatisch beim Start und Beenden synchronisieren"};
    public static final String[] chooseButton = {"Choose...", "Ausw\u00e4hlen..."};
    public static final String[] closeButton = {"Close", "Schlie\u00dfen"};
    public static final String[] backupTitle = {"Backup", "Datensicherung"};
    public static final String[] restoreTitle = {"Restore", "Wiederherstellen"};
    public static final String[] backupFileLabel = {"File", "Datei"};
    /**
     * Shown as the heading above the file row of the backup dialog, as is restoreHeading for
     * restore.
     */
    public static final String[] backupHeading = {"Write all data to this file:", "Alle Daten in diese Datei schreiben:"};
    public static final String[] restoreHeading = {"Read the data back from this file:", "Die Daten aus dieser Datei zur\u00fcckholen:"};
    public static final String[] backupDoneMessage = {"The data have been written to %1.", "Die Daten wurden in %1 geschrieben."};
    /**
     * %1 is the path of the chosen backup file, shown in the confirmation before the restore.
     */
    public static final String[] restoreQuestion = {"All current data will be replaced by the backup %1. Continue?",
            "Alle aktuellen Daten werden durch die Sicherung %1 ersetzt. Fortfahren?"};
    public static final String[] restoreDoneMessage = {"The data have been restored from %1.",
            "Die Daten wurden aus %1 wiederhergestellt."};
    /**
     * %1 is the file path and %2 the error text returned by backup or restore.
     */
    public static final String[] fileErrorMessage = {"The file %1 could not be used: %2",
            "Die Datei %1 konnte nicht verwendet werden: %2"};
    /**
     * Ends with a space because showDialog appends the licence status directly after it.
     */
    public static final String[] demoNoticeMessage = {"This is a demo installation: up to 100 dishes, 100 planned days and 100 recipes can be defined. ",
            "Dies ist eine Demo-Installation: bis zu 100 Speisen, 100 geplante Tage und 100 Kochrezepte k\u00f6nnen definiert werden. "};
    public static final String[] demoTitle = {"Demo version", "Demoversion"};
    public static final String[] parametersTitle = {"Parameters", "Parameter"};
    public static final String[] dataFolderLabel = {"Data folder", "Datenordner"};
    public static final String[] settingsFileLabel = {"Settings file", "Einstellungsdatei"};
    public static final String[] versionLabel = {"Version", "Version"};

    /** Picks one of two texts by the language in use. */
    public static String localize(String en, String de) {
        // Any language other than 1 gets the English text.
        return language == 1 ? de : en;
    }

    /** Row of a language table {English items, German items} in the language in use. */
    public static String[] getList(String[][] table) {
        // A table with fewer rows than the language index falls back to row 0; for example,
        // language 1 with a one-row table returns table[0].
        return table.length > language ? table[language] : table[0];
    }
}
