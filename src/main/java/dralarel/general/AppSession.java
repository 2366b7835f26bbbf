package dralarel.general;

import java.io.File;

import javax.swing.Timer;

import dralarel.basics.Frame;
import dralarel.basics.MessageBox;
import dralarel.basics.RecordList;

/**
 * The running session: loads the stores through the controller's setup, saves them after each
 * change and at exit, runs the automatic sync at start, and shows messages.
 */
public class AppSession implements DialogHost {

    private final AppBase settings;
    private final Host host;
    private final Frame frame;
    private SetupBase setup;
    private Timer saver;

    public AppSession(AppBase settings, Host host, Frame frame) {
        this.settings = settings;
        this.host = host;
        this.frame = frame;
    }

    /** Loads the stores, starts saving changes, and syncs when automatic sync is on. */
    @Override
    public void start() {
        ControllerBase ctl = (ControllerBase) host;
        setup = (SetupBase) ctl.createSetup();
        setup.start();
        // Changes are written within a second or two of being made.
        saver = new Timer(1500, e -> {
            if (RecordList.isDirty() && !SyncTask.busy)
                setup.saveData();
        });
        saver.start();
        if (settings.autoSync && settings.syncFolder != null)
            ctl.runAction(92, null, null, frame);
    }

    /** Shows a message with an OK button. */
    @Override
    public void showMessage(String message) {
        Frame owner = host instanceof ControllerBase ? ((ControllerBase) host).owner : frame;
        new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null, settings.shortTitle(), message, null, owner);
    }

    /** Writes the stores and the settings. */
    public void saveAll() {
        if (setup != null)
            setup.saveData();
        settings.saveSettings();
    }

    /** Writes the stores to a backup file; null, else the error. */
    public String backup(File f) {
        return setup.backup(f);
    }

    /** Reads the stores back from a backup file; null, else the error. */
    public String restore(File f) {
        return setup.restore(f);
    }
}
