package telnebex.api;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

/** DBSearchEx's parallel searches of a server's catalogs, against the stand-in server. */
public class DBSearchExTest extends StandInCase {

	/** The hits' labels, then the error text. */
	static List<String> labels(Vector results) throws Exception {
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
		DBSearchEx.setLimit(1);
		try {
			assertEquals("[European social survey 2010, Health behaviour survey 2008, errors: ]",
					labels(DBSearchEx.search(new Vector(demo.getCatalogs()), query, true)).toString());
		} finally {
			DBSearchEx.setLimit(25);
		}
	}
}
