package telnebex.publisherutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;

import org.junit.Test;

/** A query through TelnebexConnection over a TelnebexDataSource on an embedded H2 database. */
public class TelnebexConnectionTest {

	@Test
	public void queryReturnsRows() throws Exception {
		TelnebexDataSource ds = new TelnebexDataSource("org.h2.Driver", "h2", "mem:telnebexconnection", 0, "sa", "");
		TelnebexConnection con = new TelnebexConnection(ds);
		try {
			ResultSet rs = con.executeQuery("SELECT X FROM SYSTEM_RANGE(1, 3) ORDER BY X");
			int sum = 0;
			while (rs.next()) sum += rs.getInt(1);
			assertEquals(6, sum);
			// the one Statement is reused for a second query
			rs = con.executeQuery("SELECT X FROM SYSTEM_RANGE(5, 5)");
			assertTrue(rs.next());
			assertEquals(5, rs.getInt(1));
			assertFalse(rs.next());
		} finally {
			con.close();
		}
	}
}
