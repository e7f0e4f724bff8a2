/*
 * Models an RDF resource with thirteen text-valued descriptive properties, bound to one database
 * (RDFDB) and one URL id. Ten of the properties can hold several values: their array setters join
 * the values into one ';'-separated string, escaping any ';' inside a value, and their array
 * getters hand the stored string to StringUtils.split. Every getter first passes the current field
 * value to the inherited neededReload and then returns the field, and clear() nulls every field. A
 * static table of bean property descriptors, built once when the class loads, backs the
 * descriptor, parts and getter-name lookups, each of which also draws on Resource. Instances come
 * from getInstance, newInstance or retrieve, and initialised() hands each new instance to the
 * listeners registered through listenForNewObj.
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
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

/**
 * Each property is one String field, and every setter and getter reads or writes that field
 * directly. The String[] accessors are the only place where the joined, escaped form is produced
 * or split apart.
 */
public class DCResource extends Resource {
  private static Logger logger = Logger.getLogger(DCResource.class);
  /**
   * Class identifier
   */
  public static String CLASS_ID = "http://www.telnebex.org/rdf/common/DCResource";
  /**
   * Handlers for newly created objects
   */
  private static Vector __newObjListeners;
  
  /* Properties */
  /** Field for property telnebex.api.common.DCResource.contributor */
  protected String _contributor;
  /** Field for property telnebex.api.common.DCResource.coverage */
  protected String _coverage;
  /** Field for property telnebex.api.common.DCResource.creator */
  protected String _creator;
  /** Field for property telnebex.api.common.DCResource.resourceDate */
  protected String _resourceDate;
  /** Field for property telnebex.api.common.DCResource.format */
  protected String _format;
  /** Field for property telnebex.api.common.DCResource.identifier */
  protected String _identifier;
  /** Field for property telnebex.api.common.DCResource.language */
  protected String _language;
  /** Field for property telnebex.api.common.DCResource.publisher */
  protected String _publisher;
  /** Field for property telnebex.api.common.DCResource.relation */
  protected String _relation;
  /** Field for property telnebex.api.common.DCResource.rights */
  protected String _rights;
  /** Field for property telnebex.api.common.DCResource.source */
  protected String _source;
  /** Field for property telnebex.api.common.DCResource.subject */
  protected String _subject;
  /** Field for property telnebex.api.common.DCResource.resourceType */
  protected String _resourceType;
  
    
  /**
   * Cached property descriptors.
   */
  static Hashtable descriptors;
  static {
    // Runs once, when the class is first loaded. Every entry names a public getter and setter
    // whose types must agree. Here the array properties pair String[] with String[], and format,
    // identifier and resourceType pair String with String.
    logger.debug("populating descriptors");
    descriptors = new Hashtable();
    try {
      try {
        PropertyDescriptor pd;
        // The four-argument PropertyDescriptor constructor looks up both methods by reflection and
        // throws if either is missing or their types clash. The "IS_PART" value is what
        // getPartsDescriptor tests, and "url" attaches this property's RDF property URI to the
        // descriptor.
        pd = new PropertyDescriptor("contributor", telnebex.api.common.DCResource.class, "getContributor", "setContributor");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#contributor");
        descriptors.put("contributor", pd);
        
        pd = new PropertyDescriptor("coverage", telnebex.api.common.DCResource.class, "getCoverage", "setCoverage");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#coverage");
        descriptors.put("coverage", pd);
        
        pd = new PropertyDescriptor("creator", telnebex.api.common.DCResource.class, "getCreator", "setCreator");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#creator");
        descriptors.put("creator", pd);
        
        pd = new PropertyDescriptor("resourceDate", telnebex.api.common.DCResource.class, "getResourceDate", "setResourceDate");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#resourceDate");
        descriptors.put("resourceDate", pd);
        
        pd = new PropertyDescriptor("format", telnebex.api.common.DCResource.class, "getFormat", "setFormat");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#format");
        descriptors.put("format", pd);
        
        pd = new PropertyDescriptor("identifier", telnebex.api.common.DCResource.class, "getIdentifier", "setIdentifier");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#identifier");
        descriptors.put("identifier", pd);
        
        pd = new PropertyDescriptor("language", telnebex.api.common.DCResource.class, "getLanguage", "setLanguage");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#language");
        descriptors.put("language", pd);
        
        pd = new PropertyDescriptor("publisher", telnebex.api.common.DCResource.class, "getPublisher", "setPublisher");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#publisher");
        descriptors.put("publisher", pd);
        
        pd = new PropertyDescriptor("relation", telnebex.api.common.DCResource.class, "getRelation", "setRelation");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#relation");
        descriptors.put("relation", pd);
        
        pd = new PropertyDescriptor("rights", telnebex.api.common.DCResource.class, "getRights", "setRights");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#rights");
        descriptors.put("rights", pd);
        
        pd = new PropertyDescriptor("source", telnebex.api.common.DCResource.class, "getSource", "setSource");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#source");
        descriptors.put("source", pd);
        
        pd = new PropertyDescriptor("subject", telnebex.api.common.DCResource.class, "getSubject", "setSubject");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#subject");
        descriptors.put("subject", pd);
        
        pd = new PropertyDescriptor("resourceType", telnebex.api.common.DCResource.class, "getResourceType", "setResourceType");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/common/DCResource#resourceType");
        descriptors.put("resourceType", pd);
        
      }
      catch (Exception ex) {
        // One failed descriptor ends the block. Entries stored before it stay in the table, and
        // the ones after it are never added, so getDescriptor falls back to Resource for those
        // names.
        logger.error("in creating descriptors "+ex);
      }
    }
    catch(Exception e) {}
  }
  
