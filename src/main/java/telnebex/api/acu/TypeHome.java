/*
 * Client-side handle for a remote home of Type objects in an RDF store. Each operation has a
 * bookmark form, which packages the operation URI and parameters, and an executing form, which
 * runs the bookmark with the given log and loads the response into this object's RDFDB. Here
 * EJBQuery and findAll return the vector produced by load directly and do not look for an ordered
 * bag. Static helpers find, create or parse homes, and a class-wide listener list hears of each
 * instance that reports itself initialised.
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
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;

public class TypeHome extends RDFObject {
    public static String CLASS_ID = "http://www.telnebex.org/rdf/acu/TypeHome";

    public TypeHome(RDFDB db, URL id)
        throws Exception {
        init(db, id);
    }

    public static Vector getAllInstances(RDFDB db)
        throws Exception {
        // Searches for every object of the RDFClass registered under CLASS_ID in the given
        // database.
        return (db.search((RDFClass)db.lookup(CLASS_ID)));
    }

    public static Vector getAllInstances()
        throws Exception {
        return (getAllInstances(Protocol.getDB()));
    }

    public static TypeHome getInstance(RDFDB db, URL id)
        throws Exception {
        // A cached object under this id is returned; a new TypeHome is built only when the lookup
        // returns null.
        TypeHome obj = (TypeHome)db.lookup(id);
        if (obj == null) {
            obj = new TypeHome(db, id);
        }
        return obj;
    }

    public static TypeHome getInstance(String rdf)
        throws Exception {
        RDFDB db = new RDFDB();
        // Loads the text into a new private database with the class mapping already registered and
        // returns the single TypeHome found.
        db.addMapping(CLASS_ID, "telnebex.api.acu.TypeHome");
        db.load(rdf);
        return ((TypeHome)db.searchUniqueOfType(CLASS_ID));
    }
    /**
     * Lazily created list shared by all TypeHome instances; notification is skipped while it is
     * null.
     */
    private static Vector __newObjListeners;

    protected static void notifyNewObjListeners(TypeHome obj) {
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

    public void initialised() {
        notifyNewObjListeners(this);
    }

    public static TypeHome retrieve(URL id)
        throws Exception {
        return ((TypeHome)Protocol.getDB().retrieveWithClassChain(id));
    }

    public Bookmark EJBQuery(String query)
        throws Exception {
        Parameters pars = new Parameters();
        // The query text is stored under the operation URI plus a parameter fragment; the bookmark
        // is returned unexecuted.
        pars.put("http://www.telnebex.org/rdf/acu/TypeHome/EJBQuery#query", query);
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/TypeHome/EJBQuery"), pars));
    }

    public List EJBQuery(String query, BasicExecutorLog log)
        throws Exception {
    	        // The passed log is used unchanged, and the result keeps the order in which load
    	        // returns the objects.
    	        return getDB().load(EJBQuery(query).execute(log).getContent());

    }

    public Bookmark findByKey(String id)
        throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/acu/TypeHome/findByKey#id", id);
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/TypeHome/findByKey"), pars));
    }

    public Type findByKey(String id, BasicExecutorLog log)
        throws Exception {
        // Returns only the first loaded object. An empty response throws
        // ArrayIndexOutOfBoundsException, and a first object that is not a Type throws
        // ClassCastException.
        return ((Type)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0));
    }

    public Bookmark findAll()
        throws Exception {
        Parameters pars = new Parameters();
        // No arguments are sent, so the parameter set is empty.
        return (MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/acu/TypeHome/findAll"), pars));
    }

    public List findAll(BasicExecutorLog log)
        throws Exception {
    	// Returns every object loaded from the response as one flat list.
    	return getDB().load(findAll().execute(log).getContent());

    }

}
