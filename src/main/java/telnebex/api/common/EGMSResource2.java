/*
 * Gives one RDF-backed resource type typed Java accessors for thirteen properties, each held
 * internally as a string, plus six remote operations packaged as bookmarks. A static block fills a
 * shared descriptor table with bean property and method descriptors tagged with RDF URLs. The
 * static lookup helpers consult that table first and then add or fall back to EGMSResource's
 * results. Typed setters turn their argument into a string, and typed getters call the matching
 * underscore getter, which calls neededReload before returning the field, then convert the string
 * back where needed, returning null on any exception. Static factories find or create instances in
 * an RDFDB, and statically registered listeners are told when an instance reports it is
 * initialised.
 */
package telnebex.api.common;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Date;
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
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

/**
 * Each static helper below that takes a feature or collects descriptors pairs this class's table
 * with EGMSResource's static method of the same name, so parent features stay reachable through
 * this class.
 */
public class EGMSResource2 extends telnebex.api.common.EGMSResource {

    private static Logger logger = Logger.getLogger(EGMSResource2.class);
    
    /**
     * RDF type URL for this class: getAllInstances looks it up as the RDFClass, getInstance stamps
     * new objects with it, and the string-based getInstance maps it to this Java class before
     * loading.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/common/EGMSResource2";

    /**
     * Shared by every instance and created lazily by listenForNewObj, so it stays null until the
     * first listener registers.
     */
    static private Vector __newObjListeners;
 
    /**
     * Every property is kept as a String whatever its typed form: dates as Date.toString() text,
     * arrays as one ';'-joined string, and the flag as "true" or "false".
     */
    protected String _dateAcquired;
	protected String _dateAvailableEnd;
	protected String _dateValidEnd;
	protected String _coverageTemporalDateCapturePeriodEnds;
	protected String _addresseeCopy;
	protected String _identifierCaseID;
	protected String _subjectPerson;
	protected String _scheduleCatalogID;
	protected String _scheduleDate;
	protected String _scheduleEmailText;
	protected String _subResource;
	protected String _deployLanguage;
	protected String _externalId;
	
	
    /**
     * Keyed by property name for PropertyDescriptors and by method name for MethodDescriptors;
     * getDescriptor, getPartsDescriptor and getGetterMethods all read it.
     */
    static  Hashtable descriptors;
    
