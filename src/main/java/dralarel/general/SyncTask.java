package dralarel.general;

import java.io.File;

import dralarel.basics.Continuation;
import dralarel.basics.Cursor;
import dralarel.basics.Frame;
import dralarel.basics.ImportFile;
import dralarel.basics.Link;
import dralarel.basics.ListItem;
import dralarel.basics.Log;
import dralarel.basics.MessageBox;
import dralarel.basics.RecordList;

/**
 * Synchronisation through the sync folder: reads the other copy of the stores, merges it into
 * this one (conflicts ask the user), runs the check steps and writes the merged data to both places.
 * The Dropbox service cannot be reached here, so for either sync source the exchange goes through
 * the sync folder, where a Dropbox client's folder would stand.
 */
public abstract class SyncTask implements DialogPanel, CompletionHandler {

    protected AppBase app;
    protected Continuation done;
    /** Owner of the task's dialogs. */
    public Frame frame;
    protected Log log = new Log("sync");

    /** True while a merge is in memory and not yet written (changes are then not saved). */
    static boolean busy = false;

    private RecordList[] stores;
    private int index;
    private File own;
    private File other;

    protected SyncTask(AppBase app, Continuation done, Frame frame) {
        this.app = app;
        this.done = done;
        this.frame = frame;
    }

    /** New empty stores, which become the current ones. */
    protected abstract RecordList[] createStores();

    /** The current stores. */
    protected abstract RecordList[] getStores();

    /** Derives what the stores derive after loading. */
    protected abstract void finishLoading();

    /** Runs the check steps; they end in c.finish(0), or finish(-1) when cancelled. */
    protected abstract void runChecks(CompletionHandler c);

    /** Notes a change made by a check step. */
    public void report(String text) {
        log.info(text);
    }

    /** Runs the synchronisation. */
    @Override
    public void start() {
        if (app.syncFolder == null) {
            message(GeneralStrings.text(GeneralStrings.noSyncFolderMessage));
            done.resume(-1);
            return;
        }
        own = app.dataFile();
        other = new File(app.syncFolder, own.getName());
        String error = SetupBase.writeStores(own, getStores());
        if (error != null) {
            fail(error);
            return;
        }
        if (!other.exists()) {
            // Nothing to merge yet: this copy starts the sync folder.
            writeBoth();
            return;
        }
        busy = true;
        stores = createStores();
        error = SetupBase.readStores(own, stores);
        if (error == null)
            error = merge();
        if (error != null) {
            reload();
            fail(error);
            return;
        }
        index = 0;
        solveNext();
    }

    /** Merges the other copy into the stores; null, else the error. */
    private String merge() {
        ImportFile file = new ImportFile(other);
        if (!file.open())
            return file.getErrorMessage();
        Link site = app.lastSyncLink();
        try {
            for (RecordList store : stores) {
                store.initStats();
                store.merge(file, site);
            }
        } catch (Exception e) {
            return e.toString();
        } finally {
            file.close();
        }
        return null;
    }

    /** Lets the user solve the merge problems of each store in turn, then runs the checks. */
    private void solveNext() {
        if (index >= stores.length) {
            finishLoading();
            runChecks(this);
            return;
        }
        RecordList store = stores[index++];
        store.solveProblems(state -> solveNext(), frame);
    }

    /** End of the check steps: writes the merged data to both places, or drops it when cancelled. */
    @Override
    public void finish(int outcome) {
        if (outcome == -1) {
            reload();
            message(GeneralStrings.text(GeneralStrings.syncCancelledMessage));
            done.resume(-1);
            return;
        }
        writeBoth();
    }

    /** Stamps the records and writes them here and to the sync folder, then reports the end. */
    private void writeBoth() {
        stamp();
        String error = SetupBase.writeStores(own, getStores());
        if (error == null)
            error = SetupBase.writeStores(other, getStores());
        if (error != null)
            fail(error);
        else
            synced();
    }

    /** Ends the records' changes here: a record whose merge left no time gets a new one, and all are updatable. */
    private void stamp() {
        for (RecordList<?> store : getStores()) {
            Cursor c = new Cursor();
            for (ListItem r = store.findFirst(0, c); r != null; r = store.next(c)) {
                if (r.time == null)
                    r.time = new Link();
                r.updatable = true;
            }
        }
    }

    private void synced() {
        busy = false;
        app.lastSync = System.currentTimeMillis();
        app.saveSettings();
        RecordList.clearDirty();
        done.resume(0);
    }

    /** Reads this copy back in place of an unfinished merge. */
    private void reload() {
        SetupBase.readStores(own, createStores());
        finishLoading();
        RecordList.clearDirty();
        busy = false;
    }

    private void fail(String error) {
        busy = false;
        message(GeneralStrings.format(GeneralStrings.syncFailedMessage, error));
        done.resume(-1);
    }

    private void message(String text) {
        new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null, GeneralStrings.text(GeneralStrings.syncTitle), text, null, frame);
    }
}
