package dralarel.general;

import java.io.File;

import dralarel.basics.ActionHandler;
import dralarel.basics.FieldTokenizer;
import dralarel.basics.FormatException;
import dralarel.basics.Formats;
import dralarel.basics.Frame;
import dralarel.basics.ImportException;
import dralarel.basics.ImportFile;
import dralarel.basics.Link;
import dralarel.basics.ListAction;
import dralarel.basics.Log;

/**
 * Application identity and settings: the settings file in the data folder (read and written through
 * the readSettings/writeSettings hooks), the base and data folders, the options and the licence state.
 */
public abstract class AppBase implements RootNode {

    /** System property naming another base folder, e.g. -Dikeat.home=DIR. */
    public static final String HOME_PROPERTY = "ikeat.home";

    /** Owner given to imported records above level 90. */
    public static String defaultOwner = null;

    protected Log log = new Log("settings");

    /** Folder under which the data folder lies: the user's home, or the ikeat.home property. */
    protected String baseDirectory;

    /** Option flags kept with the settings: 0 show hints, 1 automatic sync, 2 shop app connected. */
    protected boolean[] optionFlags = new boolean[6];

    /** Database chosen at the first run: 0 empty, 1 UK preset, 2 German preset. */
    public int presetIndex = 0;

    /** Action run once the stores are loaded; null when there is none. */
    public ListAction startupReply = null;

    public boolean shopConnected = false;
    public int syncSource = 0;
    public boolean autoSync = false;
    public boolean showHints = true;

    /** Licensed without limits; nothing sets it. */
    public boolean unlimited = false;

    /** Edition level. */
    public int level = 0;

    /** Sync folder set in the sync settings window; null when none. */
    public String syncFolder = null;

    /** Time of the last synchronisation in ms; 0 when never synchronised. */
    public long lastSync = 0;

    /** True when the settings file existed and was read. */
    protected boolean loaded = false;

    protected boolean simMode;

    protected AppBase(boolean simMode, Object unused) {
        this.simMode = simMode;
        baseDirectory = System.getProperty(HOME_PROPERTY, System.getProperty("user.home"));
        optionFlags[0] = true;
        File f = settingsFile();
        if (f.exists())
            loaded = load(f);
    }

    public abstract String version();
    public abstract String title();
    public abstract String shortTitle();
    public abstract String apiKey();
    public abstract String apiSecret();
    public abstract String publicKey();

    /** The help text registry. */
    protected abstract HelpPanelBase helpTexts();

    protected abstract void readSettings(ImportFile importFile, int importedFormat) throws ImportException, FormatException;
    protected abstract void writeSettings(ImportFile importFile);

    public abstract int formatVersion();
    public abstract String appId();
    public abstract String dataPath();
    public abstract String archiveName();

    /** First-run setup; ends in handler.onAction(0), or -1 when cancelled. */
    protected abstract void init(ActionHandler handler);

    /** The app still runs as a demo (unlicensed). */
    public boolean isDemo() {
        return true;
    }

    /** True when a settings file existed at start. */
    public boolean hasSettings() {
        return loaded;
    }

    /** The settings file in the data folder. */
    public File settingsFile() {
        return new File(dataPath(), appId() + "_settings.txt");
    }

    /** The file holding the stores in the data folder. */
    public File dataFile() {
        return new File(dataPath(), appId() + "_data.txt");
    }

    /** The backup file in the data folder. */
    public File archiveFile() {
        return new File(dataPath(), archiveName() + ".txt");
    }

    /** Folder offered when choosing a file to import. */
    public File getImportDirectory(Frame owner) {
        return new File(baseDirectory);
    }

    /** Time of the last synchronisation as a Link (the earliest stamp when never). */
    public Link lastSyncLink() {
        return new Link(lastSync);
    }

    /** Reads the settings file: the app's line, then the option line. */
    private boolean load(File f) {
        ImportFile file = new ImportFile(f);
        if (!file.open()) {
            log.error(file.getErrorMessage());
            return false;
        }
        try {
            readSettings(file, formatVersion());
            String line = file.readLine();
            if (line != null && line.trim().length() > 0)
                readOptions(new FieldTokenizer(line, file.getLineNumber(), "\u00A7", Formats.getNumberFormat(), Formats.getDateFormat()));
        } catch (ImportException | FormatException e) {
            log.error("Settings file " + f + ": " + e);
        } finally {
            file.close();
        }
        showHints = optionFlags[0];
        autoSync = optionFlags[1];
        shopConnected = optionFlags[2];
        return true;
    }

    /** Option line: flags (count-prefixed) § hidden help ids § -1 § sync source § sync folder § last sync. */
    private void readOptions(FieldTokenizer t) throws FormatException {
        boolean[] flags = t.nextBooleanArray(false);
        for (int i = 0; i < flags.length && i < optionFlags.length; i++)
            optionFlags[i] = flags[i];
        for (int id = t.nextInt(); id >= 0; id = t.nextInt())
            helpTexts().setFlag(id, false);
        if (t.hasMoreTokens())
            syncSource = t.nextInt();
        String folder = t.nextString();
        syncFolder = folder == null || folder.length() == 0 ? null : folder;
        String time = t.nextString();
        if (time != null)
            lastSync = Long.parseLong(time);
    }

    /** Writes the settings file. */
    public void saveSettings() {
        optionFlags[0] = showHints;
        optionFlags[1] = autoSync;
        optionFlags[2] = shopConnected;
        new File(dataPath()).mkdirs();
        ImportFile file = new ImportFile(settingsFile());
        if (!file.create()) {
            log.error(file.getErrorMessage());
            return;
        }
        writeSettings(file);
        String sep = " \u00A7 ";
        StringBuilder b = new StringBuilder(FieldTokenizer.encodeField(sep, optionFlags));
        for (int id : helpTexts().hiddenIds())
            b.append(id).append(sep);
        b.append(-1).append(sep).append(syncSource).append(sep).append(FieldTokenizer.encodeField(sep, syncFolder))
                .append(lastSync).append(sep).append("\n");
        file.write(b.toString());
        file.close();
        loaded = true;
    }
}
