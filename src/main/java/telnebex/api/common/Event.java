/*
 * Holds the properties of an event record as an RDF-backed object: one reference to an eGMS
 * resource plus thirteen text fields, four of which are dates kept as strings. A static table of
 * JavaBeans property descriptors is built once when the class loads. It maps each property name to
 * its getter and setter and tags it with an RDF property URL, and the static descriptor queries
 * read that table before falling back to RDFObject's. Each property has a raw accessor pair
 * (underscore names) and a typed pair, and the typed getters call the raw ones and turn any
 * failure into null. Instances come from getInstance or newInstance, and statically registered
 * listeners are told when an instance reports itself initialised.
 */
package telnebex.api.common;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Event extends RDFObject {
	private static Logger logger = Logger.getLogger(Event.class);

	/**
	 * RDF type URL of this class; getInstance stamps it on new objects, and getAllInstances and
	 * searchUniqueOfType find the class by it.
	 */
	public static String CLASS_ID =	"http://www.telnebex.org/rdf/common/Event";

	/**
	 * Listeners shared by every Event, created lazily on first registration and null until then;
	 * notifyNewObjListeners returns early while it is null.
	 */
	private static Vector __newObjListeners;
	/**
	 * The link to the eGMS resource is held as an RDFRef rather than as the resource itself, and
	 * getEGMSResource resolves it on demand.
	 */
	protected RDFRef _eGMSResource;
	/**
	 * Dates are stored as text: the Date setters write Date.toString() and the Date getters parse
	 * it back with MethodInvocation.parseToDate.
	 */
	protected String _registrationDeadline;
	protected String _abstractDeadline;
	protected String _startDate;
	protected String _endDate;
	protected String _openTo;
	protected String _cost;
	protected String _sponsor;
	protected String _contact;
	protected String _organiser;
	protected String _organisedFor;
	protected String _objectives;
	protected String _location;
	protected String _outputType;
	/**
	 * Maps each property name to its PropertyDescriptor and is filled once in the static block
	 * below. Each entry carries an IS_PART flag and a url value, which is the class ID plus '#'
	 * plus the property name.
	 */
	static Hashtable descriptors;

	static {
		logger.debug("populating descriptors");
		descriptors = new Hashtable();
        try
        {
			try
			{
				java.beans.PropertyDescriptor descriptor;
	            // The PropertyDescriptor constructor finds the named getter and setter by
	            // reflection and checks that their types match, so renaming or retyping an
	            // accessor makes it throw. The exception lands in the catch below, and every
	            // descriptor after the failing one is left out of the table.
	            descriptor = new PropertyDescriptor("eGMSResource", Event.class, "getEGMSResource", "setEGMSResource");
				// IS_PART false keeps eGMSResource out of getPartsDescriptor; only this entry also
				// sets IS_PART_OF.
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("IS_PART_OF", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#eGMSResource");
				descriptors.put("eGMSResource", descriptor);
				descriptor = new PropertyDescriptor("registrationDeadline", Event.class, "getRegistrationDeadline", "setRegistrationDeadline");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#registrationDeadline");
				descriptors.put("registrationDeadline", descriptor);
				descriptor = new PropertyDescriptor("abstractDeadline", Event.class, "getAbstractDeadline", "setAbstractDeadline");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#abstractDeadline");
				descriptors.put("abstractDeadline", descriptor);
				descriptor = new PropertyDescriptor("startDate", Event.class, "getStartDate", "setStartDate");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#startDate");
				descriptors.put("startDate", descriptor);
				descriptor = new PropertyDescriptor("endDate", Event.class, "getEndDate", "setEndDate");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#endDate");
				descriptors.put("endDate", descriptor);
				descriptor = new PropertyDescriptor("openTo", Event.class, "getOpenTo", "setOpenTo");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#openTo");
				descriptors.put("openTo", descriptor);
				descriptor = new PropertyDescriptor("cost", Event.class, "getCost", "setCost");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#cost");
				descriptors.put("cost", descriptor);
				descriptor = new PropertyDescriptor("sponsor", Event.class, "getSponsor", "setSponsor");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#sponsor");
				descriptors.put("sponsor", descriptor);
				descriptor = new PropertyDescriptor("contact", Event.class, "getContact", "setContact");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#contact");
				descriptors.put("contact", descriptor);
				descriptor = new PropertyDescriptor("organiser", Event.class, "getOrganiser", "setOrganiser");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#organiser");
				descriptors.put("organiser", descriptor);
				descriptor = new PropertyDescriptor("organisedFor", Event.class, "getOrganisedFor", "setOrganisedFor");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#organisedFor");
				descriptors.put("organisedFor", descriptor);
				descriptor = new PropertyDescriptor("objectives", Event.class, "getObjectives", "setObjectives");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#objectives");
				descriptors.put("objectives", descriptor);
				descriptor = new PropertyDescriptor("location", Event.class, "getLocation", "setLocation");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#location");
				descriptors.put("location", descriptor);
				descriptor = new PropertyDescriptor("outputType", Event.class, "getOutputType", "setOutputType");
				descriptor.setValue("IS_PART", Boolean.FALSE);
				descriptor.setValue("url", "http://www.telnebex.org/rdf/common/Event#outputType");
				descriptors.put("outputType", descriptor);
			}

			catch (Exception ex)
			{
				// Failures are only logged, so the class still loads with a partly filled table,
				// and getDescriptor then falls back to RDFObject for the missing names.
				logger.error("in creating descriptors " + ex);
			}
        }

        catch (Exception ex)
        {
        }
    }


	/**
	 * Raw setter: stores the reference as given, null included, with no lookup.
	 */
	public void set_eGMSResource(RDFRef eGMSResource) {
		this._eGMSResource = eGMSResource;
	}

	/**
	 * Wraps the resource's ID in a URLRef owned by this event; a null resource throws
	 * NullPointerException at getID.
	 */
	public void setEGMSResource(EGMSResource eGMSResource) throws Exception {
				this.set_eGMSResource(new URLRef(this, eGMSResource.getID()));
	}

	/**
	 * Typed setters convert the value before storing it, so a null argument throws
	 * NullPointerException; the underscore setter is the way to store null.
	 */
	public void setRegistrationDeadline(Date registrationDeadline) {
		this._registrationDeadline = registrationDeadline.toString();
	}

	/**
	 * Raw setter: takes the text form directly and accepts null.
	 */
	public void set_registrationDeadline(String registrationDeadline) {
		this._registrationDeadline = registrationDeadline;
	}

	public void setAbstractDeadline(Date abstractDeadline) {
		this._abstractDeadline = abstractDeadline.toString();
	}

	public void set_abstractDeadline(String abstractDeadline) {
		this._abstractDeadline = abstractDeadline;
	}

	public void setStartDate(Date startDate) {
		this._startDate = startDate.toString();
	}

	public void set_startDate(String startDate) {
		this._startDate = startDate;
	}

	public void setEndDate(Date endDate) {
		this._endDate = endDate.toString();
	}

	public void set_endDate(String endDate) {
		this._endDate = endDate;
	}

	/**
	 * For a String, toString returns the same text, so this differs from set_openTo only in
	 * rejecting null with a NullPointerException.
	 */
	public void setOpenTo(String openTo) {
		this._openTo = openTo.toString();
	}

	public void set_openTo(String openTo) {
		this._openTo = openTo;
	}

	public void setCost(String cost) {
		this._cost = cost.toString();
	}

	public void set_cost(String cost) {
		this._cost = cost;
	}

	public void setSponsor(String sponsor) {
		this._sponsor = sponsor.toString();
	}

	public void set_sponsor(String sponsor) {
		this._sponsor = sponsor;
	}

	public void setContact(String contact) {
		this._contact = contact.toString();
	}

	public void set_contact(String contact) {
		this._contact = contact;
	}

	public void setOrganiser(String organiser) {
		this._organiser = organiser.toString();
	}

	public void set_organiser(String organiser) {
		this._organiser = organiser;
	}

	public void setOrganisedFor(String organisedFor) {
		this._organisedFor = organisedFor.toString();
	}

	public void set_organisedFor(String organisedFor) {
		this._organisedFor = organisedFor;
	}

	public void setObjectives(String objectives) {
		this._objectives = objectives.toString();
	}

	public void set_objectives(String objectives) {
		this._objectives = objectives;
	}

	public void setLocation(String location) {
		this._location = location.toString();
	}

	public void set_location(String location) {
		this._location = location;
	}

	public void setOutputType(String outputType) {
		this._outputType = outputType.toString();
	}

	public void set_outputType(String outputType) {
		this._outputType = outputType;
	}

	/**
	 * Only delegates to init. getInstance reuses an object already registered in the database for
	 * the id, and calls this constructor only when there is none.
	 */
	public Event(RDFDB db, java.net.URL id) throws Exception {
		init(db, id);

	}
	/**
	 * Looks up the RDFClass registered under CLASS_ID and returns whatever db.search finds for it.
	 */
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass)db.lookup(CLASS_ID));
	}
	/**
	 * Runs the same search against the database held by Protocol.
	 */
	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * Returns the object already registered under id, cast to Event. Only when there is none is a
	 * new one built, given CLASS_ID as its type, passed to makeSureTypeIsSet and marked loaded, in
	 * that order. An existing object of another class makes the cast throw ClassCastException.
	 */
	public static Event getInstance(RDFDB db, java.net.URL id) throws Exception {
		Event obj = (Event)db.lookup(id);
		if (obj == null) {
			obj = new Event(db,id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();

		}
		return obj;
	}

	/**
	 * Parses RDF text into a fresh RDFDB of its own. The mapping from CLASS_ID to this class name
	 * is added before load, so it is in place while the text is read, and the single object of
	 * that type is returned.
	 */
	public static Event getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.common.Event");
		db.load(rdf);
		return (Event)db.searchUniqueOfType(CLASS_ID);
	}

	/**
	 * neededReload is called with the current field value before the field is returned; every raw
	 * getter below follows the same pattern.
	 */
	public RDFRef get_eGMSResource() throws Exception {
		neededReload(_eGMSResource);
		return _eGMSResource;
	}
	/**
	 * Resolves the stored reference through URLRef.retrieve; a null reference, a reference that is
	 * not a URLRef, or any failure while resolving yields null.
	 */
	public EGMSResource getEGMSResource() {
		try {
			RDFRef value = get_eGMSResource();
			if (value == null) return null;
			return (EGMSResource)((telnebex.rdf.URLRef)value).retrieve();
		} catch (Exception ex) { return null; }
		}
	/**
	 * Reads the stored text and parses it. Null text, a reload failure and a parse failure all
	 * give null, so a null result does not say which of these happened.
	 */
	public Date getRegistrationDeadline() {
		try {
			String value = get_registrationDeadline();
			if (value == null) return null;
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) { return null; }
		}
	public String get_registrationDeadline() throws Exception {
		neededReload(_registrationDeadline);
		return _registrationDeadline;
	}
	public Date getAbstractDeadline() {
		try {
			String value = get_abstractDeadline();
			if (value == null) return null;
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) { return null; }
		}
	public String get_abstractDeadline() throws Exception {
		neededReload(_abstractDeadline);
		return _abstractDeadline;
	}
	public Date getStartDate() {
		try {
			String value = get_startDate();
			if (value == null) return null;
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) { return null; }
		}
	public String get_startDate() throws Exception {
		neededReload(_startDate);
		return _startDate;
	}
	public Date getEndDate() {
		try {
			String value = get_endDate();
			if (value == null) return null;
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) { return null; }
		}
	public String get_endDate() throws Exception {
		neededReload(_endDate);
		return _endDate;
	}
	/**
	 * Passes straight through to the raw getter and only swaps exceptions for null.
	 */
	public String getOpenTo() {
		try {
			return get_openTo();
		} catch (Exception ex) { return null; }
		}
	public String get_openTo() throws Exception {
		neededReload(_openTo);
		return _openTo;
	}
	public String getCost() {
		try {
			return get_cost();
		} catch (Exception ex) { return null; }
		}
	public String get_cost() throws Exception {
		neededReload(_cost);
		return _cost;
	}
	public String getSponsor() {
		try {
			return get_sponsor();
		} catch (Exception ex) { return null; }
		}
	public String get_sponsor() throws Exception {
		neededReload(_sponsor);
		return _sponsor;
	}
	public String getContact() {
		try {
			return get_contact();
		} catch (Exception ex) { return null; }
		}
	public String get_contact() throws Exception {
		neededReload(_contact);
		return _contact;
	}
	public String getOrganiser() {
		try {
			return get_organiser();
		} catch (Exception ex) { return null; }
		}
	public String get_organiser() throws Exception {
		neededReload(_organiser);
		return _organiser;
	}
	public String getOrganisedFor() {
		try {
			return get_organisedFor();
		} catch (Exception ex) { return null; }
		}
	public String get_organisedFor() throws Exception {
		neededReload(_organisedFor);
		return _organisedFor;
	}
	public String getObjectives() {
		try {
			return get_objectives();
		} catch (Exception ex) { return null; }
		}
	public String get_objectives() throws Exception {
		neededReload(_objectives);
		return _objectives;
	}
	public String getLocation() {
		try {
			return get_location();
		} catch (Exception ex) { return null; }
		}
	public String get_location() throws Exception {
		neededReload(_location);
		return _location;
	}
	public String getOutputType() {
		try {
			return get_outputType();
		} catch (Exception ex) { return null; }
		}
	public String get_outputType() throws Exception {
		neededReload(_outputType);
		return _outputType;
	}

	/**
	 * Looks in this class's table first, so a name defined here shadows the same name in
	 * RDFObject.
	 */
	public static FeatureDescriptor getDescriptor(String featureName) {
		FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
		if (descriptor == null) {
			descriptor = RDFObject.getDescriptor(featureName);
		}
		return descriptor;
	}
	/**
	 * Collects RDFObject's parts first, then the local descriptors whose IS_PART is true. Every
	 * local entry sets it to false, so the result is RDFObject's parts alone, and Hashtable order
	 * decides the order of any local entries.
	 */
	public static Collection getPartsDescriptor() {
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		parts.addAll(RDFObject.getPartsDescriptor());

		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
			Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
			if ((isPart != null) && (isPart.booleanValue())) {
				parts.add(descriptor);
			}
		}
		return parts;
	}
	/**
	 * Returns the read-method name of each local PropertyDescriptor, such as getCost for the cost
	 * entry, in Hashtable order, followed by RDFObject's getter names.
	 */
	public static java.util.Collection getGetterMethods() {
		Enumeration elements = descriptors.elements();
		Vector methods = new Vector();
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
			if (descriptor instanceof PropertyDescriptor) {
				methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(RDFObject.getGetterMethods());
		return methods;

	}

	/**
	 * Builds a new Event under an ID from db.getUniqueID, going through getInstance so it gets the
	 * same type setup.
	 */
	public static Event newInstance(RDFDB db) throws Exception {
		return getInstance(db, db.getUniqueID());
	}

	/**
	 * Calls each listener in registration order on the caller's thread; a listener that throws
	 * stops the remaining ones from being called.
	 */
	protected static void notifyNewObjListeners(Event obj) {
		if (__newObjListeners == null) return;
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener)i.next()).newObject(obj);
		}
	}
	/**
	 * Registration is static and the list has no removal, so a listener receives every Event
	 * initialised after it is added; adding the same listener twice makes it called twice.
	 */
	public static void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null) {
			__newObjListeners = new Vector();
		}
		__newObjListeners.add(listener);
	}

	/**
	 * Hook through which this object announces itself to the new-object listeners.
	 */
	public void initialised() {
		notifyNewObjListeners(this);
	}

	public static Event retrieve(java.net.URL id) throws Exception {
		return (Event)Protocol.getDB().retrieveWithClassChain(id);
	}

	/**
	 * Calls RDFObject.clear first, then nulls every field, including the eGMS reference; the
	 * static descriptors and listeners are untouched.
	 */
	public void clear() {
		super.clear();
		this._registrationDeadline = null;
		this._abstractDeadline = null;
		this._startDate = null;
		this._endDate = null;
		this._openTo = null;
		this._cost = null;
		this._sponsor = null;
		this._contact = null;
		this._organiser = null;
		this._organisedFor = null;
		this._objectives = null;
		this._location = null;
		this._outputType = null;
		this._eGMSResource = null;
	}

}
