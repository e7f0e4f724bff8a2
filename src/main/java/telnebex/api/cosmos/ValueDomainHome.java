/*
 * Client-side handle for remote finder operations on ValueDomain objects, each operation named by
 * a URL under this class's URI. Every operation has two forms. One only packs its arguments into
 * Parameters and returns a Bookmark from MethodInvocation.getOpBookmark. The other takes a
 * BasicExecutorLog, executes that bookmark, loads the returned RDF content into this object's
 * database and turns it into Java objects. The static lookup helpers and the new-object listener
 * list follow the pattern of the cosmos entity classes.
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

public class ValueDomainHome extends RDFObject {

    public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/ValueDomainHome";
    private static Vector __newObjListeners;

    public ValueDomainHome(RDFDB db, URL id) throws Exception {
        init(db, id);
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * A missing object is only constructed here; unlike ValueDomain.getInstance, no type is
     * recorded and loaded is not called.
     */
    public static ValueDomainHome getInstance(RDFDB db, URL id) throws Exception {
        ValueDomainHome obj = (ValueDomainHome) db.lookup(id);
        if (obj == null) {
            obj = new ValueDomainHome(db, id);
        }
        return obj;
    }

    public static ValueDomainHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.ValueDomainHome");
        db.load(rdf);
        return (ValueDomainHome) db.searchUniqueOfType(CLASS_ID);
    }
    

    protected static void notifyNewObjListeners(ValueDomainHome obj) {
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

    public static ValueDomainHome retrieve(URL id) throws Exception {
        return (ValueDomainHome) Protocol.getDB().retrieveWithClassChain(id);
    }

    public Bookmark EJBQuery(String query) throws Exception {
        Parameters pars = new Parameters();
        // Each argument is keyed by the operation URL plus "#" and the parameter name.
        pars.put("http://www.telnebex.org/rdf/cosmos/ValueDomainHome/EJBQuery" + "#query", query);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/cosmos/ValueDomainHome/EJBQuery"), pars);
    }

    public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
        // The log returned by Protocol.getExecutorLog for a first bookmark replaces the caller's
        // and is then passed to the execution of a second, freshly built bookmark for the same
        // query.
        log = Protocol.getExecutorLog(EJBQuery(where),log);
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        // If the loaded content holds a bag at the executor's operation URL, the list built from
        // that bag is returned; otherwise the raw vector of loaded objects is returned.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null)
            return RDFList.getList(bag);
        return results;
    }

    public Bookmark findByKey(String id) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/cosmos/ValueDomainHome/findByKey" + "#id", id);
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/cosmos/ValueDomainHome/findByKey"), pars);
    }

    public ValueDomain findByKey(String id, BasicExecutorLog log) throws Exception {
        // Takes the first loaded object as the result: empty content throws
        // ArrayIndexOutOfBoundsException from elementAt, and a first element that is not a
        // ValueDomain throws ClassCastException.
        return (ValueDomain) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    }

    public Bookmark findAll() throws Exception {
        Parameters pars = new Parameters();
        // findAll takes no arguments, so the Parameters stay empty.
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/cosmos/ValueDomainHome/findAll"), pars);
    }

    public List findAll(BasicExecutorLog log) throws Exception {
        log = Protocol.getExecutorLog(findAll(),log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        // Same bag-or-vector choice as in EJBQuery.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
        if (bag != null)
            return RDFList.getList(bag);
        return results;
    }
}
