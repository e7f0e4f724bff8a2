/*
 * Runs a write bookmark through WebExecutorLog with a servlet request, response and session built
 * from proxies over value maps. It checks that the login challenge is written to the response page
 * and that execute stops with WebExecutorLog.CHALLENGE. It also checks the Via and forwarded-for
 * values the operation was recorded with.
 */
package telnebex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * A bookmark run for a web request, as a servlet container hands the request and response in,
 * against the stand-in server.
 */
public class WebExecutorLogTest extends StandInCase {

	/** Answers from the given values by method name (and argument); anything else returns null. */
	static <T> T host(Class<T> cls, final Map<String, Object> values) {
		return cls.cast(Proxy.newProxyInstance(cls.getClassLoader(), new Class[] { cls }, (p, m, args) -> {
			// A call with one String argument is looked up as "name argument", so getHeader Via
			// can differ from other headers. A miss falls back to the plain name, then to null.
			String key = args != null && args.length == 1 && args[0] instanceof String ? m.getName() + " " + args[0] : m.getName();
			return values.containsKey(key) ? values.get(key) : values.get(m.getName());
		}));
	}

	@Test
	public void challengeGoesToTheUsersBrowser() throws Exception {
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("getId", "S1");
		Map<String, Object> req = new HashMap<String, Object>();
		req.put("getRequestURL", new StringBuffer("http://portal.example:8080/app/catalog"));
		req.put("getQueryString", "id=SOCIAL");
		// Returning null from a proxy for a boolean method would throw, so this one needs a value.
		req.put("isRequestedSessionIdFromCookie", false);
		req.put("getSession", host(HttpSession.class, session));
		// The recorded via and forwardedFor values are built from these two.
		req.put("getHeader Via", "1.1 gateway");
		req.put("getRemoteAddr", "192.0.2.10");
		StringWriter page = new StringWriter();
		Map<String, Object> resp = new HashMap<String, Object>();
		resp.put("getWriter", new PrintWriter(page));

		Catalog social = (Catalog) Protocol.getDB().retrieve("http://203.0.113.71:80/obj/fCatalog/SOCIAL");
		Bookmark b = social.DeleteAllDatasets();
		WebExecutorLog log = new WebExecutorLog(b, host(HttpServletRequest.class, req), host(HttpServletResponse.class, resp));
		try {
			b.execute(log);
			fail("no challenge");
		} catch (RuntimeException e) {
			assertEquals(WebExecutorLog.CHALLENGE, e.getMessage());
		}
		assertTrue(page.toString(), page.toString().contains("type=\"password\""));
		String op = log.getExecutor().getOpURL().toString();
		// The incoming Via is extended, after a comma, by the client version, the request's host
		// and port, and nesstarlight.
		assertEquals("1.1 gateway, " + Version.getVersion() + " portal.example:8080 nesstarlight",
				standIn.getStore().get(op, "http://www.telnebex.org/rdf/Method#via"));
		assertEquals("192.0.2.10", standIn.getStore().get(op, "http://www.telnebex.org/rdf/Method#forwardedFor"));
		// Only the write reached the server; no Login or Execute followed.
		assertEquals("[DeleteAllDatasets 200]", methods().toString());
	}
}
