package dralarel.general;

import java.io.File;

import dralarel.basics.FormatException;
import dralarel.basics.Frame;
import dralarel.basics.ImportException;
import dralarel.basics.ImportFile;
import dralarel.basics.ListAction;
import dralarel.basics.Log;
import dralarel.basics.RecordList;
import dralarel.basics.StartupCheck;

/**
 * Loads the data stores at start: the data file under dataPath(), else the preset or new empty
 * stores (loadData); derives what the stores derive (resetData) and writes them back.
 */
public abstract class SetupBase implements ViewSetup {

    protected AppBase app;
    protected Frame frame;
    /** True once the stores are loaded. */
    protected boolean started = false;
    protected Log log = new Log("setup");

    protected SetupBase(AppBase app, Frame frame) {
        this.app = app;
        this.frame = frame;
    }

    /** Derives the fields the stores compute after loading. */
    protected abstract void resetData();

    /** Loads the preset or creates new empty stores (first start). */
    protected abstract void loadData();

    /** New empty stores, which become the current ones. */
    protected abstract RecordList[] createStores();

    /** The current stores. */
    protected abstract RecordList[] getStores();

    /** Loads the stores: the data file when there is one, else the preset or new stores. */
    @Override
    public void start() {
        File f = app.dataFile();
        boolean ok = false;
        if (f.exists()) {
            String error = readStores(f, createStores());
            if (error == null) {
                ok = true;
            } else {
                log.error("Data file " + f + ": " + error);
                f.renameTo(new File(f.getPath() + ".bad"));
            }
        }
        if (!ok)
            loadData();
        resetData();
        started = true;
        if (!ok)
            saveData();
        RecordList.clearDirty();
    }

    /**
     * Applies a startup action: a preset check reads its preset into new stores; any other action
     * is performed. False when there was nothing to apply.
     */
    protected boolean handleReply(ListAction reply) {
        if (reply == null)
            return false;
        if (reply instanceof StartupCheck) {
            StartupCheck check = (StartupCheck) reply;
            RecordList[] stores = createStores();
            String error = readStores(check.open(), stores);
            if (error != null) {
                log.error(error);
                createStores();
                return false;
            }
            return true;
        }
        reply.perform(0);
        return true;
    }

    /** Writes the current stores to the data file. */
    public void saveData() {
        RecordList.clearDirty();
        String error = writeStores(app.dataFile(), getStores());
        if (error != null)
            log.error("Data file " + app.dataFile() + ": " + error);
    }

    /** Writes the current stores to a backup file; null, else the error. */
    public String backup(File f) {
        return writeStores(f, getStores());
    }

    /** Replaces the stores by those of a backup file; null, else the error (the data stay as they were). */
    public String restore(File f) {
        // Written first, so that a backup which cannot be read leaves the latest data.
        saveData();
        String error = readStores(f, createStores());
        if (error != null) {
            readStores(app.dataFile(), createStores());
            resetData();
            return error;
        }
        resetData();
        saveData();
        return null;
    }

    /** Reads the stores in order from a file; null, else the error. */
    static String readStores(File f, RecordList[] stores) {
        ImportFile file = new ImportFile(f);
        if (!file.open())
            return file.getErrorMessage();
        return readStores(file, stores);
    }

    /** Reads the stores in order from an open file and closes it; null, else the error. */
    static String readStores(ImportFile file, RecordList[] stores) {
        try {
            for (RecordList store : stores)
                store.readFrom(file);
        } catch (ImportException e) {
            return e.getText();
        } catch (FormatException e) {
            return e.getText();
        } catch (RuntimeException e) {
            return e.toString();
        } finally {
            file.close();
        }
        return null;
    }

    /** Writes the stores in order to a file; null, else the error. */
    static String writeStores(File f, RecordList[] stores) {
        ImportFile file = new ImportFile(f);
        if (!file.create())
            return file.getErrorMessage();
        for (RecordList store : stores)
            store.writeTo(file);
        return file.close() ? null : file.getErrorMessage();
    }
}
