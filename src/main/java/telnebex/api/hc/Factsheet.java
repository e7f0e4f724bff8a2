/*
 * Maps one RDF resource of the Factsheet class onto a Java object. Its fields hold either plain
 * strings or RDFRef links to a study and to bags of variables and tables. A static descriptor
 * table ties each property name to its getter, setter and RDF property URI, and also lists the two
 * remote operations, so features can be looked up by name. Getters first call neededReload or
 * neededCollectionReload on the field and then return it. Objects come from getInstance,
 * newInstance or retrieve; remote operations are built as Bookmarks and then executed against an
 * executor log.
 */
package telnebex.api.hc;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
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

public class Factsheet extends RDFObject 
{
    private static Logger logger = Logger.getLogger(Factsheet.class);

    public static String CLASS_ID = "http://www.telnebex.org/rdf/hc/Factsheet";
    /**
     * Shared by all Factsheet objects; stays null until the first listenForNewObj call.
     */
    private static Vector __newObjListeners;
 
  /**
   * Links to other resources are kept as references and resolved only when a getter reads them, so
   * the study and the bags are not loaded with the factsheet.
   */
  protected RDFRef _study;
  protected RDFRef _variables;
  protected RDFRef _tables;
  protected String _access;
  protected String _author;
  protected String _title;
  protected String _numberRange;
  protected String _url;
  protected String _notes;
  protected String _pages;
  protected String _source;
  protected String _groupName;
  protected String _file;
  protected String _accessibility;

 /**
  * Keyed by feature name; holds a PropertyDescriptor for each property plus MethodDescriptors for
  * GetFolders and Delete, each tagged with its RDF URI under "url".
  */
 static Hashtable descriptors;
 static {
   logger.debug("populating descriptors");
   descriptors = new Hashtable();
   // All puts share one inner try block, so if any descriptor fails to build, the error is logged
   // and every entry after it is left out of the table.
   try {
     Class cls = Factsheet.class;
     try {
       // The PropertyDescriptor constructor resolves getStudy and setStudy by name and throws if
       // either is absent, so renaming an accessor without changing these strings empties the rest
       // of the table.
       PropertyDescriptor pd = new PropertyDescriptor("study", Factsheet.class, "getStudy", "setStudy");
       // Every property here is marked IS_PART false, so getPartsDescriptor adds nothing from this
       // class; only the three reference properties also carry IS_PART_OF.
       pd.setValue("IS_PART", Boolean.FALSE);       pd.setValue("IS_PART_OF", Boolean.FALSE);
                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#study"); 
       descriptors.put("study", pd);
       pd = new PropertyDescriptor("variables", Factsheet.class, "getVariables", "setVariables");
       pd.setValue("IS_PART", Boolean.FALSE);       pd.setValue("IS_PART_OF", Boolean.FALSE);
                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#variables"); 
       descriptors.put("variables", pd);
       pd = new PropertyDescriptor("tables", Factsheet.class, "getTables", "setTables");
       pd.setValue("IS_PART", Boolean.FALSE);       pd.setValue("IS_PART_OF", Boolean.FALSE);
                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#tables"); 
       descriptors.put("tables", pd);
       pd = new PropertyDescriptor("access", Factsheet.class, "getAccess", "setAccess");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#access"); 
       descriptors.put("access", pd);
       pd = new PropertyDescriptor("author", Factsheet.class, "getAuthor", "setAuthor");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#author"); 
       descriptors.put("author", pd);
       pd = new PropertyDescriptor("title", Factsheet.class, "getTitle", "setTitle");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#title"); 
       descriptors.put("title", pd);
       pd = new PropertyDescriptor("numberRange", Factsheet.class, "getNumberRange", "setNumberRange");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#numberRange"); 
       descriptors.put("numberRange", pd);
       pd = new PropertyDescriptor("url", Factsheet.class, "getUrl", "setUrl");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#url"); 
       descriptors.put("url", pd);
       pd = new PropertyDescriptor("notes", Factsheet.class, "getNotes", "setNotes");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#notes"); 
       descriptors.put("notes", pd);
       pd = new PropertyDescriptor("pages", Factsheet.class, "getPages", "setPages");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#pages"); 
       descriptors.put("pages", pd);
       pd = new PropertyDescriptor("source", Factsheet.class, "getSource", "setSource");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#source"); 
       descriptors.put("source", pd);
       pd = new PropertyDescriptor("groupName", Factsheet.class, "getGroupName", "setGroupName");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#groupName"); 
       descriptors.put("groupName", pd);
       pd = new PropertyDescriptor("file", Factsheet.class, "getFile", "setFile");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#file"); 
       descriptors.put("file", pd);
       pd = new PropertyDescriptor("accessibility", Factsheet.class, "getAccessibility", "setAccessibility");
       pd.setValue("IS_PART", Boolean.FALSE);                      pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#accessibility"); 
       descriptors.put("accessibility", pd);
       // No label field or accessor is declared in this class, so getLabel and setLabel must be
       // found on Factsheet through inheritance.
       pd = new PropertyDescriptor("label", Factsheet.class, "getLabel", "setLabel");
       pd.setValue("IS_PART", Boolean.FALSE);       pd.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet#label"); 
       descriptors.put("label", pd);          Method method;
       MethodDescriptor md;
       // getMethod with no argument types picks the public zero-argument GetFolders, not the
       // overload that takes a log.
       ParameterDescriptor[] parameters;   method = cls.getMethod("GetFolders");
       parameters = new ParameterDescriptor[0] ;
       md = new MethodDescriptor(method, parameters); 
       md.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet/GetFolders");
       md.setValue("IS_GETTER", Boolean.FALSE);
  
       // Method descriptors are keyed by method name, so "GetFolders" and "Delete" share the table
       // with the property names and must not clash with them.
       descriptors.put(method.getName(), md);
       method = cls.getMethod("Delete");
       parameters = new ParameterDescriptor[0] ;
       md = new MethodDescriptor(method, parameters); 
       md.setValue("url", "http://www.telnebex.org/rdf/hc/Factsheet/Delete");
       md.setValue("IS_GETTER", Boolean.FALSE);
  
       descriptors.put(method.getName(), md);
      } catch (Exception ex) {logger.error("in creating descriptors " + ex);
      }    } catch (Exception e) {}
 }



