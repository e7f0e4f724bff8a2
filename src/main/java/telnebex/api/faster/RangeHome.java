/*
 * Wraps an RDF resource of type CLASS_ID that exposes three operations over Range objects: a
 * free-form EJBQuery, lookup by key, and listing all. Calling an operation with only its arguments
 * yields an unexecuted Bookmark. Also passing a BasicExecutorLog executes that bookmark, loads the
 * returned RDF into this object's database and converts the loaded objects into a Java result.
 * Instances are found or created per database through the static helpers, and each instance passed
 * to initialised() is announced to the listeners registered on this class.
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

public class RangeHome extends RDFObject {

    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/RangeHome";

    public RangeHome(RDFDB db, URL id) throws Exception
    {
        init(db, id);
    }

    public static java.util.Vector getAllInstances(RDFDB db) throws Exception
    {
        return db.search((RDFClass)db.lookup(CLASS_ID));
    }

    public static java.util.Vector getAllInstances() throws Exception
    {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * Reuses the object db already holds for id; a new one is constructed only when lookup returns
     * null, and it receives no explicit type.
     */
    public static RangeHome getInstance(RDFDB db, URL id) throws Exception
    {
        RangeHome obj = (RangeHome) db.lookup(id);
        if (obj == null)
        {
            obj = new RangeHome(db, id);
        }

        return obj;
    }

    /**
     * Loads the RDF string into a separate RDFDB in which CLASS_ID maps to this class, then
     * returns the single resource of that type.
     */
    public static RangeHome getInstance(String rdf) throws Exception
    {
        RDFDB db = new RDFDB();

        db.addMapping(CLASS_ID, "telnebex.api.faster.RangeHome");

        db.load(rdf);

        return (RangeHome) db.searchUniqueOfType(CLASS_ID);
    }

/// Functions for dealing with callbacks CALLBACK

    private static Vector __newObjListeners;

    /**
     * One static listener list is shared by every RangeHome in every database; with nobody
     * registered it is still null and the call returns at once.
     */
    protected static void notifyNewObjListeners(RangeHome obj)
    {
        if (__newObjListeners == null)
        {
            return ;
        }
        for(Iterator i = __newObjListeners.iterator();i.hasNext();)
        {
            ((NewObjListener) i.next()).newObject(obj);
        }
    }

    /**
     * Creates the list on first registration; duplicates are not filtered, so a listener added
     * twice is notified twice.
     */
    public static void listenForNewObj(NewObjListener listener)
    {
        if (__newObjListeners == null)
        {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }

    public void initialised()
    {
        notifyNewObjListeners(this);
    }

    public static RangeHome retrieve(URL id) throws Exception
    {
        return (RangeHome) Protocol.getDB().retrieveWithClassChain(id);
    }

    /**
     * Only describes the call: the query text becomes the parameter keyed by the operation URL
     * plus #query.
     */
    public Bookmark EJBQuery(String query) throws Exception
    {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/faster/RangeHome/EJBQuery#query",query);
        return (MethodInvocation.getOpBookmark((RDFObject)this,new URL("http://www.telnebex.org/rdf/faster/RangeHome/EJBQuery"), pars));
    }
	
    /**
     * The log is resolved by Protocol.getExecutorLog from one bookmark, and a second, identically
     * built bookmark is executed with it. A bag stored under the executor's operation URL becomes
     * the result via RDFList.getList; otherwise the objects returned by load are the result.
     */
    public List EJBQuery(String where,BasicExecutorLog log) throws Exception
    {
        log =  Protocol.getExecutorLog(EJBQuery(where),log);
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null)
        {
            return RDFList.getList(bag);
        }
        return results;
    }

    public Bookmark findByKey(String id) throws Exception
    {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/faster/RangeHome/findByKey#id",id);
        return (MethodInvocation.getOpBookmark((RDFObject)this,new URL("http://www.telnebex.org/rdf/faster/RangeHome/findByKey"), pars));
    }
	
    /**
     * Takes element 0 of what loading produced and casts it to Range. An empty result throws
     * ArrayIndexOutOfBoundsException.
     */
    public Range findByKey(String id,BasicExecutorLog log) throws Exception
    {
        return (Range)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    /**
     * findAll takes no arguments, so the bookmark carries an empty parameter set.
     */
    public Bookmark findAll() throws Exception
    {
        Parameters pars = new Parameters();
        return (MethodInvocation.getOpBookmark((RDFObject)this,new URL("http://www.telnebex.org/rdf/faster/RangeHome/findAll"), pars));
    }
	
    /**
     * Mirrors the logged EJBQuery: the bag under the executor's operation URL is preferred, and
     * the loaded objects are the fallback.
     */
    public List findAll(BasicExecutorLog log) throws Exception
    {
        log =  Protocol.getExecutorLog(findAll(),log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null)
        {
            return RDFList.getList(bag);
        }
        return results;
    }

}
