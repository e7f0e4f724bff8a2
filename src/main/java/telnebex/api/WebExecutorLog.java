/*
 * Runs a Bookmark's operation inside a servlet request and derives from that request the URLs and
 * parameters the Executor needs. init stores the bookmark, request, response and viewer and builds
 * a first Executor. firstTimeExecute replaces it with one that has the timeout and a viewer, sets
 * the access-outcome URLs through setServerActions, adds forwarding headers, then runs it on the
 * calling thread through blockingExecute. Outcome URLs default to the current request URL cut
 * before _opID unless set explicitly. getMethodName and getParameters parse the query of the
 * executor's operation URL.
 */
package telnebex.api;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import telnebex.server.ServletUtils;

import org.apache.log4j.Logger;

public class WebExecutorLog extends BasicExecutorLog
{
	private static Logger logger = Logger.getLogger (WebExecutorLog.class);

	private HttpServletRequest _request;
	private HttpServletResponse _response;
	protected HTMLViewer _viewer;

	public HTMLViewer getHTMLViewer()
	{
		return _viewer;
	}

	/**
	 * Passed to the Executor only in firstTimeExecute, so setTimeout must be called before that to
	 * take effect.
	 */
	protected int _timeout = 600;
	protected final String OPID = "_opID";
    protected final String CANCELLED = "_cancelled";

	/**
	 * Message of the RuntimeException thrown by firstTimeExecute when the result is a challenge,
	 * so callers can tell it apart from other failures.
	 */
	public static String CHALLENGE = "CHALLENGE";

    /**
     * Null means setServerActions falls back to a URL built from the current request.
     */
    URL _onAccessRefused = null;
    URL _onAccessChallenged = null;
    URL _onAccessGranted = null;
    URL _onAccessCancelled = null;

	public WebExecutorLog (Bookmark b, HttpServletRequest req, HttpServletResponse resp,
			HTMLViewer viewer) throws Exception
	{
		init (b, req, resp, viewer);
	}

	public WebExecutorLog (Bookmark b, HttpServletRequest req, HttpServletResponse resp) throws Exception
	{
		init (b, req, resp, null);
	}

	public WebExecutorLog ()
	{
	}

	public void setTimeout (int to)
	{
		_timeout = to;
	}

	protected int getTimeout()
	{
		return _timeout;
	}

	protected URL getFullURL () throws MalformedURLException
	{
		String query = null;
		query = _request.getQueryString();
		String sessionid = "";
		// The session id goes into the path only when the browser did not send it in a cookie.
		if (!_request.isRequestedSessionIdFromCookie()) {
			sessionid = ";jsessionid=" + _request.getSession().getId();
		}
        // Add onaccess=true unless the request already has an onaccess parameter
        String onAccess="&onaccess=true";
        if (_request.getParameter("onaccess")!=null) { onAccess=""; }
		// For example, query a=1 gives ...?a=1&onaccess=true and no query gives
		// ...?&onaccess=true; if the request already has onaccess, nothing is added and a null
		// query leaves a bare "?".
		return new URL (_request.getRequestURL() + sessionid +
			(query != null ? ("?" + query+onAccess) : ("?"+onAccess)));
	}

	URL getFullURLWithoutOPID() throws MalformedURLException
	{
		String url = getFullURL().toString();
		// Everything from the last _opID on is dropped, including later parameters and the
		// appended onaccess=true: ...?x=1&_opID=u&onaccess=true becomes ...?x=1&.
		int index = url.lastIndexOf(OPID);
		if (index != -1)
			url = url.substring(0,index);

		return new URL (url);
	}

	protected URL getFullURLWithOPIDVar() throws MalformedURLException
	{
		// Appends an _opID parameter whose value is the literal text %OPID; to the trimmed URL.
		return MethodInvocation.addGETLine (getFullURLWithoutOPID(), OPID, "%OPID;");
	}

	public HttpServletRequest getRequest()
	{
		return _request;
	}

	public HttpServletResponse getResponse()
	{
		return _response;
	}

	protected URL getOpID() throws MalformedURLException {
		try {
			String opid = null;
			String remove = null;
			opid = getOPID();
			// A noOPID request attribute equal to "true" suppresses the id even when an _opID
			// parameter is present.
			remove = (String) _request.getAttribute ("noOPID");
			if (remove != null && remove.equals ("true")) return null;
			if (opid == null) return null;
			return new URL (opid);
		} catch (MalformedURLException mex) {
			// May need to check for malformed opids, in which case logging the error
			// will be a useful feature for figuring out what was wrong
			logger.debug ("MalformedURLException!! " + mex.toString());
			// A malformed opid is logged and rethrown; other exceptions, such as a
			// NullPointerException when no request was set, are logged and the method returns
			// null.
			throw mex;
		} catch (NullPointerException nex) {
			// treated as a request for a brand new object
			logger.debug ("NullPointerException!! " + nex.toString());
		} catch (Exception ex) {
			logger.debug ("Exception!! " + ex.toString());
		}
		return null;
	}

