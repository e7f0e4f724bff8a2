/*
 * Client-side handle for event lookups that run as remote operations. Each operation has a method
 * that packs its arguments into a Parameters map and returns a Bookmark for the operation URL, and
 * a companion that executes that bookmark with a BasicExecutorLog and loads the returned RDF into
 * this object's database. List results come back as the ordered RDFList when the executor left an
 * RDFBag under its operation URL, and otherwise as the loaded objects. Instances are found or
 * created by the same static pattern as Event, with their own static listener list.
 */
package telnebex.api.common;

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
import telnebex.rdf.RDFObject;

public class EventHome extends RDFObject {
	public static String CLASS_ID =	"http://www.telnebex.org/rdf/common/EventHome";

	private static Vector __newObjListeners;


	public EventHome(RDFDB db, java.net.URL id) throws Exception {
		init(db, id);

	}
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass)db.lookup(CLASS_ID));
	}
	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * Unlike Event.getInstance, a new object is only constructed here: no type ID is set and
	 * loaded is not called.
	 */
	public static EventHome getInstance(RDFDB db, java.net.URL id) throws Exception {
		EventHome obj = (EventHome)db.lookup(id);
		if (obj == null) {
			obj = new EventHome(db,id);

		}
		return obj;
	}

	public static EventHome getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.common.EventHome");
		db.load(rdf);
		return (EventHome)db.searchUniqueOfType(CLASS_ID);
	}

	protected static void notifyNewObjListeners(EventHome obj) {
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

	public static EventHome retrieve(java.net.URL id) throws Exception {
		return (EventHome)Protocol.getDB().retrieveWithClassChain(id);
	}



	public Bookmark EJBQuery(String query) throws Exception {
		Parameters pars = new Parameters();
		// Parameter keys are the operation URL plus '#' plus the argument name.
		pars.put("http://www.telnebex.org/rdf/common/EventHome/EJBQuery#query",query);
		return MethodInvocation.getOpBookmark(this, new java.net.URL ("http://www.telnebex.org/rdf/common/EventHome/EJBQuery"), pars);
	}

	/**
	 * Builds the bookmark twice: the first goes to Protocol.getExecutorLog to obtain the log, and
	 * the second is executed with that log. After loading, the bag is looked up by the executor's
	 * operation URL, and when present it gives the ordered list instead of the raw loaded vector.
	 */
	public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(EJBQuery(where), log);
		Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
		RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return telnebex.rdf.RDFList.getList(bag);
		}
		return results;
	}



	public Bookmark findByKey(String id) throws Exception {
		Parameters pars = new Parameters();
		pars.put("http://www.telnebex.org/rdf/common/EventHome/findByKey#id",id);
		return MethodInvocation.getOpBookmark(this, new java.net.URL ("http://www.telnebex.org/rdf/common/EventHome/findByKey"), pars);
	}

	public Event findByKey(String id, BasicExecutorLog log) throws Exception {
		// Takes the first loaded object as the match. An empty result throws
		// ArrayIndexOutOfBoundsException from elementAt, and a first object of another class
		// throws ClassCastException. The log is used as passed, without Protocol.getExecutorLog.
		return (Event)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}



	/**
	 * Takes no arguments, so the Parameters map stays empty.
	 */
	public Bookmark findAll() throws Exception {
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this, new java.net.URL ("http://www.telnebex.org/rdf/common/EventHome/findAll"), pars);
	}

	/**
	 * Follows the same steps as the list form of EJBQuery, including building the bookmark twice.
	 */
	public List findAll(BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findAll(), log);
		Vector results = getDB().load(findAll().execute(log).getContent());
		RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return telnebex.rdf.RDFList.getList(bag);
		}
		return results;
	}


}
