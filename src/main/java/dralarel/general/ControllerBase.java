/*
 * Central command handler: handleMenu may show a command's help text first, then dispatch runs the
 * command at step 0. Commands that need a dialog or a background task create a MenuReply holding
 * the action, the next step and a payload, and pass it on as the listener. The later steps read
 * the pressed button and the dialog from that reply. Commands 12, 13, 15, 17, 18, 19, 92, 93, 94
 * and 98 are handled here and all others go to the subclass's handleMenuAction. The subclass must
 * return an AppBase from getRootNode and an AppSession from getDialogHost, because both are cast.
 */
package dralarel.general;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.SwingUtilities;

import dralarel.basics.Dialog;
import dralarel.basics.DialogListener;
import dralarel.basics.Frame;
import dralarel.basics.Log;
import dralarel.basics.MenuListener;
import dralarel.basics.MessageBox;
import dralarel.basics.Reply;

/**
 * The handler every window sends its command ids to: shows the command's help text, then runs
 * the command at step 0; a MenuReply brings it back at the next step. Handles the general
 * commands itself (attribute definitions, windows, web addresses, File menu).
 */
public abstract class ControllerBase implements MenuListener, Host {

    /** Owner of the controller's dialogs. */
    public Frame owner = new Frame(null);
    public Log log = new Log("controller");

    /**
     * Must be an AppBase, since settings() casts it and every general command reads its settings
     * from it.
     */
    protected abstract RootNode getRootNode();
    protected abstract Navigator getNavigator();
    /**
     * Must also be an AppSession, because session() casts it for saving, backup and restore.
     */
    protected abstract DialogHost getDialogHost();
    protected abstract AttributeGroup[] getAttributeGroups();
    /**
     * The returned task is started at once by dispatch for commands 92 and 98, and its reply comes
     * back at step 1.
     */
    protected abstract DialogPanel createSyncTask(Reply reply);
    protected abstract ViewSetup createSetup();
    protected abstract void onDataChanged(DataChange change);
    protected abstract void handleMenuAction(int action, int step, Object payload, String text, MenuReply reply);
    protected abstract void setWebAddresses(Object[] payload);
    public abstract String getLicenceStatus(boolean start);

    private AppBase settings() {
        return (AppBase) getRootNode();
    }

    /** Runs a command; its help text shows first when one is registered and hints are on. */
    @Override
    public void handleMenu(final int action, final String text, final Object payload, Frame from) {
        // The values are final so that the dialog listener below can use them after this method
        // returns.
        final AppBase app = settings();
        final HelpPanelBase help = app.helpTexts();
        // The hint is null when hints are off, when no help texts exist or when the action has no
        // text, and then the command runs at once without a reply.
        String hint = app.showHints && help != null ? help.helpTextFor(action) : null;
        if (hint == null) {
            dispatch(action, 0, payload, text, null);
            return;
        }
        // Row 0 has no label and holds the hint as a heading, and row 1 is the check box.
        String[] rows = {null, GeneralStrings.text(GeneralStrings.doNotShowAgainLabel)};
        String[] buttons = GeneralStrings.labels(GeneralStrings.continueButton, GeneralStrings.cancelButton);
        Dialog d = new Dialog(rows, buttons, new int[] {500, 4, 30}, GeneralStrings.text(GeneralStrings.helpTitle) + " - " + app.shortTitle(), null,
                new DialogListener() {
                    @Override
                    public void onResult(int button, Dialog dialog) {
                        // The check box is honoured even when the user cancels, so the flag is
                        // cleared and saved before the button is looked at.
                        if (dialog.isChecked(1)) {
                            help.setFlag(action, false);
                            app.saveSettings();
                        }
                        // Cancel drops the command entirely.
                        if (button != -1)
                            dispatch(action, 0, payload, text, null);
                    }
                }, owner);
        d.setHeading(0, hint, 1);
        d.setCheck(1, false);
        d.show();
    }

    /** Runs a command at step 0 without payload. */
    protected void openAction(int action) {
        dispatch(action, 0, null, null, null);
    }

    /** Runs a command at step 0 without its help text. */
    protected void runAction(int action, String text, Object payload, Frame from) {
        // The frame is not passed on, and the reply is null, so step-0 code must not read reply.
        dispatch(action, 0, payload, text, null);
    }

