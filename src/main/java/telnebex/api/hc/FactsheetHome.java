/*
 * Serves as the remote entry point for finding Factsheet resources; it holds no data of its own
 * and only builds and runs operations. Each operation comes in two forms: one packs the arguments
 * into Parameters under the operation's parameter URI and returns an unrun Bookmark, the other
 * executes that Bookmark with an executor log and loads the RDF response into this object's
 * database. Lookup by class and the new-object listeners work as they do in Factsheet.
 */
package telnebex.api.hc;

import java.net.URL;
import java.util.Iterator;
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

public class FactsheetHome extends RDFObject 
{
 
 public static String CLASS_ID = "http://www.telnebex.org/rdf/hc/FactsheetHome";
 private static Vector __newObjListeners;

  
        
 public FactsheetHome(RDFDB db, URL id) throws Exception {
     init(db, id);
 }
 
          
       public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass)db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * Unlike Factsheet.getInstance, a newly constructed home gets no type set and is not marked
     * loaded.
     */
    public static FactsheetHome getInstance(RDFDB db, URL id) throws Exception {
        FactsheetHome obj = (FactsheetHome)db.lookup(id);
        if (obj==null)
            obj = new FactsheetHome(db, id);
        return obj;
    }

    public static FactsheetHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping (CLASS_ID, "telnebex.api.hc.FactsheetHome");
        db.load (rdf);
        return (FactsheetHome)db.searchUniqueOfType (CLASS_ID);
    }
    
          

    


    /**
     * These listeners are kept apart from Factsheet's own list and hear only about FactsheetHome
     * objects.
     */
    protected static void notifyNewObjListeners (FactsheetHome obj) {
        if (__newObjListeners ==null)
            return;
        Iterator i=__newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener)i.next()).newObject(obj);
        }
    }

    public static void listenForNewObj (NewObjListener listener) {
        if (__newObjListeners == null)
            __newObjListeners = new Vector();
        __newObjListeners.add(listener);
    }
    public void initialised() {
        notifyNewObjListeners(this);
    }


  public static FactsheetHome retrieve(URL id) throws Exception {
    return (FactsheetHome)Protocol.getDB().retrieveWithClassChain(id);
  }
 
           public Bookmark EJBQuery(String query) throws java.lang.Exception {
              
   		Parameters pars = new Parameters();
	                pars.put("http://www.telnebex.org/rdf/hc/FactsheetHome/EJBQuery#query", query);
            	        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/hc/FactsheetHome/EJBQuery"), pars);
                
    } 


    /**
     * The where argument is sent as the query; results come from the bag registered under the
     * executor's operation URL if there is one, otherwise from the objects loaded from the
     * response.
     */
    public java.util.List EJBQuery(String where, BasicExecutorLog log) throws java.lang.Exception {   
        log = Protocol.getExecutorLog(EJBQuery(where), log);
        Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
        RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
        if (bag!=null) {
            return RDFList.getList(bag);
        }    return results;
    } 



 
        
          public Bookmark findByKey(String id) throws java.lang.Exception {
              
   		Parameters pars = new Parameters();
	                pars.put("http://www.telnebex.org/rdf/hc/FactsheetHome/findByKey#id", id);
            	        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/hc/FactsheetHome/findByKey"), pars);
                
    } 


    public telnebex.api.hc.Factsheet findByKey(String id, BasicExecutorLog log) throws java.lang.Exception {   
        // Takes the first object loaded from the response, so an empty response throws
        // ArrayIndexOutOfBoundsException and a first object of another class throws
        // ClassCastException; the log is used as passed.
        return (telnebex.api.hc.Factsheet)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
    } 


      
        
          public Bookmark findAll() throws java.lang.Exception {
              
   		Parameters pars = new Parameters();
	                
           	        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/hc/FactsheetHome/findAll"), pars);
                
    } 


    /**
     * Same result handling as EJBQuery, with no parameters.
     */
    public java.util.List findAll(BasicExecutorLog log) throws java.lang.Exception {   
        log = Protocol.getExecutorLog(findAll(), log);
        Vector results = getDB().load(findAll().execute(log).getContent());
        RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
        if (bag!=null) {
            return RDFList.getList(bag);
        }    return results;
    } 



 
   }
