// Stand-in for the Telnebex server's access challenges and the methods the running of methods
// needs: a write operation (WRITE_OP) called with no login is suspended and answered with a login
// page whose x-telnebex-challenge header names the suspended operation; Method Execute on that
// operation runs it once the caller has logged in. Also Catalog DeleteAllDatasets (a write method)
// and common Server GetBackVersionClient (the server's version). Part of the plain stand-in server
// (StandInServer).
package telnebex.server;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import telnebex.server.StandInServer.Call;
import telnebex.server.StandInServer.Fault;
import telnebex.server.StandInServer.Reply;

class ChallengeMethods {

	static final String CHALLENGE = "x-telnebex-challenge";
	static final String METHOD = "http://www.telnebex.org/rdf/Method";
	static final String LOGIN = ServerMethods.SERVER + "/Login";
	/** The stand-in's own properties of a suspended operation: what was called, and for whom. */
	static final String OPERATION = METHOD + "#operation";
	static final String TARGET = METHOD + "#target";
	static final String VIA = METHOD + "#via";
	static final String FORWARDED_FOR = METHOD + "#forwardedFor";

	/** The suspended calls by operation id, until they are executed. */
	private static final Map<String, Call> suspended = new HashMap<String, Call>();

	static void register(StandInServer s) {
		s.handle(METHOD + "/Execute", ChallengeMethods::execute);
		s.handle(ServerMethods.CATALOG + "/DeleteAllDatasets", ChallengeMethods::deleteAllDatasets);
		s.handle("http://www.telnebex.org/rdf/common/Server/GetBackVersionClient", ChallengeMethods::getBackVersionClient);
	}

	/** Suspends the call and answers with a login page; the challenge header names the operation. */
	static Reply challenge(Call c) throws Exception {
		TripleStore st = c.store();
		List<String> servers = st.instances(ServerMethods.SERVER, c.serverRoot());
		if (servers.isEmpty())
			throw new Fault(403, "log in first");
		String op = c.serverRoot() + "/obj/Method/" + UUID.randomUUID();
		st.add(op, TripleStore.TYPE, METHOD, true);
		st.add(op, TripleStore.LABEL, TripleStore.keyOf(c.method) + " on " + st.name(c.target), false);
		st.add(op, OPERATION, c.method, true);
		st.add(op, TARGET, c.target, true);
		if (c.headers.containsKey("via"))
			st.add(op, VIA, c.headers.get("via"), false);
		if (c.headers.containsKey("x-forwarded-for"))
			st.add(op, FORWARDED_FOR, c.headers.get("x-forwarded-for"), false);
		synchronized (suspended) {
			suspended.put(op, c);
		}
		String action = servers.get(0) + "?" + URLEncoder.encode(StandInServer.METHOD_KEY, "UTF-8") + "=" + URLEncoder.encode(LOGIN, "UTF-8");
		String page = "<html><head><title>Log in to " + TripleStore.esc(st.name(servers.get(0))) + "</title></head><body>\n"
				+ "<p>Log in to run " + TripleStore.esc(st.name(op)) + ".</p>\n"
				+ "<form method=\"post\" action=\"" + TripleStore.esc(action) + "\">\n"
				+ "<input type=\"text\" name=\"" + LOGIN + "#userID\"/>\n"
				+ "<input type=\"password\" name=\"" + LOGIN + "#userPassword\"/>\n"
				+ "<input type=\"submit\" value=\"Log in\"/>\n</form></body></html>\n";
		Reply r = new Reply(200, "text/html", page);
		r.headers.put(CHALLENGE, op);
		r.summary = "challenge " + op;
		return r;
	}

	/** Runs a suspended operation as the logged-in caller, once; its reply is the answer. */
	static Reply execute(Call c) throws Exception {
		c.requireLogin();
		Call call;
		synchronized (suspended) {
			call = suspended.remove(c.target);
		}
		if (call == null)
			throw new Fault(404, "no suspended operation " + c.target);
		Map<String, String> headers = new HashMap<String, String>(call.headers);
		headers.put("cookie", c.headers.get("cookie"));
		return c.server().dispatch(new Call(c.server(), call.url, headers, call.body));
	}

	/** Empties the catalog's datasets bag. */
	static Reply deleteAllDatasets(Call c) throws Exception {
		c.requireLogin();
		String bag = c.store().get(c.target, CatalogMethods.DATASETS);
		int n = 0;
		if (bag != null)
			synchronized (c.store()) {
				for (Iterator<TripleStore.Triple> i = c.store().statements(bag).iterator(); i.hasNext();)
					if (i.next().p.startsWith(TripleStore.RDF + "_")) {
						i.remove();
						n++;
					}
			}
		return Reply.text("Deleted " + n + " datasets from " + c.store().name(c.target) + "\n");
	}

	/** The server's version. */
	static Reply getBackVersionClient(Call c) throws Exception {
		String v = c.store().get(c.target, ServerMethods.SERVER + "#version");
		if (v == null)
			throw new Fault(404, "no version of " + c.target);
		return Reply.text(v);
	}
}
