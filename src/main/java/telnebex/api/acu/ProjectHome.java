/*
 * Gives client code the three operations of a ProjectHome resource: EJBQuery, findByKey and
 * findAll. Each comes in two forms. One only builds a Bookmark from the operation URL and a
 * Parameters map. The other takes a BasicExecutorLog, runs that bookmark and loads the response
 * RDF into this home's database. Results come back either as a Project or as a List of what the
 * response loaded.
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

public class ProjectHome  extends RDFObject {

	public static String CLASS_ID="http://www.telnebex.org/rdf/acu/ProjectHome";
    private static Vector __newObjListeners;

	public ProjectHome(RDFDB db,URL id) throws Exception {
		super();
		init(db,id);
		 
	}

    
    
  public static Vector getAllInstances(RDFDB db) throws Exception {
                return db.search((RDFClass) db.lookup(CLASS_ID));
        }
        
    public static Vector getAllInstances() throws Exception {
            return getAllInstances(Protocol.getDB());
    }
    	public	static ProjectHome getInstance(RDFDB db, URL id) throws Exception {
		
		// A newly constructed home is returned without a type ID or a loaded() call; a registered
		// one is returned as is.
		ProjectHome obj = (ProjectHome) db.lookup(id);
		if (obj == null) {
			obj = new ProjectHome(db, id);
		};
		return obj;
	
	}
	
	public	static ProjectHome getInstance(String rdf) throws Exception {
		RDFDB db =new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.acu.ProjectHome");
		db.load(rdf);
		return (ProjectHome) db.searchUniqueOfType(CLASS_ID);
	}
            


	
     protected static void notifyNewObjListeners(ProjectHome obj) {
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
    
    
	public static ProjectHome retrieve(URL id) throws Exception {
		return (ProjectHome) Protocol.getDB().retrieveWithClassChain(id);
	}


  
  /** Builds a bookmark for the EJBQuery operation with the given query
	  */
	public Bookmark EJBQuery(String query) throws Exception {
			Parameters pars = new Parameters();
					// The parameter key is the operation URL plus the fragment #query.
					pars.put("http://www.telnebex.org/rdf/acu/ProjectHome/EJBQuery#query",query);
					
			return  MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/ProjectHome/EJBQuery"),pars);
	}


public List EJBQuery(String where,BasicExecutorLog log) throws Exception {
	
	// The caller's log is replaced by whatever Protocol.getExecutorLog returns, and that log's
	// executor supplies the operation URL looked up below.
	log=Protocol.getExecutorLog(EJBQuery(where),log);

        Vector results=getDB().load(EJBQuery(where).execute(log).getContent());

	    RDFBag bag;
	    // An RDFBag stored under the operation URL is returned as an ordered List. Otherwise the
	    // Vector from load is returned, and a non-bag object at that URL throws
	    // ClassCastException.
	    bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
	    if (bag != null) return RDFList.getList(bag);
    	
        return results;
    }

  
  /** Builds a bookmark for the findByKey operation with the given id
	  */
	public Bookmark findByKey(String id) throws Exception {
			Parameters pars = new Parameters();
					pars.put("http://www.telnebex.org/rdf/acu/ProjectHome/findByKey#id",id);
					
			return  MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/ProjectHome/findByKey"),pars);
	}


public Project findByKey(String id,BasicExecutorLog log) throws Exception {
	// The first loaded object is the answer. Empty content throws ArrayIndexOutOfBoundsException,
	// and a non-Project first object throws ClassCastException.
	return   (Project) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
}
  
  /** Builds a bookmark for the findAll operation
	  */
	public Bookmark findAll() throws Exception {
			// No arguments, so the Parameters map stays empty.
			Parameters pars = new Parameters();
					
					
			return  MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/ProjectHome/findAll"),pars);
	}


public List findAll(BasicExecutorLog log) throws Exception {
	
	log=Protocol.getExecutorLog(findAll(),log);

        Vector results=getDB().load(findAll().execute(log).getContent());

	    RDFBag bag;
	    bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
	    // As in EJBQuery, a bag under the operation URL takes precedence over the loaded objects.
	    if (bag != null) return RDFList.getList(bag);
    	
        return results;
    }


  }
