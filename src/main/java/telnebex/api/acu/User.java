/*
 * Represents one RDF resource of the User class as a Java object, with four collection properties
 * (agreements, roles, projects, purposes) held as references to RDF bags and a modification date
 * held as a string, each read through a getter that first asks the base class to reload a missing
 * local value. A static table, filled once when the class loads, maps property and operation names
 * to JavaBeans descriptors carrying RDF URLs and flags; getDescriptor, getPartsDescriptor and
 * getGetterMethods read it and fall back to or merge with RDFObject's own tables. Each server
 * operation builds a Bookmark through MethodInvocation.getOpBookmark, and its two-argument
 * overload executes that bookmark against a log. Static factories find or create instances in an
 * RDFDB, and new-object listeners stored in one static Vector are notified from initialised().
 */
package telnebex.api.acu;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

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

import org.apache.log4j.Logger;

public class User extends RDFObject {

 /**
  * Shared by every User; used here only while the static initializer fills the descriptor table.
  */
 private static Logger logger = Logger.getLogger(User.class);

 /**
  * The RDF type URL used for type lookups, for setTypeID on new instances and for the class
  * mapping when parsing RDF text.
  */
 public static String CLASS_ID = "http://www.telnebex.org/rdf/acu/User";
 /**
  * Static, so listeners hear about every new User in every database; stays null until the first
  * listenForNewObj call.
  */
 private static Vector __newObjListeners;

 /**
  * Passes the current value to neededReload before returning it, so a value absent locally can be
  * filled in first; returns the raw string form.
  */
 public String get_modificationDate() throws Exception {
  neededReload(_modificationDate);
  return _modificationDate;
 }

 /**
  * Converts the stored string with MethodInvocation.parseToDate; returns null both when no value
  * is stored and when reloading or parsing throws, so callers cannot tell these cases apart.
  */
 public Date getModificationDate()  {
  try {
   String value=get_modificationDate();
   if (value==null)  return null;
   return MethodInvocation.parseToDate(value);
  } catch (Exception ex) {
  }
  return null;
 }

 // this is used to set the value of java property agreements which will be reloaded on demand from the server if not found locally
 protected RDFRef _agreements;

 /**
  * Replaces the bag reference as given; the next get_agreements still hands it to
  * neededCollectionReload.
  */
 public void set_agreements(RDFRef value) {
  _agreements=value;
 }

 /**
  * The name "agreements" passed to neededCollectionReload is the same key the static table
  * registers for this property.
  */
 public RDFRef get_agreements() throws Exception {
  neededCollectionReload(_agreements,"agreements");
  return _agreements;
 }

 /**
  * An RDFList argument gives up its underlying bag, so no copy is made; any other List is copied
  * into a new bag in this object's database under a fresh unique ID. For example, an ArrayList of
  * two objects becomes a new bag holding those two items, and the field then keeps getRef of that
  * bag.
  */
 public void setAgreements(List list) throws Exception {
  RDFBag bag=null;
  if (list instanceof RDFList) bag=((RDFList)list).getBag();
  else {
   bag=new RDFBag(getDB(),getDB().getUniqueID());
   bag.add(list.toArray());
  }
  _agreements=getRef(bag);
 }

 /**
  * Returns null when no bag reference exists even after the reload attempt; otherwise wraps the
  * bag as a List through RDFList.getList.
  */
 public List getAgreements() throws Exception {
  RDFRef bag=get_agreements();
  if (bag==null) return null;
  return RDFList.getList(bag);
 }

 // this is used to set the value of java property roles which will be reloaded on demand from the server if not found locally
 protected RDFRef _roles;

 /**
  * Same pattern as set_agreements, for the roles bag.
  */
 public void set_roles(RDFRef value) {
  _roles=value;
 }

 public RDFRef get_roles() throws Exception {
  neededCollectionReload(_roles,"roles");
  return _roles;
 }

 /**
  * Reuses an RDFList's bag or copies any other List into a new bag, as setAgreements does.
  */
 public void setRoles(List list) throws Exception {
  RDFBag bag=null;
  if (list instanceof RDFList) bag=((RDFList)list).getBag();
  else {
   bag=new RDFBag(getDB(),getDB().getUniqueID());
   bag.add(list.toArray());
  }
  _roles=getRef(bag);
 }

