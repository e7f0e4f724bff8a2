/*
 * Acts as a client-side home for IPISDataset objects, exposing EJBQuery, findByKey and findAll as
 * remote operations. Each one-argument-less-log overload builds a Bookmark via
 * MethodInvocation.getOpBookmark with parameters keyed by their full URLs. The overload taking a
 * BasicExecutorLog runs it and loads the returned RDF into this home's DB. List results come from
 * a bag stored under the executor's operation URL when one was loaded, or else from the loaded
 * objects.
 */
package telnebex.api.cosmos;

import java.net.URL;
import java.util.Vector;

import telnebex.api.Bookmark;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;

public class IPISDatasetHome extends telnebex.rdf.RDFObject{


	public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/IPISDatasetHome";

    private static Vector __newObjListeners = null;



	public IPISDatasetHome(RDFDB db, URL id) throws Exception {
		init(db, id);
	}




public static java.util.Vector getAllInstances(RDFDB db)
            throws java.lang.Exception {
        return db.search((RDFClass)db.lookup(CLASS_ID));

}
public static java.util.Vector getAllInstances()
            throws java.lang.Exception {
        return getAllInstances(Protocol.getDB());

}


	/**
	 * A new home is only constructed here; it is not typed with CLASS_ID and loaded() is not
	 * called.
	 */
	public static IPISDatasetHome getInstance(RDFDB db,
					 URL id) throws Exception {
		IPISDatasetHome obj = (IPISDatasetHome)db.lookup(id);
                if(obj == null)
                {
			obj = new IPISDatasetHome(db, id);
		}
		return obj;
        }
	public static IPISDatasetHome getInstance(String rdf)
                throws Exception
	{
                RDFDB db = new RDFDB();
                db.addMapping(CLASS_ID, "telnebex.api.cosmos.IPISDatasetHome");

                db.load(rdf);
		return (IPISDatasetHome)db.searchUniqueOfType(CLASS_ID);
	}








        protected static void notifyNewObjListeners(IPISDatasetHome obj)
        {
                if (__newObjListeners==null) return;
                java.util.Iterator i = __newObjListeners.iterator();
                while (i.hasNext())
                {
                        ((NewObjListener)i.next()).newObject(obj);
                }
        }

        public static void listenForNewObj(NewObjListener listener)
        {
                if (__newObjListeners==null)
                {
                        __newObjListeners= new     Vector();
                }
                __newObjListeners.add(listener);
        }
public void initialised()
        {
                notifyNewObjListeners(this);
        }

        public static IPISDatasetHome retrieve(URL id)
                throws java.lang.Exception
        {
                return (IPISDatasetHome)Protocol.getDB().retrieveWithClassChain(id);
        }



public Bookmark EJBQuery(String query) throws Exception

 {
Parameters pars = new Parameters();
pars.put("http://www.telnebex.org/rdf/cosmos/IPISDatasetHome/EJBQuery#query", query);


    return telnebex.api.MethodInvocation.getOpBookmark(this,
new URL("http://www.telnebex.org/rdf/cosmos/IPISDatasetHome/EJBQuery") ,  pars);

}
  /**
   * The log is first swapped for the one Protocol.getExecutorLog associates with this query
   * bookmark, and its executor's operation URL is then used to find a result bag. If no bag is
   * found, the Vector of all loaded objects is returned instead.
   */
  public  java.util.List EJBQuery(String where, telnebex.api.BasicExecutorLog log)  throws Exception
  {

	 log = Protocol.getExecutorLog(EJBQuery(where), log);



        java.util.Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        RDFBag bag=(RDFBag)getDB().lookup(log.getExecutor().getOpURL());
	if (bag!=null) return RDFList.getList(bag);
	return results;
  }

public Bookmark findByKey(String id) throws Exception

 {
Parameters pars = new Parameters();
// The key is the full parameter URL, so the server receives the id under that name.
pars.put("http://www.telnebex.org/rdf/cosmos/IPISDatasetHome/findByKey#id", id);


    return telnebex.api.MethodInvocation.getOpBookmark(this,
new URL("http://www.telnebex.org/rdf/cosmos/IPISDatasetHome/findByKey") ,  pars);

}
  public  IPISDataset findByKey(String id, telnebex.api.BasicExecutorLog log)  throws Exception
  {
        // Returns the first loaded object as an IPISDataset. A result with no objects throws
        // ArrayIndexOutOfBoundsException.
        return (IPISDataset)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);}

public Bookmark findAll() throws Exception

 {
Parameters pars = new Parameters();


    return telnebex.api.MethodInvocation.getOpBookmark(this,
new URL("http://www.telnebex.org/rdf/cosmos/IPISDatasetHome/findAll") ,  pars);

}
  public  java.util.List findAll(telnebex.api.BasicExecutorLog log)  throws Exception
  {

	 // findAll() carries no parameters; a bookmark is built here for the log and again for
	 // execution.
	 log = Protocol.getExecutorLog(findAll(), log);



        java.util.Vector results = getDB().load(findAll().execute(log).getContent());
        RDFBag bag=(RDFBag)getDB().lookup(log.getExecutor().getOpURL());
	// A bag registered under the operation URL takes precedence, so its list view decides the
	// order and membership of the result.
	if (bag!=null) return RDFList.getList(bag);
	return results;
  }




}
