/*
 * Sends a challenge page to the browser by writing the challenge content, with an HTML marker
 * comment appended, to the servlet response given at construction; the URL form of setPage always
 * throws.
 */
package telnebex.api;

import java.net.URL;

import javax.servlet.http.HttpServletResponse;

import telnebex.server.AObjServlet;

import org.apache.log4j.Logger;

/**
 *
 * This class is trivially responsible for passing back the challenge
 * to the end-user's browser.
 *
 */
public class
	UserBrowserHTMLViewer
	implements
	HTMLViewer
{
	private static Logger logger = Logger.getLogger (UserBrowserHTMLViewer.class);

	HttpServletResponse _out;

	public UserBrowserHTMLViewer (HttpServletResponse out)
	{ _out = out; }

	public void setPage (URL url) throws Exception { throw new Exception ("Deprecated: the method UserBrowserHTMLViewer.setPage() should not be used any longer"); }
	public void setPage (MIMEObject challenge) throws Exception
	{
                logger.debug("challenge sent to user browser");
                // The marker follows two newlines, and the content before it is passed on
                // unchanged.
                String content=challenge.getContent()+"\n\n<!-- challenge processed by telnebex.server" +
		"UserBrowserHTMLViewer -->";
		AObjServlet.sendHTML (_out, content);
	}
}
