package telnebex.rdf;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import telnebex.api.I18n;
import telnebex.api.Protocol;
import telnebex.api.Server;
import telnebex.api.common.Statement;
import telnebex.api.common.StatementHome;
import telnebex.api.utils.FileUtils;
import telnebex.api.utils.StringUtils;
import telnebex.api.utils.URLUtils;

import org.apache.log4j.Logger;

public abstract class RDFObject implements RDFObj, Comparable {

	private static Logger logger = Logger.getLogger(RDFObject.class);

	public final static String IS_PART = "IS_PART";

	public final static String IS_PART_OF = "IS_PART_OF";

	public final static String IS_GETTER = "IS_GETTER";

	public final static String WRITE_OP = "WRITE_OP";

	private URL _id;

	private RDFDB _db;

	RDFClass _cls;

	URL _type; // the type id

	HashMap<String, PropertyBinding> _properties;

	static RDFProperty __blabel;

	protected static RDFProperty __accessCondition;

	static RDFProperty __path;
	
	static RDFProperty __rank;

	static RDFProperty __highlights;

	static RDFProperty __emailEnabled;

	// metadata about the basic properties of this class
	static Map<String, PropertyDescriptor> descriptors;

	String _complete; // null means uninitialised

	String _label;

	String _comment;

	String _creationDate;

	public static synchronized FeatureDescriptor getDescriptor(String featureName) {
		// Built on first use. Unknown names return null.
		if (descriptors == null)
			populateDescriptors();
		return descriptors.get(featureName);
	}

	private static void populateDescriptors() {
		logger.debug("populationg descriptors");
		// An exception from a missing accessor is swallowed, leaving only the descriptors put
		// before it.
		descriptors = new Hashtable();
		try {
			PropertyDescriptor pd = new PropertyDescriptor("label", RDFObject.class, "getLabel", "setLabel");
			pd.setValue(IS_PART, Boolean.FALSE);
			pd.setValue("url", "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#label");
			descriptors.put("label", pd);

			pd = new PropertyDescriptor("comment", RDFObject.class, "getComment", "setComment");
			pd.setValue(IS_PART, Boolean.FALSE);
			pd.setValue("url", "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#comment");
			descriptors.put("comment", pd);

			pd = new PropertyDescriptor("creationDate", RDFObject.class, "getCreationDate", "setCreationDate");
			pd.setValue(IS_PART, Boolean.FALSE);
			pd.setValue("url", "http://www.telnebex.org/rdf/creationDate");
			descriptors.put("creationDate", pd);

		} catch (Exception ex) {
		}
	}

	public static Collection getGetterMethods() {
		return new Vector();
	}

	public static FeatureDescriptor getDescriptor(String featureName, Object obj) throws Exception {
		Class objClass = obj.getClass();
		// getMethod also finds public static methods inherited from superclasses, so a subclass
		// without its own getDescriptor(String) gets the one declared here.
		Method method = objClass.getMethod("getDescriptor", String.class);
		return (FeatureDescriptor) method.invoke(null, featureName);
	}

	/*
	 * default implementation: no parts
	 */
	public static Collection getPartsDescriptor() {
		return new Vector();
	}

	/** Returns a collection of PartsDescriptor built from the Defs nested in the RDFCollection
	 * 
	 * @param obj
	 * @return  PartsDescriptor built from the Defs nested in the RDFCollection
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public static Collection getPartsDescriptor(Object obj) throws Exception {
		return getPartsDescriptor(obj.getClass());
	}
	
	/** Returns a collection of PartsDescriptor built from the Defs nested in the RDFCollection
	 * 
	 * @param cls
	 * @return  PartsDescriptor built from the Defs nested in the RDFCollection
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public static Collection getPartsDescriptor(Class cls) throws Exception {
		logger.debug("RDFObject.getPartsDescription()[");
		// Same lookup rule applies: a subclass without its own getPartsDescriptor() gets the empty
		// default.
		Method method = cls.getMethod("getPartsDescriptor");
		Collection results = (Collection) method.invoke(null);
		logger.debug("]RDFObject.getPartsDescription()");
		return results;
	}
	
	// //////////////////////////////////////////////////////////
	// mutators
	// //////////////////////////////////////////////////////////

	/**
	 * set the id. This method can set the id only once. All invocations after the first one throw an exception.
	 * 
	 */
	public void setID(URL id) throws Exception {
		// Throws if an ID is already set. init assigns _id directly and does not go through this
		// check.
		chkFinal(_id);
		_id = id;
	}

