/*
 * Row is an RDF-backed record with one string property, data, kept in an RDFDB and reached through
 * static factories. The factories look up an existing object by URL before building one, and a
 * freshly built Row gets its type URL set and is marked loaded. A static descriptor table
 * describes data for bean-style introspection and is merged with the inherited RDFObject tables.
 * Listeners registered statically are told about each Row whose initialised method is called.
 */
package telnebex.api.cosmos;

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
import telnebex.rdf.RDFObject;

import org.apache.log4j.Logger;

public class Row extends RDFObject {
    private static Logger logger = Logger.getLogger(Row.class);
	public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/Row";
	/**
	 * Shared by every Row and stays null until the first listenForNewObj call.
	 */
	private static Vector __newObjListeners;

	protected String _data;

	/**
	 * Maps a property name to its descriptor and is filled once by the static block below; if the
	 * descriptor cannot be built, the error is only logged and the table stays empty.
	 */
	static Hashtable descriptors;

	static
	{
        logger.debug("populationg descriptors");
		descriptors = new Hashtable();
		try {
			try
			{
				// Getter and setter names are given explicitly, so introspection does not rely on
				// bean naming rules. "IS_PART" false keeps data out of getPartsDescriptor, and
				// "url" records the RDF property the field maps to.
				PropertyDescriptor pd = new PropertyDescriptor("data", Row.class, "getData", "setData");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/Row#data");
				descriptors.put("data", pd);
			}
			catch (Exception ex) {
			    logger.debug("in creating descriptors "+ex);
			}
		}
		catch (Exception e) {}


	}

 	public Row(RDFDB db,URL id) throws Exception {
		init(db,id);
	}

	// Mutators

 	public void setData(String data) {
 		// Calling toString on a null argument throws NullPointerException; set_data is the path
 		// that stores null.
 		_data = data.toString();
	}

 	public void set_data(String data) {
 		_data = data;
	}

	// End Mutators

	// Getters
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	public static Row getInstance(RDFDB db,URL id) throws Exception {
		Row obj = (Row) db.lookup(id);
		if (obj==null) {
			obj = new Row(db,id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}

    /**
     * Parses into a new, separate RDFDB. The mapping ties the class URL to this class's fully
     * qualified name so that load builds Row objects, and it must change if the class is renamed
     * or moved.
     */
    public static Row getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.Row");
        db.load(rdf);
        return (Row)db.searchUniqueOfType(CLASS_ID);
    }

	/**
	 * Any exception from get_data is swallowed and returned as null, so a null here can mean
	 * either unset or failed.
	 */
	public String getData() {
 		try {
 			return get_data();
		}
		catch (Exception ex) {
			return null;
		}
	}

 	public String get_data() throws Exception {
 		// The current field value goes to the inherited neededReload before the field is returned,
 		// so whatever that call does to the field shows up in the result.
 		neededReload(_data);
		return _data;
	}

	public static FeatureDescriptor getDescriptor(String featureName) {
		FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
		// Local entries win and unknown names fall back to the inherited table, so "data" resolves
		// here and every other name goes to RDFObject.
		if (descriptor==null) descriptor = RDFObject.getDescriptor(featureName);
		return descriptor;
	}

	public static Collection getPartsDescriptor() {
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		// Inherited parts come first. Because data is marked IS_PART false, the loop adds nothing
		// for the table as built here.
		parts.addAll(RDFObject.getPartsDescriptor());
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
			Boolean isPart = (Boolean)descriptor.getValue("IS_PART");

			if (isPart!=null && isPart.booleanValue()) {
				parts.add(descriptor);
			}
		}
		return parts;
	}

	public static Collection getGetterMethods() {
		Enumeration elements = descriptors.elements();
		Vector methods = new Vector();
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
			if (descriptor instanceof PropertyDescriptor) {
			   // For Row this adds "getData" ahead of the inherited getter names.
			   methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(RDFObject.getGetterMethods());
		return methods;
	}

	// End Getters
	// Notification methods
	public static Row newInstance(RDFDB db) throws Exception {
		// Going through getInstance with a new unique ID means the new Row gets its type set and
		// is marked loaded.
		return Row.getInstance(db,db.getUniqueID());
	}

	protected static void notifyNewObjListeners(Row obj) {
		if (__newObjListeners == null)
			return;
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener) i.next()).newObject(obj);
		}
	}

	public static void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null) {
			__newObjListeners = new Vector();
		}
		// Duplicates are not checked, so a listener added twice is called twice for each new
		// object.
		__newObjListeners.add(listener);
	}

	public void initialised() {
		notifyNewObjListeners(this);
	}

	// End Notification methods

	public static Row retrieve(URL id) throws Exception {
		// The cast throws ClassCastException if the id names an object of another type.
		return (Row)Protocol.getDB().retrieveWithClassChain(id);
	}


	@Override
	public void clear() {
	    // Base state is cleared before the local field is reset.
	    super.clear();

	    _data = null;
	}
}
