/*
 * Client-side handle for remote finder operations whose results are Value objects; each operation
 * is named by a URL under this class's URI. A Bookmark-returning form of each operation only packs
 * its arguments. The overload taking a BasicExecutorLog executes the bookmark, loads the returned
 * RDF into this object's database and converts the result. Instance lookup, retrieval and the
 * static new-object listener list work as in the other cosmos classes.
 */
package telnebex.api.cosmos;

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

public class ValueHome extends RDFObject {

    public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/ValueHome";
    private static Vector __newObjListeners;

    public ValueHome(RDFDB db, URL id) throws Exception {
        init(db, id);
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * Only constructs a missing object, without setting its type or calling loaded.
     */
    public static ValueHome getInstance(RDFDB db, URL id) throws Exception {
        ValueHome obj = (ValueHome) db.lookup(id);
        if (obj == null) {
            obj = new ValueHome(db, id);
        }
        return obj;
    }

    public static ValueHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.ValueHome");
        db.load(rdf);
        return (ValueHome) db.searchUniqueOfType(CLASS_ID);
    }
    

    protected static void notifyNewObjListeners(ValueHome obj) {
        if (__newObjListeners == null) return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            NewObjListener l = (NewObjListener) i.next();
            l.newObject(obj);
        }
    }

    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null)
            __newObjListeners = new Vector();
        __newObjListeners.add(listener);
    }

    public void initialised() {
        notifyNewObjListeners(this);
    }

    public static ValueHome retrieve(URL id) throws Exception {
        return (ValueHome) Protocol.getDB().retrieveWithClassChain(id);
    }

    public Bookmark EJBQuery(String query) throws Exception {
        Parameters pars = new Parameters();
        // The query text is keyed by the operation URL with a "#query" suffix.
        pars.put("http://www.telnebex.org/rdf/cosmos/ValueHome/EJBQuery" + "#query", query);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/cosmos/ValueHome/EJBQuery"), pars);
    }

    public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
        // Executes a second bookmark for the same query using the log Protocol.getExecutorLog
        // derives from the first.
        log = Protocol.getExecutorLog(EJBQuery(where),log);
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        // A bag stored at the executor's operation URL takes priority over the plain vector of
        // loaded objects.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null)
            return RDFList.getList(bag);
        return results;
    }

    public Bookmark findByKey(String id) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/cosmos/ValueHome/findByKey" + "#id", id);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/cosmos/ValueHome/findByKey"), pars);
    }

    public Value findByKey(String id, BasicExecutorLog log) throws Exception {
        // The first loaded object is cast to Value; empty content makes elementAt throw
        // ArrayIndexOutOfBoundsException.
        return (Value) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    public Bookmark findAll() throws Exception {
        Parameters pars = new Parameters();
        // No arguments are sent, so the parameter map stays empty.
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/cosmos/ValueHome/findAll"), pars);
    }

    public List findAll(BasicExecutorLog log) throws Exception {
        log = Protocol.getExecutorLog(findAll(),log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        // Uses the same bag-or-vector choice as EJBQuery.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null)
            return RDFList.getList(bag);
        return results;
    }
}
