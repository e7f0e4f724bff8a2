/*
 * Wraps an RDF resource of the dais Category class, whose contents are held as a reference and
 * read back as a list. Static helpers find, create or parse instances, and listeners registered
 * through listenForNewObj receive each instance whose initialised() runs.
 */
package telnebex.api.dais;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFRef;

public class Category extends telnebex.rdf.RDFObject
{


  /**
   * Reference to the RDF node holding the category's members; getContents turns it into a List.
   */
  protected RDFRef _contents;

  public static String CLASS_ID = "http://www.telnebex.org/rdf/dais/Category";
  
 
  public Category(RDFDB db, URL id) throws Exception {
    init(db, id);
  }
  
  public void set_contents(RDFRef _contents) {
    this._contents = _contents;
  }
  

  public static Vector getAllInstances(RDFDB db) throws Exception { 
    return db.search((RDFClass)db.lookup(CLASS_ID));
  }
  

  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  

  public static Category getInstance(RDFDB db, URL id) throws Exception {
    Category obj = (Category)db.lookup(id);
    if (obj==null) {
      obj = new Category(db, id);
    }
    return obj;
  }
  

  /**
   * Loads rdf into a new database with the Category mapping in place and returns the single
   * resource of that type.
   */
  public static Category getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID, "telnebex.api.dais.Category");
    db.load(rdf);
    return (Category)db.searchUniqueOfType(CLASS_ID);
  }
  

  public RDFRef get_contents() {
    return _contents;
  }
  

  public List getContents() throws Exception {
    return telnebex.rdf.RDFList.getList(this.get_contents());
  }
  
 
  public static void listenForNewObj(NewObjListener listener) {
    if (__newObjListeners==null) {
      __newObjListeners = new Vector();
    }
    __newObjListeners.add(listener);
  }
  

  protected static void notifyNewObjListeners(Category obj) {
    if (__newObjListeners==null) return;
    Iterator i = __newObjListeners.iterator();
    while (i.hasNext()) {
      ((NewObjListener)i.next()).newObject(obj);
    }
  }
  
 
  /**
   * Kept apart from other classes' listener lists; stays null until the first listener registers.
   */
  private static Vector __newObjListeners;
 

  public void initialised() {
    notifyNewObjListeners(this);
  }
  

  public static Category retrieve(URL id) throws Exception {
    return (Category)Protocol.getDB().retrieveWithClassChain(id);
  }
  
}
