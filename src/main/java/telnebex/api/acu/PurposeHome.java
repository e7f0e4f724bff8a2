/*
 * Client-side handle for a remote home of Purpose objects kept in an RDF store. Each remote
 * operation comes in two forms. One builds a Bookmark that names the operation URI and its
 * parameters. The other executes that bookmark with an executor log, loads the returned RDF
 * content into this object's RDFDB and returns the loaded objects. Static helpers search, look up
 * or parse instances, and a class-wide listener list is told whenever an instance reports itself
 * initialised.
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

public class PurposeHome extends RDFObject {
    public static String CLASS_ID = "http://www.telnebex.org/rdf/acu/PurposeHome";

    public PurposeHome(RDFDB db, URL id)
        throws Exception {
        init(db, id);
    }

    public static Vector getAllInstances(RDFDB db)
        throws Exception {
        // Resolves CLASS_ID to its RDFClass in the given database and returns every object the
        // search finds for that class.
        return (db.search((RDFClass)db.lookup(CLASS_ID)));
    }

    public static Vector getAllInstances()
        throws Exception {
        return (getAllInstances(Protocol.getDB()));
    }

    public static PurposeHome getInstance(RDFDB db, URL id)
        throws Exception {
        // Reuses the object the database already holds under this id; a new PurposeHome is
        // constructed only when the lookup returns null.
        PurposeHome obj = (PurposeHome)db.lookup(id);
        if (obj == null) {
            obj = new PurposeHome(db, id);
        }
        return obj;
    }

    public static PurposeHome getInstance(String rdf)
        throws Exception {
        // Parses the RDF text into a fresh, private database. The CLASS_ID mapping is registered
        // before load so it is in place while the text is read.
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.acu.PurposeHome");
        db.load(rdf);
        return ((PurposeHome)db.searchUniqueOfType(CLASS_ID));
    }
    /**
     * Shared by all PurposeHome instances and created lazily on the first registration; null means
     * no listener has been added yet.
     */
    private static Vector __newObjListeners;

    protected static void notifyNewObjListeners(PurposeHome obj) {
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
     * Passes this instance to each registered listener in the order they were added.
     */
    public void initialised() {
        notifyNewObjListeners(this);
    }

    public static PurposeHome retrieve(URL id)
        throws Exception {
        return ((PurposeHome)Protocol.getDB().retrieveWithClassChain(id));
    }

    public Bookmark EJBQuery(String query)
        throws Exception {
        Parameters pars = new Parameters();
        // The argument is keyed by the operation URI plus a fragment naming the parameter.
        pars.put("http://www.telnebex.org/rdf/acu/PurposeHome/EJBQuery#query", query);
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/PurposeHome/EJBQuery"), pars));
    }

    public List EJBQuery(String query, BasicExecutorLog log)
        throws Exception {
        // The bookmark first yields the executor log actually used; that log's executor also
        // supplies the operation URL for the bag lookup below.
        log = Protocol.getExecutorLog(this.EJBQuery(query), log);
        Vector results = getDB().load(EJBQuery(query).execute(log).getContent());
        // an ordered result comes back as a bag keyed by the operation URL
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
      	if(bag!=null){
      		// When a bag exists, the ordered list built from it replaces the flat vector of loaded
      		// objects; with no bag the vector from load is returned as is.
      		return RDFList.getList(bag);
      	}
      	else{
      		return results;
      	}
    }

    public Bookmark findByKey(String id)
        throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/acu/PurposeHome/findByKey#id", id);
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/PurposeHome/findByKey"), pars));
    }

    public Purpose findByKey(String id, BasicExecutorLog log)
        throws Exception {
        // Returns the first object loaded from the response. An empty load makes elementAt(0)
        // throw ArrayIndexOutOfBoundsException, and a first object that is not a Purpose causes a
        // ClassCastException.
        return ((Purpose)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0));
    }

    public Bookmark findAll()
        throws Exception {
        Parameters pars = new Parameters();
        // findAll takes no arguments, so the parameter set stays empty.
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/PurposeHome/findAll"), pars));
    }

    public List findAll(BasicExecutorLog log)
        throws Exception {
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
