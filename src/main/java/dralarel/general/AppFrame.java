package dralarel.general;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dralarel.basics.Frame;
import dralarel.basics.Log;

/**
 * Window manager: creates windows by type, shows and raises them, keeps the open windows and
 * registered panels and passes each update code with its object to them.
 */
public abstract class AppFrame implements Navigator {

    protected AppBase settings;
    /** The controller every command goes to. */
    public ControllerBase commandExecutor;
    public Log logger = new Log("app frame");

    /** Open windows by window kind (types 0-4 are one kind: the main window). */
    private final Map<Integer, AppWindow> windows = new LinkedHashMap<>();
    /** Registered panels with the window holding them. */
    private final Map<Object, AppWindow> panels = new LinkedHashMap<>();

    private final Frame rootFrame = new Frame(null);

    protected AppFrame(AppBase settings) {
        this.settings = settings;
    }

    /** Creates the window of a type, null for an unknown type. */
    protected abstract AppWindow createWindow(int type, Object arg);

    private static int kind(int type) {
        return type <= 4 ? 0 : type;
    }

    /** Shows the window of a type: raises it when open, else creates it. */
    @Override
    public void show(int type, Object arg) {
        int k = kind(type);
        AppWindow w = windows.get(k);
        if (w == null) {
            w = createWindow(type, arg);
            if (w == null)
                return;
            windows.put(k, w);
            if (k == 0 && commandExecutor != null)
                commandExecutor.owner = w.frame;
        }
        if (!w.isVisible())
            w.setVisible(true);
        w.toFront();
    }

    /** The open window of a type, or null. */
    public AppWindow getWindow(int type) {
        return windows.get(kind(type));
    }

    @Override
    public void refresh(int code) {
        refreshItem(code, null);
    }

    @Override
    public void refreshItem(int code, Object item) {
        for (Object p : new ArrayList<>(panels.keySet())) {
            if (p instanceof ViewComponent)
                ((ViewComponent) p).update(code, item);
            else if (p instanceof PanelSpec)
                ((PanelSpec) p).onUpdate(code, item);
        }
        for (AppWindow w : new ArrayList<>(windows.values())) {
            if (windows.containsValue(w))
                w.update(code, item);
        }
    }

    /** Registers a panel of a window to receive update codes. */
    public void addPanel(AppWindow window, Object panel) {
        if (panel != null)
            panels.put(panel, window);
    }

    /** Takes a panel out of the update list. */
    public void removePanel(Object panel) {
        panels.remove(panel);
    }

    /** Called by a closing window; closing the main window ends the program. */
    public void windowClosed(AppWindow w) {
        List<Object> gone = new ArrayList<>();
        for (Map.Entry<Object, AppWindow> e : panels.entrySet())
            if (e.getValue() == w)
                gone.add(e.getKey());
        for (Object p : gone)
            panels.remove(p);
        Integer key = null;
        for (Map.Entry<Integer, AppWindow> e : windows.entrySet())
            if (e.getValue() == w)
                key = e.getKey();
        if (key == null)
            return;
        windows.remove(key);
        if (key == 0 && commandExecutor != null) {
            commandExecutor.owner = rootFrame;
            commandExecutor.runAction(98, null, null, rootFrame);
        }
    }

    /** The frame dialogs of the app belong to: the main window's, else a root context. */
    public Frame frame() {
        AppWindow w = windows.get(0);
        return w != null ? w.frame : rootFrame;
    }

    /** The controller, which also shows the host dialogs. */
    public ControllerBase getHost() {
        return commandExecutor;
    }

    /** Puts a text on the system clipboard. */
    public void copyToClipboard(String text) {
        try {
            StringSelection s = new StringSelection(text);
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(s, s);
        } catch (Exception e) {
            logger.error("Clipboard not available: " + e.getMessage());
        }
    }
}