	/**
	 * To set the DB once the ID is set. This should not be set to null. Remember that the ID is global but the DB is
	 * local. Methods on the RDFObject should be sensitive to the compartmented nature of the ID and DB
	 */
	public void setDB(RDFDB db) {
		_db = db;
	}

	/**
	 * Set the type
	 * 
	 * @param s
	 *            RDFClass
	 */
	public void setType(RDFClass s) {
		_cls = s;
	}

	/**
	 * Set the type ID
	 * 
	 * @param url
	 *            The ID of the type
	 */
	public void setTypeID(URL url) {
		_type = url;
	}

	/**
	 * Set a property on this object
	 * 
	 * @param property
	 *            RDFProperty
	 */
	public void set(RDFProperty property, Object value) {
		if (_properties == null)
			_properties = new HashMap();
		// Keyed by the property ID string, so setting the same property again replaces its
		// binding.
		_properties.put(property.getID().toString(), property.getBinding(value));
	}

	public void setHardOrSoft(RDFProperty property, Object propertyValue) throws Exception {
		RDFDB.setHardOrSoft(this, property, propertyValue);
	}

	// //////////////////////////////////////////////////////////
	// accessors
	// //////////////////////////////////////////////////////////

	/**
	 * The ID is a global field. It uniquely identifies this object within the entire RDFDB. The host component of the
	 * URL should uniquely identify the host machine. The entire URL may be used by a Telnebex API to lookup objects
	 * 
	 * @return URL
	 */
	public URL getID() {
		return _id;
	}

	/**
	 * Get the RDFDB associated with this object. Note that the DB is constant over the entire life-time of a
	 * RDFObject. Methods of this object can therefore freely invoke methods on the DB. A Telnebex implementation would
	 * return a Telnebex DB which would be able to perform distributed lookup.
	 */
	public RDFDB getDB() {
		return _db;
	}

	public RDFClass getType() throws Exception {
		if (_cls != null)
			return _cls;
		getDB().makeSureTypeIsSet(this);
		return _cls;
	}

	/**
	 * Get the type ID
	 * 
	 * @return The ID of the type
	 */
	URL getTypeID() {
		return _type;
	}

	/**
	 * get the internal id of this object: the part after the first underscore of the last path segment, or else the
	 * fragment of the id
	 * 
	 * @return String
	 */
	public String getInternalID() {
		String id = getID().toString();

		id = id.replace('-', '.');
		int undPos;
		int refPos;

		if ((undPos = id.lastIndexOf('_')) > (refPos = id.lastIndexOf('#'))) {
			int slashPos = id.lastIndexOf("/");
			if (slashPos < 0)
				undPos = id.indexOf('_');
			else
				undPos = id.indexOf('_', slashPos);
			return id.substring(undPos + 1);
		} else
			return getRef(getID());
	}

	/**
	 * This methods tries to return an ID that is short, but at the same time readable and valid. For studies,
	 * catalogs, servers and EGMS resources it returns everything after the last slash ('/'). Otherwise it returns
	 * everything after the last underscore ('_'), or after the last slash if no underscore is present.
	 */
	@Deprecated
	public String getShortID() {
		String id = getID().toString();
		int slashPos = id.lastIndexOf("/");

		int undPos = id.lastIndexOf('_');

		// For these kinds the whole last segment is kept, underscores included: ".../fStudy/abc_1"
		// gives "abc_1". For other kinds, ".../var/ds_V1" gives "V1".
		boolean indivisible = id.indexOf("/fStudy/") >= 0 || id.indexOf("/fCatalog/") >= 0 || id.indexOf("/cServer/") >= 0 || id.indexOf("/cEGMSResource/") >= 0;

		if (indivisible) {
			if (slashPos < 0)
				return id;
			else // slashpos >= 0
				return id.substring(slashPos + 1);
		} else {
			if (undPos < 0 && slashPos < 0)
				return id;
			if (undPos < 0 )
				return id.substring(slashPos + 1);
			else
				return id.substring(undPos + 1);
		}
	}

	/**
	 * Returns everything that follows the last slash ('/') of the id, or the whole id if there is no slash.
	 */
	public String getShortId() throws Exception {
		String id = getID().toString();
		// With no slash, p is -1 and the whole ID is returned.
		int p = id.lastIndexOf("/");
		return id.substring(p + 1);
	}

