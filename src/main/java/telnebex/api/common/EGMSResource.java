package telnebex.api.common;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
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
import telnebex.api.faster.Study2;
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

/**
 * Instances hold only the fields declared below plus whatever DCResource keeps. The descriptor
 * table and the listener list are static, so every instance in every RDFDB shares them. All fields
 * are protected and start null, and nothing in this class checks their content, so a field may
 * hold any text that a raw set_ method or a subclass puts there.
 */
public class EGMSResource extends DCResource {


    /**
     * Used only by the static block that builds the descriptor table: one debug line when building
     * starts and one error line if the inner try fails.
     */
    private static Logger logger = Logger.getLogger(EGMSResource.class);
    
    /**
     * Type URL for this class. getInstance stamps it on new objects, getAllInstances and
     * getInstance(String) search by it, and getInstance(String) maps it to this class name. The
     * field is not final. The descriptor URLs and the Delete URL below are separate literals that
     * begin with the same text, so assigning a new value here changes those lookups but not the
     * descriptor URLs.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/common/EGMSResource";
    
    /**
     * Class-wide list of NewObjListener objects. It stays null until the first listenForNewObj
     * call creates it, and notifyNewObjListeners treats null as no listeners. Because it is
     * static, one registration hears about new objects from any RDFDB.
     */
    private static Vector __newObjListeners;
    
    /**
     * The three references are kept as RDFRef, not as the target objects. setStudy, setPerson and
     * setEvent store a URLRef built from the target's ID, and the typed getters resolve that
     * reference again with retrieve on each call.
     */
    protected RDFRef _study;
    protected RDFRef _person;
    protected RDFRef _event;
    /**
     * Every property from here on is stored as a String, whatever type its typed accessors use.
     * Date properties hold the Date.toString() text written by their typed setter, and
     * multi-valued ones hold ';'-joined text. The raw set_ methods store their argument as given,
     * so a field can also hold text that the typed getter's conversion throws on, and that getter
     * then returns null.
     */
    protected String _uri;
    protected String _notes;
    /**
     * _accessability and _accessibility, declared further down, are two independent fields with
     * their own setters and descriptors. Only getAccessibility links them, reading this field when
     * _accessibility is null.
     */
    protected String _accessability;
    protected String _addressee;
    /**
     * Multi-valued field. setAddressee joins a String[] into this one string and getAddressee
     * splits it again, while set_addressee and getAddresseeAsString move the joined text
     * unchanged.
     */
    protected String _aggregation;
    protected String _audience;
    protected String _educationLevel;
    protected String _mediator;
    protected String _temporal;
    /**
     * Date-valued field. setBeginningDate stores Date.toString() text here, and getBeginningDate
     * parses it back with MethodInvocation.parseToDate.
     */
    protected String _beginningDate;
    protected String _endDate;
    protected String _dateCapturePeriod;
    protected String _statusOfStartDateOfCapture;
    protected String _startDateOfCapture;
    protected String _endDateOfCapture;
    protected String _spatial;
    protected String _postcode;
    protected String _spatialLocation;
    protected String _dateAvailable;
    protected String _dateCreated;
    protected String _cutOffDate;
    protected String _dateClosed;
    protected String _dateAccepted;
    protected String _dateCopyrighted;
    protected String _dateSubmitted;
    protected String _dateDeclared;
    protected String _dateIssued;
    protected String _dateModified;
    protected String _dateNextVersionDue;
    protected String _updatingFrequency;
    protected String _dateValid;
    protected String _abstractText;
    protected String _tableOfContents;
    protected String _digitalSignature;
    protected String _disposal;
    protected String _autoRemoveDate;
    protected String _disposalAction;
    protected String _disposalAuthorisedBy;
    protected String _disposalComment;
    protected String _disposalConditions;
    protected String _disposalDate;
    protected String _dateOfLastReview;
    protected String _disposalExportDestination;
    protected String _disposalExportStatus;
    protected String _disposalReview;
    protected String _disposalReviewDetails;
    protected String _disposalReviewerDetails;
    protected String _disposalScheduleID;
    protected String _disposalTimePeriod;
    protected String _extent;
    protected String _medium;
    protected String _bibliographicCitation;
    protected String _fileplanID;
    protected String _systemID;
    protected String _location;
    protected String _currentLocation;
    protected String _homeLocation;
    protected String _mandate;
    protected String _authorisingStatute;
    protected String _dataProtectionExemptCategory;
    protected String _personalDataAquisitionPurpose;
    protected String _preservation;
    protected String _originalFormat;
    protected String _conformsTo;
    protected String _hasFormat;
    protected String _hasVersion;
    protected String _hasPart;
    protected String _isDefinedBy;
    protected String _isFormatOf;
    protected String _isPartOf;
    protected String _isReferencedBy;
    protected String _isReplacedBy;
    protected String _isRequiredBy;
    protected String _isVersionOf;
    protected String _providesDefinitionOf;
    protected String _reasonForRedaction;
    protected String _redaction;
    protected String _resourceReferences;
    protected String _requires;
    protected String _replaces;
    /**
     * Holds text only; no method in this class parses or checks it as a number.
     */
    protected String _sequenceNum;
    protected String _copyright;
    protected String _custodian;
    protected String _descriptor;
    protected String _disclosabilityToDPADataSubject;
    protected String _dPADataSubjectAccessExemption;
    protected String _eIRDisclosabilityIndicator;
    protected String _eIRExemption;
    protected String _fOIDisclosabilityIndicator;
    protected String _fOIExemption;
    protected String _fOIReleaseDetails;
    protected String _fOIReleaseDate;
    protected String _groupAccess;
    protected String _individualUserAccessList;
    protected String _lastFOIDisclosabilityReview;
    protected String _previousProtectiveMarking;
    protected String _protectiveMarking;
    protected String _protectiveMarkingChangeDate;
    protected String _protectiveMarkingExpiryDate;
    protected String _status;
    protected String _category;
    protected String _keyword;
    protected String _processIdentifier;
    protected String _programme;
    protected String _project;
    protected String _alternativeTitle;
    /**
     * Despite its name, this field is multi-valued text: setDatesModified takes String[],
     * getDatesModified returns String[], and no date conversion happens in either direction.
     */
    protected String _datesModified;
    /**
     * Second accessibility field; see _accessability. clear() resets both fields.
     */
    protected String _accessibility;
    protected String _dateAquired;
    /**
     * Maps a property or operation name to its java.beans descriptor for this class only. The
     * static block below fills it once, and getDescriptor, getPartsDescriptor and getGetterMethods
     * read it. The field is package-visible and the Hashtable is mutable, so an entry added
     * elsewhere in the package would show up in all three of those methods.
     */
    static Hashtable descriptors;
    
