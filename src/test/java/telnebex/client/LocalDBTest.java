package telnebex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telnebex.api.Protocol;
import telnebex.api.Server;
import telnebex.api.utils.FileUtils;
import telnebex.example.Client;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.server.StandInServer;

/**
 * The local DB file in the user's home (a temporary folder here): Client.saveLocalDB writes the
 * servers and catalogs, which Client.loadLocalDB and Init.loadLocalDB bring back once the stand-in
 * (reached through the proxy localhost:8090) is gone; and LocalDBFile's move of an old file.
 */
public class LocalDBTest {

	static final String DEMO = "http://203.0.113.71:80/obj/cServer/Demo";

	@Rule
	public TemporaryFolder home = new TemporaryFolder();
	String userHome = System.getProperty("user.home");

	@After
	public void restoreHome() {
		System.setProperty("user.home", userHome);
	}

	/** Drops the saved objects from the client's DB and gives their labels (a bag has none). */
	static List<String> forget(List<RDFObject> objs) throws Exception {
		List<String> labels = new ArrayList<String>();
		for (RDFObject o : objs) {
			labels.add(o.getLabel());
			Protocol.getDB().remove(o);
		}
		return labels;
	}

	static List<RDFObject> serverAndCatalogs() throws Exception {
		List<RDFObject> objs = new ArrayList<RDFObject>();
		Server demo = (Server) Protocol.getDB().lookup(DEMO);
		List catalogs = demo.getCatalogs();
		objs.add(demo);
		objs.add(((RDFList) catalogs).getBag());
		objs.addAll(catalogs);
		return objs;
	}

	@Test
	public void savedServersAndCatalogsComeBack() throws Exception {
		System.setProperty("user.home", home.getRoot().getPath());
		Init.testInit();
		Protocol.setProxies("localhost", 8090, null, 0);
		StandInServer standIn = new StandInServer(new File("stubs/data")).start(8090);
		try {
			// Reloaded, so that a write op of an earlier test leaves it stale no longer.
			Server demo = Server.retrieve(new URL(DEMO));
			demo.reload();
			demo.getCatalogs();
			Client.saveLocalDB();
		} finally {
			standIn.stop();
		}
		assertTrue(new File(home.getRoot(), "localdb.rdf").exists());
		List<String> saved = forget(serverAndCatalogs());
		assertEquals("[Demo, null, Social surveys, Health and living conditions]", saved.toString());
		Client.loadLocalDB();
		assertEquals(saved, forget(serverAndCatalogs()));
		Init.loadLocalDB();
		assertEquals(saved, forget(serverAndCatalogs()));
	}

	@Test
	public void oldFileMovesAndDefaultStays() throws Exception {
		File old = home.newFile("old.rdf"), dflt = home.newFile("default.rdf");
		FileUtils.writeAll(old, "old");
		FileUtils.writeAll(dflt, "default");
		File moved = new LocalDBFile(new File(home.getRoot(), "a.rdf").getPath(), old.getPath(), null, dflt.getPath(), false);
		assertEquals("old", new String(FileUtils.readBinaryFile(moved), "UTF-8"));
		assertFalse(old.exists());
		File copied = new LocalDBFile(new File(home.getRoot(), "b.rdf").getPath(), old.getPath(), null, dflt.getPath(), false);
		assertEquals("default", new String(FileUtils.readBinaryFile(copied), "UTF-8"));
		assertTrue(dflt.exists());
	}
}
