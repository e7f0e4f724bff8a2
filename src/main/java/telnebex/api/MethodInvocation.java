/*
 * Models one call of an RDF-described method (an NSMethod) on a target object. The argument values
 * are stored as properties of an RDF object whose type is the method. Every constructor runs
 * initialise, which builds a private RDFDB, loads the method into it and binds the target under
 * the "obj" parameter; some constructors then convert raw Parameters through each parameter's
 * range. getBookmark turns the bound values into a GET URL, with the method ID under METHOD_KEY,
 * plus a label. Static helpers build and inspect such URLs, set bean fields by reflection and
 * parse dates. They also choose between in-process bridge execution and HTTP execution through
 * MIMEObject, caching the bridge decision per URL in Protocol.
 */
package telnebex.api;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import telnebex.api.utils.StringUtils;
import telnebex.api.utils.URLUtils;
import telnebex.ejbean.NEOOMMainBean;
import telnebex.rdf.NSMethod;
import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObj;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFProperty;
import telnebex.rdf.URLRef;
import telnebex.server.configuration.TelnebexConfig;
import telnebex.server.http.NEOOM2EJBInternal;

import org.apache.log4j.Logger;

/**
 * Represents the invocation of a method on an object. A method has a receiver
 * and 0 or more parameter bindings corresponding to the parameters of the
 * method.
 **/
public class MethodInvocation extends RDFObject		{
	private static Logger logger = Logger.getLogger(MethodInvocation.class);
	
	// Form related
	public static final String CHALLENGE = "x-telnebex-challenge";
	/**
	 * isObjectInvocation looks for this substring anywhere in the decoded path and query of a URL.
	 */
	public static final String OBJECT_KEY = "/obj/";
	/**
	 * Query parameter name that carries the method ID; isMethodInvocation detects invocation URLs
	 * by finding this key followed by '='.
	 */
	public static final String METHOD_KEY = "http://www.telnebex.org/rdf/method";
	public static final String OPID = "opid";
	/**
	 * Pattern behind getDateFormat; checkFormat first turns other separators into '-' so input can
	 * match it.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd";
	/**
	 * Created on first use by getDateFormat with DATE_FORMAT. Callers of getDateFormat get a copy.
	 */
	public static SimpleDateFormat dateFormat;

	/**
	 * Query parameter names that addOnAccessValues appends, each carrying the value the caller
	 * supplies for that outcome.
	 */
	public static final String ON_ACCESS_CANCELLED 		= "onAccessCancelled";
	public static final String ON_ACCESS_GRANTED  		= "onAccessGranted";
	public static final String ON_ACCESS_REFUSED   		= "onAccessRefused";
	public static final String ON_ACCESS_CHALLENGED 	= "onAccessChallenged";
	public static final String ON_NULL_RESULT  = "OnNullResult";
	public static final String ON_RESULT   	= "OnResult";
	public static final String ON_ERROR = "OnError";
	/**
	 * getJSessionCode prepends this to a session id, and getObjID cuts the URL at its last
	 * occurrence.
	 */
	public static final String SET_JSESSION = ";jsessionid=";
	//~ Data Members ==========================================================
	
	/** Value of the "submit" element in forms to indicate a submit to execute */
	String _submitValue = "execute";

	/** The object on which the method is invoked */
	RDFObject _target;
	String _targetId;
	
	/**
	 * Private database created by initialise; this invocation and its method are loaded into it.
	 */
	RDFDB _db;
	
	/**
	 * Parameter looked up by initialise from the method's database; the target is stored as the
	 * value of this parameter.
	 */
	NSParameter _objProp;
	
	public static final String OP = "op";
	static final String OBJ = "obj";
	
	//~ Constructors ===========================================================
	
	public MethodInvocation (NSMethod method) throws Exception {
		// No target is given, so initialise binds a null value under the obj parameter.
		initialise(method);

	}
		
	public MethodInvocation (NSMethod method, String submitValue) throws Exception {
		_submitValue = submitValue;

		initialise(method);
	}
	
	public MethodInvocation (NSMethod method, RDFObject target) throws Exception {
		// _target must be set before initialise, because initialise ends by binding _target under
		// the obj parameter; the other target-taking constructors follow the same order.
		_target = target;
		initialise(method);
	}

	public MethodInvocation (NSMethod method, RDFObject target, String submitValue)throws Exception {
		_submitValue = submitValue;
		_target = target;
		initialise(method);
   }
	