     /**
      * init binds the object to its database and resource URL; the type is set afterwards by
      * getInstance, not here.
      */
     public Factsheet(RDFDB db, URL id) throws Exception {
         init(db, id);
     }
                                               public void set_study(RDFRef study) {
    this._study = study;
}

/**
 * Stores only a URLRef built from the study's ID, not the Study object itself; getStudy resolves
 * it again through retrieve. A null study throws NullPointerException.
 */
public void setStudy(Study study) throws Exception {
    set_study(new URLRef(this, study.getID()));
}

                 public void set_variables(RDFRef variables) {
    this._variables = variables;
}

/**
 * An RDFList already wraps a bag, so that bag is reused as is; any other list, e.g. an ArrayList
 * of two variables, is copied into a new bag with a fresh unique ID holding those two elements. A
 * null list fails at toArray. The field keeps only a reference to the bag.
 */
public void setVariables(List variables) throws Exception {
    RDFBag bag = null;
    if (variables instanceof telnebex.rdf.RDFList)
        bag = ((RDFList)variables).getBag();
    else {
        bag = new RDFBag(getDB(), getDB().getUniqueID());
        bag.add(variables.toArray());
    }
    this._variables = getRef (bag);
}

                 public void set_tables(RDFRef tables) {
    this._tables = tables;
}

/**
 * Same bag handling as setVariables, applied to the tables link.
 */
public void setTables(List tables) throws Exception {
    RDFBag bag = null;
    if (tables instanceof telnebex.rdf.RDFList)
        bag = ((RDFList)tables).getBag();
    else {
        bag = new RDFBag(getDB(), getDB().getUniqueID());
        bag.add(tables.toArray());
    }
    this._tables = getRef (bag);
}

                   /**
                    * The toString call makes a null argument throw NullPointerException, while
                    * set_access below assigns null without complaint; each plain string property
                    * has the same pair of setters.
                    */
                   public void setAccess(String access) {
      this._access = access.toString();
  }

      public void set_access(String access) {
     this._access = access;
 }
 
                   public void setAuthor(String author) {
      this._author = author.toString();
  }

      public void set_author(String author) {
     this._author = author;
 }
 
                   public void setTitle(String title) {
      this._title = title.toString();
  }

      public void set_title(String title) {
     this._title = title;
 }
 
                   public void setNumberRange(String numberRange) {
      this._numberRange = numberRange.toString();
  }

      public void set_numberRange(String numberRange) {
     this._numberRange = numberRange;
 }
 
                   public void setUrl(String url) {
      this._url = url.toString();
  }

      public void set_url(String url) {
     this._url = url;
 }
 
                   public void setNotes(String notes) {
      this._notes = notes.toString();
  }

      public void set_notes(String notes) {
     this._notes = notes;
 }
 
                   public void setPages(String pages) {
      this._pages = pages.toString();
  }

      public void set_pages(String pages) {
     this._pages = pages;
 }
 
                   public void setSource(String source) {
      this._source = source.toString();
  }

      public void set_source(String source) {
     this._source = source;
 }
 
                   public void setGroupName(String groupName) {
      this._groupName = groupName.toString();
  }

