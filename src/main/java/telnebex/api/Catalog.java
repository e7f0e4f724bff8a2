/*
 * Models a catalog as an RDF object with a datasets collection and a position, plus remote
 * operations on it. The static block registers bean descriptors that carry RDF URLs, and
 * getDescriptor, getPartsDescriptor and getGetterMethods read them. Each operation comes as a
 * pair: one method builds a Bookmark through MethodInvocation.getOpBookmark, and the other
 * executes it with a log and loads the response into this object's RDFDB. Write operations also
 * get WRITE_OP=true added to their URL. The static listeners hear about each Catalog when
 * initialised runs.
 */
package telnebex.api;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;

import org.apache.log4j.Logger;

public class Catalog extends RDFObject {
    private static Logger logger =
        Logger.getLogger(telnebex.api.Catalog.class);
  public static String CLASS_ID = "http://www.telnebex.org/rdf/Catalog";

  private static Vector __newObjListeners;

  protected RDFRef _datasets;
  protected String _position;
  /**
   * Keyed by property name or by method name, so each name holds one entry; only the overloads
   * without a log parameter are registered.
   */
  static Hashtable descriptors = new Hashtable();

  static {
                logger.debug("populating descriptors");
    try {
      Class cls = telnebex.api.Catalog.class;
      PropertyDescriptor pd;
      try {

        pd = new PropertyDescriptor("datasets",
          telnebex.api.Catalog.class,
          "getDatasets",
          "setDatasets");
        // Both properties are marked non-part and the method entries set no IS_PART at all, so
        // getPartsDescriptor returns only the inherited parts.
        pd.setValue("IS_PART",new Boolean(false));
        pd.setValue("IS_PART_OF",new Boolean(false));
        pd.setValue("url","http://www.telnebex.org/rdf/Catalog#datasets");
        descriptors.put("datasets",pd);
        pd = new PropertyDescriptor("position",
          telnebex.api.Catalog.class,
          "getPosition",
          "setPosition");
        pd.setValue("IS_PART",new Boolean(false));
        pd.setValue("url","http://www.telnebex.org/rdf/Catalog#position");
        descriptors.put("position",pd);
        java.lang.reflect.Method method = null;
        ParameterDescriptor[] parameters = null;
        MethodDescriptor md = null;

        // The methods are found by exact parameter types, which selects the one-argument overloads
        // that return a Bookmark.
        method = cls.getMethod("AddDataset", new Class[] {java.io.File.class});
        parameters =
          new ParameterDescriptor[1];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("file");
        // "pos" records the argument's index in the call.
        parameters[0].setValue("pos",new Integer(0));
        parameters[0].setValue("class",java.io.File.class);
        parameters[0].setValue("url","http://www.telnebex.org/rdf/Catalog/AddDataset#file");
        md = new MethodDescriptor(method,parameters);
        md.setValue("url",
          "http://www.telnebex.org/rdf/Catalog/AddDataset");
        md.setValue("IS_GETTER",new Boolean(false));
        descriptors.put(method.getName(),md);
        method = cls.getMethod("Reindex", new Class[] {});
        parameters =
          new ParameterDescriptor[0];
        md = new MethodDescriptor(method,parameters);
        md.setValue("url",
          "http://www.telnebex.org/rdf/Catalog/Reindex");
        md.setValue("IS_GETTER",new Boolean(false));
        descriptors.put(method.getName(),md);
        method = cls.getMethod("Query", new Class[] {java.lang.String.class});
        parameters =
          new ParameterDescriptor[1];
        parameters[0] = new ParameterDescriptor();
        parameters[0].setName("query");
        parameters[0].setValue("pos",new Integer(0));
        parameters[0].setValue("class",java.lang.String.class);
        parameters[0].setValue("url","http://www.telnebex.org/rdf/Catalog/Query#query");
        md = new MethodDescriptor(method,parameters);
        md.setValue("url",
          "http://www.telnebex.org/rdf/Catalog/Query");
        md.setValue("IS_GETTER",new Boolean(false));
        descriptors.put(method.getName(),md);
        method = cls.getMethod("DeleteAllDatasets", new Class[] {});
        parameters =
          new ParameterDescriptor[0];
        md = new MethodDescriptor(method,parameters);
        md.setValue("url",
          "http://www.telnebex.org/rdf/Catalog/DeleteAllDatasets");
        md.setValue("IS_GETTER",new Boolean(false));
        descriptors.put(method.getName(),md);
      } catch (Exception ex) {
                        // An exception stops registration at that point; entries already put stay
                        // in the table.
                        logger.error("in creating descriptors " + ex);
      }
    } catch (Exception e) {
    }
  }

  public Catalog(RDFDB db, URL id) throws Exception {
    init(db, id);
  }

  public void set_datasets(RDFRef datasets) {
    _datasets = datasets;
  }

    /**
     * An RDFList reuses its underlying bag, while any other list is copied into a new bag with a
     * fresh unique ID. The argument must not be null, since toArray is called on it.
     */
    public void setDatasets(List datasets) throws Exception
    {
        RDFBag bag = null;
        if (datasets instanceof RDFList)
        {
            bag = ((RDFList) datasets).getBag();
        }
        else
        {
            bag = new RDFBag(getDB(),getDB().getUniqueID());
            bag.add(datasets.toArray());
        }
        
        _datasets = getRef(bag);
    }

    public void setPosition(Integer position)
    {
        // Stored as text, so 3 becomes "3"; a null argument throws.
        _position = position.toString();
    }
  
    public void set_position(String position) {
    _position = position;
  }

