// Stand-in for the Telnebex server's class telnebex.server.configuration.TelnebexProperties
// (only the member the client calls).
package telnebex.server.configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TelnebexProperties {

	/**
	 * Loads the server settings file named by system property telnebex.properties (default
	 * ./telnebex.properties), if it exists, into the system properties that TelnebexConfig reads.
	 * Settings already given on the command line win.
	 */
	public static void Init() throws IOException {
		File file = new File(System.getProperty("telnebex.properties", "telnebex.properties"));
		if (!file.isFile())
			return;
		Properties props = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			props.load(in);
		} finally {
			in.close();
		}
		for (String key : props.stringPropertyNames()) {
			if (System.getProperty(key) == null)
				System.setProperty(key, props.getProperty(key));
		}
	}
}
