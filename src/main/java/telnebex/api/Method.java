package telnebex.api;

import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import telnebex.rdf.NSMethod;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

/**
 * This class corresponds to the &quot;http://www.telnebex.org/rdf/Method&quot;
 * RDF class. It offers static methods for enumerating and retrieving instances
 * of the &quot;http://www.telnebex.org/rdf/Method&quot; class. It also offers
 * methods for invoking the operations it possesses.
 */
public class Method extends NSMethod {
    public static String CLASS_ID = "http://www.telnebex.org/rdf/Method";
    
    /**
     * One listener list is shared by all Method objects. It is created on the first registration.
     */
    private static Vector __newObjListeners;
    
    public Method(RDFDB db, URL id) throws Exception {
      super(db,id);
    }

    /**
     * @return a <code>Vector</code> of instances of this class of type
     *         <code>Method</code> are returned.
     */
    public static Vector getAllInstances(RDFDB db) throws Exception {
        return(db.search((RDFClass)db.lookup(CLASS_ID)));
    }

    /**
     * Returns a <code>Vector</code> of instances of this class of type
     * <code>Method</code> are returned by retrieving them from the default
     * data source.
     */
    public static Vector getAllInstances() throws Exception {
        return(getAllInstances(Protocol.getDB()));
    }
    
    /**
     * Return an instance of <code>Method</code> from the RDF database
     * provided. This method never retrieves further data.
     */
    public static Method getInstance(RDFDB db, URL id) throws Exception {
        // An object already in the database is returned as it is. Otherwise a new one is created
        // without fetching any data.
        Method obj = (Method) db.lookup(id);
        if (obj == null) obj = new Method(db,id);
        return(obj);
    }
    
    /**
     * Utility method that allows you to get a specific method directly from
     * the RDF text descibing it.
     * @param rdf The RDF text describing the <code>Method</code>.
     */
    public static Method getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        // The mapping makes the loaded method resource an instance of this class, which the cast
        // below depends on.
        db.addMapping(CLASS_ID, "telnebex.api.Method");            
        db.load(rdf);
        return (Method)db.searchUniqueOfType(CLASS_ID);
    }

    /**
     * Call this method to get notified whenever an instance of this
     * class is retrieved.
     */
    public static void listenForNewObj(NewObjListener listener) {
      if(__newObjListeners == null) __newObjListeners = new Vector();
      __newObjListeners.add(listener);
    }

    /**
     * Calls <code>newObject(obj)</code> on all listeners registered for such
     * notifications.
     */
    protected static void notifyNewObjListeners(Method obj) {
      // With no listeners registered, nothing happens.
      if(__newObjListeners == null) return;
      Iterator i = __newObjListeners.iterator();
      while(i.hasNext()) {
  ((NewObjListener)i.next()).newObject(obj);
      }
    }

    /**
     * Each call notifies every registered listener again.
     */
    public void initialised() {
      notifyNewObjListeners(this);
    }

    public static Method retrieve(URL id) throws Exception {
        return((Method)Protocol.getDB().retrieveWithClassChain(id));
    }
    
    /**
     * Operation Cancel : This operation will cancel an instace of the method (also called a job).
     * @return A Bookmark object that refers to this operation, which can be passed to <code>MethodInvocation.invoke(...)</code>
     */
    public Bookmark Cancel() throws Exception {
        // Nothing is invoked here. The operation is only packed, with no parameters, into a
        // bookmark for MethodInvocation.invoke(...).
        Parameters pars = new Parameters();
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Method/Cancel"),pars);
    }
    
    /**
     * Operation Execute : Runs the method with the given parameters
     * @return A Bookmark object that refers to this operation, which can be passed to <code>MethodInvocation.invoke(...)</code>
     */
    public Bookmark Execute() throws Exception {
        // As with Cancel, this only builds the bookmark. Running it is left to
        // MethodInvocation.invoke(...).
        Parameters pars = new Parameters();
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Method/Execute"),pars);
    }
}
