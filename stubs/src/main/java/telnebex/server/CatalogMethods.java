// Stand-in for the Telnebex server's catalogs: Catalog Query over the datasets of a catalog and its
// sub-catalogs, computed from the stand-in's store. Part of the plain stand-in server (StandInServer).
package telnebex.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import telnebex.server.StandInServer.Call;
import telnebex.server.StandInServer.Reply;

class CatalogMethods {

	static final String DATASETS = "http://www.telnebex.org/rdf/Catalog#datasets";
	static final String CHILDREN = "http://www.telnebex.org/rdf/faster/Catalog#children";

	static void register(StandInServer s) {
		s.handle("http://www.telnebex.org/rdf/Catalog/Query", CatalogMethods::query);
	}

	/** The datasets whose text holds every word of the query; "LIST" gives them all. */
	static Reply query(Call c) throws Exception {
		String q = c.required("query").trim();
		List<String> words = new ArrayList<String>();
		for (String w : q.toLowerCase().split("[^\\p{L}\\p{N}]+"))
			if (w.length() > 0)
				words.add(w);
		List<String> hits = new ArrayList<String>();
		for (String d : datasets(c.store(), c.target, new LinkedHashSet<String>(), new LinkedHashSet<String>())) {
			String text = c.store().text(d).toLowerCase();
			boolean all = true;
			for (String w : words)
				all &= text.contains(w);
			if (q.equals("LIST") || all)
				hits.add(d);
		}
		return c.list(hits);
	}

	/** The datasets of a catalog, then those of its children, each once. */
	static Set<String> datasets(TripleStore st, String catalog, Set<String> found, Set<String> seen) {
		if (!seen.add(catalog))
			return found;
		String bag = st.get(catalog, DATASETS);
		if (bag != null)
			found.addAll(st.members(bag));
		String children = st.get(catalog, CHILDREN);
		if (children != null)
			for (String child : st.members(children))
				datasets(st, child, found, seen);
		return found;
	}
}
