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
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

/**
 * Data object for the common Person class, held in an RDFDB and keyed by URL. Each string field
 * has two setters: setX rejects null, while set_x stores whatever it is given, null included.
 */
public class Person  extends telnebex.api.common.Resource {
    private static Logger logger = Logger.getLogger(Person.class);
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/Person";
	/**
	 * Created on the first registration and never emptied. It is separate from the list in
	 * Resource, so Resource listeners are not told about Person objects.
	 */
	private static Vector __newObjListeners;

	protected RDFRef _eGMSResource;
	protected String _title;
	protected String _firstName;
	protected String _lastName;
	protected String _preferredName;
	protected String _initials;
	protected String _suffix;

	/**
	 * Maps a property name to its bean descriptor. It is filled once when the class loads and is
	 * read by the static descriptor methods below.
	 */
	static Hashtable descriptors; 

	static {
        logger.debug("populating descriptors");
		descriptors = new Hashtable(); 

		try { 
			try {
				PropertyDescriptor pd;
				// Each PropertyDescriptor finds its getter and setter by name and throws if either
				// is missing. The error is then logged and every entry after the failing one is
				// left out of the table, so renaming an accessor silently drops properties.
				pd = new PropertyDescriptor("eGMSResource", Person.class, 
			                                "getEGMSResource", "setEGMSResource"); 
				pd.setValue("IS_PART", Boolean.FALSE);
				// eGMSResource is the only property that also carries IS_PART_OF.
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Person#eGMSResource");
				descriptors.put("eGMSResource", pd);

				pd = new PropertyDescriptor("title", Person.class, 
			                                "getTitle", "setTitle"); 
				// IS_PART is false for every property here, so getPartsDescriptor adds none of
				// Person's own.
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Person#title");
				descriptors.put("title", pd);

				pd = new PropertyDescriptor("firstName", Person.class, 
			                                "getFirstName", "setFirstName"); 
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Person#firstName");
				descriptors.put("firstName", pd);

				pd = new PropertyDescriptor("lastName", Person.class, 
			                                "getLastName", "setLastName"); 
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Person#lastName");
				descriptors.put("lastName", pd);

				pd = new PropertyDescriptor("preferredName", Person.class, 
			                                "getPreferredName", "setPreferredName"); 
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Person#preferredName");
				descriptors.put("preferredName", pd);

				pd = new PropertyDescriptor("initials", Person.class, 
			                                "getInitials", "setInitials"); 
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Person#initials");
				descriptors.put("initials", pd);

				pd = new PropertyDescriptor("suffix", Person.class, 
			                                "getSuffix", "setSuffix"); 
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Person#suffix");
				descriptors.put("suffix", pd);

			}
			catch (Exception ex) {
				logger.error("in creating descriptors "+ex);
			}
		}
		catch (Exception ex) {		
		}
	}

	public Person(RDFDB db, URL id) throws Exception {
		super(db, id);
	}

	/**
	 * Setter method for part eGMSResource.
	 *
	 * @param eGMSResource reference to associated object
	 */
	public void set_eGMSResource(RDFRef eGMSResource) {
	  _eGMSResource = eGMSResource;
	}

	/**
	 * Setter method for part eGMSResource.
	 *
	 * @param eGMSResource pointer to associated object
	 */
	public void setEGMSResource(telnebex.api.common.EGMSResource eGMSResource) throws Exception {
	  // Stores only the target's ID, wrapped in a URLRef owned by this object; a null argument
	  // throws NullPointerException.
	  set_eGMSResource(new URLRef(this, eGMSResource.getID()));
	}

	/**
	 * Setter method for part title.
	 *
	 * @param title the new value
	 */
	public void setTitle(String title) {
	  // The toString call makes a null argument throw NullPointerException; use set_title(null) to
	  // clear the field. The other setX methods follow the same rule.
	  _title = title.toString();
	}

	/**
	 * Setter method for part title.
	 *
	 * @param title the new value
	 */
	public void set_title(String title) {
	  _title = title;
	}

	/**
	 * Setter method for part firstName.
	 *
	 * @param firstName the new value
	 */
	public void setFirstName(String firstName) {
	  _firstName = firstName.toString();
	}

	/**
	 * Setter method for part firstName.
	 *
	 * @param firstName the new value
	 */
	public void set_firstName(String firstName) {
	  _firstName = firstName;
	}