      public void set_groupName(String groupName) {
     this._groupName = groupName;
 }
 
                   public void setFile(String file) {
      this._file = file.toString();
  }

      public void set_file(String file) {
     this._file = file;
 }
 
                   public void setAccessibility(String accessibility) {
      this._accessibility = accessibility.toString();
  }

      public void set_accessibility(String accessibility) {
     this._accessibility = accessibility;
 }
 
          
       /**
        * Finds every Factsheet in the given database by looking up the class resource for
        * CLASS_ID; the no-argument form uses the database from Protocol.
        */
       public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass)db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * Returns the object already registered under the ID if there is one; only a freshly
     * constructed object gets its type set to CLASS_ID, goes through makeSureTypeIsSet and is
     * marked loaded.
     */
    public static Factsheet getInstance(RDFDB db, URL id) throws Exception {
        Factsheet obj = (Factsheet)db.lookup(id);
        if (obj==null) {
            obj = new Factsheet(db, id);
            obj.setTypeID(new URL(CLASS_ID));
	    obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }
        return obj;
    }

    /**
     * Parses RDF text into a new, separate database; the mapping makes the loader create Factsheet
     * objects for resources of CLASS_ID, and searchUniqueOfType returns the single one found.
     */
    public static Factsheet getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping (CLASS_ID, "telnebex.api.hc.Factsheet");
        db.load (rdf);
        return (Factsheet)db.searchUniqueOfType (CLASS_ID);
    }
    
              
public RDFRef get_study()
        throws Exception {
         neededReload(_study);
        return _study;
    }

    /**
     * Resolves the stored URLRef to a Study; any failure during reload or retrieval, including a
     * reference that is not a URLRef, gives null rather than an exception.
     */
    public Study getStudy() {
        try {
            RDFRef value = get_study();
            if (value==null)
                return null;
            return (Study) ((URLRef)value).retrieve();
        } catch (Exception ex) {
            return null;
        }
    }
                 
public RDFRef get_variables()
        throws Exception {
         // Collection links reload through neededCollectionReload with the property name, whereas
         // plain fields use neededReload.
         neededCollectionReload(_variables, "variables");
        return _variables;
    }
    
    /**
     * Wraps the referenced bag as a List through RDFList.getList; unlike getStudy, this getter
     * lets exceptions propagate.
     */
    public List getVariables() throws Exception {
        RDFRef value = get_variables();
        if (value==null)
            return null;
        return RDFList.getList(value);
    }
                 
