/*
 * An RDF-backed object linking a Variable and a Cube by reference, holding a bag of ranges plus
 * isTime and rank values stored as strings. Setters store references or strings directly. Raw
 * getters call a reload check before returning a field, and typed getters resolve references,
 * mostly turning exceptions into null. A static table describes the five properties with IS_PART
 * and IS_PART_OF flags and falls back to RDFObject's descriptors. clear() resets all five fields.
 */
package telnebex.api.faster;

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

public class Dimension extends RDFObject
{
  private static Logger logger = Logger.getLogger(Dimension.class);

  public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Dimension";

  public Dimension(RDFDB db, URL id) throws Exception
  {
      init(db,id);
  }

  //Basic retrieval methods = constructors
  public static Vector getAllInstances(RDFDB db) throws Exception
  {
      return db.search((RDFClass)db.lookup(CLASS_ID));
  }

  public static Vector getAllInstances() throws Exception
  {
      return getAllInstances(Protocol.getDB());
  }

  public static Dimension getInstance(RDFDB db, URL id) throws Exception
  {
    // Either returns an existing Dimension for id or creates, types and marks loaded a new one;
    // another type under id fails the cast.
    Dimension obj = (Dimension)db.lookup(id);
    if (obj==null)
    {
      obj = new Dimension(db,id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }

  public static Dimension getInstance(String rdf) throws Exception
  {
      RDFDB db = new RDFDB();
      // The mapping makes CLASS_ID nodes in the parsed RDF load as Dimension before the unique
      // instance is fetched.
      db.addMapping(CLASS_ID,"telnebex.api.faster.Dimension");
      db.load(rdf);
      return (Dimension)db.searchUniqueOfType(CLASS_ID);
  }

  //properties
  protected RDFRef _variable;
  public void set_variable(RDFRef value)
  {
    _variable = value;
  }
  public void setVariable(telnebex.api.faster.Variable value) throws Exception
  {
    // Only the id is kept, wrapped in a URLRef owned by this object; a null value throws
    // NullPointerException.
    set_variable(new URLRef(this,value.getID()));
  }
  protected RDFRef _cube;
  public void set_cube(RDFRef value)
  {
    _cube = value;
  }
  public void setCube(telnebex.api.faster.Cube value) throws Exception
  {
    set_cube(new URLRef(this,value.getID()));
  }
  protected RDFRef _ranges;
  public void set_ranges(RDFRef value)
  {
    _ranges = value;
  }
  public void setRanges(List values) throws Exception
  {
    // An RDFList reuses its underlying bag; any other list is copied into a new bag with a fresh
    // unique id, and null throws on toArray.
    RDFBag bag = null;
    if (values instanceof RDFList)
      bag = ((RDFList)values).getBag();
    else
    {
      bag = new RDFBag(getDB(),getDB().getUniqueID());
      bag.add(values.toArray());
    }
    // Assigned directly rather than through set_ranges, storing a reference to the bag.
    _ranges = getRef(bag);
  }
  protected String _isTime;

  public void setIsTime(Boolean value)
  {
     // Stored as "true" or "false", which getIsTime parses back; a null value throws
     // NullPointerException.
     _isTime = value.toString();
  }

  public void set_isTime(String value)
  {
    _isTime = value;
  }

  protected String _rank;

  public void setRank(String value)
  {
     // toString on a String returns the same text, so this differs from set_rank only in throwing
     // on null.
     _rank = value.toString();
  }

  public void set_rank(String value)
  {
    _rank = value;
  }

  public RDFRef get_variable() throws Exception
  {
    // Lets the object reload this property if needed before the cached field is returned.
    neededReload(_variable);
    return _variable;
  }

  public Variable getVariable()
  {
    try
    {
      RDFRef value = get_variable();
      if (value==null)
        return null;
      // Any failure, including a reference that is not a URLRef or a failed retrieve, yields null
      // rather than an exception.
      return (Variable)((URLRef)value).retrieve();
    }
    catch(Exception ex){ return null; }
  }

  public RDFRef get_cube() throws Exception
  {
    neededReload(_cube);
    return _cube;
  }

  public Cube getCube()
  {
    try
    {
      RDFRef value = get_cube();
      if (value==null)
        return null;
      return (Cube)((URLRef)value).retrieve();
    }
    catch(Exception ex){ return null; }
  }

  public RDFRef get_ranges() throws Exception
  {
    // The collection check is given the property name "ranges" so it can reload the bag reference.
    neededCollectionReload(_ranges, "ranges");
    return _ranges;
  }

  public List getRanges() throws Exception
  {
    RDFRef value = get_ranges();
    if (value==null)
      return null;
    // Unlike the other typed getters, exceptions from get_ranges propagate to the caller.
    return RDFList.getList(value);
  }

  public Boolean getIsTime()
  {
    try
    {
      String value = get_isTime();
      if (value==null)
        return null;
      // Boolean.valueOf accepts "true" in any case; any other text, such as "yes", gives false.
      return Boolean.valueOf(value);
    }
    catch(Exception ex){ return null; }
  }

  public String get_isTime() throws Exception
  {
    neededReload(_isTime);
    return _isTime;
  }

  public String getRank()
  {
    try
    {
      // Errors from the reload check become null, so null here may mean either unset or failed.
      return get_rank();
    }
    catch(Exception ex){ return null; }
  }

  public String get_rank() throws Exception
  {
    neededReload(_rank);
    return _rank;
  }

  /**
   * Property descriptors keyed by property name, filled by the static initializer below.
   */
  static Hashtable descriptors = new Hashtable();

  public static FeatureDescriptor getDescriptor(String featureName)
  {
    // Local property names shadow RDFObject's; unknown names fall back to it.
    FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
    if(descriptor==null)
    {
      descriptor = RDFObject.getDescriptor(featureName);
    }
    return descriptor;
  }

  public static Collection getPartsDescriptor()
  {
    Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    // Of the local entries only ranges sets IS_PART true, so the result is RDFObject's parts plus
    // the ranges descriptor.
    parts.addAll(RDFObject.getPartsDescriptor());

    while (elements.hasMoreElements())
    {
      FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
      Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
      if ((isPart!=null) && (isPart.booleanValue()))
        parts.add(descriptor);
    }

    return parts;
  }

  public static Collection getGetterMethods()
  {
    Enumeration elements = descriptors.elements();
    Vector methods = new Vector();

    while (elements.hasMoreElements())
    {
      FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
      // All five local entries are PropertyDescriptors, so their read method names come first, in
      // Hashtable order, followed by RDFObject's.
      if (descriptor instanceof PropertyDescriptor)
        methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
    }

    methods.addAll(RDFObject.getGetterMethods());

    return methods;
  }


  public static Dimension newInstance(RDFDB db) throws Exception {
    // Creates or finds a Dimension under a fresh unique id from db.
    return getInstance(db,db.getUniqueID());
  }

  static
  {
    logger.debug("populating descriptors");

    descriptors = new Hashtable();

    try
    {
      // PropertyDescriptor finds the named getter and setter by reflection and throws if either is
      // missing or their types disagree; a failure stops later entries, while earlier ones remain.
      try{
        // public telnebex.api.faster.Variable getVariable()
      PropertyDescriptor pd = new PropertyDescriptor("variable",
         Dimension.class,
         "getVariable",
         "setVariable");
      // variable and cube are marked IS_PART_OF, as parts of something else, while ranges below is
      // marked IS_PART.
      pd.setValue("IS_PART",Boolean.valueOf(false));
      pd.setValue("IS_PART_OF",Boolean.valueOf(true));
      pd.setValue("url","http://www.telnebex.org/rdf/faster/Dimension#variable");
      descriptors.put("variable",pd);
        // public telnebex.api.faster.Cube getCube()
      pd = new PropertyDescriptor("cube",
         Dimension.class,
         "getCube",
         "setCube");
      pd.setValue("IS_PART",Boolean.valueOf(false));
      pd.setValue("IS_PART_OF",Boolean.valueOf(true));
      pd.setValue("url","http://www.telnebex.org/rdf/faster/Dimension#cube");
      descriptors.put("cube",pd);
        // public List getRanges()
        //  throws Exception
      pd = new PropertyDescriptor("ranges",
         Dimension.class,
         "getRanges",
         "setRanges");
      pd.setValue("IS_PART",Boolean.valueOf(true));
      pd.setValue("IS_PART_OF",Boolean.valueOf(false));
      pd.setValue("url","http://www.telnebex.org/rdf/faster/Dimension#ranges");
      descriptors.put("ranges",pd);
        // public Boolean getIsTime()
      pd = new PropertyDescriptor("isTime",
         Dimension.class,
         "getIsTime",
         "setIsTime");
      // isTime and rank set no IS_PART_OF value, so reading it gives null.
      pd.setValue("IS_PART",Boolean.valueOf(false));
      pd.setValue("url","http://www.telnebex.org/rdf/faster/Dimension#isTime");
      descriptors.put("isTime",pd);
        // public String getRank()
      pd = new PropertyDescriptor("rank",
         Dimension.class,
         "getRank",
         "setRank");
      pd.setValue("IS_PART",Boolean.valueOf(false));
      pd.setValue("url","http://www.telnebex.org/rdf/faster/Dimension#rank");
      descriptors.put("rank",pd);
      } catch (Exception ex) { logger.error("in creating descriptors " + ex); }
      }catch(Exception e){}
  }

  //methods to be executed on new objects
  private static Vector __newObjListeners = null;

  protected static void notifyNewObjListeners(Dimension obj)
  {
    // No listener registered yet means there is nothing to notify.
    if (__newObjListeners==null)
      return;
    Iterator i = __newObjListeners.iterator();
    while (i.hasNext())
      ((NewObjListener)i.next()).newObject(obj);
  }

  public static void listenForNewObj(NewObjListener listener)
  {
    // Created on first registration; duplicates are kept and notified once each.
    if (__newObjListeners==null)
      __newObjListeners = new Vector();
    __newObjListeners.add(listener);
  }

  //called after initialisation
  public void initialised()
  {
    // Notifies every registered listener that this Dimension has been initialised.
    notifyNewObjListeners(this);
  }

  //retrieve object, knowing only the object id, null if none
  public static Dimension retrieve(URL id) throws Exception
  {
      // Resolves the id through the shared Protocol database; a non-Dimension result fails the
      // cast.
      return (Dimension)Protocol.getDB().retrieveWithClassChain(id);
  }

  //clears object's properties, in readiness for being reloaded
  @Override
  public void clear()
  {
    // Parent state is cleared first, then all five local fields are set to null so no stale value
    // remains in this object.
    super.clear();
    _isTime = null;
    _rank = null;
    _variable = null;
    _cube = null;
    _ranges = null;
  }

}
