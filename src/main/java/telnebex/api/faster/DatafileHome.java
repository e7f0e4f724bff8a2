/*
 * Finder object for Datafile records that turns each query into an operation Bookmark on its own
 * RDF object. Each finder has one overload that only builds the bookmark and one that takes a log
 * and executes it. Executed results are loaded into this object's database. List finders return
 * the bag stored under the executor's operation URL when one exists, or else every object loaded.
 * getInstance here neither sets the type nor calls loaded() on a new object.
 */
package telnebex.api.faster;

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

public class DatafileHome extends RDFObject
{
  public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/DatafileHome";

  public DatafileHome(RDFDB db, URL id) throws Exception
  {
      init(db,id);
  }


  //Basic retrieval methods = constructors
  public static Vector getAllInstances(RDFDB db) throws Exception
  {
      return db.search((RDFClass)db.lookup(CLASS_ID));
  }

  public static Vector getAllInstances() throws Exception
  {
      return getAllInstances(Protocol.getDB());
  }

  public static DatafileHome getInstance(RDFDB db, URL id) throws Exception
  {
    DatafileHome obj = (DatafileHome)db.lookup(id);
    if (obj==null)
    {
      // Unlike Datafile2 and Dimension, a new object is only constructed; no type URL is set and
      // loaded() is not called.
      obj = new DatafileHome(db,id);
    }
    return obj;
  }

  public static DatafileHome getInstance(String rdf) throws Exception
  {
      RDFDB db = new RDFDB();
      db.addMapping(CLASS_ID,"telnebex.api.faster.DatafileHome");
      db.load(rdf);
      return (DatafileHome)db.searchUniqueOfType(CLASS_ID);
  }

  //methods to be executed on new objects
  private static Vector __newObjListeners = null;

  protected static void notifyNewObjListeners(DatafileHome obj)
  {
    if (__newObjListeners==null)
      return;
    Iterator i = __newObjListeners.iterator();
    while (i.hasNext())
      ((NewObjListener)i.next()).newObject(obj);
  }

  public static void listenForNewObj(NewObjListener listener)
  {
    if (__newObjListeners==null)
      __newObjListeners = new Vector();
    __newObjListeners.add(listener);
  }

  //called after initialisation
  public void initialised()
  {
    notifyNewObjListeners(this);
  }

  //retrieve object, knowing only the object id, null if none
  public static DatafileHome retrieve(URL id) throws Exception
  {
      return (DatafileHome)Protocol.getDB().retrieveWithClassChain(id);
  }

  //operations
  public Bookmark EJBQuery(String query)
   throws Exception
   {
     Parameters pars = new Parameters();
     // The parameter key is the full property URL, not the bare name "query".
     pars.put("http://www.telnebex.org/rdf/faster/DatafileHome/EJBQuery#query",query);
     return MethodInvocation.getOpBookmark(
	 this,new URL("http://www.telnebex.org/rdf/faster/DatafileHome/EJBQuery"),pars);
   }

  public List EJBQuery(String where,
    telnebex.api.BasicExecutorLog log)
   throws Exception
  {
      // The bookmark is built once to obtain the executor log and again to execute, and both calls
      // use the same where string.
      log = Protocol.getExecutorLog(EJBQuery(where), log);
      Vector results = getDB().load((EJBQuery(where).execute(log)).getContent());
      // If the loaded content holds a bag whose id is the executor's operation URL, that bag
      // becomes the returned list; otherwise every object loaded from the response is returned.
      RDFBag bag = (RDFBag)(getDB().lookup(log.getExecutor().getOpURL()));
      if (bag != null) return RDFList.getList(bag);
      return results;
   }

  public Bookmark findByKey(String id)
   throws Exception
   {
     Parameters pars = new Parameters();
     pars.put("http://www.telnebex.org/rdf/faster/DatafileHome/findByKey#id",id);
     return MethodInvocation.getOpBookmark(
	 this,new URL("http://www.telnebex.org/rdf/faster/DatafileHome/findByKey"),pars);
   }

  public Datafile findByKey(String id,
    telnebex.api.BasicExecutorLog log)
   throws Exception
  {
     // Returns the first object loaded from the response; an empty result makes elementAt throw
     // ArrayIndexOutOfBoundsException, and a non-Datafile first object fails the cast.
     return (Datafile)
     ((getDB().load((findByKey(id).execute(log)).getContent())).elementAt(0));
   }

  public Bookmark findAll()
   throws Exception
   {
     // findAll takes no arguments, so the parameter set stays empty.
     Parameters pars = new Parameters();
     return MethodInvocation.getOpBookmark(
	 this,new URL("http://www.telnebex.org/rdf/faster/DatafileHome/findAll"),pars);
   }

  public List findAll(
    telnebex.api.BasicExecutorLog log)
   throws Exception
  {
      // Follows the same execute, load and bag-lookup sequence as EJBQuery, without a query
      // parameter.
      log = Protocol.getExecutorLog(findAll(), log);
      Vector results = getDB().load((findAll().execute(log)).getContent());
      RDFBag bag = (RDFBag)(getDB().lookup(log.getExecutor().getOpURL()));
      if (bag != null) return RDFList.getList(bag);
      return results;

   }


}
