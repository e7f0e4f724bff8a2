package telnebex.api;

import java.net.URL;

/**
 * Shows pages for the Executor. Made by Protocol.getHTMLViewer through a public no-arg constructor.
 */
public interface HTMLViewer {

  /** Shows a plain page. */
  void setPage(URL url) throws Exception;

  /** Shows a challenge returned by the server. */
  void setPage(MIMEObject challenge) throws Exception;
}
