/*
 * Client-side home for Cube2 objects, repeating CubeHome's query operations under Cube2Home
 * operation URLs. Each operation comes in pairs: one form only packs its argument into Parameters
 * and returns a Bookmark for the operation URL, and the form taking a BasicExecutorLog executes
 * that bookmark, loads the returned RDF into this object's database and turns it into Java
 * results. List results prefer an RDFBag stored under the executor's operation URL and otherwise
 * fall back to the objects the load produced.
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

public class Cube2Home extends CubeHome {

    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Cube2Home";

    /**
     * Separate from CubeHome's list, so listeners on either class hear only of objects whose
     * initialised() calls that class's notifier.
     */
    private static Vector __newObjListeners = null;

    public Cube2Home(RDFDB db, URL id) throws Exception {
        super(db, id);
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    public static CubeHome getInstance(RDFDB db, URL id) throws Exception {
        // Unlike Cube2.getInstance, a missing home is only constructed; no type URI is set and
        // loaded() is not called.
        Cube2Home obj = (Cube2Home) db.lookup(id);
        if (obj == null) {
            obj = new Cube2Home(db, id);
        }
        return obj;
    }

    public static CubeHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        // The mapping must be added before load so the home node is built as a Cube2Home in this
        // private database.
        db.addMapping(CLASS_ID, "telnebex.api.faster.Cube2Home");
        db.load(rdf);
        return (Cube2Home) db.searchUniqueOfType(CLASS_ID);
    }

    protected static void notifyNewObjListeners(Cube2Home obj) {
        if (__newObjListeners == null) return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener) i.next()).newObject(obj);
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

    public static telnebex.api.faster.CubeHome retrieve(URL id) throws Exception {
        return (Cube2Home) Protocol.getDB().retrieveWithClassChain(id);
    }

    // methods
    public Bookmark EJBQuery(String query) throws Exception {
        Parameters pars = new Parameters();
        // Parameters are keyed by full parameter URIs here, unlike the bare names used by
        // Cube2.Download.
        pars.put("http://www.telnebex.org/rdf/faster/Cube2Home/EJBQuery#query", query);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Cube2Home/EJBQuery"), pars);
    }

    public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
        // The log returned here supplies the executor whose operation URL is used for the bag
        // lookup below; a second bookmark is built for the actual run.
        log = Protocol.getExecutorLog(EJBQuery(where), log);
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        // The cast fails if something other than a bag sits at that URL; null means the response
        // held no bag, and the loaded objects are returned as they are.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    }

    public Bookmark findByKey(String id) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/faster/Cube2Home/findByKey#id", id);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Cube2Home/findByKey"),
                pars);
    }

    public Cube findByKey(String id, BasicExecutorLog log) throws Exception {
        // Takes the first object the load produced and casts it to Cube2; an empty load makes
        // elementAt throw ArrayIndexOutOfBoundsException.
        return (Cube2) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    public Bookmark findAll() throws Exception {
        Parameters pars = new Parameters();
        // The operation takes no arguments, so the Parameters stay empty.
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Cube2Home/findAll"), pars);
    }

    public List findAll(BasicExecutorLog log) throws Exception {
        // Same flow as EJBQuery: run, load into this database, then prefer a bag at the operation
        // URL.
        log = Protocol.getExecutorLog(findAll(), log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    }
}
