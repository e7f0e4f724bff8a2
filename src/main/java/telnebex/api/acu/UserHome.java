/*
 * Client-side handle for a remote user home resource held in an RDF database. Each server
 * operation comes as a pair: one method builds a Bookmark naming the operation URI and its
 * parameters, and an overload taking a BasicExecutorLog executes that bookmark, loads the returned
 * RDF into this object's database and casts the result. Instances are found or created through the
 * static lookups, in a given RDFDB, the shared Protocol database, or a private database parsed
 * from RDF text. A per-class static listener list is told about each object when initialised()
 * runs.
 */
package telnebex.api.acu;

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

 public class UserHome extends RDFObject {
/**
 * Type URI used to look up this class's RDFClass in a database, and mapped to this Java class in
 * getInstance(String) before loading.
 */
public static String CLASS_ID = "http://www.telnebex.org/rdf/acu/UserHome";
public UserHome(RDFDB db, URL id) throws Exception {
 init(db, id);
}


 public static Vector getAllInstances (RDFDB db) throws Exception {
  return db.search ((RDFClass)db.lookup(CLASS_ID));
  }


  public static Vector getAllInstances() throws Exception {
   return UserHome.getAllInstances(Protocol.getDB());
   }


  /**
   * Reuses the object already registered under id in db; only when the lookup gives null is a new
   * one built, with no type set and no loaded call, unlike Concept.getInstance.
   */
  public static UserHome getInstance(RDFDB db, URL id) throws Exception {
  UserHome obj;
  obj  = (UserHome)db.lookup(id);
  if (obj == null)
   obj = new UserHome(db, id);
  return obj;
  }

  /**
   * Parses the RDF text into a fresh database that maps CLASS_ID to this class, so the loaded node
   * comes back as a UserHome, and returns the single object of that type.
   */
  public static UserHome getInstance (String rdf) throws Exception {
    RDFDB db = new RDFDB();
      db.addMapping(CLASS_ID, "telnebex.api.acu.UserHome");
   db.load (rdf);
   return (UserHome)db.searchUniqueOfType(CLASS_ID);
  }




 public Bookmark getCurrentUser ()
throws Exception {
  Parameters pars = new Parameters();

  return MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/acu/UserHome/getCurrentUser"), pars);
 }

 /**
  * Takes the first loaded object as the result; an empty reply makes elementAt(0) throw
  * ArrayIndexOutOfBoundsException, and a first object of another class makes the cast fail.
  */
 public User getCurrentUser (BasicExecutorLog log)
throws Exception {
  return (User)getDB().load(getCurrentUser().execute(log).getContent()).elementAt(0);
 }


 /**
  * Shared by all UserHome objects and created on the first listenForNewObj call, so until then
  * notification is skipped.
  */
 private static Vector __newObjListeners;
 protected static void notifyNewObjListeners (UserHome obj) {
  if (__newObjListeners == null)
   return;
  Iterator i = __newObjListeners.iterator();
  while (i.hasNext())
    ((NewObjListener)i.next()).newObject(obj);
 }
 public static void listenForNewObj (NewObjListener listener) {
   if (__newObjListeners == null)
     __newObjListeners = new Vector();

     // A listener added twice is called twice for each new object.
     __newObjListeners.add(listener);
 }
 public void initialised() {
  notifyNewObjListeners(this);
 }


public static UserHome retrieve(URL id) throws Exception {
 return (UserHome)Protocol.getDB().retrieveWithClassChain(id);
}

public Bookmark EJBQuery (String query) throws Exception {
 Parameters pars = new Parameters();

 pars.put("http://www.telnebex.org/rdf/acu/UserHome/EJBQuery#query",
query);

 return MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/acu/UserHome/EJBQuery"), pars);
}

/**
 * Builds the query bookmark twice: once so Protocol can supply the executor log for it, and once
 * to execute it. If the database then holds a bag under the executor's operation URL, that bag's
 * ordered contents are returned; otherwise the plain vector of objects loaded from the reply is
 * returned.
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

 pars.put("http://www.telnebex.org/rdf/acu/UserHome/findByKey#id",
id);

 return MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/acu/UserHome/findByKey"), pars);
}

public User findByKey ( String id, BasicExecutorLog log) throws Exception {
 return (User)(getDB().load(
   findByKey (id).execute(log).getContent())).elementAt(0);
}


public Bookmark findAll () throws Exception {
 Parameters pars = new Parameters();



 return MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/acu/UserHome/findAll"), pars);
}

public List findAll ( BasicExecutorLog log) throws Exception {
 log = Protocol.getExecutorLog(
   findAll (), log);
 Vector results = getDB().load(findAll ().execute(log).getContent());
 RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
 if (bag != null)   return RDFList.getList(bag);
 else   return results;
}


/**
 * Write operations put their parameters under bare names rather than the operation-URI keys the
 * query methods use, and mark the bookmark URL with WRITE_OP=true.
 */
public Bookmark create (String comment, String id, String password, String roleid, String purposeid, String label) throws Exception {
 Parameters pars = new Parameters();

 pars.put("comment",
comment);

 pars.put("id",
id);

 pars.put("password",
password);

 pars.put("roleid",
roleid);

 pars.put("purposeid",
purposeid);

 pars.put("label",
label);

 Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/acu/UserHome/create"), pars);
 bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
  return bookmark;

}

public User create ( String comment, String id, String password, String roleid, String purposeid, String label, BasicExecutorLog log) throws Exception {
 return (User)(getDB().load(
   create (comment, id, password, roleid, purposeid, label).execute(log).getContent())).elementAt(0);
}


/**
 * Takes purposeid before roleid, the reverse of create, so callers moving between the two must
 * swap those arguments.
 */
public Bookmark update (String comment, String id, String password, String purposeid, String roleid, String label) throws Exception {
 Parameters pars = new Parameters();

 pars.put("comment",
comment);

 pars.put("id",
id);

 pars.put("password",
password);

 pars.put("purposeid",
purposeid);

 pars.put("roleid",
roleid);

 pars.put("label",
label);

 Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/acu/UserHome/update"), pars);
 bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
  return bookmark;

}

public User update ( String comment, String id, String password, String purposeid, String roleid, String label, BasicExecutorLog log) throws Exception {
 return (User)(getDB().load(
   update (comment, id, password, purposeid, roleid, label).execute(log).getContent())).elementAt(0);
}


public Bookmark delete (String id) throws Exception {
 Parameters pars = new Parameters();

 pars.put("id",
id);

 Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL ("http://www.telnebex.org/rdf/acu/UserHome/delete"), pars);
 bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
  return bookmark;

}

/**
 * Executes the delete and discards whatever content the reply carries.
 */
public void delete ( String id, BasicExecutorLog log) throws Exception {
delete (id).execute(log);
}


}
