/*
 * Edits the application's three sync settings in a form: a combo box for the source, a text field
 * with a folder chooser, and a checkbox for automatic sync. The constructor copies the current
 * values from the settings object into the controls. Nothing is written back until the save button
 * runs save, which copies the values back, persists them with saveSettings and closes the window.
 * Closing without saving discards the edits.
 */
package dralarel.general;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Window for the sync settings: the sync source, the sync folder (standing in for a Dropbox client's folder) and automatic sync. */
public class SyncSettingsWindow extends AppWindow {

    private final AppBase settings;
    private final JComboBox<String> source;
    private final JTextField folder = new JTextField(30);
    private final JCheckBox auto;

    public SyncSettingsWindow(AppFrame app, AppBase settings) {
        super(app);
        this.settings = settings;
        setTitle(settings.shortTitle() + " - " + GeneralStrings.text(GeneralStrings.syncTitle));
        source = new JComboBox<>(new String[] {GeneralStrings.localize("Examplesoft internal", "Examplesoft Intern"),
                GeneralStrings.localize("Use Dropbox", "Dropbox verwenden")});
        // Any stored source other than 1 selects the first entry; save then writes back the combo
        // index, so the stored value becomes 0 or 1.
        source.setSelectedIndex(settings.syncSource == 1 ? 1 : 0);
        folder.setText(settings.syncFolder == null ? "" : settings.syncFolder);
        auto = new JCheckBox(GeneralStrings.text(GeneralStrings.autoSyncLabel), settings.autoSync);

        JPanel rows = new JPanel(new GridBagLayout());
        rows.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        // One constraints object is reused for every cell, so each setting (fill, weightx,
        // gridwidth) stays in effect until it is changed again; the folder row resets fill and
        // weightx before it places the button.
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(4, 4, 4, 4);
        gc.anchor = GridBagConstraints.WEST;
        gc.gridy = 0;
        rows.add(new JLabel(GeneralStrings.text(GeneralStrings.syncSourceLabel)), gc);
        gc.gridx = 1;
        rows.add(source, gc);
        gc.gridy = 1;
        gc.gridx = 0;
        rows.add(new JLabel(GeneralStrings.text(GeneralStrings.syncFolderLabel)), gc);
        gc.gridx = 1;
        // Only the text field takes extra width, so it grows with the window while the button
        // keeps its size.
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.weightx = 1;
        rows.add(folder, gc);
        gc.gridx = 2;
        gc.fill = GridBagConstraints.NONE;
        gc.weightx = 0;
        JButton choose = new JButton(GeneralStrings.text(GeneralStrings.chooseButton));
        choose.addActionListener(e -> chooseFolder());
        rows.add(choose, gc);
        gc.gridy = 2;
        gc.gridx = 0;
        // The checkbox spans all three columns, so its text is not limited to the first column's
        // width.
        gc.gridwidth = 3;
        rows.add(auto, gc);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton save = new JButton(GeneralStrings.text(GeneralStrings.saveButton));
        save.addActionListener(e -> save());
        JButton close = new JButton(GeneralStrings.text(GeneralStrings.closeButton));
        close.addActionListener(e -> closeWindow());
        buttons.add(save);
        buttons.add(close);
        getContentPane().add(rows, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setJMenuBar(createMenuBar(null, null, frame, this));
    }

    private void chooseFolder() {
        // The chooser starts in the typed folder when there is one, otherwise in its default
        // folder; cancelling leaves the field unchanged.
        JFileChooser chooser = new JFileChooser(folder.getText().trim().isEmpty() ? null : folder.getText().trim());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            folder.setText(chooser.getSelectedFile().getPath());
    }

    /** Stores the settings and closes the window. */
    private void save() {
        String f = folder.getText().trim();
        settings.syncSource = source.getSelectedIndex();
        // A blank folder is stored as null, which the constructor turns back into an empty field.
        settings.syncFolder = f.isEmpty() ? null : f;
        settings.autoSync = auto.isSelected();
        settings.saveSettings();
        closeWindow();
    }

    @Override
    public int getWindowType() {
        return 13;
    }

    @Override
    public int[] getDefaultSizes() {
        return new int[] {300, 300, 620, 230, -1, -1};
    }

    @Override
    public String getHelpText() {
        return GeneralStrings.localize("The data are synchronised through the sync folder, for example the folder of a Dropbox client.",
                "Die Daten werden \u00fcber den Synchronisierungsordner abgeglichen, z.B. den Ordner eines Dropbox-Programms.");
    }
}
