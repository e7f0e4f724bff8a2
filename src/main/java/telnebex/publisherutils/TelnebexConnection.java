/*
 * Opens a JDBC connection from TelnebexDataSource settings, with the URL built as
 * prefix:subProtocol:identifier, and runs queries through one lazily created Statement shared by
 * all calls.
 */
package telnebex.publisherutils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class TelnebexConnection
{
  private Connection connection;
  private Statement statement;
  private String sourceUrl;

  public TelnebexConnection(TelnebexDataSource nds) throws ClassNotFoundException, SQLException
  {
    String sourceUrl = nds.getPrefix()+":"+nds.getSubProtocol()+":" + nds.getDataSourceIdentifier();
    // Loading the driver class lets DriverManager find the driver before getConnection.
    Class.forName(nds.getDriverClass());
    connection = DriverManager.getConnection(sourceUrl, nds.getUserName(), nds.getPassword());
  }

  public ResultSet executeQuery(String queryStatement) throws SQLException
  {
    // Because the Statement is shared, running a new query closes the ResultSet from the previous
    // one, as JDBC specifies.
    if (statement == null)
    {
      statement = connection.createStatement();
    }
    return statement.executeQuery(queryStatement);
  }

  public void close()
  {
    if (connection!=null)
    {
      try
      {
        connection.close();
        // Nulling the field makes a second close a no-op.
        connection=null;
      }
      catch (SQLException e)
      {
      }
    }
  }
}
