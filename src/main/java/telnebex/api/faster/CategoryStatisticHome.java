/*
 * Offers remote lookup operations for CategoryStatistic objects, itself held as an RDF object.
 * Each operation has two forms. One builds a Bookmark from a Parameters map and the operation URL
 * through MethodInvocation without running it. The other executes that bookmark with a
 * BasicExecutorLog, loads the returned content into this object's database and turns it into
 * results. Static helpers mirror CategoryStatistic's lookup, loading and listener registration.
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

/**
 * Class that defines the interface for looking up CategoryStatistic objects.
 */
public class CategoryStatisticHome extends RDFObject {


    /**
     * RDF type URL used by getAllInstances and as the mapping key in getInstance(String).
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/CategoryStatisticHome";
    private static Vector __newObjListeners;

    public CategoryStatisticHome(RDFDB db, URL id) throws Exception {
        init(db, id);
    }

    /**
     * Retrieve a Vector of all instances defined in RDFDB db
     */
    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass)db.lookup(CLASS_ID));
    }
    
    /**
     * Retrieve a Vector of all instances defined in current database
     */
    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }
    
    /**
     * Retrieve a CategoryStatisticHome object with the specified URL in the database db.
     *
     * If the object is not found, a new object with the URL will be created
     */
    public static CategoryStatisticHome getInstance(RDFDB db, URL id) throws Exception {
        CategoryStatisticHome obj = (CategoryStatisticHome)db.lookup(id);
        if(obj==null) {
            // Unlike CategoryStatistic.getInstance, the object created here gets no type ID and no
            // loaded call.
            obj = new CategoryStatisticHome(db,id);
        }
        return obj;
    }
    
    /**
     * Loads a CategoryStatisticHome from an RDF string
     */
    public static CategoryStatisticHome getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.faster.CategoryStatisticHome");
        db.load(rdf);
        return (CategoryStatisticHome)db.searchUniqueOfType(CLASS_ID);
    }
    
    /**
     * Notifies every registered NewObjListener of the given object.
     */
    protected static void notifyNewObjListeners(CategoryStatisticHome obj) {
        if(__newObjListeners==null) {
            return;
        }
        Iterator i  = __newObjListeners.iterator();
        while(i.hasNext()) {
            ((NewObjListener)i.next()).newObject(obj);
        }
    }
    
    public static void listenForNewObj(NewObjListener listener) {
        if(__newObjListeners==null) {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }
    
    public void initialised() {
        notifyNewObjListeners(this);
    }
    
    public static CategoryStatisticHome retrieve(URL id) throws Exception {
        return (CategoryStatisticHome)Protocol.getDB().retrieveWithClassChain(id);
    }

    public Bookmark EJBQuery (String query) throws Exception {
        Parameters pars = new Parameters();
        // Parameter keys are the operation URL plus a fragment naming the argument, the same
        // scheme findByKey uses with #id.
        pars.put("http://www.telnebex.org/rdf/faster/CategoryStatisticHome/EJBQuery#query",query);
return MethodInvocation.getOpBookmark(this,
new URL("http://www.telnebex.org/rdf/faster/CategoryStatisticHome/EJBQuery"),
                pars);
    }
    
    /**
     * Passes one bookmark to Protocol.getExecutorLog, then builds a second one to execute, and
     * loads the returned content into this object's database. If the database then holds an RDFBag
     * under the executor's operation URL, its members are returned through RDFList.getList;
     * otherwise the Vector of loaded objects is returned.
     */
    public List EJBQuery(String where, BasicExecutorLog log) throws Exception {
        log = Protocol.getExecutorLog(EJBQuery(where),log);
        Vector results = (  getDB().load(EJBQuery(where).execute(log).getContent()));
        RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
        if(bag!=null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    } 
    
    public Bookmark findByKey (String id) throws Exception {
        Parameters pars = new Parameters();
        pars.put("http://www.telnebex.org/rdf/faster/CategoryStatisticHome/findByKey#id",id);
return MethodInvocation.getOpBookmark(this,
new URL("http://www.telnebex.org/rdf/faster/CategoryStatisticHome/findByKey"),
                pars);
    }
    
    /**
     * Executes with the given log without calling Protocol.getExecutorLog and returns the first
     * loaded object. An empty result makes elementAt(0) throw ArrayIndexOutOfBoundsException, and
     * a first object of another type makes the cast fail.
     */
    public CategoryStatistic findByKey(String id, BasicExecutorLog log) throws Exception {
        return (   (CategoryStatistic)( getDB().load(findByKey(id).execute(log).getContent()).elementAt(0)));
    } 
    
    /**
     * Takes no arguments, so the Parameters map stays empty.
     */
    public Bookmark findAll () throws Exception {
        Parameters pars = new Parameters();
        
return MethodInvocation.getOpBookmark(this,
new URL("http://www.telnebex.org/rdf/faster/CategoryStatisticHome/findAll"),
                pars);
    }
    
    /**
     * Follows the same flow as the two-argument EJBQuery: a bag found at the executor's operation
     * URL takes precedence over the plain Vector of loaded objects.
     */
    public List findAll(BasicExecutorLog log) throws Exception {
        log = Protocol.getExecutorLog(findAll(),log);
        Vector results = (  getDB().load(findAll().execute(log).getContent()));
        RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
        if(bag!=null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }
    } 


}//END CLASS
