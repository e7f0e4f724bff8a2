/*
 * Keeps per-session network state: an HTTP client, request headers and a NetDB. One such session
 * is bound to the current thread through ThreadInfo, so the static accessors act on whichever
 * session the calling thread has bound. init must run once first; it sets up the operations map
 * and creates the default session, which getCurrent returns when the thread has none bound.
 * newProtocol clears the thread's bindings, then creates and binds a fresh session. HTTP proxy,
 * credential and timeout setters change only the current session, while SOCKS settings go into JVM
 * system properties.
 */
package telnebex.api;

import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

import telnebex.api.utils.Host;
import telnebex.api.utils.ThreadInfo;
import telnebex.api.utils.URLUtils;
import telnebex.client.Init;
import telnebex.example.ExternalHTMLViewer;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObj;
import telnebex.rdf.RDFObject;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.log4j.Logger;

public class Protocol 
{
  private static Logger logger = Logger.getLogger(Protocol.class);

  /**
   * Created by init without any thread binding. Its NetDB becomes the context for every later
   * session's NetDB.
   */
  static Protocol defaultProtocol;

  private HttpClient _httpClient;

  private String _id;
  private Map<String, Boolean> _canUseBridgeConnection = new HashMap<String, Boolean>();
  
  Hashtable<String, String> _headers;

  private static final String CURRENT_PROTOCOL = "CURRENT_PROTOCOL";
  private static final String CURRENT_LOG = "CURRENT_LOG";
  
  void status(String op) {
  }

  public static void setProxies(String httpProxyHost, int httpProxyPort,
				String socksProxyHost, int socksProxyPort) {
    setProxies(getHttpClient(), httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort);
  }

  private static void setProxies(HttpClient client, String httpProxyHost, int httpProxyPort,
				String socksProxyHost, int socksProxyPort) {
    if (httpProxyHost != null && httpProxyHost.length() > 0) {
      if ((httpProxyHost.startsWith("http://")))
	httpProxyHost = httpProxyHost.substring(7);
      else if (httpProxyHost.startsWith("https://"))
	httpProxyHost = httpProxyHost.substring(8);
      // Applies only to the given client: the public form passes the current thread's protocol's.
      client.getHostConfiguration()
	  .setProxy(httpProxyHost, httpProxyPort);
    } else if (httpProxyHost == null || httpProxyHost.length() == 0) {
      client.getHostConfiguration().setProxyHost(null);
    }

    if (socksProxyHost != null && socksProxyHost.length() > 0) {
      if ((socksProxyHost.startsWith("http://")))
	socksProxyHost = socksProxyHost.substring(7);
      else if (socksProxyHost.startsWith("https://"))
	socksProxyHost = socksProxyHost.substring(8);
      System.setProperty("socksProxyHost", socksProxyHost);
      System.setProperty("socksProxyPort",
			 new Integer(socksProxyPort).toString());
    } else {
      System.getProperties().remove("socksProxyHost");
      System.getProperties().remove("socksProxyPort");
    }
  }

  /**
   * The credentials go into the current session's HttpClient state only. Other sessions do not see
   * them.
   */
  public static void setCredentials(String realm, String host,
				    String username, String password) {
    getHttpClient().getState().setCredentials(realm, host,
	new UsernamePasswordCredentials(username, password));
  }

  public static void setProxyCredentials(String realm, String proxyHost,
      String username, String password) {
    getHttpClient().getState().setProxyCredentials(realm, proxyHost,
        new UsernamePasswordCredentials(username, password));
  }

  static Class _viewerClass;

  public static void setHTMLViewerClass(Class htmlViewerClass) {
    _viewerClass = htmlViewerClass;
  }

  /**
   * Creates a fresh viewer on every call by reflection. This needs the class set by init or
   * setHTMLViewerClass, with a public no-argument constructor.
   */
  static HTMLViewer getHTMLViewer() throws Exception {
    return (HTMLViewer) _viewerClass.newInstance();
  }

  // ==============================Ops Map
  static RDFDB __opsMap;

  public static RDFDB getOpsDB() {
    return __opsMap;
  }

  public static NetDB getDB() 
  {
    return getCurrent()._db;
  }

  static boolean _isLocal = false;

  static boolean isLocal() {
    return _isLocal;
  }
  //=========================================================

  NetDB _db;

  /**
   * The first session built, while defaultProtocol is still null, gets the full database setup.
   * Every later session only chains its database to the default session's database as context.
   */
  private void initDB() throws Exception {
    _db = new NetDB();
    if (defaultProtocol == null) {
      NetDB.initDB(_db);
      Init.protocolDBInit(_db);
    } else {
      _db.setContext(defaultProtocol._db);
    }
  }

