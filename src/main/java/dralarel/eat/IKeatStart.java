/*
 * Starts the application. main reads the debug flag and queues run on the Swing event thread. run
 * sets the look and feel, builds the base frame and logging, and fills the registry with help
 * texts and settings. It then asks the launcher to proceed, and only a true answer leads to
 * startApp, which opens the recipe frame and starts the session.
 */
package dralarel.eat;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import dralarel.basics.Platform;

/** Main class, instantiates and runs the app. */
public class IKeatStart implements Runnable {
    private dralarel.basics.Log logger=new dralarel.basics.Log("IKEat start");

    /**
     * Static because main sets it before the instance's run method reads it on the event thread.
     */
    private static boolean debug;
    private dralarel.general.TrayIcon iconHolder =null;
    private String iconPath ="dralarel/eat/images/Icon_Eat.png";

    public static void main(String[] args) {
        if (Platform.type() == 4)     // 4: macOS
            System.setProperty("apple.awt.application.name", "IK-Eat");

        debug =false;
        // Only an exact "debug" first argument turns debug on, in any letter case; other arguments
        // are ignored.
        if (args.length>0) {
            if (args[0].equalsIgnoreCase("debug"))
                debug =true;
        }
        SwingUtilities.invokeLater(new IKeatStart());
    }

    @Override
    public void run() {
        AppRegistry.settings =null;
        try {
            if (Platform.type() == 4) {
                System.setProperty("apple.laf.useScreenMenuBar", "true");
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else {
                UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            }
        } catch (Exception ex) {
            // Any look-and-feel failure ends the process with status 9 before any window exists.
            System.exit(9);
        }
        dralarel.basics.Frame frame = new dralarel.basics.Frame(null);
        // The notifier handler is left out in debug mode; the frame is added as a handler in every
        // mode.
        if (!debug)
            logger.addHandler(new dralarel.basics.Notifier(frame));
        logger.addHandler(frame);

        AppRegistry.helpTexts =new HelpTexts();
        AppRegistry.settings =new IKeatApp(debug);
        Launcher launcher = new Launcher(AppRegistry.settings, frame);
        if (launcher.launch(new ButtonListener(this, frame)))
            startApp(frame);
    }

    /**
     * Expects AppRegistry.settings to be set, as run does first. The session is created only after
     * the optional demo dialog.
     */
    final void startApp(dralarel.basics.Frame frame) {
        Launcher.started =true;
        RecipeAppFrame appFrame = new RecipeAppFrame();
        if (Platform.type() == 4)
            iconHolder = new dralarel.general.TrayIcon(appFrame.getHost(), iconPath);
        if (AppRegistry.settings.isDemo())
            appFrame.getHost().showDialog(9, null, null, frame);
        AppRegistry.dialogs = new dralarel.general.AppSession(AppRegistry.settings, appFrame.getHost(), frame);
        AppRegistry.dialogs.start();
        appFrame.show(0, null);
    }
}
