/*
 * Represents one study as an RDF-backed dataset: scalar properties are kept as strings, and the
 * linked series and collections are kept as RDFRef values. Typed setters convert into the stored
 * string form (dates via toString, string arrays joined with ";"), underscore setters store raw
 * values, and getters run the inherited reload hooks before converting back. Static factories find
 * or create instances in an RDFDB. A descriptor table, filled once at class load, maps every
 * property and both remote operations to RDF URLs. The operations build a Bookmark, execute it and
 * load the reply into the database.
 */
package telnebex.api.faster;

import java.util.Vector;

import telnebex.api.Dataset;
import telnebex.api.DatasetEx;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Study extends DatasetEx {

	/**
	 * Used only by the static initializer, to log that descriptors are being built and to report a
	 * failure while building them.
	 */
	private static Logger logger = Logger.getLogger(Study.class);
	/**
	 * RDF class URL that ties this Java class to its RDF type. getInstance stamps it on new
	 * objects, getAllInstances looks the class up by it, and getInstance(String) maps it to this
	 * class name before loading.
	 */
	public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Study";
	/**
	 * Shared by every Study rather than held per object. It stays null until the first
	 * listenForNewObj call creates it, which is why notifyNewObjListeners checks for null before
	 * iterating.
	 */
	private static Vector __newObjListeners;
	/**
	 * Holds a reference to the linked series resource, not the Series object itself. setSeries
	 * builds it as a URLRef from the series id, and getSeries resolves it back through retrieve.
	 */
	protected RDFRef _series;
	/**
	 * This and the next five fields hold a reference to an RDFBag, produced by getRef in the
	 * matching list setter. The list getters turn the reference back into a java.util.List.
	 */
	protected RDFRef _files;
	protected RDFRef _cubes;
	protected RDFRef _factsheets;
	protected RDFRef _tables;
	protected RDFRef _variables;
	protected RDFRef _sections;
	/**
	 * The seven date fields, plus _stdyVersionDate further down, store the text produced by
	 * Date.toString. Their Date getters parse it back with MethodInvocation.parseToDate and return
	 * null when parsing fails.
	 */
	protected String _collectionEnd;
	protected String _collectionStart;
	protected String _docProdDate;
	protected String _periodEnd;
	protected String _periodStart;
	protected String _stdyDepDate;
	protected String _stdyProdDate;
	protected String _accessPlace;
	protected String _analyticUnit;
	protected String _countryCode;
	protected String _dataCollector;
	protected String _docAuthEntity;
	protected String _docBiblCit;
	protected String _docCopyright;
	protected String _docEngTitle;
	protected String _docProducer;
	protected String _docTitle;
	protected String _engWeight;
	/**
	 * Holds the array passed to setKeywords as a single ";"-joined string with literal ";"
	 * escaped. getKeywords splits it again, while getKeywordsAsString returns it unchanged.
	 */
	protected String _keywords;
	protected String _related;
	protected String _seriesName;
	protected String _stdyAuthEntity;
	protected String _stdyCopyright;
	protected String _stdyID;
	protected String _stdyProdAgency;
	protected String _stdyProducer;
	protected String _stdyVersion;
	protected String _topics;
	/**
	 * Uses the same joined encoding as _keywords, written by setUniverse and read back by
	 * getUniverse.
	 */
	protected String _universe;
	protected String _weight;
	/**
	 * Holds a count as decimal text, such as "12". getNumCubes converts it back to an Integer.
	 */
	protected String _numCubes;
	protected String _stdyParTitl;
	protected String _nation;
	protected String _stdyVersionNotes;
	protected String _stdyContributor;
	protected String _stdyStatus;
	protected String _stdyProducerAbbr;
	protected String _stdyDataAppraisal;
	/**
	 * This field, _stdyContactEmail and _stdyContact hold their arrays in the same ";"-joined
	 * encoding as _keywords.
	 */
	protected String _stdyContactAffiliation;
	protected String _stdyContactEmail;
	protected String _stdyDataCollFreq;
	protected String _stdyVersionDate;
	protected String _stdyVersionType;
	protected String _stdyVersionResponsibility;
	protected String _stdyContact;
	protected String _stdyAltTitl;
	protected String _docAltTitl;


	/**
	 * Only records the database and id through DatasetEx. It does not set the RDF type or call
	 * loaded(), so callers that need a ready object go through getInstance or newInstance, which
	 * do both.
	 */
	public Study(RDFDB db, java.net.URL id) throws Exception {
		super(db, id);
	}

	/**
	 * Stores the reference exactly as given, with no conversion or check, so null clears the link.
	 */
	public void set_series(RDFRef series) {
		_series = series;
	}

	public void setSeries(telnebex.api.faster.Series series)
		throws Exception {
		// Wraps only the series id in a URLRef owned by this object, so later changes to the
		// Series object are not copied here. A null series throws NullPointerException when getID
		// is called.
		set_series(new URLRef(this, series.getID()));
	}

	public void set_files(RDFRef files) {
		_files = files;
	}

	/**
	 * An RDFList argument hands over its backing bag, so the same RDF node is reused instead of
	 * copied. Any other list is copied into a new bag whose id comes from getUniqueID, so each
	 * such call creates a new node. A null list fails the instanceof test and then throws
	 * NullPointerException at toArray.
	 */
	public void setFiles(java.util.List files) throws Exception {
		RDFBag bag = null;
		if (files instanceof RDFList) {
			bag = ((RDFList)files).getBag();
		} else {
			bag = new RDFBag(getDB(), getDB().getUniqueID());
			bag.add(files.toArray());
		}
		// The field keeps a reference to the bag, not the bag itself; get_files and getFiles work
		// from that reference.
		_files = getRef(bag);
	}

	public void set_cubes(RDFRef cubes) {
		_cubes = cubes;
	}

	/**
	 * Follows the same steps as setFiles: an RDFList reuses its bag, and any other list is copied
	 * into a newly created bag.
	 */
	public void setCubes(java.util.List cubes) throws Exception {
		RDFBag bag = null;
		if (cubes instanceof RDFList) {
			bag = ((RDFList)cubes).getBag();
		} else {
			bag = new RDFBag(getDB(), getDB().getUniqueID());
			bag.add(cubes.toArray());
		}
		_cubes = getRef(bag);
	}

	public void set_factsheets(RDFRef factsheets) {
		_factsheets = factsheets;
	}

	/**
	 * Follows the same bag handling as setFiles, with the same NullPointerException for a null
	 * list.
	 */
	public void setFactsheets(java.util.List factsheets) throws Exception {
		RDFBag bag = null;
		if (factsheets instanceof RDFList) {
			bag = ((RDFList)factsheets).getBag();
		} else {
			bag = new RDFBag(getDB(), getDB().getUniqueID());
			bag.add(factsheets.toArray());
		}
		_factsheets = getRef(bag);
	}

	public void set_tables(RDFRef tables) {
		_tables = tables;
	}

	/**
	 * Follows the same bag handling as setFiles.
	 */
	public void setTables(java.util.List tables) throws Exception {
		RDFBag bag = null;
		if (tables instanceof RDFList) {
			bag = ((RDFList)tables).getBag();
		} else {
			bag = new RDFBag(getDB(), getDB().getUniqueID());
			bag.add(tables.toArray());
		}
		_tables = getRef(bag);
	}

	public void set_variables(RDFRef variables) {
		_variables = variables;
	}

	/**
	 * Follows the same bag handling as setFiles.
	 */
	public void setVariables(java.util.List variables) throws Exception {
		RDFBag bag = null;
		if (variables instanceof RDFList) {
			bag = ((RDFList)variables).getBag();
		} else {
			bag = new RDFBag(getDB(), getDB().getUniqueID());
			bag.add(variables.toArray());
		}
		_variables = getRef(bag);
	}

	public void set_sections(RDFRef sections) {
		_sections = sections;
	}

	/**
	 * Follows the same bag handling as setFiles.
	 */
	public void setSections(java.util.List sections) throws Exception {
		RDFBag bag = null;
		if (sections instanceof RDFList) {
			bag = ((RDFList)sections).getBag();
		} else {
			bag = new RDFBag(getDB(), getDB().getUniqueID());
			bag.add(sections.toArray());
		}
		_sections = getRef(bag);
	}

	public void setCollectionEnd(java.util.Date collectionEnd) {
		// Stores the Date in Date.toString form, which getCollectionEnd parses back with
		// MethodInvocation.parseToDate. A null date throws NullPointerException here, whereas
		// set_collectionEnd(null) clears the value.
		_collectionEnd = collectionEnd.toString();
	}

	/**
	 * Stores the text as given, without checking that it parses. A value parseToDate rejects makes
	 * getCollectionEnd return null, while get_collectionEnd still returns the text.
	 */
	public void set_collectionEnd(String collectionEnd) {
		_collectionEnd = collectionEnd;
	}

	/**
	 * Stores the date the same way as setCollectionEnd, so a null argument throws.
	 */
	public void setCollectionStart(java.util.Date collectionStart) {
		_collectionStart = collectionStart.toString();
	}

	public void set_collectionStart(String collectionStart) {
		_collectionStart = collectionStart;
	}

	/**
	 * Stores the date the same way as setCollectionEnd.
	 */
	public void setDocProdDate(java.util.Date docProdDate) {
		_docProdDate = docProdDate.toString();
	}

	public void set_docProdDate(String docProdDate) {
		_docProdDate = docProdDate;
	}

	/**
	 * Stores the date the same way as setCollectionEnd.
	 */
	public void setPeriodEnd(java.util.Date periodEnd) {
		_periodEnd = periodEnd.toString();
	}

	public void set_periodEnd(String periodEnd) {
		_periodEnd = periodEnd;
	}

	/**
	 * Stores the date the same way as setCollectionEnd.
	 */
	public void setPeriodStart(java.util.Date periodStart) {
		_periodStart = periodStart.toString();
	}

	public void set_periodStart(String periodStart) {
		_periodStart = periodStart;
	}

	/**
	 * Stores the date the same way as setCollectionEnd.
	 */
	public void setStdyDepDate(java.util.Date stdyDepDate) {
		_stdyDepDate = stdyDepDate.toString();
	}

	public void set_stdyDepDate(String stdyDepDate) {
		_stdyDepDate = stdyDepDate;
	}

	/**
	 * Stores the date the same way as setCollectionEnd.
	 */
	public void setStdyProdDate(java.util.Date stdyProdDate) {
		_stdyProdDate = stdyProdDate.toString();
	}

	public void set_stdyProdDate(String stdyProdDate) {
		_stdyProdDate = stdyProdDate;
	}

	public void setAccessPlace(String accessPlace) {
		// Calling toString on a String returns the same text, so the only effect beyond assignment
		// is a NullPointerException for null. The same holds for every String setter without an
		// underscore below. The underscore variants accept null and use it to clear the value.
		_accessPlace = accessPlace.toString();
	}

	public void set_accessPlace(String accessPlace) {
		_accessPlace = accessPlace;
	}

	public void setAnalyticUnit(String analyticUnit) {
		_analyticUnit = analyticUnit.toString();
	}

	public void set_analyticUnit(String analyticUnit) {
		_analyticUnit = analyticUnit;
	}

	/**
	 * Stores the text without any format check.
	 */
	public void setCountryCode(String countryCode) {
		_countryCode = countryCode.toString();
	}

	public void set_countryCode(String countryCode) {
		_countryCode = countryCode;
	}

	public void setDataCollector(String dataCollector) {
		_dataCollector = dataCollector.toString();
	}

	public void set_dataCollector(String dataCollector) {
		_dataCollector = dataCollector;
	}

	public void setDocAuthEntity(String docAuthEntity) {
		_docAuthEntity = docAuthEntity.toString();
	}

	public void set_docAuthEntity(String docAuthEntity) {
		_docAuthEntity = docAuthEntity;
	}

	public void setDocBiblCit(String docBiblCit) {
		_docBiblCit = docBiblCit.toString();
	}

	public void set_docBiblCit(String docBiblCit) {
		_docBiblCit = docBiblCit;
	}

	public void setDocCopyright(String docCopyright) {
		_docCopyright = docCopyright.toString();
	}

	public void set_docCopyright(String docCopyright) {
		_docCopyright = docCopyright;
	}

	public void setDocEngTitle(String docEngTitle) {
		_docEngTitle = docEngTitle.toString();
	}

	public void set_docEngTitle(String docEngTitle) {
		_docEngTitle = docEngTitle;
	}

	public void setDocProducer(String docProducer) {
		_docProducer = docProducer.toString();
	}

	public void set_docProducer(String docProducer) {
		_docProducer = docProducer;
	}

	public void setDocTitle(String docTitle) {
		_docTitle = docTitle.toString();
	}

	public void set_docTitle(String docTitle) {
		_docTitle = docTitle;
	}

	public void setEngWeight(String engWeight) {
		_engWeight = engWeight.toString();
	}

	public void set_engWeight(String engWeight) {
		_engWeight = engWeight;
	}

	/**
	 * Stores the array as one string. In each element every ";" is replaced by "&#59;", then the
	 * elements are joined with ";" and the trailing separator is dropped. Example: {"a;b", "c"}
	 * becomes "a&#59;b;c". A null array clears the value. An empty array and an array holding one
	 * empty string both store "". A null element throws NullPointerException.
	 */
	public void setKeywords(String[] keywords) {
		if (keywords == null) {
			_keywords = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < keywords.length; i++) {
			// replaceAll takes a regular expression, and ";" has no special meaning there, so
			// every semicolon inside an element becomes "&#59;" before the elements are joined.
			buf.append(keywords[i].replaceAll(";", "&#59;"));
			buf.append(";");
		}
		// The guard is needed because an empty array leaves the buffer empty, and deleteCharAt(-1)
		// would then throw StringIndexOutOfBoundsException. For {"a", "b"} the buffer is "a;b;"
		// with length 4, so the character at index 3 is removed, giving "a;b".
		if (buf.length() > 0) {
			buf.deleteCharAt(buf.length()-1);
		}
		_keywords = buf.toString();
	}

	/**
	 * Stores the text as given, with no escaping, so a ";" inside it is later treated as a
	 * separator by getKeywords.
	 */
	public void set_keywords(String keywords) {
		_keywords = keywords;
	}

	public void setRelated(String related) {
		_related = related.toString();
	}

	public void set_related(String related) {
		_related = related;
	}

	public void setSeriesName(String seriesName) {
		_seriesName = seriesName.toString();
	}

	public void set_seriesName(String seriesName) {
		_seriesName = seriesName;
	}

	public void setStdyAuthEntity(String stdyAuthEntity) {
		_stdyAuthEntity = stdyAuthEntity.toString();
	}

	public void set_stdyAuthEntity(String stdyAuthEntity) {
		_stdyAuthEntity = stdyAuthEntity;
	}

	public void setStdyCopyright(String stdyCopyright) {
		_stdyCopyright = stdyCopyright.toString();
	}

	public void set_stdyCopyright(String stdyCopyright) {
		_stdyCopyright = stdyCopyright;
	}

	public void setStdyID(String stdyID) {
		_stdyID = stdyID.toString();
	}

	public void set_stdyID(String stdyID) {
		_stdyID = stdyID;
	}

	public void setStdyProdAgency(String stdyProdAgency) {
		_stdyProdAgency = stdyProdAgency.toString();
	}

	public void set_stdyProdAgency(String stdyProdAgency) {
		_stdyProdAgency = stdyProdAgency;
	}

	public void setStdyProducer(String stdyProducer) {
		_stdyProducer = stdyProducer.toString();
	}

	public void set_stdyProducer(String stdyProducer) {
		_stdyProducer = stdyProducer;
	}

	public void setStdyVersion(String stdyVersion) {
		_stdyVersion = stdyVersion.toString();
	}

	public void set_stdyVersion(String stdyVersion) {
		_stdyVersion = stdyVersion;
	}

	public void setTopics(String topics) {
		_topics = topics.toString();
	}

	public void set_topics(String topics) {
		_topics = topics;
	}

	/**
	 * Same encoding as setKeywords: ";" inside an element becomes "&#59;", elements are joined
	 * with ";", null clears and an empty array stores "".
	 */
	public void setUniverse(String[] universe) {
		if (universe == null) {
			_universe = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < universe.length; i++) {
			// Escapes each element before appending the separator, so that only the added ";"
			// characters act as boundaries when getUniverse splits the value.
			buf.append(universe[i].replaceAll(";", "&#59;"));
			buf.append(";");
		}
		// Skips the removal for an empty array, where no separator was appended and the buffer is
		// empty.
		if (buf.length() > 0) {
			buf.deleteCharAt(buf.length()-1);
		}
		_universe = buf.toString();
	}

	public void set_universe(String universe) {
		_universe = universe;
	}

	public void setWeight(String weight) {
		_weight = weight.toString();
	}

	public void set_weight(String weight) {
		_weight = weight;
	}

	public void setNumCubes(Integer numCubes) {
		// Integer.toString gives plain decimal text, so 12 is stored as "12" and -3 as "-3". A
		// null Integer throws NullPointerException.
		_numCubes = numCubes.toString();
	}

	public void set_numCubes(String numCubes) {
		// Accepts any text. A value that is not a decimal integer is still stored, but getNumCubes
		// then returns null for it.
		_numCubes = numCubes;
	}

	public void setStdyParTitl(String stdyParTitl) {
		_stdyParTitl = stdyParTitl.toString();
	}

	public void set_stdyParTitl(String stdyParTitl) {
		_stdyParTitl = stdyParTitl;
	}

	public void setNation(String nation) {
		_nation = nation.toString();
	}

	public void set_nation(String nation) {
		_nation = nation;
	}

	public void setStdyVersionNotes(String stdyVersionNotes) {
		_stdyVersionNotes = stdyVersionNotes.toString();
	}

	public void set_stdyVersionNotes(String stdyVersionNotes) {
		_stdyVersionNotes = stdyVersionNotes;
	}

	public void setStdyContributor(String stdyContributor) {
		_stdyContributor = stdyContributor.toString();
	}

	public void set_stdyContributor(String stdyContributor) {
		_stdyContributor = stdyContributor;
	}

	public void setStdyStatus(String stdyStatus) {
		_stdyStatus = stdyStatus.toString();
	}

	public void set_stdyStatus(String stdyStatus) {
		_stdyStatus = stdyStatus;
	}

	public void setStdyProducerAbbr(String stdyProducerAbbr) {
		_stdyProducerAbbr = stdyProducerAbbr.toString();
	}

	public void set_stdyProducerAbbr(String stdyProducerAbbr) {
		_stdyProducerAbbr = stdyProducerAbbr;
	}

	public void setStdyDataAppraisal(String stdyDataAppraisal) {
		_stdyDataAppraisal = stdyDataAppraisal.toString();
	}

	public void set_stdyDataAppraisal(String stdyDataAppraisal) {
		_stdyDataAppraisal = stdyDataAppraisal;
	}

	/**
	 * Uses the same encoding as setKeywords, so {"x;y", "z"} is stored as "x&#59;y;z". A null
	 * array clears the value, and a null element throws NullPointerException.
	 */
	public void setStdyContactAffiliation(String[] stdyContactAffiliation) {
		if (stdyContactAffiliation == null) {
			_stdyContactAffiliation = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < stdyContactAffiliation.length; i++) {
			buf.append(stdyContactAffiliation[i].replaceAll(";", "&#59;"));
			buf.append(";");
		}
		if (buf.length() > 0) {
			buf.deleteCharAt(buf.length()-1);
		}
		_stdyContactAffiliation = buf.toString();
	}

	public void set_stdyContactAffiliation(String stdyContactAffiliation) {
		_stdyContactAffiliation = stdyContactAffiliation;
	}

	/**
	 * Joins the addresses in the setKeywords encoding. A null array clears the value.
	 */
	public void setStdyContactEmail(String[] stdyContactEmail) {
		if (stdyContactEmail == null) {
			_stdyContactEmail = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < stdyContactEmail.length; i++) {
			buf.append(stdyContactEmail[i].replaceAll(";", "&#59;"));
			buf.append(";");
		}
		if (buf.length() > 0) {
			buf.deleteCharAt(buf.length()-1);
		}
		_stdyContactEmail = buf.toString();
	}

	public void set_stdyContactEmail(String stdyContactEmail) {
		_stdyContactEmail = stdyContactEmail;
	}

	public void setStdyDataCollFreq(String stdyDataCollFreq) {
		_stdyDataCollFreq = stdyDataCollFreq.toString();
	}

	public void set_stdyDataCollFreq(String stdyDataCollFreq) {
		_stdyDataCollFreq = stdyDataCollFreq;
	}

	public void setStdyVersionDate(java.util.Date stdyVersionDate) {
		// Stores the date the same way as setCollectionEnd, so getStdyVersionDate can parse it
		// back.
		_stdyVersionDate = stdyVersionDate.toString();
	}

	public void set_stdyVersionDate(String stdyVersionDate) {
		_stdyVersionDate = stdyVersionDate;
	}

	public void setStdyVersionType(String stdyVersionType) {
		_stdyVersionType = stdyVersionType.toString();
	}

	public void set_stdyVersionType(String stdyVersionType) {
		_stdyVersionType = stdyVersionType;
	}

	public void setStdyVersionResponsibility(String stdyVersionResponsibility) {
		_stdyVersionResponsibility = stdyVersionResponsibility.toString();
	}

	public void set_stdyVersionResponsibility(String stdyVersionResponsibility) {
		_stdyVersionResponsibility = stdyVersionResponsibility;
	}

	/**
	 * Joins the contacts in the setKeywords encoding. An empty array stores "".
	 */
	public void setStdyContact(String[] stdyContact) {
		if (stdyContact == null) {
			_stdyContact = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < stdyContact.length; i++) {
			buf.append(stdyContact[i].replaceAll(";", "&#59;"));
			buf.append(";");
		}
		if (buf.length() > 0) {
			buf.deleteCharAt(buf.length()-1);
		}
		_stdyContact = buf.toString();
	}

	public void set_stdyContact(String stdyContact) {
		_stdyContact = stdyContact;
	}

	public void setStdyAltTitl(String stdyAltTitl) {
		_stdyAltTitl = stdyAltTitl.toString();
	}

	public void set_stdyAltTitl(String stdyAltTitl) {
		_stdyAltTitl = stdyAltTitl;
	}

	public void setDocAltTitl(String docAltTitl) {
		_docAltTitl = docAltTitl.toString();
	}

	public void set_docAltTitl(String docAltTitl) {
		_docAltTitl = docAltTitl;
	}

	public static Vector getAllInstances(telnebex.rdf.RDFDB db)
		throws Exception {
		// Finds the RDF class object registered under CLASS_ID and returns every resource of that
		// class that the database finds. The cast throws ClassCastException if something other
		// than an RDFClass is stored under that URL.
		return db.search((telnebex.rdf.RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances()
		throws Exception {
		// Searches the shared database returned by Protocol.getDB() rather than one chosen by the
		// caller.
		return getAllInstances(telnebex.api.Protocol.getDB());
	}

	public static telnebex.api.Dataset getInstance(telnebex.rdf.RDFDB db,
		java.net.URL id) throws Exception {
		// An object already registered under the id is returned as it is, without being reloaded.
		// If that object is of another class, the cast throws ClassCastException.
		Study obj = (Study)db.lookup(id);
		if (obj == null) {
			obj = new Study(db, id);
			// A new object is given its RDF type before the database checks the type, and only
			// then is loaded() called.
			obj.setTypeID(new java.net.URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}

	public static telnebex.api.Dataset getInstance(String rdf) throws Exception {
		// Builds a separate database for each call, so the result is not linked to the shared
		// Protocol database.
		telnebex.rdf.RDFDB db = new telnebex.rdf.RDFDB();
		// The second argument must be this class's fully qualified name. It is registered before
		// load so the mapping is in place while the RDF text is read.
		db.addMapping(CLASS_ID, "telnebex.api.faster.Study");
		db.load(rdf);
		// searchUniqueOfType is asked for the one resource of the study type, and the result is
		// cast to Study.
		return (Study)db.searchUniqueOfType(CLASS_ID);
	}

	public telnebex.rdf.RDFRef get_series() throws Exception {
		// Runs the inherited reload hook on the current value before returning it, so the field is
		// read only after that hook has had the chance to refill this object.
		neededReload(_series);
		return _series;
	}

	public telnebex.api.faster.Series getSeries() {
		try {
			telnebex.rdf.RDFRef value = get_series();
			if (value == null) {
				return null;
			}
			// The stored reference is assumed to be a URLRef. Any exception, including a failed
			// cast or a failed retrieve, is caught, so null can mean an unset link or one that
			// could not be resolved.
			return (telnebex.api.faster.Series)((telnebex.rdf.URLRef)value).retrieve();
		} catch (Exception ex) {
			return null;
		}
	}

	public telnebex.rdf.RDFRef get_files() throws Exception {
		// Collection fields use neededCollectionReload, which also receives the property name
		// "files", instead of the plain neededReload used by the scalar fields.
		neededCollectionReload(_files, "files");
		return _files;
	}

	public java.util.List getFiles() throws Exception {
		telnebex.rdf.RDFRef value = get_files();
		if (value == null) {
			return null;
		}
		// Unlike the scalar getters, failures here are not caught but thrown to the caller. An
		// unset reference gives null rather than an empty list.
		return RDFList.getList(value);
	}

	public telnebex.rdf.RDFRef get_cubes() throws Exception {
		neededCollectionReload(_cubes, "cubes");
		return _cubes;
	}

	public java.util.List getCubes() throws Exception {
		telnebex.rdf.RDFRef value = get_cubes();
		if (value == null) {
			return null;
		}
		// Converts the cubes reference into a list the same way getFiles does.
		return RDFList.getList(value);
	}

	public telnebex.rdf.RDFRef get_factsheets() throws Exception {
		neededCollectionReload(_factsheets, "factsheets");
		return _factsheets;
	}

	public java.util.List getFactsheets() throws Exception {
		telnebex.rdf.RDFRef value = get_factsheets();
		if (value == null) {
			return null;
		}
		// Converts the factsheets reference into a list the same way getFiles does.
		return RDFList.getList(value);
	}

	public telnebex.rdf.RDFRef get_tables() throws Exception {
		neededCollectionReload(_tables, "tables");
		return _tables;
	}

	public java.util.List getTables() throws Exception {
		telnebex.rdf.RDFRef value = get_tables();
		if (value == null) {
			return null;
		}
		// Converts the tables reference into a list the same way getFiles does.
		return RDFList.getList(value);
	}

	public telnebex.rdf.RDFRef get_variables() throws Exception {
		neededCollectionReload(_variables, "variables");
		return _variables;
	}

	public java.util.List getVariables() throws Exception {
		telnebex.rdf.RDFRef value = get_variables();
		if (value == null) {
			return null;
		}
		// Converts the variables reference into a list the same way getFiles does.
		return RDFList.getList(value);
	}

	public telnebex.rdf.RDFRef get_sections() throws Exception {
		neededCollectionReload(_sections, "sections");
		return _sections;
	}

	public java.util.List getSections() throws Exception {
		telnebex.rdf.RDFRef value = get_sections();
		if (value == null) {
			return null;
		}
		// Converts the sections reference into a list the same way getFiles does.
		return RDFList.getList(value);
	}

	public java.util.Date getCollectionEnd() {
		try {
			String value = get_collectionEnd();
			if (value == null) {
				return null;
			}
			// Parses the stored text back into a Date. Any exception is caught below, so null
			// covers both an unset value and one that failed to parse.
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_collectionEnd() throws Exception {
		// The underscore getter still declares Exception, so callers that want the raw text must
		// handle a failure from the reload hook.
		neededReload(_collectionEnd);
		return _collectionEnd;
	}

	public java.util.Date getCollectionStart() {
		try {
			String value = get_collectionStart();
			if (value == null) {
				return null;
			}
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_collectionStart() throws Exception {
		neededReload(_collectionStart);
		return _collectionStart;
	}

	public java.util.Date getDocProdDate() {
		try {
			String value = get_docProdDate();
			if (value == null) {
				return null;
			}
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_docProdDate() throws Exception {
		neededReload(_docProdDate);
		return _docProdDate;
	}

	public java.util.Date getPeriodEnd() {
		try {
			String value = get_periodEnd();
			if (value == null) {
				return null;
			}
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_periodEnd() throws Exception {
		neededReload(_periodEnd);
		return _periodEnd;
	}

	public java.util.Date getPeriodStart() {
		try {
			String value = get_periodStart();
			if (value == null) {
				return null;
			}
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_periodStart() throws Exception {
		neededReload(_periodStart);
		return _periodStart;
	}

	public java.util.Date getStdyDepDate() {
		try {
			String value = get_stdyDepDate();
			if (value == null) {
				return null;
			}
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyDepDate() throws Exception {
		neededReload(_stdyDepDate);
		return _stdyDepDate;
	}

	public java.util.Date getStdyProdDate() {
		try {
			String value = get_stdyProdDate();
			if (value == null) {
				return null;
			}
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyProdDate() throws Exception {
		neededReload(_stdyProdDate);
		return _stdyProdDate;
	}

	public String getAccessPlace() {
		try {
			// Returns the raw string. Every exception from the reload is caught and turned into
			// null, so null does not tell an unset value from a failed reload.
			return get_accessPlace();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_accessPlace() throws Exception {
		neededReload(_accessPlace);
		return _accessPlace;
	}

	public String getAnalyticUnit() {
		try {
			return get_analyticUnit();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_analyticUnit() throws Exception {
		neededReload(_analyticUnit);
		return _analyticUnit;
	}

	public String getCountryCode() {
		try {
			return get_countryCode();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_countryCode() throws Exception {
		neededReload(_countryCode);
		return _countryCode;
	}

	public String getDataCollector() {
		try {
			return get_dataCollector();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_dataCollector() throws Exception {
		neededReload(_dataCollector);
		return _dataCollector;
	}

	public String getDocAuthEntity() {
		try {
			return get_docAuthEntity();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_docAuthEntity() throws Exception {
		neededReload(_docAuthEntity);
		return _docAuthEntity;
	}

	public String getDocBiblCit() {
		try {
			return get_docBiblCit();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_docBiblCit() throws Exception {
		neededReload(_docBiblCit);
		return _docBiblCit;
	}

	public String getDocCopyright() {
		try {
			return get_docCopyright();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_docCopyright() throws Exception {
		neededReload(_docCopyright);
		return _docCopyright;
	}

	public String getDocEngTitle() {
		try {
			return get_docEngTitle();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_docEngTitle() throws Exception {
		neededReload(_docEngTitle);
		return _docEngTitle;
	}

	public String getDocProducer() {
		try {
			return get_docProducer();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_docProducer() throws Exception {
		neededReload(_docProducer);
		return _docProducer;
	}

	public String getDocTitle() {
		try {
			return get_docTitle();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_docTitle() throws Exception {
		neededReload(_docTitle);
		return _docTitle;
	}

	public String getEngWeight() {
		try {
			return get_engWeight();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_engWeight() throws Exception {
		neededReload(_engWeight);
		return _engWeight;
	}

	public String[] getKeywords() {
		try {
			String value = get_keywords();
			if (value == null) {
				return null;
			}
			// Splits the joined text back into an array with StringUtils.split. The setter's
			// separator ";" is what the stored form uses between elements.
			return telnebex.api.utils.StringUtils.split(value);
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Returns the stored form without splitting. A value written by setKeywords therefore still
	 * holds its "&#59;" escapes.
	 */
	public String getKeywordsAsString() {
		try {
			return get_keywords();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_keywords() throws Exception {
		neededReload(_keywords);
		return _keywords;
	}

	public String getRelated() {
		try {
			return get_related();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_related() throws Exception {
		neededReload(_related);
		return _related;
	}

	public String getSeriesName() {
		try {
			return get_seriesName();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_seriesName() throws Exception {
		neededReload(_seriesName);
		return _seriesName;
	}

	public String getStdyAuthEntity() {
		try {
			return get_stdyAuthEntity();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyAuthEntity() throws Exception {
		neededReload(_stdyAuthEntity);
		return _stdyAuthEntity;
	}

	public String getStdyCopyright() {
		try {
			return get_stdyCopyright();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyCopyright() throws Exception {
		neededReload(_stdyCopyright);
		return _stdyCopyright;
	}

	public String getStdyID() {
		try {
			return get_stdyID();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyID() throws Exception {
		neededReload(_stdyID);
		return _stdyID;
	}

	public String getStdyProdAgency() {
		try {
			return get_stdyProdAgency();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyProdAgency() throws Exception {
		neededReload(_stdyProdAgency);
		return _stdyProdAgency;
	}

	public String getStdyProducer() {
		try {
			return get_stdyProducer();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyProducer() throws Exception {
		neededReload(_stdyProducer);
		return _stdyProducer;
	}

	public String getStdyVersion() {
		try {
			return get_stdyVersion();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyVersion() throws Exception {
		neededReload(_stdyVersion);
		return _stdyVersion;
	}

	public String getTopics() {
		try {
			return get_topics();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_topics() throws Exception {
		neededReload(_topics);
		return _topics;
	}

	public String[] getUniverse() {
		try {
			String value = get_universe();
			if (value == null) {
				return null;
			}
			// Splits the stored value the same way getKeywords does.
			return telnebex.api.utils.StringUtils.split(value);
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Returns the joined form without splitting, with any "&#59;" escapes left in place.
	 */
	public String getUniverseAsString() {
		try {
			return get_universe();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_universe() throws Exception {
		neededReload(_universe);
		return _universe;
	}

	public String getWeight() {
		try {
			return get_weight();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_weight() throws Exception {
		neededReload(_weight);
		return _weight;
	}

	public Integer getNumCubes() {
		try {
			String value = get_numCubes();
			if (value == null) {
				return null;
			}
			// Integer.valueOf parses decimal text, so "12" gives 12. "twelve" throws
			// NumberFormatException, which is caught, and the method returns null.
			return Integer.valueOf(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_numCubes() throws Exception {
		neededReload(_numCubes);
		return _numCubes;
	}

	public String getStdyParTitl() {
		try {
			return get_stdyParTitl();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyParTitl() throws Exception {
		neededReload(_stdyParTitl);
		return _stdyParTitl;
	}

	public String getNation() {
		try {
			return get_nation();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_nation() throws Exception {
		neededReload(_nation);
		return _nation;
	}

	public String getStdyVersionNotes() {
		try {
			return get_stdyVersionNotes();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyVersionNotes() throws Exception {
		neededReload(_stdyVersionNotes);
		return _stdyVersionNotes;
	}

	public String getStdyContributor() {
		try {
			return get_stdyContributor();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyContributor() throws Exception {
		neededReload(_stdyContributor);
		return _stdyContributor;
	}

	public String getStdyStatus() {
		try {
			return get_stdyStatus();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyStatus() throws Exception {
		neededReload(_stdyStatus);
		return _stdyStatus;
	}

	public String getStdyProducerAbbr() {
		try {
			return get_stdyProducerAbbr();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyProducerAbbr() throws Exception {
		neededReload(_stdyProducerAbbr);
		return _stdyProducerAbbr;
	}

	public String getStdyDataAppraisal() {
		try {
			return get_stdyDataAppraisal();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyDataAppraisal() throws Exception {
		neededReload(_stdyDataAppraisal);
		return _stdyDataAppraisal;
	}

	public String[] getStdyContactAffiliation() {
		try {
			String value = get_stdyContactAffiliation();
			if (value == null) {
				return null;
			}
			// Splits the stored value the same way getKeywords does.
			return telnebex.api.utils.StringUtils.split(value);
		} catch (Exception ex) {
			return null;
		}
	}
	
	/**
	 * Returns the joined form as stored, without splitting it.
	 */
	public String getStdyContactAffiliationAsString() {
		try {
			return get_stdyContactAffiliation();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyContactAffiliation() throws Exception {
		neededReload(_stdyContactAffiliation);
		return _stdyContactAffiliation;
	}

	public String[] getStdyContactEmail() {
		try {
			String value = get_stdyContactEmail();
			if (value == null) {
				return null;
			}
			// Splits the stored value the same way getKeywords does.
			return telnebex.api.utils.StringUtils.split(value);
		} catch (Exception ex) {
			return null;
		}
	}
	
	public String getStdyContactEmailAsString() {
		try {
			return get_stdyContactEmail();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyContactEmail() throws Exception {
		neededReload(_stdyContactEmail);
		return _stdyContactEmail;
	}

	public String getStdyDataCollFreq() {
		try {
			return get_stdyDataCollFreq();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyDataCollFreq() throws Exception {
		neededReload(_stdyDataCollFreq);
		return _stdyDataCollFreq;
	}

	public java.util.Date getStdyVersionDate() {
		try {
			String value = get_stdyVersionDate();
			if (value == null) {
				return null;
			}
			// Parses the text written by setStdyVersionDate and returns null on any failure.
			return MethodInvocation.parseToDate(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyVersionDate() throws Exception {
		neededReload(_stdyVersionDate);
		return _stdyVersionDate;
	}

	public String getStdyVersionType() {
		try {
			return get_stdyVersionType();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyVersionType() throws Exception {
		neededReload(_stdyVersionType);
		return _stdyVersionType;
	}

	public String getStdyVersionResponsibility() {
		try {
			return get_stdyVersionResponsibility();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyVersionResponsibility() throws Exception {
		neededReload(_stdyVersionResponsibility);
		return _stdyVersionResponsibility;
	}

	public String[] getStdyContact() {
		try {
			String value = get_stdyContact();
			if (value == null) {
				return null;
			}
			// Splits the stored value the same way getKeywords does.
			return telnebex.api.utils.StringUtils.split(value);
		} catch (Exception ex) {
			return null;
		}
	}
	
	public String getStdyContactAsString() {
		try {
			return get_stdyContact();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyContact() throws Exception {
		neededReload(_stdyContact);
		return _stdyContact;
	}

	public String getStdyAltTitl() {
		try {
			return get_stdyAltTitl();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_stdyAltTitl() throws Exception {
		neededReload(_stdyAltTitl);
		return _stdyAltTitl;
	}

	public String getDocAltTitl() {
		try {
			return get_docAltTitl();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_docAltTitl() throws Exception {
		neededReload(_docAltTitl);
		return _docAltTitl;
	}

	public telnebex.api.Bookmark GetWeightVariables()
		throws Exception {
		// The operation takes no arguments, so an empty Parameters is passed along with the
		// operation URL. Only a Bookmark is built here; nothing is executed.
		telnebex.api.Parameters pars = new telnebex.api.Parameters();
		telnebex.api.Bookmark bookmark = MethodInvocation.getOpBookmark(this,
				new java.net.URL("http://www.telnebex.org/rdf/faster/Study/GetWeightVariables"),
				pars);
		return bookmark;
	}

	public java.util.List GetWeightVariables(telnebex.api.BasicExecutorLog log)
		throws Exception {
		// The log returned by Protocol.getExecutorLog replaces the argument and is used from here
		// on. Its executor supplies the operation URL used in the lookup below.
		log = telnebex.api.Protocol.getExecutorLog(GetWeightVariables(), log);
		// Each call to the no-argument overload builds a new Bookmark; the one built on this line
		// is the one executed. Its reply content is loaded into this object's database, and load
		// returns the loaded objects.
		java.util.Vector results = getDB().load(GetWeightVariables().execute(log)
																	.getContent());
		// If the reply stored a bag under the operation URL, that bag is the result, returned as a
		// list. Otherwise the objects returned by load are returned. Anything other than a bag
		// under that URL throws ClassCastException.
		RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return RDFList.getList(bag);
		} else {
			return results;
		}
	}

	public telnebex.api.Bookmark RangeQuery(String query, Integer startFrom,
		Integer maxHits, Boolean withPath)
		throws Exception {
		telnebex.api.Parameters pars = new telnebex.api.Parameters();
		// The parameter names must match those given to the ParameterDescriptors in the static
		// initializer, since both describe the same operation arguments.
		pars.put("query", query);
		pars.put("startFrom", startFrom);
		pars.put("maxHits", maxHits);
		pars.put("withPath", withPath);
		telnebex.api.Bookmark bookmark = MethodInvocation.getOpBookmark(this,
				new java.net.URL("http://www.telnebex.org/rdf/faster/Study/RangeQuery"),
				pars);
		return bookmark;
	}

	public java.util.List RangeQuery(String query, Integer startFrom,
		Integer maxHits, Boolean withPath, telnebex.api.BasicExecutorLog log)
		throws Exception {
		// Builds a Bookmark from the same four arguments as the one executed just below, so both
		// describe an identical request.
		log = telnebex.api.Protocol.getExecutorLog(RangeQuery(query, startFrom,
					maxHits, withPath), log);
		java.util.Vector results = getDB()
									   .load(RangeQuery(query, startFrom, maxHits,
											   withPath).execute(log).getContent());
		// Chooses the result the same way as GetWeightVariables: a bag under the operation URL if
		// there is one, otherwise the objects loaded from the reply.
		RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return RDFList.getList(bag);
		} else {
			return results;
		}
	}

	/**
	 * Keyed by property name for properties and by Java method name for the two operations. Filled
	 * only once, in the static initializer, and shared by all instances.
	 */
	static java.util.Hashtable descriptors;

	public static java.beans.FeatureDescriptor getDescriptor(String
		featureName) {
		// Entries in this class's table take precedence. DatasetEx is consulted only when this
		// table has no entry for the name.
		java.beans.FeatureDescriptor descriptor = (java.beans.FeatureDescriptor)descriptors.get(featureName);
		if (descriptor == null) {
			descriptor = DatasetEx.getDescriptor(featureName);
		}
		return descriptor;
	}

	public static java.util.Collection getPartsDescriptor() {
		java.util.Enumeration elements = descriptors.elements();
		java.util.Vector parts = new java.util.Vector();
		// The parent's parts come first. This class's parts follow in Hashtable enumeration order,
		// which has no fixed order.
		parts.addAll(DatasetEx.getPartsDescriptor());
		while (elements.hasMoreElements()) {
			java.beans.FeatureDescriptor descriptor = (java.beans.FeatureDescriptor)elements.nextElement();
			Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
			// Method descriptors never set IS_PART, so getValue returns null for them and they are
			// skipped. Among the properties, only files, cubes and sections are marked TRUE.
			if ((isPart != null) && isPart.booleanValue()) {
				parts.add(descriptor);
			}
		}
		return parts;
	}

	public static java.util.Collection getGetterMethods() {
		java.util.Enumeration elements = descriptors.elements();
		java.util.Vector methods = new java.util.Vector();
		while (elements.hasMoreElements()) {
			java.beans.FeatureDescriptor descriptor = (java.beans.FeatureDescriptor)elements.nextElement();
			// Only property descriptors have a read method, so the two operation descriptors are
			// left out. Each property registered here names a getter, so getReadMethod is not
			// null.
			if (descriptor instanceof java.beans.PropertyDescriptor) {
				methods.add(((java.beans.PropertyDescriptor)descriptor).getReadMethod()
																	   .getName());
			}
		}
		// The parent's getter names are added after this class's own, so a name present in both
		// tables appears twice.
		methods.addAll(DatasetEx.getGetterMethods());
		return methods;
	}

	public static Dataset newInstance(RDFDB db) throws Exception {
		// Passes a fresh id from the database to getInstance, which creates, types and loads a new
		// Study because nothing is stored under that id.
		return getInstance(db, db.getUniqueID());
	}

	protected static void notifyNewObjListeners(Study obj) {
		if (__newObjListeners == null) {
			return;
		}
		java.util.Iterator i = __newObjListeners.iterator();
		// Uses the Vector's fail-fast iterator, so a listener that registers another listener
		// during newObject triggers ConcurrentModificationException.
		while (i.hasNext()) {
			((NewObjListener)i.next()).newObject(obj);
		}
	}

	public static void listenForNewObj(NewObjListener listener) {
		// The Vector is created on first use. Adding the same listener twice gets it notified
		// twice for each new object.
		if (__newObjListeners == null) {
			__newObjListeners = new java.util.Vector();
		}
		__newObjListeners.add(listener);
	}

	@Override
	public void initialised() {
		// Each call notifies every registered listener of this object.
		notifyNewObjListeners(this);
	}

	public static Dataset retrieve(java.net.URL id) throws Exception {
		// Resolves the id in the shared Protocol database through retrieveWithClassChain. The
		// result is cast to Study, so a resource of another class throws ClassCastException.
		return (Study)telnebex.api.Protocol.getDB().retrieveWithClassChain(id);
	}

	@Override
	public void clear() {
		// Resets inherited state first, then nulls every field of this class, both the string
		// values and the references. A field added to the class but left out of this list keeps
		// its value across clear.
		super.clear();
		_collectionEnd = null;
		_collectionStart = null;
		_docProdDate = null;
		_periodEnd = null;
		_periodStart = null;
		_stdyDepDate = null;
		_stdyProdDate = null;
		_accessPlace = null;
		_analyticUnit = null;
		_countryCode = null;
		_dataCollector = null;
		_docAuthEntity = null;
		_docBiblCit = null;
		_docCopyright = null;
		_docEngTitle = null;
		_docProducer = null;
		_docTitle = null;
		_engWeight = null;
		_keywords = null;
		_related = null;
		_seriesName = null;
		_stdyAuthEntity = null;
		_stdyCopyright = null;
		_stdyID = null;
		_stdyProdAgency = null;
		_stdyProducer = null;
		_stdyVersion = null;
		_topics = null;
		_universe = null;
		_weight = null;
		_numCubes = null;
		_stdyParTitl = null;
		_nation = null;
		_stdyVersionNotes = null;
		_stdyContributor = null;
		_stdyStatus = null;
		_stdyProducerAbbr = null;
		_stdyDataAppraisal = null;
		_stdyContactAffiliation = null;
		_stdyContactEmail = null;
		_stdyDataCollFreq = null;
		_stdyVersionDate = null;
		_stdyVersionType = null;
		_stdyVersionResponsibility = null;
		_stdyContact = null;
		_stdyAltTitl = null;
		_docAltTitl = null;
		_series = null;
		_files = null;
		_cubes = null;
		_factsheets = null;
		_tables = null;
		_variables = null;
		_sections = null;
	}

	static {
		logger.debug("populating descriptors");
		// The table is created before any entry is added, so a failure partway leaves a table
		// holding only the entries added before it rather than a null table.
		descriptors = new java.util.Hashtable();
		try {
			Class cls = Study.class;
			try {
				java.beans.PropertyDescriptor pd = null;
				// PropertyDescriptor looks up both named methods by reflection and requires the
				// setter's parameter type to match the getter's return type. Here getSeries
				// returns Series and setSeries takes Series.
				pd = new java.beans.PropertyDescriptor("series",
						Study.class, "getSeries",
						"setSeries");
				// Only the seven reference properties also set IS_PART_OF. The scalar properties
				// below set IS_PART and url only.
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#series");
				descriptors.put("series", pd);
				pd = new java.beans.PropertyDescriptor("files",
						Study.class, "getFiles",
						"setFiles");
				// Marking files as a part is what makes getPartsDescriptor return this descriptor.
				pd.setValue("IS_PART", Boolean.TRUE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#files");
				descriptors.put("files", pd);
				pd = new java.beans.PropertyDescriptor("cubes",
						Study.class, "getCubes",
						"setCubes");
				pd.setValue("IS_PART", Boolean.TRUE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#cubes");
				descriptors.put("cubes", pd);
				pd = new java.beans.PropertyDescriptor("factsheets",
						Study.class, "getFactsheets",
						"setFactsheets");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#factsheets");
				descriptors.put("factsheets", pd);
				pd = new java.beans.PropertyDescriptor("tables",
						Study.class, "getTables",
						"setTables");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#tables");
				descriptors.put("tables", pd);
				pd = new java.beans.PropertyDescriptor("variables",
						Study.class, "getVariables",
						"setVariables");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#variables");
				descriptors.put("variables", pd);
				pd = new java.beans.PropertyDescriptor("sections",
						Study.class, "getSections",
						"setSections");
				pd.setValue("IS_PART", Boolean.TRUE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#sections");
				descriptors.put("sections", pd);
				// The descriptor pairs the Date getter with the Date setter. The underscore String
				// variants are never registered, so bean access always goes through the parsing
				// and toString conversions.
				pd = new java.beans.PropertyDescriptor("collectionEnd",
						Study.class, "getCollectionEnd",
						"setCollectionEnd");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#collectionEnd");
				descriptors.put("collectionEnd", pd);
				pd = new java.beans.PropertyDescriptor("collectionStart",
						Study.class, "getCollectionStart",
						"setCollectionStart");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#collectionStart");
				descriptors.put("collectionStart", pd);
				pd = new java.beans.PropertyDescriptor("docProdDate",
						Study.class, "getDocProdDate",
						"setDocProdDate");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#docProdDate");
				descriptors.put("docProdDate", pd);
				pd = new java.beans.PropertyDescriptor("periodEnd",
						Study.class, "getPeriodEnd",
						"setPeriodEnd");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#periodEnd");
				descriptors.put("periodEnd", pd);
				pd = new java.beans.PropertyDescriptor("periodStart",
						Study.class, "getPeriodStart",
						"setPeriodStart");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#periodStart");
				descriptors.put("periodStart", pd);
				pd = new java.beans.PropertyDescriptor("stdyDepDate",
						Study.class, "getStdyDepDate",
						"setStdyDepDate");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#stdyDepDate");
				descriptors.put("stdyDepDate", pd);
				pd = new java.beans.PropertyDescriptor("stdyProdDate",
						Study.class, "getStdyProdDate",
						"setStdyProdDate");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#stdyProdDate");
				descriptors.put("stdyProdDate", pd);
				pd = new java.beans.PropertyDescriptor("accessPlace",
						Study.class, "getAccessPlace",
						"setAccessPlace");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#accessPlace");
				descriptors.put("accessPlace", pd);
				pd = new java.beans.PropertyDescriptor("analyticUnit",
						Study.class, "getAnalyticUnit",
						"setAnalyticUnit");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#analyticUnit");
				descriptors.put("analyticUnit", pd);
				pd = new java.beans.PropertyDescriptor("countryCode",
						Study.class, "getCountryCode",
						"setCountryCode");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#countryCode");
				descriptors.put("countryCode", pd);
				pd = new java.beans.PropertyDescriptor("dataCollector",
						Study.class, "getDataCollector",
						"setDataCollector");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#dataCollector");
				descriptors.put("dataCollector", pd);
				pd = new java.beans.PropertyDescriptor("docAuthEntity",
						Study.class, "getDocAuthEntity",
						"setDocAuthEntity");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#docAuthEntity");
				descriptors.put("docAuthEntity", pd);
				pd = new java.beans.PropertyDescriptor("docBiblCit",
						Study.class, "getDocBiblCit",
						"setDocBiblCit");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#docBiblCit");
				descriptors.put("docBiblCit", pd);
				pd = new java.beans.PropertyDescriptor("docCopyright",
						Study.class, "getDocCopyright",
						"setDocCopyright");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#docCopyright");
				descriptors.put("docCopyright", pd);
				pd = new java.beans.PropertyDescriptor("docEngTitle",
						Study.class, "getDocEngTitle",
						"setDocEngTitle");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#docEngTitle");
				descriptors.put("docEngTitle", pd);
				pd = new java.beans.PropertyDescriptor("docProducer",
						Study.class, "getDocProducer",
						"setDocProducer");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#docProducer");
				descriptors.put("docProducer", pd);
				pd = new java.beans.PropertyDescriptor("docTitle",
						Study.class, "getDocTitle",
						"setDocTitle");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#docTitle");
				descriptors.put("docTitle", pd);
				pd = new java.beans.PropertyDescriptor("engWeight",
						Study.class, "getEngWeight",
						"setEngWeight");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#engWeight");
				descriptors.put("engWeight", pd);
				// The array-typed pair is matched here: getKeywords returns String[] and
				// setKeywords takes String[]. Renaming either method, or changing its type, breaks
				// descriptor creation.
				pd = new java.beans.PropertyDescriptor("keywords", Study.class,
						"getKeywords", "setKeywords");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#keywords");
				descriptors.put("keywords", pd);
				pd = new java.beans.PropertyDescriptor("related", Study.class,
						"getRelated", "setRelated");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#related");
				descriptors.put("related", pd);
				pd = new java.beans.PropertyDescriptor("seriesName",
						Study.class, "getSeriesName",
						"setSeriesName");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#seriesName");
				descriptors.put("seriesName", pd);
				pd = new java.beans.PropertyDescriptor("stdyAuthEntity",
						Study.class, "getStdyAuthEntity",
						"setStdyAuthEntity");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyAuthEntity");
				descriptors.put("stdyAuthEntity", pd);
				pd = new java.beans.PropertyDescriptor("stdyCopyright",
						Study.class, "getStdyCopyright",
						"setStdyCopyright");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyCopyright");
				descriptors.put("stdyCopyright", pd);
				pd = new java.beans.PropertyDescriptor("stdyID", Study.class,
						"getStdyID", "setStdyID");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#stdyID");
				descriptors.put("stdyID", pd);
				pd = new java.beans.PropertyDescriptor("stdyProdAgency",
						Study.class, "getStdyProdAgency",
						"setStdyProdAgency");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyProdAgency");
				descriptors.put("stdyProdAgency", pd);
				pd = new java.beans.PropertyDescriptor("stdyProducer",
						Study.class, "getStdyProducer",
						"setStdyProducer");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyProducer");
				descriptors.put("stdyProducer", pd);
				pd = new java.beans.PropertyDescriptor("stdyVersion",
						Study.class, "getStdyVersion",
						"setStdyVersion");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyVersion");
				descriptors.put("stdyVersion", pd);
				pd = new java.beans.PropertyDescriptor("topics", Study.class,
						"getTopics", "setTopics");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#topics");
				descriptors.put("topics", pd);
				pd = new java.beans.PropertyDescriptor("universe", Study.class,
						"getUniverse", "setUniverse");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#universe");
				descriptors.put("universe", pd);
				pd = new java.beans.PropertyDescriptor("weight", Study.class,
						"getWeight", "setWeight");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#weight");
				descriptors.put("weight", pd);
				// getNumCubes and setNumCubes both use Integer, which satisfies the type match
				// that PropertyDescriptor requires.
				pd = new java.beans.PropertyDescriptor("numCubes",
						Study.class, "getNumCubes",
						"setNumCubes");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#numCubes");
				descriptors.put("numCubes", pd);
				pd = new java.beans.PropertyDescriptor("stdyParTitl",
						Study.class, "getStdyParTitl",
						"setStdyParTitl");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyParTitl");
				descriptors.put("stdyParTitl", pd);
				pd = new java.beans.PropertyDescriptor("nation", Study.class,
						"getNation", "setNation");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#nation");
				descriptors.put("nation", pd);
				pd = new java.beans.PropertyDescriptor("stdyVersionNotes",
						Study.class, "getStdyVersionNotes",
						"setStdyVersionNotes");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyVersionNotes");
				descriptors.put("stdyVersionNotes", pd);
				pd = new java.beans.PropertyDescriptor("stdyContributor",
						Study.class, "getStdyContributor",
						"setStdyContributor");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyContributor");
				descriptors.put("stdyContributor", pd);
				pd = new java.beans.PropertyDescriptor("stdyStatus",
						Study.class, "getStdyStatus",
						"setStdyStatus");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#stdyStatus");
				descriptors.put("stdyStatus", pd);
				pd = new java.beans.PropertyDescriptor("stdyProducerAbbr",
						Study.class, "getStdyProducerAbbr",
						"setStdyProducerAbbr");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyProducerAbbr");
				descriptors.put("stdyProducerAbbr", pd);
				pd = new java.beans.PropertyDescriptor("stdyDataAppraisal",
						Study.class, "getStdyDataAppraisal",
						"setStdyDataAppraisal");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyDataAppraisal");
				descriptors.put("stdyDataAppraisal", pd);
				pd = new java.beans.PropertyDescriptor("stdyContactAffiliation",
						Study.class, "getStdyContactAffiliation",
						"setStdyContactAffiliation");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyContactAffiliation");
				descriptors.put("stdyContactAffiliation", pd);
				pd = new java.beans.PropertyDescriptor("stdyContactEmail",
						Study.class, "getStdyContactEmail",
						"setStdyContactEmail");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyContactEmail");
				descriptors.put("stdyContactEmail", pd);
				pd = new java.beans.PropertyDescriptor("stdyDataCollFreq",
						Study.class, "getStdyDataCollFreq",
						"setStdyDataCollFreq");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyDataCollFreq");
				descriptors.put("stdyDataCollFreq", pd);
				pd = new java.beans.PropertyDescriptor("stdyVersionDate",
						Study.class, "getStdyVersionDate",
						"setStdyVersionDate");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyVersionDate");
				descriptors.put("stdyVersionDate", pd);
				pd = new java.beans.PropertyDescriptor("stdyVersionType",
						Study.class, "getStdyVersionType",
						"setStdyVersionType");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyVersionType");
				descriptors.put("stdyVersionType", pd);
				pd = new java.beans.PropertyDescriptor("stdyVersionResponsibility",
						Study.class, "getStdyVersionResponsibility",
						"setStdyVersionResponsibility");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study#stdyVersionResponsibility");
				descriptors.put("stdyVersionResponsibility", pd);
				pd = new java.beans.PropertyDescriptor("stdyContact",
						Study.class, "getStdyContact",
						"setStdyContact");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#stdyContact");
				descriptors.put("stdyContact", pd);
				pd = new java.beans.PropertyDescriptor("stdyAltTitl",
						Study.class, "getStdyAltTitl",
						"setStdyAltTitl");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#stdyAltTitl");
				descriptors.put("stdyAltTitl", pd);
				pd = new java.beans.PropertyDescriptor("docAltTitl",
						Study.class, "getDocAltTitl",
						"setDocAltTitl");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/faster/Study#docAltTitl");
				descriptors.put("docAltTitl", pd);
				// The empty parameter list selects the no-argument overload, which returns a
				// Bookmark, rather than the overload that takes a log.
				java.lang.reflect.Method method = cls.getMethod("GetWeightVariables",
						new Class[] {  });
				java.beans.ParameterDescriptor[] parameters = new java.beans.ParameterDescriptor[] {};
				java.beans.MethodDescriptor md = new java.beans.MethodDescriptor(method, parameters);
				md.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study/GetWeightVariables");
				md.setValue("IS_GETTER", Boolean.FALSE);
				// The descriptor is stored under the Java method name, so
				// getDescriptor("GetWeightVariables") finds it.
				descriptors.put(method.getName(), md);
				// Exact parameter classes select the four-argument overload that returns a
				// Bookmark. A change to that signature makes getMethod throw
				// NoSuchMethodException.
				method = cls.getMethod("RangeQuery",
						new Class[] { String.class, Integer.class, Integer.class, Boolean.class });
				parameters = new java.beans.ParameterDescriptor[] { new java.beans.ParameterDescriptor(),
						new java.beans.ParameterDescriptor(),
						new java.beans.ParameterDescriptor(),
						new java.beans.ParameterDescriptor() };
				parameters[0].setName("query");
				// Positions 0 to 3 follow the argument order of RangeQuery, and each name matches
				// the key used when the Parameters are filled.
				parameters[0].setValue("pos", new Integer(0));
				parameters[0].setValue("class", String.class);
				parameters[0].setValue("url",
					"http://www.telnebex.org/rdf/faster/Study/RangeQuery#query");
				parameters[1].setName("startFrom");
				parameters[1].setValue("pos", new Integer(1));
				parameters[1].setValue("class", Integer.class);
				parameters[1].setValue("url",
					"http://www.telnebex.org/rdf/faster/Study/RangeQuery#startFrom");
				parameters[2].setName("maxHits");
				parameters[2].setValue("pos", new Integer(2));
				parameters[2].setValue("class", Integer.class);
				parameters[2].setValue("url",
					"http://www.telnebex.org/rdf/faster/Study/RangeQuery#maxHits");
				parameters[3].setName("withPath");
				parameters[3].setValue("pos", new Integer(3));
				parameters[3].setValue("class", Boolean.class);
				parameters[3].setValue("url",
					"http://www.telnebex.org/rdf/faster/Study/RangeQuery#withPath");
				md = new java.beans.MethodDescriptor(method, parameters);
				md.setValue("url",
					"http://www.telnebex.org/rdf/faster/Study/RangeQuery");
				md.setValue("IS_GETTER", Boolean.FALSE);
				descriptors.put(method.getName(), md);
			} catch (Exception ex) {
				// Any failure stops the registration at that point and is only logged. Every
				// descriptor after it is missing, and class loading still completes.
				logger.error("in creating descriptors " + ex);
			}
		} catch (Exception ex) {
		}
	}
}