  /**
   * A second call only logs a warning, because __opsMap is already set. The default session is
   * created before proxies are applied, so getHttpClient can resolve to its client when the
   * calling thread has no session bound.
   */
  public static void init(String saxParser, String httpProxyHost,
      int httpProxyPort, String socksProxyHost, int socksProxyPort,
      Class htmlViewerClass, boolean isLocal) throws Exception {
    if (__opsMap != null) {
      logger.warn("CAN BE INVOKED JUST ONCE!");
      return;
    }
    System.getProperties().put("org.xml.sax.parser", saxParser);
    __opsMap = new RDFDB();
    __opsMap.addMapping("http://www.telnebex.org/rdf/Explorer/Learn",
			"telnebex.api.LearnOp");
    _isLocal = isLocal;
    setHTMLViewerClass(htmlViewerClass);
    defaultProtocol = new Protocol("DEFAULT_PROTOCOL");
    if (httpProxyHost != null && httpProxyHost.length() > 0)
      setProxies(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort);
  }

  public static void init(String saxParser, String httpProxyHost,
      int httpProxyPort, String socksProxyHost, int socksProxyPort,
      Class htmlViewerClass) throws Exception {
    init(saxParser, httpProxyHost, httpProxyPort, socksProxyHost,
	socksProxyPort, htmlViewerClass, false);
  }

  public static void init() throws Exception {
    init("com.sun.xml.parser.Parser", null, 0, null, 0,
	ExternalHTMLViewer.class);
  }

  /**
   * Delegates to RDFObject's static setting, unlike setHTTPTimeoutInSecs, which changes only the
   * current session.
   */
  public static void setTimeoutInSecs(long timeoutInSecs) {
    RDFObject.setTimeoutInSecs(timeoutInSecs);
  }

  int _httpTimeoutInSecs = 20 * 60;// 20 minutes

  public final static String ACCEPTLANGUAGE = "telnebex-accept-language";

  public static void setHTTPTimeoutInSecs(int timeoutInSecs) {
    getCurrent()._httpTimeoutInSecs = timeoutInSecs;
  }

  public static int getHTTPTimeoutInSecs() {
    return getCurrent()._httpTimeoutInSecs;
  }

  /**
   * A non-positive argument means use the session's own setting; for example, 0 yields 1200 with
   * the default. A positive value is returned unchanged.
   */
  public static int getHTTPTimeoutInSecs(int timeoutInSecs) {
    if (timeoutInSecs <= 0) return getCurrent()._httpTimeoutInSecs;
    return timeoutInSecs;
  }

  public static void setExecutorLog(BasicExecutorLog executor) throws Exception {
    ThreadInfo.bind(CURRENT_LOG, executor);
  }
  
  public static BasicExecutorLog getExecutorLog() {
    return (BasicExecutorLog) ThreadInfo.lookup(CURRENT_LOG);
  }

  /**
   * Prefers the log passed in, then the one bound to this thread by setExecutorLog, and otherwise
   * builds a new one for the bookmark.
   */
  public static BasicExecutorLog getExecutorLog(Bookmark bookmark,
      BasicExecutorLog executor) throws Exception {
    if (executor == null) executor = getExecutorLog();
    if (executor == null)
     executor = new BasicExecutorLog(bookmark, -1,null,false);
    return executor;
  }

  public static Protocol newProtocol() throws Exception {
    return newProtocol(Host.getCaller());
  }

  /**
   * unbind runs first, so the new session starts with no cached thread data and no executor log
   * left over from an earlier session on this thread.
   */
  public static Protocol newProtocol(String id) throws Exception {
    unbind();
    Protocol protocol = new Protocol(id);
    protocol.setAsCurrent();
    return protocol;
  }

  /**
   * Does nothing when no session exists at all, that is, before init.
   */
  public static void setHeader(String header, String value) {
    if (getCurrent() != null) getCurrent()._headers.put(header, value);

  }

  /**
   * When the language differs from the current header, all objects in the session's database are
   * marked stale. An empty string is stored as the unknown code zxx. The language is bound to the
   * thread as well as set as a header.
   */
  public static void setSessionAcceptedLanguage(String languages) {
    String currentLang = getHeader(ACCEPTLANGUAGE);
    if (currentLang != null && !currentLang.equals(languages))
      getCurrent()._db.markObjectsStale();
    if (languages.equals("")) languages = "zxx"; // unknown
    ThreadInfo.bind(ACCEPTLANGUAGE, languages);
    setHeader(ACCEPTLANGUAGE, languages);
  }

  public final static String UNKNOWN_LOCALE = "zxx";

  protected static String getSessionAcceptedLanguages() {
    return getHeader(ACCEPTLANGUAGE);
  }

  /**
   * Returns a snapshot of name/value pairs, so later header changes do not alter it.
   */
  public static Vector<String[]> getHeaders() {
    String key;
    String value;
    Vector<String[]> hdrs = new Vector<String[]>();
    Enumeration keys = getCurrent()._headers.keys();
    while (keys.hasMoreElements()) {
      key = (String) keys.nextElement();
      value = getCurrent()._headers.get(key);
      hdrs.addElement(new String[] { key, value });
    }
    return hdrs;
  }

  public static String getHeader(String header) {
    if (getCurrent() != null && getCurrent()._headers != null)
      return getCurrent()._headers.get(header);
    else
      return null;
  }

