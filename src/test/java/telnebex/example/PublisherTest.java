/*
 * Runs Publisher.main with the proxy given through system properties and the sample studies copied
 * into Publisher.dataDir. It then reads the server's TripleStore: the catalog's children, the
 * hasData flag of each study's datafile F1, and the bytes uploaded for study 2568. Setup copies
 * only missing files and records what it made, so teardown removes only those.
 */
package telnebex.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import telnebex.api.Protocol;
import telnebex.server.StandInServer;
import telnebex.server.TripleStore;

/**
 * Publisher.main against the stand-in Telnebex server on 127.0.0.1:8090, reached through the
 * -Dhttp.proxyHost/-Dhttp.proxyPort settings every new Protocol reads. The studies are the sample
 * ones of examples/publisher, put in the directory Publisher's dataDir names.
 */
public class PublisherTest {

	static final String HOST = "http://publisher-host.example:8080/obj/";
	static final File SAMPLES = new File("examples/publisher", Publisher.dataDir.getPath());
	StandInServer standIn;
	List<File> copied = new ArrayList<File>();
	boolean madeDir;

	@Before
	public void start() throws Exception {
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "8090");
		standIn = new StandInServer(new File("stubs/data")).start(8090);
		// Deleting any leftover upload first keeps the byte check from passing on an earlier run's
		// file.
		kept().delete();
		// mkdirs returns true only when it created the directory, so teardown removes the
		// directory only in that case.
		madeDir = Publisher.dataDir.mkdirs();
		for (String name : new String[] { "2568.xml", "2981.xml", "uk.ac.data-archive.ddi.2568_F1.NSDstat" }) {
			File to = new File(Publisher.dataDir, name);
			// Files already present are neither overwritten nor deleted afterwards.
			if (!to.exists()) {
				Files.copy(new File(SAMPLES, name).toPath(), to.toPath());
				copied.add(to);
			}
		}
	}

	@After
	public void stop() {
		standIn.stop();
		for (File f : copied)
			f.delete();
		if (madeDir)
			Publisher.dataDir.delete();
		// Clearing the properties and unbinding stop later tests from inheriting this proxy and
		// protocol.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		Protocol.unbind();
	}

	@Test
	public void studiesGoToTheCatalogWithTheirData() throws Exception {
		Publisher.main(new String[0]);
		TripleStore st = standIn.getStore();
		List<String> children = st.members(st.get(HOST + "fCatalog/DemoCatalog", "http://www.telnebex.org/rdf/faster/Catalog#children"));
		// Compared as sets, so the order of the children does not matter.
		assertEquals(new HashSet<String>(Arrays.asList(HOST + "fStudy/uk.ac.data-archive.ddi.2568", HOST + "fStudy/uk.ac.data-archive.ddi.2981")),
				new HashSet<String>(children));
		String hasData = "http://www.telnebex.org/rdf/faster/Datafile#hasData";
		assertEquals("true", st.get(HOST + "fDatafile/uk.ac.data-archive.ddi.2568_F1", hasData));
		assertEquals("false", st.get(HOST + "fDatafile/uk.ac.data-archive.ddi.2981_F1", hasData));
		assertArrayEquals(Files.readAllBytes(new File(SAMPLES, "uk.ac.data-archive.ddi.2568_F1.NSDstat").toPath()),
				Files.readAllBytes(kept().toPath()));
	}

	/** Where the stand-in keeps the data AddDataFile gives the datafile F1 of study 2568. */
	File kept() {
		return new File(standIn.getUploadDir(), "uk.ac.data-archive.ddi.2568_F1.data");
	}
}