  /**
   * Only passes db and id to Resource. Callers normally go through getInstance, which also sets
   * the type and calls loaded() on a new object.
   */
  public DCResource(RDFDB db, URL id) throws Exception {
    super( db, id );
  }
  
  /**
   * Stores the values joined by ';', escaping any ';' inside a value as "&#59;".
   */
  public void setContributor(String[] contributor) {
    // A null array clears the property. An empty array stores the empty string. A null element
    // throws from replaceAll.
    if(contributor == null) {
      _contributor = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < contributor.length; i++) {
      // ';' has no special meaning in a regex, so replaceAll matches it literally. Example:
      // {"a;b", "c"} becomes "a&#59;b;c".
      buf.append(contributor[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    // Removes the trailing ';' added after the last value. When the array is empty the buffer is
    // empty, and the guard avoids deleteCharAt(-1), which would throw
    // StringIndexOutOfBoundsException.
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _contributor = buf.toString();
  }

  /**
   * Stores the string exactly as given, with no joining or escaping. Callers must pass the already
   * joined form, for example "a&#59;b;c", or null to clear the property.
   */
  public void set_contributor(String contributor) {
    _contributor = contributor;
  }

  /**
   * Encodes the same way as setContributor. For example, {"x", "y;z"} is stored as "x;y&#59;z",
   * null clears the field, and an empty array stores "".
   */
  public void setCoverage(String[] coverage) {
    if(coverage == null) {
      _coverage = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < coverage.length; i++) {
      buf.append(coverage[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _coverage = buf.toString();
  }

  public void set_coverage(String coverage) {
    _coverage = coverage;
  }

  /**
   * Same join and escape as setContributor. A single value {"Ann"} is stored as "Ann", with no
   * separator.
   */
  public void setCreator(String[] creator) {
    if(creator == null) {
      _creator = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < creator.length; i++) {
      buf.append(creator[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _creator = buf.toString();
  }

  public void set_creator(String creator) {
    _creator = creator;
  }

  /**
   * Dates are joined as plain text, like the other values. Nothing here checks or parses their
   * format.
   */
  public void setResourceDate(String[] resourceDate) {
    if(resourceDate == null) {
      _resourceDate = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < resourceDate.length; i++) {
      buf.append(resourceDate[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _resourceDate = buf.toString();
  }

  public void set_resourceDate(String resourceDate) {
    _resourceDate = resourceDate;
  }

  /**
   * Single-valued, so nothing is joined or escaped. Calling toString() on the argument makes a
   * null argument throw NullPointerException, while set_format(null) clears the field.
   */
  public void setFormat(String format) {
    _format = format.toString();
  }

  public void set_format(String format) {
    _format = format;
  }

  /**
   * Same rule as setFormat: a null identifier throws NullPointerException here, so use
   * set_identifier(null) to clear it.
   */
  public void setIdentifier(String identifier) {
    _identifier = identifier.toString();
  }

  public void set_identifier(String identifier) {
    _identifier = identifier;
  }

  /**
   * Same join and escape as setContributor. For example, {"en", "fr"} is stored as "en;fr".
   */
  public void setLanguage(String[] language) {
    if(language == null) {
      _language = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < language.length; i++) {
      buf.append(language[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _language = buf.toString();
  }

  public void set_language(String language) {
    _language = language;
  }

  /**
   * Same join and escape as setContributor.
   */
  public void setPublisher(String[] publisher) {
    if(publisher == null) {
      _publisher = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < publisher.length; i++) {
      buf.append(publisher[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _publisher = buf.toString();
  }

  public void set_publisher(String publisher) {
    _publisher = publisher;
  }

  /**
   * Same join and escape as setContributor.
   */
  public void setRelation(String[] relation) {
    if(relation == null) {
      _relation = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < relation.length; i++) {
      buf.append(relation[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _relation = buf.toString();
  }

  public void set_relation(String relation) {
    _relation = relation;
  }

  /**
   * Same join and escape as setContributor.
   */
  public void setRights(String[] rights) {
    if(rights == null) {
      _rights = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < rights.length; i++) {
      buf.append(rights[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _rights = buf.toString();
  }

  public void set_rights(String rights) {
    _rights = rights;
  }

  /**
   * Same join and escape as setContributor.
   */
  public void setSource(String[] source) {
    if(source == null) {
      _source = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < source.length; i++) {
      buf.append(source[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _source = buf.toString();
  }

  public void set_source(String source) {
    _source = source;
  }

  /**
   * Same join and escape as setContributor.
   */
  public void setSubject(String[] subject) {
    if(subject == null) {
      _subject = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < subject.length; i++) {
      buf.append(subject[i].replaceAll(";", "&#59;"));
      buf.append(";");
    }
    if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
    _subject = buf.toString();
  }

  public void set_subject(String subject) {
    _subject = subject;
  }

  /**
   * Single-valued like setFormat, and a null argument throws NullPointerException.
   */
  public void setResourceType(String resourceType) {
    _resourceType = resourceType.toString();
  }

  public void set_resourceType(String resourceType) {
    _resourceType = resourceType;
  }

  
  /* Search methods */
  
  /**
   * Search for all instances of DCResource
   * @param db Database to search in
   * @return Collection of instances
   */
  public static Vector getAllInstances(RDFDB db) throws Exception {
    // Resolves the class URI to its class object in db and searches for that class. The cast
    // throws ClassCastException if the URI resolves to anything other than an RDFClass.
    return db.search((RDFClass)db.lookup(CLASS_ID));
  }
  
  /**
   * Search for all instances of DCResource in the default database.
   * @return Collection of instances
   */
  public static Vector getAllInstances() throws Exception {
    // Same search, run against the database returned by Protocol.getDB().
    return getAllInstances(Protocol.getDB());
  }
  
  /* Retrieve method */
  
  /**
   * Retrieve the instance DCResource with the specified id
   * from the specified database.
   * @param db Database to retrieve from
   * @return The instance of DCResource identified by <code>id</code>
   */
  public static Resource getInstance(RDFDB db, URL id) throws Exception {
    // Returns the object db already holds for id when there is one. The cast throws
    // ClassCastException if id belongs to an object of another class. Only on a miss is a new
    // object built, typed with CLASS_ID and passed to makeSureTypeIsSet and loaded(), in that
    // order.
    DCResource obj = (DCResource)db.lookup(id);
    if (obj == null) {
      obj = new DCResource(db, id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }
  
  /**
   * Load the specified RDF into a new database and return
   * the unique instance of DCResource found in it.
   * @param rdf The RDF to load
   * @return The instance of DCResource described by the RDF
   */
  public static Resource getInstance(String rdf) throws Exception {
    // Each call builds a separate database, so objects from different calls never share state. The
    // class mapping is registered before load so that it is in place while the RDF is read. The
    // result is cast to DCResource.
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID, "telnebex.api.common.DCResource");
    db.load(rdf);
    return (DCResource)db.searchUniqueOfType(CLASS_ID);
  }
  
  /* Getter methods */
  
  public String[] getContributor() {
    // Any exception from get_contributor, including one raised in neededReload, is swallowed. A
    // null result can therefore mean either that the property is unset or that the lookup failed.
    try {
      String value = get_contributor();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  /**
   * Returns the stored joined form, such as "a&#59;b;c", without splitting it, and returns null on
   * any exception.
   */
  public String getContributorAsString() {
    try {
      return get_contributor();
    }
    catch (Exception ex) {
      return null;
    }
  }

  /**
   * neededReload receives the field's value before the return, so a null field (never set, or
   * wiped by clear) reaches it as null. The method then returns whatever the field holds
   * afterwards.
   */
  public String get_contributor() throws Exception {
    neededReload(_contributor);
    return _contributor;
  }
  
  /**
   * Same null and exception handling as getContributor, applied to coverage.
   */
  public String[] getCoverage() {
    try {
      String value = get_coverage();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getCoverageAsString() {
    try {
      return get_coverage();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_coverage() throws Exception {
    neededReload(_coverage);
    return _coverage;
  }
  
  /**
   * Same null and exception handling as getContributor, applied to creator.
   */
  public String[] getCreator() {
    try {
      String value = get_creator();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getCreatorAsString() {
    try {
      return get_creator();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_creator() throws Exception {
    neededReload(_creator);
    return _creator;
  }
  
  /**
   * Same null and exception handling as getContributor, applied to resourceDate.
   */
  public String[] getResourceDate() {
    try {
      String value = get_resourceDate();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getResourceDateAsString() {
    try {
      return get_resourceDate();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_resourceDate() throws Exception {
    neededReload(_resourceDate);
    return _resourceDate;
  }
  
  /**
   * Single-valued, so the stored string is returned as it is, with no split. Exceptions become
   * null.
   */
  public String getFormat() {
    try {
      return get_format();
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String get_format() throws Exception {
    neededReload(_format);
    return _format;
  }

  /**
   * Same as getFormat, applied to identifier.
   */
  public String getIdentifier() {
    try {
      return get_identifier();
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String get_identifier() throws Exception {
    neededReload(_identifier);
    return _identifier;
  }

  /**
   * Same null and exception handling as getContributor, applied to language.
   */
  public String[] getLanguage() {
    try {
      String value = get_language();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getLanguageAsString() {
    try {
      return get_language();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_language() throws Exception {
    neededReload(_language);
    return _language;
  }
  
  /**
   * Same null and exception handling as getContributor, applied to publisher.
   */
  public String[] getPublisher() {
    try {
      String value = get_publisher();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getPublisherAsString() {
    try {
      return get_publisher();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_publisher() throws Exception {
    neededReload(_publisher);
    return _publisher;
  }
  
  /**
   * Same null and exception handling as getContributor, applied to relation.
   */
  public String[] getRelation() {
    try {
      String value = get_relation();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getRelationAsString() {
    try {
      return get_relation();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_relation() throws Exception {
    neededReload(_relation);
    return _relation;
  }
  
  /**
   * Same null and exception handling as getContributor, applied to rights.
   */
  public String[] getRights() {
    try {
      String value = get_rights();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getRightsAsString() {
    try {
      return get_rights();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_rights() throws Exception {
    neededReload(_rights);
    return _rights;
  }
  
  /**
   * Same null and exception handling as getContributor, applied to source.
   */
  public String[] getSource() {
    try {
      String value = get_source();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getSourceAsString() {
    try {
      return get_source();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_source() throws Exception {
    neededReload(_source);
    return _source;
  }
  
  /**
   * Same null and exception handling as getContributor, applied to subject.
   */
  public String[] getSubject() {
    try {
      String value = get_subject();
      if(value == null) return null;
      return StringUtils.split(value);
    }
    catch (Exception ex) {
      return null;
    }
  }
  
  public String getSubjectAsString() {
    try {
      return get_subject();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_subject() throws Exception {
    neededReload(_subject);
    return _subject;
  }
  
  /**
   * Same as getFormat, applied to resourceType.
   */
  public String getResourceType() {
    try {
      return get_resourceType();
    }
    catch (Exception ex) {
      return null;
    }
  }

  public String get_resourceType() throws Exception {
    neededReload(_resourceType);
    return _resourceType;
  }


  /**
   * Returns the descriptor for the named feature
   */
  public static FeatureDescriptor getDescriptor(String featureName) {
    // Looks in this class's table first and falls back to Resource's. A name registered in both
    // therefore resolves to this class's descriptor, and a name unknown to both returns whatever
    // Resource.getDescriptor returns.
    FeatureDescriptor descriptor = 
      (FeatureDescriptor)descriptors.get(featureName);
    if(descriptor == null) {
      descriptor = Resource.getDescriptor(featureName);
    }
    return descriptor;
  }
  
  /**
   * Returns the descriptors marked as parts, including those of Resource.
   */
  public static Collection getPartsDescriptor() {
    // Resource's parts are added first. Every local descriptor has IS_PART set to FALSE, so the
    // loop adds none of them, and the result is just Resource's parts list.
    Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    parts.addAll(Resource.getPartsDescriptor());
    while(elements.hasMoreElements()) {
      FeatureDescriptor descriptor = 
          (FeatureDescriptor)elements.nextElement();
      Boolean isPart = 
          (Boolean)descriptor.getValue("IS_PART");
      // The null check keeps a descriptor that lacks the "IS_PART" attribute from causing a
      // NullPointerException.
      if(isPart != null && isPart.booleanValue()) {
        parts.add(descriptor);
      }
    }
    return parts;
  }
  
  public static Collection getGetterMethods() {
    // Collects the read-method names, such as "getContributor", of every local descriptor and then
    // appends Resource's. The local names come out in Hashtable enumeration order, which is not
    // guaranteed.
    Enumeration elements = descriptors.elements();
    Vector methods = new Vector();
    while(elements.hasMoreElements()) {
      FeatureDescriptor descriptor = 
        (FeatureDescriptor)elements.nextElement();
      if(descriptor instanceof PropertyDescriptor) {
        methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
      }
    }
    methods.addAll(Resource.getGetterMethods());
    return methods;
  }

  
  /**
   * Takes a fresh id from db and goes through getInstance, so the object is created, typed and
   * marked loaded there.
   */
  public static Resource newInstance(RDFDB db) throws Exception {
    return getInstance(db, db.getUniqueID());
  }
  
  /**
   * Notifies all handlers of newly created objects
   * @param obj Newly created object
   */
  protected static void notifyNewObjListeners(DCResource obj) {
    // With no listener ever registered the list is still null, and notification does nothing.
    if ( __newObjListeners == null ) return;
    Iterator i = __newObjListeners.iterator();
    while ( i.hasNext() ) {
      ( (NewObjListener)i.next() ).newObject( obj );
    }
  }
  
  /**
   * Listen for newly created objects of this type
   * @param listener NewObjListener interface object. When objects of this class
   * are created, <code>listener</code>'s <code>newObject</code> method will be called.
   */
  public static void listenForNewObj(NewObjListener listener) {
    // The list is created on the first registration. The same listener added twice stays in it
    // twice and is called twice for each new object.
    if ( __newObjListeners == null ) __newObjListeners = new Vector();
    __newObjListeners.add( listener );
  }
  
  /**
   * Notify all handlers that the object has been initialised
   */
  @Override
  public void initialised() {
    // Runs listener notification for this object, so every listener registered at that moment
    // receives it.
    notifyNewObjListeners( this );
  }
  
  /**
   * Retrieve all properties for this object
   * @param id Url of the object to retrieve
   * @return The new/updated object
   */
  public static Resource retrieve(URL id) throws Exception {
    // Uses the default database. The cast throws ClassCastException if the retrieved object is not
    // a DCResource.
    return (DCResource)Protocol.getDB().retrieveWithClassChain(id);
  }
  
  /**
   * Mark the variables contained within the object as 'not loaded'.
   */
  @Override
  public void clear() {
    // Resource's state is cleared first, then all thirteen fields are set to null. The next getter
    // call then passes null to neededReload.
    super.clear();
    _contributor = null;
    _coverage = null;
    _creator = null;
    _resourceDate = null;
    _format = null;
    _identifier = null;
    _language = null;
    _publisher = null;
    _relation = null;
    _rights = null;
    _source = null;
    _subject = null;
    _resourceType = null;
  }

  
}
