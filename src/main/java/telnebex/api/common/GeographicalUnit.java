/*
 * Models a node in a tree of geographical units as an RDF object that holds a reference to its
 * parent and a reference to a bag of its children. Typed setters turn a GeographicalUnit or a List
 * into RDF references and typed getters turn them back, while the underscored accessors work on
 * the raw references. As in GeoConcept, a static descriptor table, instance factories and a
 * class-wide new-object listener list connect the class to the RDF database.
 */
package telnebex.api.common;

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
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class GeographicalUnit extends RDFObject {
 
  private static Logger logger=Logger.getLogger(GeographicalUnit.class);

  public static String CLASS_ID="http://www.telnebex.org/rdf/common/GeographicalUnit";
  private static Vector __newObjListeners;

  protected RDFRef _parent;
  protected RDFRef _children;
  
  static Hashtable descriptors;

  static{
    logger.debug("populating descriptors");
    descriptors=new Hashtable();
    try{
      PropertyDescriptor pd;
      try {
        // Both properties are registered with IS_PART and IS_PART_OF false; a failure is logged at
        // error level and leaves the later entries out.
        pd=new PropertyDescriptor("parent",GeographicalUnit.class,"getParent","setParent");
        pd.setValue("IS_PART",(Boolean) false);
        pd.setValue("IS_PART_OF",(Boolean) false);
        pd.setValue("url","http://www.telnebex.org/rdf/common/GeographicalUnit#parent");
        descriptors.put("parent",pd);
      
        pd=new PropertyDescriptor("children",GeographicalUnit.class,"getChildren","setChildren");
        pd.setValue("IS_PART",(Boolean) false);
        pd.setValue("IS_PART_OF",(Boolean) false);
        pd.setValue("url","http://www.telnebex.org/rdf/common/GeographicalUnit#children");
        descriptors.put("children",pd);
      
      } catch (Exception ex){
        logger.error("in creating descriptors "+ex);
      }
    } catch (Exception ex){
    }
  }

  public GeographicalUnit(RDFDB db, URL id) throws Exception {
    // Calls init directly rather than a superclass constructor taking the database and ID.
    init(db,id);
  }

  public void set_parent(RDFRef parent){
    this._parent=parent;
  }
  /**
   * Stores a URLRef to the parent's ID rather than the object itself, so getParent fetches it
   * again through retrieve; a null parent throws NullPointerException.
   */
  public void setParent(GeographicalUnit parent) throws Exception {
    this.set_parent(new URLRef(this,parent.getID()));
  }
  

  public void set_children(RDFRef children){
    this._children=children;
  }
  public void setChildren(List children) throws Exception {
    // An RDFList already wraps a bag, so that bag is reused; any other List is copied into a new
    // bag with a fresh ID in this object's database.
    RDFBag bag=null;
    if (children instanceof RDFList){
      bag=((RDFList) children).getBag();
    } else {
      bag=new RDFBag(this.getDB(),this.getDB().getUniqueID());
      bag.add(children.toArray());
    }
    this._children=this.getRef(bag);
  }
  

  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }
  
  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  
  public static GeographicalUnit getInstance(RDFDB db, URL id) throws Exception {
    // Existing objects are returned as found; only new ones get their type set and loaded called.
    GeographicalUnit obj=(GeographicalUnit) db.lookup(id);
    if (obj==null){
      obj=new GeographicalUnit(db,id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }
  
  public static GeographicalUnit getInstance(String rdf) throws Exception {
    RDFDB db=new RDFDB(); // not saving this
    db.addMapping(CLASS_ID,"telnebex.api.common.GeographicalUnit");
    db.load(rdf);
    return (GeographicalUnit) db.searchUniqueOfType(CLASS_ID);
  }
  
  public RDFRef get_parent() throws Exception {
    neededReload(_parent);
    return _parent;
  }
  
  public GeographicalUnit getParent(){
    // Any failure, including a stored reference that is not a URLRef or a retrieved object of
    // another class, yields null rather than an exception.
    try{
      RDFRef value=get_parent();
      if (value==null) return null;
      else return (GeographicalUnit) ((URLRef) value).retrieve();
    } catch(Exception ex){
      return null;
    }
  }
  
  public RDFRef get_children() throws Exception {
    // Children go through neededCollectionReload with the property name, while the parent goes
    // through neededReload.
    neededCollectionReload(_children,"children");
    return _children;
  }
  
  /**
   * Unlike getParent, failures here propagate to the caller; a stored reference is turned into a
   * list with RDFList.getList.
   */
  public List getChildren() throws Exception {
    RDFRef value=get_children();
    if (value==null) return null;
    else return RDFList.getList(value);
  }
  
  public static FeatureDescriptor getDescriptor(String featureName){
    FeatureDescriptor descriptor=(FeatureDescriptor) descriptors.get(featureName);
    if (descriptor==null) descriptor=RDFObject.getDescriptor(featureName);
    return descriptor;
  }
  
  /**
   * With both IS_PART flags false, neither property is added, so the result holds only RDFObject's
   * parts.
   */
  public static Collection getPartsDescriptor(){
    Enumeration elements=descriptors.elements();
    Vector parts=new Vector();
    parts.addAll(RDFObject.getPartsDescriptor());
    while(elements.hasMoreElements()){
      FeatureDescriptor descriptor=(FeatureDescriptor) elements.nextElement();
      Boolean isPart=(Boolean) descriptor.getValue("IS_PART");
      if (isPart!=null && isPart.booleanValue()) parts.add(descriptor);
    }
    return parts;
  }
  
  public static Collection getGetterMethods(){
    Enumeration elements=descriptors.elements();
    Vector methods=new Vector();
    while(elements.hasMoreElements()){
      FeatureDescriptor descriptor=(FeatureDescriptor) elements.nextElement();
      if (descriptor instanceof PropertyDescriptor){
        methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
      }
    }
    methods.addAll(RDFObject.getGetterMethods());
    return methods;
  }
  
  

  public static GeographicalUnit newInstance(RDFDB db) throws Exception {
    return getInstance(db,db.getUniqueID());
  }
  protected static void notifyNewObjListeners(GeographicalUnit obj){
    // Listeners are kept per class in a static Vector shared by all instances.
    if (__newObjListeners==null){
      return;
    }
    Iterator i=__newObjListeners.iterator();
    while(i.hasNext()){
      ((NewObjListener) i.next()).newObject(obj);
    }
  }
  public static void listenForNewObj(NewObjListener listener){
    if (__newObjListeners==null){
      __newObjListeners=new Vector();
    }
    __newObjListeners.add(listener);
  }
  public void initialised(){
    notifyNewObjListeners(this);
  }
  public static GeographicalUnit retrieve(URL id) throws Exception {
    // Throws ClassCastException when the ID resolves to an object of another class.
    return (GeographicalUnit) Protocol.getDB().retrieveWithClassChain(id);
  }
  
  public void clear(){
    super.clear();
    _parent=null;
    _children=null;
  }
}
