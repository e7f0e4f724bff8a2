package telnebex.api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HostConfiguration;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

import telnebex.client.Init;
import telnebex.server.StandInServer;

/**
 * Base of the tests that run against the stand-in server, started in-process on 127.0.0.1:8090,
 * the proxy Init.testInit names.
 */
public abstract class StandInCase {

	public static final String SERVER = "http://203.0.113.71:80/obj/cServer/Demo";
	protected StandInServer standIn;

	@BeforeClass
	public static void init() throws Exception {
		Init.testInit();
		// Only the local proxy may be reached, also when another test initialised the client first.
		HostConfiguration hc = Protocol.getHttpClient().getHostConfiguration();
		if (hc.getProxyPort() != 8090 || !"localhost".equals(hc.getProxyHost()))
			Protocol.setProxies("localhost", 8090, null, 0);
	}

	@Before
	public void start() throws Exception {
		standIn = new StandInServer(new File("stubs/data")).start(8090);
	}

	@After
	public void stop() {
		standIn.stop();
	}

	/** The methods the stand-in answered, with their status ("Login 200"); object fetches left out. */
	protected List<String> methods() {
		List<String> r = new ArrayList<String>();
		for (String c : standIn.calls())
			if (!c.startsWith("object "))
				r.add(c.split(" ")[0] + " " + c.split(" ")[1]);
		return r;
	}
}
