/*
 * Exposes the three remote operations of an AgreementHome resource: EJBQuery, findByKey and
 * findAll. Each operation has two forms. A one-argument form only packs its arguments into
 * Parameters keyed by the operation URL and returns a Bookmark from
 * MethodInvocation.getOpBookmark. A form taking a BasicExecutorLog executes that bookmark and
 * loads the returned RDF content into this home's own database. The static methods look up, create
 * and retrieve home objects and pass each initialised one to the registered NewObjListeners.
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

public class AgreementHome  extends RDFObject {

	public static String CLASS_ID="http://www.telnebex.org/rdf/acu/AgreementHome";
    private static Vector __newObjListeners;

	public AgreementHome(RDFDB db,URL id) throws Exception {
		super();
		init(db,id);
		 
	}

    
    
  public static Vector getAllInstances(RDFDB db) throws Exception {
                return db.search((RDFClass) db.lookup(CLASS_ID));
        }
        
    public static Vector getAllInstances() throws Exception {
            return getAllInstances(Protocol.getDB());
    }
    	public	static AgreementHome getInstance(RDFDB db, URL id) throws Exception {
		
		// Unlike Agreement.getInstance, a newly built home gets no type ID and no loaded() call;
		// an object already registered under id is returned as is.
		AgreementHome obj = (AgreementHome) db.lookup(id);
		if (obj == null) {
			obj = new AgreementHome(db, id);
		};
		return obj;
	
	}
	
	public	static AgreementHome getInstance(String rdf) throws Exception {
		RDFDB db =new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.acu.AgreementHome");
		db.load(rdf);
		return (AgreementHome) db.searchUniqueOfType(CLASS_ID);
	}
            


	
     protected static void notifyNewObjListeners(AgreementHome obj) {
     		if (__newObjListeners==null) return;
            Iterator i= __newObjListeners.iterator();
            while (i.hasNext()) {
                    NewObjListener listener= (NewObjListener) i.next();
                    listener.newObject(obj);
            }
    }
    public static void listenForNewObj(NewObjListener listener) {
    		if (__newObjListeners==null) __newObjListeners=new Vector();
            __newObjListeners.add(listener);
    }
    
    public void initialised() {
                notifyNewObjListeners(this);
        }    
    
    
	public static AgreementHome retrieve(URL id) throws Exception {
		return (AgreementHome) Protocol.getDB().retrieveWithClassChain(id);
	}


  
  /** Builds a bookmark for the EJBQuery operation with the given query
	  */
	public Bookmark EJBQuery(String query) throws Exception {
			Parameters pars = new Parameters();
					// The parameter key is the operation URL with the fragment #query, which
					// matches the URL passed to getOpBookmark below.
					pars.put("http://www.telnebex.org/rdf/acu/AgreementHome/EJBQuery#query",query);
					
			return  MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/AgreementHome/EJBQuery"),pars);
	}


public List EJBQuery(String where,BasicExecutorLog log) throws Exception {
	
	// The log returned by Protocol.getExecutorLog replaces the caller's log and is the one used
	// from here on, so that its executor can report the operation URL.
	log=Protocol.getExecutorLog(EJBQuery(where),log);

        // EJBQuery(where) runs again here and builds a second bookmark with the same parameters.
        // The Vector holds whatever objects db.load produced from the response.
        Vector results=getDB().load(EJBQuery(where).execute(log).getContent());

	    RDFBag bag;
	    // If the response created an RDFBag under the operation URL, its ordered List is returned
	    // instead of the loaded objects. An object of another type at that URL throws
	    // ClassCastException.
	    bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
	    if (bag != null) return RDFList.getList(bag);
    	
        return results;
    }

  
  /** Builds a bookmark for the findByKey operation with the given id
	  */
	public Bookmark findByKey(String id) throws Exception {
			Parameters pars = new Parameters();
					pars.put("http://www.telnebex.org/rdf/acu/AgreementHome/findByKey#id",id);
					
			return  MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/AgreementHome/findByKey"),pars);
	}


public Agreement findByKey(String id,BasicExecutorLog log) throws Exception {
	// Passes log straight to execute without Protocol.getExecutorLog and takes the first loaded
	// object. An empty result throws ArrayIndexOutOfBoundsException, and a first object that is
	// not an Agreement throws ClassCastException.
	return   (Agreement) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
}
  
  /** Builds a bookmark for the findAll operation
	  */
	public Bookmark findAll() throws Exception {
			// findAll takes no arguments, so the Parameters stay empty.
			Parameters pars = new Parameters();
					
					
			return  MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/AgreementHome/findAll"),pars);
	}


public List findAll(BasicExecutorLog log) throws Exception {
	
	log=Protocol.getExecutorLog(findAll(),log);

        Vector results=getDB().load(findAll().execute(log).getContent());

	    RDFBag bag;
	    // This follows the same rule as EJBQuery: a bag stored under the operation URL takes
	    // precedence over the raw loaded objects.
	    bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
	    if (bag != null) return RDFList.getList(bag);
    	
        return results;
    }


  }
