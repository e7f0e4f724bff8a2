/*
 * Tests CosmosClient in three ways. First, main's check must reach port 7000 directly, with no
 * proxy host set. Second, a CodeList with two ValueDomains is built, written as classification RDF
 * and read back through Protocol's DB by its file URL. Third, an IPISDataset is built, imported
 * after a Login, retrieved through the proxy, and a ValueDomain comment is updated and then
 * checked in the server's store. Objects are built in a separate RDFDB, so they are missing from
 * Protocol's DB and must be read back from the file or the server.
 */
package telnebex.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telnebex.api.Protocol;
import telnebex.api.common.Server;
import telnebex.api.cosmos.CodeList;
import telnebex.api.cosmos.IPISDataset;
import telnebex.api.cosmos.ValueDomain;
import telnebex.api.cosmos.Variable;
import telnebex.api.utils.FileUtils;
import telnebex.client.Init;
import telnebex.rdf.RDFDB;
import telnebex.server.StandInServer;

/**
 * CosmosClient's protocol check against the stand-in on check-host.example:7000 (the JVM's hosts
 * file maps the name to 127.0.0.1), and its publishing examples: objects built locally, written as
 * RDF and read back from a file URL or, after Login and Import, from the stand-in through the
 * proxy localhost:8090. The objects are built in a DB of their own, as by a separate publishing run.
 */
public class CosmosClientTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Stays null in the test that starts no server, which is why stop checks it.
	 */
	StandInServer standIn;

	@After
	public void stop() {
		if (standIn != null)
			standIn.stop();
	}

	@Test
	public void simpleCheckRetrievesDevServerWithoutProxy() throws Exception {
		String devServer = "http://check-host.example:7000/obj/cServer/DEVSERVER";
		// Nothing listens on the proxy port: the check must go to port 7000 directly.
		standIn = new StandInServer(new File("stubs/data")).start(7000);
		CosmosClient.main(new String[0]);
		// A null proxy host means main set no proxy.
		assertNull(Protocol.getHttpClient().getHostConfiguration().getProxyHost());
		// The server records a fetched object as "object", the status code, then the object's URL.
		assertTrue(standIn.calls().toString(), standIn.calls().contains("object 200 " + devServer));
		assertEquals("DEVSERVER", ((Server) Protocol.getDB().lookup(devServer)).getLabel());
	}

	@Test
	public void classificationIsReadBackFromItsFile() throws Exception {
		Init.testInit();
		// Building in this DB keeps the objects out of Protocol's DB, so the retrieve below has to
		// parse the file.
		RDFDB publishing = new RDFDB();
		CodeList cl = CodeList.newInstance(publishing);
		cl.setLabel("CLACARS 2002");
		cl.setComment("Classification of cars and other light vehicles 2002");
		ValueDomain domain1 = ValueDomain.newInstance(publishing);
		domain1.setLabel("Car main type");
		// The two level numbers, 1 and 2, let the check below confirm that the domains come back
		// in order.
		domain1.setLevelNumber(new Integer(1));
		ValueDomain domain2 = ValueDomain.newInstance(publishing);
		domain2.setLabel("Car sub type");
		domain2.setLevelNumber(new Integer(2));
		cl.setDomains(Arrays.asList(domain1, domain2));
		File file = tmp.newFile("classification.xml");
		FileUtils.writeAll(file, CosmosClient.getClassificationRDF(cl));

		String url = file.toURI().toURL().toString();
		// The object read from the file takes the file URL itself as its ID.
		CodeList read = (CodeList) Protocol.getDB().retrieve(url);
		assertEquals(url, read.getID().toString());
		assertEquals("Classification of cars and other light vehicles 2002", read.getComment());
		List domains = read.getDomains();
		assertEquals(2, domains.size());
		ValueDomain second = (ValueDomain) domains.get(1);
		// Each domain is written as a fragment of the file, so its ID is the file URL plus "#" and
		// a fragment.
		assertTrue(second.getID().toString().startsWith(url + "#"));
		assertEquals("Car sub type", second.getLabel());
		assertEquals(new Integer(2), second.getLevelNumber());
	}

	@Test
	public void ipisDatasetIsImportedAndRetrievedFromTheServer() throws Exception {
		Init.testInit();
		// The server URL is reached through the proxy on port 8090, where the server is started
		// next.
		Protocol.setProxies("localhost", 8090, null, 0);
		standIn = new StandInServer(new File("stubs/data")).start(8090);
		RDFDB publishing = new RDFDB();
		// The dataset gets its URL from getDatasetURL, so the same call can find it on the server
		// after the import.
		IPISDataset dataset1 = IPISDataset.getInstance(publishing, CosmosClient.getDatasetURL("dataset1"));
		dataset1.setLabel("IPISDataset 1");
		Variable v1 = Variable.getInstance(publishing, CosmosClient.getVariableURL("V1"));
		ValueDomain domain1 = ValueDomain.getInstance(publishing, CosmosClient.getValueDomainURL("Domain1"));
		domain1.setLabel("Domain1");
		domain1.setLevelNumber(new Integer(1));
		v1.setValueDomain(domain1);
		Variable v2 = Variable.getInstance(publishing, CosmosClient.getVariableURL("V2"));
		dataset1.setVariables(Arrays.asList(v1, v2));
		String rdf = CosmosClient.getRDF(dataset1);
		// Parsing the RDF string back checks the serialisation before it is sent.
		assertEquals("IPISDataset 1", IPISDataset.getInstance(rdf).getLabel());
		File file = tmp.newFile("ipis.xml");
		FileUtils.writeAll(file, rdf);
		Server server = (Server) Protocol.getDB().retrieve(CosmosClient.getServerURL(CosmosClient.SERVER_NAME));
		// Login comes before Import.
		server.Login("admin", "telnebex", null);
		server.Import(file, null);

		// The dataset exists only in the publishing DB, so Protocol's DB has to fetch it from the
		// server.
		IPISDataset dataset = (IPISDataset) Protocol.getDB().retrieve(CosmosClient.getDatasetURL("dataset1"));
		List variables = dataset.getVariables();
		assertEquals(2, variables.size());
		ValueDomain domain = ((Variable) variables.get(0)).getValueDomain();
		assertEquals(new Integer(1), domain.getLevelNumber());
		domain.setComment("An Interesting Type");
		// update(server) sends the changed comment, which must then show up in the store as the
		// object's rdfs comment.
		domain.update(server);
		String id = CosmosClient.getValueDomainURL("Domain1").toString();
		assertEquals("An Interesting Type", standIn.getStore().get(id, RDFDB.RDFS + "comment"));
	}
}