    static {
    	logger.debug("populating descriptors");
        descriptors = new Hashtable();
    
        try {
            // The inner try wraps every registration. If any descriptor constructor or getMethod
            // call throws, the error is logged and the entries after it are never added.
            Class cls = Class.forName("telnebex.api.common.EGMSResource2");
       
			PropertyDescriptor pd;
			try {
 
 // The PropertyDescriptor constructor resolves the named getter and setter by reflection, so
 // renaming either accessor or changing its type makes construction fail here. IS_PART is FALSE
 // for every property, so none of them is returned by getPartsDescriptor.
 pd = new PropertyDescriptor("dateAcquired",EGMSResource2.class,"getDateAcquired","setDateAcquired");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#dateAcquired");
	descriptors.put("dateAcquired",pd);
 pd = new PropertyDescriptor("dateAvailableEnd",EGMSResource2.class,"getDateAvailableEnd","setDateAvailableEnd");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#dateAvailableEnd");
	descriptors.put("dateAvailableEnd",pd);
 pd = new PropertyDescriptor("dateValidEnd",EGMSResource2.class,"getDateValidEnd","setDateValidEnd");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#dateValidEnd");
	descriptors.put("dateValidEnd",pd);
 pd = new PropertyDescriptor("coverageTemporalDateCapturePeriodEnds",EGMSResource2.class,"getCoverageTemporalDateCapturePeriodEnds","setCoverageTemporalDateCapturePeriodEnds");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#coverageTemporalDateCapturePeriodEnds");
	descriptors.put("coverageTemporalDateCapturePeriodEnds",pd);
 pd = new PropertyDescriptor("addresseeCopy",EGMSResource2.class,"getAddresseeCopy","setAddresseeCopy");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#addresseeCopy");
	descriptors.put("addresseeCopy",pd);
 pd = new PropertyDescriptor("identifierCaseID",EGMSResource2.class,"getIdentifierCaseID","setIdentifierCaseID");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#identifierCaseID");
	descriptors.put("identifierCaseID",pd);
 pd = new PropertyDescriptor("subjectPerson",EGMSResource2.class,"getSubjectPerson","setSubjectPerson");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#subjectPerson");
	descriptors.put("subjectPerson",pd);
 pd = new PropertyDescriptor("scheduleCatalogID",EGMSResource2.class,"getScheduleCatalogID","setScheduleCatalogID");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#scheduleCatalogID");
	descriptors.put("scheduleCatalogID",pd);
 pd = new PropertyDescriptor("scheduleDate",EGMSResource2.class,"getScheduleDate","setScheduleDate");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#scheduleDate");
	descriptors.put("scheduleDate",pd);
 pd = new PropertyDescriptor("scheduleEmailText",EGMSResource2.class,"getScheduleEmailText","setScheduleEmailText");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#scheduleEmailText");
	descriptors.put("scheduleEmailText",pd);
 pd = new PropertyDescriptor("subResource",EGMSResource2.class,"getSubResource","setSubResource");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#subResource");
	descriptors.put("subResource",pd);
 pd = new PropertyDescriptor("deployLanguage",EGMSResource2.class,"getDeployLanguage","setDeployLanguage");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#deployLanguage");
	descriptors.put("deployLanguage",pd);
 pd = new PropertyDescriptor("externalId",EGMSResource2.class,"getExternalId","setExternalId");
	pd.setValue("IS_PART",Boolean.FALSE);
	pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2#externalId");
	descriptors.put("externalId",pd);
				// Each operation is registered with its exact parameter types, its RDF URL,
				// IS_GETTER set to FALSE, and per-parameter "pos", "class" and "url" values.
				// Changing a signature below means updating the matching Class array here.
				java.lang.reflect.Method method = cls.getMethod("SaveFile", new Class[] {java.io.File.class});
				java.beans.ParameterDescriptor[] parameters = new ParameterDescriptor[1];
				parameters[0] = new java.beans.ParameterDescriptor();
				parameters[0].setName("file");
				// "pos" records the argument's zero-based position in the call, which matches the
				// order in which the operation method puts values into its Parameters.
				parameters[0].setValue("pos",new Integer(0));
				parameters[0].setValue("class",java.io.File.class);
				parameters[0].setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/SaveFile#file");
				java.beans.MethodDescriptor md = new MethodDescriptor(method,parameters);
    			md.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/SaveFile");
    			md.setValue("IS_GETTER",Boolean.FALSE);
            	descriptors.put(method.getName(),md);
				 // A null parameter-type array selects the no-argument GetFileURL, not the
				 // overload that takes a BasicExecutorLog.
				 method = cls.getMethod("GetFileURL", null);
				 parameters = new ParameterDescriptor[0];
				md = new MethodDescriptor(method,parameters);
    			md.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/GetFileURL");
    			md.setValue("IS_GETTER",Boolean.FALSE);
            	descriptors.put(method.getName(),md);
				 method = cls.getMethod("ModifySchedule", new Class[] {java.util.Date.class,java.lang.String.class});
				 parameters = new ParameterDescriptor[2];
				parameters[0] = new java.beans.ParameterDescriptor();
				parameters[0].setName("date");
				parameters[0].setValue("pos",new Integer(0));
				parameters[0].setValue("class",java.util.Date.class);
				parameters[0].setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/ModifySchedule#date");
				parameters[1] = new java.beans.ParameterDescriptor();
				parameters[1].setName("catalogID");
				parameters[1].setValue("pos",new Integer(1));
				parameters[1].setValue("class",java.lang.String.class);
				parameters[1].setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/ModifySchedule#catalogID");
				md = new MethodDescriptor(method,parameters);
    			md.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/ModifySchedule");
    			md.setValue("IS_GETTER",Boolean.FALSE);
            	descriptors.put(method.getName(),md);
				 method = cls.getMethod("SaveFileBy", new Class[] {java.io.File.class,java.lang.String.class});
				 parameters = new ParameterDescriptor[2];
				parameters[0] = new java.beans.ParameterDescriptor();
				parameters[0].setName("file");
				parameters[0].setValue("pos",new Integer(0));
				parameters[0].setValue("class",java.io.File.class);
				parameters[0].setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/SaveFileBy#file");
				parameters[1] = new java.beans.ParameterDescriptor();
				parameters[1].setName("lang");
				parameters[1].setValue("pos",new Integer(1));
				parameters[1].setValue("class",java.lang.String.class);
				parameters[1].setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/SaveFileBy#lang");
				md = new MethodDescriptor(method,parameters);
    			md.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/SaveFileBy");
    			md.setValue("IS_GETTER",Boolean.FALSE);
            	descriptors.put(method.getName(),md);
				 method = cls.getMethod("MakeOrphan", null);
				 parameters = new ParameterDescriptor[0];
				md = new MethodDescriptor(method,parameters);
    			md.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/MakeOrphan");
    			md.setValue("IS_GETTER",Boolean.FALSE);
            	descriptors.put(method.getName(),md);
				 method = cls.getMethod("DeleteWithoutStatement", null);
				 parameters = new ParameterDescriptor[0];
				md = new MethodDescriptor(method,parameters);
    			md.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource2/DeleteWithoutStatement");
    			md.setValue("IS_GETTER",Boolean.FALSE);
            	descriptors.put(method.getName(),md);
			}
			catch (Exception ex) {
				// Logged rather than rethrown, so the class still loads with whatever descriptors
				// were added before the failure.
				logger.error("in creating descriptors " + ex);
			}
        }
        catch (Exception e) {
        }
    }
    
