package dralarel.general;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import dralarel.basics.AppInfo;

/** Registry of the per-command help texts, each with a flag telling whether it is shown. */
public abstract class HelpPanelBase {

    /** Help texts {English, German} by command id. */
    private final Map<Integer, String[]> texts = new TreeMap<>();

    /** Ids whose text is switched off ("Do not show this again"). */
    private final Set<Integer> hidden = new TreeSet<>();

    /** True when the next command with a help text shows it even if switched off. */
    private boolean showNext;

    /** Registers the texts; size is the expected highest id (higher ids are accepted too). */
    protected HelpPanelBase(int size) {
        defineHelpTexts();
    }

    /** Registers every help text with addHelpText. */
    protected abstract void defineHelpTexts();

    /** Registers the help text of a command. */
    protected void addHelpText(int id, String en, String de) {
        texts.put(id, new String[] {en, de});
    }

    /** "click" on a desktop, "tap" on a touch device. */
    protected String clickVerb() {
        return AppInfo.isTouchDevice() ? "tap" : "click";
    }

    /** "klicken" on a desktop, "tippen" on a touch device. */
    protected String clickVerbGerman() {
        return AppInfo.isTouchDevice() ? "tippen" : "klicken";
    }

    /** Picks the desktop or the touch wording. */
    protected String desktopOrTouch(String desktop, String touch) {
        return AppInfo.isTouchDevice() ? touch : desktop;
    }

    /** Switches the help text of a command on (true) or off (false). */
    public void setFlag(int id, boolean show) {
        if (show)
            hidden.remove(id);
        else
            hidden.add(id);
    }

    /** Switches all help texts on again. */
    public void resetHints() {
        hidden.clear();
        showNext = false;
    }

    /** Re-activates the help text of the next command that has one. */
    public void showNextHint() {
        showNext = true;
    }

    /** The help text to show before a command, or null when there is none or it is switched off. */
    public String helpTextFor(int id) {
        if (!texts.containsKey(id))
            return null;
        if (showNext) {
            showNext = false;
            setFlag(id, true);
        }
        if (hidden.contains(id))
            return null;
        return GeneralStrings.text(texts.get(id));
    }

    /** Ids whose text is switched off, for the settings file. */
    public int[] hiddenIds() {
        int[] ids = new int[hidden.size()];
        int i = 0;
        for (Integer id : hidden)
            ids[i++] = id;
        return ids;
    }
}
