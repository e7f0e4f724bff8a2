/*
 * Wraps an RDF resource of type CLASS_ID whose three operations over Measure objects (EJBQuery,
 * findByKey, findAll) are invoked through bookmarks. Each operation comes as a pair. The
 * argument-only form builds an unexecuted Bookmark naming the operation URL and its parameters.
 * The form that also takes a BasicExecutorLog executes that bookmark, loads the returned RDF into
 * this object's database and turns the loaded objects into a Java result. Static helpers find or
 * create instances per database, and a class-wide listener list hears of each instance passed to
 * initialised().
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

public class MeasureHome extends RDFObject {

    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/MeasureHome";

    public MeasureHome(RDFDB db, URL id) throws Exception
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
     * Returns the object db already holds under id; a new instance is constructed only when lookup
     * yields null, and unlike Range.getInstance no type is set and loaded() is not called.
     */
    public static MeasureHome getInstance(RDFDB db, URL id) throws Exception
    {
        MeasureHome obj = (MeasureHome) db.lookup(id);
        if (obj == null)
        {
            obj = new MeasureHome(db, id);
        }

        return obj;
    }

    /**
     * Parses the RDF text into a fresh, separate RDFDB; the mapping is registered first so that
     * resources of type CLASS_ID load as this class and the cast after searchUniqueOfType
     * succeeds.
     */
    public static MeasureHome getInstance(String rdf) throws Exception
    {
        RDFDB db = new RDFDB();

        db.addMapping(CLASS_ID, "telnebex.api.faster.MeasureHome");

        db.load(rdf);

        return (MeasureHome) db.searchUniqueOfType(CLASS_ID);
    }

/// Functions for dealing with callbacks CALLBACK

    private static Vector __newObjListeners;

    /**
     * Listeners sit in one static list shared by all MeasureHome objects in every database; until
     * someone registers, the list is null and notification does nothing.
     */
    protected static void notifyNewObjListeners(MeasureHome obj)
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
     * The list is created lazily on first registration; a listener added twice is notified twice.
     */
    public static void listenForNewObj(NewObjListener listener)
    {
        if (__newObjListeners == null)
        {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }

    /**
     * Announces this object to every registered listener.
     */
    public void initialised()
    {
        notifyNewObjListeners(this);
    }

    /**
     * Resolves id against the database returned by Protocol.getDB(), not against this object's own
     * database.
     */
    public static MeasureHome retrieve(URL id) throws Exception
    {
        return (MeasureHome) Protocol.getDB().retrieveWithClassChain(id);
    }

    /**
     * Only describes the call: the query text is the single parameter, keyed by the operation URL
     * plus #query.
     */
    public Bookmark EJBQuery(String query) throws Exception
    {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/faster/MeasureHome/EJBQuery#query",query);
        return (MethodInvocation.getOpBookmark((RDFObject)this,new URL("http://www.telnebex.org/rdf/faster/MeasureHome/EJBQuery"), pars));
    }
	
    /**
     * The executor log is obtained from one bookmark, and a second, identically built bookmark is
     * executed with it. If loading put a bag in the database under the executor's operation URL,
     * its members are returned through RDFList.getList; otherwise the objects produced by load are
     * returned.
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
        pars.put("http://www.telnebex.org/rdf/faster/MeasureHome/findByKey#id",id);
        return (MethodInvocation.getOpBookmark((RDFObject)this,new URL("http://www.telnebex.org/rdf/faster/MeasureHome/findByKey"), pars));
    }
	
    /**
     * Returns only the first object that loading produced. An empty result makes elementAt throw
     * ArrayIndexOutOfBoundsException, and a first object that is not a Measure fails the cast.
     */
    public Measure findByKey(String id,BasicExecutorLog log) throws Exception
    {
        return (Measure)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    public Bookmark findAll() throws Exception
    {
        Parameters pars = new Parameters();
        return (MethodInvocation.getOpBookmark((RDFObject)this,new URL("http://www.telnebex.org/rdf/faster/MeasureHome/findAll"), pars));
    }
	
    /**
     * Same flow as the logged EJBQuery: the bag named by the executor's operation URL is
     * preferred, and the loaded objects are the fallback.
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
