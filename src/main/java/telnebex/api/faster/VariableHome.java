/*
 * Wraps a variable "home" resource stored in an RDF database and runs its query operations. Each
 * query has two forms. The first puts its arguments into Parameters, keyed by the operation URL
 * plus "#name", and returns a Bookmark from MethodInvocation.getOpBookmark. The second executes
 * that bookmark with a log and loads the returned RDF content into this object's database. Static
 * helpers find or build instances in an RDFDB, and keep a class-wide listener list that is
 * notified when initialised() runs.
 */
package telnebex.api.faster;

import java.net.URL;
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

public class VariableHome extends RDFObject {

   public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/VariableHome";

   private static java.util.Vector __newObjListeners;

   // public methods
   
      public VariableHome(RDFDB db, URL id) throws Exception
      {
         super();
         init(db, id);
      }
   
      public static Vector getAllInstances(RDFDB db) throws Exception
      {
         return db.search((RDFClass)db.lookup(CLASS_ID));
      }
   
      public static Vector getAllInstances() throws Exception
      {
         return getAllInstances(Protocol.getDB());
      }
   
      public static VariableHome getInstance(RDFDB db, URL id) throws Exception
      {
         // An object already registered under id in db is returned as is; unlike
         // Variable3.getInstance, a newly built one gets no type ID and no loaded() call.
         VariableHome obj = (VariableHome)db.lookup(id);
         if (obj == null)
         {
            obj = new VariableHome(db, id);
         }
         return obj;
      }
   
      public static VariableHome getInstance(String rdf) throws Exception
      {
         RDFDB db = new RDFDB();
         // The mapping is added before load so the parsed RDF of this class can become
         // VariableHome objects, from which searchUniqueOfType takes the single match.
         db.addMapping(CLASS_ID, "telnebex.api.faster.VariableHome");
         db.load(rdf);
         return (VariableHome)db.searchUniqueOfType(CLASS_ID);
      }
   
    
     
      protected static void notifyNewObjListeners(VariableHome obj)
      {
         // The vector is created only by the first listenForNewObj call, so before any
         // registration there is nothing to notify.
         if (__newObjListeners == null)
         {
            return;
         }
         java.util.Iterator i = __newObjListeners.iterator();
         while (i.hasNext())
         {
            ((NewObjListener)i.next()).newObject(obj);
         }
      }
   
      public static void listenForNewObj(NewObjListener listener)
      {
         if (__newObjListeners == null)
         {
            __newObjListeners = new java.util.Vector();
         }
         __newObjListeners.add(listener);
      }
   
      public void initialised()
      {
         notifyNewObjListeners(this);
      }
   
      public static VariableHome retrieve(URL id) throws Exception {
         return (VariableHome)Protocol.getDB().retrieveWithClassChain(id);
      }
   
   
      /**
       * An EJBQL query which is used to get the variables of a survey program
		 * @param query the ejbql query itself
		 * @return Bookmark A reference to the variable constraining operation
       */
   
		public Bookmark EJBQuery(String query) throws Exception{
			Parameters pars = new Parameters();
			pars.put("http://www.telnebex.org/rdf/faster/VariableHome/EJBQuery#query", query);
			return MethodInvocation.getOpBookmark(this,
			new URL("http://www.telnebex.org/rdf/faster/VariableHome/EJBQuery"), pars);
		}
		public List EJBQuery(String where,BasicExecutorLog log) throws Exception{
			// The log that Protocol.getExecutorLog returns replaces the caller's log, and that
			// same log is used both to execute and to find the operation URL afterwards.
			log = Protocol.getExecutorLog(EJBQuery(where),log);
			Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
			// When the loaded RDF holds a bag at the executor's operation URL, the list is built
			// from that bag; otherwise the vector of all objects that load returned is used.
			RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
			if (bag != null){
				return RDFList.getList(bag);
			}
			return results;
		}
			
   
      /**
       * finds a variable by id
		 * @param id The id of the variable
		 * @return Bookmark A reference to the variable constraining operation
       */
   
		public Bookmark findByKey(String id) throws Exception{
			Parameters pars = new Parameters();
			pars.put("http://www.telnebex.org/rdf/faster/VariableHome/findByKey#id", id);
			return MethodInvocation.getOpBookmark(this,
			new URL("http://www.telnebex.org/rdf/faster/VariableHome/findByKey"), pars);
		}
		public Variable findByKey(String id,BasicExecutorLog log) throws Exception{
			// Only the first loaded object is returned, cast to Variable; an empty result makes
			// elementAt(0) throw ArrayIndexOutOfBoundsException.
			return (Variable)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
		}
			
   
      /**
       * Returns all variables of survey program
		 * @return Bookmark A reference to the variable constraining operation
       */
   
		public Bookmark findAll() throws Exception{
			// findAll takes no arguments, so the Parameters stay empty.
			Parameters pars = new Parameters();
			return MethodInvocation.getOpBookmark(this,
			new URL("http://www.telnebex.org/rdf/faster/VariableHome/findAll"), pars);
		}
		public List findAll(BasicExecutorLog log) throws Exception{
			log = Protocol.getExecutorLog(findAll(),log);
			Vector results = getDB().load(findAll().execute(log).getContent());
			RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
			if (bag != null){
				return RDFList.getList(bag);
			}
			return results;
		}
			
   
 
   
}