    /**
     * Only passes the database and resource URL to EGMSResource. Callers normally go through
     * getInstance or newInstance, which also set the type and call loaded().
     */
    public EGMSResource2(RDFDB db, URL id)  throws Exception {
      super(db,id);
  }

	
	/**
	 * Stores Date.toString() text, which getDateAcquired later parses with
	 * MethodInvocation.parseToDate. A null date throws NullPointerException here;
	 * set_dateAcquired(null) clears the value instead.
	 */
	public void setDateAcquired(Date dateAcquired) {
			_dateAcquired = dateAcquired.toString();
	}
	
	/**
	 * Raw setter that stores the string unchanged, null included. Nothing checks that the text can
	 * be parsed, so an unparseable value makes getDateAcquired return null.
	 */
	public void set_dateAcquired(String  dateAcquired) {
			_dateAcquired = dateAcquired;
	}
	
	public void setDateAvailableEnd(Date dateAvailableEnd) {
			_dateAvailableEnd = dateAvailableEnd.toString();
	}
	
	public void set_dateAvailableEnd(String  dateAvailableEnd) {
			_dateAvailableEnd = dateAvailableEnd;
	}
	
	/**
	 * Same conversion as setDateAcquired: a null argument throws NullPointerException and
	 * set_dateValidEnd is the raw alternative.
	 */
	public void setDateValidEnd(Date dateValidEnd) {
			_dateValidEnd = dateValidEnd.toString();
	}
	
	public void set_dateValidEnd(String  dateValidEnd) {
			_dateValidEnd = dateValidEnd;
	}
	
	/**
	 * Joins the array into one ';'-separated string, first escaping each element's own ';' as
	 * "&#59;". Example: {"a;b","c"} becomes "a&#59;b;c". An empty array gives "", which differs
	 * from null, and a null element throws NullPointerException.
	 */
	public void setCoverageTemporalDateCapturePeriodEnds(String [] coverageTemporalDateCapturePeriodEnds) {
			if(coverageTemporalDateCapturePeriodEnds == null) {
					_coverageTemporalDateCapturePeriodEnds = null;
					return;
			}
	 		// Each element has its ';' escaped and is followed by one separator. For {"x","y"} the
	 		// buffer becomes "x;y;" before the trailing ';' is removed.
	 		StringBuffer buf = new StringBuffer();
			for(int i=0; i<coverageTemporalDateCapturePeriodEnds.length; i++) {
					buf.append(coverageTemporalDateCapturePeriodEnds[i].replaceAll(";","&#59;"));
					buf.append(";");
			}
			// With an empty array nothing was appended and the buffer is empty, so this check
			// keeps deleteCharAt from being called with index -1.
			if(buf.length() > 0)
					buf.deleteCharAt(buf.length()-1);
			_coverageTemporalDateCapturePeriodEnds = buf.toString();
	}
	