 public List getRoles() throws Exception {
  RDFRef bag=get_roles();
  if (bag==null) return null;
  return RDFList.getList(bag);
 }

 // this is used to set the value of java property projects which will be reloaded on demand from the server if not found locally
 protected RDFRef _projects;

 /**
  * Same pattern as set_agreements, for the projects bag.
  */
 public void set_projects(RDFRef value) {
  _projects=value;
 }

 public RDFRef get_projects() throws Exception {
  neededCollectionReload(_projects,"projects");
  return _projects;
 }

 /**
  * Reuses an RDFList's bag or copies any other List into a new bag, as setAgreements does.
  */
 public void setProjects(List list) throws Exception {
  RDFBag bag=null;
  if (list instanceof RDFList) bag=((RDFList)list).getBag();
  else {
   bag=new RDFBag(getDB(),getDB().getUniqueID());
   bag.add(list.toArray());
  }
  _projects=getRef(bag);
 }

 public List getProjects() throws Exception {
  RDFRef bag=get_projects();
  if (bag==null) return null;
  return RDFList.getList(bag);
 }

 // this is used to set the value of java property purposes which will be reloaded on demand from the server if not found locally
 protected RDFRef _purposes;

 /**
  * Same pattern as set_agreements, for the purposes bag.
  */
 public void set_purposes(RDFRef value) {
  _purposes=value;
 }

 public RDFRef get_purposes() throws Exception {
  neededCollectionReload(_purposes,"purposes");
  return _purposes;
 }

 /**
  * Reuses an RDFList's bag or copies any other List into a new bag, as setAgreements does.
  */
 public void setPurposes(List list) throws Exception {
  RDFBag bag=null;
  if (list instanceof RDFList) bag=((RDFList)list).getBag();
  else {
   bag=new RDFBag(getDB(),getDB().getUniqueID());
   bag.add(list.toArray());
  }
  _purposes=getRef(bag);
 }

 public List getPurposes() throws Exception {
  RDFRef bag=get_purposes();
  if (bag==null) return null;
  return RDFList.getList(bag);
 }

 // this is used to set the value of java property modificationDate which will be reloaded on demand from the server if not found locally
 protected String _modificationDate;

 /**
  * Stores the Date's toString text, which getModificationDate later hands to
  * MethodInvocation.parseToDate.
  */
 public void setModificationDate(Date value) {
  _modificationDate=value.toString();
 }

 public void set_modificationDate(String value) {
  _modificationDate=value;
 }

 //property and method descriptors. The key is the property or method name
 static Hashtable descriptors=new Hashtable();

