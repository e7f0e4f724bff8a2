package telnebex.api.hc;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;

import org.apache.log4j.Logger;

/**
 * VariableGroup object in an RDFDB that holds one collection property, variables. It is read
 * through neededCollectionReload and exposed as a List.
 */
public class VariableGroup extends RDFObject {
  
  /* --- Fields --- */
  
  private static Logger logger = Logger.getLogger(VariableGroup.class);
  
  public static String CLASS_ID = "http://www.telnebex.org/rdf/hc/VariableGroup";
  
  /**
   * Shared by all VariableGroup instances. It stays null until the first listener registers.
   */
  private static Vector __newObjListeners;
  
  /* --- Variables --- */
  
  protected RDFRef _variables; 
  
  static Hashtable descriptors;
  
  static {
    // If the reflective lookup fails, the error is logged and descriptors stays empty, so
    // getDescriptor falls back entirely to RDFObject.
    logger.debug("populating descriptors");
    descriptors = new Hashtable();
    try {
      try {
        // getVariables and setVariables must both exist with List types, or the constructor
        // throws.
        PropertyDescriptor pd = new PropertyDescriptor("variables",VariableGroup.class,"getVariables","setVariables");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("IS_PART_OF",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/VariableGroup#variables");
        descriptors.put("variables",pd);
      } catch(Exception ex) {
        logger.error("in creating descriptors "+ex);
      }
    } catch(Exception e) {}
  }
  
  /* --- Constructors --- */
  
  public VariableGroup(RDFDB db, URL id) throws Exception {
    this.init(db,id);
  }
  
  /* --- Mutators --- */
  
  public void set_variables(RDFRef variables) {
    _variables = variables;
  }
  
  /** @param variables A list of variables to set as variables parameter
    * @exception java.lang.Exception
    **/
  public void setVariables(List variables) throws Exception {
    // An RDFList passes its own bag through without copying. Any other List is copied into a new
    // bag with a fresh unique ID. A null list throws NullPointerException.
    RDFBag bag = null;
    if ( variables instanceof RDFList ) 
      bag = ((RDFList)variables).getBag();
    else {
      bag = new RDFBag(this.getDB(), this.getDB().getUniqueID());
      bag.add(variables.toArray());
    }
    _variables = this.getRef(bag);
  }
  
  /* --- Class Accessors --- */
  
  /** Return the list of VariableGroup in db
    * @param db RDFDB that act as a database
    * @exception java.lang.Exception
    * @return the list of all VariableGroup in db
    **/
  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass)db.lookup(CLASS_ID));
  }
  
  /** Return the list of VariableGroup in the database that is currently active
    * @exception java.lang.Exception
    * @return the list of all VariableGroup in the database
    **/
  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  
  /** Get unique instance of VariableGroup in db
    * @param db RDFDB that act as a database
    * @exception java.lang.Exception
    * @return a unique instance
    **/
  public static VariableGroup getInstance(RDFDB db, URL id) throws Exception {
    // An existing object for this id is returned unchanged. Only a new one gets the type ID and a
    // loaded() call.
    VariableGroup obj = (VariableGroup)db.lookup(id);
    if ( obj == null ) {
      obj = new VariableGroup(db, id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }
  
  /** Get unique instance of VariableGroup created from the rdf given in parameter
    * @param rdf the string representing VariableGroup in xml/rdf
    * @exception java.lang.Exception
    * @return a unique instance
    **/
  public static VariableGroup getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    // The mapping must precede load so that nodes of CLASS_ID are built as VariableGroup.
    db.addMapping(CLASS_ID,"telnebex.api.hc.VariableGroup"); 
    db.load(rdf);
    return (VariableGroup)db.searchUniqueOfType(CLASS_ID);
  }
  
  /* --- Getter methods --- */
  
  public RDFRef get_variables() throws Exception {
    // The property name is passed so the reload can refill this collection.
    this.neededCollectionReload(_variables, "variables");
    return _variables; 
  }
  
  /** Accessor to variables
    * Returns <code>null</code> in case of non-existing variables parameter
    * @return a list of Variable corresponding to variables parameter
    */
  public List getVariables() throws Exception {
    // Reload exceptions propagate. Null is returned only when no reference is set.
    RDFRef value = get_variables();
    if ( value == null ) {
      return null; 
    } else {
      return RDFList.getList(value);
    }
  }
  
  public static FeatureDescriptor getDescriptor(String featureName) {
    // Own descriptors win over RDFObject's for the same name.
    FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
    if (descriptor == null) descriptor = telnebex.rdf.RDFObject.getDescriptor(featureName);
    return descriptor;
  }
  
  /**
   * The only own descriptor has IS_PART false, so today only inherited parts are returned.
   */
  public static Collection getPartsDescriptor() {
    Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    parts.addAll(telnebex.rdf.RDFObject.getPartsDescriptor());
    while(elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
      Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
      if ((isPart != null) && isPart.booleanValue()) {
        parts.add(descriptor);
      }
    }
    return parts;
  }
  
  /**
   * Own getter names first, then inherited ones. Hashtable order is unspecified.
   */
  public static Collection getGetterMethods() {
    Enumeration elements = descriptors.elements();
    Vector methods = new Vector();
    while(elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
      if ( descriptor instanceof PropertyDescriptor ) {
        methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
      }
    }
    methods.addAll(RDFObject.getGetterMethods());
    return methods;
  }
  
  /* --- Methods --- */
  
  /** Create a new instance of VariableGroup in db associated with a unique id
    * @param db RDFDB that will act as a database
    * @exception java.lang.Exception thown when problem happen with the db
    * @return the created instance
    **/
  public static VariableGroup newInstance(RDFDB db) throws Exception {
    return getInstance(db,db.getUniqueID());
  }
  
  /**
   * Runs every registered listener in order. Registering from inside a callback throws
   * ConcurrentModificationException.
   */
  protected static void notifyNewObjListeners(VariableGroup obj) {
    if ( __newObjListeners == null ) return;
    Iterator i = __newObjListeners.iterator();
    while( i.hasNext() ) {
      ((NewObjListener)i.next()).newObject(obj);
    }
  }
  
  /** Register a listener that will be invoked whenever a new VariableGroup 
    * is initialised.
    * @param listener a listener to the creation of new VariableGroup
    **/
  public static void listenForNewObj(NewObjListener listener) {
    if ( __newObjListeners == null )
      __newObjListeners = new Vector();
    __newObjListeners.add(listener);
  }
  
  /** callback that notifies all new obj listeners.
    **/
  public void initialised() {
    notifyNewObjListeners(this);
  }
  
  /** Create an instance of VariableGroup from a URL, using the RDFDB of the Protocol.
    * @param id of the object to retrieve
    * @exception Exception thown when an error happen during the retrieve
    * @return an instance of VariableGroup pointed by url
    **/
  public static VariableGroup retrieve(URL id) throws Exception {
    return (VariableGroup)Protocol.getDB().retrieveWithClassChain(id);
  }
  
  /** Set all variables of this instance of VariableGroup to null value.
    * This function make sure that all variables do no longer hold any value, so that
    * no other object is implicitely reachable through them.
    **/
  public void clear() {
    // The superclass is cleared before the field, so no bag stays reachable through this object.
    super.clear();
    _variables = null;
  }
  
  
}
