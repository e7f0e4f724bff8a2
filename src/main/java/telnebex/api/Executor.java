package telnebex.api;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.rmi.ServerException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import telnebex.api.utils.MethodExecutor;
import telnebex.api.utils.ThreadInfo;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

/**
 * Runs a server method on behalf of the <a href="./HTMLViewer.html">
 * HTML viewer</a>.
 * An executor is constructed
 * specifying the URL of the operation to be executed and a reference to its
 * log. The execution can then be started, cancelled and the amount of time
 * that it has been running for can be monitered through the log.
 * <p>An executor is to be invoked either directly by the HTMLViewer
 * when navigation evoques a method invocation (ie. a click on a
 * link to a Nessar Server) or is used for an arbitrary server
 * method invocation (the HTMLViewer will have its location set to
 * the new page after execution completes). To
 * invoke the executor from the earlier case the viewer only has to pass
 * the URL to the method invocation to the executor.
 * <p>
 *
 */
public class Executor implements Runnable {
    private static Logger logger = Logger.getLogger(Executor.class);
    URL _url;
    ExecutorLog _log;
    boolean _cancelled;
    boolean _wantResult;
    public static int NO_TIMEOUT = 0;
    int _timeout;
    HTMLViewer _viewer;
    boolean _wantsRawResult = false;
    Hashtable<String,String> headers; 
    boolean _reexecute = true; 
    URL _onAccessGranted;
    URL _onAccessCancelled;
    URL _onAccessChallenged;
    static URL __defaultOnAccessGranted;
    URL _onAccessRefused;
    static URL __defaultOnAccessRefused;
    public static String OLD_EXPLORER_ID = "http://203.0.113.82:4000/explorer/1";
    String _contextID;
    URL _op; // current op
    Protocol _protocol;
    
    /**
     * Instantiate a new telnebex.executor
     * @param url 
     *               the URL of the page to be displayed or an url of a
     *               Telnebex server method to be invoked.
     * @param log
     *               the log used to monitor this executor.
     * @param timeout
     *               the time out in seconds. If 0 (method undefined) is set,
     *               then it is upto the client to determine the appropriate time
     * @param viewer the HTMLViewer used to load the page/server method result.
     *               It may be null, if the Executor is to create a new
     *               HTMLVIewer and no data is required without or urls
     *               which form sub_urls of <code>this</code> are
     *               required.
     * @param wantResult
     *               should the result be stored in the store and be passed
     *               to the ExecutorLog upon completion.
     */
    public Executor(URL url, ExecutorLog log, int timeout, HTMLViewer viewer, boolean wantResult)  {
        init(url, log, timeout, viewer, wantResult);
    }


    
    /**
     * Setup a telnebex.executor for the given arguments. Appropriate defaults will
     * be used. This is just a convenience for <code>Executor(url, log, timeout,
     * viewer, false)<code>.
     */
    public Executor(URL url, ExecutorLog log, int timeout, HTMLViewer viewer)  {
        init(url, log, timeout, viewer, false);
    }
    
    public Executor(URL url, ExecutorLog log, int timeout)  {
        init(url, log, timeout, null, false);
    }

    /**
     * Setup a telnebex.executor for the given arguments. Appropriate defaults will
     * be used. This is just a convenience for <code>Executor(url, log, NO_TIMEOUT,
     * viewer, false)<code>.
     */
    public Executor(URL url, ExecutorLog log, HTMLViewer viewer)  {
        init(url, log, NO_TIMEOUT, viewer, false);
    }

    public Executor(URL url, ExecutorLog log)  {
        init(url, log, NO_TIMEOUT, null, false);
    }
    
    void init(URL url, ExecutorLog log, int timeout, HTMLViewer viewer,
	      boolean wantResult) {
        _url = url;
        _log = log;
        _timeout = timeout;
        // With no viewer given, the viewer registered for the constructing thread is used. It may
        // still be null, in which case getViewer creates one.
        if(viewer == null)
            viewer = (HTMLViewer)ThreadInfo.lookup("viewer");
        _viewer = viewer;
        _wantResult = wantResult;
        // The Protocol is taken from the constructing thread, not from the thread that later runs
        // the executor.
        _protocol = Protocol.getCurrent();
    }
    
