// Stand-in for the Telnebex server's RangeQuery (faster Catalog, also on a Study): the objects of a
// class found below the target, read as "GET <Class> [WHERE <Class>.<field> CONTAINS '<text>']",
// hits startFrom (1-based) to startFrom+maxHits-1; with withPaths each hit carries the path
// ("datasets[4] variables[2]") that leads from the target to it through the bags of its datasets,
// variables, factsheets and children, the first path found. Part of the plain stand-in server
// (StandInServer).
package telnebex.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import telnebex.server.StandInServer.Call;
import telnebex.server.StandInServer.Fault;
import telnebex.server.StandInServer.Reply;

class RangeQueryMethods {

	static final String PATH = "http://www.telnebex.org/rdf/path";
	/** The bags walked from an object, in this order. */
	static final String[] PARTS = { "datasets", "variables", "factsheets", "children" };
	private static final Pattern QUERY = Pattern
			.compile("(?i)\\s*GET\\s+(\\w+)(?:\\s+WHERE\\s+(\\w+)\\.(\\w+)\\s+CONTAINS\\s+'([^']*)')?\\s*");

	static void register(StandInServer s) {
		s.handle("RangeQuery", RangeQueryMethods::rangeQuery);
	}

	static Reply rangeQuery(Call c) throws Exception {
		String q = c.required("query");
		Matcher m = QUERY.matcher(q);
		if (!m.matches() || (m.group(2) != null && !m.group(2).equals(m.group(1))))
			throw new Fault(400, "the stand-in cannot read the query " + q);
		int start = c.param("startFrom") == null ? 1 : Integer.parseInt(c.param("startFrom"));
		int max = c.param("maxHits") == null ? Integer.MAX_VALUE : Integer.parseInt(c.param("maxHits"));
		if (start < 1 || max < 0)
			throw new Fault(400, "no hits from " + start + " on, " + max + " at most");
		Map<String, String> hits = new LinkedHashMap<String, String>();
		Set<String> seen = new HashSet<String>();
		seen.add(c.target);
		walk(c.store(), c.target, "", seen, m, hits);
		List<String> page = new ArrayList<String>(hits.keySet());
		page = page.subList(Math.min(start - 1, page.size()), (int) Math.min(page.size(), start - 1L + max));
		TripleStore.Out out = c.store().out();
		if ("true".equals(c.param("withPaths")))
			for (String id : page)
				out.with(id, PATH, hits.get(id));
		Reply r = Reply.rdf(out.addBag(c.opURL(), page).toString());
		r.summary = page.size() + " of " + hits.size() + " hits";
		return r;
	}

	/** Visits the members of the object's part bags depth first, each object once. */
	static void walk(TripleStore st, String obj, String path, Set<String> seen, Matcher q, Map<String, String> hits) {
		for (String part : PARTS) {
			List<String> members = st.members(bag(st, obj, part));
			for (int i = 0; i < members.size(); i++) {
				String m = members.get(i);
				if (!seen.add(m))
					continue;
				String p = (path.length() > 0 ? path + " " : "") + part + "[" + (i + 1) + "]";
				if (matches(st, m, q))
					hits.put(m, p);
				walk(st, m, p, seen, q, hits);
			}
		}
	}

	/** The bag the object's property of that local name points at, or null. */
	static String bag(TripleStore st, String obj, String name) {
		for (TripleStore.Triple t : st.about(obj))
			if (t.res && localName(t.p).equals(name) && TripleStore.BAG.equals(st.type(t.v)))
				return t.v;
		return null;
	}

	/** Of the class (its type or a superclass has that local name) and, if asked, holding the text. */
	static boolean matches(TripleStore st, String obj, Matcher q) {
		boolean of = false;
		for (String t = st.type(obj); t != null && !of; t = st.get(t, TripleStore.SUBCLASS))
			of = localName(t).equals(q.group(1));
		if (!of || q.group(3) == null)
			return of;
		for (TripleStore.Triple t : st.about(obj))
			if (!t.res && localName(t.p).equals(q.group(3)) && t.v.toLowerCase().contains(q.group(4).toLowerCase()))
				return true;
		return false;
	}

	static String localName(String uri) {
		return uri.substring(Math.max(uri.lastIndexOf('#'), uri.lastIndexOf('/')) + 1);
	}
}
