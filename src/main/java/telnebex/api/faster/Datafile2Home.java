/*
 * Gives remote access to a Datafile2 home that extends DatafileHome and sends its operations to
 * its own operation URLs. Each query has a bookmark-building method and an executing method, which
 * loads the RDF reply into this object's RDFDB and returns results typed to the parent's
 * signatures. Static helpers find, create or retrieve instances, and a class-private static list
 * of NewObjListener objects hears about each initialised instance.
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

/**
 * Home object for Datafile2. Its query operations target the Datafile2Home URLs instead of those of
 * DatafileHome.
 */
public class Datafile2Home extends DatafileHome {

    /**
     * This class's own type URL; it hides the parent's CLASS_ID, so the static methods here search
     * and map only this type.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Datafile2Home";

    /**
     * Separate from DatafileHome's list because it is private static; it is null until
     * listenForNewObj first runs.
     */
    private static Vector __newObjListeners = null;

    public Datafile2Home(RDFDB db, URL id) throws Exception {
        super(db, id);
    }

    /**
     * Searches the given database for instances of the RDFClass found under this CLASS_ID;
     * anything else under that key fails the cast.
     */
    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * Declared to return DatafileHome but always yields a Datafile2Home, either the one already in
     * the database or a new one.
     */
    public static DatafileHome getInstance(RDFDB db, URL id) throws Exception {
        Datafile2Home obj = (Datafile2Home) db.lookup(id);
        if (obj == null) {
            obj = new Datafile2Home(db, id);
        }
        return obj;
    }

    /**
     * Loads into a fresh database; the mapping must be registered before load so the unique
     * resource of this type is a Datafile2Home when cast.
     */
    public static DatafileHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.faster.Datafile2Home");
        db.load(rdf);
        return (Datafile2Home) db.searchUniqueOfType(CLASS_ID);
    }

    /**
     * Calls listeners in registration order; a throwing listener ends the loop early.
     */
    protected static void notifyNewObjListeners(Datafile2Home obj) {
        if (__newObjListeners == null) return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener) i.next()).newObject(obj);
        }
    }

    /**
     * Does not check for duplicates, so the same listener can be told more than once.
     */
    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null) {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }

    /**
     * Tells only Datafile2Home listeners; those registered on DatafileHome are not reached,
     * because the parent's initialised() is not called.
     */
    public void initialised() {
        notifyNewObjListeners(this);
    }

    /**
     * Uses the shared Protocol database; an object of another class at id fails the cast.
     */
    public static DatafileHome retrieve(URL id) throws Exception {
        return (Datafile2Home) Protocol.getDB().retrieveWithClassChain(id);
    }

    // methods
    public Bookmark EJBQuery(String query) throws Exception {
        Parameters pars = new Parameters();
        // Each key joins the operation URL and the argument name with a fragment.
        pars.put("http://www.telnebex.org/rdf/faster/Datafile2Home/EJBQuery#query", query);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Datafile2Home/EJBQuery"), pars);
    }

    public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
        // Replaces the caller's log with the one from Protocol.getExecutorLog, whose executor
        // later supplies the op URL for the bag lookup.
        log = Protocol.getExecutorLog(EJBQuery(where), log);
        // Builds a second bookmark to execute; the loaded objects are the result when no bag
        // exists.
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        // A bag at the op URL gives its members in bag order; otherwise every loaded object.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    }

    public Bookmark findByKey(String id) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/faster/Datafile2Home/findByKey#id", id);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Datafile2Home/findByKey"), pars);
    }

    /**
     * Returns the parent's Datafile type, but the first loaded object must be a Datafile2 or the
     * cast throws; the log is passed as given.
     */
    public Datafile findByKey(String id, BasicExecutorLog log) throws Exception {
        // The first loaded object; an empty reply throws ArrayIndexOutOfBoundsException.
        return (Datafile2) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    public Bookmark findAll() throws Exception {
        // findAll has no arguments, so the parameter set is empty.
        Parameters pars = new Parameters();
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Datafile2Home/findAll"), pars);
    }

    public List findAll(BasicExecutorLog log) throws Exception {
        log = Protocol.getExecutorLog(findAll(), log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        // Same as EJBQuery: a non-bag object at the op URL throws ClassCastException.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    }
}