    static {
        logger.debug("populating descriptors");
        // The table is created before any descriptor is built, so descriptors is never null after
        // class load. If building fails part way, the table holds only the entries that were put
        // before the failing step.
        descriptors = new Hashtable();
        // The outer catch around this block discards any exception without logging it; only the
        // inner catch writes an error line.
        try {
            Class cls = EGMSResource.class;
            // All descriptor construction shares this one try, so order matters. If any
            // PropertyDescriptor constructor or the getMethod call throws, every later entry,
            // including the Delete descriptor, is skipped and only an error line is logged. A
            // property whose getter or setter is missing or mistyped therefore drops every
            // descriptor registered after it.
            try {
                        // One variable is reused, but a new PropertyDescriptor is constructed
                        // before each put, so every table entry is a distinct object.
                        PropertyDescriptor pd;
                        // The java.beans constructor looks up getStudy and setStudy by name. It
                        // throws IntrospectionException if either is missing or if the setter's
                        // parameter type differs from the getter's return type; here both use
                        // Study2. The RDFRef-typed get_study/set_study pair is not what this
                        // descriptor refers to.
                        pd = new PropertyDescriptor("study",EGMSResource.class,"getStudy","setStudy");
                        // IS_PART false keeps this entry out of getPartsDescriptor, which only
                        // adds entries whose IS_PART value is Boolean TRUE.
                        pd.setValue("IS_PART",Boolean.FALSE);
                        // IS_PART_OF is set only on the three reference properties: study, person
                        // and event.
                        pd.setValue("IS_PART_OF", Boolean.FALSE);
                        // Property URLs take the form of the class URL plus '#' plus the property
                        // name; this entry ends in "#study".
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#study");
                        // The key is the same name that is passed to the constructor, and that
                        // name is what getDescriptor looks up.
                        descriptors.put("study", pd);
        
                        
                        // getPerson and setPerson both use Person, so the constructor accepts the
                        // pair.
                        pd = new PropertyDescriptor("person",EGMSResource.class,"getPerson","setPerson");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("IS_PART_OF", Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#person");
                        descriptors.put("person", pd);
        
                        
                        // getEvent and setEvent both use Event. Like study and person, this entry
                        // also carries IS_PART_OF.
                        pd = new PropertyDescriptor("event",EGMSResource.class,"getEvent","setEvent");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("IS_PART_OF", Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#event");
                        descriptors.put("event", pd);
        
                        
                        // getLabel and setLabel are not declared in this class, so the constructor
                        // has to resolve them among inherited public methods. If it cannot find a
                        // matching pair, this step throws and everything after it is skipped.
                        pd = new PropertyDescriptor("label",EGMSResource.class,"getLabel","setLabel");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#label");
                        descriptors.put("label", pd);
        
                        
                        // getComment is declared in this class, where it delegates to the
                        // inherited get_comment, but setComment is not, so the setter has to come
                        // from the superclass.
                        pd = new PropertyDescriptor("comment",EGMSResource.class,"getComment","setComment");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#comment");
                        descriptors.put("comment", pd);
        
                        
                        // From here on each property follows the same pattern. The read name is
                        // "get" plus the property name with its first letter capitalised, the
                        // write name is "set" plus the same, IS_PART is false and the URL uses a
                        // '#' fragment.
                        pd = new PropertyDescriptor("uri",EGMSResource.class,"getUri","setUri");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#uri");
                        descriptors.put("uri", pd);
        
                        
                        pd = new PropertyDescriptor("notes",EGMSResource.class,"getNotes","setNotes");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#notes");
                        descriptors.put("notes", pd);
        
                        
                        // "accessability" is a separate property from "accessibility", which is
                        // registered near the end with its own getter and setter pair.
                        pd = new PropertyDescriptor("accessability",EGMSResource.class,"getAccessability","setAccessability");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#accessability");
                        descriptors.put("accessability", pd);
        
                        
                        // For multi-valued properties such as addressee, the descriptor's property
                        // type is String[], because getAddressee returns String[] and setAddressee
                        // takes one. The joined-text accessors get_addressee and set_addressee are
                        // not referenced by the descriptor.
                        pd = new PropertyDescriptor("addressee",EGMSResource.class,"getAddressee","setAddressee");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#addressee");
                        descriptors.put("addressee", pd);
        
                        
                        pd = new PropertyDescriptor("aggregation",EGMSResource.class,"getAggregation","setAggregation");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#aggregation");
                        descriptors.put("aggregation", pd);
        
                        
                        pd = new PropertyDescriptor("audience",EGMSResource.class,"getAudience","setAudience");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#audience");
                        descriptors.put("audience", pd);
        
                        
                        pd = new PropertyDescriptor("educationLevel",EGMSResource.class,"getEducationLevel","setEducationLevel");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#educationLevel");
                        descriptors.put("educationLevel", pd);
        
                        
                        pd = new PropertyDescriptor("mediator",EGMSResource.class,"getMediator","setMediator");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#mediator");
                        descriptors.put("mediator", pd);
        
                        
                        pd = new PropertyDescriptor("temporal",EGMSResource.class,"getTemporal","setTemporal");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#temporal");
                        descriptors.put("temporal", pd);
        
                        
                        // Date properties register with type java.util.Date, matching
                        // getBeginningDate and setBeginningDate, even though the field underneath
                        // stores text.
                        pd = new PropertyDescriptor("beginningDate",EGMSResource.class,"getBeginningDate","setBeginningDate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#beginningDate");
                        descriptors.put("beginningDate", pd);
        
                        
                        pd = new PropertyDescriptor("endDate",EGMSResource.class,"getEndDate","setEndDate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#endDate");
                        descriptors.put("endDate", pd);
        
                        
                        // This property is registered as String[], because its getter and setter
                        // both use String[]; no date type is involved.
                        pd = new PropertyDescriptor("dateCapturePeriod",EGMSResource.class,"getDateCapturePeriod","setDateCapturePeriod");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateCapturePeriod");
                        descriptors.put("dateCapturePeriod", pd);
        
                        
                        pd = new PropertyDescriptor("statusOfStartDateOfCapture",EGMSResource.class,"getStatusOfStartDateOfCapture","setStatusOfStartDateOfCapture");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#statusOfStartDateOfCapture");
                        descriptors.put("statusOfStartDateOfCapture", pd);
        
                        
                        pd = new PropertyDescriptor("startDateOfCapture",EGMSResource.class,"getStartDateOfCapture","setStartDateOfCapture");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#startDateOfCapture");
                        descriptors.put("startDateOfCapture", pd);
        
                        
                        pd = new PropertyDescriptor("endDateOfCapture",EGMSResource.class,"getEndDateOfCapture","setEndDateOfCapture");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#endDateOfCapture");
                        descriptors.put("endDateOfCapture", pd);
        
                        
                        pd = new PropertyDescriptor("spatial",EGMSResource.class,"getSpatial","setSpatial");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#spatial");
                        descriptors.put("spatial", pd);
        
                        
                        pd = new PropertyDescriptor("postcode",EGMSResource.class,"getPostcode","setPostcode");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#postcode");
                        descriptors.put("postcode", pd);
        
                        
                        pd = new PropertyDescriptor("spatialLocation",EGMSResource.class,"getSpatialLocation","setSpatialLocation");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#spatialLocation");
                        descriptors.put("spatialLocation", pd);
        
                        
                        pd = new PropertyDescriptor("dateAvailable",EGMSResource.class,"getDateAvailable","setDateAvailable");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateAvailable");
                        descriptors.put("dateAvailable", pd);
        
                        
                        pd = new PropertyDescriptor("dateCreated",EGMSResource.class,"getDateCreated","setDateCreated");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateCreated");
                        descriptors.put("dateCreated", pd);
        
                        
                        pd = new PropertyDescriptor("cutOffDate",EGMSResource.class,"getCutOffDate","setCutOffDate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#cutOffDate");
                        descriptors.put("cutOffDate", pd);
        
                        
                        pd = new PropertyDescriptor("dateClosed",EGMSResource.class,"getDateClosed","setDateClosed");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateClosed");
                        descriptors.put("dateClosed", pd);
        
                        
                        pd = new PropertyDescriptor("dateAccepted",EGMSResource.class,"getDateAccepted","setDateAccepted");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateAccepted");
                        descriptors.put("dateAccepted", pd);
        
                        
                        pd = new PropertyDescriptor("dateCopyrighted",EGMSResource.class,"getDateCopyrighted","setDateCopyrighted");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateCopyrighted");
                        descriptors.put("dateCopyrighted", pd);
        
                        
                        pd = new PropertyDescriptor("dateSubmitted",EGMSResource.class,"getDateSubmitted","setDateSubmitted");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateSubmitted");
                        descriptors.put("dateSubmitted", pd);
        
                        
                        pd = new PropertyDescriptor("dateDeclared",EGMSResource.class,"getDateDeclared","setDateDeclared");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateDeclared");
                        descriptors.put("dateDeclared", pd);
        
                        
                        pd = new PropertyDescriptor("dateIssued",EGMSResource.class,"getDateIssued","setDateIssued");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateIssued");
                        descriptors.put("dateIssued", pd);
        
                        
                        pd = new PropertyDescriptor("dateModified",EGMSResource.class,"getDateModified","setDateModified");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateModified");
                        descriptors.put("dateModified", pd);
        
                        
                        pd = new PropertyDescriptor("dateNextVersionDue",EGMSResource.class,"getDateNextVersionDue","setDateNextVersionDue");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateNextVersionDue");
                        descriptors.put("dateNextVersionDue", pd);
        
                        
                        pd = new PropertyDescriptor("updatingFrequency",EGMSResource.class,"getUpdatingFrequency","setUpdatingFrequency");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#updatingFrequency");
                        descriptors.put("updatingFrequency", pd);
        
                        
                        pd = new PropertyDescriptor("dateValid",EGMSResource.class,"getDateValid","setDateValid");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateValid");
                        descriptors.put("dateValid", pd);
        
                        
                        // A plain String property: the getter and setter pass the text through
                        // with no conversion.
                        pd = new PropertyDescriptor("abstractText",EGMSResource.class,"getAbstractText","setAbstractText");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#abstractText");
                        descriptors.put("abstractText", pd);
        
                        
                        pd = new PropertyDescriptor("tableOfContents",EGMSResource.class,"getTableOfContents","setTableOfContents");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#tableOfContents");
                        descriptors.put("tableOfContents", pd);
        
                        
                        pd = new PropertyDescriptor("digitalSignature",EGMSResource.class,"getDigitalSignature","setDigitalSignature");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#digitalSignature");
                        descriptors.put("digitalSignature", pd);
        
                        
                        pd = new PropertyDescriptor("disposal",EGMSResource.class,"getDisposal","setDisposal");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposal");
                        descriptors.put("disposal", pd);
        
                        
                        pd = new PropertyDescriptor("autoRemoveDate",EGMSResource.class,"getAutoRemoveDate","setAutoRemoveDate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#autoRemoveDate");
                        descriptors.put("autoRemoveDate", pd);
        
                        
                        pd = new PropertyDescriptor("disposalAction",EGMSResource.class,"getDisposalAction","setDisposalAction");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalAction");
                        descriptors.put("disposalAction", pd);
        
                        
                        pd = new PropertyDescriptor("disposalAuthorisedBy",EGMSResource.class,"getDisposalAuthorisedBy","setDisposalAuthorisedBy");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalAuthorisedBy");
                        descriptors.put("disposalAuthorisedBy", pd);
        
                        
                        pd = new PropertyDescriptor("disposalComment",EGMSResource.class,"getDisposalComment","setDisposalComment");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalComment");
                        descriptors.put("disposalComment", pd);
        
                        
                        pd = new PropertyDescriptor("disposalConditions",EGMSResource.class,"getDisposalConditions","setDisposalConditions");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalConditions");
                        descriptors.put("disposalConditions", pd);
        
                        
                        pd = new PropertyDescriptor("disposalDate",EGMSResource.class,"getDisposalDate","setDisposalDate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalDate");
                        descriptors.put("disposalDate", pd);
        
                        
                        pd = new PropertyDescriptor("dateOfLastReview",EGMSResource.class,"getDateOfLastReview","setDateOfLastReview");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateOfLastReview");
                        descriptors.put("dateOfLastReview", pd);
        
                        
                        pd = new PropertyDescriptor("disposalExportDestination",EGMSResource.class,"getDisposalExportDestination","setDisposalExportDestination");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalExportDestination");
                        descriptors.put("disposalExportDestination", pd);
        
                        
                        pd = new PropertyDescriptor("disposalExportStatus",EGMSResource.class,"getDisposalExportStatus","setDisposalExportStatus");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalExportStatus");
                        descriptors.put("disposalExportStatus", pd);
        
                        
                        pd = new PropertyDescriptor("disposalReview",EGMSResource.class,"getDisposalReview","setDisposalReview");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalReview");
                        descriptors.put("disposalReview", pd);
        
                        
                        pd = new PropertyDescriptor("disposalReviewDetails",EGMSResource.class,"getDisposalReviewDetails","setDisposalReviewDetails");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalReviewDetails");
                        descriptors.put("disposalReviewDetails", pd);
        
                        
                        pd = new PropertyDescriptor("disposalReviewerDetails",EGMSResource.class,"getDisposalReviewerDetails","setDisposalReviewerDetails");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalReviewerDetails");
                        descriptors.put("disposalReviewerDetails", pd);
        
                        
                        pd = new PropertyDescriptor("disposalScheduleID",EGMSResource.class,"getDisposalScheduleID","setDisposalScheduleID");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalScheduleID");
                        descriptors.put("disposalScheduleID", pd);
        
                        
                        pd = new PropertyDescriptor("disposalTimePeriod",EGMSResource.class,"getDisposalTimePeriod","setDisposalTimePeriod");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disposalTimePeriod");
                        descriptors.put("disposalTimePeriod", pd);
        
                        
                        pd = new PropertyDescriptor("extent",EGMSResource.class,"getExtent","setExtent");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#extent");
                        descriptors.put("extent", pd);
        
                        
                        pd = new PropertyDescriptor("medium",EGMSResource.class,"getMedium","setMedium");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#medium");
                        descriptors.put("medium", pd);
        
                        
                        pd = new PropertyDescriptor("bibliographicCitation",EGMSResource.class,"getBibliographicCitation","setBibliographicCitation");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#bibliographicCitation");
                        descriptors.put("bibliographicCitation", pd);
        
                        
                        pd = new PropertyDescriptor("fileplanID",EGMSResource.class,"getFileplanID","setFileplanID");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#fileplanID");
                        descriptors.put("fileplanID", pd);
        
                        
                        pd = new PropertyDescriptor("systemID",EGMSResource.class,"getSystemID","setSystemID");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#systemID");
                        descriptors.put("systemID", pd);
        
                        
                        pd = new PropertyDescriptor("location",EGMSResource.class,"getLocation","setLocation");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#location");
                        descriptors.put("location", pd);
        
                        
                        pd = new PropertyDescriptor("currentLocation",EGMSResource.class,"getCurrentLocation","setCurrentLocation");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#currentLocation");
                        descriptors.put("currentLocation", pd);
        
                        
                        pd = new PropertyDescriptor("homeLocation",EGMSResource.class,"getHomeLocation","setHomeLocation");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#homeLocation");
                        descriptors.put("homeLocation", pd);
        
                        
                        pd = new PropertyDescriptor("mandate",EGMSResource.class,"getMandate","setMandate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#mandate");
                        descriptors.put("mandate", pd);
        
                        
                        pd = new PropertyDescriptor("authorisingStatute",EGMSResource.class,"getAuthorisingStatute","setAuthorisingStatute");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#authorisingStatute");
                        descriptors.put("authorisingStatute", pd);
        
                        
                        // A String[] property, so a descriptor-driven caller reads and writes an
                        // array, while the field stores the ';'-joined text.
                        pd = new PropertyDescriptor("dataProtectionExemptCategory",EGMSResource.class,"getDataProtectionExemptCategory","setDataProtectionExemptCategory");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dataProtectionExemptCategory");
                        descriptors.put("dataProtectionExemptCategory", pd);
        
                        
                        pd = new PropertyDescriptor("personalDataAquisitionPurpose",EGMSResource.class,"getPersonalDataAquisitionPurpose","setPersonalDataAquisitionPurpose");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#personalDataAquisitionPurpose");
                        descriptors.put("personalDataAquisitionPurpose", pd);
        
                        
                        pd = new PropertyDescriptor("preservation",EGMSResource.class,"getPreservation","setPreservation");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#preservation");
                        descriptors.put("preservation", pd);
        
                        
                        pd = new PropertyDescriptor("originalFormat",EGMSResource.class,"getOriginalFormat","setOriginalFormat");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#originalFormat");
                        descriptors.put("originalFormat", pd);
        
                        
                        pd = new PropertyDescriptor("conformsTo",EGMSResource.class,"getConformsTo","setConformsTo");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#conformsTo");
                        descriptors.put("conformsTo", pd);
        
                        
                        pd = new PropertyDescriptor("hasFormat",EGMSResource.class,"getHasFormat","setHasFormat");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#hasFormat");
                        descriptors.put("hasFormat", pd);
        
                        
                        pd = new PropertyDescriptor("hasVersion",EGMSResource.class,"getHasVersion","setHasVersion");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#hasVersion");
                        descriptors.put("hasVersion", pd);
        
                        
                        pd = new PropertyDescriptor("hasPart",EGMSResource.class,"getHasPart","setHasPart");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#hasPart");
                        descriptors.put("hasPart", pd);
        
                        
                        pd = new PropertyDescriptor("isDefinedBy",EGMSResource.class,"getIsDefinedBy","setIsDefinedBy");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#isDefinedBy");
                        descriptors.put("isDefinedBy", pd);
        
                        
                        pd = new PropertyDescriptor("isFormatOf",EGMSResource.class,"getIsFormatOf","setIsFormatOf");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#isFormatOf");
                        descriptors.put("isFormatOf", pd);
        
                        
                        pd = new PropertyDescriptor("isPartOf",EGMSResource.class,"getIsPartOf","setIsPartOf");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#isPartOf");
                        descriptors.put("isPartOf", pd);
        
                        
                        pd = new PropertyDescriptor("isReferencedBy",EGMSResource.class,"getIsReferencedBy","setIsReferencedBy");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#isReferencedBy");
                        descriptors.put("isReferencedBy", pd);
        
                        
                        pd = new PropertyDescriptor("isReplacedBy",EGMSResource.class,"getIsReplacedBy","setIsReplacedBy");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#isReplacedBy");
                        descriptors.put("isReplacedBy", pd);
        
                        
                        pd = new PropertyDescriptor("isRequiredBy",EGMSResource.class,"getIsRequiredBy","setIsRequiredBy");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#isRequiredBy");
                        descriptors.put("isRequiredBy", pd);
        
                        
                        pd = new PropertyDescriptor("isVersionOf",EGMSResource.class,"getIsVersionOf","setIsVersionOf");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#isVersionOf");
                        descriptors.put("isVersionOf", pd);
        
                        
                        pd = new PropertyDescriptor("providesDefinitionOf",EGMSResource.class,"getProvidesDefinitionOf","setProvidesDefinitionOf");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#providesDefinitionOf");
                        descriptors.put("providesDefinitionOf", pd);
        
                        
                        pd = new PropertyDescriptor("reasonForRedaction",EGMSResource.class,"getReasonForRedaction","setReasonForRedaction");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#reasonForRedaction");
                        descriptors.put("reasonForRedaction", pd);
        
                        
                        pd = new PropertyDescriptor("redaction",EGMSResource.class,"getRedaction","setRedaction");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#redaction");
                        descriptors.put("redaction", pd);
        
                        
                        pd = new PropertyDescriptor("resourceReferences",EGMSResource.class,"getResourceReferences","setResourceReferences");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#resourceReferences");
                        descriptors.put("resourceReferences", pd);
        
                        
                        pd = new PropertyDescriptor("requires",EGMSResource.class,"getRequires","setRequires");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#requires");
                        descriptors.put("requires", pd);
        
                        
                        pd = new PropertyDescriptor("replaces",EGMSResource.class,"getReplaces","setReplaces");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#replaces");
                        descriptors.put("replaces", pd);
        
                        
                        // Registered as a String property. Neither its setter nor its getter
                        // parses or checks the value as a number.
                        pd = new PropertyDescriptor("sequenceNum",EGMSResource.class,"getSequenceNum","setSequenceNum");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#sequenceNum");
                        descriptors.put("sequenceNum", pd);
        
                        
                        pd = new PropertyDescriptor("copyright",EGMSResource.class,"getCopyright","setCopyright");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#copyright");
                        descriptors.put("copyright", pd);
        
                        
                        pd = new PropertyDescriptor("custodian",EGMSResource.class,"getCustodian","setCustodian");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#custodian");
                        descriptors.put("custodian", pd);
        
                        
                        // The read method named getDescriptor resolves to the no-argument instance
                        // method that returns String, not to the static getDescriptor(String)
                        // lookup, because a bean read method must take no parameters.
                        pd = new PropertyDescriptor("descriptor",EGMSResource.class,"getDescriptor","setDescriptor");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#descriptor");
                        descriptors.put("descriptor", pd);
        
                        
                        pd = new PropertyDescriptor("disclosabilityToDPADataSubject",EGMSResource.class,"getDisclosabilityToDPADataSubject","setDisclosabilityToDPADataSubject");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#disclosabilityToDPADataSubject");
                        descriptors.put("disclosabilityToDPADataSubject", pd);
        
                        
                        pd = new PropertyDescriptor("dPADataSubjectAccessExemption",EGMSResource.class,"getDPADataSubjectAccessExemption","setDPADataSubjectAccessExemption");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dPADataSubjectAccessExemption");
                        descriptors.put("dPADataSubjectAccessExemption", pd);
        
                        
                        pd = new PropertyDescriptor("eIRDisclosabilityIndicator",EGMSResource.class,"getEIRDisclosabilityIndicator","setEIRDisclosabilityIndicator");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#eIRDisclosabilityIndicator");
                        descriptors.put("eIRDisclosabilityIndicator", pd);
        
                        
                        pd = new PropertyDescriptor("eIRExemption",EGMSResource.class,"getEIRExemption","setEIRExemption");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#eIRExemption");
                        descriptors.put("eIRExemption", pd);
        
                        
                        pd = new PropertyDescriptor("fOIDisclosabilityIndicator",EGMSResource.class,"getFOIDisclosabilityIndicator","setFOIDisclosabilityIndicator");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#fOIDisclosabilityIndicator");
                        descriptors.put("fOIDisclosabilityIndicator", pd);
        
                        
                        pd = new PropertyDescriptor("fOIExemption",EGMSResource.class,"getFOIExemption","setFOIExemption");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#fOIExemption");
                        descriptors.put("fOIExemption", pd);
        
                        
                        pd = new PropertyDescriptor("fOIReleaseDetails",EGMSResource.class,"getFOIReleaseDetails","setFOIReleaseDetails");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#fOIReleaseDetails");
                        descriptors.put("fOIReleaseDetails", pd);
        
                        
                        pd = new PropertyDescriptor("fOIReleaseDate",EGMSResource.class,"getFOIReleaseDate","setFOIReleaseDate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#fOIReleaseDate");
                        descriptors.put("fOIReleaseDate", pd);
        
                        
                        pd = new PropertyDescriptor("groupAccess",EGMSResource.class,"getGroupAccess","setGroupAccess");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#groupAccess");
                        descriptors.put("groupAccess", pd);
        
                        
                        pd = new PropertyDescriptor("individualUserAccessList",EGMSResource.class,"getIndividualUserAccessList","setIndividualUserAccessList");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#individualUserAccessList");
                        descriptors.put("individualUserAccessList", pd);
        
                        
                        pd = new PropertyDescriptor("lastFOIDisclosabilityReview",EGMSResource.class,"getLastFOIDisclosabilityReview","setLastFOIDisclosabilityReview");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#lastFOIDisclosabilityReview");
                        descriptors.put("lastFOIDisclosabilityReview", pd);
        
                        
                        pd = new PropertyDescriptor("previousProtectiveMarking",EGMSResource.class,"getPreviousProtectiveMarking","setPreviousProtectiveMarking");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#previousProtectiveMarking");
                        descriptors.put("previousProtectiveMarking", pd);
        
                        
                        pd = new PropertyDescriptor("protectiveMarking",EGMSResource.class,"getProtectiveMarking","setProtectiveMarking");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#protectiveMarking");
                        descriptors.put("protectiveMarking", pd);
        
                        
                        pd = new PropertyDescriptor("protectiveMarkingChangeDate",EGMSResource.class,"getProtectiveMarkingChangeDate","setProtectiveMarkingChangeDate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#protectiveMarkingChangeDate");
                        descriptors.put("protectiveMarkingChangeDate", pd);
        
                        
                        pd = new PropertyDescriptor("protectiveMarkingExpiryDate",EGMSResource.class,"getProtectiveMarkingExpiryDate","setProtectiveMarkingExpiryDate");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#protectiveMarkingExpiryDate");
                        descriptors.put("protectiveMarkingExpiryDate", pd);
        
                        
                        pd = new PropertyDescriptor("status",EGMSResource.class,"getStatus","setStatus");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#status");
                        descriptors.put("status", pd);
        
                        
                        pd = new PropertyDescriptor("category",EGMSResource.class,"getCategory","setCategory");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#category");
                        descriptors.put("category", pd);
        
                        
                        pd = new PropertyDescriptor("keyword",EGMSResource.class,"getKeyword","setKeyword");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#keyword");
                        descriptors.put("keyword", pd);
        
                        
                        pd = new PropertyDescriptor("processIdentifier",EGMSResource.class,"getProcessIdentifier","setProcessIdentifier");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#processIdentifier");
                        descriptors.put("processIdentifier", pd);
        
                        
                        pd = new PropertyDescriptor("programme",EGMSResource.class,"getProgramme","setProgramme");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#programme");
                        descriptors.put("programme", pd);
        
                        
                        pd = new PropertyDescriptor("project",EGMSResource.class,"getProject","setProject");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#project");
                        descriptors.put("project", pd);
        
                        
                        pd = new PropertyDescriptor("alternativeTitle",EGMSResource.class,"getAlternativeTitle","setAlternativeTitle");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#alternativeTitle");
                        descriptors.put("alternativeTitle", pd);
        
                        
                        // Registered as String[], since getDatesModified and setDatesModified use
                        // String[].
                        pd = new PropertyDescriptor("datesModified",EGMSResource.class,"getDatesModified","setDatesModified");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#datesModified");
                        descriptors.put("datesModified", pd);
        
                        
                        // This descriptor points at getAccessibility, which falls back to the
                        // accessability field. Reading this property through the descriptor can
                        // therefore return the other field's value.
                        pd = new PropertyDescriptor("accessibility",EGMSResource.class,"getAccessibility","setAccessibility");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#accessibility");
                        descriptors.put("accessibility", pd);
        
                        
                        // This is the last property entry. A failure anywhere up to and including
                        // this step also drops the Delete descriptor that is registered next.
                        pd = new PropertyDescriptor("dateAquired",EGMSResource.class,"getDateAquired","setDateAquired");
                        pd.setValue("IS_PART",Boolean.FALSE);
                        pd.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource#dateAquired");
                        descriptors.put("dateAquired", pd);
        
            // Only one operation, Delete, is described below; each of these locals is assigned
            // once.
            Method method = null;
            ParameterDescriptor[] parameterDescriptors = null;
            MethodDescriptor md = null;
            
                    
                        // getMethod with no parameter types selects the public, no-argument
                        // Delete() that returns a Bookmark, not Delete(BasicExecutorLog). It
                        // throws NoSuchMethodException if that method is renamed or given
                        // parameters, and the inner catch logs that exception.
                        method = cls.getMethod("Delete");
                        // The array is empty because Delete() takes no parameters.
                        parameterDescriptors = new ParameterDescriptor[] 
                     {                            
                     };
                     md = new MethodDescriptor(method, parameterDescriptors);
                     // Operation URLs use '/' plus the method name instead of the '#' fragment
                     // used for properties. Delete() builds its bookmark from the same literal, so
                     // the two must be changed together.
                     md.setValue("url","http://www.telnebex.org/rdf/common/EGMSResource/Delete");
                     // IS_GETTER false marks the entry as an operation rather than a read. It has
                     // no IS_PART value, so getPartsDescriptor skips it, and getGetterMethods
                     // skips it because it is not a PropertyDescriptor.
                     md.setValue("IS_GETTER",Boolean.FALSE);
                     // Keyed by method.getName(), which is "Delete", so getDescriptor("Delete")
                     // returns this MethodDescriptor.
                     descriptors.put(method.getName(), md);
                     
            
        } catch (Exception ex) {logger.error("in creating descriptors " + ex);}
        } catch (Exception e) {}
    }
    /**
     * The constructor sets no type and notifies no listener. getInstance stamps the CLASS_ID type
     * after construction, and listeners hear about an object only when initialised() is called.
     */
    public EGMSResource(RDFDB db, URL id) throws Exception {
        super(db, id);
    }
    
    /**
     * Stores any RDFRef, including null, with no conversion. getStudy later casts the stored value
     * to URLRef, so a reference of another RDFRef type makes getStudy return null.
     */
    public void set_study(RDFRef study) {this._study = study;}
    /**
     * Wraps the study's ID in a URLRef owned by this object, so only the ID is kept, not the
     * Study2 instance. A null study throws NullPointerException from study.getID() before the
     * field changes; set_study(null) is the way to clear the field.
     */
    public void setStudy(telnebex.api.faster.Study2 study) throws Exception {
        set_study(new URLRef(this,study.getID()));
        
    }
    /**
     * Raw store for the person reference, with the same rules as set_study. getPerson expects a
     * URLRef here.
     */
    public void set_person(RDFRef person) {this._person = person;}
    /**
     * Keeps only person.getID(), and getPerson resolves it again through URLRef.retrieve on each
     * call. A null person throws before anything is stored.
     */
    public void setPerson(telnebex.api.common.Person person) throws Exception {
        set_person(new URLRef(this,person.getID()));
        
    }
    /**
     * Raw store for the event reference. Any RDFRef is accepted, but getEvent only resolves a
     * URLRef.
     */
    public void set_event(RDFRef event) {this._event = event;}
    /**
     * Same wrapping as setStudy: the event's ID goes into a new URLRef, and a null event throws
     * NullPointerException.
     */
    public void setEvent(telnebex.api.common.Event event) throws Exception {
        set_event(new URLRef(this,event.getID()));
        
    }
    /**
     * Calling toString on a String returns that same string. The only effect beyond assignment is
     * that null throws NullPointerException and leaves _uri as it was; set_uri accepts null.
     */
    public void setUri(String uri) {this._uri = uri.toString();}
    /**
     * Raw form: no check or conversion, and null clears the field.
     */
    public void set_uri(String uri) {this._uri = uri;}
    /**
     * Like every typed String setter here, a null argument throws instead of clearing the field;
     * set_notes(null) clears it.
     */
    public void setNotes(String notes) {this._notes = notes.toString();}
    public void set_notes(String notes) {this._notes = notes;}
    /**
     * Writes only _accessability. getAccessibility reads this value back only while _accessibility
     * is null.
     */
    public void setAccessability(String accessability) {this._accessability = accessability.toString();}
    public void set_accessability(String accessability) {this._accessability = accessability;}
    /**
     * Joins the items into one string separated by ';', first escaping any ';' inside an item as
     * "&#59;". Example: {"a", "b;c"} is stored as "a;b&#59;c", and {"", "x"} as ";x". A null array
     * clears the field, and an empty array stores the empty string. A null item throws
     * NullPointerException and leaves the field unchanged.
     */
    public void setAddressee(String[] addressee) {
        if (addressee == null) {
            _addressee = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < addressee.length; i++) {
            // replaceAll takes a regex pattern and a replacement string. Neither ";" nor "&#59;"
            // contains a regex metacharacter, '$' or '\', so the swap is literal.
            buf.append(addressee[i].replaceAll(";", "&#59;"));
            // A separator follows every item, including the last, and the extra one is removed
            // after the loop. For example, {"a", "b"} builds "a;b;" and then becomes "a;b".
            buf.append(";");
        }
        // The length check matters for an empty array, where deleteCharAt(-1) would throw
        // StringIndexOutOfBoundsException. A one-item array holding "" builds ";" and ends as "",
        // the same text an empty array stores, so those two inputs cannot be told apart
        // afterwards.
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._addressee = buf.toString();
    }
    /**
     * Stores already-joined text as given, without escaping, so the caller supplies the ';'
     * separators and any "&#59;" escapes itself.
     */
    public void set_addressee(String addressee) {this._addressee = addressee;}
    /**
     * Single-valued text setters differ from the array setters: a ';' in the argument is stored
     * without escaping.
     */
    public void setAggregation(String aggregation) {this._aggregation = aggregation.toString();}
    public void set_aggregation(String aggregation) {this._aggregation = aggregation;}
    public void setAudience(String audience) {this._audience = audience.toString();}
    public void set_audience(String audience) {this._audience = audience;}
    public void setEducationLevel(String educationLevel) {this._educationLevel = educationLevel.toString();}
    public void set_educationLevel(String educationLevel) {this._educationLevel = educationLevel;}
    public void setMediator(String mediator) {this._mediator = mediator.toString();}
    public void set_mediator(String mediator) {this._mediator = mediator;}
    /**
     * Same join as setAddressee: {"x", "y"} becomes "x;y". Null clears the field, and an empty
     * array stores the empty string.
     */
    public void setTemporal(String[] temporal) {
        if (temporal == null) {
            _temporal = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < temporal.length; i++) {
            // Text that already contains "&#59;" is stored unchanged. An item "x&#59;y" and an
            // item "x;y" therefore both end up as "x&#59;y" in the stored text.
            buf.append(temporal[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        // Trace for {"a;b", "c"}: the loop builds "a&#59;b;c;", and this step trims it to
        // "a&#59;b;c".
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._temporal = buf.toString();
    }
    /**
     * Raw form: the argument is expected to be already joined, and null clears the field.
     */
    public void set_temporal(String temporal) {this._temporal = temporal;}
    /**
     * Stores Date.toString() text, which has the form "dow mon dd hh:mm:ss zzz yyyy" in the JVM's
     * default time zone and has no milliseconds. A Date 250 ms past a second therefore cannot come
     * back from this text with those 250 ms. A null date throws NullPointerException.
     */
    public void setBeginningDate(java.util.Date beginningDate) {this._beginningDate = beginningDate.toString();}
    /**
     * Raw text goes in unchecked. getBeginningDate parses it with MethodInvocation.parseToDate and
     * returns null if that throws.
     */
    public void set_beginningDate(String beginningDate) {this._beginningDate = beginningDate;}
    /**
     * Same conversion as setBeginningDate. The stored text depends on the default time zone at the
     * moment of the call, so the same Date can produce different text under different zones.
     */
    public void setEndDate(java.util.Date endDate) {this._endDate = endDate.toString();}
    public void set_endDate(String endDate) {this._endDate = endDate;}
    /**
     * Same join as setAddressee: ';' between items and "&#59;" for a ';' inside one. Null clears
     * the field, and an empty array stores the empty string.
     */
    public void setDateCapturePeriod(String[] dateCapturePeriod) {
        if (dateCapturePeriod == null) {
            _dateCapturePeriod = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < dateCapturePeriod.length; i++) {
            // Items are free text with no date handling; {"start", "end"} becomes "start;end".
            buf.append(dateCapturePeriod[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._dateCapturePeriod = buf.toString();
    }
    public void set_dateCapturePeriod(String dateCapturePeriod) {this._dateCapturePeriod = dateCapturePeriod;}
    /**
     * Status text is stored as given; a null argument throws NullPointerException.
     */
    public void setStatusOfStartDateOfCapture(String statusOfStartDateOfCapture) {this._statusOfStartDateOfCapture = statusOfStartDateOfCapture.toString();}
    public void set_statusOfStartDateOfCapture(String statusOfStartDateOfCapture) {this._statusOfStartDateOfCapture = statusOfStartDateOfCapture;}
    /**
     * Like the other Date setters, this stores toString() text at one-second precision.
     */
    public void setStartDateOfCapture(java.util.Date startDateOfCapture) {this._startDateOfCapture = startDateOfCapture.toString();}
    public void set_startDateOfCapture(String startDateOfCapture) {this._startDateOfCapture = startDateOfCapture;}
    /**
     * Null throws NullPointerException before the field changes; set_endDateOfCapture(null) clears
     * it.
     */
    public void setEndDateOfCapture(java.util.Date endDateOfCapture) {this._endDateOfCapture = endDateOfCapture.toString();}
    public void set_endDateOfCapture(String endDateOfCapture) {this._endDateOfCapture = endDateOfCapture;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setSpatial(String[] spatial) {
        if (spatial == null) {
            _spatial = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < spatial.length; i++) {
            // Each item is escaped on its own, so a ';' inside one item never merges with the
            // separator that follows it.
            buf.append(spatial[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._spatial = buf.toString();
    }
    public void set_spatial(String spatial) {this._spatial = spatial;}
    /**
     * Same join as setAddressee: {"A1", "B2"} becomes "A1;B2". Null clears the field, and an empty
     * array stores the empty string.
     */
    public void setPostcode(String[] postcode) {
        if (postcode == null) {
            _postcode = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < postcode.length; i++) {
            // An item such as "A1;B2" counts as one postcode here and becomes "A1&#59;B2", not two
            // items.
            buf.append(postcode[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._postcode = buf.toString();
    }
    public void set_postcode(String postcode) {this._postcode = postcode;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setSpatialLocation(String[] spatialLocation) {
        if (spatialLocation == null) {
            _spatialLocation = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < spatialLocation.length; i++) {
            // With three items the loop appends three separators and the trim removes one, leaving
            // two separators in the stored text.
            buf.append(spatialLocation[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._spatialLocation = buf.toString();
    }
    public void set_spatialLocation(String spatialLocation) {this._spatialLocation = spatialLocation;}
    /**
     * Stores Date.toString() text; null throws.
     */
    public void setDateAvailable(java.util.Date dateAvailable) {this._dateAvailable = dateAvailable.toString();}
    public void set_dateAvailable(String dateAvailable) {this._dateAvailable = dateAvailable;}
    /**
     * The creation date is stored as text with no milliseconds. A Date built from the current time
     * loses its sub-second part here.
     */
    public void setDateCreated(java.util.Date dateCreated) {this._dateCreated = dateCreated.toString();}
    public void set_dateCreated(String dateCreated) {this._dateCreated = dateCreated;}
    public void setCutOffDate(java.util.Date cutOffDate) {this._cutOffDate = cutOffDate.toString();}
    public void set_cutOffDate(String cutOffDate) {this._cutOffDate = cutOffDate;}
    /**
     * Same Date-to-text rule as the other date setters; the raw set_dateClosed accepts any text,
     * including null.
     */
    public void setDateClosed(java.util.Date dateClosed) {this._dateClosed = dateClosed.toString();}
    public void set_dateClosed(String dateClosed) {this._dateClosed = dateClosed;}
    public void setDateAccepted(java.util.Date dateAccepted) {this._dateAccepted = dateAccepted.toString();}
    public void set_dateAccepted(String dateAccepted) {this._dateAccepted = dateAccepted;}
    public void setDateCopyrighted(java.util.Date dateCopyrighted) {this._dateCopyrighted = dateCopyrighted.toString();}
    public void set_dateCopyrighted(String dateCopyrighted) {this._dateCopyrighted = dateCopyrighted;}
    public void setDateSubmitted(java.util.Date dateSubmitted) {this._dateSubmitted = dateSubmitted.toString();}
    public void set_dateSubmitted(String dateSubmitted) {this._dateSubmitted = dateSubmitted;}
    public void setDateDeclared(java.util.Date dateDeclared) {this._dateDeclared = dateDeclared.toString();}
    public void set_dateDeclared(String dateDeclared) {this._dateDeclared = dateDeclared;}
    public void setDateIssued(java.util.Date dateIssued) {this._dateIssued = dateIssued.toString();}
    public void set_dateIssued(String dateIssued) {this._dateIssued = dateIssued;}
    /**
     * dateModified is single-valued Date text, separate from the multi-valued datesModified field.
     */
    public void setDateModified(java.util.Date dateModified) {this._dateModified = dateModified.toString();}
    public void set_dateModified(String dateModified) {this._dateModified = dateModified;}
    public void setDateNextVersionDue(java.util.Date dateNextVersionDue) {this._dateNextVersionDue = dateNextVersionDue.toString();}
    public void set_dateNextVersionDue(String dateNextVersionDue) {this._dateNextVersionDue = dateNextVersionDue;}
    /**
     * Stored as free text; nothing in this class parses it.
     */
    public void setUpdatingFrequency(String updatingFrequency) {this._updatingFrequency = updatingFrequency.toString();}
    public void set_updatingFrequency(String updatingFrequency) {this._updatingFrequency = updatingFrequency;}
    public void setDateValid(java.util.Date dateValid) {this._dateValid = dateValid.toString();}
    public void set_dateValid(String dateValid) {this._dateValid = dateValid;}
    /**
     * Plain text, so a ';' in an abstract is kept as is, unlike in the array setters.
     */
    public void setAbstractText(String abstractText) {this._abstractText = abstractText.toString();}
    public void set_abstractText(String abstractText) {this._abstractText = abstractText;}
    public void setTableOfContents(String tableOfContents) {this._tableOfContents = tableOfContents.toString();}
    public void set_tableOfContents(String tableOfContents) {this._tableOfContents = tableOfContents;}
    public void setDigitalSignature(String digitalSignature) {this._digitalSignature = digitalSignature.toString();}
    public void set_digitalSignature(String digitalSignature) {this._digitalSignature = digitalSignature;}
    public void setDisposal(String disposal) {this._disposal = disposal.toString();}
    public void set_disposal(String disposal) {this._disposal = disposal;}
    /**
     * Stores the date as text only; nothing in this class acts on the value.
     */
    public void setAutoRemoveDate(java.util.Date autoRemoveDate) {this._autoRemoveDate = autoRemoveDate.toString();}
    public void set_autoRemoveDate(String autoRemoveDate) {this._autoRemoveDate = autoRemoveDate;}
    public void setDisposalAction(String disposalAction) {this._disposalAction = disposalAction.toString();}
    public void set_disposalAction(String disposalAction) {this._disposalAction = disposalAction;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setDisposalAuthorisedBy(String[] disposalAuthorisedBy) {
        if (disposalAuthorisedBy == null) {
            _disposalAuthorisedBy = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < disposalAuthorisedBy.length; i++) {
            // Trace for {"a", "", "b"}: the loop builds "a;;b;" and the trim leaves "a;;b", so an
            // empty item shows up as two adjacent separators.
            buf.append(disposalAuthorisedBy[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._disposalAuthorisedBy = buf.toString();
    }
    public void set_disposalAuthorisedBy(String disposalAuthorisedBy) {this._disposalAuthorisedBy = disposalAuthorisedBy;}
    public void setDisposalComment(String disposalComment) {this._disposalComment = disposalComment.toString();}
    public void set_disposalComment(String disposalComment) {this._disposalComment = disposalComment;}
    public void setDisposalConditions(String disposalConditions) {this._disposalConditions = disposalConditions.toString();}
    public void set_disposalConditions(String disposalConditions) {this._disposalConditions = disposalConditions;}
    /**
     * Date text at one-second precision; null throws.
     */
    public void setDisposalDate(java.util.Date disposalDate) {this._disposalDate = disposalDate.toString();}
    public void set_disposalDate(String disposalDate) {this._disposalDate = disposalDate;}
    /**
     * Same Date.toString() storage as the other date setters.
     */
    public void setDateOfLastReview(java.util.Date dateOfLastReview) {this._dateOfLastReview = dateOfLastReview.toString();}
    public void set_dateOfLastReview(String dateOfLastReview) {this._dateOfLastReview = dateOfLastReview;}
    public void setDisposalExportDestination(String disposalExportDestination) {this._disposalExportDestination = disposalExportDestination.toString();}
    public void set_disposalExportDestination(String disposalExportDestination) {this._disposalExportDestination = disposalExportDestination;}
    public void setDisposalExportStatus(String disposalExportStatus) {this._disposalExportStatus = disposalExportStatus.toString();}
    public void set_disposalExportStatus(String disposalExportStatus) {this._disposalExportStatus = disposalExportStatus;}
    public void setDisposalReview(String disposalReview) {this._disposalReview = disposalReview.toString();}
    public void set_disposalReview(String disposalReview) {this._disposalReview = disposalReview;}
    public void setDisposalReviewDetails(String disposalReviewDetails) {this._disposalReviewDetails = disposalReviewDetails.toString();}
    public void set_disposalReviewDetails(String disposalReviewDetails) {this._disposalReviewDetails = disposalReviewDetails;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setDisposalReviewerDetails(String[] disposalReviewerDetails) {
        if (disposalReviewerDetails == null) {
            _disposalReviewerDetails = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < disposalReviewerDetails.length; i++) {
            // An item with two separators, "a;;b", becomes "a&#59;&#59;b"; each ';' is replaced.
            buf.append(disposalReviewerDetails[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._disposalReviewerDetails = buf.toString();
    }
    public void set_disposalReviewerDetails(String disposalReviewerDetails) {this._disposalReviewerDetails = disposalReviewerDetails;}
    /**
     * An identifier stored as free text; it is not checked against anything.
     */
    public void setDisposalScheduleID(String disposalScheduleID) {this._disposalScheduleID = disposalScheduleID.toString();}
    public void set_disposalScheduleID(String disposalScheduleID) {this._disposalScheduleID = disposalScheduleID;}
    public void setDisposalTimePeriod(String disposalTimePeriod) {this._disposalTimePeriod = disposalTimePeriod.toString();}
    public void set_disposalTimePeriod(String disposalTimePeriod) {this._disposalTimePeriod = disposalTimePeriod;}
    public void setExtent(String extent) {this._extent = extent.toString();}
    public void set_extent(String extent) {this._extent = extent;}
    public void setMedium(String medium) {this._medium = medium.toString();}
    public void set_medium(String medium) {this._medium = medium;}
    public void setBibliographicCitation(String bibliographicCitation) {this._bibliographicCitation = bibliographicCitation.toString();}
    public void set_bibliographicCitation(String bibliographicCitation) {this._bibliographicCitation = bibliographicCitation;}
    public void setFileplanID(String fileplanID) {this._fileplanID = fileplanID.toString();}
    public void set_fileplanID(String fileplanID) {this._fileplanID = fileplanID;}
    public void setSystemID(String systemID) {this._systemID = systemID.toString();}
    public void set_systemID(String systemID) {this._systemID = systemID;}
    /**
     * location, currentLocation and homeLocation are three independent text fields, and none of
     * them is derived from another.
     */
    public void setLocation(String location) {this._location = location.toString();}
    public void set_location(String location) {this._location = location;}
    public void setCurrentLocation(String currentLocation) {this._currentLocation = currentLocation.toString();}
    public void set_currentLocation(String currentLocation) {this._currentLocation = currentLocation;}
    public void setHomeLocation(String homeLocation) {this._homeLocation = homeLocation.toString();}
    public void set_homeLocation(String homeLocation) {this._homeLocation = homeLocation;}
    public void setMandate(String mandate) {this._mandate = mandate.toString();}
    public void set_mandate(String mandate) {this._mandate = mandate;}
    public void setAuthorisingStatute(String authorisingStatute) {this._authorisingStatute = authorisingStatute.toString();}
    public void set_authorisingStatute(String authorisingStatute) {this._authorisingStatute = authorisingStatute;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setDataProtectionExemptCategory(String[] dataProtectionExemptCategory) {
        if (dataProtectionExemptCategory == null) {
            _dataProtectionExemptCategory = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < dataProtectionExemptCategory.length; i++) {
            // Each item is escaped before its separator is appended, so the separator itself is
            // never escaped.
            buf.append(dataProtectionExemptCategory[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._dataProtectionExemptCategory = buf.toString();
    }
    public void set_dataProtectionExemptCategory(String dataProtectionExemptCategory) {this._dataProtectionExemptCategory = dataProtectionExemptCategory;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setPersonalDataAquisitionPurpose(String[] personalDataAquisitionPurpose) {
        if (personalDataAquisitionPurpose == null) {
            _personalDataAquisitionPurpose = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < personalDataAquisitionPurpose.length; i++) {
            // Trace for {"", ""}: the loop builds ";;", and the trim leaves ";".
            buf.append(personalDataAquisitionPurpose[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._personalDataAquisitionPurpose = buf.toString();
    }
    public void set_personalDataAquisitionPurpose(String personalDataAquisitionPurpose) {this._personalDataAquisitionPurpose = personalDataAquisitionPurpose;}
    public void setPreservation(String preservation) {this._preservation = preservation.toString();}
    public void set_preservation(String preservation) {this._preservation = preservation;}
    public void setOriginalFormat(String originalFormat) {this._originalFormat = originalFormat.toString();}
    public void set_originalFormat(String originalFormat) {this._originalFormat = originalFormat;}
    /**
     * Same join as setAddressee: {"p;q"} becomes "p&#59;q". Null clears the field, and an empty
     * array stores the empty string.
     */
    public void setConformsTo(String[] conformsTo) {
        if (conformsTo == null) {
            _conformsTo = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < conformsTo.length; i++) {
            buf.append(conformsTo[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._conformsTo = buf.toString();
    }
    public void set_conformsTo(String conformsTo) {this._conformsTo = conformsTo;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setHasFormat(String[] hasFormat) {
        if (hasFormat == null) {
            _hasFormat = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < hasFormat.length; i++) {
            // The array is read but not changed; each item's escaped copy goes only into the
            // buffer.
            buf.append(hasFormat[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._hasFormat = buf.toString();
    }
    public void set_hasFormat(String hasFormat) {this._hasFormat = hasFormat;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setHasVersion(String[] hasVersion) {
        if (hasVersion == null) {
            _hasVersion = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < hasVersion.length; i++) {
            // Same join as the other array setters; a one-item array {"v"} stores "v" with no
            // separator.
            buf.append(hasVersion[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._hasVersion = buf.toString();
    }
    public void set_hasVersion(String hasVersion) {this._hasVersion = hasVersion;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setHasPart(String[] hasPart) {
        if (hasPart == null) {
            _hasPart = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < hasPart.length; i++) {
            // hasPart is joined text; IS_PART in the descriptor table is a separate flag and is
            // false for this property.
            buf.append(hasPart[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._hasPart = buf.toString();
    }
    public void set_hasPart(String hasPart) {this._hasPart = hasPart;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setIsDefinedBy(String[] isDefinedBy) {
        if (isDefinedBy == null) {
            _isDefinedBy = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < isDefinedBy.length; i++) {
            // Items are appended in array order, so the stored text keeps the caller's order.
            buf.append(isDefinedBy[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._isDefinedBy = buf.toString();
    }
    public void set_isDefinedBy(String isDefinedBy) {this._isDefinedBy = isDefinedBy;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setIsFormatOf(String[] isFormatOf) {
        if (isFormatOf == null) {
            _isFormatOf = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < isFormatOf.length; i++) {
            // Same join rule: each ';' inside an item becomes "&#59;".
            buf.append(isFormatOf[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._isFormatOf = buf.toString();
    }
    public void set_isFormatOf(String isFormatOf) {this._isFormatOf = isFormatOf;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setIsPartOf(String[] isPartOf) {
        if (isPartOf == null) {
            _isPartOf = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < isPartOf.length; i++) {
            // isPartOf is joined text like its neighbours; its descriptor sets IS_PART false and
            // sets no IS_PART_OF value.
            buf.append(isPartOf[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._isPartOf = buf.toString();
    }
    public void set_isPartOf(String isPartOf) {this._isPartOf = isPartOf;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setIsReferencedBy(String[] isReferencedBy) {
        if (isReferencedBy == null) {
            _isReferencedBy = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < isReferencedBy.length; i++) {
            // An item containing only ";" becomes "&#59;".
            buf.append(isReferencedBy[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._isReferencedBy = buf.toString();
    }
    public void set_isReferencedBy(String isReferencedBy) {this._isReferencedBy = isReferencedBy;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setIsReplacedBy(String[] isReplacedBy) {
        if (isReplacedBy == null) {
            _isReplacedBy = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < isReplacedBy.length; i++) {
            // Trace for {"r1", "r2;x"}: the loop builds "r1;r2&#59;x;", and the trim leaves
            // "r1;r2&#59;x".
            buf.append(isReplacedBy[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._isReplacedBy = buf.toString();
    }
    public void set_isReplacedBy(String isReplacedBy) {this._isReplacedBy = isReplacedBy;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setIsRequiredBy(String[] isRequiredBy) {
        if (isRequiredBy == null) {
            _isRequiredBy = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < isRequiredBy.length; i++) {
            // Same join rule as the other array setters.
            buf.append(isRequiredBy[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._isRequiredBy = buf.toString();
    }
    public void set_isRequiredBy(String isRequiredBy) {this._isRequiredBy = isRequiredBy;}
    /**
     * Takes a single String, unlike the neighbouring relation setters that take String[]; a ';'
     * here is kept unescaped.
     */
    public void setIsVersionOf(String isVersionOf) {this._isVersionOf = isVersionOf.toString();}
    public void set_isVersionOf(String isVersionOf) {this._isVersionOf = isVersionOf;}
    /**
     * Single text value; null throws NullPointerException.
     */
    public void setProvidesDefinitionOf(String providesDefinitionOf) {this._providesDefinitionOf = providesDefinitionOf.toString();}
    public void set_providesDefinitionOf(String providesDefinitionOf) {this._providesDefinitionOf = providesDefinitionOf;}
    public void setReasonForRedaction(String reasonForRedaction) {this._reasonForRedaction = reasonForRedaction.toString();}
    public void set_reasonForRedaction(String reasonForRedaction) {this._reasonForRedaction = reasonForRedaction;}
    /**
     * Plain text, stored as given; null throws.
     */
    public void setRedaction(String redaction) {this._redaction = redaction.toString();}
    public void set_redaction(String redaction) {this._redaction = redaction;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setResourceReferences(String[] resourceReferences) {
        if (resourceReferences == null) {
            _resourceReferences = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < resourceReferences.length; i++) {
            // Same join; an empty array stores "".
            buf.append(resourceReferences[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._resourceReferences = buf.toString();
    }
    public void set_resourceReferences(String resourceReferences) {this._resourceReferences = resourceReferences;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setRequires(String[] requires) {
        if (requires == null) {
            _requires = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < requires.length; i++) {
            // Items are escaped one by one, so ';' characters inside different items stay
            // separate.
            buf.append(requires[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._requires = buf.toString();
    }
    public void set_requires(String requires) {this._requires = requires;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setReplaces(String[] replaces) {
        if (replaces == null) {
            _replaces = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < replaces.length; i++) {
            // Same join as the other array setters.
            buf.append(replaces[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._replaces = buf.toString();
    }
    public void set_replaces(String replaces) {this._replaces = replaces;}
    /**
     * Text only, not parsed as a number; null throws.
     */
    public void setSequenceNum(String sequenceNum) {this._sequenceNum = sequenceNum.toString();}
    public void set_sequenceNum(String sequenceNum) {this._sequenceNum = sequenceNum;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setCopyright(String[] copyright) {
        if (copyright == null) {
            _copyright = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < copyright.length; i++) {
            buf.append(copyright[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._copyright = buf.toString();
    }
    public void set_copyright(String copyright) {this._copyright = copyright;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setCustodian(String[] custodian) {
        if (custodian == null) {
            _custodian = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < custodian.length; i++) {
            // Same join rule.
            buf.append(custodian[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._custodian = buf.toString();
    }
    public void set_custodian(String custodian) {this._custodian = custodian;}
    /**
     * Instance setter for the descriptor text field. It is unrelated to the static
     * getDescriptor(String) lookup of java.beans descriptors.
     */
    public void setDescriptor(String descriptor) {this._descriptor = descriptor.toString();}
    public void set_descriptor(String descriptor) {this._descriptor = descriptor;}
    /**
     * Indicator stored as free text; nothing here limits it to a set of values.
     */
    public void setDisclosabilityToDPADataSubject(String disclosabilityToDPADataSubject) {this._disclosabilityToDPADataSubject = disclosabilityToDPADataSubject.toString();}
    public void set_disclosabilityToDPADataSubject(String disclosabilityToDPADataSubject) {this._disclosabilityToDPADataSubject = disclosabilityToDPADataSubject;}
    public void setDPADataSubjectAccessExemption(String dPADataSubjectAccessExemption) {this._dPADataSubjectAccessExemption = dPADataSubjectAccessExemption.toString();}
    public void set_dPADataSubjectAccessExemption(String dPADataSubjectAccessExemption) {this._dPADataSubjectAccessExemption = dPADataSubjectAccessExemption;}
    public void setEIRDisclosabilityIndicator(String eIRDisclosabilityIndicator) {this._eIRDisclosabilityIndicator = eIRDisclosabilityIndicator.toString();}
    public void set_eIRDisclosabilityIndicator(String eIRDisclosabilityIndicator) {this._eIRDisclosabilityIndicator = eIRDisclosabilityIndicator;}
    public void setEIRExemption(String eIRExemption) {this._eIRExemption = eIRExemption.toString();}
    public void set_eIRExemption(String eIRExemption) {this._eIRExemption = eIRExemption;}
    /**
     * Stored as given; nothing in this class interprets the indicator.
     */
    public void setFOIDisclosabilityIndicator(String fOIDisclosabilityIndicator) {this._fOIDisclosabilityIndicator = fOIDisclosabilityIndicator.toString();}
    public void set_fOIDisclosabilityIndicator(String fOIDisclosabilityIndicator) {this._fOIDisclosabilityIndicator = fOIDisclosabilityIndicator;}
    public void setFOIExemption(String fOIExemption) {this._fOIExemption = fOIExemption.toString();}
    public void set_fOIExemption(String fOIExemption) {this._fOIExemption = fOIExemption;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setFOIReleaseDetails(String[] fOIReleaseDetails) {
        if (fOIReleaseDetails == null) {
            _fOIReleaseDetails = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < fOIReleaseDetails.length; i++) {
            // Same join; release details that contain ';' are escaped per item.
            buf.append(fOIReleaseDetails[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._fOIReleaseDetails = buf.toString();
    }
    public void set_fOIReleaseDetails(String fOIReleaseDetails) {this._fOIReleaseDetails = fOIReleaseDetails;}
    /**
     * Date.toString() text, at one-second precision and in the default time zone.
     */
    public void setFOIReleaseDate(java.util.Date fOIReleaseDate) {this._fOIReleaseDate = fOIReleaseDate.toString();}
    public void set_fOIReleaseDate(String fOIReleaseDate) {this._fOIReleaseDate = fOIReleaseDate;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setGroupAccess(String[] groupAccess) {
        if (groupAccess == null) {
            _groupAccess = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < groupAccess.length; i++) {
            // Trace for {"g1", "g2"}: the loop builds "g1;g2;", and the trim leaves "g1;g2".
            buf.append(groupAccess[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._groupAccess = buf.toString();
    }
    public void set_groupAccess(String groupAccess) {this._groupAccess = groupAccess;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setIndividualUserAccessList(String[] individualUserAccessList) {
        if (individualUserAccessList == null) {
            _individualUserAccessList = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < individualUserAccessList.length; i++) {
            // Same join rule as the other array setters.
            buf.append(individualUserAccessList[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._individualUserAccessList = buf.toString();
    }
    public void set_individualUserAccessList(String individualUserAccessList) {this._individualUserAccessList = individualUserAccessList;}
    /**
     * Stored as a String, not a Date, so neither toString conversion nor date parsing applies.
     */
    public void setLastFOIDisclosabilityReview(String lastFOIDisclosabilityReview) {this._lastFOIDisclosabilityReview = lastFOIDisclosabilityReview.toString();}
    public void set_lastFOIDisclosabilityReview(String lastFOIDisclosabilityReview) {this._lastFOIDisclosabilityReview = lastFOIDisclosabilityReview;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setPreviousProtectiveMarking(String[] previousProtectiveMarking) {
        if (previousProtectiveMarking == null) {
            _previousProtectiveMarking = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < previousProtectiveMarking.length; i++) {
            // Same join rule.
            buf.append(previousProtectiveMarking[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._previousProtectiveMarking = buf.toString();
    }
    public void set_previousProtectiveMarking(String previousProtectiveMarking) {this._previousProtectiveMarking = previousProtectiveMarking;}
    /**
     * Single text value; previousProtectiveMarking is the multi-valued field.
     */
    public void setProtectiveMarking(String protectiveMarking) {this._protectiveMarking = protectiveMarking.toString();}
    public void set_protectiveMarking(String protectiveMarking) {this._protectiveMarking = protectiveMarking;}
    /**
     * Date text at one-second precision; null throws.
     */
    public void setProtectiveMarkingChangeDate(java.util.Date protectiveMarkingChangeDate) {this._protectiveMarkingChangeDate = protectiveMarkingChangeDate.toString();}
    public void set_protectiveMarkingChangeDate(String protectiveMarkingChangeDate) {this._protectiveMarkingChangeDate = protectiveMarkingChangeDate;}
    /**
     * Same Date-to-text rule as the other date setters.
     */
    public void setProtectiveMarkingExpiryDate(java.util.Date protectiveMarkingExpiryDate) {this._protectiveMarkingExpiryDate = protectiveMarkingExpiryDate.toString();}
    public void set_protectiveMarkingExpiryDate(String protectiveMarkingExpiryDate) {this._protectiveMarkingExpiryDate = protectiveMarkingExpiryDate;}
    /**
     * Plain text; null throws.
     */
    public void setStatus(String status) {this._status = status.toString();}
    public void set_status(String status) {this._status = status;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setCategory(String[] category) {
        if (category == null) {
            _category = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < category.length; i++) {
            // Same join; an empty array stores "".
            buf.append(category[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._category = buf.toString();
    }
    public void set_category(String category) {this._category = category;}
    /**
     * Same join as setAddressee: {"k1", "k2"} becomes "k1;k2". Null clears the field, and an empty
     * array stores the empty string.
     */
    public void setKeyword(String[] keyword) {
        if (keyword == null) {
            _keyword = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < keyword.length; i++) {
            // Keywords containing ';' are escaped per item before joining.
            buf.append(keyword[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._keyword = buf.toString();
    }
    public void set_keyword(String keyword) {this._keyword = keyword;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setProcessIdentifier(String[] processIdentifier) {
        if (processIdentifier == null) {
            _processIdentifier = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < processIdentifier.length; i++) {
            // Same join rule.
            buf.append(processIdentifier[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._processIdentifier = buf.toString();
    }
    public void set_processIdentifier(String processIdentifier) {this._processIdentifier = processIdentifier;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setProgramme(String[] programme) {
        if (programme == null) {
            _programme = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < programme.length; i++) {
            // Same join rule.
            buf.append(programme[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._programme = buf.toString();
    }
    public void set_programme(String programme) {this._programme = programme;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setProject(String[] project) {
        if (project == null) {
            _project = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < project.length; i++) {
            // Same join rule.
            buf.append(project[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._project = buf.toString();
    }
    public void set_project(String project) {this._project = project;}
    /**
     * Same join as setAddressee. Null clears the field, and an empty array stores the empty string.
     */
    public void setAlternativeTitle(String[] alternativeTitle) {
        if (alternativeTitle == null) {
            _alternativeTitle = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < alternativeTitle.length; i++) {
            // Same join; {"t"} stores "t" with no separator.
            buf.append(alternativeTitle[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._alternativeTitle = buf.toString();
    }
    public void set_alternativeTitle(String alternativeTitle) {this._alternativeTitle = alternativeTitle;}
    /**
     * Takes String[], not Date[]: the items are joined as text with no date conversion. Null
     * clears the field, and an empty array stores the empty string.
     */
    public void setDatesModified(String[] datesModified) {
        if (datesModified == null) {
            _datesModified = null;
            return;
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < datesModified.length; i++) {
            // Date-looking text goes through unchanged, apart from ';' being escaped.
            buf.append(datesModified[i].replaceAll(";", "&#59;"));
            buf.append(";");
        }
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
        this._datesModified = buf.toString();
    }
    public void set_datesModified(String datesModified) {this._datesModified = datesModified;}
    /**
     * Writes only _accessibility. Once this field is non-null, getAccessibility stops reading
     * _accessability.
     */
    public void setAccessibility(String accessibility) {this._accessibility = accessibility.toString();}
    public void set_accessibility(String accessibility) {this._accessibility = accessibility;}
    /**
     * Date.toString() text; null throws.
     */
    public void setDateAquired(java.util.Date dateAquired) {this._dateAquired = dateAquired.toString();}
    public void set_dateAquired(String dateAquired) {this._dateAquired = dateAquired;}
    
    /**
     * Returns every node in db whose type is CLASS_ID. db.lookup(CLASS_ID) must give an RDFClass,
     * or the cast throws ClassCastException.
     */
    public static java.util.Vector getAllInstances(final RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }
    
    /**
     * Uses the shared database returned by Protocol.getDB(); the other overload searches a given
     * RDFDB instead.
     */
    public static java.util.Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());	
    }
    
    /**
     * Find-or-create for id in db. An existing node is returned as is; otherwise a new one is
     * built, typed and marked loaded. It does not call initialised(), so listeners are not
     * notified here.
     */
    public static Resource getInstance(final RDFDB db,URL id) throws Exception {
        // A node already registered under id with another class throws ClassCastException here,
        // instead of returning null or being replaced.
        EGMSResource obj = (EGMSResource) db.lookup(id);
        if (obj == null)
        {
            obj = new EGMSResource(db, id);
            // The type is attached before makeSureTypeIsSet runs, so that call receives an object
            // that already carries CLASS_ID.
            obj.setTypeID(new URL(CLASS_ID));
            obj.getDB().makeSureTypeIsSet(obj);
            // loaded() runs only on a newly built object; an existing one returned by lookup is
            // not marked again.
            obj.loaded();
        }
        return obj;
    }
    
    public static Resource getInstance(String rdf) throws Exception {
        // Each call parses into a new RDFDB, so the result is not registered in Protocol.getDB(),
        // and separate calls give separate objects even for the same text.
        RDFDB db = new RDFDB();
        // The mapping is added before load, so it is already in place while the RDF text is read.
        db.addMapping(CLASS_ID,"telnebex.api.common.EGMSResource");
        db.load(rdf);
        // The node found for CLASS_ID is cast to this class; a node mapped to another Java class
        // throws ClassCastException.
        return (EGMSResource) db.searchUniqueOfType(CLASS_ID);
    }
    
    
    
    /**
     * neededReload receives the current reference before it is returned. An exception from it
     * propagates to the caller, unlike in getStudy.
     */
    public RDFRef get_study()
    throws Exception {
        neededReload(_study);
        return this._study;
    }
    
    /**
     * Returns null when no reference is stored, when the stored RDFRef is not a URLRef, when
     * neededReload or retrieve throws, or when the retrieved object is not a Study2. Each call
     * resolves the reference again; nothing is cached here.
     */
    public Study2 getStudy() {
        try {
            final RDFRef value = get_study();
            if (value == null) return null;
            return (telnebex.api.faster.Study2) ((URLRef) value).retrieve();
        } catch (Exception ex) {return null;}
    }
                
    
    /**
     * Throwing form for the person reference; exceptions from neededReload propagate.
     */
    public RDFRef get_person()
    throws Exception {
        neededReload(_person);
        return this._person;
    }
    
    /**
     * Returns null when the reference is unset or cannot be resolved to a Person. The person is
     * looked up again on every call.
     */
    public Person getPerson() {
        try {
            final RDFRef value = get_person();
            if (value == null) return null;
            return (telnebex.api.common.Person) ((URLRef) value).retrieve();
        } catch (Exception ex) {return null;}
    }
                
    
    /**
     * Throwing form for the event reference.
     */
    public RDFRef get_event()
    throws Exception {
        neededReload(_event);
        return this._event;
    }
    
    /**
     * Same resolution as getStudy: cast to URLRef, retrieve, cast to Event, with any failure
     * giving null.
     */
    public Event getEvent() {
        try {
            final RDFRef value = get_event();
            if (value == null) return null;
            return (telnebex.api.common.Event) ((URLRef) value).retrieve();
        } catch (Exception ex) {return null;}
    }
                
    
    
    
    
    
    
    /**
     * get_comment is inherited; this wrapper only adds the conversion of exceptions to null.
     */
    public String getComment() {
        try {
            final String value = get_comment();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    /**
     * Returns null both when _uri is unset and when get_uri throws, so callers cannot tell the two
     * cases apart.
     */
    public String getUri() {
        try {
            final String value = get_uri();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    /**
     * Throwing form. It passes the current field to neededReload first and then returns the field,
     * so any change neededReload makes to _uri is what comes back.
     */
    public String get_uri()
    throws Exception {
        neededReload(_uri);
        return this._uri;
    }

        
    
    /**
     * Null covers both an unset field and a failed reload.
     */
    public String getNotes() {
        try {
            final String value = get_notes();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    /**
     * Same reload-then-return pattern as get_uri.
     */
    public String get_notes()
    throws Exception {
        neededReload(_notes);
        return this._notes;
    }

        
    
    /**
     * Returns only _accessability; unlike getAccessibility, it has no fallback to the other field.
     */
    public String getAccessability() {
        try {
            final String value = get_accessability();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_accessability()
    throws Exception {
        neededReload(_accessability);
        return this._accessability;
    }

        
    
    /**
     * Reads through get_addressee, so neededReload runs first, and then passes the joined text to
     * StringUtils.split. An exception from either step gives null.
     */
    public String[] getAddressee() {
        try {
            final String value = get_addressee();
            // A null field returns null rather than an empty array. The empty string stored by
            // setAddressee(new String[0]) is not null, so it goes on to split.
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    /**
     * Returns the stored text unchanged, with the "&#59;" escapes still in place and no split.
     */
    public String getAddresseeAsString() {
        try {
            return get_addressee();
        } catch (Exception ex) {return null;}
    }
    
    /**
     * Returns the joined text; get_addressee and getAddresseeAsString differ only in whether
     * exceptions propagate.
     */
    public String get_addressee()
    throws Exception {
        neededReload(_addressee);
        return this._addressee;
    }

        
    
    /**
     * Plain text getter; any exception gives null.
     */
    public String getAggregation() {
        try {
            final String value = get_aggregation();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_aggregation()
    throws Exception {
        neededReload(_aggregation);
        return this._aggregation;
    }

        
    
    public String getAudience() {
        try {
            final String value = get_audience();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_audience()
    throws Exception {
        neededReload(_audience);
        return this._audience;
    }

        
    
    public String getEducationLevel() {
        try {
            final String value = get_educationLevel();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_educationLevel()
    throws Exception {
        neededReload(_educationLevel);
        return this._educationLevel;
    }

        
    
    /**
     * Same pattern: reload, read, and null on any exception.
     */
    public String getMediator() {
        try {
            final String value = get_mediator();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_mediator()
    throws Exception {
        neededReload(_mediator);
        return this._mediator;
    }

        
    
    /**
     * Splits the joined text on each call; a null field gives null.
     */
    public String[] getTemporal() {
        try {
            final String value = get_temporal();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    /**
     * Same raw text as get_temporal, but with exceptions turned into null.
     */
    public String getTemporalAsString() {
        try {
            return get_temporal();
        } catch (Exception ex) {return null;}
    }
    
    public String get_temporal()
    throws Exception {
        neededReload(_temporal);
        return this._temporal;
    }
                
    
    /**
     * parseToDate receives the text as stored. Text written by setBeginningDate is Date.toString()
     * output, while text from set_beginningDate can be in any form. Any exception from reloading
     * or parsing gives null.
     */
    public java.util.Date getBeginningDate() {
        try {
            final String value = get_beginningDate();
            // Null is checked before parsing, so an unset date gives null without calling
            // parseToDate.
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_beginningDate()
    throws Exception {
        neededReload(_beginningDate);
        return this._beginningDate;
    }

        
    
    /**
     * Same parse-or-null pattern as getBeginningDate.
     */
    public java.util.Date getEndDate() {
        try {
            final String value = get_endDate();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_endDate()
    throws Exception {
        neededReload(_endDate);
        return this._endDate;
    }

        
    
    /**
     * Array getter for a text property; no date parsing happens here despite the name.
     */
    public String[] getDateCapturePeriod() {
        try {
            final String value = get_dateCapturePeriod();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    /**
     * Returns the joined text with its "&#59;" escapes still in place.
     */
    public String getDateCapturePeriodAsString() {
        try {
            return get_dateCapturePeriod();
        } catch (Exception ex) {return null;}
    }
    
    public String get_dateCapturePeriod()
    throws Exception {
        neededReload(_dateCapturePeriod);
        return this._dateCapturePeriod;
    }

        
    
    /**
     * Plain text getter; null on any exception.
     */
    public String getStatusOfStartDateOfCapture() {
        try {
            final String value = get_statusOfStartDateOfCapture();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_statusOfStartDateOfCapture()
    throws Exception {
        neededReload(_statusOfStartDateOfCapture);
        return this._statusOfStartDateOfCapture;
    }

        
    
    /**
     * Parses the stored text each call; the value read back has at most one-second precision when
     * it came from the typed setter.
     */
    public java.util.Date getStartDateOfCapture() {
        try {
            final String value = get_startDateOfCapture();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_startDateOfCapture()
    throws Exception {
        neededReload(_startDateOfCapture);
        return this._startDateOfCapture;
    }

        
    
    /**
     * Same parse-or-null pattern.
     */
    public java.util.Date getEndDateOfCapture() {
        try {
            final String value = get_endDateOfCapture();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_endDateOfCapture()
    throws Exception {
        neededReload(_endDateOfCapture);
        return this._endDateOfCapture;
    }

        
    
    /**
     * Split of the joined text; null when the field is unset or on any exception.
     */
    public String[] getSpatial() {
        try {
            final String value = get_spatial();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getSpatialAsString() {
        try {
            return get_spatial();
        } catch (Exception ex) {return null;}
    }
    
    public String get_spatial()
    throws Exception {
        neededReload(_spatial);
        return this._spatial;
    }

        
    
    /**
     * Splits the joined postcodes; getPostcodeAsString gives the unsplit text.
     */
    public String[] getPostcode() {
        try {
            final String value = get_postcode();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getPostcodeAsString() {
        try {
            return get_postcode();
        } catch (Exception ex) {return null;}
    }
    
    public String get_postcode()
    throws Exception {
        neededReload(_postcode);
        return this._postcode;
    }

        
    
    /**
     * Same split pattern as the other multi-valued getters.
     */
    public String[] getSpatialLocation() {
        try {
            final String value = get_spatialLocation();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getSpatialLocationAsString() {
        try {
            return get_spatialLocation();
        } catch (Exception ex) {return null;}
    }
    
    public String get_spatialLocation()
    throws Exception {
        neededReload(_spatialLocation);
        return this._spatialLocation;
    }

        
    
    /**
     * Parses Date.toString() text if the typed setter wrote it, otherwise whatever raw text is
     * stored.
     */
    public java.util.Date getDateAvailable() {
        try {
            final String value = get_dateAvailable();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateAvailable()
    throws Exception {
        neededReload(_dateAvailable);
        return this._dateAvailable;
    }

        
    
    /**
     * Same parse-or-null pattern.
     */
    public java.util.Date getDateCreated() {
        try {
            final String value = get_dateCreated();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateCreated()
    throws Exception {
        neededReload(_dateCreated);
        return this._dateCreated;
    }

        
    
    public java.util.Date getCutOffDate() {
        try {
            final String value = get_cutOffDate();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_cutOffDate()
    throws Exception {
        neededReload(_cutOffDate);
        return this._cutOffDate;
    }

        
    
    public java.util.Date getDateClosed() {
        try {
            final String value = get_dateClosed();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateClosed()
    throws Exception {
        neededReload(_dateClosed);
        return this._dateClosed;
    }

        
    
    /**
     * Same parse-or-null pattern; a value that cannot be parsed looks the same as an unset one.
     */
    public java.util.Date getDateAccepted() {
        try {
            final String value = get_dateAccepted();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateAccepted()
    throws Exception {
        neededReload(_dateAccepted);
        return this._dateAccepted;
    }

        
    
    public java.util.Date getDateCopyrighted() {
        try {
            final String value = get_dateCopyrighted();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateCopyrighted()
    throws Exception {
        neededReload(_dateCopyrighted);
        return this._dateCopyrighted;
    }

        
    
    public java.util.Date getDateSubmitted() {
        try {
            final String value = get_dateSubmitted();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateSubmitted()
    throws Exception {
        neededReload(_dateSubmitted);
        return this._dateSubmitted;
    }

        
    
    public java.util.Date getDateDeclared() {
        try {
            final String value = get_dateDeclared();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateDeclared()
    throws Exception {
        neededReload(_dateDeclared);
        return this._dateDeclared;
    }

        
    
    public java.util.Date getDateIssued() {
        try {
            final String value = get_dateIssued();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateIssued()
    throws Exception {
        neededReload(_dateIssued);
        return this._dateIssued;
    }

        
    
    /**
     * Reads the single dateModified field, not the multi-valued datesModified.
     */
    public java.util.Date getDateModified() {
        try {
            final String value = get_dateModified();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateModified()
    throws Exception {
        neededReload(_dateModified);
        return this._dateModified;
    }

        
    
    public java.util.Date getDateNextVersionDue() {
        try {
            final String value = get_dateNextVersionDue();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateNextVersionDue()
    throws Exception {
        neededReload(_dateNextVersionDue);
        return this._dateNextVersionDue;
    }

        
    
    /**
     * Free text returned as stored.
     */
    public String getUpdatingFrequency() {
        try {
            final String value = get_updatingFrequency();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_updatingFrequency()
    throws Exception {
        neededReload(_updatingFrequency);
        return this._updatingFrequency;
    }

        
    
    public java.util.Date getDateValid() {
        try {
            final String value = get_dateValid();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateValid()
    throws Exception {
        neededReload(_dateValid);
        return this._dateValid;
    }

        
    
    /**
     * Plain text getter; a ';' written through setAbstractText comes back unchanged.
     */
    public String getAbstractText() {
        try {
            final String value = get_abstractText();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_abstractText()
    throws Exception {
        neededReload(_abstractText);
        return this._abstractText;
    }

        
    
    public String getTableOfContents() {
        try {
            final String value = get_tableOfContents();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_tableOfContents()
    throws Exception {
        neededReload(_tableOfContents);
        return this._tableOfContents;
    }

        
    
    public String getDigitalSignature() {
        try {
            final String value = get_digitalSignature();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_digitalSignature()
    throws Exception {
        neededReload(_digitalSignature);
        return this._digitalSignature;
    }

        
    
    /**
     * Null on any exception, including from neededReload.
     */
    public String getDisposal() {
        try {
            final String value = get_disposal();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposal()
    throws Exception {
        neededReload(_disposal);
        return this._disposal;
    }

        
    
    /**
     * Parses the stored text; null when the field is unset or parsing throws.
     */
    public java.util.Date getAutoRemoveDate() {
        try {
            final String value = get_autoRemoveDate();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_autoRemoveDate()
    throws Exception {
        neededReload(_autoRemoveDate);
        return this._autoRemoveDate;
    }

        
    
    public String getDisposalAction() {
        try {
            final String value = get_disposalAction();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalAction()
    throws Exception {
        neededReload(_disposalAction);
        return this._disposalAction;
    }

        
    
    /**
     * Splits the joined list; an exception from reload or split gives null.
     */
    public String[] getDisposalAuthorisedBy() {
        try {
            final String value = get_disposalAuthorisedBy();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    /**
     * Returns the joined text with escapes, without splitting it.
     */
    public String getDisposalAuthorisedByAsString() {
        try {
            return get_disposalAuthorisedBy();
        } catch (Exception ex) {return null;}
    }
    
    public String get_disposalAuthorisedBy()
    throws Exception {
        neededReload(_disposalAuthorisedBy);
        return this._disposalAuthorisedBy;
    }

        
    
    public String getDisposalComment() {
        try {
            final String value = get_disposalComment();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalComment()
    throws Exception {
        neededReload(_disposalComment);
        return this._disposalComment;
    }

        
    
    public String getDisposalConditions() {
        try {
            final String value = get_disposalConditions();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalConditions()
    throws Exception {
        neededReload(_disposalConditions);
        return this._disposalConditions;
    }

        
    
    /**
     * Same parse-or-null pattern.
     */
    public java.util.Date getDisposalDate() {
        try {
            final String value = get_disposalDate();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalDate()
    throws Exception {
        neededReload(_disposalDate);
        return this._disposalDate;
    }

        
    
    public java.util.Date getDateOfLastReview() {
        try {
            final String value = get_dateOfLastReview();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateOfLastReview()
    throws Exception {
        neededReload(_dateOfLastReview);
        return this._dateOfLastReview;
    }

        
    
    public String getDisposalExportDestination() {
        try {
            final String value = get_disposalExportDestination();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalExportDestination()
    throws Exception {
        neededReload(_disposalExportDestination);
        return this._disposalExportDestination;
    }

        
    
    public String getDisposalExportStatus() {
        try {
            final String value = get_disposalExportStatus();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalExportStatus()
    throws Exception {
        neededReload(_disposalExportStatus);
        return this._disposalExportStatus;
    }

        
    
    public String getDisposalReview() {
        try {
            final String value = get_disposalReview();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalReview()
    throws Exception {
        neededReload(_disposalReview);
        return this._disposalReview;
    }

        
    
    public String getDisposalReviewDetails() {
        try {
            final String value = get_disposalReviewDetails();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalReviewDetails()
    throws Exception {
        neededReload(_disposalReviewDetails);
        return this._disposalReviewDetails;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getDisposalReviewerDetails() {
        try {
            final String value = get_disposalReviewerDetails();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    /**
     * Returns the unsplit text.
     */
    public String getDisposalReviewerDetailsAsString() {
        try {
            return get_disposalReviewerDetails();
        } catch (Exception ex) {return null;}
    }
    
    public String get_disposalReviewerDetails()
    throws Exception {
        neededReload(_disposalReviewerDetails);
        return this._disposalReviewerDetails;
    }

        
    
    public String getDisposalScheduleID() {
        try {
            final String value = get_disposalScheduleID();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalScheduleID()
    throws Exception {
        neededReload(_disposalScheduleID);
        return this._disposalScheduleID;
    }

        
    
    public String getDisposalTimePeriod() {
        try {
            final String value = get_disposalTimePeriod();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disposalTimePeriod()
    throws Exception {
        neededReload(_disposalTimePeriod);
        return this._disposalTimePeriod;
    }

        
    
    /**
     * Plain text getter.
     */
    public String getExtent() {
        try {
            final String value = get_extent();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_extent()
    throws Exception {
        neededReload(_extent);
        return this._extent;
    }

        
    
    public String getMedium() {
        try {
            final String value = get_medium();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_medium()
    throws Exception {
        neededReload(_medium);
        return this._medium;
    }

        
    
    public String getBibliographicCitation() {
        try {
            final String value = get_bibliographicCitation();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_bibliographicCitation()
    throws Exception {
        neededReload(_bibliographicCitation);
        return this._bibliographicCitation;
    }

        
    
    /**
     * Identifier returned as stored text.
     */
    public String getFileplanID() {
        try {
            final String value = get_fileplanID();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_fileplanID()
    throws Exception {
        neededReload(_fileplanID);
        return this._fileplanID;
    }

        
    
    public String getSystemID() {
        try {
            final String value = get_systemID();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_systemID()
    throws Exception {
        neededReload(_systemID);
        return this._systemID;
    }

        
    
    public String getLocation() {
        try {
            final String value = get_location();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_location()
    throws Exception {
        neededReload(_location);
        return this._location;
    }

        
    
    /**
     * Reads only _currentLocation; it never falls back to the home or general location field.
     */
    public String getCurrentLocation() {
        try {
            final String value = get_currentLocation();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_currentLocation()
    throws Exception {
        neededReload(_currentLocation);
        return this._currentLocation;
    }

        
    
    public String getHomeLocation() {
        try {
            final String value = get_homeLocation();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_homeLocation()
    throws Exception {
        neededReload(_homeLocation);
        return this._homeLocation;
    }

        
    
    public String getMandate() {
        try {
            final String value = get_mandate();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_mandate()
    throws Exception {
        neededReload(_mandate);
        return this._mandate;
    }

        
    
    public String getAuthorisingStatute() {
        try {
            final String value = get_authorisingStatute();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_authorisingStatute()
    throws Exception {
        neededReload(_authorisingStatute);
        return this._authorisingStatute;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getDataProtectionExemptCategory() {
        try {
            final String value = get_dataProtectionExemptCategory();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getDataProtectionExemptCategoryAsString() {
        try {
            return get_dataProtectionExemptCategory();
        } catch (Exception ex) {return null;}
    }
    
    public String get_dataProtectionExemptCategory()
    throws Exception {
        neededReload(_dataProtectionExemptCategory);
        return this._dataProtectionExemptCategory;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getPersonalDataAquisitionPurpose() {
        try {
            final String value = get_personalDataAquisitionPurpose();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getPersonalDataAquisitionPurposeAsString() {
        try {
            return get_personalDataAquisitionPurpose();
        } catch (Exception ex) {return null;}
    }
    
    public String get_personalDataAquisitionPurpose()
    throws Exception {
        neededReload(_personalDataAquisitionPurpose);
        return this._personalDataAquisitionPurpose;
    }

        
    
    public String getPreservation() {
        try {
            final String value = get_preservation();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_preservation()
    throws Exception {
        neededReload(_preservation);
        return this._preservation;
    }

        
    
    public String getOriginalFormat() {
        try {
            final String value = get_originalFormat();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_originalFormat()
    throws Exception {
        neededReload(_originalFormat);
        return this._originalFormat;
    }

        
    
    /**
     * Splits the joined text; for text stored by setConformsTo({"p;q"}), StringUtils.split
     * receives "p&#59;q".
     */
    public String[] getConformsTo() {
        try {
            final String value = get_conformsTo();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    /**
     * Unsplit text with escapes.
     */
    public String getConformsToAsString() {
        try {
            return get_conformsTo();
        } catch (Exception ex) {return null;}
    }
    
    public String get_conformsTo()
    throws Exception {
        neededReload(_conformsTo);
        return this._conformsTo;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getHasFormat() {
        try {
            final String value = get_hasFormat();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getHasFormatAsString() {
        try {
            return get_hasFormat();
        } catch (Exception ex) {return null;}
    }
    
    public String get_hasFormat()
    throws Exception {
        neededReload(_hasFormat);
        return this._hasFormat;
    }

        
    
    public String[] getHasVersion() {
        try {
            final String value = get_hasVersion();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getHasVersionAsString() {
        try {
            return get_hasVersion();
        } catch (Exception ex) {return null;}
    }
    
    public String get_hasVersion()
    throws Exception {
        neededReload(_hasVersion);
        return this._hasVersion;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getHasPart() {
        try {
            final String value = get_hasPart();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getHasPartAsString() {
        try {
            return get_hasPart();
        } catch (Exception ex) {return null;}
    }
    
    public String get_hasPart()
    throws Exception {
        neededReload(_hasPart);
        return this._hasPart;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getIsDefinedBy() {
        try {
            final String value = get_isDefinedBy();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getIsDefinedByAsString() {
        try {
            return get_isDefinedBy();
        } catch (Exception ex) {return null;}
    }
    
    public String get_isDefinedBy()
    throws Exception {
        neededReload(_isDefinedBy);
        return this._isDefinedBy;
    }

        
    
    public String[] getIsFormatOf() {
        try {
            final String value = get_isFormatOf();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getIsFormatOfAsString() {
        try {
            return get_isFormatOf();
        } catch (Exception ex) {return null;}
    }
    
    public String get_isFormatOf()
    throws Exception {
        neededReload(_isFormatOf);
        return this._isFormatOf;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getIsPartOf() {
        try {
            final String value = get_isPartOf();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getIsPartOfAsString() {
        try {
            return get_isPartOf();
        } catch (Exception ex) {return null;}
    }
    
    public String get_isPartOf()
    throws Exception {
        neededReload(_isPartOf);
        return this._isPartOf;
    }

        
    
    public String[] getIsReferencedBy() {
        try {
            final String value = get_isReferencedBy();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getIsReferencedByAsString() {
        try {
            return get_isReferencedBy();
        } catch (Exception ex) {return null;}
    }
    
    public String get_isReferencedBy()
    throws Exception {
        neededReload(_isReferencedBy);
        return this._isReferencedBy;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getIsReplacedBy() {
        try {
            final String value = get_isReplacedBy();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getIsReplacedByAsString() {
        try {
            return get_isReplacedBy();
        } catch (Exception ex) {return null;}
    }
    
    public String get_isReplacedBy()
    throws Exception {
        neededReload(_isReplacedBy);
        return this._isReplacedBy;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getIsRequiredBy() {
        try {
            final String value = get_isRequiredBy();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getIsRequiredByAsString() {
        try {
            return get_isRequiredBy();
        } catch (Exception ex) {return null;}
    }
    
    public String get_isRequiredBy()
    throws Exception {
        neededReload(_isRequiredBy);
        return this._isRequiredBy;
    }

        
    
    /**
     * Single text value; no split, unlike the neighbouring relation getters.
     */
    public String getIsVersionOf() {
        try {
            final String value = get_isVersionOf();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_isVersionOf()
    throws Exception {
        neededReload(_isVersionOf);
        return this._isVersionOf;
    }

        
    
    /**
     * Plain text getter.
     */
    public String getProvidesDefinitionOf() {
        try {
            final String value = get_providesDefinitionOf();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_providesDefinitionOf()
    throws Exception {
        neededReload(_providesDefinitionOf);
        return this._providesDefinitionOf;
    }

        
    
    public String getReasonForRedaction() {
        try {
            final String value = get_reasonForRedaction();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_reasonForRedaction()
    throws Exception {
        neededReload(_reasonForRedaction);
        return this._reasonForRedaction;
    }

        
    
    /**
     * Plain text getter.
     */
    public String getRedaction() {
        try {
            final String value = get_redaction();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_redaction()
    throws Exception {
        neededReload(_redaction);
        return this._redaction;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getResourceReferences() {
        try {
            final String value = get_resourceReferences();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getResourceReferencesAsString() {
        try {
            return get_resourceReferences();
        } catch (Exception ex) {return null;}
    }
    
    public String get_resourceReferences()
    throws Exception {
        neededReload(_resourceReferences);
        return this._resourceReferences;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getRequires() {
        try {
            final String value = get_requires();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getRequiresAsString() {
        try {
            return get_requires();
        } catch (Exception ex) {return null;}
    }
    
    public String get_requires()
    throws Exception {
        neededReload(_requires);
        return this._requires;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getReplaces() {
        try {
            final String value = get_replaces();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getReplacesAsString() {
        try {
            return get_replaces();
        } catch (Exception ex) {return null;}
    }
    
    public String get_replaces()
    throws Exception {
        neededReload(_replaces);
        return this._replaces;
    }

        
    
    /**
     * Returns text; callers that need a number must parse it themselves.
     */
    public String getSequenceNum() {
        try {
            final String value = get_sequenceNum();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_sequenceNum()
    throws Exception {
        neededReload(_sequenceNum);
        return this._sequenceNum;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getCopyright() {
        try {
            final String value = get_copyright();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getCopyrightAsString() {
        try {
            return get_copyright();
        } catch (Exception ex) {return null;}
    }
    
    public String get_copyright()
    throws Exception {
        neededReload(_copyright);
        return this._copyright;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getCustodian() {
        try {
            final String value = get_custodian();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getCustodianAsString() {
        try {
            return get_custodian();
        } catch (Exception ex) {return null;}
    }
    
    public String get_custodian()
    throws Exception {
        neededReload(_custodian);
        return this._custodian;
    }

        
    
    /**
     * Instance getter for the descriptor text, and the read method behind the "descriptor" bean
     * property. The static getDescriptor(String) below is a different method that looks up
     * java.beans descriptors.
     */
    public String getDescriptor() {
        try {
            final String value = get_descriptor();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_descriptor()
    throws Exception {
        neededReload(_descriptor);
        return this._descriptor;
    }

        
    
    /**
     * Plain text getter.
     */
    public String getDisclosabilityToDPADataSubject() {
        try {
            final String value = get_disclosabilityToDPADataSubject();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_disclosabilityToDPADataSubject()
    throws Exception {
        neededReload(_disclosabilityToDPADataSubject);
        return this._disclosabilityToDPADataSubject;
    }

        
    
    public String getDPADataSubjectAccessExemption() {
        try {
            final String value = get_dPADataSubjectAccessExemption();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dPADataSubjectAccessExemption()
    throws Exception {
        neededReload(_dPADataSubjectAccessExemption);
        return this._dPADataSubjectAccessExemption;
    }

        
    
    public String getEIRDisclosabilityIndicator() {
        try {
            final String value = get_eIRDisclosabilityIndicator();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_eIRDisclosabilityIndicator()
    throws Exception {
        neededReload(_eIRDisclosabilityIndicator);
        return this._eIRDisclosabilityIndicator;
    }

        
    
    public String getEIRExemption() {
        try {
            final String value = get_eIRExemption();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_eIRExemption()
    throws Exception {
        neededReload(_eIRExemption);
        return this._eIRExemption;
    }

        
    
    /**
     * Plain text getter.
     */
    public String getFOIDisclosabilityIndicator() {
        try {
            final String value = get_fOIDisclosabilityIndicator();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_fOIDisclosabilityIndicator()
    throws Exception {
        neededReload(_fOIDisclosabilityIndicator);
        return this._fOIDisclosabilityIndicator;
    }

        
    
    public String getFOIExemption() {
        try {
            final String value = get_fOIExemption();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_fOIExemption()
    throws Exception {
        neededReload(_fOIExemption);
        return this._fOIExemption;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getFOIReleaseDetails() {
        try {
            final String value = get_fOIReleaseDetails();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getFOIReleaseDetailsAsString() {
        try {
            return get_fOIReleaseDetails();
        } catch (Exception ex) {return null;}
    }
    
    public String get_fOIReleaseDetails()
    throws Exception {
        neededReload(_fOIReleaseDetails);
        return this._fOIReleaseDetails;
    }

        
    
    /**
     * Parses Date.toString() text written by setFOIReleaseDate; null on any failure.
     */
    public java.util.Date getFOIReleaseDate() {
        try {
            final String value = get_fOIReleaseDate();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_fOIReleaseDate()
    throws Exception {
        neededReload(_fOIReleaseDate);
        return this._fOIReleaseDate;
    }

        
    
    /**
     * Splits the joined group list; for "g1;g2", StringUtils.split receives exactly that text.
     */
    public String[] getGroupAccess() {
        try {
            final String value = get_groupAccess();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    /**
     * Unsplit text with escapes.
     */
    public String getGroupAccessAsString() {
        try {
            return get_groupAccess();
        } catch (Exception ex) {return null;}
    }
    
    public String get_groupAccess()
    throws Exception {
        neededReload(_groupAccess);
        return this._groupAccess;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getIndividualUserAccessList() {
        try {
            final String value = get_individualUserAccessList();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getIndividualUserAccessListAsString() {
        try {
            return get_individualUserAccessList();
        } catch (Exception ex) {return null;}
    }
    
    public String get_individualUserAccessList()
    throws Exception {
        neededReload(_individualUserAccessList);
        return this._individualUserAccessList;
    }

        
    
    /**
     * Returns text, not a Date, matching its String setter.
     */
    public String getLastFOIDisclosabilityReview() {
        try {
            final String value = get_lastFOIDisclosabilityReview();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_lastFOIDisclosabilityReview()
    throws Exception {
        neededReload(_lastFOIDisclosabilityReview);
        return this._lastFOIDisclosabilityReview;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getPreviousProtectiveMarking() {
        try {
            final String value = get_previousProtectiveMarking();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getPreviousProtectiveMarkingAsString() {
        try {
            return get_previousProtectiveMarking();
        } catch (Exception ex) {return null;}
    }
    
    public String get_previousProtectiveMarking()
    throws Exception {
        neededReload(_previousProtectiveMarking);
        return this._previousProtectiveMarking;
    }

        
    
    /**
     * Single value; the multi-valued previous marking has its own getter.
     */
    public String getProtectiveMarking() {
        try {
            final String value = get_protectiveMarking();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_protectiveMarking()
    throws Exception {
        neededReload(_protectiveMarking);
        return this._protectiveMarking;
    }

        
    
    /**
     * Same parse-or-null pattern.
     */
    public java.util.Date getProtectiveMarkingChangeDate() {
        try {
            final String value = get_protectiveMarkingChangeDate();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_protectiveMarkingChangeDate()
    throws Exception {
        neededReload(_protectiveMarkingChangeDate);
        return this._protectiveMarkingChangeDate;
    }

        
    
    /**
     * Same parse-or-null pattern.
     */
    public java.util.Date getProtectiveMarkingExpiryDate() {
        try {
            final String value = get_protectiveMarkingExpiryDate();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_protectiveMarkingExpiryDate()
    throws Exception {
        neededReload(_protectiveMarkingExpiryDate);
        return this._protectiveMarkingExpiryDate;
    }

        
    
    public String getStatus() {
        try {
            final String value = get_status();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_status()
    throws Exception {
        neededReload(_status);
        return this._status;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getCategory() {
        try {
            final String value = get_category();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getCategoryAsString() {
        try {
            return get_category();
        } catch (Exception ex) {return null;}
    }
    
    public String get_category()
    throws Exception {
        neededReload(_category);
        return this._category;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getKeyword() {
        try {
            final String value = get_keyword();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getKeywordAsString() {
        try {
            return get_keyword();
        } catch (Exception ex) {return null;}
    }
    
    public String get_keyword()
    throws Exception {
        neededReload(_keyword);
        return this._keyword;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getProcessIdentifier() {
        try {
            final String value = get_processIdentifier();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getProcessIdentifierAsString() {
        try {
            return get_processIdentifier();
        } catch (Exception ex) {return null;}
    }
    
    public String get_processIdentifier()
    throws Exception {
        neededReload(_processIdentifier);
        return this._processIdentifier;
    }

        
    
    public String[] getProgramme() {
        try {
            final String value = get_programme();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getProgrammeAsString() {
        try {
            return get_programme();
        } catch (Exception ex) {return null;}
    }
    
    public String get_programme()
    throws Exception {
        neededReload(_programme);
        return this._programme;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getProject() {
        try {
            final String value = get_project();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getProjectAsString() {
        try {
            return get_project();
        } catch (Exception ex) {return null;}
    }
    
    public String get_project()
    throws Exception {
        neededReload(_project);
        return this._project;
    }

        
    
    /**
     * Same split pattern.
     */
    public String[] getAlternativeTitle() {
        try {
            final String value = get_alternativeTitle();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getAlternativeTitleAsString() {
        try {
            return get_alternativeTitle();
        } catch (Exception ex) {return null;}
    }
    
    public String get_alternativeTitle()
    throws Exception {
        neededReload(_alternativeTitle);
        return this._alternativeTitle;
    }

        
    
    /**
     * Returns the items as text; no element is parsed as a date.
     */
    public String[] getDatesModified() {
        try {
            final String value = get_datesModified();
            if (value == null) return null;
            return StringUtils.split(value);
        } catch (Exception ex) {return null;}
    }        
    public String getDatesModifiedAsString() {
        try {
            return get_datesModified();
        } catch (Exception ex) {return null;}
    }
    
    public String get_datesModified()
    throws Exception {
        neededReload(_datesModified);
        return this._datesModified;
    }

        
    
    /**
     * Reads _accessibility first and falls back to _accessability. Both reads go through
     * neededReload, and an exception from either gives null.
     */
    public String getAccessibility() {
        try {
            String value = get_accessibility();
            // Example: with _accessibility null and _accessability "A", this returns "A". With
            // _accessibility "" it returns "", because only null triggers the fallback.
            if (value == null) value = get_accessability();
            return value;
        } catch (Exception ex) {return null;}
    }
                
    
    /**
     * Raw read of _accessibility alone, with no fallback.
     */
    public String get_accessibility()
    throws Exception {
        neededReload(_accessibility);
        return this._accessibility;
    }

        
    
    /**
     * Same parse-or-null pattern as the other date getters.
     */
    public java.util.Date getDateAquired() {
        try {
            final String value = get_dateAquired();
            if (value == null) return null;
            return MethodInvocation.parseToDate(value);
        } catch (Exception ex) {return null;}
    }
                
    
    public String get_dateAquired()
    throws Exception {
        neededReload(_dateAquired);
        return this._dateAquired;
    }

        
    /**
     * Checks this class's table first, then DCResource.getDescriptor, so an entry here hides a
     * parent entry of the same name; "label" and "comment" come from this table if registration
     * reached them. An unknown name gets whatever the parent returns.
     */
    public static FeatureDescriptor getDescriptor(String featureName) {
        FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
        if (descriptor == null) {
            descriptor = DCResource.getDescriptor(featureName);
        }
        return descriptor;
    }
    /**
     * Starts from the parent's list and appends local descriptors whose IS_PART is Boolean TRUE.
     * As the static block builds the table, each property sets IS_PART false and Delete leaves it
     * unset, so the result holds only the parent's entries.
     */
    public static Collection getPartsDescriptor() {
        Enumeration elements = descriptors.elements();
        java.util.Vector parts = new java.util.Vector();
        // Parent entries come first. Local entries would follow in the Hashtable's enumeration
        // order, which is unspecified.
        parts.addAll(DCResource.getPartsDescriptor());
        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
            // IS_PART may be absent, as on the Delete method descriptor, so null is checked before
            // booleanValue is called.
            Boolean isPart = ((Boolean) descriptor.getValue("IS_PART"));
            if (isPart != null && isPart.booleanValue()) {
                parts.add(descriptor);
            }
        }
        return parts;
    }
    
    /**
     * Collects the read-method name of every local PropertyDescriptor, such as "getStudy" or
     * "getAddressee", and then appends the parent's list. No duplicates are removed, so a name
     * that both lists contain appears twice.
     */
    public static Collection getGetterMethods() {
        Enumeration elements = descriptors.elements();
        Vector methods = new Vector();
        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
            // Skips the Delete MethodDescriptor, which has no read method.
            if (descriptor instanceof PropertyDescriptor) {
                // Each PropertyDescriptor in the table was constructed with a read-method name
                // that the constructor resolved, so the name is taken directly.
                methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
            }
        }
        // Local getter names come first, in Hashtable order, followed by the parent's names.
        methods.addAll(DCResource.getGetterMethods());
        return methods;
    }
    /**
     * Creates an object under a new ID from db.getUniqueID() through getInstance. The new object
     * gets the CLASS_ID type and loaded(), but no listener notification.
     */
    public static Resource newInstance(RDFDB db) throws Exception {
        return getInstance(db,db.getUniqueID());
    }
    
     /**
      * Calls each registered listener in registration order on the calling thread. An exception
      * from one listener propagates, and the listeners after it are not called.
      */
     protected static void notifyNewObjListeners(EGMSResource obj) {
     	// No listener has been registered yet, so there is nothing to notify.
     	if (__newObjListeners == null) return;
     	// Vector's iterator is fail-fast, so a listener that registers another listener from
     	// inside newObject makes the next step throw ConcurrentModificationException.
     	final Iterator i = __newObjListeners.iterator();
     	while(i.hasNext()) {
     		((NewObjListener) i.next()).newObject(obj);
     	}
     }
     
     /**
      * Listeners are kept for the life of the class; nothing here removes one. Registering the
      * same listener twice makes it hear about each new object twice.
      */
     public static void listenForNewObj(final NewObjListener listener) {
     	// Created on the first registration, so notifyNewObjListeners sees null until then.
     	if (__newObjListeners == null) __newObjListeners = new Vector();
     	// A null listener is accepted here and only fails, with NullPointerException, when a
     	// notification reaches it.
     	__newObjListeners.add(listener);
     }
     
     /**
      * Notifies every registered listener with this object each time it is called, so repeated
      * calls repeat the notification.
      */
     public void initialised() {
     	notifyNewObjListeners(this);
     }
     
    /**
     * Looks id up in Protocol.getDB() through retrieveWithClassChain and casts the result; an
     * object of another class throws ClassCastException.
     */
    public static Resource retrieve(URL id) throws Exception {
        return (EGMSResource) telnebex.api.Protocol.getDB().retrieveWithClassChain(id);
    }

    /**
     * Resets every field declared in this class to null after DCResource.clear() has reset the
     * parent's state. The static descriptor table and the listener list are left untouched.
     */
    public void clear() {
        // The parent is cleared first, so any parent state is reset before this class's fields.
        super.clear();
        this._uri = null;
        this._notes = null;
        this._accessability = null;
        this._addressee = null;
        this._aggregation = null;
        this._audience = null;
        this._educationLevel = null;
        this._mediator = null;
        this._temporal = null;
        this._beginningDate = null;
        this._endDate = null;
        this._dateCapturePeriod = null;
        this._statusOfStartDateOfCapture = null;
        this._startDateOfCapture = null;
        this._endDateOfCapture = null;
        this._spatial = null;
        this._postcode = null;
        this._spatialLocation = null;
        this._dateAvailable = null;
        this._dateCreated = null;
        this._cutOffDate = null;
        this._dateClosed = null;
        this._dateAccepted = null;
        this._dateCopyrighted = null;
        this._dateSubmitted = null;
        this._dateDeclared = null;
        this._dateIssued = null;
        this._dateModified = null;
        this._dateNextVersionDue = null;
        this._updatingFrequency = null;
        this._dateValid = null;
        this._abstractText = null;
        this._tableOfContents = null;
        this._digitalSignature = null;
        this._disposal = null;
        this._autoRemoveDate = null;
        this._disposalAction = null;
        this._disposalAuthorisedBy = null;
        this._disposalComment = null;
        this._disposalConditions = null;
        this._disposalDate = null;
        this._dateOfLastReview = null;
        this._disposalExportDestination = null;
        this._disposalExportStatus = null;
        this._disposalReview = null;
        this._disposalReviewDetails = null;
        this._disposalReviewerDetails = null;
        this._disposalScheduleID = null;
        this._disposalTimePeriod = null;
        this._extent = null;
        this._medium = null;
        this._bibliographicCitation = null;
        this._fileplanID = null;
        this._systemID = null;
        this._location = null;
        this._currentLocation = null;
        this._homeLocation = null;
        this._mandate = null;
        this._authorisingStatute = null;
        this._dataProtectionExemptCategory = null;
        this._personalDataAquisitionPurpose = null;
        this._preservation = null;
        this._originalFormat = null;
        this._conformsTo = null;
        this._hasFormat = null;
        this._hasVersion = null;
        this._hasPart = null;
        this._isDefinedBy = null;
        this._isFormatOf = null;
        this._isPartOf = null;
        this._isReferencedBy = null;
        this._isReplacedBy = null;
        this._isRequiredBy = null;
        this._isVersionOf = null;
        this._providesDefinitionOf = null;
        this._reasonForRedaction = null;
        this._redaction = null;
        this._resourceReferences = null;
        this._requires = null;
        this._replaces = null;
        this._sequenceNum = null;
        this._copyright = null;
        this._custodian = null;
        this._descriptor = null;
        this._disclosabilityToDPADataSubject = null;
        this._dPADataSubjectAccessExemption = null;
        this._eIRDisclosabilityIndicator = null;
        this._eIRExemption = null;
        this._fOIDisclosabilityIndicator = null;
        this._fOIExemption = null;
        this._fOIReleaseDetails = null;
        this._fOIReleaseDate = null;
        this._groupAccess = null;
        this._individualUserAccessList = null;
        this._lastFOIDisclosabilityReview = null;
        this._previousProtectiveMarking = null;
        this._protectiveMarking = null;
        this._protectiveMarkingChangeDate = null;
        this._protectiveMarkingExpiryDate = null;
        this._status = null;
        this._category = null;
        this._keyword = null;
        this._processIdentifier = null;
        this._programme = null;
        this._project = null;
        this._alternativeTitle = null;
        this._datesModified = null;
        this._accessibility = null;
        this._dateAquired = null;
        // The three references are cleared last; after clear, getStudy, getPerson and getEvent
        // return null.
        this._study = null;
        this._person = null;
        this._event = null;
    }

/**
 * Does not delete anything itself. It builds a Bookmark naming this object and the Delete
 * operation URL, which the caller then runs, as Delete(BasicExecutorLog) does.
 */
public Bookmark Delete() throws Exception {
        // Delete takes no arguments, so the parameter set stays empty.
        Parameters pars = new Parameters();
           // This operation URL literal equals the "url" value of the Delete method descriptor in
           // the static block.
           Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/common/EGMSResource/Delete"),pars);
           // Adds WRITE_OP with the value true to the bookmark's URL through
           // MethodInvocation.addGETLine and stores the result back with setURL, so the returned
           // bookmark carries that parameter.
           bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP", new Boolean(true)));
           return bookmark;
}

/**
 * Builds the bookmark with Delete() and executes it at once with the given log; exceptions from
 * either step propagate.
 */
public void Delete(BasicExecutorLog log) throws Exception {
        Delete().execute(log);
}


}