    /** set the wantsRawResult flag.
     */
    public void setWantsRawResult(boolean wantsRawResult) {
        _wantsRawResult = wantsRawResult;
    }


    /** 
     * set an additional Header which is passed to the underlying
     * HTTP connection
     */
    public void setHeader(String name,String value) {
        if (headers == null)
            headers = new Hashtable();
        // Hashtable rejects a null name or value with a NullPointerException. A repeated name
        // replaces the earlier value.
        headers.put(name , value);
        logger.debug("setHeader("+name+","+value + ")");
    }

    /**
     * set/unset the reexecute flag.
     */
    public void setReexecute(boolean reexecute) {
        _reexecute = reexecute;
    }

    /**
     * set the page to be displayed in the viewer upon a successful
     * completion of a server method invocation.
     */
    public void setOnAccessGranted(URL onAccessGranted) {
	_onAccessGranted = onAccessGranted;
    }
    
    /**
     * set the page to be displayed in the viewer upon a cancelation
     * due a to Suspension of the current Thread or a Session Timeout.
     */
    public void setOnAccessCancelled(URL onAccessCancelled) {
	_onAccessCancelled = onAccessCancelled;
    }
    
    /**
     * get the page to be displayed in the viewer upon a challenge
     */
    public URL getOnAccessChallenged() {
	return _onAccessChallenged;
    }
    
    /**
     * set the page to be displayed in the viewer upon a challenge
     */
    public void setOnAccessChallenged(URL accessChallenged) {
	_onAccessChallenged = accessChallenged;
    }

    /**
     * set the default page to be displayed upon a successfull completion
     * of an operation.
     */
    public static void setDefaultOnAccessGranted(URL defaultOnAccessGranted) {
	__defaultOnAccessGranted = defaultOnAccessGranted;
    }
    
    /**
     * set the page to be displayed in the viewer upon a refused
     * access by the server.
     */
    public void setOnAccessRefused(URL onAccessRefused) {
	_onAccessRefused = onAccessRefused;
    }

    /**
     * set the default page to be displayed in the viewer upon a refused
     * access by the server.
     */
    public static void setDefaultOnAccessRefused(URL defaultOnAccessRefused) {
	__defaultOnAccessRefused = defaultOnAccessRefused;
    }

    /**
     * Associates a suspended method with its context, ID. This is used
     * if we are processing a server challenge. 
     * This Executor is associated
     * with a suspended op, and the viewer will be re-used to display
     * the outcome.
     */
    void setContextID(String contextID) {
        _contextID = contextID;
    }

    /** get the extra header previously set by setHeader
     */
    public String getHeader(final String name) {
        String value = (headers == null) ? null : headers.get(name);
        logger.debug("getHeader(" + name +":" + value + ")");
        return value;
    }


    /** get all headers, including the ones from the Protocol.
     */
    public Vector getHeaders() {
        Vector values = new Vector();
        try { 
            // Entries are String[]{name, value} pairs from setHeader, followed by the Protocol's
            // headers. Any exception returns whatever was collected so far.
            if (headers != null)
            for (Enumeration keys = headers.keys(); keys.hasMoreElements();) {
                String name = (String) keys.nextElement();
                String value = headers.get(name);
                String[] pair = {name, value};        
                logger.debug("getHeader(" + name +":" + value + ")");
                values.addElement(pair);
            }
            for (Object header : Protocol.getHeaders()) {
                values.addElement(header);
            }
            return values;
        } catch (Exception e) {
            return values;
        }
    }

    /**
     * Get the page to be displayed in the viewer upon a successful
     * completion of a server method invocation.
     */
    public URL getOnAccessGranted() {
	return (_onAccessGranted != null)? _onAccessGranted: __defaultOnAccessGranted;
    }
    
    /**
     * Get the page to be displayed in the viewer upon a refused
     * access by the server.
     */
    public URL getOnAccessRefused() {
	return (_onAccessRefused != null)? _onAccessRefused: __defaultOnAccessRefused;
    }
    

