/*
 * Client home for Person objects that builds query Bookmarks for the PersonHome operation URLs and
 * loads each RDF reply into this object's database. Every operation has a builder form that only
 * returns the Bookmark and a form taking a log that runs it and turns the loaded objects into a
 * result. Static helpers find or create instances in a given RDFDB, in a fresh one loaded from RDF
 * text, or in the shared Protocol database. Listeners for new objects sit in a static list of this
 * class's own.
 */
package telnebex.api.common;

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
 * Home object for Person. Its query operations target the PersonHome URLs instead of those of
 * ResourceHome.
 */
public class PersonHome extends ResourceHome {

    /**
     * RDF type URL of this class; getAllInstances searches by it, and getInstance(String) maps it
     * to this Java class.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/common/PersonHome";

    /**
     * Null until the first listenForNewObj call; initialised() here notifies only this list.
     */
    private static Vector __newObjListeners = null;

    public PersonHome(RDFDB db, URL id) throws Exception {
        super(db, id);
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    public static ResourceHome getInstance(RDFDB db, URL id) throws Exception {
        // Reuses db's existing object for id; an object of another type there makes the cast throw
        // ClassCastException.
        PersonHome obj = (PersonHome) db.lookup(id);
        if (obj == null) {
            obj = new PersonHome(db, id);
        }
        return obj;
    }

    public static ResourceHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        // Mapping before load makes loading build this class for resources of this type; the fresh
        // RDFDB holds only this RDF.
        db.addMapping(CLASS_ID, "telnebex.api.common.PersonHome");
        db.load(rdf);
        return (PersonHome) db.searchUniqueOfType(CLASS_ID);
    }

    protected static void notifyNewObjListeners(PersonHome obj) {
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
        // Listeners are told in registration order; with none registered, nothing happens.
        notifyNewObjListeners(this);
    }

    public static ResourceHome retrieve(URL id) throws Exception {
        // Looks in Protocol's shared database rather than in this object's.
        return (PersonHome) Protocol.getDB().retrieveWithClassChain(id);
    }

    // methods
    public Bookmark EJBQuery(String query) throws Exception {
        // Only builds the call; the query is keyed by the operation URL with the fragment #query.
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/common/PersonHome/EJBQuery#query", query);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/PersonHome/EJBQuery"), pars);
    }

    public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
        // The log is resolved first because the lookup below reads the op URL from this log's
        // executor, and a null argument kept as it is would throw NullPointerException there.
        log = Protocol.getExecutorLog(EJBQuery(where), log);
        // A second, equal Bookmark is built for the run; execute throws any error the log records.
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        // A bag at the op URL gives its members in bag order; otherwise every loaded object.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        // Example: a bag of four members at the op URL gives those four in bag order, whatever
        // else the reply loaded.
        if (bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    }

    public Bookmark findByKey(String id) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/common/PersonHome/findByKey#id", id);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/PersonHome/findByKey"), pars);
    }

    /**
     * The log goes straight to execute, which replaces a null one; a first object that is not a
     * Person throws ClassCastException.
     */
    public Resource findByKey(String id, BasicExecutorLog log) throws Exception {
        // The first loaded object; an empty reply throws ArrayIndexOutOfBoundsException.
        return (Person) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    public Bookmark findAll() throws Exception {
        Parameters pars = new Parameters();
        // The empty Parameters means no arguments are sent.
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/PersonHome/findAll"), pars);
    }

    public List findAll(BasicExecutorLog log) throws Exception {
        // Resolved before the run, as in EJBQuery, so the op URL can be read from this log
        // afterwards.
        log = Protocol.getExecutorLog(findAll(), log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        // A non-bag object at the op URL throws ClassCastException; null means there is no bag, so
        // every loaded object is returned.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    }
}
