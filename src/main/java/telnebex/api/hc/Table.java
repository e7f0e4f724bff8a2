package telnebex.api.hc;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.api.faster.Study;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

/**
 * Table object stored in an RDFDB. Every getter calls neededReload or neededCollectionReload
 * before it returns a field, so a field can be refreshed just before it is read. The static
 * descriptors table maps feature names to bean descriptors for generic property and method access.
 */
public class Table extends RDFObject {
  
  /* --- Fields --- */
  
  private static Logger logger = Logger.getLogger(Table.class);
  
  public static String CLASS_ID = "http://www.telnebex.org/rdf/hc/Table";
  
  /**
   * Shared by all Table instances and created on the first registration. It stays null until
   * listenForNewObj is called.
   */
  private static Vector __newObjListeners;
  
  /* --- Variables --- */
  
  protected RDFRef _study; 
  
  protected RDFRef _variables; 
  
  protected RDFRef _factsheets; 
  
  protected String _access; 
  
  protected String _author; 
  
  protected String _url; 
  
  protected String _notes; 
  
  protected String _source; 
  
  protected String _name; 
  
  protected String _groupName; 
  
  protected String _file; 
  
  protected String _accessibility; 
  
  static Hashtable descriptors;
  
  static {
    // Every PropertyDescriptor below finds its getter and setter by reflection, so both methods
    // must exist with matching types. If one constructor throws, the error is logged and every
    // descriptor after it in this block is never added.
    logger.debug("populating descriptors");
    descriptors = new Hashtable();
    try {
      Class cls = Table.class;
      try {
        // Only the three reference properties also carry IS_PART_OF. The string properties set
        // only IS_PART.
        PropertyDescriptor pd = new PropertyDescriptor("study",Table.class,"getStudy","setStudy");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("IS_PART_OF",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#study");
        descriptors.put("study",pd);
        pd = new PropertyDescriptor("variables",Table.class,"getVariables","setVariables");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("IS_PART_OF",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#variables");
        descriptors.put("variables",pd);
        pd = new PropertyDescriptor("factsheets",Table.class,"getFactsheets","setFactsheets");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("IS_PART_OF",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#factsheets");
        descriptors.put("factsheets",pd);
        pd = new PropertyDescriptor("access",Table.class,"getAccess","setAccess");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#access");
        descriptors.put("access",pd);
        pd = new PropertyDescriptor("author",Table.class,"getAuthor","setAuthor");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#author");
        descriptors.put("author",pd);
        pd = new PropertyDescriptor("url",Table.class,"getUrl","setUrl");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#url");
        descriptors.put("url",pd);
        pd = new PropertyDescriptor("notes",Table.class,"getNotes","setNotes");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#notes");
        descriptors.put("notes",pd);
        pd = new PropertyDescriptor("source",Table.class,"getSource","setSource");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#source");
        descriptors.put("source",pd);
        pd = new PropertyDescriptor("name",Table.class,"getName","setName");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#name");
        descriptors.put("name",pd);
        pd = new PropertyDescriptor("groupName",Table.class,"getGroupName","setGroupName");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#groupName");
        descriptors.put("groupName",pd);
        pd = new PropertyDescriptor("file",Table.class,"getFile","setFile");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#file");
        descriptors.put("file",pd);
        pd = new PropertyDescriptor("accessibility",Table.class,"getAccessibility","setAccessibility");
        pd.setValue("IS_PART",Boolean.FALSE);
        pd.setValue("url","http://www.telnebex.org/rdf/hc/Table#accessibility");
        descriptors.put("accessibility",pd);
        // getMethod with an empty parameter list picks Delete(), not Delete(BasicExecutorLog). The
        // entry is keyed by the method name "Delete", beside the property names.
        Method method = cls.getMethod("Delete",new Class[0]);
        ParameterDescriptor[] parameters = new ParameterDescriptor[0];
        MethodDescriptor md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/hc/Table/Delete");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);
      } catch(Exception ex) {
        logger.error("in creating descriptors "+ex);
      }
    } catch(Exception e) {}
  }
  
  /* --- Constructors --- */
  
  public Table(RDFDB db, URL id) throws Exception {
    this.init(db,id);
  }
  
  /* --- Mutators --- */
  
  public void set_study(RDFRef study) {
    _study = study;
  }
  
  /** @param study the study to set as study parameter
    * @exception java.lang.Exception
    **/
  public void setStudy(Study study) throws Exception {
    // Only a URLRef to the study's ID is stored, not the Study object. A null study throws
    // NullPointerException.
    this.set_study(new URLRef(this, study.getID()));
  }
  
  public void set_variables(RDFRef variables) {
    _variables = variables;
  }
  
  /** @param variables A list of variables to set as variables parameter
    * @exception java.lang.Exception
    **/
  public void setVariables(List variables) throws Exception {
    // Passing an RDFList reuses the bag behind it, so no new bag is made. Any other List is copied
    // into a new bag with a fresh unique ID. A null list throws NullPointerException at toArray.
    RDFBag bag = null;
    if ( variables instanceof RDFList ) 
      bag = ((RDFList)variables).getBag();
    else {
      bag = new RDFBag(this.getDB(), this.getDB().getUniqueID());
      bag.add(variables.toArray());
    }
    _variables = this.getRef(bag);
  }
  
  public void set_factsheets(RDFRef factsheets) {
    _factsheets = factsheets;
  }
  
  /** @param factsheets A list of factsheets to set as factsheets parameter
    * @exception java.lang.Exception
    **/
  public void setFactsheets(List factsheets) throws Exception {
    RDFBag bag = null;
    if ( factsheets instanceof RDFList ) 
      bag = ((RDFList)factsheets).getBag();
    else {
      bag = new RDFBag(this.getDB(), this.getDB().getUniqueID());
      bag.add(factsheets.toArray());
    }
    _factsheets = this.getRef(bag);
  }
  
  /**
   * The setX methods call toString, so null throws NullPointerException. Use the matching set_x to
   * store null.
   */
  public void setAccess(String access) {
    _access = access.toString();
  }
  
  public void set_access(String access) {
    _access = access;
  }
  
  public void setAuthor(String author) {
    _author = author.toString();
  }
  
  public void set_author(String author) {
    _author = author;
  }
  
  public void setUrl(String url) {
    _url = url.toString();
  }
  
  public void set_url(String url) {
    _url = url;
  }
  
  public void setNotes(String notes) {
    _notes = notes.toString();
  }
  
  public void set_notes(String notes) {
    _notes = notes;
  }
  
  public void setSource(String source) {
    _source = source.toString();
  }
  
  public void set_source(String source) {
    _source = source;
  }
  
  public void setName(String name) {
    _name = name.toString();
  }
  
  public void set_name(String name) {
    _name = name;
  }
  
  public void setGroupName(String groupName) {
    _groupName = groupName.toString();
  }
  
  public void set_groupName(String groupName) {
    _groupName = groupName;
  }
  
  public void setFile(String file) {
    _file = file.toString();
  }
  
  public void set_file(String file) {
    _file = file;
  }
  
  public void setAccessibility(String accessibility) {
    _accessibility = accessibility.toString();
  }
  
  public void set_accessibility(String accessibility) {
    _accessibility = accessibility;
  }
  
  /* --- Class Accessors --- */
  
  /** Return the list of Table in db
    * @param db RDFDB that act as a database
    * @exception java.lang.Exception
    * @return the list of all Table in db
    **/
  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass)db.lookup(CLASS_ID));
  }
  
