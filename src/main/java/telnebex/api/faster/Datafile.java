/*
 * Represents one RDF resource of the Datafile type, keeping its scalar properties as text fields
 * and its links (study, parents, children, variable) as RDFRef fields. A static descriptor table,
 * filled once when the class loads, maps each property and the AddDataFile operation to java.beans
 * descriptors carrying RDF url and part metadata for generic callers. Typed setters turn values
 * into strings or references, and typed getters route through the underscore getters, which hand
 * the field to the base class's reload check before parsing it. Instances are found or created
 * through the getInstance factories, and AddDataFile either returns a bookmark for the remote
 * write operation or executes it directly.
 */
package telnebex.api.faster;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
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
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

/**
 * Each typed property has two setter forms: a typed one that converts or wraps the value, and an
 * underscore one that stores the raw string or RDFRef as given.
 */
public class Datafile extends RDFObject {
  private static Logger logger = Logger.getLogger(Datafile.class);

  /**
   * Type URL used for database lookups, as the type set on new instances, as the class mapping key
   * when parsing RDF text, and as the prefix of every descriptor url below.
   */
  public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Datafile";

  /**
   * Shared by all instances and created lazily by listenForNewObj, so null simply means no
   * listener has been registered yet.
   */
  private static Vector __newObjListeners;

  /**
   * study holds a single URLRef to another resource, while parents, children and variable hold
   * references to RDFBag collections built by their setters.
   */
  protected RDFRef _study;
  protected RDFRef _parents;
  protected RDFRef _children;
  protected RDFRef _variable;
  /**
   * Numeric and boolean values are kept as text too; their typed getters parse them on each read.
   */
  protected String _numCases;
  protected String _numVars;
  protected String _name;
  protected String _fileType;
  protected String _recType;
  protected String _encoding;
  protected String _structure;
  protected String _ddiDatafileID;
  protected String _content;
  protected String _hasData;