	/**
	 * Setter method for part lastName.
	 *
	 * @param lastName the new value
	 */
	public void setLastName(String lastName) {
	  _lastName = lastName.toString();
	}

	/**
	 * Setter method for part lastName.
	 *
	 * @param lastName the new value
	 */
	public void set_lastName(String lastName) {
	  _lastName = lastName;
	}

	/**
	 * Setter method for part preferredName.
	 *
	 * @param preferredName the new value
	 */
	public void setPreferredName(String preferredName) {
	  _preferredName = preferredName.toString();
	}

	/**
	 * Setter method for part preferredName.
	 *
	 * @param preferredName the new value
	 */
	public void set_preferredName(String preferredName) {
	  _preferredName = preferredName;
	}

	/**
	 * Setter method for part initials.
	 *
	 * @param initials the new value
	 */
	public void setInitials(String initials) {
	  _initials = initials.toString();
	}

	/**
	 * Setter method for part initials.
	 *
	 * @param initials the new value
	 */
	public void set_initials(String initials) {
	  _initials = initials;
	}

	/**
	 * Setter method for part suffix.
	 *
	 * @param suffix the new value
	 */
	public void setSuffix(String suffix) {
	  _suffix = suffix.toString();
	}

	/**
	 * Setter method for part suffix.
	 *
	 * @param suffix the new value
	 */
	public void set_suffix(String suffix) {
	  _suffix = suffix;
	}

