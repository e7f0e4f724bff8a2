/*
 * Stores a geographic bounding box of west, east, north and south coordinates on an RDF-backed
 * Concept. Each value is kept as a String, and Float getters and setters convert it on the way in
 * and out. A static descriptor table built at class load maps each coordinate to its bean
 * accessors and an RDF property URL, and the static lookups merge it with Concept's. Instances
 * come from getInstance, newInstance or retrieve, and a class-wide listener list is told about an
 * object when initialised runs.
 */
package telnebex.api.common;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class GeoConcept extends Concept {
 
  private static Logger logger=Logger.getLogger(GeoConcept.class);

  public static String CLASS_ID="http://www.telnebex.org/rdf/common/GeoConcept";
  /**
   * Shared by all instances and created lazily on the first listenForNewObj call, so it stays null
   * while nobody listens.
   */
  private static Vector __newObjListeners;

  /**
   * Raw string form of the coordinate: the Float setters write Float.toString output here and the
   * Float getters parse it back.
   */
  protected String _westCoordinate;
  protected String _eastCoordinate;
  protected String _northCoordinate;
  protected String _southCoordinate;
  
  /**
   * Keyed by property name; each entry is a PropertyDescriptor with IS_PART set to false and a url
   * value naming the RDF property.
   */
  static Hashtable descriptors;

  static{
    logger.debug("populationg descriptors");
    descriptors=new Hashtable();
    try{
      PropertyDescriptor pd;
      try {
        // The PropertyDescriptor constructor checks that the named getter and setter exist with
        // matching Float types. If one check fails, the exception is logged at debug level and the
        // remaining properties are not registered.
        pd=new PropertyDescriptor("westCoordinate",GeoConcept.class,"getWestCoordinate","setWestCoordinate");
        pd.setValue("IS_PART",(Boolean) false);
        pd.setValue("url","http://www.telnebex.org/rdf/common/GeoConcept#westCoordinate");
        descriptors.put("westCoordinate",pd);
      
        pd=new PropertyDescriptor("eastCoordinate",GeoConcept.class,"getEastCoordinate","setEastCoordinate");
        pd.setValue("IS_PART",(Boolean) false);
        pd.setValue("url","http://www.telnebex.org/rdf/common/GeoConcept#eastCoordinate");
        descriptors.put("eastCoordinate",pd);
      
        pd=new PropertyDescriptor("northCoordinate",GeoConcept.class,"getNorthCoordinate","setNorthCoordinate");
        pd.setValue("IS_PART",(Boolean) false);
        pd.setValue("url","http://www.telnebex.org/rdf/common/GeoConcept#northCoordinate");
        descriptors.put("northCoordinate",pd);
      
        pd=new PropertyDescriptor("southCoordinate",GeoConcept.class,"getSouthCoordinate","setSouthCoordinate");
        pd.setValue("IS_PART",(Boolean) false);
        pd.setValue("url","http://www.telnebex.org/rdf/common/GeoConcept#southCoordinate");
        descriptors.put("southCoordinate",pd);
      
      } catch (Exception ex){
        logger.debug("in creating descriptors "+ex);
      }
    } catch (Exception ex){
    }
  }

  public GeoConcept(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

   
  /**
   * A null argument throws NullPointerException from toString, while the String variant below
   * accepts null or any text unchecked; for example, 12.5f is stored as "12.5".
   */
  public void setWestCoordinate(Float westCoordinate){
    _westCoordinate=westCoordinate.toString();
  }
  public void set_westCoordinate(String westCoordinate){
    _westCoordinate=westCoordinate;
  }
  
  public void setEastCoordinate(Float eastCoordinate){
    _eastCoordinate=eastCoordinate.toString();
  }
  public void set_eastCoordinate(String eastCoordinate){
    _eastCoordinate=eastCoordinate;
  }
  
  public void setNorthCoordinate(Float northCoordinate){
    _northCoordinate=northCoordinate.toString();
  }
  public void set_northCoordinate(String northCoordinate){
    _northCoordinate=northCoordinate;
  }
  
  public void setSouthCoordinate(Float southCoordinate){
    _southCoordinate=southCoordinate.toString();
  }
  public void set_southCoordinate(String southCoordinate){
    _southCoordinate=southCoordinate;
  }
  

  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }
  
  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  
  public static Concept getInstance(RDFDB db, URL id) throws Exception {
    // An object the database already holds for this ID is returned without the setup steps below;
    // the cast throws ClassCastException if that object is not a GeoConcept.
    GeoConcept obj=(GeoConcept) db.lookup(id);
    if (obj==null){
      // Only a newly built object gets its type URL set, its type checked in the database and
      // loaded called, in that order.
      obj=new GeoConcept(db,id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }
  
  public static Concept getInstance(String rdf) throws Exception {
    // Reads the RDF text into a database that lives only for this call, with CLASS_ID mapped to
    // this class name before loading, and returns the single object of that type.
    RDFDB db=new RDFDB(); // not saving this
    db.addMapping(CLASS_ID,"telnebex.api.common.GeoConcept");
    db.load(rdf);
    return (GeoConcept) db.searchUniqueOfType(CLASS_ID);
  }
  
  public Float getWestCoordinate(){
    // Returns null both when nothing is stored and when the text does not parse or the reload
    // throws; after set_westCoordinate("abc"), for example, this gives null instead of failing.
    try{
      String value=get_westCoordinate();
      if (value==null) return null;
      else return Float.valueOf(value);
    } catch(Exception ex){
      return null;
    }
  }
  
  public String get_westCoordinate() throws Exception {
    neededReload(_westCoordinate);
    return _westCoordinate;
  }
  
  public Float getEastCoordinate(){
    try{
      String value=get_eastCoordinate();
      if (value==null) return null;
      else return Float.valueOf(value);
    } catch(Exception ex){
      return null;
    }
  }
  
  public String get_eastCoordinate() throws Exception {
    neededReload(_eastCoordinate);
    return _eastCoordinate;
  }
  
  public Float getNorthCoordinate(){
    try{
      String value=get_northCoordinate();
      if (value==null) return null;
      else return Float.valueOf(value);
    } catch(Exception ex){
      return null;
    }
  }
  
  public String get_northCoordinate() throws Exception {
    neededReload(_northCoordinate);
    return _northCoordinate;
  }
  
  public Float getSouthCoordinate(){
    try{
      String value=get_southCoordinate();
      if (value==null) return null;
      else return Float.valueOf(value);
    } catch(Exception ex){
      return null;
    }
  }
  
  public String get_southCoordinate() throws Exception {
    neededReload(_southCoordinate);
    return _southCoordinate;
  }
  
  public static FeatureDescriptor getDescriptor(String featureName){
    // Own properties win; a name missing from this table is looked up in Concept, so
    // "westCoordinate" comes from here and any other name from the parent.
    FeatureDescriptor descriptor=(FeatureDescriptor) descriptors.get(featureName);
    if (descriptor==null) descriptor=Concept.getDescriptor(featureName);
    return descriptor;
  }
  
  public static Collection getPartsDescriptor(){
    // Concept's parts come first; since every coordinate descriptor has IS_PART false, none is
    // added and only the parent's parts are returned.
    Enumeration elements=descriptors.elements();
    Vector parts=new Vector();
    parts.addAll(Concept.getPartsDescriptor());
    while(elements.hasMoreElements()){
      FeatureDescriptor descriptor=(FeatureDescriptor) elements.nextElement();
      Boolean isPart=(Boolean) descriptor.getValue("IS_PART");
      if (isPart!=null && isPart.booleanValue()) parts.add(descriptor);
    }
    return parts;
  }
  
  public static Collection getGetterMethods(){
    // Own getter names come in Hashtable enumeration order, not declaration order, and Concept's
    // names are appended after them.
    Enumeration elements=descriptors.elements();
    Vector methods=new Vector();
    while(elements.hasMoreElements()){
      FeatureDescriptor descriptor=(FeatureDescriptor) elements.nextElement();
      if (descriptor instanceof PropertyDescriptor){
        methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
      }
    }
    methods.addAll(Concept.getGetterMethods());
    return methods;
  }
  
  

  public static Concept newInstance(RDFDB db) throws Exception {
    return getInstance(db,db.getUniqueID());
  }
  protected static void notifyNewObjListeners(GeoConcept obj){
    if (__newObjListeners==null){
      return;
    }
    // Iterates the shared Vector directly, so a listener that registers another listener while
    // being notified makes the iterator throw ConcurrentModificationException.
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
  public static Concept retrieve(URL id) throws Exception {
    // Declared to return Concept but cast to GeoConcept, so an ID resolving to another class
    // throws ClassCastException.
    return (GeoConcept) Protocol.getDB().retrieveWithClassChain(id);
  }
  
  public void clear(){
    super.clear();
    _westCoordinate=null;
    _eastCoordinate=null;
    _northCoordinate=null;
    _southCoordinate=null;
  }
}