 static {
  // Properties get IS_PART set to false and an RDF url; the four collection properties also get
  // IS_PART_OF set to false. Operations are found by reflection and get per-parameter pos, class
  // and url values plus IS_GETTER set to false.
  logger.debug("populating descriptors");
  try {
   Class cls = User.class;
   try {
    PropertyDescriptor pd;

    // descriptors for properties of User

    pd =  new PropertyDescriptor("agreements", cls, "getAgreements", "setAgreements");
    pd.setValue("IS_PART",Boolean.FALSE);
    pd.setValue("IS_PART_OF",Boolean.FALSE);
    pd.setValue("url","http://www.telnebex.org/rdf/acu/User#agreements");
    descriptors.put("agreements",pd);

    pd =  new PropertyDescriptor("roles", cls, "getRoles", "setRoles");
    pd.setValue("IS_PART",Boolean.FALSE);
    pd.setValue("IS_PART_OF",Boolean.FALSE);
    pd.setValue("url","http://www.telnebex.org/rdf/acu/User#roles");
    descriptors.put("roles",pd);

    pd =  new PropertyDescriptor("projects", cls, "getProjects", "setProjects");
    pd.setValue("IS_PART",Boolean.FALSE);
    pd.setValue("IS_PART_OF",Boolean.FALSE);
    pd.setValue("url","http://www.telnebex.org/rdf/acu/User#projects");
    descriptors.put("projects",pd);

    pd =  new PropertyDescriptor("purposes", cls, "getPurposes", "setPurposes");
    pd.setValue("IS_PART",Boolean.FALSE);
    pd.setValue("IS_PART_OF",Boolean.FALSE);
    pd.setValue("url","http://www.telnebex.org/rdf/acu/User#purposes");
    descriptors.put("purposes",pd);

    // Unlike the collections, no IS_PART_OF value is set; the descriptor pairs getModificationDate
    // with setModificationDate, both typed with Date.
    pd =  new PropertyDescriptor("modificationDate", cls, "getModificationDate", "setModificationDate");
    pd.setValue("IS_PART",Boolean.FALSE);
    pd.setValue("url","http://www.telnebex.org/rdf/acu/User#modificationDate");
    descriptors.put("modificationDate",pd);


    // descriptors for methods of User

    Method m; ParameterDescriptor[] pds; MethodDescriptor md;

    // getMethod with one String parameter picks the overload returning a Bookmark, not the one
    // that also takes a log; since the table key is m.getName(), both overloads share one entry.
    m = cls.getMethod("AddAgreement", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("agreementID");
    // pos gives the argument's index in the call, zero for the only parameter.
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/AddAgreement#agreementID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/AddAgreement");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("AddRole", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("roleID");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/AddRole#roleID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/AddRole");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("AddProject", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("projectID");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/AddProject#projectID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/AddProject");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("ChangePassword", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("password");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/ChangePassword#password");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/ChangePassword");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("SetProject", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("projectID");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/SetProject#projectID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/SetProject");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("SetRole", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("purposeID");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/SetRole#purposeID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/SetRole");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("DeleteRole", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("roleID");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/DeleteRole#roleID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/DeleteRole");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("DeletePurpose", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("purposeID");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/DeletePurpose#purposeID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/DeletePurpose");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("AddPurpose", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("purposeID");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/AddPurpose#purposeID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/AddPurpose");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    m = cls.getMethod("DeleteProject", new Class[] { String.class  });
    pds = new ParameterDescriptor[1]; pds[0]=new ParameterDescriptor();
    pds[0].setName("roleID");
    pds[0].setValue("pos",new Integer(0));
    pds[0].setValue("class",String.class);
    pds[0].setValue("url","http://www.telnebex.org/rdf/acu/User/DeleteProject#roleID");
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/DeleteProject");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);

    // Remove takes no arguments, so its descriptor carries an empty parameter array.
    m = cls.getMethod("Remove", new Class[] {  });
    pds = new ParameterDescriptor[0];
    md = new MethodDescriptor(m,pds);
    md.setValue("url","http://www.telnebex.org/rdf/acu/User/Remove");
    md.setValue("IS_GETTER",Boolean.FALSE);
    descriptors.put(m.getName(),md);
   } catch (Exception ex) {
    // Any failure, such as a missing method, is logged and skips the remaining entries; entries
    // already put stay in the table.
    logger.error("in creating descriptors "+ ex);
   }
  } catch (Exception ex) {
  }
 }

 // constructors

 public User(RDFDB db, URL id) throws Exception {
  // Builds the object around the database and id only; getInstance also sets the RDF type and
  // calls loaded().
  init(db,id);
 }

 //methods of the object

 public  Bookmark SetProject(String projectID) throws Exception {
  // Only builds a bookmark carrying projectID under the operation's URL; nothing is sent until
  // execute is called on it.
  Parameters pars= new Parameters();
  pars.put("projectID",projectID);
  return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/SetProject"),pars);
 }

 public  void SetProject(String projectID,telnebex.api.BasicExecutorLog log) throws Exception {
  // Builds the same bookmark and executes it at once, reporting through the given log.
  SetProject(projectID).execute(log);
 }

 public  Bookmark SetRole(String purposeID) throws Exception {
  // The parameter is sent under the key purposeID, matching the name recorded in this operation's
  // descriptor.
  Parameters pars= new Parameters();
  pars.put("purposeID",purposeID);
  return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/SetRole"),pars);
 }

 public  void SetRole(String purposeID,telnebex.api.BasicExecutorLog log) throws Exception {
  SetRole(purposeID).execute(log);
 }

 //class methods

 public static Vector getAllInstances(RDFDB db) throws Exception {
  // Looks up the RDFClass for CLASS_ID and returns every object in db that search finds for it.
  return db.search((RDFClass) db.lookup(CLASS_ID));
 }

 public static Vector getAllInstances() throws Exception {
  // Uses the database held by Protocol.
  return getAllInstances(Protocol.getDB());
 }

 public static User getInstance(RDFDB db, URL id) throws Exception {
  // Returns the object db already knows for this id, so repeated calls yield the same instance;
  // the cast throws ClassCastException if that object is not a User.
  User obj = (User) db.lookup(id);
  if (obj==null) {
   obj= new User(db,id);
   // The type is set before makeSureTypeIsSet and loaded() run on the new object.
   obj.setTypeID(new URL(CLASS_ID));
   obj.getDB().makeSureTypeIsSet(obj);
   obj.loaded();
  }
  return obj;
 }
 
 /** Create a new User by loading its description from a string. */
 public static User getInstance(String rdf) throws Exception {
   // A fresh database per call; the mapping is registered before load so resources of CLASS_ID are
   // built as User, and searchUniqueOfType then returns that one instance.
   RDFDB db = new RDFDB();
   //be sure the return value is that class not RDFObject
   db.addMapping(CLASS_ID,"telnebex.api.acu.User");
   db.load(rdf);
   return (User) db.searchUniqueOfType(CLASS_ID);
 }

 public static FeatureDescriptor getDescriptor(String featureName) {
  // Local names win; a name missing here is looked up in RDFObject's table.
  FeatureDescriptor descriptor= (FeatureDescriptor) descriptors.get(featureName);
  if (descriptor==null) descriptor=RDFObject.getDescriptor(featureName);
  return descriptor;
 }

 public static Collection getPartsDescriptor() {
  // Starts from the parent's parts and adds local descriptors whose IS_PART is TRUE; method
  // descriptors carry no IS_PART and are skipped, and every property here sets it to false, so the
  // result matches the parent's list.
  Enumeration elements=descriptors.elements();
  Vector parts=new Vector();
  parts.addAll(RDFObject.getPartsDescriptor());
  while (elements.hasMoreElements()){
   FeatureDescriptor descriptor=(FeatureDescriptor)elements.nextElement();
   Boolean isPart=(Boolean)descriptor.getValue("IS_PART");
   if (isPart!=null && isPart.booleanValue()) parts.add(descriptor);
  }
  return parts;
 }

 /**
  * Collects read-method names of local PropertyDescriptors, such as getAgreements, then appends
  * the parent's names; with all five properties registered, five local names come first.
  */
 public static Collection getGetterMethods() {
  Enumeration elements=descriptors.elements();
  Vector methods=new Vector();
  while (elements.hasMoreElements()){
   FeatureDescriptor descriptor=(FeatureDescriptor)elements.nextElement();
   if (descriptor instanceof PropertyDescriptor) {
    methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
   }
  }
  methods.addAll(RDFObject.getGetterMethods());
  return methods;
 }

 public static User newInstance(RDFDB db) throws Exception {
  // Delegates to getInstance with a new unique ID from db.
  return getInstance(db,db.getUniqueID());
 }

 /**
  * Calls each registered listener in the order it was added; returns at once if none was ever
  * registered.
  */
 protected static void notifyNewObjListeners(User obj) {
  if (__newObjListeners==null) return;
  Iterator i= __newObjListeners.iterator();
  while (i.hasNext()) {
   ((NewObjListener) i.next()).newObject(obj);
  }
 }

 public static void listenForNewObj(NewObjListener listener) {
  // Creates the Vector on first use; adding the same listener twice makes it hear each new object
  // twice.
  if (__newObjListeners==null) __newObjListeners=new Vector();
  __newObjListeners.add(listener);
 }

 // notify listeners when constructed
 public void initialised() { notifyNewObjListeners(this); };

 /**
  * Fetches through Protocol's shared database; the cast throws ClassCastException if the result is
  * not a User.
  */
 public static User retrieve(URL id) throws Exception {
  return (User) Protocol.getDB().retrieveWithClassChain(id);
 }

 public void clear() {
  // The base state is cleared first, then each locally held value is set to null, so the getters
  // find nothing local and go through their reload checks again.
  super.clear();
  _modificationDate=null;
  _agreements=null;
  _roles=null;
  _projects=null;
  _purposes=null;
 }


 //methods of the object

 public  Bookmark AddAgreement(String agreementID) throws Exception {
  // Builds the operation bookmark, then appends WRITE_OP=true to its URL through
  // MethodInvocation.addGETLine before returning it.
  Parameters pars= new Parameters();
  pars.put("agreementID",agreementID);
  Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/AddAgreement"),pars);
  bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
  return bookmark;
 }

 public  void AddAgreement(String agreementID,telnebex.api.BasicExecutorLog log) throws Exception {
  // Executes the bookmark built by the one-argument overload, reporting through the log.
  AddAgreement(agreementID).execute(log);
 }

 public  Bookmark AddRole(String roleID) throws Exception {
  // Appends WRITE_OP=true to the bookmark URL, as AddAgreement does.
  Parameters pars= new Parameters();
  pars.put("roleID",roleID);
  Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/AddRole"),pars);
  bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
  return bookmark;
 }

 public  void AddRole(String roleID,telnebex.api.BasicExecutorLog log) throws Exception {
  AddRole(roleID).execute(log);
 }

 public  Bookmark AddProject(String projectID) throws Exception {
  // Appends WRITE_OP=true to the bookmark URL, as AddAgreement does.
  Parameters pars= new Parameters();
  pars.put("projectID",projectID);
  Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/AddProject"),pars);
  bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
  return bookmark;
 }

 public  void AddProject(String projectID,telnebex.api.BasicExecutorLog log) throws Exception {
  AddProject(projectID).execute(log);
 }

 public  Bookmark ChangePassword(String password) throws Exception {
  // The password goes into the operation's parameters under the key password, and the bookmark URL
  // also gets WRITE_OP=true.
  Parameters pars= new Parameters();
  pars.put("password",password);
  Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/ChangePassword"),pars);
  bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
  return bookmark;
 }

 public  void ChangePassword(String password,telnebex.api.BasicExecutorLog log) throws Exception {
  ChangePassword(password).execute(log);
 }

 public  Bookmark DeleteRole(String roleID) throws Exception {
  // Appends WRITE_OP=true to the bookmark URL, as AddAgreement does.
  Parameters pars= new Parameters();
  pars.put("roleID",roleID);
  Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/DeleteRole"),pars);
  bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
  return bookmark;
 }

 public  void DeleteRole(String roleID,telnebex.api.BasicExecutorLog log) throws Exception {
  DeleteRole(roleID).execute(log);
 }

 public  Bookmark DeletePurpose(String purposeID) throws Exception {
  // Returns the bookmark exactly as getOpBookmark builds it.
  Parameters pars= new Parameters();
  pars.put("purposeID",purposeID);
  return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/DeletePurpose"),pars);
 }

 public  void DeletePurpose(String purposeID,telnebex.api.BasicExecutorLog log) throws Exception {
  DeletePurpose(purposeID).execute(log);
 }

 public  Bookmark AddPurpose(String purposeID) throws Exception {
  // Returns the bookmark exactly as getOpBookmark builds it.
  Parameters pars= new Parameters();
  pars.put("purposeID",purposeID);
  return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/AddPurpose"),pars);
 }

 public  void AddPurpose(String purposeID,telnebex.api.BasicExecutorLog log) throws Exception {
  AddPurpose(purposeID).execute(log);
 }

 public  Bookmark DeleteProject(String roleID) throws Exception {
  // The parameter is sent under the key roleID, matching this operation's descriptor.
  Parameters pars= new Parameters();
  pars.put("roleID",roleID);
  return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/DeleteProject"),pars);
 }

 public  void DeleteProject(String roleID,telnebex.api.BasicExecutorLog log) throws Exception {
  DeleteProject(roleID).execute(log);
 }

 public  Bookmark Remove() throws Exception {
  // Takes no parameters, so an empty Parameters is passed; the URL still gets WRITE_OP=true.
  Parameters pars= new Parameters();
  Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/acu/User/Remove"),pars);
  bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
  return bookmark;
 }

 public  void Remove(telnebex.api.BasicExecutorLog log) throws Exception {
  // Executes the bookmark built by Remove() and reports through the log.
  Remove().execute(log);
 }

}
