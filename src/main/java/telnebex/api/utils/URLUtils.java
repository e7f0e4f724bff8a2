package telnebex.api.utils;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

/**
  Class gives utility methods on URL
*/

public class URLUtils {
  private static Logger logger = Logger.getLogger(URLUtils.class);

  public static URL getServer(URL url) throws MalformedURLException {
    // Root of the URL
    int Port=url.getPort();
    if (Port==-1) Port=url.getDefaultPort();
    return new URL(url.getProtocol(),url.getHost(),Port,"");
  }

  public static String getServerID(URL url) throws MalformedURLException {
    return getServer(url).toString().replaceFirst("://","_").replace(':','_');
  }

  public static String getServerID(String url) throws MalformedURLException {
    return getServerID(new URL(url));
  }

  /**
    Take the fragment portion of the URL as the short-name.
    Case when the object is an element from the DDI XML fragment.
   */
  public static String getShortName(URL url) {
    // The fragment wins. Otherwise the text after the last '/' is returned, which keeps any query
    // string. A file with no '/' gives null.
    String name = url.getRef();
    if (name != null)
      return name;

    String file = url.getFile();
    int p = file.lastIndexOf("/");
    if (p != -1)
      return file.substring(p+1);
    return null;
  }

  public static URL getIPURL(URL url) throws Exception {
    String ref =url.getRef();
    // Resolves the host, throwing UnknownHostException when it cannot be resolved. The fragment is
    // re-appended because getFile leaves it out.
    return new URL(url.getProtocol(),InetAddress.getByName(url.getHost()).getHostAddress(),
                    url.getPort(),url.getFile()+(ref!=null ? "#"+ref : ""));
  }

  /*
   * If IP, return Symbolic name else return IP-based URL
   */
  public static URL getIPOrName(URL url) throws Exception {
    URL name_url, ip_url;

    // Both lookups run before the comparison, so a failure in either one throws.
    name_url = URLUtils.getSymbolicNameURL(url);
    ip_url = URLUtils.getIPURL(url);

    // Equal strings mean the input already uses the IP address, so the name form is returned.
    if (url.toString().equals(ip_url.toString()))
      url = name_url;
    else
      url = ip_url;

    return url;
  }

  public static URL getSymbolicNameURL(URL url) throws Exception {
    String ref =url.getRef();
    return new URL(url.getProtocol(),getSymbolicName(url), url.getPort(),
                    url.getFile()+(ref!=null ? "#"+ref : ""));
  }

  public static String getSymbolicName(URL url) throws Exception {
    // Reverse lookup; when no name is found, the address text comes back.
    return InetAddress.getByName(url.getHost()).getHostName();
  }

  public static String getCanonicalHostName(URL url) throws Exception {
    return URLUtils.getCanonicalHostName(url.getHost());
  }

  public static String getCanonicalHostName(String host) throws Exception {
    // Issue:  webview and server running on different JDKs
    throw new Exception("Method not implemented: webview and server using different version of JDK");
  }

  public static URL getURL(URL url, String host) throws Exception {
    return new URL(url.getProtocol(),host,
                    url.getPort(),url.getFile()+getRef(url));
  }

  /**
    Give back the object part of the URL
  */
  public static URL getObj(URL url) throws Exception {
    // Keeps the path and fragment but drops the query string.
    return new URL(url.getProtocol(),url.getHost(),
                    url.getPort(),getPath(url)+getRef(url));
  }

  /**
    Replace the protocol, host and port of the URL with those of base
  */
  public static URL replace(URL url, URL base) throws Exception {
    // The path and fragment come from url, and the query is dropped.
    return new URL(base.getProtocol(),base.getHost(),
                    base.getPort(),getPath(url)+getRef(url));
  }

  public static URL baseURL(URL url) throws Exception {
    // Drops only the fragment. The query stays because getFile includes it.
    return new URL(url.getProtocol(),url.getHost(),
                    url.getPort(),url.getFile());
  }

  public static String getPath(URL url) throws Exception {
    String file = url.getFile();
    // The query starts at the first '?'.
    int p = file.indexOf("?");
    if (p == -1)
      return file;
    return file.substring(0,p);
  }