	/**
	 * Returns an vector of all the instances of this class. This is
	 * already typecast and doesn't need to be done by the calling
	 * object
	 *
	 * @param db the database to search
	 */
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	/**
	 * Returns an vector of all the instances of this class. This is
	 * already typecast and doesn't need to be done by the calling
	 * object. Equivalent to getAllInstances(Protocol.getDB())
	 *
	 */
	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * return typed instance of the object with the given ID
	 *
	 * @param db database to search
	 * @param id ID of object
	 */
	public static telnebex.api.common.Resource getInstance(telnebex.rdf.RDFDB db, URL id) throws Exception {
	    telnebex.api.common.Person obj;
	    // An object found by the lookup is returned unchanged. If the ID belongs to an object of
	    // another class, the cast throws ClassCastException.
	    obj = (telnebex.api.common.Person) db.lookup(id);
	    if (obj == null) {
	    	obj = new telnebex.api.common.Person(db, id);
	    	// Only a newly built object is given a type and marked loaded; an existing one keeps
	    	// its state.
	    	obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
	    return obj;
	}

	/**
	 * create a typed instance of the object described by the
	 * given RDF
	 *
	 * @param rdf RDF describing this object and (some of it's subobjects)
	 */
	public static telnebex.api.common.Resource getInstance(String rdf) throws Exception {
		telnebex.rdf.RDFDB db = new telnebex.rdf.RDFDB();
		// Registers Person for CLASS_ID in a fresh database, apart from Protocol.getDB(), before
		// the RDF is loaded into it.
		db.addMapping(CLASS_ID, "telnebex.api.common.Person");
		db.load(rdf);

		return (telnebex.api.common.Person) db.searchUniqueOfType(CLASS_ID);
	}

	/**
	 * Getter method for part eGMSResource.
	 *
	 * @return RDFRef to associated RDF resource
	 */
	public RDFRef get_eGMSResource() throws Exception {
		// Anything neededReload throws reaches the caller; getEGMSResource hides it.
		neededReload(_eGMSResource);
		return _eGMSResource;
	}

	/**
	 * Getter method for part eGMSResource.
	 *
	 * @return pointer to associated object
	 */
	public telnebex.api.common.EGMSResource getEGMSResource() {
		// Any failure, including a reference that is not a URLRef, yields null. So null does not
		// tell an unset reference from a failed read.
		try {
			RDFRef value = get_eGMSResource();
			if (value == null ) {
				return null;
			}
			return (telnebex.api.common.EGMSResource) ((URLRef) value).retrieve();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part title.
	 *
	 * @return pointer to associated object
	 */
	public String getTitle() {
		try {
			// Exceptions are swallowed, so null means either unset or unreadable. All the getX
			// string getters work this way.
			return get_title();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part title.
	 *
	 * @return String associated with this object
	 */
	public String get_title() throws Exception {
		// Exceptions from neededReload propagate, unlike in getTitle.
		neededReload(_title);
		return _title;
	}

	/**
	 * Getter method for part firstName.
	 *
	 * @return pointer to associated object
	 */
	public String getFirstName() {
		try {
			return get_firstName();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part firstName.
	 *
	 * @return String associated with this object
	 */
	public String get_firstName() throws Exception {
		neededReload(_firstName);
		return _firstName;
	}

	/**
	 * Getter method for part lastName.
	 *
	 * @return pointer to associated object
	 */
	public String getLastName() {
		try {
			return get_lastName();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part lastName.
	 *
	 * @return String associated with this object
	 */
	public String get_lastName() throws Exception {
		neededReload(_lastName);
		return _lastName;
	}

	/**
	 * Getter method for part preferredName.
	 *
	 * @return pointer to associated object
	 */
	public String getPreferredName() {
		try {
			return get_preferredName();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part preferredName.
	 *
	 * @return String associated with this object
	 */
	public String get_preferredName() throws Exception {
		neededReload(_preferredName);
		return _preferredName;
	}

	/**
	 * Getter method for part initials.
	 *
	 * @return pointer to associated object
	 */
	public String getInitials() {
		try {
			return get_initials();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part initials.
	 *
	 * @return String associated with this object
	 */
	public String get_initials() throws Exception {
		neededReload(_initials);
		return _initials;
	}

	/**
	 * Getter method for part suffix.
	 *
	 * @return pointer to associated object
	 */
	public String getSuffix() {
		try {
			return get_suffix();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part suffix.
	 *
	 * @return String associated with this object
	 */
	public String get_suffix() throws Exception {
		neededReload(_suffix);
		return _suffix;
	}

	public static FeatureDescriptor getDescriptor(String featureName) { 
		FeatureDescriptor descriptor; 

		// Person's own entries shadow same-named ones in Resource. Unknown names fall through to
		// Resource and then to RDFObject.
		descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if (descriptor == null) {
			descriptor = telnebex.api.common.Resource.getDescriptor(featureName);
		}

		return descriptor; 
	}

	public static Collection getPartsDescriptor() { 
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		// Inherited parts come first, then Person's own descriptors whose IS_PART is true; a
		// missing IS_PART counts as not a part.
		parts.addAll(telnebex.api.common.Resource.getPartsDescriptor());
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
			Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
			if (isPart != null && isPart.booleanValue()) {
				parts.add(descriptor);
			}
		}
		return parts;
	}

	public static Collection getGetterMethods() { 
		Enumeration elements = descriptors.elements();
		Vector methods = new Vector();
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
			if (descriptor instanceof PropertyDescriptor) {
				// The read method is never null here, since every descriptor was built with a
				// named getter. Own names come in Hashtable order, which is unspecified, followed
				// by the inherited ones.
				methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(telnebex.api.common.Resource.getGetterMethods());
		return methods;
	}

	/**
	 * Add a new object of this type to the database.
	 *
	 * @param db the database to use
	 * @return the new object
	 */
	public static telnebex.api.common.Resource newInstance(telnebex.rdf.RDFDB db) throws Exception {
		// Takes a new ID from the database and goes through getInstance, so the object is typed
		// and marked loaded like any other new instance.
		return getInstance(db, db.getUniqueID());
	}

	protected static void notifyNewObjListeners(Person obj) {
		if (__newObjListeners == null) {
			return;
		}
		// Listeners run in registration order on the calling thread. A listener that registers
		// another from newObject makes the Vector's fail-fast iterator throw
		// ConcurrentModificationException.
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener) i.next()).newObject(obj);
		}
	}

	/**
	 * Request notification when new objects of this type are created
	 */
	public static void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null) {
			__newObjListeners = new Vector();
		}
		// There is no duplicate check: a listener added twice is called twice.
		__newObjListeners.add(listener);
	}

	/**
	 * Notifies the listeners registered for new objects of this type
	 * that this object has been initialised.
	 */
	@Override
	public void initialised() {
		// Notifies only Person's listeners; Resource.initialised is not called.
		Person.notifyNewObjListeners(this);
	}

	/**
	 * Retrieve the object with the given id.
	 */
	public static telnebex.api.common.Resource retrieve(URL id) throws Exception {
		// The cast throws ClassCastException if the ID resolves to something other than a Person.
		return (Person) Protocol.getDB().retrieveWithClassChain(id);
	}	
	@Override
	public void clear() {
		// Parent state is cleared first, then every Person field, including the reference.
		super.clear();
		_title = null;
		_firstName = null;
		_lastName = null;
		_preferredName = null;
		_initials = null;
		_suffix = null;
		_eGMSResource = null;

	}

}
