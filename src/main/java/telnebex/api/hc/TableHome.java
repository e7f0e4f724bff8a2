package telnebex.api.hc;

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
 * Home object whose methods run remote queries that load Table objects into this object's db.
 */
public class TableHome extends RDFObject {
  
  /* --- Fields --- */
  
  public static String CLASS_ID = "http://www.telnebex.org/rdf/hc/TableHome";
  
  private static Vector __newObjListeners;
  
  /* --- Constructors --- */
  
  public TableHome(RDFDB db, URL id) throws Exception {
    this.init(db,id);
  }
  
  /* --- Class Accessors --- */
  
  /** Return the list of TableHome in db
    * @param db RDFDB that act as a database
    * @exception java.lang.Exception
    * @return the list of all TableHome in db
    **/
  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass)db.lookup(CLASS_ID));
  }
  
  /** Return the list of TableHome in the database that is currently active
    * @exception java.lang.Exception
    * @return the list of all TableHome in the database
    **/
  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  
  /** Get unique instance of TableHome in db
    * @param db RDFDB that act as a database
    * @exception java.lang.Exception
    * @return a unique instance
    **/
  public static TableHome getInstance(RDFDB db, URL id) throws Exception {
    // Unlike Table.getInstance, a new object gets no type ID and no loaded() call here.
    TableHome obj = (TableHome)db.lookup(id);
    if ( obj == null ) {
      obj = new TableHome(db, id);
    }
    return obj;
  }
  
  /** Get unique instance of TableHome created from the rdf given in parameter
    * @param rdf the string representing TableHome in xml/rdf
    * @exception java.lang.Exception
    * @return a unique instance
    **/
  public static TableHome getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    // The mapping must come before load so that TableHome nodes get this class.
    db.addMapping(CLASS_ID,"telnebex.api.hc.TableHome"); 
    db.load(rdf);
    return (TableHome)db.searchUniqueOfType(CLASS_ID);
  }
  
  /* --- Methods --- */
  
  protected static void notifyNewObjListeners(TableHome obj) {
    if ( __newObjListeners == null ) return;
    Iterator i = __newObjListeners.iterator();
    while( i.hasNext() ) {
      ((NewObjListener)i.next()).newObject(obj);
    }
  }
  
  /** Register a listener that will be invoked whenever a new TableHome 
    * is initialised.
    * @param listener a listener to the creation of new TableHome
    **/
  public static void listenForNewObj(NewObjListener listener) {
    if ( __newObjListeners == null )
      __newObjListeners = new Vector();
    __newObjListeners.add(listener);
  }
  
  /** callback that notifies all new obj listeners.
    **/
  public void initialised() {
    notifyNewObjListeners(this);
  }
  
  /** Create an instance of TableHome from a URL, using the RDFDB of the Protocol.
    * @param id of the object to retrieve
    * @exception Exception thown when an error happen during the retrieve
    * @return an instance of TableHome pointed by url
    **/
  public static TableHome retrieve(URL id) throws Exception {
    return (TableHome)Protocol.getDB().retrieveWithClassChain(id);
  }
  
  /** Invoke the method EJBQuery with the parameter 
    * @exception java.lang.Exception
    * @return a bookmark to the result
    **/
  public Bookmark EJBQuery(String p_query) throws Exception {
    Parameters pars = new Parameters();
    // The parameter is keyed by its property URL, not by a plain name.
    pars.put("http://www.telnebex.org/rdf/hc/TableHome/EJBQuery#query",p_query);
    return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/hc/TableHome/EJBQuery"),pars);
  }
  
  /** Invoke the method EJBQuery with the parameter  synchroneously
    * @exception java.lang.Exception
    * @return the list of results
    **/
  public List EJBQuery(String p_query, BasicExecutorLog log) throws Exception {
    // obtain the executor log used to run the operation
    log = Protocol.getExecutorLog(EJBQuery(p_query), log);
    // The result RDF is loaded into this object's db. A second bookmark is built and executed
    // here, separate from the one passed to getExecutorLog.
    Vector results = this.getDB().load(EJBQuery(p_query).execute(log).getContent());
    // If the db holds a bag under the operation URL, its list is returned instead of the raw
    // loaded objects.
    RDFBag bag = (RDFBag)this.getDB().lookup(log.getExecutor().getOpURL());
    if ( bag != null ) return RDFList.getList(bag);
    return results;
  }
  
  /** Invoke the method findByKey with the parameter 
    * @exception java.lang.Exception
    * @return a bookmark to the result
    **/
  public Bookmark findByKey(String p_id) throws Exception {
    Parameters pars = new Parameters();
    pars.put("http://www.telnebex.org/rdf/hc/TableHome/findByKey#id",p_id);
    return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/hc/TableHome/findByKey"),pars);
  }
  
  /** Invoke the method findByKey with the parameter  synchroneously
    * @exception java.lang.Exception
    * @return the Table found
    **/
  public Table findByKey(String p_id, BasicExecutorLog log) throws Exception {
    // The first loaded object is taken as the Table. An empty result throws
    // ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
    return (Table)this.getDB().load(findByKey(p_id).execute(log).getContent()).elementAt(0);
  }
  
  /** Invoke the method findAll with no parameter 
    * @exception java.lang.Exception
    * @return a bookmark to the result
    **/
  public Bookmark findAll() throws Exception {
    Parameters pars = new Parameters();
    return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/hc/TableHome/findAll"),pars);
  }
  
  /** Invoke the method findAll with no parameter synchroneously
    * @exception java.lang.Exception
    * @return the list of results
    **/
  public List findAll(BasicExecutorLog log) throws Exception {
    // obtain the executor log used to run the operation
    log = Protocol.getExecutorLog(findAll(), log);
    Vector results = this.getDB().load(findAll().execute(log).getContent());
    // Same rule as EJBQuery: a bag stored under the operation URL takes priority over the loaded
    // objects.
    RDFBag bag = (RDFBag)this.getDB().lookup(log.getExecutor().getOpURL());
    if ( bag != null ) return RDFList.getList(bag);
    return results;
  }
  
  
}
