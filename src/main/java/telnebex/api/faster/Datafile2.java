/*
 * A Datafile subclass tied to its own RDF class URL, looked up or created through an RDFDB, with
 * two write operations, AddDataFile and AddDataFileBy. Each operation builds a Bookmark tagged as
 * a write, and its overload that takes a log executes that bookmark. A static initializer fills a
 * descriptor table for the two operations. Descriptor queries check this table first and then fall
 * back to Datafile's. Listeners registered with listenForNewObj are called from initialised().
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
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class Datafile2 extends Datafile
{
  private static Logger logger = Logger.getLogger(Datafile2.class);

  public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Datafile2";

  public Datafile2(RDFDB db, URL id) throws Exception
  {
      super(db,id);
  }

  //Basic retrieval methods = constructors
  public static Vector getAllInstances(RDFDB db) throws Exception
  {
      // Looks up the RDF class object by CLASS_ID, then searches the database for its instances;
      // the cast fails if the lookup returns something that is not an RDFClass.
      return db.search((RDFClass)db.lookup(CLASS_ID));
  }

  public static Vector getAllInstances() throws Exception
  {
      return getAllInstances(Protocol.getDB());
  }

  public static Datafile getInstance(RDFDB db, URL id) throws Exception
  {
    // A lookup or create: an object already held under id is returned as is, and the cast throws
    // ClassCastException if it is of another type.
    Datafile2 obj = (Datafile2)db.lookup(id);
    if (obj==null)
    {
      // A newly built object gets its type URL set and confirmed in the database, and then has
      // loaded() called on it; existing objects skip all three steps.
      obj = new Datafile2(db,id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }

  public static Datafile getInstance(String rdf) throws Exception
  {
      // Uses a fresh database so the parsed RDF does not mix with the shared one from Protocol;
      // the mapping makes nodes of CLASS_ID load as Datafile2 before load runs.
      RDFDB db = new RDFDB();
      db.addMapping(CLASS_ID,"telnebex.api.faster.Datafile2");
      db.load(rdf);
      return (Datafile2)db.searchUniqueOfType(CLASS_ID);
  }

  /**
   * Feature descriptors keyed by name; here the keys are the operation method names, and the
   * static initializer replaces this table with a new one.
   */
  static Hashtable descriptors = new Hashtable();

  public static FeatureDescriptor getDescriptor(String featureName)
  {
    // A local entry with the same name shadows Datafile's descriptor; only misses fall through to
    // the parent.
    FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
    if(descriptor==null)
    {
      descriptor = Datafile.getDescriptor(featureName);
    }
    return descriptor;
  }

  public static Collection getPartsDescriptor()
  {
    Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    // Parent parts come first; the local loop adds nothing at present, because no descriptor
    // registered below sets IS_PART.
    parts.addAll(Datafile.getPartsDescriptor());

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
      // Only PropertyDescriptor entries count; both local entries are MethodDescriptors, so the
      // result is just Datafile's getter names.
      if (descriptor instanceof PropertyDescriptor)
        methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
    }

    methods.addAll(Datafile.getGetterMethods());

    return methods;
  }


  public static Datafile newInstance(RDFDB db) throws Exception {
    // Creates (or finds) an object under a fresh unique id from db, going through the same typing
    // and loaded() path as getInstance.
    return getInstance(db,db.getUniqueID());
  }

  static
  {
    logger.debug("populating descriptors");

    descriptors = new Hashtable();

    try
    {
      Class cls = Datafile2.class;
      // getMethod throws if a signature no longer matches; the inner catch logs it, and
      // descriptors put before the failure stay registered.
      try{
        // public Bookmark AddDataFile(File file, String lang)
        //  throws Exception
         Method method = cls.getMethod("AddDataFile", new Class[]{File.class, String.class});
         // Each parameter records its position, Java class and property URL as named values,
         // mirroring the File, String signature.
         ParameterDescriptor[] parameters = new ParameterDescriptor[2];

         parameters[0] = new ParameterDescriptor();
	 parameters[0].setName("file");
	 parameters[0].setValue("pos", new Integer(0));
	 parameters[0].setValue("class", File.class);
	 parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Datafile2/AddDataFile#file");

         parameters[1] = new ParameterDescriptor();
	 parameters[1].setName("lang");
	 parameters[1].setValue("pos", new Integer(1));
	 parameters[1].setValue("class", String.class);
	 parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Datafile2/AddDataFile#lang");

         MethodDescriptor md = new MethodDescriptor(method, parameters);
         md.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile2/AddDataFile");
         // Marked as not a getter, so the operation is treated as an action rather than a property
         // read.
         md.setValue("IS_GETTER",Boolean.valueOf(false));

         // Keyed by method name, so the overload taking a BasicExecutorLog shares the key, but
         // only the File, String variant is described.
         descriptors.put(method.getName(), md);

        // public Bookmark AddDataFileBy(File file, String lang)
        //  throws Exception
         method = cls.getMethod("AddDataFileBy", new Class[]{File.class, String.class});
         parameters = new ParameterDescriptor[2];

         parameters[0] = new ParameterDescriptor();
	 parameters[0].setName("file");
	 parameters[0].setValue("pos", new Integer(0));
	 parameters[0].setValue("class", File.class);
	 parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Datafile2/AddDataFileBy#file");

         parameters[1] = new ParameterDescriptor();
	 parameters[1].setName("lang");
	 parameters[1].setValue("pos", new Integer(1));
	 parameters[1].setValue("class", String.class);
	 parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Datafile2/AddDataFileBy#lang");

         md = new MethodDescriptor(method, parameters);
         md.setValue("url", "http://www.telnebex.org/rdf/faster/Datafile2/AddDataFileBy");
         md.setValue("IS_GETTER",Boolean.valueOf(false));

         descriptors.put(method.getName(), md);
        } catch (Exception ex) { logger.error("in creating descriptors " + ex); }
      }catch(Exception e){}
  }

  //methods to be executed on new objects
  private static Vector __newObjListeners = null;

  protected static void notifyNewObjListeners(Datafile2 obj)
  {
    // With no listener ever registered the list is still null, and notification is a no-op.
    if (__newObjListeners==null)
      return;
    Iterator i = __newObjListeners.iterator();
    while (i.hasNext())
      ((NewObjListener)i.next()).newObject(obj);
  }

  public static void listenForNewObj(NewObjListener listener)
  {
    // The Vector is created lazily; the same listener added twice is notified twice, in order of
    // registration.
    if (__newObjListeners==null)
      __newObjListeners = new Vector();
    __newObjListeners.add(listener);
  }

  //called after initialisation
  @Override
  public void initialised()
  {
    // Announces this object to every registered listener once initialisation has finished.
    notifyNewObjListeners(this);
  }

  //retrieve object, knowing only the object id, null if none
  public static Datafile retrieve(URL id) throws Exception
  {
      // Resolves the id through the shared Protocol database; the cast throws if the object found
      // is not a Datafile2.
      return (Datafile2)Protocol.getDB().retrieveWithClassChain(id);
  }

  //clears object's properties, in readiness for being reloaded
  @Override
  public void clear()
  {
    // Datafile2 adds no fields of its own, so clearing is left entirely to Datafile.
    super.clear();
  }

  //operations
  public Bookmark AddDataFile(File file, String lang)
   throws Exception
   {
     Parameters pars = new Parameters();
     // Parameters are keyed by plain names here, whereas DatafileHome keys its parameters by full
     // property URLs.
     pars.put("file",file);
     pars.put("lang",lang);
     Bookmark bookmark = MethodInvocation.getOpBookmark(
	 this,new URL("http://www.telnebex.org/rdf/faster/Datafile2/AddDataFile"),pars);
     // Appends WRITE_OP=true to the bookmark URL so the request is flagged as a write.
     bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
     return bookmark;
   }

  public void AddDataFile(File file, String lang,
    telnebex.api.BasicExecutorLog log)
   throws Exception
  {
     // Builds the same bookmark as the two-argument form and executes it with log; any execution
     // result is dropped.
     AddDataFile(file,
     lang).execute(log);
   }

  public Bookmark AddDataFileBy(File file, String lang)
   throws Exception
   {
     Parameters pars = new Parameters();
     pars.put("file",file);
     pars.put("lang",lang);
     Bookmark bookmark = MethodInvocation.getOpBookmark(
	 this,new URL("http://www.telnebex.org/rdf/faster/Datafile2/AddDataFileBy"),pars);
     // Flags this operation's bookmark as a write as well, in the same way as AddDataFile.
     bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
     return bookmark;
   }

  public void AddDataFileBy(File file, String lang,
    telnebex.api.BasicExecutorLog log)
   throws Exception
  {
     // Executes the AddDataFileBy bookmark with log and returns nothing.
     AddDataFileBy(file,
     lang).execute(log);
   }


}
