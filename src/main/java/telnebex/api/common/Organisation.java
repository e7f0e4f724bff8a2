/*
 * Maps an RDF organisation resource, a subtype of Resource, onto a Java object with its own fields
 * for a study reference, a uri and an affiliation. Label and comment are described here but are
 * not stored in this class's own fields. Raw accessors (set_/get_) work on stored values, and
 * typed ones convert them: the study is stored as a URLRef to the Study2's ID and fetched back
 * through it. Typed getters turn any exception into null. A static descriptor table drives the
 * reflective helpers and falls back to Resource's tables, and a static listener list is told of
 * each object whose initialised method runs.
 */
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
import telnebex.api.faster.Study2;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Organisation extends Resource
{
	private static Logger logger = Logger.getLogger(Organisation.class);
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/Organisation";
	private static Vector __newObjListeners;
	protected RDFRef _study;
	protected String _uri;
	protected String _affiliation;
	/**
	 * The label and comment entries depend on getLabel, setLabel, getComment and setComment being
	 * found on Organisation, whether declared here or inherited.
	 */
	static Hashtable descriptors;
	
	static {
		logger.debug("populating descriptors");
		descriptors = new Hashtable();
		try {
			// Entries are added in order, and a descriptor that cannot be built is logged and
			// skips every entry after it, so a missing label accessor would also drop comment, uri
			// and affiliation.
			try {
				PropertyDescriptor pd;
				pd = new PropertyDescriptor("study",Organisation.class,"getStudy","setStudy");
				// Every entry has IS_PART FALSE, so getPartsDescriptor returns only Resource's
				// parts.
				pd.setValue("IS_PART",Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url","http://www.telnebex.org/rdf/common/Organisation#study");
				descriptors.put("study",pd);

				pd = new PropertyDescriptor("label",Organisation.class,"getLabel","setLabel");
				pd.setValue("IS_PART",Boolean.FALSE);
				pd.setValue("url","http://www.telnebex.org/rdf/common/Organisation#label");
				descriptors.put("label",pd);

				pd = new PropertyDescriptor("comment",Organisation.class,"getComment","setComment");
				pd.setValue("IS_PART",Boolean.FALSE);
				pd.setValue("url","http://www.telnebex.org/rdf/common/Organisation#comment");
				descriptors.put("comment",pd);

				pd = new PropertyDescriptor("uri",Organisation.class,"getUri","setUri");
				pd.setValue("IS_PART",Boolean.FALSE);
				pd.setValue("url","http://www.telnebex.org/rdf/common/Organisation#uri");
				descriptors.put("uri",pd);

				pd = new PropertyDescriptor("affiliation",Organisation.class,"getAffiliation","setAffiliation");
				pd.setValue("IS_PART",Boolean.FALSE);
				pd.setValue("url","http://www.telnebex.org/rdf/common/Organisation#affiliation");
				descriptors.put("affiliation",pd);
				
			} catch (Exception ex) {
				logger.error("in creating descriptors "+ex);
			}
			
		} catch (Exception ex) {
		}
	}
	


	public Organisation(RDFDB db, URL id)
		throws Exception
	{
		super(db, id);
	}

 
	public void set_study(RDFRef study)
	{
		_study = study;
	}

	public void setStudy(Study2 study)
		throws Exception
	{
		// Only the study's ID is kept, wrapped in a URLRef together with this object; a null study
		// throws NullPointerException.
		set_study(new URLRef(this, study.getID()));
	}	


 
	public void setUri(String uri)
	{
		// Calling toString on a String returns the same value, so this differs from set_uri only
		// by throwing NullPointerException on null; setAffiliation behaves the same way.
		_uri = uri.toString();
	}

	public void set_uri(String uri)
	{
		_uri = uri;
	}

 
	public void setAffiliation(String affiliation)
	{
		_affiliation = affiliation.toString();
	}

	public void set_affiliation(String affiliation)
	{
		_affiliation = affiliation;
	}

	
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

 
	public static Resource getInstance(RDFDB db, URL id) throws Exception
	{
		// Returns the object already in the database when there is one; only a new object has its
		// type set and checked and loaded called. The result is widened to Resource, so callers
		// cast back to Organisation.
		Organisation obj = (Organisation) db.lookup(id);
		if (obj == null) {
			obj = new Organisation(db,id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return (Resource) obj;
	}
  
	public static Resource getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID, "telnebex.api.common.Organisation");
		db.load(rdf);
		// Loads the text into a separate database whose mapping makes the organisation resource an
		// Organisation.
		return (Organisation) db.searchUniqueOfType(CLASS_ID);
	}

	public RDFRef get_study()
		throws Exception
	{
		// Uses the single-value reload check, since the study is one reference rather than a
		// collection.
		neededReload(_study);
		return _study;
	}

	public Study2 getStudy()
	{
		try {
			RDFRef value = get_study(); 
			if (value == null) {
				return null;
			}
			// The stored reference is cast to URLRef and resolved. An unset study gives null, and
			// so does any failure, including a target that is not a Study2.
			return (Study2) ((URLRef) value).retrieve();
		} catch (Exception ex) {
			return null;
		}
	}

	public String getComment()
	{
		try {
			// Calls the inherited get_comment and returns null if it throws.
			return get_comment();
		} catch (Exception ex) {
			return null;
		}
	}

	public String getUri()
	{
		try {
			return get_uri();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_uri()
		throws Exception
	{
		neededReload(_uri);
		return _uri;
	}

	public String getAffiliation()
	{
		try {
			return get_affiliation();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_affiliation()
		throws Exception
	{
		neededReload(_affiliation);
		return _affiliation;
	}

	public static FeatureDescriptor getDescriptor(String featureName) {
		FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if (descriptor == null) {
			// Names not declared here are looked up in Resource's table.
			return Resource.getDescriptor(featureName);
		}
		return descriptor;
	}

	public static Collection getPartsDescriptor() {
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		parts.addAll(Resource.getPartsDescriptor());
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
				// Adds getStudy, getLabel, getComment, getUri and getAffiliation in Hashtable
				// order, then Resource's getter names, so a name appears twice if Resource also
				// lists getLabel or getComment.
				methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(Resource.getGetterMethods());
		return methods;
	}

	public static Resource newInstance(RDFDB db)
		throws Exception
	{
		// Creates an object under a new unique ID through getInstance.
		return getInstance(db, db.getUniqueID());
	}

	protected static void notifyNewObjListeners(Organisation obj)
	{
		if (__newObjListeners == null) {
			return;
		}
		// Listeners are called in registration order; an exception from one stops the rest.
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


	public static Resource retrieve(URL id) throws Exception
	{
		// Declared to return Resource, but the cast means an object of another class fails with
		// ClassCastException.
		return (Organisation) Protocol.getDB().retrieveWithClassChain(id);
	}

	public void clear() {
		// Parent state is cleared before the three local fields are set to null.
		super.clear();
   		_uri = null;
   		_affiliation = null;
   		_study = null;
	}

}