	public MethodInvocation (RDFObject target, NSMethod method, Parameters parms, String submitValue) throws Exception {
		_submitValue = submitValue;
		_target = target;
		initialise(method);
		// setParameters must run after initialise, since it reads the parameter list from the
		// method type that initialise sets.
		setParameters(parms);
	}
	
	public MethodInvocation (RDFObject target, NSMethod method, Parameters parms) throws Exception {
		_target = target;
		initialise(method);
		setParameters(parms);
	}
	
	/**
	 * For each parameter of the method, skips raw values that are null or whitespace; otherwise
	 * the parameter's range converts it, receiving the whole Parameters so it can read related
	 * entries. Raw values must be Strings, because of the cast.
	 */
	void setParameters(Parameters parms) throws Exception {
		for (Object o : getParameters()) {
			NSParameter parameter = (NSParameter) o;
			Object val=parms.get(parameter);		
			if (val != null && !StringUtils.isWhitespace((String)val)) {
				Object value = parameter.getRange().getValue(parameter, parms);
				setParameterValue(parameter,value);
			}
		}
	}
	
        /**
         * RDFObj values are stored as a URLRef to their ID rather than as the object, so
         * getBookmark can later show the referenced ID or label; all other values are stored
         * unchanged.
         */
        public void setParameterValue(NSParameter parameter, Object value) throws Exception {
		Object v = null;
		if (value instanceof RDFObj) {
			v = new URLRef(this, ((RDFObj)value).getID());
		} else {
			v = value;
		}
		set(parameter, v);
	}

	void setContext(RDFDB context) {
		getDB().setContext(context);
	}

