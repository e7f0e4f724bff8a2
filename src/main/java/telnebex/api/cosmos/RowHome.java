/*
 * RowHome exposes three remote operations, EJBQuery, findByKey and findAll, each as a pair of
 * methods. The one-argument form packs its arguments into Parameters, keyed by the operation URL
 * plus "#" and the parameter name, and returns a Bookmark from MethodInvocation. The form that
 * takes a BasicExecutorLog executes that bookmark, loads the returned RDF into this object's RDFDB
 * and turns the result into Row objects. The static factories and listener methods mirror those on
 * Row.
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

public class RowHome extends RDFObject {
	public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/RowHome";
	private static Vector __newObjListeners;

 	public RowHome(RDFDB db,URL id) throws Exception {
		init(db,id);
	}

	// Getters
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	public static RowHome getInstance(RDFDB db,URL id) throws Exception {
		// Returns the object registered under id if there is one; otherwise it builds a new
		// RowHome that is only initialised, with no type set.
		RowHome obj = (RowHome) db.lookup(id);
		if (obj==null) {
			obj = new RowHome(db,id);
		}
		return obj;
	}

    public static RowHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.RowHome");
        db.load(rdf);
        return (RowHome)db.searchUniqueOfType(CLASS_ID);
    }

	// End Getters
	// Notification methods
	protected static void notifyNewObjListeners(RowHome obj) {
		if (__newObjListeners == null)
			return;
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

	// End Notification methods

	public static RowHome retrieve(URL id) throws Exception {
		return (RowHome)Protocol.getDB().retrieveWithClassChain(id);
	}

	public Bookmark EJBQuery(java.lang.String query) throws Exception {
		Parameters pars = new Parameters();

		pars.put("http://www.telnebex.org/rdf/cosmos/RowHome/EJBQuery#query",query);

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/cosmos/RowHome/EJBQuery"),pars);
	}

	public List EJBQuery(java.lang.String where, BasicExecutorLog log) throws Exception {
		 // Protocol supplies or adapts the log for this bookmark. EJBQuery(where) is called again
		 // below, so two equal bookmarks are built.
		 log = Protocol.getExecutorLog(EJBQuery(where),log);
		 Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
		 // If the response defined a bag at the executor's operation URL, that bag's ordered
		 // contents become the result; otherwise every object the load returned is given back. A
		 // non-bag object at that URL throws ClassCastException.
		 RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		 if (bag!=null) {
		    return RDFList.getList(bag);
		 }
		 return results;
	}

	public Bookmark findByKey(java.lang.String id) throws Exception {
		Parameters pars = new Parameters();

		pars.put("http://www.telnebex.org/rdf/cosmos/RowHome/findByKey#id",id);

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/cosmos/RowHome/findByKey"),pars);
	}

	public Row findByKey(java.lang.String id, BasicExecutorLog log) throws Exception {
		 // The first loaded object is taken as the Row, and the log is passed through unchanged.
		 // An empty response throws ArrayIndexOutOfBoundsException.
		 return (Row)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}

	public Bookmark findAll() throws Exception {
		Parameters pars = new Parameters();

		// No parameters are put, so the operation is invoked with an empty set.
		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/cosmos/RowHome/findAll"),pars);
	}

	public List findAll(BasicExecutorLog log) throws Exception {
		 // Same flow as the logged EJBQuery: the log comes from Protocol, and a bag at the
		 // operation URL takes precedence over the raw loaded objects.
		 log = Protocol.getExecutorLog(findAll(),log);
		 Vector results = getDB().load(findAll().execute(log).getContent());
		 RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		 if (bag!=null) {
		    return RDFList.getList(bag);
		 }
		 return results;
	}
}