    /** Logs a step the command does not have. */
    protected void unhandledStep(int action, int step) {
        log.error("Action " + action + ": unhandled step " + step);
    }

    /** Shows the licence status when items run short. */
    protected void updateLicenceStatus() {
        // Unlimited installations never see the status.
        if (settings().unlimited)
            return;
        // A null status means there is nothing to report.
        String s = getLicenceStatus(false);
        if (s != null)
            getDialogHost().showMessage(s);
    }

    /** Reloads every view. */
    public void updateViews() {
        getNavigator().refresh(0);
    }

    /** Host dialogs: 9 is the demo notice. */
    @Override
    public void showDialog(int id, Object arg1, Object arg2, Frame frame) {
        // Only id 9 is known here, and any other id is logged.
        if (id == 9) {
            // Shown once the start has loaded the stores, which the status counts.
            SwingUtilities.invokeLater(() -> {
                String status = getLicenceStatus(true);
                // The listener is null because the notice only informs, and the status text is
                // appended directly after the notice text.
                new MessageBox(GeneralStrings.text(GeneralStrings.okButton), null,
                        GeneralStrings.text(GeneralStrings.demoTitle) + " - " + settings().shortTitle(),
                        GeneralStrings.text(GeneralStrings.demoNoticeMessage) + (status == null ? "" : status), null, frame);
            });
        } else {
            log.error("Unknown host dialog " + id);
        }
    }

    /** Runs a step of a command: the general commands here, the others in handleMenuAction. */
    void dispatch(int action, int step, Object payload, String text, MenuReply reply) {
        // Steps after 0 come back through the same switch with the reply of the previous step.
        switch (action) {
        case 12:
        case 13:
            attributeDefinitions(action, step, reply);
            break;
        case 15:
            // Any payload that is not an AppWindow is ignored.
            if (payload instanceof AppWindow)
                ((AppWindow) payload).closeWindow();
            break;
        case 17:
            webAddresses(step, payload, reply);
            break;
        case 18:
        case 19:
            openUrl(payload);
            break;
        case 92:
            // Step 1 refreshes the views whatever the outcome, but it reports success only for
            // button 0.
            if (step == 0) {
                createSyncTask(new MenuReply(92, 1, null, owner, this)).start();
            } else {
                getNavigator().refresh(0);
                if (reply.button == 0)
                    getDialogHost().showMessage(GeneralStrings.format(GeneralStrings.syncDoneMessage, String.valueOf(settings().syncFolder)));
            }
            break;
        case 93:
        case 94:
            backupRestore(action, step, payload, reply);
            break;
        case 98:
            // For example, with autoSync on and a sync folder set, step 0 starts the sync and its
            // reply returns with step 1. That step fails this test and saves and exits, so the
            // program exits even after a failed sync.
            if (step == 0 && settings().autoSync && settings().syncFolder != null) {
                createSyncTask(new MenuReply(98, 1, null, owner, this)).start();
            } else {
                session().saveAll();
                System.exit(0);
            }
            break;
        default:
            // Also receives the later steps of the subclass's own commands.
            handleMenuAction(action, step, payload, text, reply);
        }
    }

    private AppSession session() {
        return (AppSession) getDialogHost();
    }

    /** 12 new attribute definition, 13 edit the definitions. */
    private void attributeDefinitions(int action, int step, MenuReply reply) {
        // Only the first group is used, so getAttributeGroups must not be empty.
        AttributeGroup group = getAttributeGroups()[0];
        if (step == 0) {
            MenuReply r = new MenuReply(action, 1, null, owner, this);
            if (action == 12)
                group.newDefinition(owner, r);
            else
                group.editDefinitions(owner, r);
        } else if (reply.button != -1) {
            DataChange change = group.lastChange();
            if (change != null)
                onDataChanged(change);
        }
    }