  /** Return the list of Table in the database that is currently active
    * @exception java.lang.Exception
    * @return the list of all Table in the database
    **/
  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }
  
  /** Get unique instance of Table in db
    * @param db RDFDB that act as a database
    * @exception java.lang.Exception
    * @return a unique instance
    **/
  public static Table getInstance(RDFDB db, URL id) throws Exception {
    // An object the db already holds is returned as it is, with no type set and no loaded() call.
    // A different type under this id makes the cast throw ClassCastException.
    Table obj = (Table)db.lookup(id);
    if ( obj == null ) {
      obj = new Table(db, id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }
  
  /** Get unique instance of Table created from the rdf given in parameter
    * @param rdf the string representing Table in xml/rdf
    * @exception java.lang.Exception
    * @return a unique instance
    **/
  public static Table getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    // The mapping must be added before load, so that nodes of CLASS_ID are built as Table objects
    // in this private db.
    db.addMapping(CLASS_ID,"telnebex.api.hc.Table"); 
    db.load(rdf);
    return (Table)db.searchUniqueOfType(CLASS_ID);
  }
  
  /* --- Getter methods --- */
  
  public RDFRef get_study() throws Exception {
    this.neededReload(_study);
    return _study; 
  }
  
  /** Accessor to study
    * Throws no exception, and simply return <code>null</code> in case of non-existing study parameter
    * @return the Study corresponding to study parameter
    */
  public Study getStudy() {
    // Any exception is swallowed, so null means either no study or a failed lookup or reload.
    try {
      RDFRef value = get_study();
      if (value == null) 
        return null;
      else
        return (Study)((URLRef)value).retrieve();
    } catch (Exception ex) {
      return null;
    }
  }
  
  public RDFRef get_variables() throws Exception {
    this.neededCollectionReload(_variables, "variables");
    return _variables; 
  }
  
  /** Accessor to variables
    * Returns <code>null</code> in case of non-existing variables parameter
    * @return a list of Variable corresponding to variables parameter
    */
  public List getVariables() throws Exception {
    // Unlike the string getters, this propagates reload exceptions. It returns null only when no
    // reference is set.
    RDFRef value = get_variables();
    if ( value == null ) {
      return null; 
    } else {
      return RDFList.getList(value);
    }
  }
  
  public RDFRef get_factsheets() throws Exception {
    this.neededCollectionReload(_factsheets, "factsheets");
    return _factsheets; 
  }
  
  /** Accessor to factsheets
    * Returns <code>null</code> in case of non-existing factsheets parameter
    * @return a list of Factsheet corresponding to factsheets parameter
    */
  public List getFactsheets() throws Exception {
    RDFRef value = get_factsheets();
    if ( value == null ) {
      return null; 
    } else {
      return RDFList.getList(value);
    }
  }
  
  public String getAccess() {
    try {
      return get_access();
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_access() throws Exception {
    this.neededReload(_access);
    return _access; 
  }
  
  public String getAuthor() {
    try {
      return get_author();
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_author() throws Exception {
    this.neededReload(_author);
    return _author; 
  }
  
  /**
   * Only a null url falls back to file. An empty string is returned as it is.
   */
  public String getUrl() {
    try {
      String value = get_url();
      if ( value == null ) {
        value = get_file();
      }
      return value;
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_url() throws Exception {
    this.neededReload(_url);
    return _url; 
  }
  
  public String getNotes() {
    try {
      return get_notes();
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_notes() throws Exception {
    this.neededReload(_notes);
    return _notes; 
  }
  
  public String getSource() {
    try {
      return get_source();
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_source() throws Exception {
    this.neededReload(_source);
    return _source; 
  }
  
  public String getName() {
    try {
      return get_name();
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_name() throws Exception {
    this.neededReload(_name);
    return _name; 
  }
  
  public String getGroupName() {
    try {
      return get_groupName();
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_groupName() throws Exception {
    this.neededReload(_groupName);
    return _groupName; 
  }
  
  public String getFile() {
    try {
      return get_file();
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_file() throws Exception {
    this.neededReload(_file);
    return _file; 
  }
  
  /**
   * A null accessibility falls back to access. Errors from either read give null.
   */
  public String getAccessibility() {
    try {
      String value = get_accessibility();
      if ( value == null ) {
        value = get_access();
      }
      return value;
    } catch (Exception ex) {
      return null;
    }
  }
  
  public String get_accessibility() throws Exception {
    this.neededReload(_accessibility);
    return _accessibility; 
  }
  
  public static FeatureDescriptor getDescriptor(String featureName) {
    // This class's own descriptors win over RDFObject's for the same name.
    FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
    if (descriptor == null) descriptor = telnebex.rdf.RDFObject.getDescriptor(featureName);
    return descriptor;
  }
  
  /**
   * Inherited parts come first. Every descriptor here has IS_PART false, so today only inherited
   * parts are returned. Hashtable order is unspecified.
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
   * Only PropertyDescriptors add names, so the Delete MethodDescriptor is skipped. Own getter
   * names come first, then inherited ones.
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
  
  /** Create a new instance of Table in db associated with a unique id
    * @param db RDFDB that will act as a database
    * @exception java.lang.Exception thown when problem happen with the db
    * @return the created instance
    **/
  public static Table newInstance(RDFDB db) throws Exception {
    return getInstance(db,db.getUniqueID());
  }
  
  /**
   * Listeners run in registration order on the caller's thread. Registering a listener from inside
   * a callback changes the Vector during iteration and throws ConcurrentModificationException.
   */
  protected static void notifyNewObjListeners(Table obj) {
    if ( __newObjListeners == null ) return;
    Iterator i = __newObjListeners.iterator();
    while( i.hasNext() ) {
      ((NewObjListener)i.next()).newObject(obj);
    }
  }
  
  /** Register a listener that will be invoked whenever a new Table 
    * is initialised.
    * @param listener a listener to the creation of new Table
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
  
  /** Create an instance of Table from a URL, using the RDFDB of the Protocol.
    * @param id of the object to retrieve
    * @exception Exception thown when an error happen during the retrieve
    * @return an instance of Table pointed by url
    **/
  public static Table retrieve(URL id) throws Exception {
    // This uses the shared Protocol database, not any db passed elsewhere.
    return (Table)Protocol.getDB().retrieveWithClassChain(id);
  }
  
  /** Set all variables of this instance of Table to null value.
    * This function make sure that all variables do no longer hold any value, so that
    * no other object is implicitely reachable through them.
    **/
  public void clear() {
    // The superclass state is cleared first. Then the fields are nulled, so the next getter goes
    // through neededReload.
    super.clear();
    _access = null;
    _author = null;
    _url = null;
    _notes = null;
    _source = null;
    _name = null;
    _groupName = null;
    _file = null;
    _accessibility = null;
    _study = null;
    _variables = null;
    _factsheets = null;
  }
  
  /** Invoke the method Delete with no parameter 
    * @exception java.lang.Exception
    * @return a bookmark to the result
    **/
  public Bookmark Delete() throws Exception {
    Parameters pars = new Parameters();
    // This only builds a bookmark for the remote operation. Nothing runs until execute is called
    // on it.
    return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/hc/Table/Delete"),pars);
  }
  
  /** Invoke the method Delete with no parameter synchroneously
    * @exception java.lang.Exception
    **/
  public void Delete(BasicExecutorLog log) throws Exception {
   // This blocks until execution finishes and reports through log. Any result is discarded.
   Delete().execute(log);
  }
  
  
}
