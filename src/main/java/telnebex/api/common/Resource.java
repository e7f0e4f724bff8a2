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

import org.apache.log4j.Logger;

/**
 * Base class for the common data objects. Its descriptor table is empty, so every descriptor
 * lookup falls through to RDFObject.
 */
public class Resource  extends telnebex.rdf.RDFObject {
    private static Logger logger = Logger.getLogger(Resource.class);
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/Resource";
	private static Vector __newObjListeners;

	/**
	 * Subclasses declare their own static descriptors, which hide this table rather than extend
	 * it.
	 */
	static Hashtable descriptors; 

	static {
        logger.debug("populating descriptors");
		descriptors = new Hashtable(); 

		try { 
			// No properties are registered, so the table stays empty.
		}
		catch (Exception ex) {		
		}
	}

	public Resource(RDFDB db, URL id) throws Exception {
		// init sets the database and ID; subclass constructors reach it through super(db, id).
		init(db, id);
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
	    telnebex.api.common.Resource obj;
	    // An object found by the lookup is returned unchanged; only a new one is typed and marked
	    // loaded.
	    obj = (telnebex.api.common.Resource) db.lookup(id);
	    if (obj == null) {
	    	obj = new telnebex.api.common.Resource(db, id);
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
		db.addMapping(CLASS_ID, "telnebex.api.common.Resource");
		db.load(rdf);

		return (telnebex.api.common.Resource) db.searchUniqueOfType(CLASS_ID);
	}

	public static FeatureDescriptor getDescriptor(String featureName) { 
		FeatureDescriptor descriptor; 

		descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if (descriptor == null) {
			descriptor = telnebex.rdf.RDFObject.getDescriptor(featureName);
		}

		return descriptor; 
	}

	public static Collection getPartsDescriptor() { 
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		// With no own descriptors, this returns only RDFObject's parts.
		parts.addAll(telnebex.rdf.RDFObject.getPartsDescriptor());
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
				methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(telnebex.rdf.RDFObject.getGetterMethods());
		return methods;
	}

	/**
	 * Add a new object of this type to the database.
	 *
	 * @param db the database to use
	 * @return the new object
	 */
	public static telnebex.api.common.Resource newInstance(telnebex.rdf.RDFDB db) throws Exception {
		return getInstance(db, db.getUniqueID());
	}

	protected static void notifyNewObjListeners(Resource obj) {
		if (__newObjListeners == null) {
			return;
		}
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
		// There is no duplicate check: a listener added twice is notified twice.
		__newObjListeners.add(listener);
	}

	/**
	 * Notifies the listeners registered for new objects of this type
	 * that this object has been initialised.
	 */
	public void initialised() {
		// Only listeners registered on Resource are told. A subclass that overrides this method
		// replaces the call.
		Resource.notifyNewObjListeners(this);
	}

	/**
	 * Retrieve the object with the given id.
	 */
	public static telnebex.api.common.Resource retrieve(URL id) throws Exception {
		return (Resource) Protocol.getDB().retrieveWithClassChain(id);
	}	
	@Override
	public void clear() {
		super.clear();

	}

}
