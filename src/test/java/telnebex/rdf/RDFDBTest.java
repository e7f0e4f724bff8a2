/*
 * Four tests check RDFDB and the classes built on it. The first three run entirely in memory,
 * reading RDF/XML text or objects made on the spot. The fourth starts a local HTTP server, and
 * Section.retrieve fetches from it. Each test builds its own database; sectionDB supplies one that
 * maps the Section class. HEAD opens every document, and the tests append elements and the closing
 * </r:RDF> tag to it.
 */
package telnebex.rdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.api.faster.Section;
import telnebex.api.faster.SectionHome;

/**
 * The store without a network: RDF/XML read into mapped classes, local objects written and read
 * back, and a method description turned into a bookmark. IDs use the reserved .test domain and are
 * never fetched.
 */
public class RDFDBTest {

	/**
	 * The prefixes are r for RDF, s for RDFS, t for the telnebex namespace, f for faster classes
	 * and sec for Section's properties.
	 */
	static final String HEAD = "<?xml version=\"1.0\"?><r:RDF xmlns:r=\"" + RDFDB.RDF + "\" xmlns:s=\"" + RDFDB.RDFS
			+ "\" xmlns:t=\"http://www.telnebex.org/rdf/\" xmlns:f=\"http://www.telnebex.org/rdf/faster/\""
			+ " xmlns:sec=\"http://www.telnebex.org/rdf/faster/Section#\">";

	static final String OBJ = "http://h.test/obj/fSection/";

	/**
	 * Without this mapping, elements of type Section would load as RDFDB.GenericObject, as the
	 * Unmapped element does below.
	 */
	static RDFDB sectionDB() {
		RDFDB db = new RDFDB();
		db.addMapping(Section.CLASS_ID, "telnebex.api.faster.Section");
		return db;
	}

	@Test
	public void loadBuildsMappedObjectsWithFieldsBagsAndSoftProperties() throws Exception {
		final List<String> announced = new ArrayList<String>();
		// The listener collects the ID of each announced Section; containsAll below tolerates
		// extra IDs.
		Section.listenForNewObj(o -> announced.add(((Section) o).getID().toString()));
		RDFDB db = sectionDB();
		List top = db.load(HEAD
				+ "<f:Section r:about=\"" + OBJ + "S1\"><sec:name>One</sec:name><sec:concept>a&amp;#59;b;c</sec:concept>"
				+ "<sec:subSections r:resource=\"" + OBJ + "S1@subSections\"/><t:path>/c/S1</t:path></f:Section>"
				+ "<r:Bag r:about=\"" + OBJ + "S1@subSections\"><r:_2 r:resource=\"" + OBJ + "S3\"/><r:_1 r:resource=\"" + OBJ + "S2\"/></r:Bag>"
				+ "<r:Description r:about=\"" + OBJ + "S2\"><r:type r:resource=\"" + Section.CLASS_ID + "\"/><sec:name>Two</sec:name></r:Description>"
				+ "<f:Section r:about=\"" + OBJ + "S3\"><sec:section><f:Section r:about=\"" + OBJ + "S4\"/></sec:section></f:Section>"
				+ "<t:Unmapped r:about=\"" + OBJ + "U\"/></r:RDF>");

		// S1, the Bag, S2, S3 and U are the five top-level elements; S4 is nested inside S3, so it
		// is not counted.
		assertEquals(5, top.size());
		Section s1 = (Section) top.get(0);
		assertEquals("One", s1.getName());
		// The XML text is a&#59;b;c; the concept splits on plain semicolons and reads &#59; as a
		// literal one, giving "a;b" and "c".
		assertArrayEquals(new String[] { "a;b", "c" }, s1.getConcept());
		assertEquals("/c/S1", s1.getPath());
		// The Bag lists _2 before _1, yet the subsections come back in member-number order: S2,
		// then S3.
		assertEquals(Arrays.asList(db.lookup(OBJ + "S2"), db.lookup(OBJ + "S3")), new ArrayList(s1.getSubSections()));
		assertEquals(OBJ + "S4", ((Section) db.lookup(OBJ + "S3")).getSection().getID().toString());
		// The explicit default port 80 still finds S1, so lookup treats this ID and OBJ + "S1" as
		// the same.
		assertSame(s1, db.lookup("http://h.test:80/obj/fSection/S1"));
		assertTrue(top.get(4) instanceof RDFDB.GenericObject);
		assertTrue(announced.containsAll(Arrays.asList(OBJ + "S1", OBJ + "S2", OBJ + "S3", OBJ + "S4")));
	}

