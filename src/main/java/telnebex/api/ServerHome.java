/*
 * Acts as the remote home for Server objects: each query operation builds a bookmark through
 * MethodInvocation, runs it, and loads the returned RDF content into this object's database.
 * Unlike Server, parameter keys here are full parameter URLs. It keeps its own static listener
 * list, separate from the one in Server.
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

public class ServerHome extends RDFObject {

  public static String CLASS_ID = "http://www.telnebex.org/rdf/ServerHome";

  private static Vector __newObjListeners = null;

  // static get all instances method
  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass)db.lookup(CLASS_ID));
  }
  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  
  // static get by id
  public static ServerHome getInstance(RDFDB db, URL id) throws Exception {
    // Repeated calls with the same ID share the object already in the database; a new object gets
    // no type ID here.
    ServerHome o = (ServerHome)db.lookup(id);
    if (o == null) {
      o = new ServerHome(db, id);
    }
    return o;
  }

  public static ServerHome getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID, "telnebex.api.ServerHome");
    db.load(rdf);
    return (ServerHome)db.searchUniqueOfType(CLASS_ID);
  }

  // constructor
  public ServerHome(RDFDB db, URL id) throws Exception {
    init (db, id);
  }

  protected static void notifyNewObjListeners(ServerHome o) {
    if (__newObjListeners == null) return;
    Iterator i = __newObjListeners.iterator();
    while (i.hasNext()) {
      ((NewObjListener)i.next()).newObject(o);
    }
  }

  public static void listenForNewObj(NewObjListener l) {
    if (__newObjListeners == null) { // lazy create of observer list
      __newObjListeners = new Vector();
    }
    __newObjListeners.add(l);
  }

  public void initialised() {
    notifyNewObjListeners(this);
  }

  public static ServerHome retrieve(URL id) throws Exception {
    return (ServerHome)Protocol.getDB().retrieveWithClassChain(id);
    }

  public Bookmark EJBQuery(String where) throws Exception {
	    Parameters pars = new Parameters();
	    pars.put("http://www.telnebex.org/rdf/ServerHome/EJBQuery#query", where);
	    return MethodInvocation.getOpBookmark(
		    this,
		    new URL("http://www.telnebex.org/rdf/ServerHome/EJBQuery"),
		    pars);
	}

	public List EJBQuery(String where, BasicExecutorLog el) throws Exception {
		// Protocol.getExecutorLog receives one bookmark, while a second one, built by another
		// EJBQuery(where) call, is executed with the returned log. After loading, a bag stored
		// under the executor's operation URL is returned as a list view; otherwise the raw loaded
		// objects are returned. A non-bag object at that URL throws ClassCastException.
		el = Protocol.getExecutorLog(EJBQuery(where), el);
		Vector results = getDB().load(EJBQuery(where).execute(el).getContent());
		RDFBag b = (RDFBag) getDB().lookup(el.getExecutor().getOpURL());
		if (b != null)
			return RDFList.getList(b);
		else
			return results;
	}
  
	public Bookmark findByKey(String id) throws Exception {
	    Parameters pars = new Parameters();
	    pars.put("http://www.telnebex.org/rdf/ServerHome/findByKey#id", id);
	    return MethodInvocation.getOpBookmark(
		    this,
		    new URL("http://www.telnebex.org/rdf/ServerHome/findByKey"),
		    pars);
		}

		public Server findByKey(String id, BasicExecutorLog el) throws Exception {
			// Takes the first loaded object; empty content makes elementAt throw
			// ArrayIndexOutOfBoundsException, and a first object that is not a Server throws
			// ClassCastException.
			return (Server) getDB().load(findByKey(id).execute(el).getContent()).elementAt(0);
		}

	public Bookmark findAll() throws Exception {
	    Parameters pars = new Parameters();
	    return MethodInvocation.getOpBookmark(
		    this,
		    new URL("http://www.telnebex.org/rdf/ServerHome/findAll"),
		    pars);
		}

		public List findAll( BasicExecutorLog el) throws Exception {
		    // Same pattern as EJBQuery with a log: a bag at the operation URL takes precedence
		    // over the raw loaded objects.
		    el = Protocol.getExecutorLog(findAll(), el);
		    Vector results = getDB().load(findAll().execute(el).getContent());
		    RDFBag b = (RDFBag) getDB().lookup(el.getExecutor().getOpURL());
		    if (b != null)
			    return RDFList.getList(b);
		    else
			    return results;
	}
}
