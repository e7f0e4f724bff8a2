/*
 * Wraps an RDF resource of the cosmos VariableHome class and exposes its remote operations
 * EJBQuery, findByKey and findAll. Each operation has two forms: one packs its arguments into
 * Parameters keyed by the operation URL plus "#argument" and returns an unexecuted Bookmark. The
 * other executes that bookmark, loads the returned RDF into this object's database and turns the
 * loaded resources into a result. Static helpers find, create or parse instances and notify
 * listeners when an instance's initialised() runs.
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

public class VariableHome extends telnebex.rdf.RDFObject
{


  public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/VariableHome";
  

  public VariableHome(RDFDB db, URL id) throws Exception {
    init(db, id);
  }
  

  public static Vector getAllInstances(RDFDB db) throws Exception { 
    return db.search((RDFClass)db.lookup(CLASS_ID));
  }
  

  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  


  /**
   * Reuses the object already held in db under id; a new instance is built against db only when
   * lookup returns null.
   */
  public static VariableHome getInstance(RDFDB db, URL id) throws Exception {
    VariableHome obj = (VariableHome)db.lookup(id);
    if (obj==null) {
      obj = new VariableHome(db, id);
    }
    return obj;
  }
  

  /**
   * Parses rdf into a fresh, separate database; the mapping is added before load so resources
   * typed with CLASS_ID are built as VariableHome objects.
   */
  public static VariableHome getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID, "telnebex.api.cosmos.VariableHome");
    db.load(rdf);
    return (VariableHome)db.searchUniqueOfType(CLASS_ID);
  }
 

  /**
   * One static list serves every VariableHome instance; it is created on first registration.
   */
  public static void listenForNewObj(NewObjListener listener) {
    if (__newObjListeners==null) {
      __newObjListeners = new Vector();
    }
    __newObjListeners.add(listener);
  }
  

  protected static void notifyNewObjListeners(VariableHome obj) {
    if (__newObjListeners==null) return;
    Iterator i = __newObjListeners.iterator();
    while (i.hasNext()) {
      ((NewObjListener)i.next()).newObject(obj);
    }
  }
  
 
  private static Vector __newObjListeners;
 

  /**
   * Each call hands this object to every registered listener, in registration order.
   */
  public void initialised() {
    notifyNewObjListeners(this);
  }
  

  public static VariableHome retrieve(URL id) throws Exception {
    return (VariableHome)Protocol.getDB().retrieveWithClassChain(id);
  }
  

  public Bookmark EJBQuery(String query) throws Exception {
    
    Parameters pars = new Parameters();

    
    pars.put("http://www.telnebex.org/rdf/cosmos/VariableHome/EJBQuery#query", query);
      

    return MethodInvocation.getOpBookmark(this, 
                                          new URL("http://www.telnebex.org/rdf/cosmos/VariableHome/EJBQuery"), 
                                          pars);
  }
  

  public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
    // Swaps in the executor log tied to the EJBQuery bookmark, so the lookup below can read the
    // executor's operation URL from it.
    log = Protocol.getExecutorLog(this.EJBQuery(where), log);
    Vector results = getDB().load(this.EJBQuery(where).execute(log).getContent());
    // If the response holds a bag under the operation URL, its members come back as an ordered
    // list; otherwise every resource loaded from the response is returned.
    RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());    
    if (bag!=null) {
      return telnebex.rdf.RDFList.getList(bag);
    }
    else {
      return results;
    }
  }
  

  public Bookmark findByKey(String id) throws Exception {
    
    Parameters pars = new Parameters();

    
    pars.put("http://www.telnebex.org/rdf/cosmos/VariableHome/findByKey#id", id);
      

    return MethodInvocation.getOpBookmark(this, 
                                          new URL("http://www.telnebex.org/rdf/cosmos/VariableHome/findByKey"), 
                                          pars);
  }
  

  /**
   * Returns the first resource loaded from the response, cast to Variable; an empty response makes
   * elementAt(0) throw.
   */
  public Variable findByKey(String id, BasicExecutorLog log) throws Exception {
    return (Variable)getDB().load(this.findByKey(id).execute(log).getContent()).elementAt(0);
  }
  

  public Bookmark findAll() throws Exception {
    
    Parameters pars = new Parameters();
      

    return MethodInvocation.getOpBookmark(this, 
                                          new URL("http://www.telnebex.org/rdf/cosmos/VariableHome/findAll"), 
                                          pars);
  }
  

  /**
   * Takes the same steps as the log-taking EJBQuery, with no arguments passed.
   */
  public List findAll(BasicExecutorLog log) throws Exception {
    log = Protocol.getExecutorLog(this.findAll(), log);
    Vector results = getDB().load(this.findAll().execute(log).getContent());
    RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());    
    if (bag!=null) {
      return telnebex.rdf.RDFList.getList(bag);
    }
    else {
      return results;
    }
  }
  
}
