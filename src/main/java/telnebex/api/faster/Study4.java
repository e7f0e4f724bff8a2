/*
 * Study4 is an RDF-backed dataset that extends Study3 with eight text properties and five remote
 * operations. Each property has a lenient public getter that returns null on any exception, and a
 * strict underscore getter that passes the field to neededReload before returning it. A static
 * block fills a descriptor table keyed by feature name. The static lookups consult that table
 * first and then fall back to Study3. Each operation comes in two forms: one builds a Bookmark
 * from a Parameters map and the operation URL, and an overload taking a BasicExecutorLog executes
 * that bookmark. Instances come from an RDFDB, and listeners registered on the class are told
 * about each instance whose initialised() runs.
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
import java.util.Date;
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

 public class Study4  extends Study3  { 

    private static Logger logger = Logger.getLogger(Study4.class);
   /**
    * RDF type URI of this class. getAllInstances uses it to find the class in the database,
    * getInstance stamps it on new objects, and the RDF-text loader maps it to this Java class and
    * selects by it. Because it is not final, reassigning it changes all of these at once.
    */
   public static String CLASS_ID = 
                         "http://www.telnebex.org/rdf/faster/Study4";
    
     /**
      * Shared by every Study4 instance and separate from any Study3 list. It stays null until the
      * first listenForNewObj call, and until then notification does nothing.
      */
     private static Vector __newObjListeners;
    
    /**
     * All property values are held as text, including the Boolean subStudy. Null means never set
     * or cleared by clear(), and the strict getters hand that null to neededReload.
     */
    protected String _language;
    protected String _scheduleDate;
    protected String _scheduleCatalogID;
    protected String _scheduleEmailText;
    protected String _stdySubTitl;
    protected String _docSubTitl;
    protected String _externalId;
    /**
     * Holds the String form of a Boolean, "true" or "false" when set through setSubStudy, or any
     * raw text when set through set_subStudy.
     */
    protected String _subStudy;
    
    /**
     * Maps a property name or a method name to its descriptor, with PropertyDescriptor and
     * MethodDescriptor entries in the same table. A later put under an existing name replaces the
     * earlier entry.
     */
    static Hashtable descriptors;

    static {
        logger.debug("populating descriptors");
        descriptors = new Hashtable();
        
        // The inner try logs a failure. Any exception, such as a getter, setter or method not
        // found by name and signature, skips every later registration, while entries already put
        // stay in the table.
        try {
            PropertyDescriptor pd;

            Method method;
            MethodDescriptor md;
            ParameterDescriptor[] parameters;
            Class cls = telnebex.api.faster.Study4.class;
            try{
               // The constructor resolves the read and write methods by name and checks that their
               // types agree; here both use String. The "url" value is CLASS_ID with the property
               // name as fragment.
               pd = new PropertyDescriptor("language", 
                              telnebex.api.faster.Study4.class,
                              "getLanguage", 
                              "setLanguage");
               // Every property here is flagged IS_PART false, so getPartsDescriptor never returns
               // it.
               pd.setValue("IS_PART", Boolean.FALSE);
               pd.setValue("url", 
                  "http://www.telnebex.org/rdf/faster/Study4#language");
               descriptors.put("language", pd);
               pd = new PropertyDescriptor("scheduleDate", 
                              telnebex.api.faster.Study4.class,
                              "getScheduleDate", 
                              "setScheduleDate");
               pd.setValue("IS_PART", Boolean.FALSE);
               pd.setValue("url", 
                  "http://www.telnebex.org/rdf/faster/Study4#scheduleDate");
               descriptors.put("scheduleDate", pd);
               pd = new PropertyDescriptor("scheduleCatalogID", 
                              telnebex.api.faster.Study4.class,
                              "getScheduleCatalogID", 
                              "setScheduleCatalogID");
               pd.setValue("IS_PART", Boolean.FALSE);
               pd.setValue("url", 
                  "http://www.telnebex.org/rdf/faster/Study4#scheduleCatalogID");
               descriptors.put("scheduleCatalogID", pd);
               pd = new PropertyDescriptor("scheduleEmailText", 
                              telnebex.api.faster.Study4.class,
                              "getScheduleEmailText", 
                              "setScheduleEmailText");
               pd.setValue("IS_PART", Boolean.FALSE);
               pd.setValue("url", 
                  "http://www.telnebex.org/rdf/faster/Study4#scheduleEmailText");
               descriptors.put("scheduleEmailText", pd);
               pd = new PropertyDescriptor("stdySubTitl", 
                              telnebex.api.faster.Study4.class,
                              "getStdySubTitl", 
                              "setStdySubTitl");
               pd.setValue("IS_PART", Boolean.FALSE);
               pd.setValue("url", 
                  "http://www.telnebex.org/rdf/faster/Study4#stdySubTitl");
               descriptors.put("stdySubTitl", pd);
               pd = new PropertyDescriptor("docSubTitl", 
                              telnebex.api.faster.Study4.class,
                              "getDocSubTitl", 
                              "setDocSubTitl");
               pd.setValue("IS_PART", Boolean.FALSE);
               pd.setValue("url", 
                  "http://www.telnebex.org/rdf/faster/Study4#docSubTitl");
               descriptors.put("docSubTitl", pd);
               pd = new PropertyDescriptor("externalId", 
                              telnebex.api.faster.Study4.class,
                              "getExternalId", 
                              "setExternalId");
               pd.setValue("IS_PART", Boolean.FALSE);
               pd.setValue("url", 
                  "http://www.telnebex.org/rdf/faster/Study4#externalId");
               descriptors.put("externalId", pd);
               // getSubStudy returns Boolean and setSubStudy takes Boolean, so this descriptor's
               // type is Boolean even though the field stores text.
               pd = new PropertyDescriptor("subStudy", 
                              telnebex.api.faster.Study4.class,
                              "getSubStudy", 
                              "setSubStudy");
               pd.setValue("IS_PART", Boolean.FALSE);
               pd.setValue("url", 
                  "http://www.telnebex.org/rdf/faster/Study4#subStudy");
               descriptors.put("subStudy", pd);
               /** method descriptors **/
                method = cls.getMethod("AddDDI", 
                   new Class[] { 
                           java.io.File.class,
                        String.class,
                        Date.class});
                
                // Each parameter records its argument position under "pos", its type under
                // "class", and a URL under the operation's URL. Positions 0 to 2 follow the
                // signature order passed to getMethod.
                parameters = new ParameterDescriptor[3];
                parameters[0] = new ParameterDescriptor();
                parameters[0].setName("ddi");
                parameters[0].setValue("pos", new Integer(0));
                parameters[0].setValue("class", java.io.File.class);
                parameters[0].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/AddDDI#ddi");
                parameters[1] = new ParameterDescriptor();
                parameters[1].setName("lang");
                parameters[1].setValue("pos", new Integer(1));
                parameters[1].setValue("class", String.class);
                parameters[1].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/AddDDI#lang");
                parameters[2] = new ParameterDescriptor();
                parameters[2].setName("date");
                parameters[2].setValue("pos", new Integer(2));
                parameters[2].setValue("class", Date.class);
                parameters[2].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/AddDDI#date");
                // Keyed by the plain name "AddDDI". Only the three-argument Bookmark-returning
                // overload is described; the overload that also takes a BasicExecutorLog is not.
                md = new MethodDescriptor(method, parameters);
                md.setValue("url", 
                       "http://www.telnebex.org/rdf/faster/Study4/AddDDI");
                // IS_GETTER false marks operations. They carry no IS_PART value, so
                // getPartsDescriptor skips them too.
                md.setValue("IS_GETTER", Boolean.FALSE);
                descriptors.put(method.getName(), md);
                
                // getMethod needs the exact boxed types. A primitive int or boolean signature
                // would not match and would throw NoSuchMethodException.
                method = cls.getMethod("FastQuery", 
                   new Class[] { 
                           String.class,
                        Integer.class,
                        Integer.class,
                        Boolean.class,
                        Integer.class});
                
                // Five entries matching the five boxed arguments in order: query 0, startFrom 1,
                // maxHits 2, withPath 3, type 4.
                parameters = new ParameterDescriptor[5];
                parameters[0] = new ParameterDescriptor();
                parameters[0].setName("query");
                parameters[0].setValue("pos", new Integer(0));
                parameters[0].setValue("class", String.class);
                parameters[0].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/FastQuery#query");
                parameters[1] = new ParameterDescriptor();
                parameters[1].setName("startFrom");
                parameters[1].setValue("pos", new Integer(1));
                parameters[1].setValue("class", Integer.class);
                parameters[1].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/FastQuery#startFrom");
                parameters[2] = new ParameterDescriptor();
                parameters[2].setName("maxHits");
                parameters[2].setValue("pos", new Integer(2));
                parameters[2].setValue("class", Integer.class);
                parameters[2].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/FastQuery#maxHits");
                parameters[3] = new ParameterDescriptor();
                parameters[3].setName("withPath");
                parameters[3].setValue("pos", new Integer(3));
                parameters[3].setValue("class", Boolean.class);
                parameters[3].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/FastQuery#withPath");
                parameters[4] = new ParameterDescriptor();
                parameters[4].setName("type");
                parameters[4].setValue("pos", new Integer(4));
                parameters[4].setValue("class", Integer.class);
                parameters[4].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/FastQuery#type");
                md = new MethodDescriptor(method, parameters);
                md.setValue("url", 
                       "http://www.telnebex.org/rdf/faster/Study4/FastQuery");
                md.setValue("IS_GETTER", Boolean.FALSE);
                descriptors.put(method.getName(), md);
                
                // The argument order is Date then String, and the parameter descriptors below keep
                // that order.
                method = cls.getMethod("ModifySchedule", 
                   new Class[] { 
                           Date.class,
                        String.class});
                
                parameters = new ParameterDescriptor[2];
                parameters[0] = new ParameterDescriptor();
                parameters[0].setName("date");
                parameters[0].setValue("pos", new Integer(0));
                parameters[0].setValue("class", Date.class);
                parameters[0].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/ModifySchedule#date");
                parameters[1] = new ParameterDescriptor();
                parameters[1].setName("catalogID");
                parameters[1].setValue("pos", new Integer(1));
                parameters[1].setValue("class", String.class);
                parameters[1].setValue("url", 
                      "http://www.telnebex.org/rdf/faster/Study4/ModifySchedule#catalogID");
                md = new MethodDescriptor(method, parameters);
                md.setValue("url", 
                       "http://www.telnebex.org/rdf/faster/Study4/ModifySchedule");
                md.setValue("IS_GETTER", Boolean.FALSE);
                descriptors.put(method.getName(), md);
                
                // With no parameter types, getMethod selects the no-argument Bookmark form and not
                // the overload taking a log. An empty array describes the absent arguments.
                method = cls.getMethod("MakeOrphan");
                parameters = new ParameterDescriptor[0];
                md = new MethodDescriptor(method, parameters);
                md.setValue("url", 
                       "http://www.telnebex.org/rdf/faster/Study4/MakeOrphan");
                md.setValue("IS_GETTER", Boolean.FALSE);
                descriptors.put(method.getName(), md);
                
                // Same pattern as MakeOrphan: the no-argument form with zero parameter
                // descriptors.
                method = cls.getMethod("DeleteWithoutStatement");
                parameters = new ParameterDescriptor[0];
                md = new MethodDescriptor(method, parameters);
                md.setValue("url", 
                       "http://www.telnebex.org/rdf/faster/Study4/DeleteWithoutStatement");
                md.setValue("IS_GETTER", Boolean.FALSE);
                descriptors.put(method.getName(), md);
               


        } catch(Exception ex) {
                logger.error("in creating descriptors " + ex);
        }

        } catch(Exception ex) {
        }
    }
    
    
    /**
     * Only hands db and id to Study3. The type ID is not set here; getInstance and newInstance do
     * that after construction.
     */
    public Study4(telnebex.rdf.RDFDB db, URL id) throws Exception {
        super(db,id);
    }
    
    
       
        /**
         * Calls toString on the argument, so a null argument throws NullPointerException. Use
         * set_language to store null or raw text.
         */
        public void setLanguage(String language) {
             _language = language.toString();
        }
    
        /**
         * Stores the argument as given, null included, without conversion.
         */
        public void set_language(String language) {
             _language = language;
        } 
    
    
    
        public void setScheduleDate(String scheduleDate) {
             _scheduleDate = scheduleDate.toString();
        }
    
        public void set_scheduleDate(String scheduleDate) {
             _scheduleDate = scheduleDate;
        } 
    
    
    
        public void setScheduleCatalogID(String scheduleCatalogID) {
             _scheduleCatalogID = scheduleCatalogID.toString();
        }
    
        public void set_scheduleCatalogID(String scheduleCatalogID) {
             _scheduleCatalogID = scheduleCatalogID;
        } 
    
    
    
        public void setScheduleEmailText(String scheduleEmailText) {
             _scheduleEmailText = scheduleEmailText.toString();
        }
    
        public void set_scheduleEmailText(String scheduleEmailText) {
             _scheduleEmailText = scheduleEmailText;
        } 
    
    
    
        public void setStdySubTitl(String stdySubTitl) {
             _stdySubTitl = stdySubTitl.toString();
        }
    
        public void set_stdySubTitl(String stdySubTitl) {
             _stdySubTitl = stdySubTitl;
        } 
    
    
    
        public void setDocSubTitl(String docSubTitl) {
             _docSubTitl = docSubTitl.toString();
        }
    
        public void set_docSubTitl(String docSubTitl) {
             _docSubTitl = docSubTitl;
        } 
    
    
    
        public void setExternalId(String externalId) {
             _externalId = externalId.toString();
        }
    
        public void set_externalId(String externalId) {
             _externalId = externalId;
        } 
    
    
    
        /**
         * Converts the Boolean to "true" or "false" for storage; a null argument throws
         * NullPointerException.
         */
        public void setSubStudy(Boolean subStudy) {
             _subStudy = subStudy.toString();
        }
    
        /**
         * Takes raw text. getSubStudy later reads any value other than "true" (ignoring case) as
         * false.
         */
        public void set_subStudy(String subStudy) {
             _subStudy = subStudy;
        } 
    
    
        /**
         * Looks up the RDFClass registered under CLASS_ID and returns every object in that
         * database that the search finds for it.
         */
        public static Vector getAllInstances(RDFDB db) throws Exception{
            return db.search((RDFClass) db.lookup(CLASS_ID));
        }
        
        /**
         * Same search against the shared database from Protocol.getDB().
         */
        public static Vector getAllInstances() throws Exception{
            return Study4.getAllInstances(Protocol.getDB());
        }
        
        
        /**
         * Returns the object already known under id if there is one. The cast throws
         * ClassCastException if that id holds an object of another class.
         */
        public static Dataset getInstance(RDFDB db, URL id) throws Exception {
    
            Study4 obj = (Study4) db.lookup(id);
            if (obj == null) {
              obj = new Study4(db,id);
              // These three steps run only for a newly constructed object, in this order: stamp
              // the type URL, have the database check the type, then call loaded().
              obj.setTypeID(new URL(CLASS_ID));
              obj.getDB().makeSureTypeIsSet(obj);
              obj.loaded();
            }   
            return obj;
        }
        
        
        /**
         * Builds a fresh database for each call. The mapping must be added before load so that
         * nodes typed CLASS_ID become Study4 objects that searchUniqueOfType can find.
         */
        public static Dataset getInstance(String rdf) throws Exception {
            RDFDB db = new RDFDB();
            db.addMapping(Study4.CLASS_ID,"telnebex.api.faster.Study4");
            db.load(rdf);
            return (Study4) db.searchUniqueOfType(Study4.CLASS_ID);
        }
        
        /**
         * Any exception from the strict getter becomes null, so a caller cannot tell a failed
         * reload from an unset value. The other lenient getters behave the same way.
         */
        public String getLanguage() {
          try {
              String value = this.get_language();
              return value;
          } catch (Exception ex) {
              return null;
          }
        }
       
    
        
    /**
     * The field is read only after neededReload returns, so whatever the reload leaves in it is
     * what the caller gets. Exceptions propagate to the caller.
     */
    public String get_language() throws Exception {
      neededReload(_language);
      return _language;
    }
    
        
    
        public String getScheduleDate() {
          try {
              String value = this.get_scheduleDate();
              return value;
          } catch (Exception ex) {
              return null;
          }
        }
       
    
        
    public String get_scheduleDate() throws Exception {
      neededReload(_scheduleDate);
      return _scheduleDate;
    }
    
        
    
        public String getScheduleCatalogID() {
          try {
              String value = this.get_scheduleCatalogID();
              return value;
          } catch (Exception ex) {
              return null;
          }
        }
       
    
        
    public String get_scheduleCatalogID() throws Exception {
      neededReload(_scheduleCatalogID);
      return _scheduleCatalogID;
    }
    
        
    
        public String getScheduleEmailText() {
          try {
              String value = this.get_scheduleEmailText();
              return value;
          } catch (Exception ex) {
              return null;
          }
        }
       
    
        
    public String get_scheduleEmailText() throws Exception {
      neededReload(_scheduleEmailText);
      return _scheduleEmailText;
    }
    
        
    
        public String getStdySubTitl() {
          try {
              String value = this.get_stdySubTitl();
              return value;
          } catch (Exception ex) {
              return null;
          }
        }
       
    
        
    public String get_stdySubTitl() throws Exception {
      neededReload(_stdySubTitl);
      return _stdySubTitl;
    }
    
        
    
        public String getDocSubTitl() {
          try {
              String value = this.get_docSubTitl();
              return value;
          } catch (Exception ex) {
              return null;
          }
        }
       
    
        
    public String get_docSubTitl() throws Exception {
      neededReload(_docSubTitl);
      return _docSubTitl;
    }
    
        
    
        public String getExternalId() {
          try {
              String value = this.get_externalId();
              return value;
          } catch (Exception ex) {
              return null;
          }
        }
       
    
        
    public String get_externalId() throws Exception {
      neededReload(_externalId);
      return _externalId;
    }
    
        
    
        /**
         * Boolean.valueOf gives TRUE only for "true" in any case. For example, "TRUE" yields true,
         * while "yes" or "1" yield false, and a null field yields null rather than false.
         */
        public Boolean getSubStudy() {
          try {
              String value = this.get_subStudy();
              if (value == null) return null;
              return Boolean.valueOf(value);
          } catch (Exception ex) {
              return null;
          }
        }
       
    
        
    public String get_subStudy() throws Exception {
      neededReload(_subStudy);
      return _subStudy;
    }
    
        
    
  /**
   * A Study4 entry shadows a Study3 entry of the same name. If neither class has the name, the
   * result is null.
   */
  public static FeatureDescriptor getDescriptor(String featureName) {
    FeatureDescriptor descriptor = 
       (FeatureDescriptor) descriptors.get(featureName);
    if (descriptor == null)
      descriptor = Study3.getDescriptor(featureName);
    return descriptor;
  }
  
  /**
   * Begins with Study3's parts and then adds local descriptors whose IS_PART is TRUE. Properties
   * here are all FALSE and operations have no IS_PART value, so as registered the result holds
   * only Study3's parts.
   */
  public static Collection getPartsDescriptor() {
    Enumeration   elements = descriptors.elements();
    Vector parts = new Vector();
    parts.addAll(Study3.getPartsDescriptor());
    while(elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
      Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
      if (isPart != null && isPart.booleanValue()) 
        parts.add(descriptor);
    }
    return parts;
  } 
  
  /**
   * The local property read-method names come first, in Hashtable enumeration order, which is
   * unspecified, followed by Study3's names. Method descriptors are skipped by the instanceof
   * check.
   */
  public static Collection getGetterMethods() { 
    Enumeration elements = descriptors.elements();
    Vector methods = new Vector();
    while(elements.hasMoreElements()) {
      FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
      if (descriptor instanceof PropertyDescriptor) 
        methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
    }
    methods.addAll(Study3.getGetterMethods());
    return methods;
    
  }
  
      
      /**
       * Takes a fresh unique ID from the database. Routing through getInstance gives the new
       * object its type and its loaded() call.
       */
      public static Dataset newInstance(RDFDB db) throws Exception {
        return Study4.getInstance(db, db.getUniqueID());
    }
    
      
    /**
     * Calls listeners in registration order. A listener that registers another listener during
     * this loop makes the Vector iterator throw ConcurrentModificationException.
     */
    protected static void notifyNewObjListeners(Study4 obj) {
                            
           if (__newObjListeners== null) return;
           Iterator i = __newObjListeners.iterator();
           while (i.hasNext()) {
               NewObjListener newObjListener = (NewObjListener) i.next();
               newObjListener.newObject(obj);
           }
    }   
    
    /**
     * Creates the list on first use. There is no duplicate check, so a listener added twice is
     * notified twice.
     */
    public static void listenForNewObj(NewObjListener listener) {
                    if (__newObjListeners == null) __newObjListeners = new Vector();
                    __newObjListeners.add(listener);
                    
    }
    
    /**
     * Hands this object to every listener registered on Study4.
     */
    @Override
    public void initialised() {
                    notifyNewObjListeners(this);
    }
    
        
       
        /**
         * Resolves id through the shared database. The cast throws if the retrieved object is not
         * a Study4.
         */
        public static Dataset retrieve(URL id) throws Exception {
           return (Study4) Protocol.getDB().retrieveWithClassChain(id);
        }
        
    /**
     * The superclass state is cleared first. All eight fields then return to null, which is what
     * the strict getters next pass to neededReload.
     */
    @Override
    public void clear() {
      super.clear();
      _language = null;
      _scheduleDate = null;
      _scheduleCatalogID = null;
      _scheduleEmailText = null;
      _stdySubTitl = null;
      _docSubTitl = null;
      _externalId = null;
      _subStudy = null;
    }


        /**
         * The Parameters keys must match the names in the AddDDI descriptor. The bookmark URL then
         * gets a WRITE_OP=true GET parameter appended, as ModifySchedule's does; FastQuery,
         * MakeOrphan and DeleteWithoutStatement leave it off.
         */
        public Bookmark AddDDI(java.io.File ddi, String lang, Date date) 
                                                          throws Exception {
         
                        Parameters pars = new Parameters();
                        pars.put("ddi", ddi);
                        pars.put("lang", lang);
                        pars.put("date", date);
                        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                           new URL("http://www.telnebex.org/rdf/faster/Study4/AddDDI"), pars);
                        bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP", new Boolean(true)));
                        return bookmark;
        }
        
        /**
         * Builds the bookmark and executes it with log, discarding whatever execute returns.
         */
        public void AddDDI(java.io.File ddi, 
                                                      String lang, Date date, 
                                                      BasicExecutorLog log) throws Exception {
        
                   this.AddDDI(ddi,lang,date).execute(log);
                
        }
        
        /**
         * Builds a query bookmark with no WRITE_OP line; the five arguments are keyed by their
         * descriptor names.
         */
        public Bookmark FastQuery(String query, Integer startFrom, Integer maxHits, Boolean withPath, Integer type) 
                                                          throws Exception {
         
                        Parameters pars = new Parameters();
                        pars.put("query", query);
                        pars.put("startFrom", startFrom);
                        pars.put("maxHits", maxHits);
                        pars.put("withPath", withPath);
                        pars.put("type", type);
                        return MethodInvocation.getOpBookmark(this,
                           new URL("http://www.telnebex.org/rdf/faster/Study4/FastQuery"), pars);
        }
        
        public String FastQuery(String query, 
                                                      Integer startFrom, Integer maxHits, Boolean withPath, Integer type, 
                                                      BasicExecutorLog log) throws Exception {
        
                   // Builds the bookmark, runs it with the given log and returns its content.
                   return this.FastQuery(query,startFrom,maxHits,withPath,type).execute(log).getContent();
                
        }
        
        /**
         * Keys "date" and "catalogID" match the descriptor. The WRITE_OP=true line is appended
         * just as it is in AddDDI.
         */
        public Bookmark ModifySchedule(Date date, String catalogID) 
                                                          throws Exception {
         
                        Parameters pars = new Parameters();
                        pars.put("date", date);
                        pars.put("catalogID", catalogID);
                        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                           new URL("http://www.telnebex.org/rdf/faster/Study4/ModifySchedule"), pars);
                        bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP", new Boolean(true)));
                        return bookmark;
        }
        
        /**
         * Executes the bookmark with log and discards the result.
         */
        public void ModifySchedule(Date date, 
                                                      String catalogID, 
                                                      BasicExecutorLog log) throws Exception {
        
                   this.ModifySchedule(date,catalogID).execute(log);
                
        }
        
        /**
         * Carries an empty Parameters map and no WRITE_OP line.
         */
        public Bookmark MakeOrphan() 
                                                          throws Exception {
         
                        Parameters pars = new Parameters();
                        return MethodInvocation.getOpBookmark(this,
                           new URL("http://www.telnebex.org/rdf/faster/Study4/MakeOrphan"), pars);
        }
        
        /**
         * Executes the no-argument bookmark with log.
         */
        public void MakeOrphan(BasicExecutorLog log) throws Exception {
        
                   this.MakeOrphan().execute(log);
                
        }
        
        /**
         * Empty parameters and no WRITE_OP line, as in MakeOrphan.
         */
        public Bookmark DeleteWithoutStatement() 
                                                          throws Exception {
         
                        Parameters pars = new Parameters();
                        return MethodInvocation.getOpBookmark(this,
                           new URL("http://www.telnebex.org/rdf/faster/Study4/DeleteWithoutStatement"), pars);
        }
        
        /**
         * Executes the bookmark with log, and the result is not used.
         */
        public void DeleteWithoutStatement(BasicExecutorLog log) throws Exception {
        
                   this.DeleteWithoutStatement().execute(log);
                
        }
            
}