    /**
     * Finds a setter whose parameter type is the value's runtime class or one of its directly
     * declared interfaces, then calls it. value must be non-null, since getMethod calls
     * value.getClass().
     */
    public static void setObjField(Object obj, String name, Object value) throws Exception {
        String setName = getAccessorName("set", name);
        java.lang.reflect.Method m = getMethod(obj, setName, value);
        m.invoke(obj, new Object[]{value});
    }
    /**
     * Takes the first public method with the setter name, whatever its parameter types. Non-String
     * values, and any value for a String setter, pass unchanged. Other Strings are converted: Date
     * through parseToDate, everything else through a one-String constructor, e.g. "42" for an int
     * setter becomes new Integer("42").
     */
    public static void adaptiveSetObjField(Object obj, String name, Object value) throws Exception{
        String setName = getAccessorName("set", name);
        java.lang.reflect.Method set = getMethod(obj, setName);
        Class paramCls = set.getParameterTypes()[0];
        if (!(value instanceof String) || paramCls == String.class) {
            set.invoke(obj, value);
            return;
        }
        if (paramCls.isPrimitive()) {
            // Maps a primitive to its wrapper: Array.newInstance(int.class, 1) gives an int[]
            // holding 0, Array.get boxes it to an Integer, and getClass yields Integer.class.
            paramCls = java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(paramCls, 1), 0).getClass();
        }
        if (paramCls == Date.class) {
            value = parseToDate((String)value);            
        } else {
            value = paramCls.getConstructor(new Class[]{String.class}).newInstance(new Object[]{(String)value});
        }
        set.invoke(obj, value);
    }
    /**
     * Tries a setter taking Collection, then one taking Set; if neither exists, the
     * NoSuchMethodException from the second lookup propagates.
     */
    public static void setCollectionField(Object obj, String name, Object value) throws Exception {
        String setName = getAccessorName("set", name);
        java.lang.reflect.Method m;
        try {
            m = obj.getClass().getMethod(setName, new Class[]{java.util.Collection.class});
        } catch (NoSuchMethodException ex) {
            m = obj.getClass().getMethod(setName, new Class[]{java.util.Set.class});
        }
        m.invoke(obj, new Object[]{value});      
    }
    	/**
    	 * Yields "" for a null id, otherwise "&opid=" followed by the encoded id, ready to append
    	 * to an existing query.
    	 */
    	static String getOpGETLine(URL opID) {
		return opID == null ? "" : "&" + GETLine(OPID, opID);
	}	
    public static String getJSessionCode(String id) {
        return id == null ? "" : SET_JSESSION + id;
    }
	/**
	 * Drops everything from the last ";jsessionid=" on, e.g. "a/b;jsessionid=X" becomes "a/b";
	 * URLs without it come back unchanged.
	 */
	public static String getObjID(String url) throws Exception {
        int p = url.lastIndexOf(SET_JSESSION);
        if (p != -1) {
            url = url.substring(0, p);
        }
        return url;
    }
    
    // Method operations

    NSMethod getMethod() throws Exception {

        // initialise calls setType with the method, so the type of this object is the NSMethod.
        return (NSMethod)getType();
    }
    URL getMethodID() throws Exception {

        NSMethod method=getMethod();
        
        return method.getID();
    }

    private String getMethodType() throws Exception {
        NSMethod method = getMethod();
        return method.getID().toString();
    }
    
    public Vector getParameters() throws Exception {
        NSMethod method = getMethod();
        return method.getParameters();
    }
    
    
    static NSMethod getMethod(RDFDB db, URL methodName) throws Exception
	{
        return (NSMethod) db.lookup(methodName);
	}
	
	public static NSMethod getMethod(URL methodName) throws Exception {
		return getMethod(Protocol.getDB(), methodName);
	}
	
        /**
         * Resolves a short name against the ID of the object's type through URLUtils.completeURL,
         * then looks the full URL up in the Protocol database.
         */
        public static NSMethod getMethod(RDFObject obj, String shortMethodName) throws Exception {
            String type = obj.getType().getID().toString();
            URL url = URLUtils.completeURL(type, shortMethodName);
            return getMethod(url);
    }
    
    public static Bookmark getOpBookmark(RDFObject obj, URL methodName, Parameters params) throws Exception {
        NSMethod method = getMethod(methodName);
        return getOpBookmark(obj , method, params);
    }
	
    /**
     * Runs the same skip-and-convert loop as setParameters, on a new invocation bound to obj, and
     * returns that invocation's bookmark.
     */
    public static Bookmark getOpBookmark(RDFObject obj, NSMethod method, Parameters parms) throws Exception {
        MethodInvocation invocation = new MethodInvocation(method, obj);					
        for (Object o : method.getParameters()) {
            NSParameter parameter = (NSParameter) o;
            Object val=parms.get(parameter);		
            if (val != null && !StringUtils.isWhitespace((String)val)) {
                logger.debug("range="+parameter.getRange());
                logger.debug("cls="+parameter.getRange().getClass());
                Object value= parameter.getRange().getValue(parameter, parms);

                invocation.setParameterValue(parameter, value);
            }
        }	
        return invocation.getBookmark();
    }
	
    
    /**
     * Encodes name and value as UTF-8 query text, joined by '='. UTF-8 is always supported by the
     * platform, so the catch is not reached. value must be non-null.
     */
    public static String GETLine(String name, Object value) {
        try {
        return URLEncoder.encode(name,"UTF-8") + '=' + URLEncoder.encode(value.toString(),"UTF-8");
        } catch (UnsupportedEncodingException uee) {
            // Never
            return null;
        }
    }
	
    /**
     * Builds an HTML input tag; every type except "hidden" gets size=40, and the value attribute
     * is left out when value is null.
     */
    public static String getFormLine(String type, String name, Object value) {
        return "<input type=" + type + (!type.equals("hidden") ? " size=40" : "") + " name=" + name + (value != null ? " value=\"" + value + '\"' : "") + ">";
    }
    
	/**
	 * Returns a bookmark for this invocation. Methods is invoked with a GET method and
	 * the value is bound to a parameter or null. 
	 */
	public Bookmark getBookmark() throws Exception {
        // Starts from the target's ID, so _target must be non-null here; the method ID becomes the
        // first query entry.
        String url = _target.getID().toString()+'?'+GETLine(METHOD_KEY,getMethod().getID());
		    
        Collection props = getMethod().getParameters();
        
        if (props == null || props.size()==0) {
        	
        } else {
        	
            // Loop through properties, setting query parameters. 
            for (Object prop : props) {
                NSParameter parameter = (NSParameter) prop;
                Object value = get(parameter);
                
                // Unset parameters are left out of the query, so a bookmark carries only the bound
                // values.
                if (value != null) {
                    // Property is set, so set line in query part
                    url += '&' + GETLine(parameter.getID().toString(), value.toString());
                } 
            }
        }
		
		
		Bookmark bookmark = new Bookmark(new URL(url));
		
		// Without a bookmark label the method label is used. Otherwise each "{ID}" placeholder
		// takes the value of the property with that ID. A URLRef shows the referenced object's
		// label when that object is found in the Protocol database and has one, and falls back to
		// its URL. E.g. "Open {X}", where X refers to an object labelled "Report", becomes "Open
		// Report".
		String desc = getMethod().getBookmarkLabel();
		
		if (desc == null) {
			// The default behaviour is to use the method label as the description
			desc = getMethod().getLabel();

		} else {	
			// Perform strings substitution. If {ID} exists in the bookmark label,
			// it gets substituted for the value of the parameter with ID
			// The value of each parameter is used here, with references expanded if
			// possible. 
			for (Object o : getInitialisedProperties()) {
				RDFProperty parameter = (RDFProperty) o;
				String label= parameter.getID().toString();
				Object value = get(parameter);
				if (value instanceof URLRef) {
					URL id=((URLRef)value).getURL();
					value=id;
					
					Object obj= Protocol.getDB().lookup(id);
					if (obj != null) {
						String lbl= ((RDFObject)obj).getLabel();
						if (lbl != null) {
							value= lbl;
						} 
					}
				}
				desc= StringUtils.replace(desc, "{"+label+"}", value.toString());
			}
		}
		
		bookmark.setDescription(desc);
		
		
		return bookmark;
	}
    /**
     * Looks up the Method for opID in the Protocol database, creating one if absent, sets its type
     * to the class registered under Method.CLASS_ID, runs Execute and returns the URL of the
     * result.
     */
    public static URL getMethodExecute(URL opID) throws Exception {
        Method method = (Method)Protocol.getDB().lookup(opID);
        if (method == null) {
            method= new Method(Protocol.getDB(), opID);	
        }
        RDFClass methodType=  (RDFClass)Protocol.getDB().lookup(Method.CLASS_ID);
        method.setType(methodType);	    	    
        return method.Execute().getURL();
    }
    /**
     * Decodes the path and query first, since GETLine writes METHOD_KEY in encoded form and the
     * raw text would not contain it; if decoding fails the raw text is searched.
     */
    static boolean isMethodInvocation(URL url) {
		String file = url.getFile();
		
		try {
		    file = URLDecoder.decode(url.getFile(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return file.indexOf(METHOD_KEY+"=") != -1;
	}
	/**
	 * Decodes the same way as isMethodInvocation before searching for OBJECT_KEY.
	 */
	public static boolean isObjectInvocation(URL url) {
		String file = url.getFile();
		try {
		    file = URLDecoder.decode(url.getFile(),"UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return file.indexOf(OBJECT_KEY) != -1;
	}

	static boolean isTelnebexInvocation(URL url) {
		return isMethodInvocation(url) || isObjectInvocation(url);
    }
    
    /**
     * Only the value's exact class and the interfaces its class declares directly are tried;
     * superclasses and inherited interfaces are not searched.
     */
    public static java.lang.reflect.Method getMethod(Object obj, String name, Object value) throws NoSuchMethodException {
        Class cls = obj.getClass();
        Class vcls = value.getClass();
        try { 
            return cls.getMethod(name, new Class[]{vcls});
        }
        // The value is probably implementing an interface: Search for a setter for that interface.
        catch (java.lang.NoSuchMethodException nm) {
            Class[] interfaces = vcls.getInterfaces();
            for (Class anInterface : interfaces) {
                try {
                    return cls.getMethod(name, new Class[]{anInterface});
                }
                catch (java.lang.NoSuchMethodException iesm) { // Keep trying...
                }
            }
            throw new NoSuchMethodException(name);
        }

    }
    /**
     * Returns the first public method with that name in getMethods order, which the platform
     * leaves unspecified, so with overloaded setters any one of them may be chosen.
     */
    public static java.lang.reflect.Method getMethod(Object obj, String name) throws NoSuchMethodException {
        for (java.lang.reflect.Method m : obj.getClass().getMethods()) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        throw new NoSuchMethodException();
    }
    /**
     * Capitalises only the first character, e.g. ("set", "name") gives "setName"; an empty name
     * throws StringIndexOutOfBoundsException.
     */
    public static String getAccessorName(String prefix, String name) {
        return prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
    public static Object getObjField(Object obj, String name) throws Exception {
        String getName = getAccessorName("get", name);
        java.lang.reflect.Method m = obj.getClass().getMethod(getName);
        return m.invoke(obj);
    }
    /**
     * SimpleDateFormat is not thread-safe, so the shared instance is created under the class lock
     * and each caller gets its own clone to parse or format with.
     */
    public static DateFormat getDateFormat() {
        synchronized (MethodInvocation.class) {
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat(MethodInvocation.DATE_FORMAT);
            }
            return (DateFormat) dateFormat.clone();
        }
    }
    public static Date parseToDate(String value) throws Exception {
        return getDateFormat().parse(checkFormat(value));
    }
    /**
     * Trims the input and turns '\', '/' and ':' into '-', e.g. "2020/01/05" becomes "2020-01-05".
     * It is rejected only when neither index 4 nor index 7 holds '-'. Input shorter than five
     * characters throws StringIndexOutOfBoundsException.
     */
    public static String checkFormat(String value) throws Exception {
        value = value.trim();
        value = value.replace('\\', '-').replace('/', '-').replace(':', '-');
        if (value.charAt(4) != '-' && value.charAt(7) != '-') {
            throw new Exception(String.format("Unparseable date: %s - accepted formats: [yyyy-MM-DD] [yyyy\\MM\\DD] [yyyy/MM/DD] [yyyy:MM:DD]", value));
        }
        return value;
    }     
    public static String formatDate(Date value) throws Exception {
        return getDateFormat().format(value);
    }
    /**
     * A null value leaves the URL unchanged; '&' is added unless the URL already ends with '&'.
     */
    public static URL addGETLine(URL url, String param, Object value) throws MalformedURLException {
        return value == null ? url : new URL(url + (url.toString().endsWith("&") ? "" : "&") + GETLine(param, value));
    }
    
    /**
     * A null value leaves the URL unchanged; '?' is added unless the URL already ends with '?',
     * without checking for an existing query.
     */
    public static URL addGETFirstLine(URL url, String param, Object value) throws MalformedURLException {
        if (value == null) {
            return url;
        }
        if (url.toString().endsWith("?")) {
            return new URL(url.toString() + GETLine(param, value));
        }
        return new URL(url.toString() + '?' + GETLine(param, value));
    }
    /**
     * A method invocation URL already has a query, so every non-null value is appended with '&'.
     * Otherwise the first non-null value opens the query with '?' and the rest use '&'. E.g. for
     * URL "x", with only onAccessRefused set to "r", the result is "x?onAccessRefused=r".
     */
    public static URL addOnAccessValues(URL url,Object onAccessGranted, Object onAccessRefused, Object onAccessCancelled, Object onAccessChallenged) throws MalformedURLException {
        URL resultURL=url;
        boolean isFirst=true;
        if (isMethodInvocation(url)) {
            if (onAccessGranted != null) {
                resultURL=addGETLine(resultURL, ON_ACCESS_GRANTED, onAccessGranted);
            }
            if (onAccessRefused != null) {
                resultURL=addGETLine(resultURL, ON_ACCESS_REFUSED, onAccessRefused);
            }
            if (onAccessCancelled != null) {
                resultURL=addGETLine(resultURL, ON_ACCESS_CANCELLED, onAccessCancelled);
            }
            if (onAccessChallenged != null) {
                resultURL=addGETLine(resultURL, ON_ACCESS_CHALLENGED, onAccessChallenged);
            }
            return resultURL;
        }
        if (onAccessGranted != null) {
            resultURL=addGETFirstLine(resultURL, ON_ACCESS_GRANTED, onAccessGranted);
            isFirst=false;
        }
        if (onAccessRefused != null) {
            if (isFirst) {
                resultURL=addGETFirstLine(resultURL, ON_ACCESS_REFUSED, onAccessRefused);
                isFirst=false;
            } else {
                resultURL=addGETLine(resultURL, ON_ACCESS_REFUSED, onAccessRefused);
            }
        }
        if (onAccessCancelled != null) {
            if (isFirst) {
                resultURL=addGETFirstLine(resultURL, ON_ACCESS_CANCELLED, onAccessCancelled);
                isFirst=false;
            } else {
                resultURL=addGETLine(resultURL, ON_ACCESS_CANCELLED, onAccessCancelled);
            }
        }
        if (onAccessChallenged != null) {
            if (isFirst) {
                resultURL=addGETFirstLine(resultURL, ON_ACCESS_CHALLENGED, onAccessChallenged);
            } else {
                resultURL=addGETLine(resultURL, ON_ACCESS_CHALLENGED, onAccessChallenged);
            }
        }
        return resultURL;
    }
    
	/**
	 * The type is set first, because getMethod and getMethodType read it. The method's ID is
	 * mapped to this class and the RDF Class URI to the method's own Java class before the method
	 * is loaded into the private database. init then runs with id, which is null from the
	 * one-argument overload. The target is bound last, once the object is initialised.
	 */
	private void initialise(NSMethod method, RDFDB db, URL id) throws Exception {
		if (method == null) throw new Exception ("Method is null");
        setType(method);
        _objProp = (NSParameter)getMethod().getDB().lookup("http://www.telnebex.org/rdf/Method/obj");
        if (_objProp == null) {
            throw new Exception(String.format("Couldn''t find %s", "http://www.telnebex.org/rdf/Method/obj"));
        }
        _db = db;
        _db.addMapping(getMethodType(), "telnebex.api.MethodInvocation");
        
        // Place object in database.
        _db.addMapping("http://www.w3.org/TR/1999/PR-rdf-schema-19990303#Class",getMethod().getClass().getName());
        _db.load(method);
        
        init(_db, id);	
        setParameterValue(_objProp, _target);
    }
    
    private void initialise(NSMethod method) throws Exception {
        initialise(method, new RDFDB(), null);
    }
    
    /**
     * Calls executeIt instead of execute, then rethrows any error the executor recorded; only
     * without an error is the result returned.
     */
    public static MIMEObject execute(BasicExecutorLog executor) throws Exception {
        // Execute command
        executor.executeIt();  // This can be the method execute or different method implementation, thus not using executor.execute()
        Exception e = executor.getError();
        if (e != null) {
            throw e;
        }
        return executor.getResult();
    }
        
    public static MIMEObject execute(Bookmark bookmark, BasicExecutorLog executor) throws Exception {
        // Protocol resolves the executor for this bookmark; execute(Bookmark) passes null here.
        executor = Protocol.getExecutorLog(bookmark, executor);
        executor.setBookmark(bookmark);
        return execute(executor);
    }
    
    public static MIMEObject execute(Bookmark bookmark) throws Exception {
        return execute(bookmark, null);
    }
    
    // URL This should have a method part as it is to be executed
    static MIMEObject execute(URL url, int timeout, Vector headers, String accepted_lang, ExecutorLog executor) throws Exception {
        // Runs in-process through the bridge when the executor is a WebExecutorLog and
        // canDoInternalExecute allows it. Otherwise the call goes over HTTP with the given timeout
        // and headers.
        if (executor instanceof WebExecutorLog && canDoInternalExecute(executor, url) &&   
                Class.forName("telnebex.server.http.NEOOM2EJBInternal")!=null) {
                NEOOM2EJBInternal neoom2EJBInternal = new NEOOM2EJBInternal();
                return neoom2EJBInternal.doInternalCall(url, (WebExecutorLog)executor, accepted_lang);
            }
        return MethodInvocation.httpExecute(url, timeout, headers);
    }
    
    /**
     * Protocol keeps a per-URL cache of this decision. Without a cached entry, and for a
     * WebExecutorLog, the bridge is used only if the URL is local and the bridge bean can be
     * obtained; any Exception or Throwable gives false, and the answer is cached. Otherwise the
     * cached answer is used, and false when there is none.
     */
    private static boolean canDoInternalExecute(ExecutorLog executor, URL url) {
        boolean internalConnectionPossible=false;
        if (null == Protocol.getCanUseBridgeForURL(url) && executor instanceof WebExecutorLog) {
            try {
                internalConnectionPossible = isUrlLocal(url);
                if (internalConnectionPossible) {
                    logger.debug("Will use bridge conection for " + url);
                } else {
                    logger.debug("Will use http conection for " + url);
                }
                if (internalConnectionPossible) {
                    internalConnectionPossible=false;
                    // Neooom General, the local one
                    if(Class.forName("telnebex.ejbean.BridgeLocal") != null && 
                            Class.forName("telnebex.server.configuration.TelnebexConfig") != null) {
                        // Called only to prove the bridge bean can be reached; if it throws, the
                        // catch blocks below record false.
                        NEOOMMainBean.getBridgeBean();
                        internalConnectionPossible=true;
                    }
                }
            } catch (Exception ignoredException) {
                internalConnectionPossible=false;
            } catch (Throwable unused) {
                internalConnectionPossible=false;
            }
            // Add it to cache.
            Protocol.setCanUseBridgeForURL(url, internalConnectionPossible);
        } else {
            // Use the cached answer, if any
            internalConnectionPossible=(null != Protocol.getCanUseBridgeForURL(url)) && Protocol.getCanUseBridgeForURL(url);
        }
        return internalConnectionPossible;
    }
    
    /**
     * The request port (the URL's own, or the scheme default such as 443 for https) must match the
     * configured secure port with secure sockets on, or the plain port with plain sockets on. Then
     * any resolved address of the host must equal, as text, any address of the configured bind IP.
     * A host that cannot be resolved is logged and gives false.
     */
    private static boolean isUrlLocal(URL toCheck) throws ClassNotFoundException{
        if(Class.forName("telnebex.server.configuration.TelnebexConfig") != null) { // Just try to load the class!
            int requestPort = (toCheck.getPort() != -1) ? toCheck.getPort() : toCheck.getDefaultPort();
            int secureServerPort = Integer.parseInt(TelnebexConfig.getBindSecurePort());
            int nonSecureServerPort = Integer.parseInt(TelnebexConfig.getBindPort());
            // Check if request is local, on corresponding port
            if (((requestPort == secureServerPort && TelnebexConfig.secureSocketsEnabled()) 
            || (requestPort == nonSecureServerPort && TelnebexConfig.nonSecureSocketsEnabled())) ) {
                try {
                    List<InetAddress> ipsOfBindAddress = Arrays.asList(InetAddress.getAllByName(TelnebexConfig.getBindIP()));
                    List<InetAddress> ipRepresentationsOfHostInRequest = Arrays.asList(InetAddress.getAllByName(toCheck.getHost()));
                    for (InetAddress adr : ipRepresentationsOfHostInRequest) {
                        for (InetAddress bindAdr : ipsOfBindAddress) {
                            if (adr.getHostAddress().equals(bindAdr.getHostAddress())) {
                                return true;
                            }
                        }
                    }
                } catch (UnknownHostException e) {
                    logger.error(e,e);
                }
            }            
        }
        return false;
    }
	
	static MIMEObject localExecute(URL url) throws Exception {
		return localExecute(Protocol.getDB(), Protocol.getOpsDB(), url);
    }
	
    /**
     * The target comes from targets by the object part of the URL, and the method from the
     * Protocol database by the query. The invocation is written as wrapped RDF and loaded into
     * msgs, so it is rebuilt there as an Operation, which is then run; the return is always null.
     */
    static MIMEObject localExecute(RDFDB targets, RDFDB msgs, URL url) throws Exception {
    	RDFObject target = (RDFObject)targets.lookup(URLUtils.getObj(url));
    	Parameters params = new Parameters();
    	URL methodURL = params.parseMethodQuery(URLUtils.getQuery(url));
    	NSMethod method = (NSMethod)Protocol.getDB().lookup(methodURL);
    	MethodInvocation invocation = new MethodInvocation(target, method, params);
    	String rdf = invocation.toRDFWrapped();
    	msgs.load(rdf);
    	Operation op = (Operation)msgs.lookup(invocation.getID());
    	op.execute();
    	return null;
    }

	
	/**
	* Execute using HTTP and produces a result - MIMEObject
	*/
	public static MIMEObject httpExecute(URL url, int timeout) throws Exception {
		return httpExecute(url,timeout,new Vector());
	}

	/**
	 * URLs without a method key are fetched through the constructor without a timeout; method
	 * invocations pass the timeout on.
	 */
	public static MIMEObject httpExecute(URL url, int timeout, Vector headers) throws Exception {
		if (!isMethodInvocation(url))  return new MIMEObject(url,headers);

		return new MIMEObject(url, timeout, headers);
    }
    
    public static MIMEObject executeSuspendedOp(URL url, int timeoutInSecs) throws Exception {
    	return executeSuspendedOp(url, timeoutInSecs, new Vector());
    }
    
    /**
     * Turns the suspended operation's URL into its execute URL through getMethodExecute, then
     * fetches that with the given timeout and headers.
     */
    public static MIMEObject executeSuspendedOp(URL url, int timeoutInSecs, Vector headers) throws Exception {
        URL execOp = MethodInvocation.getMethodExecute(url);
        return new MIMEObject(execOp, timeoutInSecs, headers);
    }
	
}
