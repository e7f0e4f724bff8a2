/*
 * Client-side handle for a remote home of Role objects in an RDF store. Every remote operation has
 * a bookmark form, which only packages the operation URI and parameters, and an executing form,
 * which runs the bookmark under an executor log and loads the response into this object's RDFDB.
 * The executing forms of EJBQuery and findAll prefer an ordered bag stored under the operation
 * URL, and fall back to the flat list of loaded objects. Static helpers find, create or parse
 * homes, and registered listeners hear of each instance that reports itself initialised.
 */
package telnebex.api.acu;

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

public class RoleHome extends RDFObject {
    public static String CLASS_ID = "http://www.telnebex.org/rdf/acu/RoleHome";

    public RoleHome(RDFDB db, URL id)
        throws Exception {
        init(db, id);
    }

    public static Vector getAllInstances(RDFDB db)
        throws Exception {
        // Returns every object the database search finds for the RDFClass registered under
        // CLASS_ID.
        return (db.search((RDFClass)db.lookup(CLASS_ID)));
    }

    public static Vector getAllInstances()
        throws Exception {
        return (getAllInstances(Protocol.getDB()));
    }

    public static RoleHome getInstance(RDFDB db, URL id)
        throws Exception {
        // A cached object under this id is reused; construction happens only on a null lookup, and
        // no type set-up is done here.
        RoleHome obj = (RoleHome)db.lookup(id);
        if (obj == null) {
            obj = new RoleHome(db, id);
        }
        return obj;
    }

    public static RoleHome getInstance(String rdf)
        throws Exception {
        RDFDB db = new RDFDB();
        // Registers the class mapping in a new private database before loading, then returns the
        // single RoleHome found in the parsed text.
        db.addMapping(CLASS_ID, "telnebex.api.acu.RoleHome");
        db.load(rdf);
        return ((RoleHome)db.searchUniqueOfType(CLASS_ID));
    }
    /**
     * Class-wide and lazily created; notify returns early while it is still null.
     */
    private static Vector __newObjListeners;

    protected static void notifyNewObjListeners(RoleHome obj) {
        if (__newObjListeners == null) return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener)i.next()).newObject(obj);
        }
    }

    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null) {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }

    /**
     * Hands this instance to every registered listener in registration order.
     */
    public void initialised() {
        notifyNewObjListeners(this);
    }

    public static RoleHome retrieve(URL id)
        throws Exception {
        return ((RoleHome)Protocol.getDB().retrieveWithClassChain(id));
    }

    public Bookmark EJBQuery(String query)
        throws Exception {
        Parameters pars = new Parameters();
        // The query text is stored under the operation URI with a parameter fragment; nothing is
        // executed here.
        pars.put("http://www.telnebex.org/rdf/acu/RoleHome/EJBQuery#query", query);
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/RoleHome/EJBQuery"), pars));
    }

    public List EJBQuery(String query, BasicExecutorLog log)
        throws Exception {
    	        // The returned log may differ from the one passed in; it is the one whose executor
    	        // gives the operation URL used to find the bag.
    	        log = Protocol.getExecutorLog(this.EJBQuery(query), log);
    	        Vector results = getDB().load(EJBQuery(query).execute(log).getContent());
    	        // an ordered result comes back as a bag keyed by the operation URL
    	             RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
    	           	if(bag!=null){
    	           		// A bag found under the operation URL is turned into an ordered list and
    	           		// returned instead of the flat vector of loaded objects.
    	           		return RDFList.getList(bag);
    	           	}
    	           	else{
    	           		return results;
    	           	}
    }

    public Bookmark findByKey(String id)
        throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/acu/RoleHome/findByKey#id", id);
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/RoleHome/findByKey"), pars));
    }

    public Role findByKey(String id, BasicExecutorLog log)
        throws Exception {
        // Only the first loaded object is returned. An empty response throws
        // ArrayIndexOutOfBoundsException, and a non-Role first element throws ClassCastException.
        return ((Role)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0));
    }

    public Bookmark findAll()
        throws Exception {
        Parameters pars = new Parameters();
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/RoleHome/findAll"), pars));
    }

    public List findAll(BasicExecutorLog log)
        throws Exception {
        // Same flow as EJBQuery: resolve the log, load the content, then prefer a bag stored under
        // the executor's operation URL.
        log = Protocol.getExecutorLog(this.findAll(), log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        // an ordered result comes back as a bag keyed by the operation URL
             RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
           	if(bag!=null){
           		return RDFList.getList(bag);
           	}
           	else{
           		return results;
           	}
    }

}
