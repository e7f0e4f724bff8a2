/*
 * Maps an RDF resource of the cosmos Variable class onto a Java bean: a reference to its
 * ValueDomain, plus a key flag, a key position and a numerical flag, the last three stored as
 * text. Typed setters turn a ValueDomain into a URL reference and booleans or integers into their
 * string form, while the underscore setters store raw values. The getters call the inherited
 * reload hook before converting back, returning null when a value is unset or cannot be converted.
 * Instances come from getInstance, newInstance or retrieve, a static descriptor table built at
 * class load serves the introspection helpers, and initialised notifies the class's new-object
 * listeners.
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

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Variable extends RDFObject {

    private static Logger logger = Logger.getLogger(Variable.class);

    public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/Variable";
    private static Vector __newObjListeners;
    /**
     * Holds the target domain's URL as a reference; getValueDomain resolves it on each call.
     */
    protected RDFRef _valueDomain;
    /**
     * Text forms such as "true" or "2", parsed by the typed getters.
     */
    protected String _isKey;
    protected String _keyPosition;
    protected String _isNumerical;

    static Hashtable descriptors;

    static {
      logger.debug("populationg descriptors");
	// Keyed by property name; if reflection cannot find a named getter or setter, the failure is
	// only logged at debug level and later properties are skipped.
	descriptors = new Hashtable();
	try {
		PropertyDescriptor pd;
 		try {
		pd = new PropertyDescriptor("valueDomain", Variable.class, "getValueDomain", "setValueDomain");
		// None of the four properties is marked IS_PART, and only valueDomain carries IS_PART_OF.
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("IS_PART_OF", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/Variable#valueDomain");
		descriptors.put("valueDomain", pd);
		pd = new PropertyDescriptor("isKey", Variable.class, "getIsKey", "setIsKey");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/Variable#isKey");
		descriptors.put("isKey", pd);
		pd = new PropertyDescriptor("keyPosition", Variable.class, "getKeyPosition", "setKeyPosition");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/Variable#keyPosition");
		descriptors.put("keyPosition", pd);
		pd = new PropertyDescriptor("isNumerical", Variable.class, "getIsNumerical", "setIsNumerical");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/Variable#isNumerical");
		descriptors.put("isNumerical", pd);
		} 
		catch (Exception ex) {
		  logger.debug("in creating descriptors " + ex);
		}
	} catch (Exception e) {}
    }

    public Variable(RDFDB db, URL id) throws Exception {
        init(db, id);
    }

    public void set_valueDomain(RDFRef valueDomain) {
        _valueDomain = valueDomain;
    }

    public void setValueDomain(ValueDomain valueDomain) throws Exception {
        // Stores only the target's ID, wrapped in a URLRef owned by this object; a null domain
        // throws NullPointerException.
        set_valueDomain (new URLRef(this, valueDomain.getID()));
    }

    public void setIsKey(Boolean isKey) {
        // Stored as "true" or "false"; a null argument throws NullPointerException, as in the
        // other typed setters.
        _isKey = isKey.toString();
    }
    public void set_isKey(String isKey) {
        _isKey = isKey;
    }

    public void setKeyPosition(Integer keyPosition) {
        _keyPosition = keyPosition.toString();
    }
    public void set_keyPosition(String keyPosition) {
        _keyPosition = keyPosition;
    }

    public void setIsNumerical(Boolean isNumerical) {
        _isNumerical = isNumerical.toString();
    }
    public void set_isNumerical(String isNumerical) {
        _isNumerical = isNumerical;
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * An existing object under id is returned as is; otherwise a new one is built, typed with
     * CLASS_ID, checked by the database and marked loaded.
     */
    public static Variable getInstance(RDFDB db, URL id) throws Exception {
        Variable obj = (Variable) db.lookup(id);
        if (obj == null) {
            obj = new Variable(db, id);
            obj.setTypeID(new URL(CLASS_ID));
            obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }
        return obj;
    }

    public static Variable getInstance(String rdf) throws Exception {
        // Uses a private database with CLASS_ID mapped to this class, so the parsed text yields
        // Variable objects apart from Protocol.getDB().
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.Variable");
        db.load(rdf);
        return (Variable) db.searchUniqueOfType(CLASS_ID);
    }

    public RDFRef get_valueDomain() throws Exception {
        // Uses the plain reload hook, not the collection variant used for ValueDomain's values.
        neededReload(_valueDomain);
        return _valueDomain;
    }
    
    public ValueDomain getValueDomain() {
    
    	try {
    	RDFRef value = get_valueDomain();
        if (value == null)
        	return null;
            
        // A reference set through set_valueDomain that is not a URLRef, or a target that is not a
        // ValueDomain, throws ClassCastException, which the catch turns into null like any
        // retrieval failure.
        return (ValueDomain)((URLRef)value).retrieve();
        }
        catch (Exception ex) {
        return null;
        }
    }

    public Boolean getIsKey() {
    
    	try {
         String value = get_isKey();
         if (value==null)
           return null;
        // Boolean.valueOf gives TRUE only for "true" in any letter case, so "yes" or "1" read as
        // FALSE, not null.
        return Boolean.valueOf(value);
        }
        catch (Exception ex) {
        return null;
        }
    }
    

    public String get_isKey() throws Exception {
        neededReload(_isKey);
        return _isKey;
    }
    

    public Integer getKeyPosition() {
    
    	try {
         String value = get_keyPosition();
         if (value==null)
           return null;
        // "2" gives 2, while text such as "two" or "2.5" gives null through the catch.
        return Integer.valueOf(value);
        }
        catch (Exception ex) {
        return null;
        }
    }
    

    public String get_keyPosition() throws Exception {
        neededReload(_keyPosition);
        return _keyPosition;
    }
    

    public Boolean getIsNumerical() {
    
    	try {
         String value = get_isNumerical();
         if (value==null)
           return null;
        // Parsed as in getIsKey, so any stored text other than "true" reads as FALSE.
        return Boolean.valueOf(value);
        }
        catch (Exception ex) {
        return null;
        }
    }
    

    public String get_isNumerical() throws Exception {
        neededReload(_isNumerical);
        return _isNumerical;
    }
    

    public static FeatureDescriptor getDescriptor(String featureName) {
	// This class's own property names take precedence; other names fall back to RDFObject's table.
	FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
	if (descriptor == null)
	    descriptor = RDFObject.getDescriptor(featureName);
	return descriptor;
    }

    public static Collection getPartsDescriptor() {
      Enumeration elements =  descriptors.elements();
      Vector parts = new Vector();
		// Parent parts come first; none of this class's descriptors is added, since none has
		// IS_PART set to true.
		parts.addAll(RDFObject.getPartsDescriptor());
	while (elements.hasMoreElements()) {
	  
	    FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
	    Boolean isPart = (Boolean) descriptor.getValue("IS_PART");
	    if (isPart != null && isPart.booleanValue())
		parts.add(descriptor);
	}
	return parts;
    }

    public static Collection getGetterMethods() {
      Enumeration elements =  descriptors.elements();
      Vector methods = new Vector();
	
	while (elements.hasMoreElements()) {
	    FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
	    if (descriptor instanceof PropertyDescriptor)
		methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
	}
	// This class's getter names come in Hashtable order, which is unspecified, followed by the
	// parent's.
	methods.addAll(RDFObject.getGetterMethods());
	return methods;
    }

    
    
    public static Variable newInstance(RDFDB db) throws Exception {
        // A fresh unique ID ensures getInstance builds and initialises a new object.
        return getInstance(db, db.getUniqueID());
    }
    
    

    protected static void notifyNewObjListeners(Variable obj) {
        if (__newObjListeners == null) return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            NewObjListener l = (NewObjListener) i.next();
            l.newObject(obj);
        }
    }

    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null)
            __newObjListeners = new Vector();
        __newObjListeners.add(listener);
    }

    public void initialised() {
        // Listeners are held statically per class, so they are told of Variables from any
        // database.
        notifyNewObjListeners(this);
    }

    public static Variable retrieve(URL id) throws Exception {
        // Resolves through the global database from Protocol, not a caller-supplied one.
        return (Variable) Protocol.getDB().retrieveWithClassChain(id);
    }

    public void clear() {
        // Parent state is cleared first, then all four property fields are reset to null.
        super.clear();
        _isKey = null;
        _keyPosition = null;
        _isNumerical = null;
        _valueDomain = null;
    }
}