    /** 17: edits the two web addresses {address 1, address 2, record}. */
    private void webAddresses(int step, Object payload, MenuReply reply) {
        // At both steps the payload must be the array, because at step 1 its two addresses are
        // overwritten in place before it is handed to setWebAddresses.
        Object[] p = (Object[]) payload;
        if (step == 0) {
            String[] rows = {GeneralStrings.text(GeneralStrings.webAddress1Label), GeneralStrings.text(GeneralStrings.webAddress2Label)};
            Dialog d = new Dialog(rows, GeneralStrings.labels(GeneralStrings.okButton, GeneralStrings.cancelButton), null,
                    GeneralStrings.text(GeneralStrings.webAddressTitle), null, new MenuReply(17, 1, p, owner, this), owner);
            // A missing address shows an empty field.
            d.setText(0, p[0] == null ? null : p[0].toString());
            d.setText(1, p[1] == null ? null : p[1].toString());
            d.show();
        } else if (reply.button != -1) {
            p[0] = reply.getDialog().getText(0);
            p[1] = reply.getDialog().getText(1);
            setWebAddresses(p);
        }
    }

    /** 18/19: opens a web address in the browser. */
    private void openUrl(Object payload) {
        // An empty array, or one of only nulls, yields null, and nothing is opened.
        if (payload instanceof String[]) // a record's web addresses: the first one set
            payload = Arrays.stream((String[]) payload).filter(Objects::nonNull).findFirst().orElse(null);
        if (payload == null)
            return;
        String url = payload.toString().trim();
        // A bare host name has no scheme, so it is opened over http.
        if (!url.contains("://"))
            url = "http://" + url;
        try {
            // Without browser support the address is shown as a message instead.
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
                Desktop.getDesktop().browse(new URI(url));
            else
                getDialogHost().showMessage(url);
        } catch (Exception e) {
            // A malformed address or a failed browse is only logged and is not shown to the user.
            log.error("Cannot open " + url + ": " + e.getMessage());
        }
    }

    /** 93 backup, 94 restore (after a confirmation). */
    private void backupRestore(int action, int step, Object payload, MenuReply reply) {
        AppBase app = settings();
        if (step == 0) {
            String[] rows = {null, GeneralStrings.text(GeneralStrings.backupFileLabel)};
            Dialog d = new Dialog(rows, GeneralStrings.labels(GeneralStrings.okButton, GeneralStrings.cancelButton), new int[] {500, 4, 40},
                    GeneralStrings.text(action == 93 ? GeneralStrings.backupTitle : GeneralStrings.restoreTitle), null,
                    new MenuReply(action, 1, null, owner, this), owner);
            d.setHeading(0, GeneralStrings.text(action == 93 ? GeneralStrings.backupHeading : GeneralStrings.restoreHeading), 1);
            // The field starts with the default archive path and cannot be left empty.
            d.setText(1, app.archiveFile().getPath());
            d.setRequired(1);
            d.show();
            return;
        }
        // A cancel at step 1 or step 2 ends the command.
        if (reply.button == -1)
            return;
        if (step == 1) {
            String path = reply.getDialog().getText(1);
            File f = path == null ? app.archiveFile() : new File(path);
            // A backup runs right away at step 1, while a restore first asks for confirmation,
            // which returns at step 2.
            if (action == 93) {
                // Returns null on success, or an error text that goes into the message.
                String error = session().backup(f);
                getDialogHost().showMessage(error == null ? GeneralStrings.format(GeneralStrings.backupDoneMessage, f.getPath())
                        : GeneralStrings.format(GeneralStrings.fileErrorMessage, f.getPath(), error));
            } else {
                new MessageBox(GeneralStrings.text(GeneralStrings.yesButton), GeneralStrings.text(GeneralStrings.cancelButton),
                        GeneralStrings.text(GeneralStrings.restoreTitle), GeneralStrings.format(GeneralStrings.restoreQuestion, f.getPath()),
                        new MenuReply(94, 2, f, owner, this), owner);
            }
        } else if (step == 2 && action == 94) {
            // The file given to the confirmation's MenuReply is expected here as the payload.
            File f = (File) payload;
            String error = session().restore(f);
            // The views are reloaded even when the restore reported an error, because part of the
            // data may have been replaced.
            getNavigator().refresh(0);
            getDialogHost().showMessage(error == null ? GeneralStrings.format(GeneralStrings.restoreDoneMessage, f.getPath())
                    : GeneralStrings.format(GeneralStrings.fileErrorMessage, f.getPath(), error));
        }
    }
}