	public void set_coverageTemporalDateCapturePeriodEnds(String  coverageTemporalDateCapturePeriodEnds) {
			_coverageTemporalDateCapturePeriodEnds = coverageTemporalDateCapturePeriodEnds;
	}
	
	/**
	 * Uses the same escape-and-join as setCoverageTemporalDateCapturePeriodEnds. Example:
	 * {"a","b;c"} is stored as "a;b&#59;c", and null clears the field.
	 */
	public void setAddresseeCopy(String [] addresseeCopy) {
			if(addresseeCopy == null) {
					_addresseeCopy = null;
					return;
			}
	 		StringBuffer buf = new StringBuffer();
			for(int i=0; i<addresseeCopy.length; i++) {
					buf.append(addresseeCopy[i].replaceAll(";","&#59;"));
					buf.append(";");
			}
			if(buf.length() > 0)
					buf.deleteCharAt(buf.length()-1);
			_addresseeCopy = buf.toString();
	}
	
	public void set_addresseeCopy(String  addresseeCopy) {
			_addresseeCopy = addresseeCopy;
	}
	
	/**
	 * Calling toString on the String only copies the reference, but it throws NullPointerException
	 * for null; set_identifierCaseID accepts null.
	 */
	public void setIdentifierCaseID(String identifierCaseID) {
			_identifierCaseID = identifierCaseID.toString();
	}
	
	public void set_identifierCaseID(String  identifierCaseID) {
			_identifierCaseID = identifierCaseID;
	}
	
	/**
	 * Joined with ';' like the other array setters, so an array of one element with no ';' is
	 * stored exactly as that element.
	 */
	public void setSubjectPerson(String [] subjectPerson) {
			if(subjectPerson == null) {
					_subjectPerson = null;
					return;
			}
	 		StringBuffer buf = new StringBuffer();
			for(int i=0; i<subjectPerson.length; i++) {
					buf.append(subjectPerson[i].replaceAll(";","&#59;"));
					buf.append(";");
			}
			if(buf.length() > 0)
					buf.deleteCharAt(buf.length()-1);
			_subjectPerson = buf.toString();
	}
	
	public void set_subjectPerson(String  subjectPerson) {
			_subjectPerson = subjectPerson;
	}
	
	public void setScheduleCatalogID(String scheduleCatalogID) {
			_scheduleCatalogID = scheduleCatalogID.toString();
	}
	
	public void set_scheduleCatalogID(String  scheduleCatalogID) {
			_scheduleCatalogID = scheduleCatalogID;
	}
	
	public void setScheduleDate(String scheduleDate) {
			_scheduleDate = scheduleDate.toString();
	}
	
	public void set_scheduleDate(String  scheduleDate) {
			_scheduleDate = scheduleDate;
	}
	
	public void setScheduleEmailText(String scheduleEmailText) {
			_scheduleEmailText = scheduleEmailText.toString();
	}
	
	public void set_scheduleEmailText(String  scheduleEmailText) {
			_scheduleEmailText = scheduleEmailText;
	}
	
	/**
	 * Stores "true" or "false" from Boolean.toString; a null Boolean throws NullPointerException.
	 */
	public void setSubResource(Boolean subResource) {
			_subResource = subResource.toString();
	}
	
	public void set_subResource(String  subResource) {
			_subResource = subResource;
	}
	
	public void setDeployLanguage(String deployLanguage) {
			_deployLanguage = deployLanguage.toString();
	}
	
	public void set_deployLanguage(String  deployLanguage) {
			_deployLanguage = deployLanguage;
	}
	
	public void setExternalId(String externalId) {
			_externalId = externalId.toString();
	}
	
