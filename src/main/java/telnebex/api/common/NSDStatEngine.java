/*
 * Maps an RDF resource with two properties, a reference to a bag of stat formats and a timeout,
 * onto a Java object held in an RDFDB. Each property has a raw accessor pair (set_/get_) for the
 * stored form and a typed pair that converts it. The timeout is kept as a String and parsed to
 * Integer on read, and the formats are kept as an RDFRef to an RDFBag and exposed as a List. A
 * static descriptor table, built once at class load, drives the reflective helpers. A static
 * listener list is told of each object whose initialised method runs.
 */
package telnebex.api.common;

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

public class NSDStatEngine extends RDFObject
{
	private static Logger logger = Logger.getLogger(NSDStatEngine.class);
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/NSDStatEngine";
	/**
	 * Shared by every NSDStatEngine and created only when the first listener registers, so null
	 * means nobody is listening.
	 */
	private static Vector __newObjListeners;
	protected RDFRef _statFormats;
	protected String _timeout;
	/**
	 * Keyed by property name; each PropertyDescriptor carries IS_PART and the property's RDF url
	 * as named values.
	 */
	static Hashtable descriptors;
	
	static {
		logger.debug("populating descriptors");
		descriptors = new Hashtable();
		// If a descriptor cannot be built, for example because a getter or setter is missing, the
		// inner catch logs it and every entry after it is skipped.
		try {
			try {
				PropertyDescriptor pd;
				pd = new PropertyDescriptor("statFormats",NSDStatEngine.class,"getStatFormats","setStatFormats");
				// Both properties are marked as not parts, so getPartsDescriptor adds nothing of
				// its own for this class.
				pd.setValue("IS_PART",Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url","http://www.telnebex.org/rdf/common/NSDStatEngine#statFormats");
				descriptors.put("statFormats",pd);

				pd = new PropertyDescriptor("timeout",NSDStatEngine.class,"getTimeout","setTimeout");
				pd.setValue("IS_PART",Boolean.FALSE);
				pd.setValue("url","http://www.telnebex.org/rdf/common/NSDStatEngine#timeout");
				descriptors.put("timeout",pd);
				
			} catch (Exception ex) {
				logger.error("in creating descriptors "+ex);
			}
			
		} catch (Exception ex) {
		}
	}
	


	public NSDStatEngine(RDFDB db, URL id)
		throws Exception
	{
		init(db, id);
	}

 
	public void set_statFormats(RDFRef statFormats)
	{
		_statFormats = statFormats;
	}

	public void setStatFormats(List statFormats)
		throws Exception
	{
		// An RDFList's existing bag is reused as is; any other List has its current elements added
		// to a fresh bag under a new unique ID. A null list reaches toArray and throws
		// NullPointerException.
		RDFBag bag = null;
		if (statFormats instanceof RDFList) {
			bag = ((RDFList) statFormats).getBag();
		} else {
			bag = new RDFBag(getDB(),getDB().getUniqueID());
			bag.add(statFormats.toArray());
		}
		_statFormats = getRef(bag);
	}
 
	public void setTimeout(Integer timeout)
	{
		// Stored as text, so 30 becomes "30"; a null argument throws NullPointerException.
		_timeout = timeout.toString();
	}

	public void set_timeout(String timeout)
	{
		_timeout = timeout;
	}

	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	public static NSDStatEngine getInstance(RDFDB db, URL id) throws Exception
	{
		// An object already in the database is returned unchanged; only a new one has its type
		// set, its type checked with the database, and loaded called.
		NSDStatEngine obj = (NSDStatEngine) db.lookup(id);
		if (obj == null) {
			obj = new NSDStatEngine(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}
  
	public static NSDStatEngine getInstance(String rdf) throws Exception {
		// Builds a separate database just for this text, mapping the class URL to this class so
		// the resource loads as an NSDStatEngine, then asks for the single resource of that type.
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID, "telnebex.api.common.NSDStatEngine");
		db.load(rdf);
		return (NSDStatEngine) db.searchUniqueOfType(CLASS_ID);
	}

	public RDFRef get_statFormats()
		throws Exception
	{
		// Uses the collection form of the reload check, unlike the single-value check used for the
		// timeout.
		neededCollectionReload(_statFormats, "statFormats");
		return _statFormats;
	}

	public List getStatFormats() throws Exception
	{
		RDFRef value = get_statFormats();
		if (value == null) {
			return null;
		}
		// Wraps the referenced bag as a List; a property never set yields null rather than an
		// empty list.
		return RDFList.getList(value);
	}
  
	public Integer getTimeout()
	{
		// Any failure gives null, including text that is not a whole number such as "abc", so an
		// unset timeout looks the same as a bad one; "45" gives 45.
		try {
			String value = get_timeout(); 
			if (value == null) {
				return null;
			}
			return new Integer(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_timeout()
		throws Exception
	{
		neededReload(_timeout);
		return _timeout;
	}

	public static FeatureDescriptor getDescriptor(String featureName) {
		FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if (descriptor == null) {
			return RDFObject.getDescriptor(featureName);
		}
		return descriptor;
	}

	public static Collection getPartsDescriptor() {
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		// Inherited parts come first; local entries are added only when IS_PART is TRUE.
		parts.addAll(RDFObject.getPartsDescriptor());
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
			Boolean isPart = (Boolean) descriptor.getValue("IS_PART");
			if (isPart != null && isPart.booleanValue()) {
				parts.add(descriptor);
			}
		}
		return parts;
	}

	public static Collection getGetterMethods()
	{
		Enumeration elements = descriptors.elements();
		Vector methods = new Vector();
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
			if (descriptor instanceof PropertyDescriptor) {
				// Yields getStatFormats and getTimeout in Hashtable order, which is unspecified,
				// followed by the inherited getter names.
				methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(RDFObject.getGetterMethods());
		return methods;
	}

	public static NSDStatEngine newInstance(RDFDB db)
		throws Exception
	{
		// Takes the same path as getInstance with a fresh unique ID, so a new object is built and
		// loaded.
		return getInstance(db, db.getUniqueID());
	}

	protected static void notifyNewObjListeners(NSDStatEngine obj)
	{
		if (__newObjListeners == null) {
			return;
		}
		// Listeners are called in registration order on the caller's thread; an exception from one
		// stops the rest.
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener) i.next()).newObject(obj);
		}
	}

	public static void listenForNewObj(NewObjListener listener)
	{
		if (__newObjListeners == null) {
			__newObjListeners = new Vector();
		}
		__newObjListeners.add(listener);
	}


	public void initialised()
	{

		notifyNewObjListeners(this);
	}


	public static NSDStatEngine retrieve(URL id) throws Exception
	{
		return (NSDStatEngine) Protocol.getDB().retrieveWithClassChain(id);
	}

	public void clear() {
		// Parent state is cleared first, then both local fields are set to null.
		super.clear();
   		_timeout = null;
   		_statFormats = null;
	}

}
