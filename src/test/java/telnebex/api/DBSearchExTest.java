/*
 * Checks three DBSearchEx searches against the in-process test server: a keyword search over a
 * whole server, a query sent to each catalog and capped by setLimit, and a search whose catalog
 * runs another search and stopAll while it is being queried. Each result Vector holds the Dataset
 * hits, then one error entry, and labels turns it into comparable text.
 */
package telnebex.api;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

import telnebex.rdf.RDFDB;

/** DBSearchEx's parallel searches of a server's catalogs, against the stand-in server. */
public class DBSearchExTest extends StandInCase {

	/** The hits' labels, then the error text. */
	static List<String> labels(Vector results) throws Exception {
		// Anything that is not a Dataset becomes "errors: " plus its text; every case here expects
		// exactly one, last and empty.
		List<String> r = new ArrayList<String>();
		for (Object o : results)
			r.add(o instanceof Dataset ? ((Dataset) o).getLabel() : "errors: " + o);
		return r;
	}

	@Test
	public void serverSearchGathersTheHitsOfEveryCatalog() throws Exception {
		ServerEx demo = (ServerEx) Protocol.getDB().retrieve(SERVER);
		assertEquals("[European social survey 2010, Health behaviour survey 2008, Living conditions survey 2010, errors: ]",
				labels(DBSearchEx.search(demo, "survey", true)).toString());
	}

	@Test
	public void catalogSearchTakesUpToTheLimitFromEach() throws Exception {
		ServerEx demo = (ServerEx) Protocol.getDB().retrieve(SERVER);
		String query = "GET Study WHERE Study.title CONTAINS 'survey'";
		// The limit is static and shared by every search, so finally puts back 25 even when the
		// assertion fails. At 1 the expected hits drop from the three of the server-wide search to
		// two.
		DBSearchEx.setLimit(1);
		try {
			assertEquals("[European social survey 2010, Health behaviour survey 2008, errors: ]",
					labels(DBSearchEx.search(new Vector(demo.getCatalogs()), query, true)).toString());
		} finally {
			DBSearchEx.setLimit(25);
		}
	}

	@Test
	public void searchKeepsItsThreadsWhileAnotherSearchAndStopAllRun() throws Exception {
		final ServerEx demo = (ServerEx) Protocol.getDB().retrieve(SERVER);
		final telnebex.api.faster.Catalog social = (telnebex.api.faster.Catalog) demo.getCatalogs().get(0);
		// Answers for the real catalog once a search from this thread and a stopAll have run.
		telnebex.api.faster.Catalog busy = new telnebex.api.faster.Catalog(new RDFDB(), social.getID()) {
			public List RangeQuery(String q, Integer from, Integer max, Boolean paths, BasicExecutorLog log) throws Exception {
				DBSearchEx.search(demo, "survey", false);
				DBSearchEx.stopAll();
				return social.RangeQuery(q, from, max, paths, log);
			}
		};
		Vector cats = new Vector();
		cats.add(busy);
		assertEquals("[European social survey 2010, errors: ]", labels(DBSearchEx.search(cats,
				"GET Study WHERE Study.title CONTAINS 'survey'", true)).toString());
	}
}