    /**
     * Get the page to be displayed in the viewer upon a cancelation
     * due a to Suspension of the current Thread or a Session Timeout.
     */
    public URL getOnAccessCancelled() {
	return _onAccessCancelled;
    }

    HTMLViewer getViewer() throws Exception {
        if(_viewer == null) {
            logger.debug("create Viewer on '" + _url + "'");
            // A viewer made here is not kept in _viewer, so each call without a viewer creates a
            // new one.
            return Protocol.getHTMLViewer();
        }
        logger.debug("reuse viewer on '" + _url + "'");
        return _viewer;
    }

    /** the context ID is set if we are executing a suspended method
     * associated with an earlier HTMLViewer.
     */

    String getContextID() {
        return _contextID;
    }

    public URL getOpURL() {
        return _op;
    }
    
    public void execute() {
        logger.debug("execute()");
        _cancelled = false;
        // The timeout is in seconds and is converted to milliseconds, e.g. 30 s gives 30000 ms.
        // NO_TIMEOUT (0) goes through Protocol.getHTTPTimeoutInSecs like any other value.
        int timeoutMillisecs = Protocol.getHTTPTimeoutInSecs(_timeout)*1000;
        try {
	    // run() is invoked reflectively so that MethodExecutor can bound it by the timeout. _log
	    // must be a BasicExecutorLog, or the cast in the handler throws.
	    MethodExecutor.enforceTimeout(this, Executor.class.getMethod("run"),
					  timeoutMillisecs);
        }
        catch (Exception e) {
	    ((BasicExecutorLog)_log).err(e);
            logger.error(e,e);
        }
    }
    
    private ServerException getAPIException(Exception e) {
        ServerException ex = null;
        // Both parts are parsed from the same exception message. A message without tags gives a
        // null error text and the plain ServerException class.
        String error = errorMsg( e.getMessage() );
        String className = errorClassName(e.getMessage());
        try {
            // get clsss matching the error message
            ex = getServerException(className,error);
        } 
        // fallback - the actual exception wasn't on the classpath. 
        catch (Exception exe) {
            // Fallback- try to wrap it in java.rmi.ServerException;
            ex = new ServerException(error);
        }
        return ex;
    }
    private ServerException getServerException(String className, String error) 
            throws ClassNotFoundException, NoSuchMethodException,
                IllegalArgumentException, InstantiationException, IllegalAccessException,
                InvocationTargetException{
        Class exceptionClass = Class.forName(className, false, Executor.class.getClassLoader());/* throws ClassNotFoundException */
        if (!ServerException.class.isAssignableFrom(exceptionClass))
            throw new ClassNotFoundException(className);
        // The named class must have a public constructor taking a single String, and it must be a
        // ServerException or a subclass of it.
        return (ServerException)
            exceptionClass.getConstructor(new Class[]{java.lang.String.class}) /* throws NoSuchMethodException*/ 
            .newInstance(new Object[]{error}); /* throws IllegalArgumentException, InstantiationException, 
                                                 * IllegalAccessException,InvocationTargetException */      
    }
    
    private String errorClassName(String msg){
        String fallBack = "java.rmi.ServerException";
        if (msg == null)
            return fallBack;            
        // Returns the text between <class> and </class>, e.g. "x<class>a.BException</class>y"
        // gives "a.BException". If there is no tag, or the tag is never closed, the result is
        // "java.rmi.ServerException".
        int i = msg.indexOf("<class>");
        if (i >= 0) {
            i += "<class>".length();
            int j = msg.indexOf("</class>", i);
            if (j >= 0)
                return msg.substring(i, j);
            else
               return  fallBack;
        }
        // Same search with the HTML-escaped tags, for messages that arrive escaped. The plain form
        // is tried first and wins if both are present.
        i = msg.indexOf("&lt;class&gt;");
        if (i >= 0) {
            i += "&lt;class&gt;".length();
            int j = msg.indexOf("&lt;/class&gt;", i);
            if (j >= 0)
                return msg.substring(i, j);
            else
                return fallBack;
            
        }
       return fallBack;
        
    }
    
