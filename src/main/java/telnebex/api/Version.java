package telnebex.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import telnebex.api.utils.Host;

import org.apache.log4j.Logger;

/**
 *
 * Contains version number and revision
 *
 */
public class Version
{
	private static final String SERVER_VERSION = "server.version";
	private static final String SERVER_REVISION = "server.revision";
	private static final String SERVER_REVISIONASINT = "server.revisionasint";
        // date syntax YYYYMMDDHHmm, so e.g. Apr 11 2007 9:34 AM is 200704110934
	private static final String FALLBACKREVISIONASINT = "201011251200";
 	private static final String FALLBACKREVISION = "Thu Nov 25 12:00:00 CET 2010";
	private static final String FALLBACKVERSION = "4.0";
	private static Logger logger = Logger.getLogger (Version.class);
	static Properties properties = new Properties();

	/**
	 *
	 * Obtain the version number, for instance <code>3.1</code>
	 * The version, revision and revisionasint strings is contained in the properties.txt file
	 * @return the version number of Telnebex Light.
	 */
	public static String getVersion()
	{
		loadProperties();
		// Each getter falls back on its own, so a file with only server.version yields its real
		// version beside the fallback revision.
		String version = getProperty(SERVER_VERSION);
		// undocumented fall back
		if (null == version) {
			logger.warn("Unable to read version properties, falling back to "+FALLBACKVERSION);
			version=FALLBACKVERSION;
		}
		return version;
	}

	/**
	 *
	 * Obtain the revision number, for instance <code>2.4 Build 19</code>
	 * The version, revision and revisionasint strings is contained in the properties.txt file
	 * @return the revision number of Telnebex Light.
	 */
	public static String getRevision()
	{
		loadProperties();
		String revision = getProperty(SERVER_REVISION);
		// undocumented fall back
		if (null == revision) {
			logger.warn("Unable to read version properties, falling back to " + FALLBACKREVISION);
			revision = FALLBACKREVISION;
		}

		return revision;
	}

	/**
	 *
	 * Obtain the revision as a date-based number (YYYYMMDDHHmm), for instance <code>201011251200</code>
	 * The version, revision and revisionasint strings is contained in the properties.txt file
	 * The value is returned as the string read from the properties file.
	 *
	 */
	public static String getRevisionAsInt()
	{
		// Loaded on demand through getProperty and returned as read, unparsed.
		String revisionasint=getProperty(SERVER_REVISIONASINT);
		// undocumented fall back
		if (null == revisionasint) {
			logger.warn("Unable to read version properties, falling back to "+FALLBACKREVISIONASINT);
			revisionasint=FALLBACKREVISIONASINT;
		}

                return revisionasint;

	}

	private static String getProperty(String property) {
		loadProperties();
		return properties.getProperty(property);
	}


	public static void loadProperties() {
		// A missing or empty file leaves the bag empty, so every later getter call tries the read
		// again.
		if (properties.isEmpty()) {	forceLoadProperties(); }
	}

	/*
	 * (re)loads all properties, as opposite to loadProperties() which only
	 * loads the properties if property bag is empty.
	 */
	private static void forceLoadProperties() {
		// A new object is assigned instead of clearing the old one, so keys from an earlier load
		// never survive a reload.
		properties = new Properties();
		try {
			InputStream versionProperties = Host.getResourceAsStream("properties.txt");
			// A missing resource gives a null stream. That is not an error here and ends in the
			// empty-bag warning.
			if (null!=versionProperties) { try { properties.load(versionProperties); } finally { versionProperties.close(); } }
			if (properties.isEmpty()) { logger.warn("Error reading version properties file"); }
		} catch (IOException ex) {
			logger.error(ex,ex);
		}
	}
}
