/*
 * Issues remote queries for NSDStatEngine objects through the operation framework. Each query
 * comes in two forms. One builds a Bookmark for the operation URL with its arguments put into
 * Parameters. The other executes that bookmark under a BasicExecutorLog, loads the returned RDF
 * into this object's database, and hands back Java objects. The class has no properties or
 * descriptor table of its own.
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

public class NSDStatEngineHome extends RDFObject
{

	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/NSDStatEngineHome";
	/**
	 * Created on the first registration and shared by all home objects.
	 */
	private static Vector __newObjListeners;

	public NSDStatEngineHome(RDFDB db, URL id)
		throws Exception
	{
		init(db, id);
	}


	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	public static NSDStatEngineHome getInstance(RDFDB db, URL id) throws Exception
	{
		// A new home object is only constructed; unlike NSDStatEngine.getInstance, no type is set
		// and loaded is not called.
		NSDStatEngineHome obj = (NSDStatEngineHome) db.lookup(id);
		if (obj == null) {
			obj = new NSDStatEngineHome(db, id);
		}
		return obj;
	}
  
	public static NSDStatEngineHome getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID, "telnebex.api.common.NSDStatEngineHome");
		db.load(rdf);
		return (NSDStatEngineHome) db.searchUniqueOfType(CLASS_ID);
	}
	protected static void notifyNewObjListeners(NSDStatEngineHome obj)
	{
		if (__newObjListeners == null) {
			return;
		}
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener) i.next()).newObject(obj);
		}
	}

	public static void listenForNewObj(NewObjListener listener)
	{
		if (__newObjListeners == null) {
			__newObjListeners = new Vector();
		}
		__newObjListeners.add(listener);
	}


	public void initialised()
	{

		notifyNewObjListeners(this);
	}


	public static NSDStatEngineHome retrieve(URL id) throws Exception
	{
		return (NSDStatEngineHome) Protocol.getDB().retrieveWithClassChain(id);
	}

	public Bookmark EJBQuery(String query) throws Exception
	{
		Parameters pars = new Parameters();
		// Each argument is keyed by the operation URL plus "#" and the parameter name.
		pars.put("http://www.telnebex.org/rdf/common/NSDStatEngineHome/EJBQuery#query", query);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/NSDStatEngineHome/EJBQuery"), pars);
	}
	
	public List EJBQuery(String where,BasicExecutorLog log)
		throws Exception
	{
    		// EJBQuery(where) is called twice here, building one bookmark for the log and another
    		// that is executed.
    		log = Protocol.getExecutorLog(EJBQuery(where), log);
		Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
    		// If the response stored a bag under the executor's operation URL, its list form is
    		// returned in the bag's order; otherwise the loaded objects are returned as the
    		// database gave them.
    		RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return RDFList.getList(bag);	
		} else {
			return results;
		}
	}

	public Bookmark findByKey(String id) throws Exception
	{
		Parameters pars = new Parameters();
		pars.put("http://www.telnebex.org/rdf/common/NSDStatEngineHome/findByKey#id", id);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/NSDStatEngineHome/findByKey"), pars);
	}
	
	public NSDStatEngine findByKey(String id,BasicExecutorLog log)
		throws Exception
	{
    		// Takes the first loaded resource. An empty response throws
    		// ArrayIndexOutOfBoundsException, and a resource of another class throws
    		// ClassCastException.
    		return (NSDStatEngine) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}

	public Bookmark findAll() throws Exception
	{
		Parameters pars = new Parameters();
		// findAll takes no arguments, so the Parameters stay empty.
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/NSDStatEngineHome/findAll"), pars);
	}
	
	public List findAll(BasicExecutorLog log)
		throws Exception
	{
    		// Follows the same flow as EJBQuery with a log: one bookmark for the log, a second one
    		// executed, then the bag lookup with the loaded objects as fallback.
    		log = Protocol.getExecutorLog(findAll(), log);
		Vector results = getDB().load(findAll().execute(log).getContent());
    		RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return RDFList.getList(bag);	
		} else {
			return results;
		}
	}

}
