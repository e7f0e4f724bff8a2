// Stand-in for the Telnebex server's class telnebex.server.http.NEOOM2EJBInternal (only the members
// the client calls). The server runs such a call in-process; this stand-in sends it over HTTP.
package telnebex.server.http;

import java.net.URL;
import java.util.Vector;

import telnebex.api.MIMEObject;
import telnebex.api.MethodInvocation;
import telnebex.api.Protocol;
import telnebex.api.WebExecutorLog;

public class NEOOM2EJBInternal {

	public NEOOM2EJBInternal() {
	}

	/** Runs the call at url in the given language, with the default timeout. */
	public MIMEObject doInternalCall(URL url, WebExecutorLog log, String acceptedLang) throws Exception {
		Vector headers = new Vector();
		if (acceptedLang != null)
			headers.add(new String[] { Protocol.ACCEPTLANGUAGE, acceptedLang });
		return MethodInvocation.httpExecute(url, -1, headers);
	}
}
