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
 * Home object for Resources. Each remote operation has two forms: a Bookmark form that only
 * describes the call, and a form taking a log that runs it and loads the reply into this object's
 * database.
 */
public class ResourceHome  extends telnebex.rdf.RDFObject {
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/ResourceHome";
	private static Vector __newObjListeners;


	public ResourceHome(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

	/**
	 * Returns an vector of all the instances of this class. This is
	 * already typecast and doesn't need to be done by the calling
	 * object
	 *
	 * @param db the database to search
	 */
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	/**
	 * Returns an vector of all the instances of this class. This is
	 * already typecast and doesn't need to be done by the calling
	 * object. Equivalent to getAllInstances(Protocol.getDB())
	 *
	 */
	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * return typed instance of the object with the given ID
	 *
	 * @param db database to search
	 * @param id ID of object
	 */
	public static ResourceHome getInstance(RDFDB db, URL id) throws Exception {
	    ResourceHome obj;
	    obj = (ResourceHome) db.lookup(id);
	    // Unlike the data classes, a new home is not given a type ID or marked loaded here.
	    if (obj == null) {
	    	obj = new ResourceHome(db, id);
	    }
	    return obj;
	}

	/**
	 * create a typed instance of the object described by the
	 * given RDF
	 *
	 * @param rdf RDF describing this object and (some of it's subobjects)
	 */
	public static ResourceHome getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID, "telnebex.api.common.ResourceHome");
		db.load(rdf);

		return (ResourceHome) db.searchUniqueOfType(CLASS_ID);
	}

	protected static void notifyNewObjListeners(ResourceHome obj) {
		if (__newObjListeners == null) {
			return;
		}
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener) i.next()).newObject(obj);
		}
	}

	/**
	 * Request notification when new objects of this type are created
	 */
	public static void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null) {
			__newObjListeners = new Vector();
		}
		__newObjListeners.add(listener);
	}

	/**
	 * Notifies the listeners registered for new objects of this type
	 * that this object has been initialised.
	 */
	public void initialised() {
		ResourceHome.notifyNewObjListeners(this);
	}

	/**
	 * Retrieve the object with the given id.
	 */
	public static telnebex.api.common.ResourceHome retrieve(URL id) throws Exception {
		return (ResourceHome) Protocol.getDB().retrieveWithClassChain(id);
	}	
	public Bookmark EJBQuery(String query) throws Exception {
  		Parameters pars = new Parameters();
		// The parameter key is the operation URL followed by "#query".
		pars.put("http://www.telnebex.org/rdf/common/ResourceHome/EJBQuery#query", query);
  		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/ResourceHome/EJBQuery"), pars);
	}
	public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
		// The bookmark is built twice: once to obtain the log and once to run the operation.
		log = Protocol.getExecutorLog(this.EJBQuery(where), log);
		Vector results = getDB().load(this.EJBQuery(where).execute(log).getContent());
		// The log's executor operation URL names the result bag. When the reply holds that bag,
		// its ordered members are returned; otherwise every object loaded from the reply is
		// returned.
		RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return RDFList.getList(bag);
		}
		else {
			return results;
		}
	}
	public Bookmark findByKey(String id) throws Exception {
  		Parameters pars = new Parameters();
		pars.put("http://www.telnebex.org/rdf/common/ResourceHome/findByKey#id", id);
  		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/ResourceHome/findByKey"), pars);
	}
	public Resource findByKey(String id, BasicExecutorLog log) throws Exception {
		// The log goes straight to execute, without Protocol.getExecutorLog. Only the first loaded
		// object is returned: an empty reply throws ArrayIndexOutOfBoundsException, and a first
		// object that is not a Resource throws ClassCastException.
		return (telnebex.api.common.Resource) getDB().load(this.findByKey(id).execute(log).getContent()).elementAt(0);
	}
	public Bookmark findAll() throws Exception {
  		Parameters pars = new Parameters();
  		// findAll takes no arguments, so the parameter set stays empty.
  		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/ResourceHome/findAll"), pars);
	}
	public List findAll(BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(this.findAll(), log);
		Vector results = getDB().load(this.findAll().execute(log).getContent());
		// The same bag rule as in EJBQuery applies.
		RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return RDFList.getList(bag);
		}
		else {
			return results;
		}
	}
}
