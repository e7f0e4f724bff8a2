/*
 * Models one dataset as an RDFObject held in an RDFDB. Sixteen string fields hold its metadata,
 * and a static descriptor table, filled once at class load, maps each property and each remote
 * operation to a URL and a parameter list. Typed setters store dates as toString text and string
 * arrays joined with ";". Getters reload through neededReload, convert back, and turn any failure
 * into null. Each operation has two methods: one packs its arguments into Parameters and gets a
 * Bookmark from MethodInvocation, the other executes that bookmark with a log and returns its
 * content. Static helpers find, create, list and retrieve instances, and they notify a shared
 * listener list.
 */
package telnebex.api;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;

import org.apache.log4j.Logger;

/**
 * Storage, loading, ids and the label and comment values come from the superclass chain, through
 * init, neededReload, get_label and get_comment, which this class calls but does not declare.
 */
public
class Dataset extends RDFObject {

  private static Logger logger = Logger.getLogger(Dataset.class);
  /**
   * Type URL of this class, kept as a string. getAllInstances, both getInstance methods and the
   * class mapping in getInstance(String) all key on it. It is public and not final, so reassigning
   * it changes all of them at once.
   */
  public static String CLASS_ID = "http://www.telnebex.org/rdf/Dataset"; 

  /**
   * Listeners shared by every Dataset in every database. It stays null until the first
   * listenForNewObj call, and notifyNewObjListeners treats null as having no listeners.
   */
  private static Vector __newObjListeners = null;

  /**
   * Every value is kept as a String whatever its public type: dates as Date.toString text, and
   * string arrays as one ";"-joined string. Null means unset or not yet loaded, and clear resets
   * all sixteen fields to null.
   */
  protected String
   _abstractText, 
   _accessConditions, 
   _accessStatus, 
   _collMode, 
   _dataKind, 
   _distributionDate, 
   _distributor, 
   _geographicalCover, 
   _geographicalUnit, 
   _hasData, 
   _sampling, 
   _source, 
   _subcat, 
   _timeMeth, 
   _timePeriod, 
   _title;
  
  
  /**
   * Shared by all instances and keyed by feature name. Property entries use lower-case names such
   * as "title", and operation entries use the Java method name such as "Subset", so the two kinds
   * do not clash while names keep that case. getDescriptor, getPartsDescriptor and
   * getGetterMethods read this table.
   */
  static Hashtable descriptors;
  