	// short id with the language suffix of an accepted locale removed
	public String getGenericId() throws Exception {
		// Strips the language suffix of the first accepted locale that matches. "study_en" gives
		// "study"; "study_en_v2" gives "study_v2". A suffix inside the ID counts only when it is
		// not at position 0 and at least one character follows the underscore after it.
		String id = getShortId();
		Locale[] locales = I18n.getAcceptedLocales();
		for (int i = 0; i < locales.length; i++) {
			String locale = "_" + locales[i].getLanguage();
			if (id.endsWith(locale)) {
				int end = id.lastIndexOf(locale);
				return id.substring(0, end);
			}
			int end;
			if ((end = id.lastIndexOf(locale + "_")) > 0) {
				// check if it is not the last field
				int suff = id.indexOf("_", end + 1);
				if (id.length() > suff + 1)
					return id.substring(0, end) + id.substring(suff);
			}
		}
		return id;
	}

	// get the namespace and the fragment from a URL
	// doing it this way leaves the burden to GC rather than
	// instantiating new URLs and strings
	static String getNSRef(URL url, StringBuffer ref) {
		if (url.getRef() == null) {
			String file = url.getFile();
			int sep = file.lastIndexOf("/");
			ref.append(file.substring(sep + 1));
			return file.substring(0, sep + 1);
		} else {
			ref.append(url.getRef());
			return url.getFile() + '#';
		}
	}

	// get the fragment from a URL
	static String getRef(URL url) {
		StringBuffer ref = new StringBuffer();
		getNSRef(url, ref);
		return ref.toString();
	}

	/**
	 * create a ref to obj
	 */
	public RDFRef getRef(RDFObj to) throws Exception {
		return new URLRef(this, to.getID());
	}

	/**
	 * create a ref to string
	 */
	public RDFRef getRef(String to) throws Exception {
		return new StringRef(this, to);
	}

	/**
	 * get the property bindings on this object
	 * 
	 * @return Collection of the property bindings of this object, or null if none are set.
	 */
	public Collection getBindings() {
		// Returns null, not an empty collection, until a property has been set.
		if (_properties == null)
			return null;
		return _properties.values();
	}

	/**
	 * get the binding of a property on this object
	 * 
	 * @return the binding of the property, or null if not set.
	 */
	public PropertyBinding getBinding(URL property) throws Exception {
		if (_properties == null)
			return null;
		return _properties.get(property.toString());
	}

	/**
	 * get the Object associated with the property
	 * 
	 * @param property
	 *            URL
	 * @return The Object associated with the property
	 */
	Object get(URL property) throws Exception {
		// Reads the stored binding and, when the value is null, may reload the whole object and
		// read again. The second read returns only once the binding is non-null or the object no
		// longer needs a reload; otherwise it reloads again.
		PropertyBinding bind = getBinding(property);
		// maybe a null binding is ok
		Object value = bind == null ? null : bind.getValue();

		if (neededReload(property, value))
			value = get(property); // reloaded, so get it again, should be in memory
		// now
		return value;
	}

	/**
	 * get the Object associated with the property
	 * 
	 * @param property
	 *            RDFProperty
	 * @return The Object associated with the property
	 */
	public Object get(RDFProperty property) throws Exception {
		return get(property.getID());
	}

	/**
	 * get the Object associated with the property
	 * 
	 * @param property
	 *            String
	 * @return The Object associated with the property
	 */
	private Object get(String property) throws Exception {
		return get(getType().getProperty(property));
	}

	/**
	 * get all the defined properties on this Object. These are the methods that can be invoked. This list contains only
	 * the deined properties for the class. i.e. some dynamic properties nay have been added. These can only be accessed
	 * by value
	 * 
	 * @return Vector The properties of this type
	 */
	public Vector getProperties() throws Exception {
		return getType().getProperties();
	}

	/**
	 * get all the initiased properties on this Object. These are the fields that hold non-zero values
	 * 
	 * @return Vector The properties of this object
	 */
	public Vector getInitialisedProperties() throws Exception {
		Vector props = new Vector();
		Collection softs = getBindings();
		if (softs != null)
			for (Iterator e = softs.iterator(); e.hasNext();)
				props.add(((PropertyBinding) e.next()).getProperty());
		return props;
	}

