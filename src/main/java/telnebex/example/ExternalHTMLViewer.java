/*
 * An HTMLViewer that opens URL pages in the system browser through BrowserLauncher, while
 * MIMEObject content is not shown and only logs an error.
 */
package telnebex.example;

import java.net.URL;

import telnebex.api.HTMLViewer;
import telnebex.api.MIMEObject;
import telnebex.util.BrowserLauncher;

import org.apache.log4j.Logger;

public class ExternalHTMLViewer implements HTMLViewer {

	static private Logger logger = Logger.getLogger(ExternalHTMLViewer.class);

	public void setPage( URL url )
	throws Exception {
		BrowserLauncher.openURL(url.toString());
	}

	public void setPage( MIMEObject challenge )
	throws Exception {
		logger.error( "Attempted to open challenge in local browser on server. This will not work.");
    }
}
