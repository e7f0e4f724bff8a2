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

/**
 * RDFInterface StatFormatHome. 
 * Information follows: "Interface to manipulate the formats of statistical data files supported by the server"
 */
public class StatFormatHome extends RDFObject {
	// Static members
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/StatFormatHome";

	//***********************************************************
	// Constructors
	//***********************************************************

	/**
	 * Creates a local instance of StatFormatHome. 
	 * Information follows: "Interface to manipulate the formats of statistical data files supported by the server"
	 * @param db The local database. 
	 * @param id The id of the object from which this instance is derived
	 */
	public StatFormatHome(RDFDB db, URL id) throws Exception {
		this.init(db, id);
	}

	//**********************************************************
	// Static methods
	//**********************************************************
	/** 
	 * Returns the collection of all StatFormatHome instances 
	 * held by database db. 
	 * Information follows: "Interface to manipulate the formats of statistical data files supported by the server"
	 * @see telnebex.rdf.RDFDB
	 * @param db The database of which we want to know the contents.
	 * @return A vector of StatFormatHome instances.
	 */
	public static Vector getAllInstances(RDFDB db) throws Exception {

		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	/** 
	 * Returns the collection of all StatFormatHome instances 
	 * held by the local database. 
	 * Information follows: "Interface to manipulate the formats of statistical data files supported by the server"
	 * @return A vector of StatFormatHome instances.
	 */
	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * Finds a particular instance of StatFormatHome. If an instance with the 
	 * specified id is held by the database db, then it is returned. 
	 * Otherwise a new instance with that id is created.
	 */
	public static StatFormatHome getInstance(RDFDB db, URL id) throws java.lang.Exception {
		// An object of another class stored under this id makes the cast throw ClassCastException.
		StatFormatHome obj = (StatFormatHome) db.lookup(id);
		if (obj == null) {
			// Unlike Statement.getInstance, the new object is neither given a type here nor passed
			// to loaded().
			obj = new StatFormatHome(db, id);
		}
		return obj;
	}

	/** 
	 * Parses the specified rdf string. Returns an instance of StatFormatHome 
	 * (there could be only one). 
	 * @see telnebex.rdf.RDFDB
	 * @return An instance of StatFormatHome.
	 */
	public static StatFormatHome getInstance(String rdf) throws Exception {
		// Each call parses into a new private database, so the result is not added to
		// Protocol.getDB().
		RDFDB db = new RDFDB();
		// The mapping is registered before load so it is already in place while the RDF is parsed.
		db.addMapping(CLASS_ID, "telnebex.api.common.StatFormatHome");
		db.load(rdf);

		return (StatFormatHome) db.searchUniqueOfType(CLASS_ID);
	}

	// ********************************************************************
	// Support for notification about new instantiations of this class. 
	// When an object has been initialised, the "newObject" method 
	// of every registered listener is called. 
	// ********************************************************************
	private static Vector __newObjListeners;

	/** 
	 * Inform all registered listeners that a new instance of StatFormatHome 
	 * has been created. Most often this should be called 
	 * from initialised() method by the object that has been 
	 * created (i.e., "this"). */
	protected static void notifyNewObjListeners(StatFormatHome obj) {
		// The listener list exists only after the first registration, so with none registered
		// nothing is notified.
		if (__newObjListeners == null) {
			return;
		}
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener) i.next()).newObject(obj);
		}
	}

	/** 
	 * Register new listeners to inform about the creation 
	 * of a new instance of StatFormatHome. 
	 * @see telnebex.rdf.RDFObject 
	 */
	public static void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null) {
			__newObjListeners = new Vector();
		}
		__newObjListeners.add(listener);
	}

	/* Called when this object has been completely initialised; 
	 * informs the registered listeners about it.
	 * */
	public void initialised() {
		notifyNewObjListeners(this);
	}

	/**
	 * Retrieves the state of the object with location id (by fetching
	 * the rdf representation from the corresponding url) and then instantiates the 
	 * object as an instance of StatFormatHome.
	 * Information follows: "Interface to manipulate the formats of statistical data files supported by the server"
	 * @param id the URL of the object to retrieve
	 * @see telnebex.rdf.RDFObject
	 */
	public static StatFormatHome retrieve(URL id) throws Exception {
		// The cast throws if the object retrieved for id is not a StatFormatHome.
		return (StatFormatHome) Protocol.getDB().retrieveWithClassChain(id);
	}

	//*********************************************************************
	// Exported Operations
	//*********************************************************************

	/**
	 * Returns a bookmark for the operation EJBQuery. 
	 */
	public Bookmark EJBQuery(String query) throws Exception {
		Parameters pars = new Parameters();
		// Each argument is keyed by the operation URL plus "#" and the parameter name.
		pars.put("http://www.telnebex.org/rdf/common/StatFormatHome/EJBQuery#query", query);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/StatFormatHome/EJBQuery"), pars);
	}

	/**
	 * Short-cut for executing the operation EJBQuery.
	 */
	public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
		// The log may be replaced, and the replacement's executor supplies the operation URL used
		// for the lookup below.
		log = Protocol.getExecutorLog(EJBQuery(where), log);
		// The bookmark is built a second time here for execution. Every object in the response is
		// loaded into this object's database, not a private one.
		Vector results = getDB().load(EJBQuery(where).execute(log).getContent());

		// If the response held a bag stored under the operation URL, its list is returned in bag
		// order. Otherwise the loaded objects are returned in load order. Anything else stored
		// under that URL makes the cast throw.
		RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null)
			return RDFList.getList(bag);
		else
			return results;
	}

	/**
	 * Returns a bookmark for the operation findByKey. 
	 */
	public Bookmark findByKey(String id) throws Exception {
		Parameters pars = new Parameters();
		pars.put("http://www.telnebex.org/rdf/common/StatFormatHome/findByKey#id", id);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/StatFormatHome/findByKey"), pars);
	}

	/**
	 * Short-cut for executing the operation findByKey. The parameter id has the following meaning: "The id of the stat format"
	 */
	public StatFormat findByKey(String id, BasicExecutorLog log) throws Exception {
		// Only the first object loaded from the response is returned. An empty response makes
		// elementAt(0) throw, and a first object of another type makes the cast throw. The log is
		// passed through as given, unlike EJBQuery and findAll.
		return (StatFormat) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}

	/**
	 * Returns a bookmark for the operation findAll. 
	 */
	public Bookmark findAll() throws Exception {
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/StatFormatHome/findAll"), pars);
	}

	/**
	 * Short-cut for executing the operation findAll.
	 */
	public List findAll(BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findAll(), log);
		// As in EJBQuery, all objects in the response are loaded into this object's database.
		Vector results = getDB().load(findAll().execute(log).getContent());

		// A bag under the operation URL gives an ordered list. Without one, the loaded objects are
		// returned as they came.
		RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null)
			return RDFList.getList(bag);
		else
			return results;
	}
}
