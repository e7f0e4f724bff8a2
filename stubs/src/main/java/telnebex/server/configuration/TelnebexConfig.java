// Stand-in for the Telnebex server's class telnebex.server.configuration.TelnebexConfig
// (only the members the client calls). Values come from system properties.
package telnebex.server.configuration;

public class TelnebexConfig {

	public static String getBindIP() {
		return System.getProperty("telnebex.bind.ip", "127.0.0.1");
	}

	public static String getBindPort() {
		return System.getProperty("telnebex.bind.port", "80");
	}

	public static String getBindSecurePort() {
		return System.getProperty("telnebex.bind.secureport", "443");
	}

	public static boolean nonSecureSocketsEnabled() {
		return Boolean.parseBoolean(System.getProperty("telnebex.sockets.nonsecure", "true"));
	}

	public static boolean secureSocketsEnabled() {
		return Boolean.parseBoolean(System.getProperty("telnebex.sockets.secure", "false"));
	}
}
