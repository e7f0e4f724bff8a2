/*
 * Gives catalog lookup operations: each finder builds a Bookmark for an operation URL and a
 * matching overload executes it with a log and loads the RDF response into this object's db.
 * Unlike Catalog, parameters are keyed by full RDF URLs, and getInstance(db, id) neither sets the
 * type nor marks the new object loaded.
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

public class CatalogHome extends RDFObject {
  public static String CLASS_ID = "http://www.telnebex.org/rdf/CatalogHome";

  private static Vector __newObjListeners;

  public CatalogHome(RDFDB db, URL id) throws Exception {
    init(db, id);
  }

  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }

  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }

  public static CatalogHome getInstance(RDFDB db, URL id) throws Exception {
    CatalogHome obj = (CatalogHome) db.lookup(id);
    if (obj == null) {
      obj = new CatalogHome(db, id);
    }
    return obj;
  }

  public static CatalogHome getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID, "telnebex.api.CatalogHome");
    db.load(rdf);
    return (CatalogHome) db.searchUniqueOfType(CLASS_ID);
  }  

  /**
   * The listener list is static and shared across all CatalogHome objects; null means none has
   * registered.
   */
  protected static void notifyNewObjListeners(CatalogHome obj) {
    if (__newObjListeners == null) {
      return;
    }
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


  public static CatalogHome retrieve(URL id) throws Exception {
    return (CatalogHome) Protocol.getDB().retrieveWithClassChain(id);
  }
  

      // Methods
  public Bookmark EJBQuery(String query) throws Exception {
    Parameters pars = new Parameters();
    pars.put("http://www.telnebex.org/rdf/CatalogHome/EJBQuery#query",query);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/CatalogHome/EJBQuery"), pars);
  }

  public List EJBQuery(String where,BasicExecutorLog log) throws Exception {
    log = Protocol.getExecutorLog(EJBQuery(where),log);
    Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
    // When the db holds a bag named by the executor's op URL, its members are returned in order;
    // otherwise all loaded objects are returned.
    RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
    if (bag != null) {
      return RDFList.getList(bag);
    } else {
      return results;
    }
  }

  public Bookmark findByKey(String id) throws Exception {
    Parameters pars = new Parameters();
    pars.put("http://www.telnebex.org/rdf/CatalogHome/findByKey#id",id);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/CatalogHome/findByKey"), pars);
  }

  public Catalog findByKey(String id,BasicExecutorLog log) throws Exception {
    // The first object loaded from the response is returned as the Catalog; an empty response
    // throws.
    return (Catalog) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
  }

  public Bookmark findAll() throws Exception {
    Parameters pars = new Parameters();
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/CatalogHome/findAll"), pars);
  }

  public List findAll(BasicExecutorLog log) throws Exception {
    // Uses the log chosen by Protocol.getExecutorLog, so the op URL lookup below reads that log's
    // executor.
    log = Protocol.getExecutorLog(findAll(),log);
    Vector results = getDB().load(findAll().execute(log).getContent());
    RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
    if (bag != null) {
      return RDFList.getList(bag);
    } else {
      return results;
    }
  }

}
