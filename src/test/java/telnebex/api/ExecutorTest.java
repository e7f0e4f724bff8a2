/*
 * Runs bookmarks through the Executor against the in-process test server, then checks the calls
 * the server answered and what came back. The cases cover a write that returns a login challenge,
 * the request headers, a write through a shared log that empties a cached catalog, and MIMEObject
 * contents read back as text.
 */
package telnebex.api;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import telnebex.api.utils.FileUtils;

/**
 * Bookmarks run by the Executor against the stand-in server: a write operation's challenge, and
 * the cache marked stale by a write; and the results read back as text, zipped or not.
 */
public class ExecutorTest extends StandInCase {

	/**
	 * ID of the catalog the write tests empty; it is also the expected Method#target of the
	 * recorded operation.
	 */
	static final String SOCIAL = "http://203.0.113.71:80/obj/fCatalog/SOCIAL";

	/** Shown a login page, logs in to the server its form posts to, as the user would. */
	static class LoginViewer implements HTMLViewer {
		final List<String> pages = new ArrayList<String>();

		public void setPage(URL url) {
			pages.add(url.toString());
		}

		public void setPage(MIMEObject challenge) throws Exception {
			String page = challenge.getContent();
			pages.add(page);
			// Captures the form's action up to its query string. A login happens only when the
			// page also has a password field, so any other page is just recorded.
			Matcher form = Pattern.compile("<form [^>]*action=\"([^\"?]+)\\?").matcher(page);
			if (form.find() && page.contains("type=\"password\""))
				Server.retrieve(new URL(form.group(1))).Login("admin", "telnebex", null);
		}
	}

	@Test
	public void challengedWriteRunsOnceTheViewerLoggedIn() throws Exception {
		Catalog social = (Catalog) Protocol.getDB().retrieve(SOCIAL);
		LoginViewer viewer = new LoginViewer();
		// Giving the log the viewer sends the challenge page to LoginViewer.
		BasicExecutorLog log = new BasicExecutorLog(social.DeleteAllDatasets(), -1, viewer, false);
		MIMEObject result = social.DeleteAllDatasets().execute(log);
		// The write is answered once with the challenge, then the viewer logs in, then Execute
		// reruns the operation; the viewer sees exactly one page.
		assertEquals("[DeleteAllDatasets 200, Login 200, Execute 200]", methods().toString());
		assertEquals(1, viewer.pages.size());
		assertEquals("Deleted 2 datasets from Social surveys\n", result.getContent());
		String op = log.getExecutor().getOpURL().toString();
		// The server's store keys the operation's target by the operation URL the executor used.
		assertEquals(SOCIAL, standIn.getStore().get(op, "http://www.telnebex.org/rdf/Method#target"));
	}

	@Test
	public void requestsCarryTheProtocolHeaders() throws Exception {
		Server demo = Server.retrieve(new URL(SERVER));
		BasicExecutorLog log = new BasicExecutorLog(demo.GetReport(), -1, false);
		// The first header pair must be named Protocol.ACCEPTLANGUAGE.
		assertEquals(Protocol.ACCEPTLANGUAGE, ((String[]) log.getExecutor().getHeaders().get(0))[0]);
	}

	@Test
	public void writeMarksTheCachedObjectsStale() throws Exception {
		Server demo = Server.retrieve(new URL(SERVER));
		BasicExecutorLog log = new BasicExecutorLog(demo.Login("admin", "telnebex"), -1, false);
		demo.Login("admin", "telnebex", log);
		Catalog social = (Catalog) Protocol.getDB().retrieve(SOCIAL);
		// Two datasets before the delete and none after, so the write has made the next
		// getDatasets fetch again rather than reuse the cached list.
		assertEquals(2, social.getDatasets().size());
		// The same log runs the next bookmark.
		social.DeleteAllDatasets(log);
		// Unlike the challenged case, no Execute follows, since this log has logged in already.
		assertEquals("[Login 200, DeleteAllDatasets 200]", methods().toString());
		assertEquals(0, social.getDatasets().size());
	}

	@Test
	public void zippedResultsReadBackAsGiven() throws Exception {
		MIMEObject page = new MIMEObject(MIMEObject.TEXT_HTML, "<p>Caf\u00e9</p>");
		// Zipping must leave getContent unchanged, é included. A page naming its charset in a meta
		// tag comes out with the charset quoted in the type.
		page.zip();
		assertEquals("<p>Caf\u00e9</p>", page.getContent());
		MIMEObject quoted = new MIMEObject(MIMEObject.TEXT_HTML,
				"<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>\n<p>Caf\u00e9</p>");
		quoted.zip();
		assertEquals("text/html; charset=\"UTF-8\"", quoted.getType());
		// Two file results zipped one after the other each keep their own content.
		File a = File.createTempFile("first", ".txt"), b = File.createTempFile("second", ".txt");
		FileUtils.writeAll(a, "first");
		FileUtils.writeAll(b, "second");
		MIMEObject first = new MIMEObject(MIMEObject.TEXT_PLAIN, a, null), second = new MIMEObject(MIMEObject.TEXT_PLAIN, b, null);
		first.zip();
		// Zipping the second file must not replace the first one's content.
		second.zip();
		assertEquals("first", first.getContent());
		assertEquals("second", second.getContent());
	}

	@Test
	public void textResultsHeldAsBytesOrFileReadAsText() throws Exception {
		// An application/xml answer is kept as bytes.
		MIMEObject xml = new MIMEObject(MIMEObject.APPLICATION_XML, (String) null);
		// The bytes are set directly as UTF-8, so getContent must decode them as UTF-8 for é to
		// survive.
		xml._bContent = "<a>Caf\u00e9</a>".getBytes("UTF-8");
		assertEquals("<a>Caf\u00e9</a>", xml.getContent());
		File in = File.createTempFile("input", ".txt"), out = File.createTempFile("output", ".txt");
		FileUtils.writeAll(in, "text");
		// The single-argument constructor makes a file-backed result, which getContentAsFile
		// copies to out.
		new MIMEObject(MIMEObject.TEXT_PLAIN, in).getContentAsFile(out);
		assertEquals("text", FileUtils.textFileToString(out.getPath(), "UTF-8"));
	}
}
