/*
 * An RDF home object whose operations run remotely. Each operation has one method that packs its
 * arguments into Parameters keyed by the operation's URL and returns a bookmark. An overload
 * executes that bookmark and loads the reply into this object's RDFDB. Homes are found in an RDFDB
 * by class, by ID or by parsing an RDF string, and a static listener list is told whenever one
 * calls initialised.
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

public class DatasetHome extends RDFObject {
  public static String CLASS_ID="http://www.telnebex.org/rdf/DatasetHome";

  public DatasetHome(RDFDB db,URL id) throws Exception {
    init(db,id);
  }
  
  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass)db.lookup(CLASS_ID));
  }

  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
   
  
  public static DatasetHome getInstance(RDFDB db,URL id) throws Exception {
    

    DatasetHome obj=(DatasetHome)db.lookup(id);
    if (obj==null) {
      obj=new DatasetHome(db,id);
    }
    return obj;
  }

  /**
   * Uses a private RDFDB whose mapping makes a loaded node of CLASS_ID come back as this class.
   */
  public static DatasetHome getInstance(String rdf) throws Exception {
    RDFDB db=new RDFDB();
    db.addMapping(CLASS_ID,"telnebex.api.DatasetHome");
    db.load(rdf);
    return (DatasetHome)db.searchUniqueOfType(CLASS_ID);    
  }
  
   /** To be called by an object once it has been initialised after
   *  retrieval - or at any other time when it might be appropriate
   */
  public void initialised() {
  
    notifyNewObjListeners(this);
  }  
  
  
  /**
   * Created by the first listenForNewObj, so notifying with no listener registered does nothing.
   * The list is shared by every DatasetHome.
   */
  private static Vector __newObjListeners;
  
  protected static void notifyNewObjListeners(DatasetHome obj) {
    if (__newObjListeners==null) return;
    Iterator i=__newObjListeners.iterator();
    while (i.hasNext()) {
      ((NewObjListener)i.next()).newObject(obj);
    }
  }
  
  public static void listenForNewObj(NewObjListener listener) {
    if (__newObjListeners==null) {__newObjListeners=new Vector();}
    __newObjListeners.add(listener);
  }
  
  public static DatasetHome retrieve(URL id) throws Exception {
    return (DatasetHome)Protocol.getDB().retrieveWithClassChain(id);
  }

public telnebex.api.Bookmark EJBQuery  (  String query  )
throws Exception 
{
	Parameters pars=new Parameters();
	pars.put("http://www.telnebex.org/rdf/DatasetHome/EJBQuery#query",query);
	return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/DatasetHome/EJBQuery"),pars);
}


public List EJBQuery  (  String where  ,  BasicExecutorLog log)
throws Exception 
{
	// EJBQuery(where) is called twice: once here to obtain the log and once below to execute.
	log=Protocol.getExecutorLog(EJBQuery(where),log);
	Vector results=getDB().load(EJBQuery(where).execute(log).getContent());
	// When the reply stored a bag under the executor's operation URL, the list made from that bag
	// is returned. Otherwise every object loaded from the reply is returned.
	RDFBag bag=(RDFBag)getDB().lookup(log.getExecutor().getOpURL());
	if (bag!=null) {
		return RDFList.getList(bag);
	} else {
		return results;
	}
}

public telnebex.api.Bookmark findByKey  (  String id  )
throws Exception 
{
	Parameters pars=new Parameters();
	pars.put("http://www.telnebex.org/rdf/DatasetHome/findByKey#id",id);
	return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/DatasetHome/findByKey"),pars);
}


public Dataset findByKey  (  String id  ,  BasicExecutorLog log)
throws Exception 
{
	// Returns the first object loaded from the reply. An empty reply makes elementAt throw, and an
	// object of another class makes the cast throw.
	return (Dataset)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
}

public telnebex.api.Bookmark findAll  ( 		)
throws Exception 
{
	Parameters pars=new Parameters();
	return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/DatasetHome/findAll"),pars);
}


public List findAll  (  BasicExecutorLog log)
throws Exception 
{
	log=Protocol.getExecutorLog(findAll(),log);
	Vector results=getDB().load(findAll().execute(log).getContent());
	RDFBag bag=(RDFBag)getDB().lookup(log.getExecutor().getOpURL());
	if (bag!=null) {
		return RDFList.getList(bag);
	} else {
		return results;
	}
}


}
