package telnebex.api.common;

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
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

/**
 * RDFInterface Statement. */
public class Statement extends RDFObject {

	private static Logger logger = Logger.getLogger(Statement.class);
	// Static members
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/Statement";

	//***********************************************************
	// Constructors
	//***********************************************************

	/**
	 * Creates a local instance of Statement. */
	public Statement(RDFDB db, URL id) throws Exception {
		this.init(db, id);
	}

	//**********************************************************
	// Instance variables and their accessors and setters
	//**********************************************************
	protected RDFRef _subject;
	public void set_subject(RDFRef subject) {
		_subject = subject;
	}
	public void setSubject(RDFObject subject) throws Exception {
		// Only a URL reference to the subject's ID is kept, not the object itself. getSubject
		// fetches it again through that reference. A null subject throws NullPointerException.
		set_subject(new URLRef(this, subject.getID()));
	}
	protected RDFRef _object;
	public void set_object(RDFRef object) {
		_object = object;
	}
	public void setObject(RDFObject object) throws Exception {
		set_object(new URLRef(this, object.getID()));
	}
	protected String _predicate;
	public void setPredicate(String predicate) {
		// toString() on a String gives back the same value but throws NullPointerException on
		// null. So setPredicate rejects null, while set_predicate stores it.
		_predicate = predicate.toString();
	}
	public void set_predicate(String predicate) {
		_predicate = predicate;
	}
	protected String _objectAsString;
	public void setObjectAsString(String objectAsString) {
		// As with setPredicate, a null argument throws here, while set_objectAsString accepts it.
		_objectAsString = objectAsString.toString();
	}
	public void set_objectAsString(String objectAsString) {
		_objectAsString = objectAsString;
	}

	//**********************************************************
	// Static methods
	//**********************************************************