public RDFRef get_tables()
        throws Exception {
         neededCollectionReload(_tables, "tables");
        return _tables;
    }
    
    public List getTables() throws Exception {
        RDFRef value = get_tables();
        if (value==null)
            return null;
        return RDFList.getList(value);
    }
                          /**
                           * Turns any exception from get_access into null, so a failed reload and
                           * an unset value look the same; get_access is the form that throws.
                           */
                          public String getAccess() {
                try {
            return get_access();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_access()
    throws Exception { 
        neededReload(_access);
        return _access;
    }
               public String getAuthor() {
                try {
            return get_author();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_author()
    throws Exception { 
        neededReload(_author);
        return _author;
    }
               public String getTitle() {
                try {
            return get_title();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_title()
    throws Exception { 
        neededReload(_title);
        return _title;
    }
               public String getNumberRange() {
                try {
            return get_numberRange();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_numberRange()
    throws Exception { 
        neededReload(_numberRange);
        return _numberRange;
    }
               /**
                * Falls back to the file value when url is null, e.g. with url unset and file
                * "a.pdf" it returns "a.pdf"; get_url still reports only the url field.
                */
               public String getUrl() {
                try {
            String value = get_url();
            if (value == null) {
                value = get_file();
            }
            return value;
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_url()
    throws Exception { 
        neededReload(_url);
        return _url;
    }
               public String getNotes() {
                try {
            return get_notes();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_notes()
    throws Exception { 
        neededReload(_notes);
        return _notes;
    }
               public String getPages() {
                try {
            return get_pages();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_pages()
    throws Exception { 
        neededReload(_pages);
        return _pages;
    }
               public String getSource() {
                try {
            return get_source();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_source()
    throws Exception { 
        neededReload(_source);
        return _source;
    }
               public String getGroupName() {
                try {
            return get_groupName();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_groupName()
    throws Exception { 
        neededReload(_groupName);
        return _groupName;
    }
               public String getFile() {
                try {
            return get_file();
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_file()
    throws Exception { 
        neededReload(_file);
        return _file;
    }
               /**
                * Falls back to the access value when accessibility is null, so a resource that
                * holds only access still reports an accessibility.
                */
               public String getAccessibility() {
                try {
            String value = get_accessibility();
            if (value == null) {
                value = get_access();
            }
            return value;
                } catch (Exception ex) {
            return null;
        }
    }

      public String get_accessibility()
    throws Exception { 
        neededReload(_accessibility);
        return _accessibility;
    }
                /**
                 * Builds, but does not run, a Bookmark for the remote GetFolders operation with an
                 * empty parameter set.
                 */
                public Bookmark GetFolders() throws java.lang.Exception {
              
   		Parameters pars = new Parameters();
	        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/hc/Factsheet/GetFolders"), pars);
                
    } 


    /**
     * getExecutorLog receives one Bookmark together with the caller's log and may return a
     * different log; a second Bookmark is built for the actual run, whose response content is
     * loaded into this object's database.
     */
    public java.util.List GetFolders(BasicExecutorLog log) throws java.lang.Exception {   
        log = Protocol.getExecutorLog(GetFolders(), log);
        Vector results = getDB().load(GetFolders().execute(log).getContent());
        // If the executor's operation URL names a bag in the database, its contents are returned
        // as a list; otherwise the objects loaded from the response are returned.
        RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
        if (bag!=null) {
            return RDFList.getList(bag);
        }    return results;
    } 



   /**
    * Looks in this class's table first and falls back to RDFObject's, so a local entry hides an
    * inherited one of the same name.
    */
   public static FeatureDescriptor getDescriptor(String featureName) {
    FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
    if (descriptor == null) descriptor = RDFObject.getDescriptor(featureName);
    return descriptor;
   }
 

   /**
    * Starts from RDFObject's parts and adds only descriptors whose IS_PART value is true; a
    * missing value counts as false.
    */
   public static Collection getPartsDescriptor() {
    java.util.Enumeration elements = descriptors.elements();
    Vector parts = new Vector();
    parts.addAll(RDFObject.getPartsDescriptor());
    while (elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
      Boolean isPart = (Boolean)descriptor.getValue("IS_PART");      if (isPart != null && isPart.booleanValue())
      parts.add(descriptor);
    }
    return parts;
   }


 
   /**
    * Collects read-method names, e.g. "getStudy", from property descriptors only, skipping the
    * GetFolders and Delete entries; local names come in Hashtable enumeration order, followed by
    * those from RDFObject.
    */
   public static Collection getGetterMethods() {
    java.util.Enumeration elements = descriptors.elements();
    Vector methods = new Vector(); 
    while (elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
      if (descriptor instanceof PropertyDescriptor)
        methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName()); 
    }
    methods.addAll(RDFObject.getGetterMethods()); 
    return methods; 
   }




 /**
  * Goes through getInstance with a fresh unique ID, so the new object gets its type set and is
  * marked loaded.
  */
 public static Factsheet newInstance(RDFDB db) throws Exception {
    return getInstance(db, db.getUniqueID());
 }



    /**
     * Calls each registered listener in registration order; returns at once when none has ever
     * registered.
     */
    protected static void notifyNewObjListeners (Factsheet obj) {
        if (__newObjListeners ==null)
            return;
        Iterator i=__newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener)i.next()).newObject(obj);
        }
    }

    /**
     * The list is static and never trimmed, so a listener added here is called for every Factsheet
     * initialised afterwards.
     */
    public static void listenForNewObj (NewObjListener listener) {
        if (__newObjListeners == null)
            __newObjListeners = new Vector();
        __newObjListeners.add(listener);
    }
    /**
     * Forwards this object to every listener registered through listenForNewObj.
     */
    public void initialised() {
        notifyNewObjListeners(this);
    }


  /**
   * Retrieves through Protocol's shared database with retrieveWithClassChain; the cast fails if
   * the resource maps to another class.
   */
  public static Factsheet retrieve(URL id) throws Exception {
    return (Factsheet)Protocol.getDB().retrieveWithClassChain(id);
  }
 
 /**
  * After the superclass state is reset, every field declared here is set back to null; a field
  * added to the class must be added here too, or its value will outlive the clear.
  */
 @Override
 public void clear() {    super.clear();
    _access = null;
    _author = null;
    _title = null;
    _numberRange = null;
    _url = null;
    _notes = null;
    _pages = null;
    _source = null;
    _groupName = null;
    _file = null;
    _accessibility = null;
    _study = null;
    _variables = null;
    _tables = null;
 }

       
          public Bookmark Delete() throws java.lang.Exception {
              
   		Parameters pars = new Parameters();
	        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/hc/Factsheet/Delete"), pars);
                
    } 


    /**
     * Runs the Delete operation and discards its result; unlike GetFolders, the log is used
     * exactly as passed, without getExecutorLog.
     */
    public  void Delete(BasicExecutorLog log) throws java.lang.Exception {   
        Delete().execute(log);
    } 
   }