  public void setAsCurrent() {
    ThreadInfo.bind(CURRENT_PROTOCOL, this);
  }
  
  public static void unbind() {
    ThreadInfo.clearThreadCache();
    ThreadInfo.unbind(CURRENT_PROTOCOL);
    ThreadInfo.unbind(CURRENT_LOG);
  }
  
  /**
   * The result can be null only when no session is bound and init has not yet created the default
   * session.
   */
  public static Protocol getCurrent() {
    Protocol protocol = (Protocol) ThreadInfo.lookup(CURRENT_PROTOCOL);
    if (protocol != null) return protocol;
    return defaultProtocol;
  }

  public static HttpClient getHttpClient() {
    return getCurrent()._httpClient;
  }

  /**
   * Each session gets its own pooled connection manager, capped at 20 connections overall and per
   * host, so sessions share neither connections nor HTTP state. The accept-language header starts
   * as the language of the JVM's default locale.
   */
  private Protocol(String id) throws Exception {

    _id = id;
    status("Creating");
    if (id == null) throw new Exception("null labelled protocol");
    MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
    connectionManager.setMaxConnectionsPerHost(20);
    connectionManager.setMaxTotalConnections(20);
    connectionManager.setConnectionStaleCheckingEnabled(true);
    _httpClient = new HttpClient(connectionManager);
    _httpClient.getState().setCookiePolicy(0);
    initDB();
    __instances.put(this, null);
    _headers = new Hashtable<String, String>();
    _headers.put(ACCEPTLANGUAGE, Locale.getDefault().getLanguage()); // set the requested
							   // language
    addProxy();
    status("Created");
  }

  /**
   * Retrieves the server home at a fixed path under the object's server URL and returns the first
   * server it lists.
   */
  public static telnebex.api.common.Server getServer(RDFObj object) throws Exception {
    telnebex.api.common.ServerHome home = (telnebex.api.common.ServerHome) getDB()
        .retrieve(URLUtils.getServer(object.getID())
            + "/obj/cServerHome/ServerHome");
    return (telnebex.api.common.Server) home.findAll(null).get(0);
  }

  /**
   * Applies the JVM proxy properties to this session's client, but only when http.proxyHost is
   * set. A missing or unparseable port stays -1, and errors are logged rather than thrown. When
   * http.socksProxyHost is absent, the SOCKS system properties are removed.
   */
  private void addProxy() {
    try {
      String proxyHost = System.getProperty("http.proxyHost");
      if (proxyHost != null && proxyHost.length() > 0) {
        String portString = System.getProperty("http.proxyPort");
        int port = -1;
        if (portString != null) {
          try {
            port = Integer.parseInt(portString);
          } catch (NumberFormatException nfe) {
            logger.error(nfe, nfe);
          }
        }
        String socksHost = System.getProperty("http.socksProxyHost");
        String sockPortString = System.getProperty("http.socksProxyPort");
        int socksPort = -1;
        if (socksHost != null && socksHost.length() > 0) {
          try {
            socksPort = Integer.parseInt(sockPortString);
          } catch (NumberFormatException nfe) {
            logger.error(nfe, nfe);
          }
        }
        if (proxyHost != null && proxyHost.length() == 0) proxyHost = null;
        if (socksHost != null && socksHost.length() == 0) socksHost = null;
        logger.debug("Setting proxy: " + proxyHost + ":" + port);
        logger.debug("Setting socks: " + socksHost + ":" + socksPort);
        setProxies(_httpClient, proxyHost, port, socksHost, socksPort);
      }
    } catch (Exception ex) {
      logger.error(ex, ex);
    }

  }

  /**
   * Weak keys mean this registry does not keep sessions alive. Every value stored is null.
   */
  static WeakHashMap __instances = new WeakHashMap();

  /**
   * Duplicates are dropped through a HashSet before serialization, so the output follows the set's
   * order, not the vector's.
   */
  public static String getLocalDBContents() throws Exception 
  {
    NetDB db;
    db = getDB();
    Vector objs = ServerEx.getAllServersAndCatalogs(db);
    HashSet uniqueObjs = new HashSet(objs);
    db = getDB();
    Iterator iter = uniqueObjs.iterator();
    return db.nToRDF(iter);
  }
  
  public String toString() {
    return "Protocol " + _id + "";
  }

  public void finalize() {
    status("Finalizing");
  }

  /**
   * The key is host and port joined without a separator; a URL with no explicit port gives, for
   * example, "example.org-1".
   */
  public static void setCanUseBridgeForURL(URL url,
      boolean internalConnectionPossible) {
    getCurrent()._canUseBridgeConnection.put(url.getHost() + url.getPort(),
        new Boolean(internalConnectionPossible));
  }

  /**
   * Returns null when nothing was recorded for that host and port in the current session.
   */
  public static Boolean getCanUseBridgeForURL(URL url) {
    return (Boolean) getCurrent()._canUseBridgeConnection.get(url.getHost()
        + url.getPort());
  }
}