	/**
	 * this property holds a status flag on whether the object was imported complete. This is useful for associations
	 * and properties where you dont want to link with partial objects
	 * 
	 * @param complete
	 *            String The status flag
	 */

	public void set_complete(String complete) {
		_complete = complete;
	}

	public void setComplete(boolean complete) {
		_complete = complete + "";
	}

	public boolean isComplete() {
		try {
			if (_complete == null)
				return false;
			// Null means never initialised and reads as false. Any string other than "true", in
			// any case, also reads as false.
			return (Boolean.valueOf(_complete)).booleanValue();
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * this property holds a user-friendly label for this Object. If not set, one must presume an null
	 */

	public void set_label(String label) {
		_label = label;
	}

	public void setLabel(String label) {
		_label = label;
	}

	public String get_label() throws Exception {
		// Passed as a basic field, so a null label alone never forces a reload; only staleness
		// does.
		neededReload(_label, true);
		return _label;
	}

	public String getLabel() throws Exception {
		return get_label();
	}

	/**
	 * this property holds a user-friendly description of this Object. If not set, one must presume an null
	 */

	public void set_comment(String comment) {
		_comment = comment;
	}

	public void setComment(String comment) {
		_comment = comment;
	}

	public String get_comment() throws Exception {
		neededReload(_comment, true);
		return _comment;
	}

	public String getComment() throws Exception {
		return get_comment();
	}

	/**
	 * this property holds the creation date of this Object. If not set, one must presume an null
	 */

	public void set_creationDate(String creationDate) {
		this._creationDate = creationDate;
	}

	public void setCreationDate(String creationDate) {
		this._creationDate = creationDate;
	}

	public String get_creationDate() throws Exception {
		// Unlike label and comment, this is not passed as a basic field, so a null creation date
		// on an incomplete object triggers a reload.
		neededReload(_creationDate, false);
		return _creationDate;
	}

	public String getCreationDate() throws Exception {
		return get_creationDate();
	}

	public String getBookmarkLabel() throws Exception {
		// The property is looked up once through this object's DB and cached in a static shared by
		// all instances. Any exception while reading the value yields null.
		if (__blabel == null)
			__blabel = (RDFProperty) getDB().lookup("http://www.telnebex.org/rdf/label");
		try {
			return (String) get(__blabel);
		} catch (Exception e) {
		}
		return null;
	}

	public RDFClass getRange() throws Exception {
		// The range value must be a URLRef. An unset range fails with a NullPointerException.
		return (RDFClass) ((URLRef) get("http://www.w3.org/TR/1999/PR-rdf-schema-19990303#range")).get();
	}

	public RDFClass getDomain() throws Exception {
		return (RDFClass) ((URLRef) get("http://www.w3.org/TR/1999/PR-rdf-schema-19990303#domain"))
				.get();
	}

	public String getRangeType() throws Exception {
		return ((URLRef) get("http://www.w3.org/TR/1999/PR-rdf-schema-19990303#range")).getURL().toString();
	}

	/**
	 * get the host of this object
	 * 
	 */
	URL getHost() throws Exception {
		return URLUtils.getServer(getID());
	}

	/**
	 * get the access conditions for this object
	 * 
	 */
	public RDFObject getAccessCondition() throws Exception {
		if (__accessCondition == null)
			__accessCondition = (RDFProperty) getDB().lookup("http://www.telnebex.org/rdf/accessCondition");
		Object ac = get(__accessCondition);
		if (ac == null)
			return null;
		else
			return (RDFObject) ((URLRef) ac).get();
	}

	public boolean isLocal() {
		return getID().toString().startsWith(RDFDB.getLocalObjURL());
	}

	public boolean isMeta() {
		String id = getID().toString();
		return id.startsWith("http://www.telnebex.org/rdf/") || id.startsWith("http://www.w3.org/1999/02/22-rdf-syntax-ns#") || id.startsWith("http://www.w3.org/TR/1999/PR-rdf-schema-19990303#");
	}

	public String getPath() throws Exception {
		if (__path == null)
			__path = (RDFProperty) getDB().lookup("http://www.telnebex.org/rdf/path");
		return (String) get(__path);
	}

	public Float getRanking() throws Exception {
		if (__rank == null)
			__rank = (RDFProperty) getDB().lookup("http://www.telnebex.org/rdf/rank");
		return (Float) get(__rank);
	}

	public Boolean isEmailEnabled() throws Exception {
		if (__emailEnabled == null)
			__emailEnabled = (RDFProperty) getDB().lookup("http://www.telnebex.org/rdf/email");
		Object o = get(__emailEnabled);
		// Only a value equal to the String "true" counts; null or any other value gives false.
		return o != null ? o.equals("true") : false;
	}

	public String[] getHighlights() throws Exception {
		if (__highlights == null)
			__highlights = (RDFProperty) getDB().lookup("http://www.telnebex.org/rdf/highlights");
		return StringUtils.split((String) get(__highlights));
	}

	// //////////////////////////////////////////////////////////
	// constructors
	// //////////////////////////////////////////////////////////

	public RDFObject() {
	}

	/**
	 * instantiates an Object in this DB Note: caution when subclassing this. Make sure that if the subclass overrides
	 * the method init(), the last lines must be init (db, id). This is needed because the db.load() methods invoke the
	 * load(URL id) methods. The id must be set before the load is invoked.
	 */

	public void init(RDFDB db, URL id) throws Exception {
		_db = db;

		// The DB and ID must be in place before load, which reads them from this object. A null id
		// takes a fresh unique ID from the DB.
		if (id == null)
			_id = _db.getUniqueID();
		else
			_id = id;

		_db.load(this);
	}

	/**
	 * instantiates an Object in this DB Note: caution when subclassing this. Make sure that if the subclass overrides
	 * the method init(), the last lines must be init (db, id). This is needed because the db.load() methods invoke the
	 * load(URL id) methods. The id must be set before the load is invoked.
	 */
	public void init(RDFDB db, URL id, String type) throws Exception {
		init(db, id);
		// The type is set after load, so it replaces whatever _cls held at that point.
		setType(RDFClass.getRDFClass(db, type));
	}

	/**
	 * Method chkFinal. This methods is used mostly for LSID-summaries, i.e. id, domain, range. These are immutable and
	 * usually cannot be changed without garbaging many db objects. Some of these, such as id may be defined at compile
	 * time via instance variables.
	 * 
	 * @param fld
	 *            Object
	 */
	public void chkFinal(Object fld) throws Exception {
		if (fld != null)
			throw new Exception("The value of this field cannot be changed");
	}

	public String toString() {
		return (getClass().getName() + "(id=" + getID() + " type=" + _type + " typeID=" + getTypeID() + " stored in " + getDB() + ")");
	}

	/**
	 * Return the XML-rdf representation
	 */
	public String toRDF() throws Exception {
		return getDB().toRDF(this);
	}

	/**
	 * Return the XML-rdf representation wrapped in RDF
	 */
	public String toRDFWrapped() throws Exception {
		return getDB().toRDFWrapped(this);
	}

	/**
	 * test for equality by comparing URLs
	 * 
	 * @param obj
	 *            java.lang.Object
	 * @return boolean
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof RDFObject))
			return false;
		return RDFDB.sameID(getID(), ((RDFObject) obj).getID());
	}

	public int hashCode() {
		URL id = getID();
		return id == null ? 0 : RDFDB.key(id.toString()).hashCode();
	}

	// //////////////////////////////////////////////////////////
	// state methods
	// remember to consult them whenever a method is invoked
	// //////////////////////////////////////////////////////////

	/**
	 * default behaviour is to remove this object from the DB
	 */
	public void remove() {
		getDB().remove(this);
	}

	boolean _stale = false;

	public boolean isStale() {

		// The object is stale when explicitly marked, when stamped before the most recent global
		// cache clear, or when older than the timeout. An object stamped in the same millisecond
		// as the clear is not stale.
		boolean isChangedOnServer = _timestamp < getLastClear() || isTimedOut();

		return _stale || isChangedOnServer;
	}

	long _timestamp = System.currentTimeMillis();

	/**
	 * 1 * 60 * 60 is 3600 seconds, one hour. isTimedOut compares this in milliseconds, as
	 * 3,600,000.
	 */
	static long __timeoutInSecs = 1 * 60 * 60;

	/**
	 * Shared by every instance and written from any thread, hence volatile. setLastClear makes
	 * every object stamped earlier stale.
	 */
	static volatile long _lastClearTimeStamp = System.currentTimeMillis();

	/**
	 * Separator between an object ID and a collection name in collection URLs.
	 */
	public static final char COLSEP = '@';

	Server _server;

	StatementHome _statementHome;

	/***************************************************************************
	 * set the time when the cache was last cleaned
	 */
	public static void setLastClear() {
		_lastClearTimeStamp = System.currentTimeMillis();
	}

	/***************************************************************************
	 * get the time when the cache was last cleaned
	 */
	public static long getLastClear() {
		return _lastClearTimeStamp;
	}

	public static void setTimeoutInSecs(long timeoutInSecs) {
		__timeoutInSecs = timeoutInSecs;
	}

	public static long getTimeoutInSecs() {
		return __timeoutInSecs;
	}

	private boolean isTimedOut() {
		return (System.currentTimeMillis() - _timestamp) > (__timeoutInSecs * 1000);
	}

	/**
	 * Determine whether the given object has to be reloaded or not
	 * 
	 * @param value
	 *            the object reference
	 * @return whether the object should be reloaded
	 */
	public boolean needsReload(Object value, boolean basicField) throws Exception {

		// Local and meta objects are checked first, so they are never reloaded, even when stale. A
		// null value causes a reload only on an incomplete object and only for non-basic fields;
		// basic fields reload only when the object is stale.
		if (isLocal() || isMeta())
			// never reload local or meta objects
			return false;

		if (isStale())
			// if the object is stale or has timed-out, reload
			return true;

		if (value == null && !isComplete() && !basicField)
			// if has not been fully loaded, reload
			return true;

		return false;
	}

	/**
	 * Determine whether this object has to be reloaded or not
	 * 
	 * @return whether the object should be reloaded
	 */
	private boolean needsReload() {

		if (isLocal() || isMeta())
			// never reload local or meta objects
			return false;

		return isStale();
	}

	/**
	 * Determine whether the given property has to be reloaded or not
	 * 
	 * @param property
	 *            the property name
	 * @param value
	 *            the property value
	 * @return whether the property should be reloaded
	 */
	public boolean neededReload(URL property, Object value) throws Exception {

		if (value != null)
			// if it is not null, it has been loaded!
			return false;

		// Values in the RDF schema namespace never trigger a reload.
		if (property.toString().startsWith("http://www.w3.org/TR/1999/PR-rdf-schema-19990303#"))
			// never reload basic properties
			return false;

		return neededReload(value);
	}

	/**
	 * Call reload if the value holder needs reloading
	 * 
	 * @param value
	 *            the value holder
	 * @return whether it reloaded the object
	 */
	public boolean neededReload(Object value) throws Exception {
		return neededReload(value, false);
	}

	public void neededCollectionReload(Object value, String collectionName) throws Exception {
		neededCollectionReload(value, collectionName, false);
	}

	/**
	 * alwaysReload is passed as the basicField flag. When it is true, a null value on an
	 * incomplete object does not cause a reload; staleness still does.
	 */
	public void neededCollectionReload(Object value, String collectionName, boolean alwaysReload) throws Exception {

		// check whether it needs reload
		if (!needsReload(value, alwaysReload))
			return;

		// reload only the collection; fall back to reloading the whole object
		try {
			// Only the collection is reloaded, from "<id>@<name>", and the result is handed to a
			// public set_<name>(RDFRef) found by reflection. A missing setter or any other failure
			// is logged, and the whole object is reloaded instead.
			String collectionURL = getCollectionURL(collectionName);
			RDFRef collectionRef = getRef(getDB().reload(collectionURL));
			getClass().getMethod("set_" + collectionName, new Class[] { RDFRef.class }).invoke(this,
					new Object[] { collectionRef });
		} catch (Exception e) {
			logger.error(e, e);
			reload();
		}

	}

	/**
	 * Call reload if the value holder needs reloading
	 * 
	 * @param value
	 *            the value holder
	 * @return whether it reloaded the object
	 */
	public boolean neededReload(Object value, boolean basicField) throws Exception {
		boolean needsReload = needsReload(value, basicField);
		if (needsReload)
			reload();
		return needsReload;
	}

	/**
	 * Call reload if this object needs reloading
	 * 
	 * @return whether it reloaded the object
	 */
	public boolean neededReload() throws Exception {
		boolean needsReload = needsReload();
		if (needsReload)
			reload();
		return needsReload;
	}

	public String getCollectionURL(String colName) {
		return getID().toString() + COLSEP + colName;
	}

	public void loaded() {
		logger.debug(getID() + " loaded!");
		// Clears the stale flag but keeps the timestamp, so an object past its timeout still
		// counts as stale until setTimestamp is called.
		setComplete(true);
		_stale = false;
	}

	public void setTimestamp() {
		_timestamp = System.currentTimeMillis();
	}

	/**
	 * Declare this object to be stale. By default, it is stale forever.
	 */
	public void stale() {
		setComplete(false);
		_stale = true;
	}

	/**
	 * Reload this object from the parent. The parent may reload it from the next container, etc
	 */
	public void reload() throws Exception {
		getDB().reload(getID());
	}

	/**
	 * Implemented by child to sort on. The default behaviour is to use natural ordering
	 */
	public int compareTo(Object o) throws ClassCastException {
		// Orders by ID string. Objects with equal ID strings that equals does not accept (such as
		// an RDFObj that is not an RDFObject) give -1 rather than 0. Anything that is not an
		// RDFObj throws ClassCastException.
		if (!(o instanceof RDFObj))
			throw new ClassCastException();
		int r = getID().toString().compareTo(((RDFObj) o).getID().toString());
		if (r == 0 && !this.equals(o))
			// id is the same but instances are different
			return -1;
		return r;
	}

	public void clear() {
		if (_properties != null) {
			// Because the object is now incomplete, a later null non-basic value triggers a
			// reload. _creationDate is kept.
			_properties.clear();
		}
		_comment = null;
		_label = null;
		// mark as incomplete rather than uninitialised
		setComplete(false);
	}

	/**
	 * Updates this object on the remote Server
	 */
	public void update(telnebex.api.common.Server server) throws Exception {
		// The wrapped RDF goes to the server through a temporary file. The reload afterwards
		// refreshes the local copy from the server.
		String rdf = toRDFWrapped();

		File importFile = FileUtils.createTempFile("nesstartest", null);
		try {
			FileUtils.writeAll(importFile, rdf);

			server.Import(importFile, null);
		} finally {
			importFile.delete();
		}
		reload();
	}

	// //////////////////////////////////////
	// RPC Stuff
	// //////////////////////////////////////

	public Server getServer() throws Exception {
		// Resolved once and cached; setServer replaces it.
		if (_server == null)
			_server = Protocol.getServer(this);
		return _server;
	}

	public StatementHome getStatementHome() throws Exception {
		if (_statementHome == null)
			_statementHome = (StatementHome) ((telnebex.api.common.Server) getServer()).GetHome(
					new URL(Statement.CLASS_ID), null);
		return _statementHome;
	}

	public void setServer(Server server) {
		_server = server;
	}

	public Statement SetStringProperty(URL property, String value, String label, String comment) throws Exception {
		return getStatementHome().setStringProperty(this, property, value, label, comment, null);
	}

	public Statement AddStringProperty(URL property, String value, String label, String comment) throws Exception {
		return getStatementHome().addStringProperty(this, property, value, label, comment, null);
	}

	public Statement SetProperty(URL property, RDFObject value, String label, String comment) throws Exception {
		return getStatementHome().setProperty(this, property, value, label, comment, null);
	}

	public Statement AddProperty(URL property, RDFObject value, String label, String comment) throws Exception {
		return getStatementHome().addProperty(this, property, value, label, comment, null);
	}

	public List GetPropertyStatements(URL property) throws Exception {
		return getStatementHome().getProperties(this, property, null);
	}

	public Statement GetPropertyStatement(URL property) throws Exception {
		return getStatementHome().getProperty(this, property, null);
	}

	public Object GetProperty(URL property) throws Exception {
		Statement stmt = GetPropertyStatement(property);
		if (stmt == null)
			return null;
		else
			return stmt.getObject();
	}

	public Object GetStringProperty(URL property) throws Exception {
		Statement stmt = GetPropertyStatement(property);
		if (stmt == null)
			return null;
		else
			return stmt.getObjectAsString();
	}

	public List GetProperties(URL property) throws Exception {
		List values = new ArrayList();

		List stmts = GetPropertyStatements(property);

		for (Iterator s = stmts.iterator(); s.hasNext();)
			values.add(((Statement) s.next()).getObject());

		return values;
	}

	public String[] GetStringProperties(URL property) throws Exception {
		List values = new ArrayList();

		List stmts = GetPropertyStatements(property);

		for (Iterator s = stmts.iterator(); s.hasNext();)
			values.add(((Statement) s.next()).getObjectAsString());

		return (String[]) values.toArray(new String[0]);
	}

}