  public static String getQuery(URL url) {
    String file = url.getFile();
    int p = file.indexOf("?");
    if (p == -1)
      return null;
    return file.substring(p+1);
  }


  public static String getRef(URL url) throws Exception {
    String ref =url.getRef();
    if (ref != null)
      return "#"+ref;
    else
      return "";
  }

  public static String getShortName(String url) throws MalformedURLException {
    return URLUtils.getShortName(new URL(url));
  }

  public static String getDatasetShortID(String id) throws Exception {
    // Take the part after the first '_' following the last '/'
    int q =id.lastIndexOf("/");
    // For example, a/b/c_d_e gives d_e. With no '/', q is -1 and the search starts at 0. With no
    // '_' after it, p is -1 and the whole id is returned.
    int p = id.indexOf("_",q);
    return id.substring(p+1);
  }

  public static URL completeURL(String ns, String url) throws MalformedURLException {
    try {
      return new URL(url);
    } catch (MalformedURLException e) {
      // "." stands for ns itself.
      if (url.equals("."))
        return new URL(ns);
      if (!(ns.endsWith("/") || ns.endsWith("#") || url.startsWith("#")))
        ns=ns+"/";
      if(url.startsWith("/")) {
        url=url.substring(1);
      }
      return new URL(ns+url);
    }
  }

  /**
   * This method returns the URL object from a given path
   * This file system independant way of converting a filename to/from a URL
   * @return the URL object or null if an error occurred
   */
  public static URL toURL(String path) {
    URL url = null;

    // Construct the URL for the path parameter
    try {
      logger.debug("new path: "+path);
      // Try to intepret the parameter as a URL
      url = new URL(path);
      return url;
    }
    catch(MalformedURLException ex) {

      // The parameter is not a valid URL so we construct it
      try {

        // Replace any instance of the file system separator by a /
        String fs = System.getProperty("file.separator");

        // Only when the separator is a single character
        if(fs.length() == 1) {
          char sep = fs.charAt(0);

          if(sep != '/') {
            path = path.replace(sep, '/');
          }

          // Force the path to start by a /
          if(path.charAt(0) != '/') {
            path = '/' + path;
          }
        }

        // Inject the 'file' protocol in the path
        path = "file://" + path;
        logger.debug("path: "+path);

        // Construct the URL
        url = new URL(path);
      }
      catch(Exception e) {
        logger.error(e,e);
        return null;
      }
      logger.debug("url: "+url.toString());
      return url;
    }
  }

  public static String getPort(URL url) {
    String Port = String.valueOf(url.getPort());
    // The default port is used when none is given, as in getServer.
    if (Port.equals("-1"))
      Port = String.valueOf(url.getDefaultPort());
    return Port;
  }

  public static URL getNormalisedURL(URL url) throws Exception {
    int port = url.getPort();
    if (port != -1 && port == url.getDefaultPort()) {
      // The port is cut from the end of the authority; path, query and fragment stay.
      String s = url.toString();
      int end = s.indexOf(url.getAuthority()) + url.getAuthority().length();
      return new URL(s.substring(0, end - (":"+port).length()) + s.substring(end));
    }
    return url;
  }

  /**
   * Percent-encodes only # < > ( ) &. Every other character, including '%', space and '?', passes
   * through unchanged. Null gives null.
   */
  public static String escapeURL(String s) {
    if (s == null)
      return null;
    StringBuffer buffer = new StringBuffer();
    int n = s.length();
    for (int i = 0; i < n; i++) {
      char c = s.charAt(i);
      switch (c) {
        case '#':
          buffer.append("%23");
          break;
        case '<':
          buffer.append("%3C");
          break;
        case '>':
          buffer.append("%3E");
          break;
        case '(':
          buffer.append("%28");
          break;
        case ')':
          buffer.append("%29");
          break;
        case '&':
          buffer.append("%26");
          break;
        default:
          buffer.append(c);
      }
    }
    return buffer.toString();
  }
}