	public String getMethodName()
	{
		URL u = _executor.getOpURL();
		String q = u.getQuery();
		if (q != null) {
			StringTokenizer tok = new StringTokenizer (q, "&");
			StringTokenizer tok2;
			while (tok.hasMoreTokens()) {
				String s = tok.nextToken();
				tok2 = new StringTokenizer (s, "=");
				try {
					String param = URLDecoder.decode (tok2.nextToken(), "UTF-8");
					// A name without = gets an empty value, and in a=b=c only b is kept as the
					// value.
					String value = tok2.hasMoreTokens() ? URLDecoder.decode (tok2.nextToken(), "UTF-8") : "";
					if (param.equals ("http://www.telnebex.org/rdf/method")) {
						return value;
					}
				} catch (UnsupportedEncodingException e) {
					logger.error (e, e);
				}
			}
		}
		return null;
	}

	public Parameters getParameters()
	{
		Parameters pars = new Parameters();
		String q = _executor.getOpURL().getQuery();
		if (q != null) {
			StringTokenizer tok = new StringTokenizer (q, "&");
			String methodKey = "http://www.telnebex.org/rdf/method";
			while (tok.hasMoreTokens()) {
				String s = tok.nextToken();
				// This skip compares the raw, undecoded text, so only a method pair written
				// exactly this way is left out; the rest are decoded as in getMethodName.
				if (s.startsWith (methodKey+"=")) continue;
				StringTokenizer tok2 = new StringTokenizer (s, "=");
				try {
					String param = URLDecoder.decode (tok2.nextToken(), "UTF-8");
					String value = tok2.hasMoreTokens() ? URLDecoder.decode (tok2.nextToken(), "UTF-8") : "";
					pars.put (param, value);
				} catch (UnsupportedEncodingException e) {
					logger.error (e, e);
				}
			}
		}
		return pars;
	}

        /** 
         * Returns the OPID parameter value from the latest request. If there is no OPID
         * parameter, null will be returned.
         * 
         * @return the OPID value or null if no OPID parameter was passed in the 
         * request
         */
	public String getOPID() {
		return _request.getParameter(OPID);
	}

	/**
	 * Unlike getOpID, this ignores the noOPID attribute and returns null instead of throwing on a
	 * malformed value.
	 */
	public URL getOPIDURL() {
		String opid = getOPID();
		if (opid == null) return null;
		try {
			return new URL(opid);
		} catch (MalformedURLException e) {
			logger.error(e, e);
			return null;
		}
	}


	public String toString()
	{
		return "[WebExecutorLog] " + _bookmark;
	}

	private void init (Bookmark b, HttpServletRequest req, HttpServletResponse resp,
			HTMLViewer viewer) throws Exception
	{
		_bookmark = b;
		_request = req;
		_response = resp;
		_viewer = viewer;
		URL url;
		// firstTimeExecute later reads _bookmark.getURL(), so running needs a non-null bookmark.
		if(null!=b) { url=b.getURL(); }
		else { url=new URL("http://google.com"); /* any dummy url */ }
		_executor = new Executor (url, this, _viewer);
	}

	public MIMEObject blockingExecute() throws Exception
	{
		logger.debug ("blockingExecute");
		clear();
		// run() is called directly, so the operation runs on this thread and the result is read
		// from the log only after it finishes.
		_executor.run();
		return getResult();
	}

	public MIMEObject executeIt() throws Exception
	{
		logger.debug ("[executeIt");
		return firstTimeExecute();
	}


