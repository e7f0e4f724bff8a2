/*
 * Variable2 extends Variable with seven properties, all stored as strings. Each property has a
 * typed setter that converts its value to text, a raw set_ setter, a raw get_ getter that calls
 * neededReload before returning the field, and a typed getter. The typed getter parses the text
 * and returns null when the value is absent or any step throws. A static table of
 * PropertyDescriptors, one per property and none marked as parts, feeds the descriptor lookups,
 * which fall back to Variable's tables. The extNotesURI and extNotesTitle arrays are kept as one
 * ';'-joined string and split again on read.
 */
package telnebex.api.faster;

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
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class Variable2 extends Variable {
  private static Logger logger = Logger.getLogger(Variable2.class);


  
  public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Variable2";

  private static Vector __newObjListeners;
  
  
  /**
   * Each of the seven fields holds the text form of its property; null means unset or cleared, and
   * the typed getters return null for it.
   */
  protected String _endPos = null;
  
  protected String _width = null;
  
  protected String _syntax = null;
  
  protected String _numCats = null;
  
  protected String _extNotesURI = null;
  
  protected String _extNotesTitle = null;
  
  protected String _extNotesRole = null;
  
  /**
   * Keyed by property name. The PropertyDescriptor constructor must find the named getter and
   * setter. If one call throws, the error is logged and only the entries added before it remain.
   */
  static Hashtable descriptors = null;
  static {
    logger.debug("populating descriptors");
    descriptors = new Hashtable();
    try {
      
      
      try {
        
        PropertyDescriptor pd = null;
        pd = new PropertyDescriptor("endPos", Variable2.class, "getEndPos", "setEndPos");
        // Every entry here has IS_PART false, so getPartsDescriptor adds none of them.
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable2#endPos");
        descriptors.put("endPos", pd);
        
        pd = new PropertyDescriptor("width", Variable2.class, "getWidth", "setWidth");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable2#width");
        descriptors.put("width", pd);
        
        pd = new PropertyDescriptor("syntax", Variable2.class, "getSyntax", "setSyntax");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable2#syntax");
        descriptors.put("syntax", pd);
        
        pd = new PropertyDescriptor("numCats", Variable2.class, "getNumCats", "setNumCats");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable2#numCats");
        descriptors.put("numCats", pd);
        
        pd = new PropertyDescriptor("extNotesURI", Variable2.class, "getExtNotesURI", "setExtNotesURI");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable2#extNotesURI");
        descriptors.put("extNotesURI", pd);
        
        pd = new PropertyDescriptor("extNotesTitle", Variable2.class, "getExtNotesTitle", "setExtNotesTitle");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable2#extNotesTitle");
        descriptors.put("extNotesTitle", pd);
        
        pd = new PropertyDescriptor("extNotesRole", Variable2.class, "getExtNotesRole", "setExtNotesRole");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Variable2#extNotesRole");
        descriptors.put("extNotesRole", pd);
        
      } catch (Exception ex) {
        logger.error("in creating descriptors " + ex);
      }
      
    } catch (Exception ex) { }
  }
  

  
  public Variable2(RDFDB db, URL id) throws Exception {
    super(db,id);
  }


  
  /**
   * Stores decimal text, for example 42 becomes "42"; a null argument throws NullPointerException.
   */
  public void setEndPos(Integer endPos) {
    this._endPos = endPos.toString();
  }
  
  
  /**
   * Stores the text unchecked; a non-numeric value such as "x" later makes getEndPos return null.
   */
  public void set_endPos(String endPos) {
    this._endPos = endPos;
  }

  

  
  public void setWidth(Integer width) {
    this._width = width.toString();
  }
  
  
  public void set_width(String width) {
    this._width = width;
  }

  

  
  /**
   * Calling toString on a String returns the same string, so this only stores the value, and a
   * null argument throws NullPointerException.
   */
  public void setSyntax(String syntax) {
    this._syntax = syntax.toString();
  }
  
  
  public void set_syntax(String syntax) {
    this._syntax = syntax;
  }

  

  
  public void setNumCats(Integer numCats) {
    this._numCats = numCats.toString();
  }
  
  
  public void set_numCats(String numCats) {
    this._numCats = numCats;
  }

  
  
  /**
   * Elements are joined with ';', and any ';' inside an element is stored as "&#59;". Example:
   * {"a;b","c"} becomes "a&#59;b;c". An empty array stores the empty string. A null element
   * throws.
   */
  public void setExtNotesURI(String[] extNotesURI) {
    // A null array clears the field, whereas a null element inside the array throws.
    if (extNotesURI == null) { this._extNotesURI = null; return; }
    StringBuffer buf = new StringBuffer();
    for(int i=0;i<extNotesURI.length;i++) {
      // The pattern ";" has no special regex characters, so replaceAll swaps only literal
      // semicolons.
      buf.append(extNotesURI[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    // Drops the separator appended after the last element; for {"a",""} the buffer "a;;" becomes
    // "a;".
    if (buf.length() > 0) buf.deleteCharAt(buf.length()-1);
    this._extNotesURI = buf.toString();
  }
  
  
  public void set_extNotesURI(String extNotesURI) {
    this._extNotesURI = extNotesURI;
  }

  

  
  /**
   * Same encoding as setExtNotesURI: an empty array stores the empty string, and a null element
   * throws.
   */
  public void setExtNotesTitle(String[] extNotesTitle) {
    // A null array clears the field.
    if (extNotesTitle == null) { this._extNotesTitle = null; return; }
    StringBuffer buf = new StringBuffer();
    for(int i=0;i<extNotesTitle.length;i++) {
      buf.append(extNotesTitle[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    // Removes the trailing ';' added by the loop, as in setExtNotesURI.
    if (buf.length() > 0) buf.deleteCharAt(buf.length()-1);
    this._extNotesTitle = buf.toString();
  }
  
  
  public void set_extNotesTitle(String extNotesTitle) {
    this._extNotesTitle = extNotesTitle;
  }

  

  
  /**
   * Throws NullPointerException on null; set_extNotesRole accepts null.
   */
  public void setExtNotesRole(String extNotesRole) {
    this._extNotesRole = extNotesRole.toString();
  }
  
  
  public void set_extNotesRole(String extNotesRole) {
    this._extNotesRole = extNotesRole;
  }

  

  

  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }


  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }


  /**
   * Reuses the object registered under id, or creates one, sets its type URL and calls loaded().
   */
  public static SimpleVariable getInstance(RDFDB db, URL id) throws Exception {
  	Variable2 obj = (Variable2) db.lookup(id);
    if (obj == null) {
      obj = new Variable2(db, id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }


  /**
   * Parses RDF text into a fresh database that maps CLASS_ID to this class, and returns the single
   * Variable2 found.
   */
  public static SimpleVariable getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID,"telnebex.api.faster.Variable2");
    db.load(rdf);
    return (Variable2) db.searchUniqueOfType(CLASS_ID);  
  }
  
  
  
  /**
   * Parses the stored text: "12" gives 12, while "abc" throws NumberFormatException, which is
   * caught and yields null. Failures from neededReload also yield null.
   */
  public Integer getEndPos() {
    try {
      String value = get_endPos();
      if (value == null) { return null; }
      return Integer.valueOf(value);
    } catch (Exception ex) { return null; }
  }

  /**
   * Unlike getEndPos, this propagates any exception from neededReload.
   */
  public  String get_endPos() throws Exception {
    neededReload(_endPos);
    return _endPos;
  }
  
  
  
  public Integer getWidth() {
    try {
      String value = get_width();
      if (value == null) { return null; }
      return Integer.valueOf(value);
    } catch (Exception ex) { return null; }
  }

  public  String get_width() throws Exception {
    neededReload(_width);
    return _width;
  }
  
  
  public String getSyntax() {
    try {
      return get_syntax();
    } catch (Exception ex) { return null; }
  }
  

  public String get_syntax() throws Exception {
    neededReload(_syntax);
    return _syntax;
  }

  
  
  public Integer getNumCats() {
    try {
      String value = get_numCats();
      if (value == null) { return null; }
      return Integer.valueOf(value);
    } catch (Exception ex) { return null; }
  }

  public  String get_numCats() throws Exception {
    neededReload(_numCats);
    return _numCats;
  }
  
  

   /**
    * Splits the stored joined string with StringUtils.split, returning null when it is unset or
    * when reading throws.
    */
   public String[] getExtNotesURI() {
     try {
       String value = get_extNotesURI();
       if (value == null) { return null; }
       return StringUtils.split(value);
     } catch (Exception ex) { return null; }
   }
   
   /**
    * Returns the joined, ';'-separated form exactly as stored.
    */
   public String getExtNotesURIAsString() {
     try {
       return get_extNotesURI();
     } catch (Exception ex) { return null; }
   }
   

  public String get_extNotesURI() throws Exception {
    neededReload(_extNotesURI);
    return _extNotesURI;
  }

  
  

   public String[] getExtNotesTitle() {
     try {
       String value = get_extNotesTitle();
       if (value == null) { return null; }
       return StringUtils.split(value);
     } catch (Exception ex) { return null; }
   }
   
   public String getExtNotesTitleAsString() {
     try {
       return get_extNotesTitle();
     } catch (Exception ex) { return null; }
   }
   

  public String get_extNotesTitle() throws Exception {
    neededReload(_extNotesTitle);
    return _extNotesTitle;
  }

  
  
  public String getExtNotesRole() {
    try {
      return get_extNotesRole();
    } catch (Exception ex) { return null; }
  }
  

  public String get_extNotesRole() throws Exception {
    neededReload(_extNotesRole);
    return _extNotesRole;
  }

  
  
  /**
   * Local entries take priority; names not found here are looked up in Variable's table.
   */
  public static FeatureDescriptor getDescriptor(String featureName) {
    FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
    if (descriptor == null) {
      descriptor = Variable.getDescriptor(featureName);
    }
    return descriptor;
  }

  
  /**
   * Since no local entry has IS_PART true, the result holds only Variable's parts.
   */
  public static Collection getPartsDescriptor() {
    Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    parts.addAll(Variable.getPartsDescriptor());
    while(elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
      Boolean isPart = (Boolean) descriptor.getValue("IS_PART");
      if (isPart != null && isPart.booleanValue()) {
        parts.add(descriptor);
      }
    }
    return parts;
  }
  
  
  /**
   * Adds the seven local read-method names first, in Hashtable enumeration order rather than
   * declaration order, then Variable's getter names.
   */
  public static Collection getGetterMethods() {
    Enumeration elements = descriptors.elements();
    Vector methods = new Vector();

    while(elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
      if (descriptor instanceof PropertyDescriptor) {
        methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
      }
    }
    methods.addAll(Variable.getGetterMethods());
    return methods;
  }



  /**
   * A fresh id from db.getUniqueID always sends getInstance down its create path.
   */
  public static SimpleVariable newInstance(RDFDB db) throws Exception {
    return getInstance(db, db.getUniqueID());
  }



  /**
   * Calls each listener in registration order; returns at once if none has registered.
   */
  protected static void notifyNewObjListeners(Variable2 obj) {
    if (__newObjListeners == null) {
      return;
    }
    Iterator i = __newObjListeners.iterator();
    while(i.hasNext()) {
      ((NewObjListener) i.next()).newObject(obj);
    }
  }
  

  public static void listenForNewObj(NewObjListener listener) {
    if (__newObjListeners == null) {
      __newObjListeners = new Vector();
    }
    __newObjListeners.add(listener);
  }



  public void initialised() {
    notifyNewObjListeners(this);
  }

  public static SimpleVariable retrieve(URL id) throws Exception {
    return (Variable2) Protocol.getDB().retrieveWithClassChain(id);
  }


  /**
   * The parent's state is cleared first, then all seven local fields are reset to null.
   */
  public void clear() {
    super.clear();
    _endPos = null;
    _width = null;
    _syntax = null;
    _numCats = null;
    _extNotesURI = null;
    _extNotesTitle = null;
    _extNotesRole = null;
  }


}