  public static Vector getAllInstances(RDFDB db) throws Exception {
    return db.search((RDFClass) db.lookup(CLASS_ID));
  }

  public static Vector getAllInstances() throws Exception {
    return getAllInstances(Protocol.getDB());
  }

  /**
   * Returns the object the db already holds for this id. Otherwise it creates one, sets its RDF
   * type to CLASS_ID, makes the db record that type and marks it loaded.
   */
  public static Catalog getInstance(RDFDB db, URL id) throws Exception {
    Catalog obj = (Catalog) db.lookup(id);
    if (obj == null) {
      obj = new Catalog(db, id);
      obj.setTypeID(new URL(CLASS_ID));
      obj.getDB().makeSureTypeIsSet(obj);
      obj.loaded();
    }
    return obj;
  }

  public static Catalog getInstance(String rdf) throws Exception {
    // A separate RDFDB is used, with CLASS_ID mapped to this class so that the parsed node becomes
    // a Catalog.
    RDFDB db = new RDFDB();
    db.addMapping(CLASS_ID, "telnebex.api.Catalog");
    db.load(rdf);
    return (Catalog) db.searchUniqueOfType(CLASS_ID);
  }  

  public RDFRef get_datasets() throws Exception {
    // RDFObject gets the chance to reload the collection before it is read.
    neededCollectionReload(_datasets, "datasets");
    return _datasets;
  }

  public List getDatasets() throws Exception {
    RDFRef value = get_datasets();
    if (value == null) {
      return null;
    }
    return RDFList.getList(value);
  }


  
    /**
     * Any failure gives null rather than an exception; for example "12" gives 12 and "abc" gives
     * null.
     */
    public Integer getPosition()
    {
        try
        {
            String value = get_position();
            if (value == null)
            {
                return null;
            }
            return Integer.valueOf(value);
        }
        catch(Exception ex)
            {
                return null;
            }
    }
    
  public String get_position() throws Exception {
    neededReload(_position);
    return _position;
  }

  public static FeatureDescriptor getDescriptor(String featureName) {
      // This class's own descriptors take precedence over the inherited ones with the same name.
      FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
      if (descriptor==null) {
          descriptor = RDFObject.getDescriptor(featureName);
      }
      return descriptor;
  }

  public static Collection getPartsDescriptor() {

    Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    parts.addAll(RDFObject.getPartsDescriptor());
    while (elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
      Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
      if (isPart != null && isPart.booleanValue()) {
        parts.add(descriptor);
      }
    }
    return parts;
  }

  /**
   * returns the names of the methods that retrieve part of the values
   */
    public static Collection getGetterMethods()
    {
        // Only property descriptors contribute, giving getDatasets and getPosition; method
        // descriptors are skipped, and the inherited getter names follow them.
        Enumeration elements = descriptors.elements();
        Vector methods = new Vector();
        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
            if(descriptor instanceof PropertyDescriptor) {
                methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
            }
        }
        methods.addAll(RDFObject.getGetterMethods());
        return methods;
    }

    

  
  public static Catalog newInstance(RDFDB db) throws Exception {
    return getInstance(db, db.getUniqueID());
  }

  /**
   * The listener list is static, so it is shared by all Catalogs; null means no listener has
   * registered.
   */
  protected static void notifyNewObjListeners(Catalog obj) {
    if (__newObjListeners == null) {
      return;
    }
    Iterator i = __newObjListeners.iterator();
    while (i.hasNext()) {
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


  public static Catalog retrieve(URL id) throws Exception {
    return (Catalog) Protocol.getDB().retrieveWithClassChain(id);
  }
  

    /**
     * resets the fields of the instance in a coherent state
     */
    public void clear()
    {
        super.clear();
        _position = null;
        _datasets = null;
    }

      // Methods
  public Bookmark AddDataset(File file) throws Exception {
    Parameters pars = new Parameters();
    pars.put("file",file);
    Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Catalog/AddDataset"), pars);
    // WRITE_OP=true is added here and in Reindex and DeleteAllDatasets, but not in Query.
    bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
    return bookmark;
  }

  public Dataset AddDataset(File file,BasicExecutorLog log) throws Exception {
    // The response is loaded into this object's db and its first loaded object is taken as the
    // Dataset; an empty load throws.
    return (Dataset) getDB().load(AddDataset(file).execute(log).getContent()).elementAt(0);
  }

  public Bookmark Reindex() throws Exception {
    Parameters pars = new Parameters();
    Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Catalog/Reindex"), pars);
    bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
    return bookmark;
  }

  public void Reindex(BasicExecutorLog log) throws Exception {
    Reindex().execute(log);
  }

  public Bookmark Query(String query) throws Exception {
    Parameters pars = new Parameters();
    pars.put("query",query);
    return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Catalog/Query"), pars);
  }

  public List Query(String query,BasicExecutorLog log) throws Exception {
    // From here on the log is whatever Protocol.getExecutorLog returns for the bookmark, and
    // getExecutor below reads that log.
    log = Protocol.getExecutorLog(Query(query),log);
    Vector results = getDB().load(Query(query).execute(log).getContent());
    // If the response created a bag whose ID equals the executor's op URL, its members are
    // returned through RDFList; otherwise every loaded object is returned.
    RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());
    if (bag != null) {
      return RDFList.getList(bag);
    } else {
      return results;
    }
  }

  public Bookmark DeleteAllDatasets() throws Exception {
    Parameters pars = new Parameters();
    Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Catalog/DeleteAllDatasets"), pars);
    bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
    return bookmark;
  }

  public void DeleteAllDatasets(BasicExecutorLog log) throws Exception {
    DeleteAllDatasets().execute(log);
  }

}
