/*
 * Models a study dataset held in an RDF store, adding two list properties and a set of remote
 * analysis operations to its parent Study. A static block records JavaBeans descriptors for the
 * properties and operations, and the static lookups (getDescriptor, getPartsDescriptor,
 * getGetterMethods) read them, falling back to or merging with Study's own. Instances are found or
 * created in an RDFDB by URL, and list properties are stored as references to RDF bags. Each
 * operation comes as a pair: one method packs its arguments into Parameters and returns a Bookmark
 * for the operation's URI, the other executes that Bookmark against a log and returns its content.
 */
package telnebex.api.faster;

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
import telnebex.api.Dataset;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;

import org.apache.log4j.Logger;

public class Study2 extends Study {
 private static Logger logger = Logger.getLogger(Study2.class);

 /**
  * Type URI of this class in the RDF store; getAllInstances, getInstance and the mapping in
  * getInstance(String) all key on it, so it must match the URI prefix used in the descriptors
  * below.
  */
 public static String CLASS_ID="http://www.telnebex.org/rdf/faster/Study2";
 /**
  * Listeners shared by every Study2 instance; created lazily by listenForNewObj, so it stays null
  * until the first registration and notifyNewObjListeners then does nothing.
  */
 private static Vector __newObjListeners;

 //DECLARATIONS

 protected RDFRef _relatedMaterials;
 /**
  * Both fields hold references to RDF bags rather than Java lists; the List-typed getters and
  * setters convert to and from bags, while the underscore accessors read and write the reference
  * directly.
  */
 protected RDFRef _studyDistributors;

 /**
  * Maps a feature name to its descriptor: property name for the two PropertyDescriptors, Java
  * method name for each MethodDescriptor. Filled once in the static block and read by the static
  * lookup methods.
  */
 static Hashtable descriptors;

