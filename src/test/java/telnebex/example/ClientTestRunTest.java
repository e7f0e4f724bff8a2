package telnebex.example;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import telnebex.api.Protocol;
import telnebex.client.Init;
import telnebex.server.StandInServer;

/**
 * The Client test run (Client <server> admin telnebex test [full]) with examples/test-run as its
 * folder, against the stand-in started in-process on 127.0.0.1:8090 with a fresh copy of its data.
 * Client.test's checks only log, so the run's log is read: a failed check is an error of Client's
 * logger or a "Test:... failed" line.
 */
public class ClientTestRunTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	StandInServer standIn;
	String userDir;
	Logger log = Logger.getLogger(Client.class);
	final List<String> failed = new ArrayList<String>();
	AppenderSkeleton checks = new AppenderSkeleton() {
		@Override
		protected void append(LoggingEvent e) {
			String m = e.getRenderedMessage();
			if (e.getLevel().isGreaterOrEqual(Level.ERROR) || m.startsWith("Test:") && m.contains(" failed"))
				failed.add(m);
		}

		public void close() {
		}

		public boolean requiresLayout() {
			return false;
		}
	};

	@BeforeClass
	public static void init() throws Exception {
		Init.testInit();
		HostConfiguration hc = Protocol.getHttpClient().getHostConfiguration();
		if (hc.getProxyPort() != 8090 || !"localhost".equals(hc.getProxyHost()))
			Protocol.setProxies("localhost", 8090, null, 0);
	}

	@Before
	public void start() throws Exception {
		Path data = tmp.newFolder("data").toPath();
		try (Stream<Path> files = Files.list(Paths.get("stubs/data"))) {
			for (Path f : (Iterable<Path>) files::iterator)
				Files.copy(f, data.resolve(f.getFileName()));
		}
		standIn = new StandInServer(data.toFile()).start(8090);
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", new File("examples/test-run").getAbsolutePath());
		log.setLevel(Level.DEBUG);
		log.addAppender(checks);
	}

	@After
	public void stop() {
		log.removeAppender(checks);
		System.setProperty("user.dir", userDir);
		standIn.stop();
		// FileOp writes the results under Windows names, plain file names in the working directory
		for (String f : new String[] { "Tabulation1", "Subset1", "Tabulation2", "Subset2" })
			new File("D:\\temp\\" + f + ".txt").delete();
	}

	static void run(String... opt) throws Exception {
		List<String> args = new ArrayList<String>(Arrays.asList(ClientStandInTest.SERVER, "admin", "telnebex", "test"));
		args.addAll(Arrays.asList(opt));
		Client.handleCommand(args.toArray(new String[0]));
	}

	@Test
	public void readOnlyRunEndsWithoutAFailedCheck() throws Exception {
		run();
		assertEquals("[]", failed.toString());
	}

	@Test
	public void fullRunPublishesInEveryRootCatalogWithoutAFailedCheck() throws Exception {
		run("full");
		assertEquals("[]", failed.toString());
		int published = 0;
		for (String c : standIn.calls())
			published += c.startsWith("AddDataset 200") ? 1 : 0;
		assertEquals(6, published);
	}
}
