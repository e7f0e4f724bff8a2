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
 * Data object for the common StatFormat class, with two string properties. setX rejects null,
 * while set_x stores any value as given.
 */
public class StatFormat  extends telnebex.rdf.RDFObject {
    private static Logger logger = Logger.getLogger(StatFormat.class);
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/StatFormat";
	/**
	 * Created on the first registration and used for StatFormat listeners only.
	 */
	private static Vector __newObjListeners;

	protected String _defaultExt;
	protected String _formatKeyword;

	static Hashtable descriptors; 

	static {
        logger.debug("populating descriptors");
		descriptors = new Hashtable(); 

		try { 
			try {
				PropertyDescriptor pd;
				// A missing accessor makes the constructor throw, and the error is only logged. If
				// defaultExt fails, formatKeyword is never added either.
				pd = new PropertyDescriptor("defaultExt", StatFormat.class, 
			                                "getDefaultExt", "setDefaultExt"); 
				// IS_PART is false for both properties, so getPartsDescriptor returns only
				// RDFObject's parts.
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/StatFormat#defaultExt");
				descriptors.put("defaultExt", pd);

				pd = new PropertyDescriptor("formatKeyword", StatFormat.class, 
			                                "getFormatKeyword", "setFormatKeyword"); 
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/StatFormat#formatKeyword");
				descriptors.put("formatKeyword", pd);

			}
			catch (Exception ex) {
				logger.error("in creating descriptors "+ex);
			}
		}
		catch (Exception ex) {		
		}
	}

	public StatFormat(RDFDB db, URL id) throws Exception {
		// StatFormat extends RDFObject directly, so it calls init itself.
		init(db, id);
	}

	/**
	 * Setter method for part defaultExt.
	 *
	 * @param defaultExt the new value
	 */
	public void setDefaultExt(String defaultExt) {
	  // The toString call makes null throw NullPointerException; set_defaultExt(null) clears the
	  // field. setFormatKeyword follows the same rule.
	  _defaultExt = defaultExt.toString();
	}

	/**
	 * Setter method for part defaultExt.
	 *
	 * @param defaultExt the new value
	 */
	public void set_defaultExt(String defaultExt) {
	  _defaultExt = defaultExt;
	}

	/**
	 * Setter method for part formatKeyword.
	 *
	 * @param formatKeyword the new value
	 */
	public void setFormatKeyword(String formatKeyword) {
	  _formatKeyword = formatKeyword.toString();
	}

	/**
	 * Setter method for part formatKeyword.
	 *
	 * @param formatKeyword the new value
	 */
	public void set_formatKeyword(String formatKeyword) {
	  _formatKeyword = formatKeyword;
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
	public static telnebex.api.common.StatFormat getInstance(telnebex.rdf.RDFDB db, URL id) throws Exception {
	    telnebex.api.common.StatFormat obj;
	    // An object found by the lookup is returned unchanged. If the ID holds an object of
	    // another class, the cast throws ClassCastException.
	    obj = (telnebex.api.common.StatFormat) db.lookup(id);
	    if (obj == null) {
	    	obj = new telnebex.api.common.StatFormat(db, id);
	    	// Only a newly built object is given a type and marked loaded.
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
	public static telnebex.api.common.StatFormat getInstance(String rdf) throws Exception {
		telnebex.rdf.RDFDB db = new telnebex.rdf.RDFDB();
		// Maps CLASS_ID to StatFormat in a fresh database, apart from Protocol.getDB(), before
		// loading the RDF.
		db.addMapping(CLASS_ID, "telnebex.api.common.StatFormat");
		db.load(rdf);

		return (telnebex.api.common.StatFormat) db.searchUniqueOfType(CLASS_ID);
	}

	/**
	 * Getter method for part defaultExt.
	 *
	 * @return pointer to associated object
	 */
	public String getDefaultExt() {
		try {
			// Exceptions are swallowed, so null means either unset or unreadable.
			return get_defaultExt();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part defaultExt.
	 *
	 * @return String associated with this object
	 */
	public String get_defaultExt() throws Exception {
		// Exceptions from neededReload propagate to the caller.
		neededReload(_defaultExt);
		return _defaultExt;
	}

	/**
	 * Getter method for part formatKeyword.
	 *
	 * @return pointer to associated object
	 */
	public String getFormatKeyword() {
		try {
			return get_formatKeyword();
		}
		catch (Exception ex) {
		}
		return null;
	}

	/**
	 * Getter method for part formatKeyword.
	 *
	 * @return String associated with this object
	 */
	public String get_formatKeyword() throws Exception {
		neededReload(_formatKeyword);
		return _formatKeyword;
	}

	public static FeatureDescriptor getDescriptor(String featureName) { 
		FeatureDescriptor descriptor; 

		// StatFormat's own entries shadow same-named ones in RDFObject.
		descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if (descriptor == null) {
			descriptor = telnebex.rdf.RDFObject.getDescriptor(featureName);
		}

		return descriptor; 
	}

	public static Collection getPartsDescriptor() { 
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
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
				// Own getter names come in unspecified Hashtable order, ahead of RDFObject's.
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
	public static telnebex.api.common.StatFormat newInstance(telnebex.rdf.RDFDB db) throws Exception {
		// Takes a new ID from the database and builds the object through getInstance, so it is
		// typed and marked loaded.
		return getInstance(db, db.getUniqueID());
	}

	protected static void notifyNewObjListeners(StatFormat obj) {
		if (__newObjListeners == null) {
			return;
		}
		Iterator i = __newObjListeners.iterator();
		// A listener that registers another from newObject makes the fail-fast iterator throw
		// ConcurrentModificationException.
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
		StatFormat.notifyNewObjListeners(this);
	}

	/**
	 * Retrieve the object with the given id.
	 */
	public static telnebex.api.common.StatFormat retrieve(URL id) throws Exception {
		return (StatFormat) Protocol.getDB().retrieveWithClassChain(id);
	}	
	@Override
	public void clear() {
		// Parent state is cleared before the two StatFormat fields.
		super.clear();
		_defaultExt = null;
		_formatKeyword = null;

	}

}