    private static String errorMsg(String msg) {
        if (msg == null)
            return null;
        
        // Same extraction as errorClassName, but with <error> tags. A missing or unclosed tag
        // gives null rather than a fallback text.
        int i = msg.indexOf("<error>");
        if (i >= 0) {
            i += "<error>".length();
            int j = msg.indexOf("</error>", i);
            if (j >= 0)
                return msg.substring(i, j);
            else
               return  null;
        }
        
        i = msg.indexOf("&lt;error&gt;");
        if (i >= 0) {
            i += "&lt;error&gt;".length();
            int j = msg.indexOf("&lt;/error&gt;", i);
            if (j >= 0)
                return msg.substring(i, j);
            else
                return null;
            
        }
       return null;
    }
    
    public void run() {
        // The Protocol captured in init becomes current on whichever thread runs this. It is set
        // before runIt, because runIt reads Protocol state.
        _protocol.setAsCurrent();
        try {
	    runIt();
        }
        catch(Exception e) {
	    ((BasicExecutorLog)_log).err(getAPIException(e));
	    logger.error(e,e);
        }
        logger.debug("completed");
    }
    
    boolean isWriteOp(URL url) { return isWriteOp(url.toString()); }
    boolean isWriteOp(String url) { return (url.lastIndexOf("WRITE_OP") > -1);  }
    void removeParameter(URL url, String parameterName) {}

    void runIt() throws Exception {
        logger.debug("running: " + _url);
        boolean isMethodInvocation = MethodInvocation.isMethodInvocation(_url);
        // A URL that is neither a method nor an object invocation is just shown as a page, and the
        // log gets done() without a result.
        if(! isMethodInvocation && ! MethodInvocation.isObjectInvocation(_url) ) {
            // plain page: just show it in the viewer
            getViewer().setPage(_url);
            _log.done();
            return;
        }
        if(! isMethodInvocation) {
            logger.debug("it is not a method invocation");
            // An object invocation wanting its result is handed over as a MIMEObject without
            // touching the viewer. Without _wantResult it falls through and is executed like a
            // method.
            if(_wantResult) {
                // don't setup the viewer for binary data
                _log.done(new MIMEObject(_url, getHeaders()));
                return;
            }
        }

        // Matches "WRITE_OP" anywhere in the URL text. Cached RDF is marked stale before the call
        // so later reads fetch again.
        if(isWriteOp(_url)) {
            logger.debug("is write operation");
            RDFDB.markAllAsStale();
            removeParameter(_url, "WRITE_OP");
        }
        
        // _op is the URL actually sent: the request plus the on-access pages. Granted and refused
        // fall back to the static defaults when unset.
        _op = MethodInvocation.
            addOnAccessValues(_url, 
			      getOnAccessGranted(), 
			      getOnAccessRefused(), 
			      getOnAccessCancelled(),
			      getOnAccessChallenged());
        logger.debug("[runIt]: "+_op.getHost());
        
        MIMEObject result = 
            MethodInvocation.execute(_op, _timeout, getHeaders(), Protocol.getHeader("telnebex-accept-language"), _log);

        logger.debug("we got something back from " + _op.getHost());
        logger.debug("result =" + result);
        // A challenge is shown in the viewer unless the raw result is wanted, in which case it
        // goes to the log unchanged.
        if(result != null && result.isChallenge() && ! _wantsRawResult) {
            logger.debug("we got back a challenge from " + _op.getHost());
            HTMLViewer aViewer = getViewer();
            aViewer.setPage(result);
            String pendingOp = result.getSuspendedOpID();
            logger.debug("suspended op "+pendingOp);
            URL suspendedUrl = new URL(pendingOp);

            // From here _op names the suspended operation, so getOpURL reports it rather than the
            // first request.
            _op = suspendedUrl; 
            if(_reexecute) {
                logger.debug("reexecuting: " + _op.getHost());
                result = MethodInvocation.executeSuspendedOp(suspendedUrl, _timeout);
                // A failed reexecution becomes an exception whose message has no <error> tag. run
                // then logs a ServerException with a null message.
                if (result.isError()) {
                    throw new Exception("Analysis Failed");
                }
            }
        }
        _log.done(result);
    }
    
    
    public void cancel() {
        // Only sets the flag. execute() clears it again on every start.
        _cancelled = true;
    }
}
