/*
 * Client-side handle for a remote concept home resource in an RDF database, offering query, key
 * lookup and listing of Concept objects. Each operation has a method that builds a Bookmark for
 * the operation URI with parameters keyed by full property URIs, and an overload that executes it
 * with a BasicExecutorLog and loads the reply into this object's database. Static lookups find or
 * create the home object, and a static listener list hears of each object when initialised() runs.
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

 public class ConceptHome extends RDFObject {
public static String CLASS_ID = "http://www.telnebex.org/rdf/common/ConceptHome";
public ConceptHome(RDFDB db, URL id) throws Exception {
 init(db, id);
}


 public static Vector getAllInstances (RDFDB db) throws Exception {
  return db.search ((RDFClass)db.lookup(CLASS_ID));
  }


  public static Vector getAllInstances() throws Exception {
   return ConceptHome.getAllInstances(Protocol.getDB());
   }


  /**
   * Returns the object already registered under id; otherwise builds a new one without setting its
   * type or marking it loaded.
   */
  public static ConceptHome getInstance(RDFDB db, URL id) throws Exception {
  ConceptHome obj;
  obj  = (ConceptHome)db.lookup(id);
  if (obj == null)
   obj = new ConceptHome(db, id);
  return obj;
  }

  public static ConceptHome getInstance (String rdf) throws Exception {
    RDFDB db = new RDFDB();
      db.addMapping(CLASS_ID, "telnebex.api.common.ConceptHome");
   db.load (rdf);
   return (ConceptHome)db.searchUniqueOfType(CLASS_ID);
  }







 private static Vector __newObjListeners;
 protected static void notifyNewObjListeners (ConceptHome obj) {
  if (__newObjListeners == null)
   return;
  Iterator i = __newObjListeners.iterator();
  while (i.hasNext())
    ((NewObjListener)i.next()).newObject(obj);
 }
 public static void listenForNewObj (NewObjListener listener) {
   if (__newObjListeners == null)
     __newObjListeners = new Vector();

     __newObjListeners.add(listener);
 }
 public void initialised() {
  notifyNewObjListeners(this);
 }


public static ConceptHome retrieve(URL id) throws Exception {
 return (ConceptHome)Protocol.getDB().retrieveWithClassChain(id);
}

public Bookmark EJBQuery (String query) throws Exception {
 Parameters pars = new Parameters();

 pars.put("http://www.telnebex.org/rdf/common/ConceptHome/EJBQuery#query",
query);

 return MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/common/ConceptHome/EJBQuery"), pars);
}

/**
 * The bookmark is built twice, first to obtain the executor log from Protocol and then to execute
 * it. A bag stored under the executor's operation URL gives the ordered result; otherwise the
 * loaded vector is returned as is.
 */
public List EJBQuery ( String where, BasicExecutorLog log) throws Exception {
 log = Protocol.getExecutorLog(
   EJBQuery (where), log);
 Vector results = getDB().load(EJBQuery (where).execute(log).getContent());
 RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
 if (bag != null)   return RDFList.getList(bag);
 else   return results;
}


public Bookmark findByKey (String id) throws Exception {
 Parameters pars = new Parameters();

 pars.put("http://www.telnebex.org/rdf/common/ConceptHome/findByKey#id",
id);

 return MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/common/ConceptHome/findByKey"), pars);
}

/**
 * The first loaded object is the answer; an empty reply throws ArrayIndexOutOfBoundsException from
 * elementAt(0).
 */
public Concept findByKey ( String id, BasicExecutorLog log) throws Exception {
 return (Concept)(getDB().load(
   findByKey (id).execute(log).getContent())).elementAt(0);
}


public Bookmark findAll () throws Exception {
 Parameters pars = new Parameters();



 return MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/common/ConceptHome/findAll"), pars);
}

/**
 * findAll sends no parameters and resolves its result the same way as EJBQuery.
 */
public List findAll ( BasicExecutorLog log) throws Exception {
 log = Protocol.getExecutorLog(
   findAll (), log);
 Vector results = getDB().load(findAll ().execute(log).getContent());
 RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
 if (bag != null)   return RDFList.getList(bag);
 else   return results;
}



}