  static {
    logger.debug("populating descriptors");
    // The table is created before anything that can throw. It therefore exists, possibly empty or
    // partial, even when filling it fails, and the lookups below never meet a null table.
    descriptors = new Hashtable();
    try {
      // The class is found by its literal name. Renaming or moving it without changing this string
      // makes forName throw, which leaves the table empty, and the outer catch logs nothing.
      Class cls = Class.forName("telnebex.api.Dataset");
      try {
        PropertyDescriptor pd;
        // The constructor resolves the named getter and setter by reflection, on Dataset or a
        // superclass. It throws IntrospectionException if either is missing or their types
        // disagree, and because all entries sit in one try, such a throw skips every entry after
        // it.
        pd = new PropertyDescriptor("abstractText", Dataset.class, "getAbstractText", "setAbstractText");
        // Marks the property as not a part, which keeps it out of getPartsDescriptor. Every
        // property in this block is marked FALSE, so this class adds no parts of its own.
        pd.setValue("IS_PART", Boolean.FALSE);
        // The property URL is CLASS_ID followed by "#" and the property name. Keep it in step with
        // the name when adding or renaming a property.
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#abstractText");
        descriptors.put("abstractText", pd);      
        pd = new PropertyDescriptor("accessConditions", Dataset.class, "getAccessConditions", "setAccessConditions");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#accessConditions");
        descriptors.put("accessConditions", pd);      
        pd = new PropertyDescriptor("accessStatus", Dataset.class, "getAccessStatus", "setAccessStatus");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#accessStatus");
        descriptors.put("accessStatus", pd);      
        pd = new PropertyDescriptor("collMode", Dataset.class, "getCollMode", "setCollMode");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#collMode");
        descriptors.put("collMode", pd);      
        pd = new PropertyDescriptor("dataKind", Dataset.class, "getDataKind", "setDataKind");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#dataKind");
        descriptors.put("dataKind", pd);      
        // Getter and setter both use Date here, not the stored String, so the descriptor's
        // property type is Date. The accessors named are the converting pair, not the raw get_ and
        // set_ pair.
        pd = new PropertyDescriptor("distributionDate", Dataset.class, "getDistributionDate", "setDistributionDate");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#distributionDate");
        descriptors.put("distributionDate", pd);      
        pd = new PropertyDescriptor("distributor", Dataset.class, "getDistributor", "setDistributor");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#distributor");
        descriptors.put("distributor", pd);      
        // The typed accessors for this property exchange String[], so bean-based code sees an
        // array while the field holds the joined string. geographicalUnit, sampling and subcat
        // work the same way.
        pd = new PropertyDescriptor("geographicalCover", Dataset.class, "getGeographicalCover", "setGeographicalCover");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#geographicalCover");
        descriptors.put("geographicalCover", pd);      
        pd = new PropertyDescriptor("geographicalUnit", Dataset.class, "getGeographicalUnit", "setGeographicalUnit");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#geographicalUnit");
        descriptors.put("geographicalUnit", pd);      
        pd = new PropertyDescriptor("hasData", Dataset.class, "getHasData", "setHasData");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#hasData");
        descriptors.put("hasData", pd);      
        pd = new PropertyDescriptor("sampling", Dataset.class, "getSampling", "setSampling");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#sampling");
        descriptors.put("sampling", pd);      
        pd = new PropertyDescriptor("source", Dataset.class, "getSource", "setSource");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#source");
        descriptors.put("source", pd);      
        pd = new PropertyDescriptor("subcat", Dataset.class, "getSubcat", "setSubcat");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#subcat");
        descriptors.put("subcat", pd);      
        pd = new PropertyDescriptor("timeMeth", Dataset.class, "getTimeMeth", "setTimeMeth");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#timeMeth");
        descriptors.put("timeMeth", pd);      
        pd = new PropertyDescriptor("timePeriod", Dataset.class, "getTimePeriod", "setTimePeriod");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#timePeriod");
        descriptors.put("timePeriod", pd);      
        pd = new PropertyDescriptor("title", Dataset.class, "getTitle", "setTitle");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#title");
        descriptors.put("title", pd);      
        // Label and comment are listed under this class's URL prefix, although their values come
        // from the superclass. getLabel below adds a fallback to the title.
        pd = new PropertyDescriptor("label", Dataset.class, "getLabel", "setLabel");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#label");
        descriptors.put("label", pd);      
        pd = new PropertyDescriptor("comment", Dataset.class, "getComment", "setComment");
        pd.setValue("IS_PART", Boolean.FALSE);
        pd.setValue("url", "http://www.telnebex.org/rdf/Dataset#comment");
        descriptors.put("comment", pd);      
    

        // These three locals are reused for every operation entry below. Each block overwrites
        // them fully before putting its new descriptor.
        MethodDescriptor md;
        java.lang.reflect.Method method;
        ParameterDescriptor[] parameters;

        // getMethod matches the exact parameter types, which selects the overload returning a
        // Bookmark rather than the one with a trailing BasicExecutorLog. The types must stay
        // identical to that signature, or NoSuchMethodException skips the rest of the table.
        method = cls.getMethod("AddDataFile", new Class[] {
            String.class
      , File.class
      , File.class
      , File.class
        });
        // Each argument gets one ParameterDescriptor. Its "pos" is the index in the Java
        // signature, its "class" is the declared type, and its URL is the operation URL plus "#"
        // and the name. The names must match the keys AddDataFile puts into Parameters.
        parameters = new ParameterDescriptor[4];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("fileID");
        // Positions count from 0, so the fourth argument, nsf, gets pos 3 and the array has length
        // 4.
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/AddDataFile#fileID");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("dkm");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", File.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/AddDataFile#dkm");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("ind");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", File.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/AddDataFile#ind");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("nsf");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", File.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/AddDataFile#nsf");
        // The operation URL is CLASS_ID plus "/" and the method name. It is the same string
        // AddDataFile passes to getOpBookmark.
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/AddDataFile");
        // Every operation is flagged as not a getter. getGetterMethods skips method entries anyway
        // and reports only property read methods.
        md.setValue("IS_GETTER", Boolean.FALSE);
        // Entries are keyed by method name only, so the log-taking overload never gets its own
        // entry. A second operation with the same name would overwrite this one.
        descriptors.put(method.getName(), md);

        method = cls.getMethod("Delete", new Class[] {
        });
        // An empty array rather than null, so code reading this descriptor's parameters sees zero
        // arguments.
        parameters = new ParameterDescriptor[0];
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/Delete");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        method = cls.getMethod("GetDDI", new Class[] {
        });
        parameters = new ParameterDescriptor[0];
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/GetDDI");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        method = cls.getMethod("GetDDISkeleton", new Class[] {
        });
        parameters = new ParameterDescriptor[0];
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/GetDDISkeleton");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        // The single argument is an Integer, not an int. getMethod must therefore be given
        // Integer.class to find GetDDIVariable(Integer).
        method = cls.getMethod("GetDDIVariable", new Class[] {
            Integer.class
        });
        parameters = new ParameterDescriptor[1];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("varID");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", Integer.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/GetDDIVariable#varID");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/GetDDIVariable");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        method = cls.getMethod("FindDDIVariables", new Class[] {
            String.class
        });
        parameters = new ParameterDescriptor[1];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("keyword");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/FindDDIVariables#keyword");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/FindDDIVariables");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        // The parameter descriptors follow the Java argument order of Subset: cases, condition,
        // format, keys and mergeVariables, at positions 0 to 4.
        method = cls.getMethod("Subset", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
        });
        parameters = new ParameterDescriptor[5];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("cases");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/Subset#cases");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("condition");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/Subset#condition");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("format");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/Subset#format");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("keys");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/Subset#keys");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("mergeVariables");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/Subset#mergeVariables");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/Subset");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        // Descriptive, Datalist and Breakdown each take six String arguments. The getMethod types
        // and the six descriptors must agree in count and order with the signatures further down.
        method = cls.getMethod("Descriptive", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
      , String.class
        });
        parameters = new ParameterDescriptor[6];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("condition");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/Descriptive#condition");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("keys");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/Descriptive#keys");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("mergeVariables");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/Descriptive#mergeVariables");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("polygon");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/Descriptive#polygon");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("variables");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/Descriptive#variables");
        parameters[5] = new ParameterDescriptor();
        parameters[5].setName("weights");
        parameters[5].setValue("pos", new Integer(5));
        parameters[5].setValue("class", String.class);
        parameters[5].setValue("url", "http://www.telnebex.org/rdf/Dataset/Descriptive#weights");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/Descriptive");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        method = cls.getMethod("Datalist", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
      , String.class
        });
        parameters = new ParameterDescriptor[6];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("condition");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/Datalist#condition");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("keys");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/Datalist#keys");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("mergeVariables");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/Datalist#mergeVariables");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("unique");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/Datalist#unique");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("variables");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/Datalist#variables");
        parameters[5] = new ParameterDescriptor();
        parameters[5].setName("weights");
        parameters[5].setValue("pos", new Integer(5));
        parameters[5].setValue("class", String.class);
        parameters[5].setValue("url", "http://www.telnebex.org/rdf/Dataset/Datalist#weights");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/Datalist");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        // Frequency, GFrequency, Tabulation and XBreak share one five-argument layout: condition,
        // keys, mergeVariables, variables and weights, at positions 0 to 4.
        method = cls.getMethod("Frequency", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
        });
        parameters = new ParameterDescriptor[5];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("condition");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/Frequency#condition");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("keys");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/Frequency#keys");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("mergeVariables");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/Frequency#mergeVariables");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("variables");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/Frequency#variables");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("weights");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/Frequency#weights");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/Frequency");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        method = cls.getMethod("GFrequency", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
        });
        parameters = new ParameterDescriptor[5];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("condition");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/GFrequency#condition");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("keys");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/GFrequency#keys");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("mergeVariables");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/GFrequency#mergeVariables");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("variables");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/GFrequency#variables");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("weights");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/GFrequency#weights");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/GFrequency");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        method = cls.getMethod("Breakdown", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
      , String.class
        });
        parameters = new ParameterDescriptor[6];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("condition");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/Breakdown#condition");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("dependent");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/Breakdown#dependent");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("independent");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/Breakdown#independent");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("keys");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/Breakdown#keys");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("mergeVariables");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/Breakdown#mergeVariables");
        parameters[5] = new ParameterDescriptor();
        parameters[5].setName("weights");
        parameters[5].setValue("pos", new Integer(5));
        parameters[5].setValue("class", String.class);
        parameters[5].setValue("url", "http://www.telnebex.org/rdf/Dataset/Breakdown#weights");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/Breakdown");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        // Along with AddDataFile and GetDDIVariable, this is one of the three operations with
        // non-String arguments. It takes eight Strings followed by two Doubles, pin and pout, at
        // positions 8 and 9.
        method = cls.getMethod("MultipleRegression", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
      , String.class
      , String.class
      , String.class
      , Double.class
      , Double.class
        });
        // Ten descriptors for ten arguments. Positions 8 and 9 record Double.class, so anything
        // building calls from the table must pass Double objects there.
        parameters = new ParameterDescriptor[10];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("condition");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#condition");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("dependent");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#dependent");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("independent");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#independent");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("keys");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#keys");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("mergeVariables");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#mergeVariables");
        parameters[5] = new ParameterDescriptor();
        parameters[5].setName("method");
        parameters[5].setValue("pos", new Integer(5));
        parameters[5].setValue("class", String.class);
        parameters[5].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#method");
        parameters[6] = new ParameterDescriptor();
        parameters[6].setName("missing");
        parameters[6].setValue("pos", new Integer(6));
        parameters[6].setValue("class", String.class);
        parameters[6].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#missing");
        parameters[7] = new ParameterDescriptor();
        parameters[7].setName("weights");
        parameters[7].setValue("pos", new Integer(7));
        parameters[7].setValue("class", String.class);
        parameters[7].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#weights");
        parameters[8] = new ParameterDescriptor();
        parameters[8].setName("pin");
        parameters[8].setValue("pos", new Integer(8));
        parameters[8].setValue("class", Double.class);
        parameters[8].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#pin");
        parameters[9] = new ParameterDescriptor();
        parameters[9].setName("pout");
        parameters[9].setValue("pos", new Integer(9));
        parameters[9].setValue("class", Double.class);
        parameters[9].setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression#pout");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/MultipleRegression");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        method = cls.getMethod("Tabulation", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
        });
        parameters = new ParameterDescriptor[5];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("condition");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/Tabulation#condition");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("keys");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/Tabulation#keys");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("mergeVariables");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/Tabulation#mergeVariables");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("variables");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/Tabulation#variables");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("weights");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/Tabulation#weights");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/Tabulation");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

        method = cls.getMethod("XBreak", new Class[] {
            String.class
      , String.class
      , String.class
      , String.class
      , String.class
        });
        parameters = new ParameterDescriptor[5];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("condition");
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class", String.class);
        parameters[0].setValue("url", "http://www.telnebex.org/rdf/Dataset/XBreak#condition");
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("keys");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class", String.class);
        parameters[1].setValue("url", "http://www.telnebex.org/rdf/Dataset/XBreak#keys");
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("mergeVariables");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class", String.class);
        parameters[2].setValue("url", "http://www.telnebex.org/rdf/Dataset/XBreak#mergeVariables");
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("variables");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class", String.class);
        parameters[3].setValue("url", "http://www.telnebex.org/rdf/Dataset/XBreak#variables");
        parameters[4] = new ParameterDescriptor();
        parameters[4].setName("weights");
        parameters[4].setValue("pos", new Integer(4));
        parameters[4].setValue("class", String.class);
        parameters[4].setValue("url", "http://www.telnebex.org/rdf/Dataset/XBreak#weights");
        md = new MethodDescriptor(method, parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/Dataset/XBreak");
        md.setValue("IS_GETTER", Boolean.FALSE);
        descriptors.put(method.getName(), md);

      } catch (Exception ex) {
        // Logs and stops filling the table. Entries added before the failure stay and later ones
        // are missing, so getDescriptor falls back to RDFObject for those names.
        logger.error("in creating descriptors " + ex);
      }
    } catch (Exception e) {
    }
  
  }
  

  /**
   * Hands the database and id to the inherited init. getInstance adds the type setup and the
   * loaded call that this constructor leaves out.
   */
  public
  Dataset(RDFDB db, URL id) throws Exception {
    init(db, id);
  }


  /**
   * Calling toString on the argument makes a null value throw NullPointerException;
   * set_abstractText is the way to store null. Every other String setter without an underscore
   * behaves the same way.
   */
  public
  void setAbstractText(String abstractText) {
  
    _abstractText = abstractText.toString();
  }

  /**
   * Stores the value exactly as given, null included, with no conversion or escaping. The same
   * holds for every set_ method below, so for list fields the caller must pass the already joined
   * form.
   */
  public
  void set_abstractText(String abstractText) {
  
    _abstractText = abstractText;
  }

  public
  void setAccessConditions(String accessConditions) {
  
    _accessConditions = accessConditions.toString();
  }

  public
  void set_accessConditions(String accessConditions) {
  
    _accessConditions = accessConditions;
  }

  public
  void setAccessStatus(String accessStatus) {
  
    _accessStatus = accessStatus.toString();
  }

  public
  void set_accessStatus(String accessStatus) {
  
    _accessStatus = accessStatus;
  }

  public
  void setCollMode(String collMode) {
  
    _collMode = collMode.toString();
  }

  public
  void set_collMode(String collMode) {
  
    _collMode = collMode;
  }

  public
  void setDataKind(String dataKind) {
  
    _dataKind = dataKind.toString();
  }

  public
  void set_dataKind(String dataKind) {
  
    _dataKind = dataKind;
  }

  /**
   * Stores the Date.toString text, which is rendered in the JVM's default time zone.
   * getDistributionDate parses it back through MethodInvocation.parseToDate. A null Date throws
   * NullPointerException.
   */
  public
  void setDistributionDate(Date distributionDate) {
  
    _distributionDate = distributionDate.toString();
  }

  /**
   * Accepts the stored text form directly, bypassing the Date conversion.
   */
  public
  void set_distributionDate(String distributionDate) {
  
    _distributionDate = distributionDate;
  }

  public
  void setDistributor(String distributor) {
  
    _distributor = distributor.toString();
  }

  public
  void set_distributor(String distributor) {
  
    _distributor = distributor;
  }

  /**
   * Joins the array into one string. A null array stores null. An empty array stores "", since
   * nothing is appended and the trim below is skipped. A null element throws NullPointerException
   * from replaceAll.
   */
  public
  void setGeographicalCover(String[] geographicalCover) {
    
    if (geographicalCover == null) {
      _geographicalCover = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < geographicalCover.length; i++ ) {
      // Semicolons inside an element are rewritten to "&#59;" before the separator is appended, so
      // in the stored string a bare semicolon only marks an element boundary. For example,
      // {"North;East", "West"} is stored as "North&#59;East;West". The ";" pattern has no special
      // meaning to replaceAll, so it matches literally.
      buf.append(geographicalCover[i].replaceAll(";", "&#59;")); 
      // The separator is appended after every element, including the last, and the trailing one is
      // removed once after the loop.
      buf.append(";");
    }
    // This guard is needed for an empty array, where deleteCharAt(-1) would throw. For {"a","b"},
    // the buffer "a;b;" becomes "a;b".
    if (buf.length() > 0)
      buf.deleteCharAt(buf.length() - 1);
  
    // A one-element array gives no separator at all: {"x"} is stored as "x".
    _geographicalCover = buf.toString();
  }

  public
  void set_geographicalCover(String geographicalCover) {
  
    _geographicalCover = geographicalCover;
  }

  /**
   * Uses the same joining and escaping as setGeographicalCover: {"x"} stores "x", {} stores "" and
   * null stores null.
   */
  public
  void setGeographicalUnit(String[] geographicalUnit) {
    
    if (geographicalUnit == null) {
      _geographicalUnit = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < geographicalUnit.length; i++ ) {
      buf.append(geographicalUnit[i].replaceAll(";", "&#59;")); 
      buf.append(";");
    }
    if (buf.length() > 0)
      buf.deleteCharAt(buf.length() - 1);
  
    _geographicalUnit = buf.toString();
  }

  public
  void set_geographicalUnit(String geographicalUnit) {
  
    _geographicalUnit = geographicalUnit;
  }

  public
  void setHasData(String hasData) {
  
    _hasData = hasData.toString();
  }

  public
  void set_hasData(String hasData) {
  
    _hasData = hasData;
  }

  /**
   * Uses the same joining rules. {"a;b"} is stored as "a&#59;b", a single element with its
   * semicolon escaped rather than two elements.
   */
  public
  void setSampling(String[] sampling) {
    
    if (sampling == null) {
      _sampling = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < sampling.length; i++ ) {
      buf.append(sampling[i].replaceAll(";", "&#59;")); 
      buf.append(";");
    }
    if (buf.length() > 0)
      buf.deleteCharAt(buf.length() - 1);
  
    _sampling = buf.toString();
  }

  public
  void set_sampling(String sampling) {
  
    _sampling = sampling;
  }

  public
  void setSource(String source) {
  
    _source = source.toString();
  }

  public
  void set_source(String source) {
  
    _source = source;
  }

  /**
   * Uses the same joining rules as the other array setters. getSubcat splits the result back with
   * StringUtils.split.
   */
  public
  void setSubcat(String[] subcat) {
    
    if (subcat == null) {
      _subcat = null;
      return;
    }
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < subcat.length; i++ ) {
      buf.append(subcat[i].replaceAll(";", "&#59;")); 
      buf.append(";");
    }
    if (buf.length() > 0)
      buf.deleteCharAt(buf.length() - 1);
  
    _subcat = buf.toString();
  }

  public
  void set_subcat(String subcat) {
  
    _subcat = subcat;
  }

  public
  void setTimeMeth(String timeMeth) {
  
    _timeMeth = timeMeth.toString();
  }

  public
  void set_timeMeth(String timeMeth) {
  
    _timeMeth = timeMeth;
  }

  /**
   * Like setDistributionDate, this stores Date.toString text and throws on null. getTimePeriod
   * parses it with MethodInvocation.parseToDate.
   */
  public
  void setTimePeriod(Date timePeriod) {
  
    _timePeriod = timePeriod.toString();
  }

  public
  void set_timePeriod(String timePeriod) {
  
    _timePeriod = timePeriod;
  }

  public
  void setTitle(String title) {
  
    _title = title.toString();
  }

  public
  void set_title(String title) {
  
    _title = title;
  }

  /**
   * Resolves CLASS_ID to its class object in the given database and returns whatever db.search
   * finds for it. The cast throws ClassCastException if the lookup returns something other than an
   * RDFClass.
   */
  public static 
  Vector getAllInstances(RDFDB db) throws Exception {
    return db.search( (RDFClass) db.lookup(Dataset.CLASS_ID ));
  }
  
   /**
    * Runs the same search against the database returned by Protocol.getDB.
    */
   public static 
   Vector getAllInstances() throws Exception {
     return Dataset.getAllInstances(Protocol.getDB());
   }
   
  /**
   * Returns the object the database already holds for this id, otherwise builds a new one. An
   * existing object is cast to Dataset, so an id already used by another type throws
   * ClassCastException.
   */
  public static
  Dataset getInstance(RDFDB db, URL id) throws Exception {
    Dataset obj = (Dataset) db.lookup(id);
    if (obj == null) {
      obj = new Dataset(db, id);
      // The order is: id through the constructor, then type, then makeSureTypeIsSet, then loaded.
      // Each later call receives an object that already carries the earlier values, so keep this
      // order.
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }


  /**
   * Parses an RDF string into a new RDFDB of its own and returns the Dataset found there. The
   * object lives only in that new database, not in Protocol.getDB.
   */
  public static
  Dataset getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    // Maps the type URL to this class's fully qualified name, so that loading can produce Dataset
    // objects. The name is a literal string and must follow any rename.
    db.addMapping(CLASS_ID, "telnebex.api.Dataset");
    db.load(rdf);
    // The cast relies on the mapping above, so the object found for CLASS_ID should be a Dataset.
    return (Dataset) db.searchUniqueOfType(CLASS_ID);
  }

  /**
   * Any exception from the reload is swallowed and reported as null, so a null result cannot tell
   * an unset value from a failed load; get_abstractText shows the exception. Every getter without
   * an underscore here follows this pattern.
   */
  public 
  String getAbstractText() {
    try {
      return get_abstractText();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_abstractText() throws Exception {
    // The current value goes to neededReload before the field is read. If that call reloads the
    // object, the return sees the new value.
    neededReload(_abstractText);
    return _abstractText;
  }

  public 
  String getAccessConditions() {
    try {
      return get_accessConditions();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_accessConditions() throws Exception {
    neededReload(_accessConditions);
    return _accessConditions;
  }

  public 
  String getAccessStatus() {
    try {
      return get_accessStatus();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_accessStatus() throws Exception {
    neededReload(_accessStatus);
    return _accessStatus;
  }

  public 
  String getCollMode() {
    try {
      return get_collMode();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_collMode() throws Exception {
    neededReload(_collMode);
    return _collMode;
  }

  public 
  String getDataKind() {
    try {
      return get_dataKind();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_dataKind() throws Exception {
    neededReload(_dataKind);
    return _dataKind;
  }

  /**
   * Returns null both when the stored text is null and when parseToDate throws, so an unparseable
   * value and a missing one look the same.
   */
  public 
  Date getDistributionDate() {
    try {
      String value = get_distributionDate();
      if (value == null) return (null);
      return (MethodInvocation.parseToDate(value));
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_distributionDate() throws Exception {
    neededReload(_distributionDate);
    return _distributionDate;
  }

  public 
  String getDistributor() {
    try {
      return get_distributor();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_distributor() throws Exception {
    neededReload(_distributor);
    return _distributor;
  }

  /**
   * A null field gives null. The stored string was built with ";" between elements and "&#59;"
   * inside them, and StringUtils.split must read that same format for the array to come back as it
   * was set.
   */
  public 
  String[] getGeographicalCover() {
    try {
      String value = get_geographicalCover();
      if (value == null) return (null);
      return StringUtils.split(value);
    } catch (Exception ex) {
      return (null);
    }
  }

  /**
   * Returns the joined form exactly as stored, escapes included, for example
   * "North&#59;East;West".
   */
  public 
  String getGeographicalCoverAsString() {
    try {
      return (get_geographicalCover());
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_geographicalCover() throws Exception {
    neededReload(_geographicalCover);
    return _geographicalCover;
  }

  /**
   * Splits the field with StringUtils.split, as getGeographicalCover does. A null field gives
   * null, and any exception also becomes null.
   */
  public 
  String[] getGeographicalUnit() {
    try {
      String value = get_geographicalUnit();
      if (value == null) return (null);
      return StringUtils.split(value);
    } catch (Exception ex) {
      return (null);
    }
  }

  /**
   * Returns the raw joined form, escapes included, without splitting.
   */
  public 
  String getGeographicalUnitAsString() {
    try {
      return (get_geographicalUnit());
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_geographicalUnit() throws Exception {
    neededReload(_geographicalUnit);
    return _geographicalUnit;
  }

  public 
  String getHasData() {
    try {
      return get_hasData();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_hasData() throws Exception {
    neededReload(_hasData);
    return _hasData;
  }

  /**
   * Array view of sampling, split by StringUtils.split. Null stays null and any exception becomes
   * null.
   */
  public 
  String[] getSampling() {
    try {
      String value = get_sampling();
      if (value == null) return (null);
      return StringUtils.split(value);
    } catch (Exception ex) {
      return (null);
    }
  }

  /**
   * Returns the joined sampling string as stored, without splitting or unescaping.
   */
  public 
  String getSamplingAsString() {
    try {
      return (get_sampling());
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_sampling() throws Exception {
    neededReload(_sampling);
    return _sampling;
  }

  public 
  String getSource() {
    try {
      return get_source();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_source() throws Exception {
    neededReload(_source);
    return _source;
  }

  /**
   * Array view of subcat, with the same split and null rules as the other list getters.
   */
  public 
  String[] getSubcat() {
    try {
      String value = get_subcat();
      if (value == null) return (null);
      return StringUtils.split(value);
    } catch (Exception ex) {
      return (null);
    }
  }

  /**
   * Returns the joined subcat string as stored.
   */
  public 
  String getSubcatAsString() {
    try {
      return (get_subcat());
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_subcat() throws Exception {
    neededReload(_subcat);
    return _subcat;
  }

  public 
  String getTimeMeth() {
    try {
      return get_timeMeth();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_timeMeth() throws Exception {
    neededReload(_timeMeth);
    return _timeMeth;
  }

  /**
   * Parses the stored timePeriod text with MethodInvocation.parseToDate. Null text and a parse
   * failure both give null.
   */
  public 
  Date getTimePeriod() {
    try {
      String value = get_timePeriod();
      if (value == null) return (null);
      return (MethodInvocation.parseToDate(value));
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_timePeriod() throws Exception {
    neededReload(_timePeriod);
    return _timePeriod;
  }

  public 
  String getTitle() {
    try {
      return get_title();
    } catch (Exception ex) {
      return (null);
    }
  }

  public 
  String get_title() throws Exception {
    neededReload(_title);
    return _title;
  }

 /**
  * Prefers the inherited label and falls back to the title only when the label is null. An empty
  * label is returned as it is.
  */
 public 
 String getLabel() {
   try {
     String value = get_label();
     if (value == null) {
       
       // get_title also goes through neededReload, so the fallback may trigger a reload of its
       // own.
       value = get_title();
     }
     return (value);
   } catch (Exception ex) {
     return (null);
   }
 }

 /**
  * Wraps the inherited get_comment and turns any exception into null.
  */
 public 
 String getComment() {
   try {
     return get_comment();
   } catch (Exception ex) {
     return (null);
   }
 }

  
  /**
   * Takes no arguments, so an empty Parameters is passed. The Bookmark is built but not executed,
   * which lets callers keep it or run it later.
   */
  public
  Bookmark GetDDI() throws Exception {
    Parameters pars = new Parameters();
    
    // This operation URL must equal the one recorded for GetDDI in the descriptor table.
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/GetDDI"), pars);
  }
  
  
  /**
   * Builds the bookmark, executes it with the given log and returns the text content of the
   * result. Any failure propagates as an exception.
   */
  public
  String GetDDI(BasicExecutorLog log) throws Exception {
    return GetDDI().execute(log).getContent();
  }

  
  /**
   * Works like GetDDI, with its own operation URL and no arguments.
   */
  public
  Bookmark GetDDISkeleton() throws Exception {
    Parameters pars = new Parameters();
    
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/GetDDISkeleton"), pars);
  }
  
  
  public
  String GetDDISkeleton(BasicExecutorLog log) throws Exception {
    return GetDDISkeleton().execute(log).getContent();
  }

  
  /**
   * Puts varID under the key "varID", which must match the parameter name in the descriptor table.
   */
  public
  Bookmark GetDDIVariable(Integer varID) throws Exception {
    Parameters pars = new Parameters();
    pars.put("varID", varID);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/GetDDIVariable"), pars);
  }
  
  
  /**
   * Executes GetDDIVariable for the given id and returns the content text.
   */
  public
  String GetDDIVariable(Integer varID, BasicExecutorLog log) throws Exception {
    return GetDDIVariable(varID).execute(log).getContent();
  }

  
    /**
     * Checks this class's table first, so a local entry hides a superclass entry of the same name.
     * Unknown names fall through to RDFObject.getDescriptor. A null name throws
     * NullPointerException from Hashtable.get.
     */
    public static 
    FeatureDescriptor getDescriptor(String featureName) {
      FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
      if (descriptor == null) {
        descriptor = RDFObject.getDescriptor(featureName);
      }
      return descriptor;
    }
    
    /**
     * Starts from the superclass parts and adds local entries whose IS_PART is TRUE. Every local
     * property is FALSE and operations carry no IS_PART, so the result is the superclass list in a
     * new Vector.
     */
    public static
    Collection
    getPartsDescriptor() {
      Enumeration elements = descriptors.elements();
      Vector parts = new Vector();
      parts.addAll(RDFObject.getPartsDescriptor());
      while (elements.hasMoreElements()) { 
        FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
        Boolean isPart = (Boolean)  descriptor.getValue("IS_PART");
        // Method descriptors have no IS_PART value, so getValue returns null and this null check
        // keeps them out.
        if (isPart != null && isPart.booleanValue()) {
          parts.add(descriptor);
        }
      }
      return parts;
    }

    /**
     * Collects the read-method names of the property entries, then appends the superclass getters.
     * Hashtable enumeration order is unspecified, so the order of the result is not fixed.
     */
    public static
    Collection
    getGetterMethods() {
      Enumeration elements = descriptors.elements();
      Vector methods = new Vector();
      while (elements.hasMoreElements()) { 
        FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
        // Operation entries are MethodDescriptors and are skipped here, whatever their IS_GETTER
        // value.
        if (descriptor instanceof PropertyDescriptor) {
          // Every property was built with a named getter, so getReadMethod is not null here. For
          // "title" this adds "getTitle", the converting getter, not get_title.
          methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
        }
      }
      // Superclass names are appended after the local ones. If both report the same name, it
      // appears twice.
      methods.addAll(RDFObject.getGetterMethods());
      return methods;
    }

    /**
     * Asks the database for a fresh id and goes through getInstance, so the new object gets its
     * type set and loaded called.
     */
    public static 
    Dataset newInstance(RDFDB db) throws Exception {
      return Dataset.getInstance(db, db.getUniqueID());
    }
    
    /**
     * Runs each listener in registration order on the calling thread. An exception from one
     * listener stops the rest and reaches the caller.
     */
    protected static
    void
    notifyNewObjListeners(Dataset obj) {
      // Returns at once while no listener has ever registered.
      if (__newObjListeners == null)
        return;
      Iterator i = __newObjListeners.iterator();
      while (i.hasNext()) {
        ((NewObjListener)i.next()).newObject(obj);
      }
    }
    
    /**
     * Adds without checking for duplicates, so a listener registered twice is called twice. No
     * method here removes a listener.
     */
    public static
    void
    listenForNewObj(NewObjListener listener) {
      // The list is created lazily on the first registration.
      if (__newObjListeners == null) {
        __newObjListeners = new Vector();
      }
      __newObjListeners.add(listener);
    }
    
    /**
     * Each call notifies every registered listener, so calling it twice on one object reports that
     * object twice.
     */
    public
    void
    initialised() {
      notifyNewObjListeners(this);
    }
    
    /**
     * Looks the id up through retrieveWithClassChain on Protocol.getDB and casts the result. The
     * cast throws ClassCastException if the id names an object of another class.
     */
    public static
    Dataset retrieve(URL id) throws Exception {
      return (Dataset) Protocol.getDB().retrieveWithClassChain(id);
    }
  
    public
    void
    clear() {
 
    // Resets inherited state first, then every field of this class, so the next get_ call passes
    // null to neededReload. A field added to this class must also be nulled here, or it keeps its
    // old value across a clear.
    super.clear();
			_abstractText = null;
			_accessConditions = null;
			_accessStatus = null;
			_collMode = null;
			_dataKind = null;
			_distributionDate = null;
			_distributor = null;
			_geographicalCover = null;
			_geographicalUnit = null;
			_hasData = null;
			_sampling = null;
			_source = null;
			_subcat = null;
			_timeMeth = null;
			_timePeriod = null;
			_title = null;

    }  
    
  
  /**
   * Packs the four arguments under their descriptor names and gets a Bookmark. Unlike the read
   * operations, it then marks the URL as a write operation.
   */
  public
  Bookmark AddDataFile(String fileID, File dkm, File ind, File nsf) throws Exception {
    Parameters pars = new Parameters();
    pars.put("fileID", fileID);
    pars.put("dkm", dkm);
    pars.put("ind", ind);
    pars.put("nsf", nsf);
    Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/AddDataFile"), pars);
    
    // Adds a WRITE_OP entry set to true through addGETLine, and setURL replaces the old URL with
    // the extended one. Only AddDataFile and Delete do this.
    bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", (new Boolean(true))));
    
    return bookmark;
  }
  
  
  /**
   * Executes the bookmark and discards the result, so errors arrive only as exceptions.
   */
  public
  void AddDataFile(String fileID, File dkm, File ind, File nsf, BasicExecutorLog log) throws Exception {
    AddDataFile(fileID, dkm, ind, nsf).execute(log);
  }

  
  /**
   * Takes no parameters. The bookmark is marked WRITE_OP, as AddDataFile's is.
   */
  public
  Bookmark Delete() throws Exception {
    Parameters pars = new Parameters();
    
    Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/Delete"), pars);
    
    bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", (new Boolean(true))));
    
    return bookmark;
  }
  
  
  /**
   * Executes the delete bookmark with the log. It does not call clear or touch the local fields,
   * so this object keeps its values afterwards.
   */
  public
  void Delete(BasicExecutorLog log) throws Exception {
    Delete().execute(log);
  }

  
  /**
   * Passes the keyword under "keyword", matching the FindDDIVariables descriptor.
   */
  public
  Bookmark FindDDIVariables(String keyword) throws Exception {
    Parameters pars = new Parameters();
    pars.put("keyword", keyword);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/FindDDIVariables"), pars);
  }
  
  
  /**
   * Returns the content text of the executed search.
   */
  public
  String FindDDIVariables(String keyword, BasicExecutorLog log) throws Exception {
    return FindDDIVariables(keyword).execute(log).getContent();
  }

  
  /**
   * Stores its five String arguments under their own names, matching the Subset descriptor, and
   * returns the unexecuted bookmark.
   */
  public
  Bookmark Subset(String cases, String condition, String format, String keys, String mergeVariables) throws Exception {
    Parameters pars = new Parameters();
    pars.put("cases", cases);
    pars.put("condition", condition);
    pars.put("format", format);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/Subset"), pars);
  }
  
  
  public
  URL Subset(String cases, String condition, String format, String keys, String mergeVariables, BasicExecutorLog log) throws Exception {
    // The content is parsed as a URL, so a result whose content is not URL text throws
    // MalformedURLException instead of returning.
    return new URL(Subset(cases, condition, format, keys, mergeVariables).execute(log).getContent());
  }

  
  /**
   * Each argument goes under the key named in the descriptor table. Renaming a Java parameter
   * changes nothing, but changing a key string without changing the descriptor breaks the match
   * between them.
   */
  public
  Bookmark Descriptive(String condition, String keys, String mergeVariables, String polygon, String variables, String weights) throws Exception {
    Parameters pars = new Parameters();
    pars.put("condition", condition);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    pars.put("polygon", polygon);
    pars.put("variables", variables);
    pars.put("weights", weights);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/Descriptive"), pars);
  }
  
  
  /**
   * Returns the content text of the executed Descriptive bookmark.
   */
  public
  String Descriptive(String condition, String keys, String mergeVariables, String polygon, String variables, String weights, BasicExecutorLog log) throws Exception {
    return Descriptive(condition, keys, mergeVariables, polygon, variables, weights).execute(log).getContent();
  }

  
  /**
   * Follows the same pattern as Descriptive, with unique in place of polygon.
   */
  public
  Bookmark Datalist(String condition, String keys, String mergeVariables, String unique, String variables, String weights) throws Exception {
    Parameters pars = new Parameters();
    pars.put("condition", condition);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    pars.put("unique", unique);
    pars.put("variables", variables);
    pars.put("weights", weights);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/Datalist"), pars);
  }
  
  
  /**
   * Returns the content text of the executed Datalist bookmark.
   */
  public
  String Datalist(String condition, String keys, String mergeVariables, String unique, String variables, String weights, BasicExecutorLog log) throws Exception {
    return Datalist(condition, keys, mergeVariables, unique, variables, weights).execute(log).getContent();
  }

  
  /**
   * Frequency, GFrequency, Tabulation and XBreak build the same five keys and differ only in the
   * operation URL.
   */
  public
  Bookmark Frequency(String condition, String keys, String mergeVariables, String variables, String weights) throws Exception {
    Parameters pars = new Parameters();
    pars.put("condition", condition);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    pars.put("variables", variables);
    pars.put("weights", weights);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/Frequency"), pars);
  }
  
  
  /**
   * Returns the content text of the executed Frequency bookmark.
   */
  public
  String Frequency(String condition, String keys, String mergeVariables, String variables, String weights, BasicExecutorLog log) throws Exception {
    return Frequency(condition, keys, mergeVariables, variables, weights).execute(log).getContent();
  }

  
  /**
   * Same five keys as Frequency, with its own operation URL.
   */
  public
  Bookmark GFrequency(String condition, String keys, String mergeVariables, String variables, String weights) throws Exception {
    Parameters pars = new Parameters();
    pars.put("condition", condition);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    pars.put("variables", variables);
    pars.put("weights", weights);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/GFrequency"), pars);
  }
  
  
  public
  String GFrequency(String condition, String keys, String mergeVariables, String variables, String weights, BasicExecutorLog log) throws Exception {
    return GFrequency(condition, keys, mergeVariables, variables, weights).execute(log).getContent();
  }

  
  /**
   * Adds dependent and independent to the usual condition, keys, mergeVariables and weights.
   */
  public
  Bookmark Breakdown(String condition, String dependent, String independent, String keys, String mergeVariables, String weights) throws Exception {
    Parameters pars = new Parameters();
    pars.put("condition", condition);
    pars.put("dependent", dependent);
    pars.put("independent", independent);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    pars.put("weights", weights);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/Breakdown"), pars);
  }
  
  
  public
  String Breakdown(String condition, String dependent, String independent, String keys, String mergeVariables, String weights, BasicExecutorLog log) throws Exception {
    return Breakdown(condition, dependent, independent, keys, mergeVariables, weights).execute(log).getContent();
  }

  
  /**
   * Takes eight Strings and two Doubles. pin and pout are put as Double objects, not turned into
   * text here.
   */
  public
  Bookmark MultipleRegression(String condition, String dependent, String independent, String keys, String mergeVariables, String method, String missing, String weights, Double pin, Double pout) throws Exception {
    Parameters pars = new Parameters();
    pars.put("condition", condition);
    pars.put("dependent", dependent);
    pars.put("independent", independent);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    pars.put("method", method);
    pars.put("missing", missing);
    pars.put("weights", weights);
    pars.put("pin", pin);
    pars.put("pout", pout);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/MultipleRegression"), pars);
  }
  
  
  /**
   * Returns the content text of the executed regression bookmark.
   */
  public
  String MultipleRegression(String condition, String dependent, String independent, String keys, String mergeVariables, String method, String missing, String weights, Double pin, Double pout, BasicExecutorLog log) throws Exception {
    return MultipleRegression(condition, dependent, independent, keys, mergeVariables, method, missing, weights, pin, pout).execute(log).getContent();
  }

  
  /**
   * Same five keys as Frequency, sent to the Tabulation operation URL.
   */
  public
  Bookmark Tabulation(String condition, String keys, String mergeVariables, String variables, String weights) throws Exception {
    Parameters pars = new Parameters();
    pars.put("condition", condition);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    pars.put("variables", variables);
    pars.put("weights", weights);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/Tabulation"), pars);
  }
  
  
  public
  String Tabulation(String condition, String keys, String mergeVariables, String variables, String weights, BasicExecutorLog log) throws Exception {
    return Tabulation(condition, keys, mergeVariables, variables, weights).execute(log).getContent();
  }

  
  /**
   * Same five keys as Frequency, sent to the XBreak operation URL.
   */
  public
  Bookmark XBreak(String condition, String keys, String mergeVariables, String variables, String weights) throws Exception {
    Parameters pars = new Parameters();
    pars.put("condition", condition);
    pars.put("keys", keys);
    pars.put("mergeVariables", mergeVariables);
    pars.put("variables", variables);
    pars.put("weights", weights);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Dataset/XBreak"), pars);
  }
  
  
  /**
   * Returns the content text of the executed XBreak bookmark.
   */
  public
  String XBreak(String condition, String keys, String mergeVariables, String variables, String weights, BasicExecutorLog log) throws Exception {
    return XBreak(condition, keys, mergeVariables, variables, weights).execute(log).getContent();
  }

}
