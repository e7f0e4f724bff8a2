package telnebex.api;

import java.net.URL;

/**
 * A remote call ready to run: the full invocation URL (or a plain URL to fetch) and a description
 * for people. Made by MethodInvocation.getBookmark; run with execute.
 */
public class Bookmark {

  URL _url;
  String _description;

  public Bookmark(URL url) {
    _url = url;
  }

  public Bookmark(URL url, String description) {
    _url = url;
    _description = description;
  }

  public URL getURL() {
    return _url;
  }

  public void setURL(URL url) {
    _url = url;
  }

  public String getDescription() {
    return _description;
  }

  public void setDescription(String description) {
    _description = description;
  }

  /**
   * Runs the call with the log bound to this thread, or a new one.
   */
  public MIMEObject execute() throws Exception {
    return MethodInvocation.execute(this);
  }

  /**
   * A null log is replaced as in Protocol.getExecutorLog. The log's error is thrown.
   */
  public MIMEObject execute(BasicExecutorLog log) throws Exception {
    return MethodInvocation.execute(this, log);
  }

  public String toString() {
    return (_description != null ? _description + " " : "") + _url;
  }
}
