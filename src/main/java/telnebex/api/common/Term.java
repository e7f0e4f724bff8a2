/*
 * Defines an RDF-backed thesaurus term whose links to broader, narrower, related and top terms are
 * held as bag references, alongside a concept reference and plain string fields for language,
 * synonyms and translation note. Each property has a raw accessor pair (set_x/get_x) over the
 * stored value and a typed pair that converts between Java lists, arrays or Concept objects and
 * those references. Every raw getter calls a reload hook from the RDFObject base before returning
 * its field. A static descriptor table, filled once at class load, drives the descriptor, parts
 * and getter-name queries. Static listeners registered through listenForNewObj are told of each
 * term when initialised() runs.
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
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Term extends RDFObject {

	private static Logger logger = Logger.getLogger(Term.class);
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/Term";

	/**
	 * Shared by every Term and created lazily on the first listenForNewObj call, so it stays null
	 * until someone subscribes.
	 */
	private static Vector __newObjListeners;
	
	protected RDFRef _broaderTerms;
	protected RDFRef _narrowerTerms;
	protected RDFRef _relatedTerms;
	protected RDFRef _topTerms;
	protected RDFRef _concept;
	protected String _language;
	protected String _synonyms;
	protected String _translationNote;

	/**
	 * Maps each property name to its PropertyDescriptor, which carries an IS_PART flag and the
	 * property's RDF url; it is filled only by the static block below.
	 */
	static Hashtable descriptors;

	static {
		logger.debug("populating descriptors");
		descriptors = new Hashtable();
		// One inner try covers every descriptor, so if any PropertyDescriptor constructor throws,
		// the entries after it are never added and the error is only logged.
		try {
			PropertyDescriptor pd;
			try {
				pd = new PropertyDescriptor("broaderTerms", Term.class, "getBroaderTerms", "setBroaderTerms");
				// Only the five reference properties also get IS_PART_OF; the string properties
				// set IS_PART alone.
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#broaderTerms");
				descriptors.put("broaderTerms", pd);
				pd = new PropertyDescriptor("narrowerTerms", Term.class, "getNarrowerTerms", "setNarrowerTerms");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#narrowerTerms");
				descriptors.put("narrowerTerms", pd);
				pd = new PropertyDescriptor("relatedTerms", Term.class, "getRelatedTerms", "setRelatedTerms");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#relatedTerms");
				descriptors.put("relatedTerms", pd);
				pd = new PropertyDescriptor("topTerms", Term.class, "getTopTerms", "setTopTerms");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#topTerms");
				descriptors.put("topTerms", pd);
				pd = new PropertyDescriptor("concept", Term.class, "getConcept", "setConcept");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("IS_PART_OF", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#concept");
				descriptors.put("concept", pd);
				pd = new PropertyDescriptor("label", Term.class, "getLabel", "setLabel");
				pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#label");
				descriptors.put("label", pd);

				pd = new PropertyDescriptor("language", Term.class, "getLanguage", "setLanguage");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#language");
				descriptors.put("language", pd);
				pd = new PropertyDescriptor("synonyms", Term.class, "getSynonyms", "setSynonyms");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#synonyms");
				descriptors.put("synonyms", pd);
				pd = new PropertyDescriptor("comment", Term.class, "getComment", "setComment");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#comment");
				descriptors.put("comment", pd);
				pd = new PropertyDescriptor("translationNote", Term.class, "getTranslationNote", "setTranslationNote");
				pd.setValue("IS_PART", Boolean.FALSE);
				pd.setValue("url", "http://www.telnebex.org/rdf/common/Term#translationNote");
				descriptors.put("translationNote", pd);
			} catch (Exception ex) {
				logger.error("in creating descriptors " + ex);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Only calls init; getInstance additionally sets the type and calls loaded(), so direct
	 * construction skips those steps.
	 */
	public Term(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

	public void set_broaderTerms(RDFRef broaderTerms) {
		this._broaderTerms = broaderTerms;
	}
	
	/**
	 * An RDFList is unwrapped to reuse its existing bag; any other List is copied into a new bag
	 * under a fresh unique ID from the database. The list must not be null, because null fails the
	 * instanceof test and toArray then throws NullPointerException. The same pattern is repeated
	 * by the three setters below.
	 */
	public void setBroaderTerms(List broaderTerms) throws Exception {
		RDFBag bag = null;
		if( broaderTerms instanceof RDFList ) {
			bag = ( (RDFList)broaderTerms ).getBag();
		}
		else {
			bag = new RDFBag( getDB(), getDB().getUniqueID() );
			bag.add( broaderTerms.toArray() );
		}
		this._broaderTerms = getRef(bag);
	}
	
	public void set_narrowerTerms(RDFRef narrowerTerms) {
		this._narrowerTerms = narrowerTerms;
	}
	
	public void setNarrowerTerms(List narrowerTerms) throws Exception {
		RDFBag bag = null;
		if( narrowerTerms instanceof RDFList ) {
			bag = ( (RDFList)narrowerTerms ).getBag();
		}
		else {
			bag = new RDFBag( getDB(), getDB().getUniqueID() );
			bag.add( narrowerTerms.toArray() );
		}
		this._narrowerTerms = getRef(bag);
	}

	public void set_relatedTerms(RDFRef relatedTerms) {
		this._relatedTerms = relatedTerms;
	}
	
	public void setRelatedTerms(List relatedTerms) throws Exception {
		RDFBag bag = null;
		if( relatedTerms instanceof RDFList ) {
			bag = ( (RDFList)relatedTerms ).getBag();
		}
		else {
			bag = new RDFBag( getDB(), getDB().getUniqueID() );
			bag.add( relatedTerms.toArray() );
		}
		this._relatedTerms = getRef(bag);
	}
	
	public void set_topTerms(RDFRef topTerms) {
		this._topTerms = topTerms;
	}
	
	public void setTopTerms(List topTerms) throws Exception {
		RDFBag bag = null;
		if( topTerms instanceof RDFList ) {
			bag = ( (RDFList)topTerms).getBag();
		}
		else {
			bag = new RDFBag( getDB(), getDB().getUniqueID() );
			bag.add( topTerms.toArray() );
		}
		this._topTerms = getRef(bag);
	}
	
	public void set_concept(RDFRef concept) {
		this._concept = concept;
	}
	
	/**
	 * Stores a URLRef to the concept's ID rather than the object itself; a null concept throws
	 * NullPointerException.
	 */
	public void setConcept(Concept concept) throws Exception {
		this.set_concept(new URLRef(this, concept.getID()));
	}
	public void setLanguage(String language) {
		// The toString call makes a null language throw NullPointerException; use set_language to
		// store null.
		this._language = language.toString();
	}

	public void set_language(String language) {
		this._language = language;
	}
	
	/**
	 * Each ';' inside an element becomes "&#59;" before joining, so the separator stays
	 * unambiguous. Example: {"a;b","c"} gives "a&#59;b;c". An empty array gives "". A null element
	 * throws NullPointerException.
	 */
	public void setSynonyms(String[] synonyms) {
		// A null array clears the stored value instead of storing an empty string.
		if (synonyms == null) {
			this._synonyms = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < synonyms.length; i++) {
			buf.append(synonyms[i].replaceAll(";", "&#59;"));
			buf.append(";");
		}
		// Drops the ';' appended after the last element, so {"a"} gives "a" rather than "a;"; the
		// check stops an empty array from deleting at index -1.
		if (buf.length() > 0) {
			buf.deleteCharAt(buf.length() - 1);
		}
		this._synonyms = buf.toString();
	}

	public void set_synonyms(String synonyms) {
		this._synonyms = synonyms;
	}

	public void setTranslationNote(String translationNote) {
		this._translationNote = translationNote.toString();
	}

	public void set_translationNote(String translationNote) {
		this._translationNote = translationNote;
	}

	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass) (db.lookup(CLASS_ID)));
	}

	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * Returns the object already registered under this ID if there is one; otherwise it builds a
	 * new Term, sets its type URL before asking the database to make sure the type is set, and
	 * then marks it loaded.
	 */
	public static Term getInstance(RDFDB db, URL id) throws Exception {
		Term obj = (Term) db.lookup(id);
		if (obj == null) {
			obj = new Term(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}

	/**
	 * Parses the RDF into a fresh, separate RDFDB; the class mapping is registered before load so
	 * that CLASS_ID resolves to this class name, and the result is the single object of that type.
	 */
	public static Term getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID, "telnebex.api.common.Term");
		db.load(rdf);
		return (Term) db.searchUniqueOfType(CLASS_ID);
	}

	public RDFRef get_broaderTerms() throws Exception {
        neededCollectionReload(_broaderTerms, "broaderTerms");
		return _broaderTerms;
	}
	
	/**
	 * Returns null when no reference is stored; otherwise the list is built from the bag reference
	 * by RDFList.getList.
	 */
	public java.util.List getBroaderTerms() throws Exception {
		RDFRef value = get_broaderTerms();
		if (value == null)
			return null;
		else
			return RDFList.getList( value );
	}

	public RDFRef get_narrowerTerms() throws Exception {
        neededCollectionReload(_narrowerTerms, "narrowerTerms");
		return _narrowerTerms;
	}
	
	public java.util.List getNarrowerTerms() throws Exception {
		RDFRef value = get_narrowerTerms();
		if (value == null)
			return null;
		else
			return RDFList.getList( value );
	}

	public RDFRef get_relatedTerms() throws Exception {
        neededCollectionReload(_relatedTerms, "relatedTerms");
		return _relatedTerms;
	}
	
	public java.util.List getRelatedTerms() throws Exception {
		RDFRef value = get_relatedTerms();
		if (value == null)
			return null;
		else
			return RDFList.getList( value );
	}

	public RDFRef get_topTerms() throws Exception {
        neededCollectionReload(_topTerms, "topTerms");
		return _topTerms;
	}
	
	public java.util.List getTopTerms() throws Exception {
		RDFRef value = get_topTerms();
		if (value == null)
			return null;
		else
			return RDFList.getList( value );
	}
	
	public RDFRef get_concept() throws Exception {
        neededReload(_concept);
		return _concept;
	}
	
	/**
	 * Any exception from reloading or retrieving the concept is swallowed and reported as null, so
	 * null can mean either no concept or a failure.
	 */
	public Concept getConcept() {
		try {
			RDFRef value = get_concept();
			if (value == null) return null;
			else
				return (Concept) ((URLRef) value).retrieve();
		} 
		catch (Exception ex) {
			return null;
		}
	}

	public String getLanguage() {
		try {
			return get_language();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_language() throws Exception {
        neededReload(_language);
		return _language;
	}

	/**
	 * Returns null both when nothing is stored and when reloading or splitting fails.
	 */
	public String[] getSynonyms() {
		try {
			String value = get_synonyms();
			if (value == null)
				return null;
			else
				return StringUtils.split(value);
		} catch (Exception ex) {
			return null;
		}
	}

	public String getSynonymsAsString() {
		try {
			return get_synonyms();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_synonyms() throws Exception {
        neededReload(_synonyms);
		return _synonyms;
	}

	public String getComment() {
		try {
			return get_comment();
		} catch (Exception ex) {
			return null;
		}
	}

	public String getTranslationNote() {
		try {
			return get_translationNote();
		} catch (Exception ex) {
			return null;
		}
	}

	public String get_translationNote() throws Exception {
        neededReload(_translationNote);
		return _translationNote;
	}

	/**
	 * Looks in this class's table first and falls back to RDFObject's descriptor for names not
	 * defined here, such as inherited properties.
	 */
	public static FeatureDescriptor getDescriptor(String featureName) {
		FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if (descriptor == null) {
			descriptor = RDFObject.getDescriptor(featureName);
		}
		return descriptor;
	}

	public static Collection getPartsDescriptor() {
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		// Every descriptor in this class's table sets IS_PART to false, so the result currently
		// holds only the parts RDFObject reports.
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

	public static Collection getGetterMethods() {
		Enumeration elements = descriptors.elements();
		Vector methods = new Vector();
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
			if (descriptor instanceof PropertyDescriptor) {
				// Collects read-method names, for example "getBroaderTerms", from this class's
				// descriptors before the inherited ones are appended.
				methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(RDFObject.getGetterMethods());
		return methods;
	}

	public static Term newInstance(RDFDB db) throws Exception {
        return getInstance(db, db.getUniqueID());
	}
	
	/**
	 * Calls each listener synchronously in registration order; an exception from one listener
	 * stops the rest.
	 */
	protected static void notifyNewObjListeners(Term obj) {
        if (__newObjListeners == null)
            return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener) i.next()).newObject(obj);
        }
    }
	
	/**
     * This method allows other objects to subscribe to receive
     * a notification when a Term is created.
     * 
     * @see telnebex.api.NewObjListener
     */
    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null)
            __newObjListeners = new Vector();
        __newObjListeners.add(listener);
    }
    
    public void initialised() {
        notifyNewObjListeners(this);
    }
    
    public static Term retrieve(URL id) throws Exception {
    	return (Term) Protocol.getDB().retrieveWithClassChain(id);
    }
    
	/**
	 * Resets the base state first, then nulls all eight fields of this class so later getters
	 * start from empty values.
	 */
	public void clear() {
		super.clear();
		_language = null;
		_synonyms = null;
		_translationNote = null;
		_broaderTerms = null;
		_narrowerTerms = null;
		_relatedTerms = null;
		_topTerms = null;
		_concept = null;
	}
}
