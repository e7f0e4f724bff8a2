/*
 * Opens a URL in the user's web browser. It uses java.awt.Desktop when that can browse, which it
 * cannot in a headless JVM. Otherwise it runs a launcher command chosen from the os.name system
 * property.
 */
package telnebex.util;

import java.awt.Desktop;
import java.net.URI;

import org.apache.log4j.Logger;

/**
 * Opens a URL in the platform's web browser.
 */
public class BrowserLauncher {
    private static Logger logger = Logger.getLogger(BrowserLauncher.class);

    public static void openURL(String url) throws Exception {
        logger.debug("openURL " + url);
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            Desktop.getDesktop().browse(new URI(url));
            return;
        }
        // An empty or unknown os.name falls to the last branch, so every system not named Windows
        // or Mac gets xdg-open. exec starts the launcher without waiting for it or reading its
        // output.
        String os = System.getProperty("os.name", "").toLowerCase();
        String[] cmd;
        if (os.startsWith("windows")) {
            cmd = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
        } else if (os.startsWith("mac")) {
            cmd = new String[] {"open", url};
        } else {
            cmd = new String[] {"xdg-open", url};
        }
        Runtime.getRuntime().exec(cmd);
    }
}
