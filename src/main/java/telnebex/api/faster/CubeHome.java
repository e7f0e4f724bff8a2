/*
 * Client-side home for Cube objects, reached through RDF operation URLs under CubeHome. Each
 * operation has two forms: one packs its arguments into Parameters and returns a Bookmark via
 * MethodInvocation.getOpBookmark, and the one taking a BasicExecutorLog executes that bookmark and
 * loads the returned RDF into this object's database. Queries return either the list held by an
 * RDFBag found at the executor's operation URL or the plain objects from the load; single-object
 * calls return the first loaded object. addCube also tags its bookmark URL as a write operation.
 */
package telnebex.api.faster;

import java.io.File;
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

public class CubeHome extends RDFObject {

    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/CubeHome";

    /**
     * Listeners shared by every CubeHome; created on first registration, and a null list means
     * nobody is notified.
     */
    private static Vector __newObjListeners = null;

    public CubeHome(RDFDB db, URL id) throws Exception {
        // The inherited init receives the database and id; no type URI is set and loaded() is not
        // called here.
        init(db, id);
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    public static CubeHome getInstance(RDFDB db, URL id) throws Exception {
        // Reuses the object already registered for this id; the cast throws if that object is not
        // a CubeHome.
        CubeHome obj = (CubeHome) db.lookup(id);
        if (obj == null) {
            obj = new CubeHome(db, id);
        }
        return obj;
    }

    public static CubeHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.faster.CubeHome");
        // The mapping is registered before load so nodes typed CLASS_ID are built as CubeHome
        // objects in this private database.
        db.load(rdf);
        return (CubeHome) db.searchUniqueOfType(CLASS_ID);
    }

    protected static void notifyNewObjListeners(CubeHome obj) {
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
        // Subclasses that override initialised, such as Cube2Home, notify their own list instead
        // of this one.
        notifyNewObjListeners(this);
    }

    public static CubeHome retrieve(URL id) throws Exception {
        return (CubeHome) Protocol.getDB().retrieveWithClassChain(id);
    }

    // methods
    public Bookmark EJBQuery(String query) throws Exception {
        Parameters pars = new Parameters();
        // The query string is keyed by its full parameter URI.
        pars.put("http://www.telnebex.org/rdf/faster/CubeHome/EJBQuery#query", query);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/CubeHome/EJBQuery"), pars);
    }

    public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
        // The log handed back supplies the executor whose operation URL locates the result bag;
        // EJBQuery(where) is called again to build the bookmark that is actually run.
        log = Protocol.getExecutorLog(EJBQuery(where), log);
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        // A bag at that URL is converted to a List; without one the Vector of loaded objects is
        // returned, and a non-bag object there makes the cast throw.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    }

    public Bookmark findByKey(String id) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/faster/CubeHome/findByKey#id", id);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/CubeHome/findByKey"),
                pars);
    }

    public Cube findByKey(String id, BasicExecutorLog log) throws Exception {
        // Only the first loaded object is returned, cast to Cube; an empty response makes
        // elementAt throw.
        return (Cube) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    public Bookmark findAll() throws Exception {
        Parameters pars = new Parameters();
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/CubeHome/findAll"), pars);
    }

    public List findAll(BasicExecutorLog log) throws Exception {
        log = Protocol.getExecutorLog(findAll(), log);
        // findAll sends empty parameters, and its result is chosen the same way as in EJBQuery.
        Vector results = getDB().load(findAll().execute(log).getContent());
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    }

    /**
     * Creates a new faster cube in the back-end; marked as a write operation.
     */

    public Bookmark addCube(File file, String id, String cubeAccessCondition, String studyAccessCondition)
            throws Exception {
        // Keys are bare parameter names, and the File object itself goes into the parameters.
        Parameters pars = new Parameters();
        pars.put("file", file);
        pars.put("id", id);
        pars.put("cubeAccessCondition", cubeAccessCondition);
        pars.put("studyAccessCondition", studyAccessCondition);
        Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL(
                "http://www.telnebex.org/rdf/faster/CubeHome/addCube"), pars);
        // Appends WRITE_OP with the value true to the bookmark URL through addGETLine, which is
        // how this call is marked as a write.
        bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
        return bookmark;
    }

    public Cube addCube(File file, String id, String cubeAccessCondition, String studyAccessCondition,
            BasicExecutorLog log) throws Exception {
        // Runs the write, loads the returned RDF into this database and returns its first object
        // as a Cube; an empty response makes elementAt throw.
        return (Cube) getDB().load(
                addCube(file, id, cubeAccessCondition, studyAccessCondition).execute(log).getContent()).elementAt(0);
    }

}
