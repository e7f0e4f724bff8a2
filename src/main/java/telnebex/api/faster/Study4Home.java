/*
 * Study4Home is the home object for Study4 datasets, registered under its own RDF type URI and
 * reached through lookup, RDF text or class-chain retrieval like Study4. Each finder or creation
 * operation first builds a Bookmark whose Parameters are keyed by full parameter URLs, or by short
 * names for addStudy. The log-taking overloads execute it and load the returned RDF content into
 * this object's database. List finders prefer an RDFBag stored at the executor's operation URL and
 * otherwise return the loaded objects, while single-result operations take the first loaded
 * object.
 */
package telnebex.api.faster;

import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.Dataset;
import telnebex.api.DatasetHome;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;

 public class Study4Home  extends Study3Home  { 

   public static String CLASS_ID = 
                         "http://www.telnebex.org/rdf/faster/Study4Home";
    
     /**
      * This listener list is separate from Study4's, so each class notifies only its own
      * listeners.
      */
     private static Vector __newObjListeners;
    
    
        public Study4Home(telnebex.rdf.RDFDB db, URL id) throws Exception {
            super(db,id);
        }
        
        
           public static Vector getAllInstances(RDFDB db) throws Exception{
               return db.search((RDFClass) db.lookup(CLASS_ID));
           }
           
           public static Vector getAllInstances() throws Exception{
               return Study4Home.getAllInstances(Protocol.getDB());
           }
           
           
           /**
            * Unlike Study4.getInstance, a new object here gets no type ID, no database type check
            * and no loaded() call.
            */
           public static DatasetHome getInstance(RDFDB db, URL id) throws Exception {
       
               Study4Home obj = (Study4Home) db.lookup(id);
               if (obj == null) {
                 obj = new Study4Home(db,id);
               }
               return obj;
           }
           
           
           /**
            * Builds a fresh database for each call. The mapping must be added before load so that
            * nodes typed with the home CLASS_ID become Study4Home objects.
            */
           public static DatasetHome getInstance(String rdf) throws Exception {
               RDFDB db = new RDFDB();
               db.addMapping(Study4Home.CLASS_ID,"telnebex.api.faster.Study4Home");
               db.load(rdf);
               return (Study4Home) db.searchUniqueOfType(Study4Home.CLASS_ID);
           }
        
       
        
        protected static void notifyNewObjListeners(Study4Home obj) {
                                
               if (__newObjListeners== null) return;
               Iterator i = __newObjListeners.iterator();
               while (i.hasNext()) {
                   NewObjListener newObjListener = (NewObjListener) i.next();
                   newObjListener.newObject(obj);
               }
        }   
        
        public static void listenForNewObj(NewObjListener listener) {
                        if (__newObjListeners == null) __newObjListeners = new Vector();
                        __newObjListeners.add(listener);
                        
        }
        
        @Override
        public void initialised() {
                        notifyNewObjListeners(this);
        }
        
        
        public static DatasetHome retrieve(URL id) throws Exception {
           return (Study4Home) Protocol.getDB().retrieveWithClassChain(id);
        }

        
        
        /**
         * The single parameter is keyed by its full URL, unlike the short names used by Study4's
         * operations.
         */
        public Bookmark EJBQuery(String query)
        throws Exception {
                        Parameters pars = new Parameters();
                        pars.put("http://www.telnebex.org/rdf/faster/Study4Home/EJBQuery#query", query);
                        return MethodInvocation.getOpBookmark(this,
                                             new URL("http://www.telnebex.org/rdf/faster/Study4Home/EJBQuery") , pars);
        }
             
        /**
         * Builds the bookmark twice, once to obtain the executor log and once to execute. If the
         * database then holds an RDFBag at the executor's operation URL, that bag is returned as
         * an ordered list; otherwise the objects loaded from the content are returned. The cast
         * throws if some other kind of object sits at that URL.
         */
        public List EJBQuery(String where, BasicExecutorLog log) 
               throws Exception {
                  log = Protocol.getExecutorLog(EJBQuery(where),log);
                  Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
                  RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
                  if (bag != null)
                           return RDFList.getList(bag);
                  else
                           return results;
                   
        }
    
        
        public Bookmark findByKey(String id)
        throws Exception {
                        Parameters pars = new Parameters();
                        pars.put("http://www.telnebex.org/rdf/faster/Study4Home/findByKey#id", id);
                        return MethodInvocation.getOpBookmark(this,
                                             new URL("http://www.telnebex.org/rdf/faster/Study4Home/findByKey") , pars);
        }
             
        /**
         * Returns the first object loaded from the content. An empty result throws
         * ArrayIndexOutOfBoundsException from elementAt, and a first object that is not a Study4
         * fails the cast.
         */
        public Dataset findByKey(String id, BasicExecutorLog log) 
               throws Exception {
                  
                  return (Study4) getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
                   
        }
    
        
        /**
         * Sends no parameters, and the operation URL alone identifies the request.
         */
        public Bookmark findAll()
        throws Exception {
                        Parameters pars = new Parameters();
                        
                        return MethodInvocation.getOpBookmark(this,
                                             new URL("http://www.telnebex.org/rdf/faster/Study4Home/findAll") , pars);
        }
             
        /**
         * Same bag-or-loaded-objects result as EJBQuery(where, log).
         */
        public List findAll(BasicExecutorLog log) 
               throws Exception {
                  log = Protocol.getExecutorLog(findAll(),log);
                  Vector results = getDB().load(findAll().execute(log).getContent());
                  RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
                  if (bag != null)
                           return RDFList.getList(bag);
                  else
                           return results;
                   
        }
    
        
        /**
         * Keys are short names, and the WRITE_OP=true line is appended as in Study4's write
         * operations.
         */
        public Bookmark addStudy(File file, String lang, Date date)
                                                          throws Exception {
         
                        Parameters pars = new Parameters();
                        pars.put("file", file);
                        pars.put("lang", lang);
                        pars.put("date", date);
                        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                           new URL("http://www.telnebex.org/rdf/faster/Study4Home/addStudy"), pars);
                        bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP", new Boolean(true)));
                        return bookmark;
        }
        
        /**
         * Takes the first object loaded from the reply as the new Study4. An empty reply throws
         * ArrayIndexOutOfBoundsException.
         */
        public Study4 addStudy(File file, 
                                                      String lang, Date date, 
                                                      BasicExecutorLog log) throws Exception {
        
                   return (Study4) getDB().load(this.addStudy(file,lang, date).execute(log).getContent()).elementAt(0);
                
        }
            
}
