/*
 * SurveyHome exposes the remote operations EJBQuery, findByKey and findAll for Survey objects,
 * each as a pair of methods. The one-argument form puts its arguments into Parameters, keyed by
 * the operation URL plus "#" and the parameter name, and returns a Bookmark from MethodInvocation.
 * The form that takes a log executes that bookmark, loads the RDF response into this object's
 * RDFDB and returns either a bag's contents or the loaded objects. When no log is given, the list
 * queries create one of their own.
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

public class SurveyHome extends RDFObject {
	public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/SurveyHome";
	private static Vector __newObjListeners;

 	public SurveyHome(RDFDB db,URL id) throws Exception {
		init(db,id);
	}

	// Getters
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	public static SurveyHome getInstance(RDFDB db,URL id) throws Exception {
		// Returns the registered object if there is one; otherwise it builds a new SurveyHome with
		// only init called.
		SurveyHome obj = (SurveyHome) db.lookup(id);
		if (obj==null) {
			obj = new SurveyHome(db,id);
		}
		return obj;
	}

    public static SurveyHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.SurveyHome");
        db.load(rdf);
        return (SurveyHome)db.searchUniqueOfType(CLASS_ID);
    }

	// End Getters
	// Notification methods
	protected static void notifyNewObjListeners(SurveyHome obj) {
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

	public static SurveyHome retrieve(URL id) throws Exception {
		return (SurveyHome)Protocol.getDB().retrieveWithClassChain(id);
	}

	public Bookmark EJBQuery(java.lang.String query) throws Exception {
		Parameters pars = new Parameters();

		pars.put("http://www.telnebex.org/rdf/cosmos/SurveyHome/EJBQuery#query",query);

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/cosmos/SurveyHome/EJBQuery"),pars);
	}

	public List EJBQuery(java.lang.String where, BasicExecutorLog log) throws Exception {
		 // Without a caller log, a new BasicExecutorLog is built for this bookmark, with the other
		 // two arguments passed as fixed values.
		 if (log==null) {
		    log = new BasicExecutorLog(EJBQuery(where),-1,true);
		 }
		 // EJBQuery(where) is called a second time here, so the log and the execution use separate
		 // but equal bookmarks.
		 Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
		 // A bag stored at the executor's operation URL wins and is returned as an ordered list;
		 // otherwise the load's objects are returned. A non-bag object at that URL throws
		 // ClassCastException.
		 RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		 if (bag!=null) {
		    return RDFList.getList(bag);
		 }
		 return results;
	}

	public Bookmark findByKey(java.lang.String id) throws Exception {
		Parameters pars = new Parameters();

		pars.put("http://www.telnebex.org/rdf/cosmos/SurveyHome/findByKey#id",id);

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/cosmos/SurveyHome/findByKey"),pars);
	}

	public Survey findByKey(java.lang.String id, BasicExecutorLog log) throws Exception {
		 // The log is passed as given, with no default. The first loaded object is cast to Survey,
		 // and an empty response throws ArrayIndexOutOfBoundsException.
		 return (Survey)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}

	public Bookmark findAll() throws Exception {
		Parameters pars = new Parameters();

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/cosmos/SurveyHome/findAll"),pars);
	}

	public List findAll(BasicExecutorLog log) throws Exception {
		 // Same default-log rule as EJBQuery, built on a fresh findAll bookmark.
		 if (log==null) {
		    log = new BasicExecutorLog(findAll(),-1,true);
		 }
		 Vector results = getDB().load(findAll().execute(log).getContent());
		 RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		 if (bag!=null) {
		    return RDFList.getList(bag);
		 }
		 return results;
	}
}
