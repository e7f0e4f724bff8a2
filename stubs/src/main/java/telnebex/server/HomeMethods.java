// Stand-in for the Telnebex server's object homes: the generic home methods findByKey, findAll and
// EJBQuery, computed from the stand-in's store. Part of the plain stand-in server (StandInServer).
package telnebex.server;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import telnebex.server.StandInServer.Call;
import telnebex.server.StandInServer.Fault;
import telnebex.server.StandInServer.Reply;

class HomeMethods {

	private static final Pattern EJBQL = Pattern.compile("(?is).*\\bFROM\\s+(\\w+)\\s+(\\w+)(?:\\s+WHERE\\s+\\2\\.id\\s+LIKE\\s+'([^']*)')?\\s*");

	static void register(StandInServer s) {
		s.handle("findByKey", HomeMethods::findByKey);
		s.handle("findAll", HomeMethods::findAll);
		s.handle("EJBQuery", HomeMethods::ejbQuery);
	}

	/** The class a home holds: the home's own class id without "Home". */
	static String entity(Call c) throws Fault {
		String t = c.store().type(c.target);
		if (t == null || !t.endsWith("Home"))
			throw new Fault(400, c.target + " is not a home");
		return t.substring(0, t.length() - 4);
	}

	/** The object of the home's class whose key (last path segment) or id is the given id. */
	static Reply findByKey(Call c) throws Exception {
		String key = c.required("id");
		String cls = entity(c);
		for (String id : c.store().instances(cls, c.serverRoot()))
			if (TripleStore.keyOf(id).equals(key) || id.equals(c.store().canonical(key)))
				return c.object(id);
		throw new Fault(404, "no " + TripleStore.keyOf(cls) + " with key " + key);
	}

	static Reply findAll(Call c) throws Exception {
		return c.list(c.store().instances(entity(c), c.serverRoot()));
	}

	/** select ... FROM X o [WHERE o.id LIKE 'pattern']; X is a class beside the home's own. */
	static Reply ejbQuery(Call c) throws Exception {
		String q = c.required("query");
		Matcher m = EJBQL.matcher(q);
		if (!m.matches())
			throw new Fault(400, "the stand-in cannot read the query " + q);
		String cls = entity(c);
		cls = cls.substring(0, cls.lastIndexOf('/') + 1) + m.group(1);
		StringBuilder like = new StringBuilder();
		for (char ch : (m.group(3) == null ? "%" : m.group(3)).toCharArray())
			like.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
		List<String> hits = new ArrayList<String>();
		for (String id : c.store().instances(cls, c.serverRoot()))
			if (id.matches(like.toString()))
				hits.add(id);
		return c.list(hits);
	}
}
