// Stand-in for the JDBC-ODBC bridge driver sun.jdbc.odbc.JdbcOdbcDriver (gone from Java since 8):
// hands jdbc:odbc:<name> on to the embedded H2 database file <name> in the working directory.
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	private static final String PREFIX = "jdbc:odbc:";

	private static final Driver h2 = new org.h2.Driver();

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** jdbc:odbc:NAME becomes jdbc:h2:./NAME. */
	static String toH2(String url) {
		return "jdbc:h2:./" + url.substring(PREFIX.length());
	}

	public Connection connect(String url, Properties info) throws SQLException {
		// jdbc:odbc:NAME opens the embedded H2 database file NAME, where the real bridge driver
		// opened the ODBC data source NAME.
		return acceptsURL(url) ? h2.connect(toH2(url), info) : null;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return h2.getPropertyInfo(toH2(url), info);
	}

	public int getMajorVersion() {
		return h2.getMajorVersion();
	}

	public int getMinorVersion() {
		return h2.getMinorVersion();
	}

	public boolean jdbcCompliant() {
		return h2.jdbcCompliant();
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return h2.getParentLogger();
	}
}
