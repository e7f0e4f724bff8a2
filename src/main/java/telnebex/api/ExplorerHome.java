/*
 * Finds Explorer objects through three remote operations (EJBQuery, findByKey and findAll), each
 * offered as a method returning a Bookmark and an executing overload. The executing overload runs
 * that bookmark, loads the returned content into this object's RDFDB and hands back the loaded
 * objects. getInstance only constructs on a lookup miss, without setting a type or calling loaded
 * as Explorer does. A static listener list, notified from initialised(), follows the same pattern
 * as Explorer.
 */
package telnebex.api;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;

public class ExplorerHome extends RDFObject {
	public static String CLASS_ID = "http://www.telnebex.org/rdf/ExplorerHome";

	public ExplorerHome(RDFDB db, URL id) throws Exception {
		this.init(db, id);
	}

	public static java.util.Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass)db.lookup(CLASS_ID));
	}

	public static java.util.Vector getAllInstances() throws Exception {
		return ExplorerHome.getAllInstances(Protocol.getDB());
	}

	public static ExplorerHome getInstance(RDFDB db, URL id) throws Exception {
		ExplorerHome obj=null;
		obj = (ExplorerHome)db.lookup(id);
		if (obj == null) {
			obj = new ExplorerHome(db, id);
		}
		return obj;
	}

	public static ExplorerHome getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID, "telnebex.api.ExplorerHome");
		db.load(rdf);
		return (ExplorerHome)db.searchUniqueOfType(CLASS_ID);
	}

	private static Vector __newObjListeners;

	static public void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null)
			__newObjListeners = new Vector();
		__newObjListeners.add(listener);
	}

	protected static void notifyNewObjListeners(ExplorerHome obj) {
		if (__newObjListeners == null)
			return;
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener)i.next()).newObject(obj);
		}
	}

	public void initialised() {
		notifyNewObjListeners(this);

	}
	public static ExplorerHome retrieve(URL id) throws Exception {
		return (ExplorerHome)Protocol.getDB().retrieveWithClassChain(id);
	}

	/** operation EJBQuery
	 */
	public telnebex.api.Bookmark EJBQuery(String query) throws Exception {
		Parameters pars = new Parameters();
		// Unlike Explorer's operations, the parameter key is the full parameter URL rather than
		// the bare name.
		pars.put("http://www.telnebex.org/rdf/ExplorerHome/EJBQuery#query", query);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/ExplorerHome/EJBQuery"), pars);
	}
	/**
	 * log is reassigned to what Protocol.getExecutorLog returns before execution, because that
	 * log's executor supplies the URL under which a result bag is looked up. The bookmark is built
	 * twice, once for getExecutorLog and once to execute. If an RDFBag exists at that URL its
	 * ordered list is returned; otherwise every object loaded from the content is returned.
	 */
	public List EJBQuery(String where, BasicExecutorLog log) throws Exception  {
		log = Protocol.getExecutorLog(EJBQuery(where), log);
		Vector results =  getDB().load(EJBQuery(where).execute(log).getContent());
		RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null)
			return RDFList.getList(bag);
		return results;
	}

	/** operation findByKey
	 */
	public telnebex.api.Bookmark findByKey(String id) throws Exception {
		Parameters pars = new Parameters();
		pars.put("http://www.telnebex.org/rdf/ExplorerHome/findByKey#id", id);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/ExplorerHome/findByKey"), pars);
	}

	/** operation findByKey - executor */
	public telnebex.api.Explorer findByKey(String id, BasicExecutorLog log) throws Exception {
		// Returns only the first loaded object, cast to Explorer; if the content loads no objects,
		// elementAt(0) throws ArrayIndexOutOfBoundsException.
		return (telnebex.api.Explorer)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}
	/** operation findAll
	 */
	public telnebex.api.Bookmark findAll() throws Exception {
		// findAll takes no arguments, so the bookmark carries an empty Parameters.
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/ExplorerHome/findAll"), pars);
	}
	/**
	 * Same flow as the EJBQuery executor: obtain the log, execute, load, then prefer the bag
	 * stored under the executor's operation URL over the raw loaded vector.
	 */
	public List findAll(BasicExecutorLog log) throws Exception  {
		log = Protocol.getExecutorLog(findAll(), log);
		Vector results =  getDB().load(findAll().execute(log).getContent());
		RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null)
			return RDFList.getList(bag);
		return results;
	}

}