	public void set_externalId(String  externalId) {
			_externalId = externalId;
	}
	
	
    /**
     * Looks up the RDFClass registered under CLASS_ID and returns what db.search yields for it.
     * The cast throws ClassCastException if that URL maps to something else.
     */
    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass)db.lookup(EGMSResource2.CLASS_ID));
    }
    
    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }
    
    /**
     * Reuses an object already in the database for this URL; otherwise it builds one, sets its
     * type, asks the database to record the type, and calls loaded(). That order puts the type in
     * place before loaded() runs.
     */
    public static Resource getInstance(RDFDB db,URL id) throws Exception {
        // Throws ClassCastException if the URL is already bound to an object of an unrelated
        // class.
        EGMSResource2 obj = (EGMSResource2)db.lookup(id);
        if(obj == null) {
            obj = new EGMSResource2(db,id);
            obj.setTypeID(new URL(CLASS_ID));
            obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }
        return obj;
    }
    
    /**
     * Builds a new private RDFDB for each call. The mapping is added before load so that resources
     * of this type are created as EGMSResource2. The text must hold exactly what
     * searchUniqueOfType accepts as the single instance.
     */
    public static Resource getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.common.EGMSResource2");
        db.load(rdf);
        return (EGMSResource2)db.searchUniqueOfType(CLASS_ID);
    }

	public Date getDateAcquired() {
			try {
					String value = get_dateAcquired();
					if(value == null)
							return null;
					// Any parse failure falls through to the catch below, so callers cannot tell a
					// missing date from a malformed one: both give null.
					return MethodInvocation.parseToDate(value);
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    /**
     * Calls neededReload with the current field value before reading the field, so the value
     * returned is read after that call.
     */
    public String get_dateAcquired() throws Exception {
        neededReload((Object)_dateAcquired);
        return _dateAcquired;
    }
	
	public Date getDateAvailableEnd() {
			try {
					String value = get_dateAvailableEnd();
					if(value == null)
							return null;
					return MethodInvocation.parseToDate(value);
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String get_dateAvailableEnd() throws Exception {
        neededReload((Object)_dateAvailableEnd);
        return _dateAvailableEnd;
    }
	
	public Date getDateValidEnd() {
			try {
					String value = get_dateValidEnd();
					if(value == null)
							return null;
					return MethodInvocation.parseToDate(value);
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String get_dateValidEnd() throws Exception {
        neededReload((Object)_dateValidEnd);
        return _dateValidEnd;
    }
	
	/**
	 * Returns what StringUtils.split gives for the stored text, or null when the field is null or
	 * an exception occurs.
	 */
	public String [] getCoverageTemporalDateCapturePeriodEnds() {
			try {
					String value = get_coverageTemporalDateCapturePeriodEnds();
					if(value == null)
							return null;
					return StringUtils.split(value);
			}
			catch (Exception ex) {
				return null;
			}
	}
	
	/**
	 * Returns the stored ';'-joined text unsplit, still holding any "&#59;" escapes the setter
	 * added.
	 */
	public String  getCoverageTemporalDateCapturePeriodEndsAsString() {
			try {
					return get_coverageTemporalDateCapturePeriodEnds();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_coverageTemporalDateCapturePeriodEnds() throws Exception {
        neededReload((Object)_coverageTemporalDateCapturePeriodEnds);
        return _coverageTemporalDateCapturePeriodEnds;
    }
	
	public String [] getAddresseeCopy() {
			try {
					String value = get_addresseeCopy();
					if(value == null)
							return null;
					return StringUtils.split(value);
			}
			catch (Exception ex) {
				return null;
			}
	}
	
	public String  getAddresseeCopyAsString() {
			try {
					return get_addresseeCopy();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_addresseeCopy() throws Exception {
        neededReload((Object)_addresseeCopy);
        return _addresseeCopy;
    }
	
	/**
	 * Wraps get_identifierCaseID so the checked exception becomes a null return; the same pattern
	 * is used by every plain String getter below.
	 */
	public String  getIdentifierCaseID() {
			try {
					return get_identifierCaseID();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_identifierCaseID() throws Exception {
        neededReload((Object)_identifierCaseID);
        return _identifierCaseID;
    }
	
	public String [] getSubjectPerson() {
			try {
					String value = get_subjectPerson();
					if(value == null)
							return null;
					return StringUtils.split(value);
			}
			catch (Exception ex) {
				return null;
			}
	}
	
	public String  getSubjectPersonAsString() {
			try {
					return get_subjectPerson();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_subjectPerson() throws Exception {
        neededReload((Object)_subjectPerson);
        return _subjectPerson;
    }
	
	public String  getScheduleCatalogID() {
			try {
					return get_scheduleCatalogID();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_scheduleCatalogID() throws Exception {
        neededReload((Object)_scheduleCatalogID);
        return _scheduleCatalogID;
    }
	
	public String  getScheduleDate() {
			try {
					return get_scheduleDate();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_scheduleDate() throws Exception {
        neededReload((Object)_scheduleDate);
        return _scheduleDate;
    }
	
	public String  getScheduleEmailText() {
			try {
					return get_scheduleEmailText();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_scheduleEmailText() throws Exception {
        neededReload((Object)_scheduleEmailText);
        return _scheduleEmailText;
    }
	
	public Boolean getSubResource() {
			try {
					String value = get_subResource();
					if(value == null)
							return null;
					// Boolean.valueOf is true only for "true" ignoring case: "TRUE" gives true,
					// while "yes" or "1" give false, not null.
					return Boolean.valueOf(value);
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_subResource() throws Exception {
        neededReload((Object)_subResource);
        return _subResource;
    }
	
	public String  getDeployLanguage() {
			try {
					return get_deployLanguage();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_deployLanguage() throws Exception {
        neededReload((Object)_deployLanguage);
        return _deployLanguage;
    }
	
	public String  getExternalId() {
			try {
					return get_externalId();
			}
			catch (Exception ex) {
				return null;
			}
	}
	
    public String  get_externalId() throws Exception {
        neededReload((Object)_externalId);
        return _externalId;
    }
	
	
	/**
	 * Builds a bookmark for the GetFileURL operation on this resource with an empty parameter set.
	 * Unlike SaveFile, it is not marked WRITE_OP.
	 */
	public Bookmark GetFileURL() throws Exception {
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/EGMSResource2/GetFileURL"),pars);
	}
	
	/**
	 * Runs the bookmark at once and returns the content of its result as text.
	 */
	public String  GetFileURL(BasicExecutorLog log) throws Exception {
		return GetFileURL().execute(log).getContent();
	}
	
    /**
     * Checks this class's table first, so a local entry hides a parent entry with the same name;
     * otherwise it asks EGMSResource, whose result may be null.
     */
    public static FeatureDescriptor getDescriptor(String featureName) {
            FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
            if(descriptor == null)
                    descriptor = EGMSResource.getDescriptor(featureName); 
            return descriptor;
    }
    
    /**
     * Starts with the parent's parts, then adds local descriptors whose IS_PART is TRUE. Every
     * local property has FALSE and method descriptors have no IS_PART value, so the result is only
     * the parent's parts.
     */
    public static Collection getPartsDescriptor() {
            Enumeration elements = descriptors.elements();
            Vector parts = new Vector();
            parts.addAll(EGMSResource.getPartsDescriptor());
            while(elements.hasMoreElements()) {
                    FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
                    // getValue returns null for method descriptors, which is why the null check
                    // comes before booleanValue().
                    Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
                    if(isPart != null && isPart.booleanValue())
                            parts.add(descriptor);
            }
            return parts;
    }
    
    /**
     * Collects only getter names: each local PropertyDescriptor's read method name, followed by
     * the parent's list. Method descriptors are skipped.
     */
    public static Collection getGetterMethods() {
            Enumeration elements = descriptors.elements();
            Vector methods = new Vector();
            while(elements.hasMoreElements()) {
                    FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
                    if(descriptor instanceof PropertyDescriptor)
                            methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
            }
			methods.addAll(EGMSResource.getGetterMethods());
            return methods;
    }

    /**
     * Asks the database for a fresh unique URL and goes through getInstance, so the new object is
     * typed and loaded the same way as one created by lookup.
     */
    public static Resource newInstance(RDFDB db) throws Exception {
        return getInstance(db,db.getUniqueID()); 
    }

     /**
      * Calls every registered listener in registration order, on the calling thread; an exception
      * from one listener stops the rest and reaches the caller.
      */
     protected static void notifyNewObjListeners(EGMSResource2 obj) {
        if(__newObjListeners == null)
            return;
        Iterator i = __newObjListeners.iterator();
        while(i.hasNext())
            ((NewObjListener)i.next()).newObject(obj);
    }

    /**
     * Listeners are held in a static list for every instance of this class; nothing here removes
     * them, and adding one twice makes it fire twice.
     */
    public static void listenForNewObj(NewObjListener listener) {
        if(__newObjListeners == null)
            __newObjListeners = new Vector();
        __newObjListeners.add(listener);  
    }
    
    /**
     * Listeners hear about an object only when initialised() is called, not when the constructor
     * or getInstance runs.
     */
    public void initialised() { 
          notifyNewObjListeners(this);
    }

    /**
     * Goes to the global database from Protocol, unlike getInstance which takes one; the cast
     * fails if the URL resolves to another class.
     */
    public static Resource retrieve(URL id) throws Exception {
        return (EGMSResource2) (Protocol.getDB().retrieveWithClassChain(id));
    }
    
    
    /**
     * super.clear() runs first so the parent's state is reset before this class nulls its thirteen
     * fields, leaving each getter to return null until the value is set again.
     */
    public void clear() {
       super.clear();
       _dateAcquired = null;
       _dateAvailableEnd = null;
       _dateValidEnd = null;
       _coverageTemporalDateCapturePeriodEnds = null;
       _addresseeCopy = null;
       _identifierCaseID = null;
       _subjectPerson = null;
       _scheduleCatalogID = null;
       _scheduleDate = null;
       _scheduleEmailText = null;
       _subResource = null;
       _deployLanguage = null;
       _externalId = null;
    }
    
	/**
	 * After the operation bookmark is built, its URL gets WRITE_OP=true added as a GET parameter,
	 * marking this call as a write; the three no-write operations skip this step.
	 */
	public Bookmark SaveFile(File file) throws Exception {
		Parameters pars = new Parameters();
		pars.put("file",file);
		Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/EGMSResource2/SaveFile"),pars);
		bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
		return bookmark;
	}
	
	/**
	 * Builds the same bookmark and executes it at once, discarding its result.
	 */
	public void SaveFile(File file, BasicExecutorLog log) throws Exception {
			SaveFile(file).execute(log);
	}
	
	/**
	 * Parameter keys "date" and "catalogID" match the parameter names registered in the static
	 * descriptors.
	 */
	public Bookmark ModifySchedule(Date date, String catalogID) throws Exception {
		Parameters pars = new Parameters();
		pars.put("date",date);
		pars.put("catalogID",catalogID);
		Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/EGMSResource2/ModifySchedule"),pars);
		bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
		return bookmark;
	}
	
	public void ModifySchedule(Date date, String catalogID, BasicExecutorLog log) throws Exception {
			ModifySchedule(date,catalogID).execute(log);
	}
	
	/**
	 * Like SaveFile, but also passes "lang"; the bookmark is marked WRITE_OP=true as well.
	 */
	public Bookmark SaveFileBy(File file, String lang) throws Exception {
		Parameters pars = new Parameters();
		pars.put("file",file);
		pars.put("lang",lang);
		Bookmark bookmark = MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/EGMSResource2/SaveFileBy"),pars);
		bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));
		return bookmark;
	}
	
	public void SaveFileBy(File file, String lang, BasicExecutorLog log) throws Exception {
			SaveFileBy(file,lang).execute(log);
	}
	
	/**
	 * Builds the MakeOrphan bookmark with no parameters and without a WRITE_OP flag.
	 */
	public Bookmark MakeOrphan() throws Exception {
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/EGMSResource2/MakeOrphan"),pars);
	}
	
	public void MakeOrphan(BasicExecutorLog log) throws Exception {
			MakeOrphan().execute(log);
	}
	
	/**
	 * Builds the DeleteWithoutStatement bookmark with no parameters; as with MakeOrphan, no
	 * WRITE_OP flag is added.
	 */
	public Bookmark DeleteWithoutStatement() throws Exception {
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/common/EGMSResource2/DeleteWithoutStatement"),pars);
	}
	
	/**
	 * Executes at once through the bookmark built by the no-argument overload and ignores its
	 * result.
	 */
	public void DeleteWithoutStatement(BasicExecutorLog log) throws Exception {
			DeleteWithoutStatement().execute(log);
	}
	
}
