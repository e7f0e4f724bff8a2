/*
 * Wraps finder and query operations on geographical units as bookmarks built by MethodInvocation.
 * Each operation has a form that only builds a Bookmark, naming the operation by URL and keying
 * each argument by that URL plus "#" and the parameter name. A second form executes the bookmark
 * with an executor log and loads the returned RDF content into this object's database.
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

public class GeographicalUnitHome extends RDFObject {

  public static String CLASS_ID="http://www.telnebex.org/rdf/common/GeographicalUnitHome";
  private static Vector __newObjListeners;

  public GeographicalUnitHome(RDFDB db, URL id) throws Exception {
    init(db,id);
  }

  

  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }
  
  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  
  public static GeographicalUnitHome getInstance(RDFDB db, URL id) throws Exception {
    // Unlike the entity classes, a new home object is only constructed: no type URL is set and
    // loaded is not called.
    GeographicalUnitHome obj=(GeographicalUnitHome) db.lookup(id);
    if (obj==null){
      obj=new GeographicalUnitHome(db,id);
    }
    return obj;
  }
  
  public static GeographicalUnitHome getInstance(String rdf) throws Exception {
    RDFDB db=new RDFDB(); // not saving this
    db.addMapping(CLASS_ID,"telnebex.api.common.GeographicalUnitHome");
    db.load(rdf);
    return (GeographicalUnitHome) db.searchUniqueOfType(CLASS_ID);
  }
  

  protected static void notifyNewObjListeners(GeographicalUnitHome obj){
    if (__newObjListeners==null){
      return;
    }
    Iterator i=__newObjListeners.iterator();
    while(i.hasNext()){
      ((NewObjListener) i.next()).newObject(obj);
    }
  }
  public static void listenForNewObj(NewObjListener listener){
    if (__newObjListeners==null){
      __newObjListeners=new Vector();
    }
    __newObjListeners.add(listener);
  }
  public void initialised(){
    notifyNewObjListeners(this);
  }
  public static GeographicalUnitHome retrieve(URL id) throws Exception {
    return (GeographicalUnitHome) Protocol.getDB().retrieveWithClassChain(id);
  }
  
  public Bookmark EJBQuery(String query) throws Exception {
    Parameters pars=new Parameters();
    pars.put("http://www.telnebex.org/rdf/common/GeographicalUnitHome/EJBQuery#query",query);
    return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/GeographicalUnitHome/EJBQuery"),pars);
  }
  
  public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
    // A bookmark is built once to obtain the executor log and again to execute; the results are
    // loaded into this object's database.
    log=Protocol.getExecutorLog(EJBQuery(where),log);
    Vector results=getDB().load(EJBQuery(where).execute(log).getContent());
    // If loading produced a bag registered under the executor's operation URL, its contents are
    // returned as a list; otherwise the vector of loaded objects is returned.
    RDFBag bag=(RDFBag) getDB().lookup(log.getExecutor().getOpURL());
    if (bag!=null) return RDFList.getList(bag);
    else return results;
  } 
  public Bookmark findByKey(String id) throws Exception {
    Parameters pars=new Parameters();
    pars.put("http://www.telnebex.org/rdf/common/GeographicalUnitHome/findByKey#id",id);
    return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/GeographicalUnitHome/findByKey"),pars);
  }
  
  public GeographicalUnit findByKey(String id, BasicExecutorLog log) throws Exception {
    // Returns the first loaded object; an empty result makes elementAt throw
    // ArrayIndexOutOfBoundsException, and a first object of another type throws
    // ClassCastException.
    return (GeographicalUnit) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
  } 
  public Bookmark findAll() throws Exception {
    Parameters pars=new Parameters();
    // Takes no arguments, so the parameter set stays empty.
    return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/GeographicalUnitHome/findAll"),pars);
  }
  
  public List findAll(BasicExecutorLog log) throws Exception {
    // Handles results as the query form does: a bag under the operation URL wins over the raw list
    // of loaded objects.
    log=Protocol.getExecutorLog(findAll(),log);
    Vector results=getDB().load(findAll().execute(log).getContent());
    RDFBag bag=(RDFBag) getDB().lookup(log.getExecutor().getOpURL());
    if (bag!=null) return RDFList.getList(bag);
    else return results;
  } 
}