	public MIMEObject firstTimeExecute() throws Exception
	{
		logger.debug ("firstTimeExecute: " + _bookmark.getURL() + " [" +
				Protocol.getCurrent() + "]");
		// _response is declared as HttpServletResponse, so this test fails only when it is null;
		// otherwise a missing viewer is replaced by one that writes to the response.
		if (_response instanceof HttpServletResponse) {
			_executor = new Executor (_bookmark.getURL(), this, getTimeout(),
				(_viewer != null ? _viewer : new UserBrowserHTMLViewer (_response)), false);
		} else {
			_executor = new Executor (_bookmark.getURL(), this, getTimeout(), _viewer, false);
		}

		// This must follow the new Executor, because setServerActions pushes the outcome URLs into
		// _executor; its returned URL supplies host and port for the Via header.
		URL userCall = setServerActions();

		_executor.setReexecute (false);
		_executor.setHeader("Via",ServletUtils.getVia(_request, Version.getVersion()+" "
			+ userCall.getHost() + ":" +
			userCall.getPort() + " nesstarlight"));
		_executor.setHeader("X-Forwarded-For",ServletUtils.getRemoteUser(_request));
		logger.debug("firstTimeExecute: X-Forwarded-For:"+
			ServletUtils.getRemoteUser(_request));
		MIMEObject result = blockingExecute();
		// Checks run in this order: an error recorded in the log, then an error result with its
		// content as message; a challenge is thrown as RuntimeException(CHALLENGE) and is not
		// stored as the result.
		if (getError() != null) throw getError();
		if (result.isError()) throw new Exception (result.getContent());
		if (!result.isChallenge()) {
			setResult (result);
			return result;
		} else {
			throw new RuntimeException (CHALLENGE);
		}
	}

	public URL setServerActions() throws Exception {
		URL userCall = getFullURLWithoutOPID();
		logger.debug("firstTimeExecute: userCall=" + userCall);

		// Each outcome URL goes both to the executor, if present, and to this log; because the
		// getters return a stored value once set, a second call keeps the first values.
		if (_executor!=null) { _executor.setOnAccessGranted(getOnAccessGranted(userCall)); }
		setOnAccessGranted(getOnAccessGranted(userCall));

		if (_executor!=null) { _executor.setOnAccessRefused(getOnAccessRefused(userCall)); }
		setOnAccessRefused(getOnAccessRefused(userCall));

		if (_executor!=null) { _executor.setOnAccessCancelled(getOnAccessCancelled(userCall)); }
		setOnAccessCancelled(getOnAccessCancelled(userCall));

		if (_executor!=null) { _executor.setOnAccessChallenged(getOnAccessChallenged(userCall)); }
		setOnAccessChallenged(getOnAccessChallenged(userCall));

		return userCall;
	}

    public void setOnAccessRefused(URL onAccessRefused) {
        _onAccessRefused = onAccessRefused;
    }

    public URL getOnAccessRefused() {
        return _onAccessRefused;
    }

    public void setOnAccessChallenged(URL onAccessChallenged) {
        _onAccessChallenged = onAccessChallenged;
    }
    
    public URL getOnAccessChallenged() {
        return _onAccessChallenged;
    }

    public void setOnAccessGranted(URL onAccessGranted) {
        _onAccessGranted = onAccessGranted;
    }
    
    public URL getOnAccessGranted() {
        return _onAccessGranted;
    }

    public void setOnAccessCancelled(URL onAccessCancelled) {
        _onAccessCancelled = onAccessCancelled;
    }
    
    public URL getOnAccessCancelled() {
        return _onAccessCancelled;
    }

    public URL getOnAccessRefused(URL usercall) throws Exception {
        URL url = usercall;
        // Returns the explicitly set URL, or else usercall unchanged.
        if (getOnAccessRefused()!=null) url = getOnAccessRefused();
        logger.debug("[WebExecutorLog][getOnAccessRefused] onAccessRefused ='" + url + "'");
        return url;
    }

    public URL getOnAccessGranted(URL usercall) throws Exception {
        URL url = usercall;
        if (getOnAccessGranted()!=null) url = getOnAccessGranted();
        logger.debug("[WebExecutorLog][getOnAccessGranted] onAccessGranted ='" + url + "'");
        return url;
    }

    public URL getOnAccessChallenged(URL usercall) throws Exception {
        URL url = usercall;
        if (getOnAccessChallenged()!=null) url = getOnAccessChallenged();
        logger.debug("[WebExecutorLog][getOnAccessChallenged] onAccessChallenged ='" + url + "'");
        return url;
    }

    public URL getOnAccessCancelled(URL usercall) throws Exception {
        // The default is usercall with _cancelled=true added, which an explicitly set URL
        // replaces.
        URL url = MethodInvocation.addGETLine (usercall, CANCELLED, "true");
        if (getOnAccessCancelled()!=null) url = getOnAccessCancelled();
        logger.debug("[WebExecutorLog][getOnAccessCancelled] onAccessCancelled ='" + url + "'");
        return url;
    }
}