	@Test
	public void localObjectsWrittenAsRDFReadBackEqual() throws Exception {
		RDFDB db = sectionDB();
		Section s = Section.newInstance(db);
		Section sub1 = Section.newInstance(db), sub2 = Section.newInstance(db);
		// An & and angle brackets in the label, and an & in the query URL below, check that nToRDF
		// escapes text and attributes.
		s.setLabel("A & <B>");
		s.setConcept(new String[] { "x;y", "z" });
		Section query = Section.getInstance(db, new URL(OBJ + "S?q=a&lang=en"));
		sub2.setName("second");
		query.setName("third");
		s.setSubSections(Arrays.asList(sub1, sub2, query));
		s.set(new RDFProperty(db, new URL("http://www.telnebex.org/rdf/path")), "/p");
		// setSubSections created this bag object; it is written out with the others so the members
		// can be read back.
		RDFObject bag = (RDFObject) s.get_subSections().get();

		RDFDB back = sectionDB();
		back.load(db.nToRDF(Arrays.asList(s, bag, sub1, sub2, query).iterator()));
		Section r = (Section) back.lookup(s.getID());
		// A separate database yields a new object, which still reports itself as local.
		assertTrue(r != s && r.isLocal());
		assertEquals("A & <B>", r.getLabel());
		assertArrayEquals(new String[] { "x;y", "z" }, r.getConcept());
		assertEquals("/p", r.getPath());
		List subs = r.getSubSections();
		assertEquals(Arrays.asList(sub1.getID(), sub2.getID(), query.getID()),
				Arrays.asList(((Section) subs.get(0)).getID(), ((Section) subs.get(1)).getID(), ((Section) subs.get(2)).getID()));
		assertEquals("second", ((Section) subs.get(1)).getName());
		assertEquals("third", ((Section) subs.get(2)).getName());
	}

	@Test
	public void bookmarkOfGeneratedMethodCarriesMethodAndParameterPairs() throws Exception {
		String home = "http://www.telnebex.org/rdf/faster/SectionHome", method = home + "/findByKey";
		RDFDB db = new RDFDB();
		db.addClassMapping("http://www.telnebex.org/rdf/Method", "telnebex.rdf.NSMethod");
		db.addMapping("http://www.telnebex.org/rdf/Parameter", "telnebex.rdf.NSParameter");
		// The load must replace this placeholder; if it does not, the cast to NSMethod below
		// fails.
		RDFClass.getRDFClass(db, method); // a placeholder, to be replaced by the description
		db.load(HEAD + "<s:Class r:about=\"http://www.telnebex.org/rdf/String\"/>"
				+ "<t:Parameter r:about=\"http://www.telnebex.org/rdf/Method/obj\"><s:domain r:resource=\"http://www.telnebex.org/rdf/Method\"/>"
				+ "<s:range r:resource=\"http://www.telnebex.org/rdf/String\"/></t:Parameter>"
				+ "<s:Class r:about=\"" + method + "\"><s:subClassOf r:resource=\"http://www.telnebex.org/rdf/Method\"/>"
				+ "<s:domain r:resource=\"" + home + "\"/><s:label>Find by key</s:label></s:Class>"
				+ "<t:Parameter r:about=\"" + method + "#id\"><s:domain r:resource=\"" + method + "\"/>"
				+ "<s:range r:resource=\"http://www.telnebex.org/rdf/String\"/></t:Parameter></r:RDF>");

		SectionHome target = SectionHome.getInstance(db, new URL("http://h.test/obj/fSectionHome/SectionHome"));
		Parameters pars = new Parameters();
		pars.put("id", "k 1&2");
		Bookmark bm = MethodInvocation.getOpBookmark(target, (NSMethod) db.lookup(method), pars);
		// "k 1&2" encodes to k+1%262, with the space as + and & as %26; the parameter is keyed by
		// its full ID, method#id.
		assertEquals(target.getID() + "?" + URLEncoder.encode(MethodInvocation.METHOD_KEY, "UTF-8") + "=" + URLEncoder.encode(method, "UTF-8")
				+ "&" + URLEncoder.encode(method + "#id", "UTF-8") + "=k+1%262", bm.getURL().toString());
		// The description is taken from the method's s:label.
		assertEquals("Find by key", bm.getDescription());
	}

	@Test
	public void retrieveFetchesOnceAndLeavesTheObjectLoaded() throws Exception {
		final List<String> requests = new ArrayList<String>();
		// Port 0 lets the system pick a free port; the object's ID is then built from the port
		// actually bound.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String id = "http://127.0.0.1:" + server.getAddress().getPort() + "/obj/fSection/F1";
		server.createContext("/", x -> {
			requests.add(x.getRequestMethod() + " " + x.getRequestURI());
			byte[] body = (HEAD + "<f:Section r:about=\"" + id + "\"><sec:name>Fetched</sec:name></f:Section></r:RDF>").getBytes("UTF-8");
			x.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
		try {
			Protocol.init();
			Section s = Section.retrieve(new URL(id));
			assertEquals("Fetched", s.getName());
			// Notes is absent from the reply and stays null; the request check below shows this
			// caused no second fetch.
			assertEquals(null, s.getNotes());
			assertSame(s, Section.retrieve(new URL(id)));
			// Two retrieves produced exactly one request, a POST to the object's path.
			assertEquals(Arrays.asList("POST /obj/fSection/F1"), requests);
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}
}
