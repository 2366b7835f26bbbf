/*
 * Builds a read-only window that shows the application's version, data folder, settings file and
 * sync folder as label pairs in a two-column grid, with a close button at the bottom right. The
 * constructor reads each value from the settings object once, so later changes to the settings
 * show only in a newly built window.
 */
package dralarel.general;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Window listing the application's parameters: version, data folder and files. */
public class ParameterWindow extends AppWindow {

    public ParameterWindow(AppFrame app, AppBase settings) {
        super(app);
        setTitle(settings.shortTitle() + " - " + GeneralStrings.text(GeneralStrings.parametersTitle));
        // Each row is {label, value}; when no sync folder is set, its value shows as a dash rather
        // than an empty cell.
        String[][] rows = {
                {GeneralStrings.text(GeneralStrings.versionLabel), settings.title() + " " + settings.version()},
                {GeneralStrings.text(GeneralStrings.dataFolderLabel), settings.dataPath()},
                {GeneralStrings.text(GeneralStrings.settingsFileLabel), settings.settingsFile().getPath()},
                {GeneralStrings.text(GeneralStrings.syncFolderLabel), settings.syncFolder == null ? "-" : settings.syncFolder}};
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(4, 4, 4, 4);
        gc.anchor = GridBagConstraints.WEST;
        // One constraints object is reused: only gridx and gridy change per cell, so the insets
        // and the west anchor apply to every label.
        for (int i = 0; i < rows.length; i++) {
            gc.gridy = i;
            gc.gridx = 0;
            panel.add(new JLabel(rows[i][0]), gc);
            gc.gridx = 1;
            panel.add(new JLabel(rows[i][1]), gc);
        }
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton close = new JButton(GeneralStrings.text(GeneralStrings.closeButton));
        close.addActionListener(e -> closeWindow());
        buttons.add(close);
        getContentPane().add(panel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    @Override
    public int getWindowType() {
        return 12;
    }
}