	/** 
	 * Returns the collection of all Statement instances 
	 * held by database db. 
	 * @see telnebex.rdf.RDFDB
	 * @param db The database of which we want to know the contents.
	 * @return A vector of Statement instances.
	 */
	public static Vector getAllInstances(RDFDB db) throws Exception {

		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	/** 
	 * Returns the collection of all Statement instances 
	 * held by the local database. 
	 * @return A vector of Statement instances.
	 */
	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * Finds a particular instance of Statement. If an instance with the 
	 * specified id is held by the database db, then it is returned. 
	 * Otherwise a new instance with that id is created and typed as Statement.
	 */
	public static Statement getInstance(RDFDB db, URL id) throws java.lang.Exception {
		Statement obj = (Statement) db.lookup(id);
		// Only a newly created object is typed with CLASS_ID and passed to loaded(). An object
		// already in the database is returned as found.
		if (obj == null) {
			obj = new Statement(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}

	/** 
	 * Parses the specified rdf string. Returns an instance of Statement 
	 * (there could be only one). 
	 * @see telnebex.rdf.RDFDB
	 * @return An instance of Statement.
	 */
	public static Statement getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID, "telnebex.api.common.Statement");
		db.load(rdf);

		return (Statement) db.searchUniqueOfType(CLASS_ID);
	}

	// Methods 'get_' for each part:
	// Part subject
	public RDFRef get_subject() throws Exception {
		neededReload(_subject);
		return _subject;
	}
	public RDFObject getSubject() {
		// Every exception, including a reference that is not a URLRef, ends in null. A null result
		// can therefore mean either no subject or a failed retrieval.
		try {
			RDFRef value = get_subject();
			if (value == null) {
				return null;
			}
			return (RDFObject) ((URLRef) value).retrieve();
		} catch (Exception ex) {
			return null;
		}
	}
	// Part object
	public RDFRef get_object() throws Exception {
		neededReload(_object);
		return _object;
	}
	public RDFObject getObject() {
		// As with getSubject, null covers both an unset object and any failure while retrieving
		// it.
		try {
			RDFRef value = get_object();
			if (value == null) {
				return null;
			}
			return (RDFObject) ((URLRef) value).retrieve();
		} catch (Exception ex) {
			return null;
		}
	}
	// Part predicate
	public String getPredicate() {
		try {
			return get_predicate();
		} catch (Exception ex) {
			return null;
		}
	}
	public String get_predicate() throws Exception {
		neededReload(_predicate);
		return _predicate;
	}
	// Part objectAsString
	public String getObjectAsString() {
		try {
			return get_objectAsString();
		} catch (Exception ex) {
			return null;
		}
	}
	public String get_objectAsString() throws Exception {
		neededReload(_objectAsString);
		return _objectAsString;
	}
	static Hashtable descriptors;
	static {
		logger.debug("populating descriptors");
		// Filled once when the class is loaded and shared by all instances.
		descriptors = new Hashtable();
		try {
			// Fill the hashtable of descriptors that define the properties of 
			// this class.
			Class cls = Statement.class;
			try {
				{
					PropertyDescriptor propertyDescriptor;
					// Each constructor looks up the named getter and setter by name and type. A
					// mismatch throws, the outer catch logs it, and every descriptor after the
					// failing one is never added.
					propertyDescriptor = new PropertyDescriptor("subject", Statement.class, "getSubject", "setSubject");
					// IS_PART is false for all four properties, so getPartsDescriptor adds none of
					// them. They are treated as references.
					propertyDescriptor.setValue("IS_PART", Boolean.FALSE);
					propertyDescriptor.setValue("url", "http://www.telnebex.org/rdf/common/Statement#subject");
					descriptors.put("subject", propertyDescriptor);
				}
				{
					PropertyDescriptor propertyDescriptor;
					propertyDescriptor = new PropertyDescriptor("object", Statement.class, "getObject", "setObject");
					propertyDescriptor.setValue("IS_PART", Boolean.FALSE);
					propertyDescriptor.setValue("url", "http://www.telnebex.org/rdf/common/Statement#object");
					descriptors.put("object", propertyDescriptor);
				}
				{
					PropertyDescriptor propertyDescriptor;
					propertyDescriptor = new PropertyDescriptor("predicate", Statement.class, "getPredicate", "setPredicate");
					propertyDescriptor.setValue("IS_PART", Boolean.FALSE);
					propertyDescriptor.setValue("url", "http://www.telnebex.org/rdf/common/Statement#predicate");
					descriptors.put("predicate", propertyDescriptor);
				}
				{
					PropertyDescriptor propertyDescriptor;
					propertyDescriptor = new PropertyDescriptor("objectAsString", Statement.class, "getObjectAsString", "setObjectAsString");
					propertyDescriptor.setValue("IS_PART", Boolean.FALSE);
					propertyDescriptor.setValue("url", "http://www.telnebex.org/rdf/common/Statement#objectAsString");
					descriptors.put("objectAsString", propertyDescriptor);
				}
				// Methods:
				{
					Method method;
					// getMethod with no parameter types picks the no-argument Remove that returns
					// a Bookmark, not Remove(BasicExecutorLog). The descriptor is stored under the
					// plain name "Remove".
					method = cls.getMethod("Remove");
					ParameterDescriptor[] parameters;
					parameters = new ParameterDescriptor[0];
					MethodDescriptor methodDescriptor = new MethodDescriptor(method, parameters);
					methodDescriptor.setValue("url", "http://www.telnebex.org/rdf/common/Statement/Remove");
					methodDescriptor.setValue("IS_GETTER", Boolean.FALSE);
					descriptors.put(method.getName(), methodDescriptor);
				}
			} catch (Exception ex) {
				logger.error("in creating descriptors " + ex);
			}
		} catch (Exception ex) {
		}
	}
	/**
	 * Returns a FeatureDescriptor for a specified property of the class. 
	 * The property is specified by name, which can be any of: 
	 * 'predicate'
	 * 'subject'
	 * 'object'
	 * 'objectAsString'
	 * .
	 * @param featureName The name of the field.
	 * @return A FeatureDescriptor 
	 */
	public static FeatureDescriptor getDescriptor(String featureName) {
		// Names this class defines take precedence; any other name falls back to RDFObject's
		// descriptors.
		FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if (descriptor == null)
			return RDFObject.getDescriptor(featureName);
		else
			return descriptor;
	}
	/**
	 * Returns a list of FeatureDescriptors that mark all of the fields of 
	 * this class that are parts (as opposed to references), including those 
	 * of the super class. 
	 * @return A Vector of FeatureDescriptors that mark the parts. 
	 */
	public static Collection getPartsDescriptor() {
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		// Superclass parts come first, followed by this class's parts marked IS_PART true.
		parts.addAll(RDFObject.getPartsDescriptor());
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
			Boolean isPart = (Boolean) descriptor.getValue("IS_PART");
			if ((isPart != null) && (isPart.booleanValue()))
				parts.add(descriptor);
		}
		return parts;
	}
	/**
	 * Returns a list of Strings, that are the names of the getter methods of 
	 * this class plus those of super classes.
	 * @return A list of strings, each being the name of a getter method of this class. 
	 */
	public static Collection getGetterMethods() {
		// Hashtable enumeration has no fixed order. This class's getter names come in arbitrary
		// order, followed by those of RDFObject.
		Enumeration elements = descriptors.elements();
		Vector methods = new Vector();
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
			if (descriptor instanceof PropertyDescriptor)
				methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
		}
		methods.addAll(RDFObject.getGetterMethods());
		return methods;
	}
	public static Statement newInstance(RDFDB db) throws Exception {
		// When the database holds nothing under the fresh ID, getInstance takes its creation
		// branch. The new object is then typed and passed to loaded().
		return getInstance(db, db.getUniqueID());
	}

	// ********************************************************************
	// Support for notification about new instantiations of this class. 
	// When an object has been initialised, the "newObject" method 
	// of every registered listener is called. 
	// ********************************************************************
	private static Vector __newObjListeners;

	/** 
	 * Inform all registered listeners that a new instance of Statement 
	 * has been created. Most often this should be called 
	 * from initialised() method by the object that has been 
	 * created (i.e., "this"). */
	protected static void notifyNewObjListeners(Statement obj) {
		if (__newObjListeners == null) {
			return;
		}
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener) i.next()).newObject(obj);
		}
	}

	/** 
	 * Register new listeners to inform about the creation 
	 * of a new instance of Statement. 
	 * @see telnebex.rdf.RDFObject 
	 */
	public static void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null) {
			__newObjListeners = new Vector();
		}
		__newObjListeners.add(listener);
	}

	/* Called when this object has been completely initialised; 
	 * informs the registered listeners about it.
	 * */
	public void initialised() {
		notifyNewObjListeners(this);
	}

	/**
	 * Retrieves the state of the object with location id (by fetching
	 * the rdf representation from the corresponding url) and then instantiates the 
	 * object as an instance of Statement.
	 * @param id the URL of the object to retrieve
	 * @see telnebex.rdf.RDFObject
	 */
	public static Statement retrieve(URL id) throws Exception {
		return (Statement) Protocol.getDB().retrieveWithClassChain(id);
	}

	//**********************************************************
	// Clear method
	//**********************************************************
	/**
	 * Clear this object and all of its parts: set all parts to null. This 
	 * includes references: subobjects will not be deleted, but they will not be linked. 
	 */
	@Override
	public void clear() {
		// Only the links are nulled. Objects that subject and object referred to are left in the
		// database.
		super.clear();
		_subject = null;
		_object = null;
		_predicate = null;
		_objectAsString = null;
	}

	//*********************************************************************
	// Exported Operations
	//*********************************************************************

	/**
	 * Returns a bookmark for the operation Remove. 
	 */
	public Bookmark Remove() throws Exception {
		Parameters pars = new Parameters();
		Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/Statement/Remove"), pars);
		// Flag the operation as a write operation:
		bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		return bookmark;
	}

	/**
	 * Short-cut for executing the operation Remove.
	 */
	public void Remove(BasicExecutorLog log) throws Exception {
		// The result of execute is discarded.
		Remove().execute(log);
	}
}
