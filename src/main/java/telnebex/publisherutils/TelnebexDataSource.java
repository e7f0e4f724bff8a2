/*
 * Immutable holder of the settings that TelnebexConnection reads: the driver class to load, the
 * URL parts, and the user name and password passed to DriverManager.
 */
package telnebex.publisherutils;

/**
 * Settings for a JDBC connection opened by TelnebexConnection. The URL prefix is always "jdbc",
 * since nothing else assigns it.
 */
public class TelnebexDataSource
{
  private String driverClass;
  private String prefix = "jdbc";
  private String subProtocol;
  /**
   * Appended verbatim after the second colon of the URL, so for a sub-protocol "odbc" and
   * identifier "sales" the URL is "jdbc:odbc:sales".
   */
  private String datasourceIdentifier;
  /**
   * Stored and returned but not used when TelnebexConnection builds its URL, so a port has to be
   * written into the identifier.
   */
  private int portNumber;
  private String userName;
  private String password;
  
  
  public TelnebexDataSource(String driverClass, String subProtocol, String datasourceIdentifier, int portNumber, String username, String password)
  {
    this.driverClass = driverClass;
    this.subProtocol = subProtocol;
    this.datasourceIdentifier = datasourceIdentifier;
    this.portNumber = portNumber;
    this.userName = username;
    this.password = password;
  }
 
  public String getDriverClass()
  {
    return driverClass;
  }
  
  public String getPrefix()
  {
    return prefix;
  }
  public String getSubProtocol()
  {
    return subProtocol;
  }
  public String getDataSourceIdentifier()
  {
    return datasourceIdentifier;
  }
  
  public int getPortNumber()
  {
    return portNumber;
  }
  public String getUserName()
  {
    return userName;
  }
  public String getPassword()
  {
    return password;
  }
}
