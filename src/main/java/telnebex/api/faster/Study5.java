/*
 * Study5 is an RDF-backed dataset resource typed by CLASS_ID that extends Study4 with one remote
 * operation, Download. Static factories find or create instances in an RDFDB. getInstance(db, id)
 * reuses the object registered under id, or builds one, stamps its type URL and calls loaded(). A
 * static descriptor table built at class load describes Download's four parameters, and the lookup
 * helpers consult it before falling back to Study4's. Download returns a Bookmark for the
 * operation; the overload taking a log runs that bookmark and turns its content into a URL.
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
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.Dataset;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class Study5 extends Study4 {
  private static Logger logger = Logger.getLogger(Study5.class);


  
  /**
   * RDF type URL used for db lookups, for the type stamped on new instances, and for the class
   * mapping in getInstance(String).
   */
  public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Study5";

  /**
   * Shared by all Study5 objects and created lazily by listenForNewObj, so null means no listener
   * has been registered.
   */
  private static Vector __newObjListeners;
  
  /**
   * Keyed by method name and holding only the Download entry; getDescriptor, getPartsDescriptor
   * and getGetterMethods all read it.
   */
  static Hashtable descriptors = null;
  static {
    logger.debug("populating descriptors");
    descriptors = new Hashtable();
    try {
      
      
      Class cls = Study5.class;
      try {
        
        MethodDescriptor md = null;
        
        Method method = null;
        
        ParameterDescriptor[] parameters = null;
        
        // Resolves the four-argument Download; the overload that also takes a BasicExecutorLog is
        // not described. If resolution fails, the error is logged and the table stays empty.
        method = cls.getMethod("Download",new Class[]{ String.class, String.class, String.class, Boolean.class });
        parameters = new ParameterDescriptor[4];

        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("variables");
        // Each parameter records its argument position, its Java type and an RDF URL as named
        // descriptor values.
        parameters[0].setValue("pos", new Integer(0));
        parameters[0].setValue("class",String.class);
        parameters[0].setValue("url","http://www.telnebex.org/rdf/faster/Study5/Download#variables");

        
        parameters[1] = new ParameterDescriptor();
        parameters[1].setName("cases");
        parameters[1].setValue("pos", new Integer(1));
        parameters[1].setValue("class",String.class);
        parameters[1].setValue("url","http://www.telnebex.org/rdf/faster/Study5/Download#cases");

        
        parameters[2] = new ParameterDescriptor();
        parameters[2].setName("format");
        parameters[2].setValue("pos", new Integer(2));
        parameters[2].setValue("class",String.class);
        parameters[2].setValue("url","http://www.telnebex.org/rdf/faster/Study5/Download#format");

        
        parameters[3] = new ParameterDescriptor();
        parameters[3].setName("includeComputed");
        parameters[3].setValue("pos", new Integer(3));
        parameters[3].setValue("class",Boolean.class);
        parameters[3].setValue("url","http://www.telnebex.org/rdf/faster/Study5/Download#includeComputed");

        
        md = new MethodDescriptor(method,parameters);
        md.setValue("url", "http://www.telnebex.org/rdf/faster/Study5/Download");
        // No IS_PART value is set, so getPartsDescriptor never returns this entry.
        md.setValue("IS_GETTER", Boolean.FALSE);
        
        descriptors.put(method.getName(),md);
        
      } catch (Exception ex) {
        logger.error("in creating descriptors " + ex);
      }
      
    } catch (Exception ex) { }
  }
  

  
  public Study5(RDFDB db, URL id) throws Exception {
    super(db,id);
  }



  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }


  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }


  /**
   * Returns the object already registered under id in db when there is one. Only a newly built
   * object gets its type URL set, its type checked in the database, and loaded() called.
   */
  public static Dataset getInstance(RDFDB db, URL id) throws Exception {
  	Study5 obj = (Study5) db.lookup(id);
    if (obj == null) {
      obj = new Study5(db, id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }


  /**
   * Parses RDF text into a fresh database that maps CLASS_ID to this class, then returns the
   * single resource of that type cast to Study5.
   */
  public static Dataset getInstance(String rdf) throws Exception {
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID,"telnebex.api.faster.Study5");
    db.load(rdf);
    return (Study5) db.searchUniqueOfType(CLASS_ID);  
  }
  
  
  /**
   * The local table is checked first, so a name found here shadows a Study4 entry of the same
   * name; otherwise the lookup is delegated.
   */
  public static FeatureDescriptor getDescriptor(String featureName) {
    FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
    if (descriptor == null) {
      descriptor = Study4.getDescriptor(featureName);
    }
    return descriptor;
  }

  
  /**
   * Starts from Study4's parts and adds local entries whose IS_PART is true; Download has no
   * IS_PART, so only Study4's parts come back.
   */
  public static Collection getPartsDescriptor() {
    Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    parts.addAll(Study4.getPartsDescriptor());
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
   * Only PropertyDescriptors contribute a read-method name, and Download is a MethodDescriptor, so
   * the result is Study4's getter names alone.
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
    methods.addAll(Study4.getGetterMethods());
    return methods;
  }



  /**
   * Uses a fresh id from db.getUniqueID, so getInstance always takes its create path here.
   */
  public static Dataset newInstance(RDFDB db) throws Exception {
    return getInstance(db, db.getUniqueID());
  }



  /**
   * Calls every registered listener in registration order; nothing happens when none has
   * registered.
   */
  protected static void notifyNewObjListeners(Study5 obj) {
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

  public static Dataset retrieve(URL id) throws Exception {
    return (Study5) Protocol.getDB().retrieveWithClassChain(id);
  }


  public void clear() {
    super.clear();
  }
  



  /**
   * Packs the arguments under their plain names and returns a Bookmark for the Download operation
   * URL without running it.
   */
  public Bookmark Download(String variables,String cases,String format,Boolean includeComputed) throws Exception {
    Parameters pars = new Parameters();
    pars.put("variables",variables);
    pars.put("cases",cases);
    pars.put("format",format);
    pars.put("includeComputed",includeComputed);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Study5/Download"), pars);
  }
  

  /**
   * Executes the bookmark with the given log and parses its returned content as a URL; content
   * that is not a URL raises MalformedURLException.
   */
  public URL Download(String variables,String cases,String format,Boolean includeComputed,BasicExecutorLog log) throws Exception {
     return new URL(Download(variables,cases,format,includeComputed).execute(log).getContent());
  }
  


  
}
