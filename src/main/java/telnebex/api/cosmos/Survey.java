/*
 * Survey is an RDF-backed record with one string property, referencePeriod, stored in an RDFDB and
 * reached through static factories that look up an object by URL before creating it. A static
 * descriptor table exposes that property to bean introspection, and any other name falls back to
 * RDFObject's table. A remote select operation is sent through MethodInvocation as a Bookmark, and
 * its RDF response is loaded back into this object's database. Static listeners are told about
 * each Survey whose initialised method is called.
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

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;

import org.apache.log4j.Logger;

public class Survey extends RDFObject {
    private static Logger logger = Logger.getLogger(Survey.class);

	public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/Survey";
	/**
	 * Shared by every Survey and stays null until the first listenForNewObj call.
	 */
	private static Vector __newObjListeners;

	protected String _referencePeriod;

	static Hashtable descriptors;

	static
	{
	    logger.debug("populationg descriptors");
		descriptors = new Hashtable();
		try {
			logger.debug("property referencePeriod");
			// This two-argument constructor finds getReferencePeriod and setReferencePeriod by
			// bean naming, so renaming either one breaks the descriptor. A failure is ignored
			// silently and leaves the table empty, and no "url" attribute is recorded.
			PropertyDescriptor referencePeriodDescriptor = new PropertyDescriptor("referencePeriod",Survey.class);
			referencePeriodDescriptor.setValue("IS_PART", Boolean.FALSE);
			descriptors.put("referencePeriod",referencePeriodDescriptor);
		}
		catch (Exception e) {}

	}

 	public Survey(RDFDB db,URL id) throws Exception {
		init(db,id);
	}

	// Mutators
	public void set_referencePeriod(String referencePeriod) {
 		// Stores the value exactly as given, null included.
 		_referencePeriod = referencePeriod;
	}
 	public void setReferencePeriod(String referencePeriod) throws Exception {
 		// Calling toString on a null argument throws NullPointerException.
 		_referencePeriod = referencePeriod.toString();
	}

	// End Mutators

	// Getters
	public static FeatureDescriptor getDescriptor(String featureName) {
	    FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
	    if (descriptor==null) descriptor = RDFObject.getDescriptor(featureName);
		return descriptor;
	}

	public static Collection getPartsDescriptor() {
		// Unlike Row, inherited parts are not added. Every entry must be a PropertyDescriptor
		// carrying an IS_PART value, because equals is called on it and a missing value throws
		// NullPointerException.
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		while (elements.hasMoreElements()) {
			PropertyDescriptor descriptor = (PropertyDescriptor)elements.nextElement();
			if (descriptor.getValue("IS_PART").equals(Boolean.TRUE)) {
				parts.add(descriptor);
			}
		}
		return parts;
	}

	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	public static Survey getInstance(RDFDB db,URL id) throws Exception {
		// An object already registered under id is reused; a new one gets the Survey type URL and
		// is passed to makeSureTypeIsSet.
		Survey obj = (Survey) db.lookup(id);
		if (obj==null) {
			obj = new Survey(db,id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
		}
		return obj;
	}

    public static Survey getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.Survey");
        db.load(rdf);
        // The mapping ties the class URL to this class's fully qualified name so that load builds
        // Survey objects.
        return (Survey)db.searchUniqueOfType(CLASS_ID);
    }

 	public String get_referencePeriod() throws Exception
 	{
 		neededReload(_referencePeriod);
		return _referencePeriod;
	}

	/**
	 * Exceptions from get_referencePeriod are swallowed, so null can mean unset or failed.
	 */
	public String getReferencePeriod() {
 		try {
 		    return get_referencePeriod();
		} catch (Exception ex) {
			return null;
		}
	}


	// End Getters
	// Notification methods
	public static Survey newInstance(RDFDB db) throws Exception {
		// Builds a Survey under a fresh unique ID from the given database.
		return Survey.getInstance(db,db.getUniqueID());
	}

	protected static void notifyNewObjListeners(Survey obj) {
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

	public static Survey retrieve(URL id) throws Exception {
		return (Survey)Protocol.getDB().retrieveWithClassChain(id);
	}

	public Bookmark select(java.lang.String condition) throws Exception {
		Parameters pars = new Parameters();

		// The key is the bare name "condition", not URL-qualified the way the home operations'
		// keys are.
		pars.put("condition",condition);

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/cosmos/Survey/select"),pars);
	}

	public Survey select(java.lang.String condition, BasicExecutorLog log) throws Exception {
		 // The first loaded object is cast to Survey; an empty response throws
		 // ArrayIndexOutOfBoundsException.
		 return (Survey)getDB().load(select(condition).execute(log).getContent()).elementAt(0);
	}
}