  /**
   * Keyed by property name, or by method name for the RPC entry; read by getDescriptor,
   * getPartsDescriptor and getGetterMethods.
   */
  static Hashtable descriptors = null;
  static {
    logger.debug("populating descriptors");
    descriptors = new Hashtable();
    try {
      Class cls = Datafile.class;
      try {
        // The explicit-name PropertyDescriptor constructor resolves the getter and setter by
        // reflection and throws if either is missing or their types disagree; one failure ends
        // this block, so entries after it are never added and only a log line records it.
        PropertyDescriptor pd;

// study ->  Study
        pd = new PropertyDescriptor(
            "study",
            Datafile.class,
            "getStudy",
            "setStudy"
        );
        // Study is the only property flagged as owned by another object; every link property here
        // carries both flags.
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("IS_PART_OF", new Boolean(true));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#study");
        descriptors.put(
            "study",
            pd
        );

// parents ->  List
        pd = new PropertyDescriptor(
            "parents",
            Datafile.class,
            "getParents",
            "setParents"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("IS_PART_OF", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#parents");
        descriptors.put(
            "parents",
            pd
        );

// children ->  List
        pd = new PropertyDescriptor(
            "children",
            Datafile.class,
            "getChildren",
            "setChildren"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("IS_PART_OF", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#children");
        descriptors.put(
            "children",
            pd
        );

// variable ->  List
        pd = new PropertyDescriptor(
            "variable",
            Datafile.class,
            "getVariable",
            "setVariable"
        );
        // Variable is the only entry flagged IS_PART, so it is the only local descriptor
        // getPartsDescriptor adds.
        pd.setValue("IS_PART", new Boolean(true));
        pd.setValue("IS_PART_OF", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#variable");
        descriptors.put(
            "variable",
            pd
        );

// numCases -> Integer
        pd = new PropertyDescriptor(
            "numCases",
            Datafile.class,
            "getNumCases",
            "setNumCases"
        );
        // Scalar properties set only IS_PART, so getValue("IS_PART_OF") on them returns null
        // rather than false.
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#numCases");
        descriptors.put(
            "numCases",
            pd
        );

// numVars -> Integer
        pd = new PropertyDescriptor(
            "numVars",
            Datafile.class,
            "getNumVars",
            "setNumVars"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#numVars");
        descriptors.put(
            "numVars",
            pd
        );

// name -> String
        pd = new PropertyDescriptor(
            "name",
            Datafile.class,
            "getName",
            "setName"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#name");
        descriptors.put(
            "name",
            pd
        );

// fileType -> String
        pd = new PropertyDescriptor(
            "fileType",
            Datafile.class,
            "getFileType",
            "setFileType"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#fileType");
        descriptors.put(
            "fileType",
            pd
        );

// recType -> String
        pd = new PropertyDescriptor(
            "recType",
            Datafile.class,
            "getRecType",
            "setRecType"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#recType");
        descriptors.put(
            "recType",
            pd
        );

// encoding -> String
        pd = new PropertyDescriptor(
            "encoding",
            Datafile.class,
            "getEncoding",
            "setEncoding"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#encoding");
        descriptors.put(
            "encoding",
            pd
        );

// structure -> String
        pd = new PropertyDescriptor(
            "structure",
            Datafile.class,
            "getStructure",
            "setStructure"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#structure");
        descriptors.put(
            "structure",
            pd
        );

// ddiDatafileID -> String
        pd = new PropertyDescriptor(
            "ddiDatafileID",
            Datafile.class,
            "getDdiDatafileID",
            "setDdiDatafileID"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#ddiDatafileID");
        descriptors.put(
            "ddiDatafileID",
            pd
        );

// content -> String
        pd = new PropertyDescriptor(
            "content",
            Datafile.class,
            "getContent",
            "setContent"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#content");
        descriptors.put(
            "content",
            pd
        );

// label -> String
        pd = new PropertyDescriptor(
            "label",
            Datafile.class,
            "getLabel",
            "setLabel"
        );
        // Label and comment get local descriptors as well; getDescriptor checks this table first,
        // so these entries take precedence over whatever the base class returns for the same
        // names.
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#label");
        descriptors.put(
            "label",
            pd
        );

// comment -> String
        pd = new PropertyDescriptor(
            "comment",
            Datafile.class,
            "getComment",
            "setComment"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#comment");
        descriptors.put(
            "comment",
            pd
        );

// hasData -> Boolean
        pd = new PropertyDescriptor(
            "hasData",
            Datafile.class,
            "getHasData",
            "setHasData"
        );
        pd.setValue("IS_PART", new Boolean(false));
        pd.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile#hasData");
        descriptors.put(
            "hasData",
            pd
        );

// RPC
        Method method;
        MethodDescriptor md;
// AddDataFile
        method = cls.getMethod("AddDataFile",
                                       new Class[] {File.class}
        );
        ParameterDescriptor parameters[] = new ParameterDescriptor[1];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("file");
        // Position 0 and the name "file" match the key AddDataFile puts into its Parameters, so a
        // generic invoker can line the two up.
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", File.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Datafile/AddDataFile#file");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile/AddDataFile");
        md.setValue("IS_GETTER", new Boolean(false));
        // Stored under the plain method name, so getDescriptor("AddDataFile") finds this
        // MethodDescriptor; getGetterMethods skips it because it is not a PropertyDescriptor.
        descriptors.put(method.getName(), md);
        
      } catch (Exception ex) {
        logger.error("in creating descriptors " + ex);
      }
    } catch (Exception ex) {
    }
  }

  /**
   * Only binds the object to its database and ID through init; the type URL is set by getInstance,
   * so constructing directly leaves it unset.
   */
  public Datafile(RDFDB db, URL id)
    throws Exception {
    super();
    init(db, id);
  }

  public void set_study(RDFRef study) {
    this._study = study;
  }

  /**
   * Stores a URLRef to the study's ID rather than the object itself; a null study throws from
   * getID.
   */
  public void setStudy(Study study)
    throws Exception {
    this.set_study(new URLRef(this, study.getID()));
  }

  public void set_parents(RDFRef parents) {
    this._parents = parents;
  }

  /**
   * An RDFList argument is unwrapped to reuse its existing bag; any other list is copied into a
   * new bag with a fresh database ID. A null list fails on toArray, because null is not an
   * RDFList.
   */
  public void setParents(List parents)
    throws Exception {
    RDFBag bag = null;
    if (parents instanceof RDFList) {
      bag = ((RDFList) parents).getBag();
    } else {
      bag = new RDFBag(this.getDB(), this.getDB().getUniqueID());
      bag.add(parents.toArray());
    }
    this._parents = this.getRef(bag);
  }

  public void set_children(RDFRef children) {
    this._children = children;
  }

  /**
   * Same bag handling as setParents.
   */
  public void setChildren(List children)
    throws Exception {
    RDFBag bag = null;
    if (children instanceof RDFList) {
      bag = ((RDFList) children).getBag();
    } else {
      bag = new RDFBag(this.getDB(), this.getDB().getUniqueID());
      bag.add(children.toArray());
    }
    this._children = this.getRef(bag);
  }

  public void set_variable(RDFRef variable) {
    this._variable = variable;
  }

  /**
   * Same bag handling as setParents; this is the collection the descriptors mark as a part.
   */
  public void setVariable(List variable)
    throws Exception {
    RDFBag bag = null;
    if (variable instanceof RDFList) {
      bag = ((RDFList) variable).getBag();
    } else {
      bag = new RDFBag(this.getDB(), this.getDB().getUniqueID());
      bag.add(variable.toArray());
    }
    this._variable = this.getRef(bag);
  }

  /**
   * Stores the decimal text, so 250 becomes "250"; a null argument throws here, whereas
   * set_numCases stores text without checking it.
   */
  public void setNumCases(Integer numCases) {
    this._numCases = numCases.toString();
  }


  public void set_numCases(String numCases) {
    this._numCases = numCases;
  }

  public void setNumVars(Integer numVars) {
    this._numVars = numVars.toString();
  }


  public void set_numVars(String numVars) {
    this._numVars = numVars;
  }

  /**
   * Calling toString on a String returns the same text; its effect is that a null name throws
   * here, while set_name accepts null.
   */
  public void setName(String name) {
    this._name = name.toString();
  }


  public void set_name(String name) {
    this._name = name;
  }

  public void setFileType(String fileType) {
    this._fileType = fileType.toString();
  }


  public void set_fileType(String fileType) {
    this._fileType = fileType;
  }

  public void setRecType(String recType) {
    this._recType = recType.toString();
  }


  public void set_recType(String recType) {
    this._recType = recType;
  }

  public void setEncoding(String encoding) {
    this._encoding = encoding.toString();
  }


  public void set_encoding(String encoding) {
    this._encoding = encoding;
  }

  public void setStructure(String structure) {
    this._structure = structure.toString();
  }


  public void set_structure(String structure) {
    this._structure = structure;
  }

  public void setDdiDatafileID(String ddiDatafileID) {
    this._ddiDatafileID = ddiDatafileID.toString();
  }


  public void set_ddiDatafileID(String ddiDatafileID) {
    this._ddiDatafileID = ddiDatafileID;
  }

  public void setContent(String content) {
    this._content = content.toString();
  }


  public void set_content(String content) {
    this._content = content;
  }

  /**
   * Stored as "true" or "false"; getHasData parses it back.
   */
  public void setHasData(Boolean hasData) {
    this._hasData = hasData.toString();
  }


  public void set_hasData(String hasData) {
    this._hasData = hasData;
  }

  /**
   * Looks up the RDFClass object registered for CLASS_ID and asks the database for all resources
   * of that class.
   */
  public static Vector getAllInstances(RDFDB db)
    throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }

  /**
   * Same search against the database held by Protocol.
   */
  public static Vector getAllInstances()
    throws Exception {
    return getAllInstances(Protocol.getDB());
  }

  /**
   * Returns whatever object the database already holds for this ID, so repeated calls share one
   * instance; the cast throws if that object is another type. Only when nothing is found does it
   * construct, set the type URL, ensure the type is recorded, and mark the object as loaded, in
   * that order.
   */
  public static Datafile getInstance(RDFDB db, URL id)
    throws Exception {
    Datafile obj = (Datafile) db.lookup(id);
    if (null == obj) {
      obj = new Datafile(db, id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }

  /**
   * Parses RDF text into a new private database, not the shared one. The mapping registered first
   * makes resources of this type load as Datafile; searchUniqueOfType then returns the single
   * instance.
   */
  public static Datafile getInstance(String rdf)
    throws Exception {
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID, "telnebex.api.faster.Datafile");
    db.load(rdf);
    return (Datafile) db.searchUniqueOfType(CLASS_ID);
  }

  /**
   * Passes the current field to neededReload before returning it, and every underscore getter
   * follows this pattern.
   */
  public RDFRef get_study()
    throws Exception {
    neededReload(this._study);
    return this._study;
  }

  /**
   * Resolves the stored reference to the Study object; any failure, including a reference of
   * another kind, yields null instead of an exception.
   */
  public Study getStudy() {
    try {
      RDFRef value = this.get_study();
      if (null == value) return null;
      return (Study)
          ((URLRef) value)
          .retrieve();
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Collections use neededCollectionReload, which also receives the property name.
   */
  public RDFRef get_parents()
    throws Exception {
    neededCollectionReload(this._parents, "parents");
    return this._parents;
  }

  /**
   * Unlike the scalar getters, exceptions propagate here; the reference is turned into a List view
   * by RDFList.getList.
   */
  public List getParents()
    throws Exception {
    RDFRef value = this.get_parents();
    if (null == value) return null;
    return RDFList.getList(value);
  }

  public RDFRef get_children()
    throws Exception {
    neededCollectionReload(this._children, "children");
    return this._children;
  }

  public List getChildren()
    throws Exception {
    RDFRef value = this.get_children();
    if (null == value) return null;
    return RDFList.getList(value);
  }

  public RDFRef get_variable()
    throws Exception {
    neededCollectionReload(this._variable, "variable");
    return this._variable;
  }

  public List getVariable()
    throws Exception {
    RDFRef value = this.get_variable();
    if (null == value) return null;
    return RDFList.getList(value);
  }

  /**
   * Parse failures are swallowed: "42" gives 42, while "42a" or an unset value gives null.
   */
  public Integer getNumCases() {
    try {
      String value = this.get_numCases();
      if (null == value) return null;
      return Integer.valueOf(value);
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_numCases()
    throws Exception {
    neededReload(this._numCases);
    return this._numCases;
  }

  public Integer getNumVars() {
    try {
      String value = this.get_numVars();
      if (null == value) return null;
      return Integer.valueOf(value);
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_numVars()
    throws Exception {
    neededReload(this._numVars);
    return this._numVars;
  }

  /**
   * Any exception from the reload step is turned into null, so callers cannot tell a failure from
   * an unset name.
   */
  public String getName() {
    try {
      String value = this.get_name();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_name()
    throws Exception {
    neededReload(this._name);
    return this._name;
  }

  public String getFileType() {
    try {
      String value = this.get_fileType();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_fileType()
    throws Exception {
    neededReload(this._fileType);
    return this._fileType;
  }

  public String getRecType() {
    try {
      String value = this.get_recType();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_recType()
    throws Exception {
    neededReload(this._recType);
    return this._recType;
  }

  public String getEncoding() {
    try {
      String value = this.get_encoding();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_encoding()
    throws Exception {
    neededReload(this._encoding);
    return this._encoding;
  }

  public String getStructure() {
    try {
      String value = this.get_structure();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_structure()
    throws Exception {
    neededReload(this._structure);
    return this._structure;
  }

  public String getDdiDatafileID() {
    try {
      String value = this.get_ddiDatafileID();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_ddiDatafileID()
    throws Exception {
    neededReload(this._ddiDatafileID);
    return this._ddiDatafileID;
  }

  public String getContent() {
    try {
      String value = this.get_content();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_content()
    throws Exception {
    neededReload(this._content);
    return this._content;
  }

  /**
   * Falls back to the content text when no label is set, so a datafile with content "wave 1 data"
   * and no label shows that text.
   */
  @Override
  public String getLabel() {
    try {
      String value = this.get_label();
      if (null == value) value = this.get_content();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  @Override
  public String getComment() {
    try {
      String value = this.get_comment();
      return value;
    } catch (Exception ex) {
      return null;
    }
  }

  /**
   * Boolean.valueOf yields true only for "true" in any case; any other stored text, such as "yes",
   * gives false.
   */
  public Boolean getHasData() {
    try {
      String value = this.get_hasData();
      if (null == value) return null;
      return Boolean.valueOf(value);
    } catch (Exception ex) {
      return null;
    }
  }

  public String get_hasData()
    throws Exception {
    neededReload(this._hasData);
    return this._hasData;
  }

  /**
   * Local descriptors are checked first, so only names missing here reach the base class table.
   */
  public static FeatureDescriptor getDescriptor(String featureName) {
    FeatureDescriptor descriptor = (FeatureDescriptor)
      descriptors.get(featureName);
    if (descriptor == null) {
      descriptor = RDFObject.getDescriptor(featureName);
    }
    return descriptor;
  }

  /**
   * Base class parts come first, then local descriptors flagged IS_PART; Hashtable enumeration
   * order is unspecified, and descriptors without the flag, such as the AddDataFile method, are
   * skipped.
   */
  public static Collection getPartsDescriptor() {
    Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    parts.addAll(RDFObject.getPartsDescriptor());
    while (elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor)
        elements.nextElement();
      Boolean bIsPart = (Boolean) descriptor.getValue("IS_PART");
      if ((null != bIsPart) && (bIsPart.booleanValue())) {
        parts.add(descriptor);
      }
    }
    return parts;
  }

  /**
   * Collects read-method names such as "getNumCases" from the local property descriptors, then
   * appends the base class list.
   */
  public static Collection getGetterMethods() {
    Enumeration elements = descriptors.elements();
    Vector methods = new Vector();
    while (elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor)
        elements.nextElement();
      if (descriptor instanceof PropertyDescriptor) {
        methods.add(
            ((PropertyDescriptor) descriptor
             ).getReadMethod().getName()
            );
      }
    }
    methods.addAll(RDFObject.getGetterMethods());
    return methods;
  }

  /**
   * Asks the database for a new unique ID and hands it to getInstance, which performs type setup.
   */
  public static Datafile newInstance(RDFDB db)
    throws Exception {
    return getInstance(db, db.getUniqueID());
  }

  /**
   * Returns at once when no listener was ever registered; otherwise calls each listener in
   * registration order.
   */
  protected static void notifyNewObjListeners(Datafile obj) {
    if (__newObjListeners == null) return;
    Iterator i = __newObjListeners.iterator();
    while (i.hasNext())((NewObjListener) i.next()
                       ).newObject(obj);
  }

  public static void listenForNewObj(NewObjListener listener) {
    if (__newObjListeners == null) __newObjListeners = new Vector();
    __newObjListeners.add(listener);
  }

  /**
   * Announces this object to every registered listener.
   */
  public void initialised() {
    notifyNewObjListeners(this);
  }

  /**
   * Resolves the ID through the shared Protocol database; the cast throws if the result is not a
   * Datafile.
   */
  public static Datafile retrieve(URL id)
    throws Exception {
    return (Datafile)
        Protocol.getDB().retrieveWithClassChain(id);
  }

  /**
   * After the base clear, every field added by this class is reset to null, so the next underscore
   * getter calls neededReload on a null value.
   */
  @Override
  public void clear() {
    super.clear();
    this._numCases = null;
    this._numVars = null;
    this._name = null;
    this._fileType = null;
    this._recType = null;
    this._encoding = null;
    this._structure = null;
    this._ddiDatafileID = null;
    this._content = null;
    this._hasData = null;
    this._study = null;
    this._parents = null;
    this._children = null;
    this._variable = null;
  }

  /**
   * Only builds the request: the file goes under "file", the operation URL matches the descriptor
   * url, and a WRITE_OP=true line is added to the bookmark URL. Nothing runs until the caller
   * executes the bookmark.
   */
  public Bookmark AddDataFile(File file)
    throws Exception {
    Parameters pars = new Parameters();
    pars.put("file", file);
    Bookmark bookmark = MethodInvocation.getOpBookmark(this,
        new URL("http://www.telnebex.org/rdf/faster/Datafile/AddDataFile"), pars);
    bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),
        "WRITE_OP", new Boolean(true)));
        
    return bookmark;
  }
    

  /**
   * Builds the bookmark through the overload above and executes it at once, reporting progress to
   * the listener.
   */
  public void AddDataFile(File file, BasicExecutorLog listener)
    throws Exception {
    this.AddDataFile(file
                ).execute(
                listener
                );
  }     
  
  }
