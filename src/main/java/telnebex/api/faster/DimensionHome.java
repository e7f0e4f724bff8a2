/*
 * Wraps an RDF resource of the DimensionHome class and exposes its remote operations as executable
 * bookmarks. Static helpers find instances in an RDFDB or parse RDF text into a fresh database,
 * and getInstance(RDFDB, URL) creates the object when it is absent. Each operation has two forms.
 * One builds a Bookmark whose parameters are keyed by the operation URL. The other executes that
 * bookmark against a log, loads the returned RDF into this object's database and returns the
 * result. Statically registered listeners are told of each instance when initialised() runs.
 */
package telnebex.api.faster;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;

@SuppressWarnings("all")
public class DimensionHome
	extends RDFObject
{
	public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/DimensionHome";
    
    public DimensionHome(RDFDB db, URL id)
    	throws Exception
    {
        init(db, id);
    }

	// ======================================================================
    // retrieving instances from the database
    // ----------------------------------------------------------------------

    // retrieve all instances from the database
    public static Vector getAllInstances(RDFDB db)
    	throws Exception
    {
        // The class node registered under CLASS_ID is looked up and passed to search, which
        // returns its instances in this database.
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances()
    	throws Exception
    {
        return getAllInstances(Protocol.getDB());
    }

    // retrieve an instance from the database, creating it if it is not there
    public static DimensionHome getInstance(RDFDB db, URL id)
    	throws Exception
    {
        DimensionHome obj = (DimensionHome) db.lookup(id);
        // A new object is built only when lookup finds nothing. Unlike Measure.getInstance, it
        // does not set the type or call loaded() here.
        if (obj == null) obj = new DimensionHome(db, id);
        return obj;
    }

    public static DimensionHome getInstance(String rdf)
    	throws Exception
    {
        RDFDB db = new RDFDB();
        // The mapping is registered before load so that nodes typed CLASS_ID become DimensionHome
        // objects; the cast on the unique result depends on it.
        db.addMapping(CLASS_ID,"telnebex.api.faster.DimensionHome");
        db.load(rdf);
        return (DimensionHome) db.searchUniqueOfType(CLASS_ID);
    }
    
    // ======================================================================
    // listening for new instances to be loaded
    // ----------------------------------------------------------------------
    
    static private Vector __newObjListeners;
    
    /* ----------------------------------------------------------------------
    *  notify that a new object has been loaded
    */
    protected static void notifyNewObjListeners(DimensionHome obj) {
        // The listener list stays null until the first listenForNewObj call, so with no listeners
        // this returns at once.
        if (__newObjListeners == null) return;
        Iterator i = __newObjListeners.iterator();
        while(i.hasNext()) 
            ((NewObjListener) i.next()).newObject(obj);
    }
    
    /* ------------------------------------------------------------------------
    *   register a new object listener
    */
    public static void listenForNewObj(NewObjListener listener) {
        // The list is static, so listeners hear about every DimensionHome instance, not one
        // object.
        if (__newObjListeners == null) __newObjListeners = new Vector();
        __newObjListeners.add(listener);
    }

    // ======================================================================
    // callback, called once the RDFObject is initialised
    // ----------------------------------------------------------------------
    
    /**
     The initialised methods is called when the object has been 
     loaded (and initialised) fully; it notifies the new object listeners.
     */
    public void initialised() {
        notifyNewObjListeners(this);
    }


    // retrieve an instance from the server
    public static DimensionHome retrieve(URL id) throws Exception {
        return (DimensionHome) Protocol.getDB().retrieveWithClassChain(id);
    }
    
	// ----------------------------------------------------------------------
	// explicit methods

	public Bookmark EJBQuery(String query)
	    throws Exception 
	{
		Parameters pars = new Parameters();
		// The parameter key is the operation URL followed by "#query".
		pars.put("http://www.telnebex.org/rdf/faster/DimensionHome/EJBQuery#query", query);
		return MethodInvocation.getOpBookmark(
			this, 
			new URL("http://www.telnebex.org/rdf/faster/DimensionHome/EJBQuery"), pars);
	 }
	public List EJBQuery(String query, BasicExecutorLog log)
	 	throws Exception 
	{
		// The log returned by getExecutorLog replaces the argument and is the one passed to
		// execute. Note that EJBQuery(query) builds a fresh bookmark on each call here.
		log = Protocol.getExecutorLog(EJBQuery(query), log);
		Vector v = getDB().load(EJBQuery(query).execute(log).getContent());
		// A result bag stored under the executor's operation URL gives the ordered list; without
		// it, every object loaded from the response is returned.
		RDFBag resultsBag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
		if (resultsBag != null) return RDFList.getList(resultsBag);
		return v;
	}	public Bookmark findByKey(String id)
	    throws Exception 
	{
		Parameters pars = new Parameters();
		pars.put("http://www.telnebex.org/rdf/faster/DimensionHome/findByKey#id", id);
		return MethodInvocation.getOpBookmark(
			this, 
			new URL("http://www.telnebex.org/rdf/faster/DimensionHome/findByKey"), pars);
	 }
	public Dimension findByKey(String id, BasicExecutorLog log)
	 	throws Exception 
	{
		// The first object loaded from the response is taken as the Dimension; an empty response
		// makes elementAt throw.
		return (Dimension) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}	public Bookmark findAll()
	    throws Exception 
	{
		// findAll takes no arguments, so its Parameters stay empty.
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(
			this, 
			new URL("http://www.telnebex.org/rdf/faster/DimensionHome/findAll"), pars);
	 }
	public List findAll(BasicExecutorLog log)
	 	throws Exception 
	{
		// Same flow as EJBQuery with a log: execute, load, then prefer the result bag over the raw
		// loaded vector.
		log = Protocol.getExecutorLog(findAll(), log);
		Vector v = getDB().load(findAll().execute(log).getContent());
		RDFBag resultsBag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
		if (resultsBag != null) return RDFList.getList(resultsBag);
		return v;
	}
}
