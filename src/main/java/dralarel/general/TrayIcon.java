package dralarel.general;

import java.awt.Image;
import java.awt.Taskbar;
import java.net.URL;

import javax.swing.ImageIcon;

/** Holder of the application icon shown on the taskbar (macOS dock) where that is supported. */
public class TrayIcon {

    private Image image;

    public TrayIcon(Host host, String iconPath) {
        URL url = TrayIcon.class.getClassLoader().getResource(iconPath);
        if (url == null)
            return;
        image = new ImageIcon(url).getImage();
        if (Taskbar.isTaskbarSupported() && Taskbar.getTaskbar().isSupported(Taskbar.Feature.ICON_IMAGE))
            Taskbar.getTaskbar().setIconImage(image);
    }

    /** The icon image, null when the resource is missing. */
    public Image getImage() {
        return image;
    }
}
