/*
 * Study5Home is the home object for Study5 resources and exposes three remote queries: EJBQuery,
 * findByKey and findAll. Each query comes as a pair of methods. One builds a Bookmark from the
 * operation URL and its parameters; the other executes that bookmark against a log and loads the
 * returned RDF into this object's database. Factory and listener methods mirror Study5, except
 * that getInstance(db, id) neither sets the type nor calls loaded() on a new object.
 */
package telnebex.api.faster;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.Dataset;
import telnebex.api.DatasetHome;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;

public class Study5Home extends Study4Home {


  
  public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Study5Home";

  /**
   * A listener list separate from Study5's, created lazily by listenForNewObj; null means no
   * listener has registered.
   */
  private static Vector __newObjListeners;
  

  

  
  public Study5Home(RDFDB db, URL id) throws Exception {
    super(db,id);
  }



  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }


  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }


  /**
   * A home created here is not given a type URL and is not marked loaded, unlike a new Study5.
   */
  public static DatasetHome getInstance(RDFDB db, URL id) throws Exception {
  	Study5Home obj = (Study5Home) db.lookup(id);
    if (obj == null) {
      obj = new Study5Home(db, id);
    }
    return obj;
  }


  public static DatasetHome getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID,"telnebex.api.faster.Study5Home");
    db.load(rdf);
    return (Study5Home) db.searchUniqueOfType(CLASS_ID);  
  }
  
  
 

  




  protected static void notifyNewObjListeners(Study5Home obj) {
    if (__newObjListeners == null) {
      return;
    }
    Iterator i = __newObjListeners.iterator();
    while(i.hasNext()) {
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

  public static DatasetHome retrieve(URL id) throws Exception {
    return (Study5Home) Protocol.getDB().retrieveWithClassChain(id);
  }


  
  public Bookmark EJBQuery(String query) throws Exception {
    Parameters pars = new Parameters();
    // Parameter keys here are full operation-parameter URLs, while Study5.Download uses plain
    // names.
    pars.put("http://www.telnebex.org/rdf/faster/Study5Home/EJBQuery#query",query);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study5Home/EJBQuery"), pars);
  }
  
  /**
   * The where argument is sent as the query parameter.
   */
  public List EJBQuery(String where,BasicExecutorLog log) throws Exception {
    // The bookmark is built once to obtain the executor log and again to be run, and the returned
    // log replaces the caller's.
    log = Protocol.getExecutorLog(EJBQuery(where),log);
    Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
    // When the response holds an RDF bag stored under the executor's operation URL, that bag is
    // returned as a list. Otherwise the method returns every object loaded from the response.
    RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
    if (bag != null) {
      return RDFList.getList(bag);
    }
    return (List) results;
  }

  
  public Bookmark findByKey(String id) throws Exception {
    Parameters pars = new Parameters();
    pars.put("http://www.telnebex.org/rdf/faster/Study5Home/findByKey#id",id);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study5Home/findByKey"), pars);
  }
  
  /**
   * Takes the first object loaded from the response and casts it to Study5. An empty response
   * makes elementAt throw ArrayIndexOutOfBoundsException.
   */
  public Dataset findByKey(String id,BasicExecutorLog log) throws Exception {
     return (Study5) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
  }
  
  /**
   * This query takes no parameters, so the Parameters object stays empty.
   */
  public Bookmark findAll() throws Exception {
    Parameters pars = new Parameters();
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study5Home/findAll"), pars);
  }
  
  /**
   * Same flow as EJBQuery(String, BasicExecutorLog): the bag under the operation URL is preferred,
   * and the loaded objects are the fallback.
   */
  public List findAll(BasicExecutorLog log) throws Exception {
    log = Protocol.getExecutorLog(findAll(),log);
    Vector results = getDB().load(findAll().execute(log).getContent());
    RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
    if (bag != null) {
      return RDFList.getList(bag);
    }
    return (List) results;
  }
  



  
}
