/*
 * Value is an RDF-backed node with a string code and a children collection stored as a reference
 * to an RDFBag in the same RDFDB. Static factories look up an object by URL before creating one,
 * and a freshly built Value gets its type URL set and is marked loaded. setChildren turns any List
 * into a bag reference, and getChildren turns the reference back into a List. A static descriptor
 * table describes both properties for introspection and is merged with RDFObject's tables. Static
 * listeners are told about each Value whose initialised method is called.
 */
package telnebex.api.cosmos;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;

import org.apache.log4j.Logger;

public class Value extends RDFObject {
    private static Logger logger = Logger.getLogger(Value.class);
	public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/Value";
	/**
	 * Shared by every Value and stays null until the first listenForNewObj call.
	 */
	private static Vector __newObjListeners;

	/**
	 * Reference to the RDFBag that holds the child objects, set through setChildren or directly
	 * through set_children.
	 */
	protected RDFRef _children;
	protected String _code;

	static Hashtable descriptors;

	static
	{
        logger.debug("populationg descriptors");
		descriptors = new Hashtable();
		try {
			try
			{
				// The children descriptor also carries IS_PART_OF false along with IS_PART false.
				// Both descriptors name their accessors explicitly and record their RDF property
				// URL under "url".
				PropertyDescriptor pd = new PropertyDescriptor("children", Value.class, "getChildren", "setChildren");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/Value#children");
				descriptors.put("children", pd);
				pd = new PropertyDescriptor("code", Value.class, "getCode", "setCode");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/Value#code");
				descriptors.put("code", pd);
			}
			catch (Exception ex) {
			    // If either descriptor fails, the error is only logged; a failure on code still
			    // leaves children in the table.
			    logger.debug("in creating descriptors "+ex);
			}
		}
		catch (Exception e) {}


	}

 	public Value(RDFDB db,URL id) throws Exception {
		init(db,id);
	}

	// Mutators

 	public void set_children(RDFRef children) {
 		_children = children;
	}

 	public void setChildren(List children) throws Exception {
 		RDFBag bag = null;
 		// An RDFList already wraps a bag, so that bag is reused. Any other List has its elements
 		// copied, in iteration order, into a new bag with a fresh ID in this object's database. A
 		// null list throws NullPointerException at toArray.
 		if (children instanceof RDFList) {
 			bag = ((RDFList) children).getBag();
 		} else {
 			bag = new RDFBag(getDB(),getDB().getUniqueID());
 			bag.add(children.toArray());
 		}
 		// Only a reference to the bag is kept, not the list passed in.
 		_children = getRef(bag);
	}

 	public void setCode(String code) {
 		// Calling toString on a null argument throws NullPointerException; set_code stores null as
 		// given.
 		_code = code.toString();
	}

 	public void set_code(String code) {
 		_code = code;
	}

	// End Mutators

	// Getters
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	public static Value getInstance(RDFDB db,URL id) throws Exception {
		Value obj = (Value) db.lookup(id);
		if (obj==null) {
			obj = new Value(db,id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}

    public static Value getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.Value");
        db.load(rdf);
        return (Value)db.searchUniqueOfType(CLASS_ID);
    }

	public RDFRef get_children() throws Exception {
		// The current reference and the property name "children" go to the inherited
		// neededCollectionReload before the field is returned.
		neededCollectionReload(_children,"children");
		return _children;
	}

	public List getChildren() throws Exception
	{
		RDFRef value = get_children();
		// An unset reference gives null; otherwise RDFList.getList wraps the referenced bag as a
		// List.
		if (value==null) return null;
		return RDFList.getList(value);
	}
	public String getCode() {
 		try {
 			// Exceptions from get_code are swallowed, so null can mean unset or failed.
 			return get_code();
		}
		catch (Exception ex) {
			return null;
		}
	}

 	public String get_code() throws Exception {
 		neededReload(_code);
		return _code;
	}

	public static FeatureDescriptor getDescriptor(String featureName) {
		FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if (descriptor==null) descriptor = RDFObject.getDescriptor(featureName);
		return descriptor;
	}

	public static Collection getPartsDescriptor() {
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		// Inherited parts come first. Both local descriptors are IS_PART false, so the loop adds
		// none of them for the table as built here.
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
			   // Adds "getChildren" and "getCode" in Hashtable order, followed by the inherited
			   // getter names.
			   methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(RDFObject.getGetterMethods());
		return methods;
	}

	// End Getters
	// Notification methods
	public static Value newInstance(RDFDB db) throws Exception {
		// Going through getInstance with a new unique ID sets the type and marks the new Value
		// loaded.
		return Value.getInstance(db,db.getUniqueID());
	}

	protected static void notifyNewObjListeners(Value obj) {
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
		// Duplicates are not checked, so a listener added twice is called twice.
		__newObjListeners.add(listener);
	}

	public void initialised() {
		notifyNewObjListeners(this);
	}

	// End Notification methods

	public static Value retrieve(URL id) throws Exception {
		// The cast throws ClassCastException if the id names an object of another type.
		return (Value)Protocol.getDB().retrieveWithClassChain(id);
	}


	@Override
	public void clear() {
	    // Base state is cleared first, then both local fields are reset.
	    super.clear();

	    _code = null;
	    _children = null;
	}
}
