/*
 * Acts as the client-side home for Term objects, turning each query operation into a Bookmark that
 * names an operation URL plus its parameter values. The log-taking overloads run that bookmark,
 * load the returned content into this object's own RDFDB, and convert it into Java results. For
 * list operations, a bag stored under the executor's operation URL takes precedence over the raw
 * loaded objects. Static lookup and listener helpers mirror those of Term.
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
import telnebex.rdf.RDFObject;

public class TermHome extends RDFObject {

    public static String CLASS_ID = "http://www.telnebex.org/rdf/common/TermHome";

    private static Vector __newObjListeners;

    public TermHome(RDFDB db, URL id) throws Exception {
        init(db, id);
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) (db.lookup(CLASS_ID)));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * Unlike Term.getInstance, a newly built home gets no type URL and no loaded() call.
     */
    public static TermHome getInstance(RDFDB db, URL id) throws Exception {
        TermHome obj = (TermHome) db.lookup(id);
        if (obj == null) {
            obj = new TermHome(db, id);
        }
        return obj;
    }

    public static TermHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.common.TermHome");
        db.load(rdf);
        return (TermHome) db.searchUniqueOfType(CLASS_ID);
    }

    protected static void notifyNewObjListeners(TermHome obj) {
        if (__newObjListeners == null)
            return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener) i.next()).newObject(obj);
        }
    }

    /**
     * This method allows other objects to subscribe to receive
     * a notification when a TermHome is created.
     * 
     * @see telnebex.api.NewObjListener
     */
    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null)
            __newObjListeners = new Vector();
        __newObjListeners.add(listener);
    }

    public void initialised() {
        notifyNewObjListeners(this);
    }

    public static TermHome retrieve(URL id) throws Exception {
        return (TermHome) Protocol.getDB().retrieveWithClassChain(id);
    }

    /**
     * Packs the query under its parameter URL and only builds the bookmark; nothing runs until
     * execute is called on it.
     */
    public Bookmark EJBQuery(String query) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/common/TermHome/EJBQuery#query", query);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/TermHome/EJBQuery"), pars);
    }

    public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
        // The bookmark is built once here for the log and again for the call below, so each call
        // creates two separate Bookmark objects.
        log = Protocol.getExecutorLog(EJBQuery(where), log);
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        // If the response stored a bag under the operation URL, its list view is returned;
        // otherwise the vector of every object loaded from the content is returned.
        RDFBag bag = (RDFBag) (getDB().lookup(log.getExecutor().getOpURL()));
        if (bag != null)
            return RDFList.getList(bag);
        else
            return results;
    }

    public Bookmark findByKey(String id) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/common/TermHome/findByKey#id", id);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/TermHome/findByKey"), pars);
    }

    public Term findByKey(String id, BasicExecutorLog log) throws Exception {
        // Passes the log straight to execute, without Protocol.getExecutorLog, and returns the
        // first loaded object cast to Term; an empty result makes elementAt(0) throw
        // ArrayIndexOutOfBoundsException.
        return (Term) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    /**
     * Sends an empty parameter set, since findAll takes no arguments.
     */
    public Bookmark findAll() throws Exception {
        Parameters pars = new Parameters();
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/TermHome/findAll"), pars);
    }

    public List findAll(BasicExecutorLog log) throws Exception {
        log = Protocol.getExecutorLog(findAll(), log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        RDFBag bag = (RDFBag) (getDB().lookup(log.getExecutor().getOpURL()));
        if (bag != null)
            return RDFList.getList(bag);
        else
            return results;
    }

}