 //initialise descriptors
 static {
  // Everything below runs in one try block, so if any getMethod or PropertyDescriptor call fails,
  // every descriptor after it is skipped and the map stays partly filled.
  logger.debug("populating descriptors");
  descriptors = new Hashtable();
   Method method;
   ParameterDescriptor parameters[];
   MethodDescriptor md;
   PropertyDescriptor pd;
   Class cls;
   // The PropertyDescriptor constructor resolves the named getter and setter by reflection, so
   // renaming getRelatedMaterials or setRelatedMaterials, or giving them unmatched types (both use
   // List here), makes this throw.
   try {
    cls = Study2.class;
    try {
     //SETTINGS
     pd = new PropertyDescriptor("relatedMaterials", Study2.class,
      "getRelatedMaterials", "setRelatedMaterials");
     // Neither property is marked as a part or as part of something, so getPartsDescriptor adds
     // nothing from this class.
     pd.setValue("IS_PART", Boolean.FALSE);
     pd.setValue("IS_PART_OF", Boolean.FALSE);
     // The "url" value links the Java property to its RDF predicate URI, which is the class URI
     // plus a fragment with the property name.
     pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study2#relatedMaterials");
     descriptors.put("relatedMaterials", pd);
     pd = new PropertyDescriptor("studyDistributors", Study2.class,
      "getStudyDistributors", "setStudyDistributors");
     pd.setValue("IS_PART", Boolean.FALSE);
     pd.setValue("IS_PART_OF", Boolean.FALSE);
     pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study2#studyDistributors");
     descriptors.put("studyDistributors", pd);
     //OPERATIONS
     method = cls.getMethod("Descriptive", new Class[]{String.class, Boolean.class, Collection.class, Collection.class, String.class, String.class});
     // getMethod above picks the six-argument Descriptive overload that returns a Bookmark, not
     // the one taking a log; if that signature changes, this Class array must change with it or
     // getMethod throws NoSuchMethodException.
     parameters = new ParameterDescriptor[6];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("condition");
     // Each parameter records "pos" (its argument index), "class" (its declared type) and "url"
     // (the operation URI plus a fragment with the parameter name); pos 0 to 5 here follows the
     // argument order of Descriptive.
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Descriptive#condition");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("polygon");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", Boolean.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Descriptive#polygon");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("variables");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", Collection.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Descriptive#variables");
     parameters[3] = new ParameterDescriptor();
     parameters[3].setName("weights");
     parameters[3].setValue("pos", new Integer(3));
     parameters[3].setValue("class", Collection.class);
     parameters[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Descriptive#weights");
     parameters[4] = new ParameterDescriptor();
     parameters[4].setName("format");
     parameters[4].setValue("pos", new Integer(4));
     parameters[4].setValue("class", String.class);
     parameters[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Descriptive#format");
     parameters[5] = new ParameterDescriptor();
     parameters[5].setName("filter");
     parameters[5].setValue("pos", new Integer(5));
     parameters[5].setValue("class", String.class);
     parameters[5].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Descriptive#filter");
     // The descriptor pairs the reflected Method with its parameter descriptors; the name given to
     // each ParameterDescriptor matches the key that the operation method later uses in pars.put.
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Descriptive");
     // IS_GETTER is FALSE for every operation registered here, which separates them from read
     // accessors; getGetterMethods itself looks only at PropertyDescriptors.
     md.setValue("IS_GETTER", Boolean.FALSE);
     // Keyed by the Java method name, so each operation name has exactly one entry and the
     // overload that takes a log is never registered.
     descriptors.put(method.getName(), md);
     method = cls.getMethod("Datalist", new Class[]{String.class, String.class, Collection.class, Collection.class, String.class, String.class});
     parameters = new ParameterDescriptor[6];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("condition");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Datalist#condition");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("unique");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", String.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Datalist#unique");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("variables");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", Collection.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Datalist#variables");
     parameters[3] = new ParameterDescriptor();
     parameters[3].setName("weights");
     parameters[3].setValue("pos", new Integer(3));
     parameters[3].setValue("class", Collection.class);
     parameters[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Datalist#weights");
     parameters[4] = new ParameterDescriptor();
     parameters[4].setName("format");
     parameters[4].setValue("pos", new Integer(4));
     parameters[4].setValue("class", String.class);
     parameters[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Datalist#format");
     parameters[5] = new ParameterDescriptor();
     parameters[5].setName("filter");
     parameters[5].setValue("pos", new Integer(5));
     parameters[5].setValue("class", String.class);
     parameters[5].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Datalist#filter");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Datalist");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
     // Frequency takes a single Variable in slot 1, and its sixth parameter is addEmptyCategories
     // instead of the usual filter-last order; filter sits at pos 4.
     method = cls.getMethod("Frequency", new Class[]{String.class, Variable.class, Collection.class, String.class, String.class, Boolean.class});
     parameters = new ParameterDescriptor[6];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("condition");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Frequency#condition");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("variable");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", Variable.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Frequency#variable");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("weights");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", Collection.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Frequency#weights");
     parameters[3] = new ParameterDescriptor();
     parameters[3].setName("format");
     parameters[3].setValue("pos", new Integer(3));
     parameters[3].setValue("class", String.class);
     parameters[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Frequency#format");
     parameters[4] = new ParameterDescriptor();
     parameters[4].setName("filter");
     parameters[4].setValue("pos", new Integer(4));
     parameters[4].setValue("class", String.class);
     parameters[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Frequency#filter");
     parameters[5] = new ParameterDescriptor();
     parameters[5].setName("addEmptyCategories");
     parameters[5].setValue("pos", new Integer(5));
     parameters[5].setValue("class", Boolean.class);
     parameters[5].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Frequency#addEmptyCategories");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Frequency");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
     method = cls.getMethod("GFrequency", new Class[]{String.class, Collection.class, Collection.class, String.class, String.class});
     parameters = new ParameterDescriptor[5];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("condition");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/GFrequency#condition");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("variables");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", Collection.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/GFrequency#variables");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("weights");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", Collection.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/GFrequency#weights");
     parameters[3] = new ParameterDescriptor();
     parameters[3].setName("format");
     parameters[3].setValue("pos", new Integer(3));
     parameters[3].setValue("class", String.class);
     parameters[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/GFrequency#format");
     parameters[4] = new ParameterDescriptor();
     parameters[4].setName("filter");
     parameters[4].setValue("pos", new Integer(4));
     parameters[4].setValue("class", String.class);
     parameters[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/GFrequency#filter");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/GFrequency");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
     // Breakdown takes two Variables, dependent at pos 1 and independent at pos 2, followed by the
     // weights, format and filter slots.
     method = cls.getMethod("Breakdown", new Class[]{String.class, Variable.class, Variable.class, Collection.class, String.class, String.class});
     parameters = new ParameterDescriptor[6];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("condition");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Breakdown#condition");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("dependent");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", Variable.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Breakdown#dependent");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("independent");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", Variable.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Breakdown#independent");
     parameters[3] = new ParameterDescriptor();
     parameters[3].setName("weights");
     parameters[3].setValue("pos", new Integer(3));
     parameters[3].setValue("class", Collection.class);
     parameters[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Breakdown#weights");
     parameters[4] = new ParameterDescriptor();
     parameters[4].setName("format");
     parameters[4].setValue("pos", new Integer(4));
     parameters[4].setValue("class", String.class);
     parameters[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Breakdown#format");
     parameters[5] = new ParameterDescriptor();
     parameters[5].setName("filter");
     parameters[5].setValue("pos", new Integer(5));
     parameters[5].setValue("class", String.class);
     parameters[5].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Breakdown#filter");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Breakdown");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
     // MultipleRegression has ten parameters: dependent is one Variable while independent is a
     // Collection, and pin and pout are Doubles at pos 6 and 7, ahead of format and filter.
     method = cls.getMethod("MultipleRegression", new Class[]{String.class, Variable.class, Collection.class, String.class, String.class, Collection.class, Double.class, Double.class, String.class, String.class});
     parameters = new ParameterDescriptor[10];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("condition");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#condition");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("dependent");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", Variable.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#dependent");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("independent");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", Collection.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#independent");
     parameters[3] = new ParameterDescriptor();
     parameters[3].setName("method");
     parameters[3].setValue("pos", new Integer(3));
     parameters[3].setValue("class", String.class);
     parameters[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#method");
     parameters[4] = new ParameterDescriptor();
     parameters[4].setName("missing");
     parameters[4].setValue("pos", new Integer(4));
     parameters[4].setValue("class", String.class);
     parameters[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#missing");
     parameters[5] = new ParameterDescriptor();
     parameters[5].setName("weights");
     parameters[5].setValue("pos", new Integer(5));
     parameters[5].setValue("class", Collection.class);
     parameters[5].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#weights");
     parameters[6] = new ParameterDescriptor();
     parameters[6].setName("pin");
     parameters[6].setValue("pos", new Integer(6));
     parameters[6].setValue("class", Double.class);
     parameters[6].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#pin");
     parameters[7] = new ParameterDescriptor();
     parameters[7].setName("pout");
     parameters[7].setValue("pos", new Integer(7));
     parameters[7].setValue("class", Double.class);
     parameters[7].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#pout");
     parameters[8] = new ParameterDescriptor();
     parameters[8].setName("format");
     parameters[8].setValue("pos", new Integer(8));
     parameters[8].setValue("class", String.class);
     parameters[8].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#format");
     parameters[9] = new ParameterDescriptor();
     parameters[9].setName("filter");
     parameters[9].setValue("pos", new Integer(9));
     parameters[9].setValue("class", String.class);
     parameters[9].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression#filter");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/MultipleRegression");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
     method = cls.getMethod("Tabulation", new Class[]{String.class, Collection.class, Collection.class, String.class, String.class});
     parameters = new ParameterDescriptor[5];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("condition");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Tabulation#condition");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("variables");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", Collection.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Tabulation#variables");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("weights");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", Collection.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Tabulation#weights");
     parameters[3] = new ParameterDescriptor();
     parameters[3].setName("format");
     parameters[3].setValue("pos", new Integer(3));
     parameters[3].setValue("class", String.class);
     parameters[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Tabulation#format");
     parameters[4] = new ParameterDescriptor();
     parameters[4].setName("filter");
     parameters[4].setValue("pos", new Integer(4));
     parameters[4].setValue("class", String.class);
     parameters[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Tabulation#filter");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Tabulation");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
     method = cls.getMethod("XBreak", new Class[]{String.class, Collection.class, Collection.class, String.class, String.class});
     parameters = new ParameterDescriptor[5];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("condition");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/XBreak#condition");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("variables");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", Collection.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/XBreak#variables");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("weights");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", Collection.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/XBreak#weights");
     parameters[3] = new ParameterDescriptor();
     parameters[3].setName("format");
     parameters[3].setValue("pos", new Integer(3));
     parameters[3].setValue("class", String.class);
     parameters[3].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/XBreak#format");
     parameters[4] = new ParameterDescriptor();
     parameters[4].setName("filter");
     parameters[4].setValue("pos", new Integer(4));
     parameters[4].setValue("class", String.class);
     parameters[4].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/XBreak#filter");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/XBreak");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
     // PathsTo takes a single RDFObject parameter named "to", so its descriptor array has length
     // one.
     method = cls.getMethod("PathsTo", new Class[]{RDFObject.class});
     parameters = new ParameterDescriptor[1];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("to");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", RDFObject.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/PathsTo#to");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/PathsTo");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
     // Download takes three Strings; its execute-and-log overload turns the returned content into
     // a URL.
     method = cls.getMethod("Download", new Class[]{String.class, String.class, String.class});
     parameters = new ParameterDescriptor[3];
     parameters[0] = new ParameterDescriptor();
     parameters[0].setName("variables");
     parameters[0].setValue("pos", new Integer(0));
     parameters[0].setValue("class", String.class);
     parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Download#variables");
     parameters[1] = new ParameterDescriptor();
     parameters[1].setName("cases");
     parameters[1].setValue("pos", new Integer(1));
     parameters[1].setValue("class", String.class);
     parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Download#cases");
     parameters[2] = new ParameterDescriptor();
     parameters[2].setName("format");
     parameters[2].setValue("pos", new Integer(2));
     parameters[2].setValue("class", String.class);
     parameters[2].setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Download#format");
     md = new MethodDescriptor(method, parameters);
     md.setValue("url", "http://www.telnebex.org/rdf/faster/Study2/Download");
     md.setValue("IS_GETTER", Boolean.FALSE);
     descriptors.put(method.getName(), md);
    } catch (Exception ex) {
     // Failures are only logged, so a class with a partly filled descriptor map still loads, and
     // lookups for missing names fall through to Study.
     logger.error("in creating descriptors " + ex);
    }
   } catch (Exception e) {
   }
 };


 //CONSTRUCTORS

 public Study2(RDFDB db, URL id) throws Exception {
  // Construction only passes the store and id to Study; getInstance sets the type and fires
  // loaded() separately.
  super(db, id);
 }

 //SETTERS / GETTERS
 public void set_relatedMaterials(RDFRef relatedMaterials) {
  // Stores the reference as given, with no bag creation; the same field is set by
  // setRelatedMaterials.
  _relatedMaterials = relatedMaterials;
 }
 public void setRelatedMaterials(List relatedMaterials) throws Exception {
  RDFBag bag = null;
  // An RDFList already wraps a bag, so that bag is reused rather than copied, and changes through
  // either list reach the same bag.
  if(relatedMaterials instanceof RDFList) bag = ((RDFList)relatedMaterials).getBag();
  else {
   // Any other List is copied into a new bag whose id comes from this object's store; an empty
   // list gives an empty bag, and a null list throws NullPointerException at toArray.
   bag = new RDFBag(getDB(), getDB().getUniqueID());
   bag.add(relatedMaterials.toArray());
  }
  // Only the reference to the bag is kept; getRelatedMaterials rebuilds a List from it on each
  // call.
  _relatedMaterials = getRef(bag);
 }
 public void set_studyDistributors(RDFRef studyDistributors) {
  _studyDistributors = studyDistributors;
 }
 public void setStudyDistributors(List studyDistributors) throws Exception {
  RDFBag bag = null;
  // Same handling as setRelatedMaterials: an RDFList reuses its bag, and any other List is copied
  // into a new bag in this store.
  if(studyDistributors instanceof RDFList) bag = ((RDFList)studyDistributors).getBag();
  else {
   bag = new RDFBag(getDB(), getDB().getUniqueID());
   bag.add(studyDistributors.toArray());
  }
  _studyDistributors = getRef(bag);
 }

 public static Vector getAllInstances(RDFDB db) throws Exception {
  // Looks up the RDF class by CLASS_ID and searches the store for its instances; the cast fails if
  // that URI maps to something other than an RDFClass.
  return db.search((RDFClass)db.lookup(CLASS_ID));
 }

 public static Vector getAllInstances() throws Exception {
  // Uses the store returned by Protocol.getDB().
  return getAllInstances(Protocol.getDB());
 }

 public static Dataset getInstance(RDFDB db, URL id) throws Exception {
  // The cast throws ClassCastException if the id is already bound to an object of another class;
  // only a null lookup leads to creating a new object.
  Study2 obj = (Study2)db.lookup(id);
  if(obj == null) {
   obj = new Study2(db, id);
   // A new object gets its type URI set, has the store confirm the type, and then loaded() is
   // called, in that order, before it is returned.
   obj.setTypeID(new URL(CLASS_ID));
   obj.getDB().makeSureTypeIsSet(obj);
   obj.loaded();
  }
  return obj;
 }

 public static Dataset getInstance(String rdf) throws Exception {
  // Parses the RDF text into a fresh, separate store, so the returned object does not belong to
  // Protocol.getDB().
  RDFDB db = new RDFDB();
  // The mapping tells the store which Java class to instantiate for resources of this type;
  // without it, the cast below could fail.
  db.addMapping(CLASS_ID, "telnebex.api.faster.Study2");
  db.load(rdf);
  // Returns the single object of this type found in the parsed text.
  return (Study2)db.searchUniqueOfType(CLASS_ID);
 }

 public RDFRef get_relatedMaterials() throws Exception {
  // neededCollectionReload gets the current reference and the property name before the field is
  // returned, so callers always see the field as it is after that call.
  neededCollectionReload(_relatedMaterials, "relatedMaterials");
  return _relatedMaterials;
 }
 public java.util.List getRelatedMaterials() throws Exception {
  RDFRef value = get_relatedMaterials();
  // A null reference gives null rather than an empty list; otherwise RDFList.getList wraps the bag
  // reference as a List.
  if(value == null) return null;
  return RDFList.getList(value);
 }
 public RDFRef get_studyDistributors() throws Exception {
  neededCollectionReload(_studyDistributors, "studyDistributors");
  return _studyDistributors;
 }
 public java.util.List getStudyDistributors() throws Exception {
  RDFRef value = get_studyDistributors();
  if(value == null) return null;
  return RDFList.getList(value);
 }

 public static FeatureDescriptor getDescriptor(String featureName) {
  FeatureDescriptor descriptor=(FeatureDescriptor)descriptors.get(featureName);
  // Local entries take precedence, and a name not registered here, or skipped because the static
  // block failed early, is looked up in Study.
  if(descriptor == null) descriptor=Study.getDescriptor(featureName);
  return descriptor;
 }

 public static Collection getPartsDescriptor() {
  Enumeration elements=descriptors.elements();
  Vector parts = new Vector();
  // Starts with Study's parts and adds only local descriptors whose IS_PART is TRUE; descriptors
  // with no IS_PART value, such as every MethodDescriptor here, return null and are skipped.
  parts.addAll(Study.getPartsDescriptor());
  while(elements.hasMoreElements()) {
   FeatureDescriptor descriptor=(FeatureDescriptor)elements.nextElement();
   Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
   if(isPart != null) {
     if(isPart.booleanValue()) {
     parts.add(descriptor);
    }
   }
  }
  return parts;
 }

 public static Collection getGetterMethods() {
  Enumeration elements=descriptors.elements();
  Vector methods = new Vector();
  while(elements.hasMoreElements()) {
   FeatureDescriptor descriptor=(FeatureDescriptor)elements.nextElement();
   if(descriptor instanceof PropertyDescriptor) {
    // Gives read-method names such as "getRelatedMaterials"; the order follows Hashtable
    // enumeration, so it is not fixed.
    methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
   }
  }
  // Study's getter names come after the local ones.
  methods.addAll(Study.getGetterMethods());
  return methods;
 }

 public static Dataset newInstance(RDFDB db) throws Exception {
  // Creates an object under a fresh unique id from the given store, going through the same create
  // path as getInstance.
  return getInstance(db,db.getUniqueID());
 }

 protected static void notifyNewObjListeners(Study2 obj) {
  // With no listener ever registered, this returns without creating the Vector.
  if(__newObjListeners == null) return;
  Iterator i=__newObjListeners.iterator();
  while(i.hasNext()) {
   ((NewObjListener)i.next()).newObject(obj);
  }
 }

 public static void listenForNewObj(NewObjListener listener) {
  // Registration is static, so a listener hears about every new Study2 in every store, and adding
  // the same listener twice gets it notified twice.
  if(__newObjListeners == null) __newObjListeners = new Vector();
  __newObjListeners.add(listener);
 }

 public void initialised() {
  // Every listener registered at the time of this call is notified, each time it runs.
  notifyNewObjListeners(this);
 }

 public static Dataset retrieve(URL id) throws Exception {
  // The cast to Study2 throws if the retrieved object is of another class.
  return (Study2)Protocol.getDB().retrieveWithClassChain(id);
 }
 public void clear() {
  // Clears the parent's state first, then drops both bag references so the getters start from
  // null.
  super.clear();_relatedMaterials = null;_studyDistributors = null;
 }
 //OPERATIONS
 public telnebex.api.Bookmark Descriptive(String condition, Boolean polygon, Collection variables, Collection weights, String format, String filter) throws Exception {
  // Puts each argument into Parameters under the same name used in its ParameterDescriptor, then
  // asks MethodInvocation for a Bookmark tied to this object and the Descriptive URI; nothing runs
  // until the Bookmark is executed.
  Parameters pars = new Parameters();pars.put("condition", condition);pars.put("polygon", polygon);pars.put("variables", variables);pars.put("weights", weights);pars.put("format", format);pars.put("filter", filter);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/Descriptive"), pars);
  return bookmark;
 }
 public String Descriptive(String condition, Boolean polygon, Collection variables, Collection weights, String format, String filter, BasicExecutorLog log) throws Exception {
  // Builds the Bookmark through the overload above, executes it with the given log, and returns
  // the result content as a String.
  return Descriptive(condition, polygon, variables, weights, format, filter).execute(log).getContent();
 }
 public telnebex.api.Bookmark Datalist(String condition, String unique, Collection variables, Collection weights, String format, String filter) throws Exception {
  // Packs the Datalist arguments under their descriptor names, with "unique" as a String, and
  // returns a Bookmark for the Datalist URI.
  Parameters pars = new Parameters();pars.put("condition", condition);pars.put("unique", unique);pars.put("variables", variables);pars.put("weights", weights);pars.put("format", format);pars.put("filter", filter);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/Datalist"), pars);
  return bookmark;
 }
 public String Datalist(String condition, String unique, Collection variables, Collection weights, String format, String filter, BasicExecutorLog log) throws Exception {
  return Datalist(condition, unique, variables, weights, format, filter).execute(log).getContent();
 }
 public telnebex.api.Bookmark Frequency(String condition, Variable variable, Collection weights, String format, String filter, Boolean addEmptyCategories) throws Exception {
  // Packs the arguments under their descriptor names, including the Variable and
  // addEmptyCategories, and returns a Bookmark for the Frequency URI without running it.
  Parameters pars = new Parameters();pars.put("condition", condition);pars.put("variable", variable);pars.put("weights", weights);pars.put("format", format);pars.put("filter", filter);pars.put("addEmptyCategories", addEmptyCategories);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/Frequency"), pars);
  return bookmark;
 }
 public String Frequency(String condition, Variable variable, Collection weights, String format, String filter, Boolean addEmptyCategories, BasicExecutorLog log) throws Exception {
  return Frequency(condition, variable, weights, format, filter, addEmptyCategories).execute(log).getContent();
 }
 public telnebex.api.Bookmark GFrequency(String condition, Collection variables, Collection weights, String format, String filter) throws Exception {
  // Packs the five arguments under their descriptor names and returns a Bookmark for the
  // GFrequency URI.
  Parameters pars = new Parameters();pars.put("condition", condition);pars.put("variables", variables);pars.put("weights", weights);pars.put("format", format);pars.put("filter", filter);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/GFrequency"), pars);
  return bookmark;
 }
 public String GFrequency(String condition, Collection variables, Collection weights, String format, String filter, BasicExecutorLog log) throws Exception {
  return GFrequency(condition, variables, weights, format, filter).execute(log).getContent();
 }
 public telnebex.api.Bookmark Breakdown(String condition, Variable dependent, Variable independent, Collection weights, String format, String filter) throws Exception {
  // Packs both Variables with the other arguments under their descriptor names and returns a
  // Bookmark for the Breakdown URI.
  Parameters pars = new Parameters();pars.put("condition", condition);pars.put("dependent", dependent);pars.put("independent", independent);pars.put("weights", weights);pars.put("format", format);pars.put("filter", filter);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/Breakdown"), pars);
  return bookmark;
 }
 public String Breakdown(String condition, Variable dependent, Variable independent, Collection weights, String format, String filter, BasicExecutorLog log) throws Exception {
  return Breakdown(condition, dependent, independent, weights, format, filter).execute(log).getContent();
 }
 public telnebex.api.Bookmark MultipleRegression(String condition, Variable dependent, Collection independent, String method, String missing, Collection weights, Double pin, Double pout, String format, String filter) throws Exception {
  // Packs all ten arguments under their descriptor names; for example, pin 0.05 and pout 0.10 go
  // in as Double values under "pin" and "pout".
  Parameters pars = new Parameters();pars.put("condition", condition);pars.put("dependent", dependent);pars.put("independent", independent);pars.put("method", method);pars.put("missing", missing);pars.put("weights", weights);pars.put("pin", pin);pars.put("pout", pout);pars.put("format", format);pars.put("filter", filter);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/MultipleRegression"), pars);
  return bookmark;
 }
 public String MultipleRegression(String condition, Variable dependent, Collection independent, String method, String missing, Collection weights, Double pin, Double pout, String format, String filter, BasicExecutorLog log) throws Exception {
  return MultipleRegression(condition, dependent, independent, method, missing, weights, pin, pout, format, filter).execute(log).getContent();
 }
 public telnebex.api.Bookmark Tabulation(String condition, Collection variables, Collection weights, String format, String filter) throws Exception {
  // Packs the arguments under their descriptor names and returns a Bookmark for the Tabulation
  // URI.
  Parameters pars = new Parameters();pars.put("condition", condition);pars.put("variables", variables);pars.put("weights", weights);pars.put("format", format);pars.put("filter", filter);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/Tabulation"), pars);
  return bookmark;
 }
 public String Tabulation(String condition, Collection variables, Collection weights, String format, String filter, BasicExecutorLog log) throws Exception {
  return Tabulation(condition, variables, weights, format, filter).execute(log).getContent();
 }
 public telnebex.api.Bookmark XBreak(String condition, Collection variables, Collection weights, String format, String filter) throws Exception {
  // Packs the arguments under their descriptor names and returns a Bookmark for the XBreak URI.
  Parameters pars = new Parameters();pars.put("condition", condition);pars.put("variables", variables);pars.put("weights", weights);pars.put("format", format);pars.put("filter", filter);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/XBreak"), pars);
  return bookmark;
 }
 public String XBreak(String condition, Collection variables, Collection weights, String format, String filter, BasicExecutorLog log) throws Exception {
  return XBreak(condition, variables, weights, format, filter).execute(log).getContent();
 }
 public telnebex.api.Bookmark PathsTo(RDFObject to) throws Exception {
  // The single argument is stored under "to", matching the PathsTo parameter descriptor.
  Parameters pars = new Parameters();pars.put("to", to);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/PathsTo"), pars);
  return bookmark;
 }
 public String PathsTo(RDFObject to, BasicExecutorLog log) throws Exception {
  return PathsTo(to).execute(log).getContent();
 }
 public telnebex.api.Bookmark Download(String variables, String cases, String format) throws Exception {
  // Packs the three String arguments under their descriptor names and returns a Bookmark for the
  // Download URI.
  Parameters pars = new Parameters();pars.put("variables", variables);pars.put("cases", cases);pars.put("format", format);telnebex.api.Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study2/Download"), pars);
  return bookmark;
 }
 public URL Download(String variables, String cases, String format, BasicExecutorLog log) throws Exception {
  // The executed content is parsed as a URL, so content that is not a valid URL raises
  // MalformedURLException instead of returning a string.
  return new URL(Download(variables, cases, format).execute(log).getContent());
 }
}
