/*
 * Maps an RDF resource of the cosmos ValueDomain class onto a Java bean with two properties: a
 * collection of values, held as a reference to a bag, and a level number, held as text. Instances
 * come from getInstance, newInstance or retrieve against an RDFDB. The typed setters convert their
 * arguments into the stored reference or string, and the getters first call the inherited reload
 * hooks and then convert back, returning null where nothing is stored. A static descriptor table,
 * filled once when the class loads, serves the introspection helpers, and initialised notifies the
 * class-wide new-object listeners.
 */
package telnebex.api.cosmos;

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

public class ValueDomain extends RDFObject {

    private static Logger logger = Logger.getLogger(ValueDomain.class);

    public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/ValueDomain";
    private static Vector __newObjListeners;
    /**
     * Reference to the bag holding the values; set directly by set_values or built by setValues,
     * and reset by clear.
     */
    protected RDFRef _values;
    /**
     * Level number kept as its decimal text, so 7 is held as "7".
     */
    protected String _levelNumber;

    static Hashtable descriptors;

    static {
      logger.debug("populationg descriptors");
	// Keyed by bean property name; each PropertyDescriptor resolves its named getter and setter by
	// reflection, and a failure is only logged at debug level, keeping whatever entries were put
	// before it.
	descriptors = new Hashtable();
	try {
		PropertyDescriptor pd;
 		try {
		pd = new PropertyDescriptor("values", ValueDomain.class, "getValues", "setValues");
		// Neither property is marked IS_PART, so getPartsDescriptor adds nothing of this class's
		// own to the parent's parts.
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("IS_PART_OF", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/ValueDomain#values");
		descriptors.put("values", pd);
		pd = new PropertyDescriptor("levelNumber", ValueDomain.class, "getLevelNumber", "setLevelNumber");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/ValueDomain#levelNumber");
		descriptors.put("levelNumber", pd);
		} 
		catch (Exception ex) {
		  logger.debug("in creating descriptors " + ex);
		}
	} catch (Exception e) {}
    }

    public ValueDomain(RDFDB db, URL id) throws Exception {
        init(db, id);
    }

    public void set_values(RDFRef values) {
        _values = values;
    }

    public void setValues(List values) throws Exception {
        // create a bag for the list
        RDFBag bag = null;
      
        // An RDFList already wraps a bag, so that bag is reused; any other list is copied into a
        // new bag under a fresh unique ID from this object's database. A null list fails with
        // NullPointerException at toArray.
        if (values instanceof RDFList) {
            bag = ((RDFList) values).getBag();
        } else {
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(values.toArray());
        }
        _values = getRef(bag);
    }

    public void setLevelNumber(Integer levelNumber) {
        // A null argument throws NullPointerException.
        _levelNumber = levelNumber.toString();
    }
    public void set_levelNumber(String levelNumber) {
        _levelNumber = levelNumber;
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * Returns the object already registered under id; only when none exists is one constructed,
     * typed with CLASS_ID, checked by the database and marked loaded. An object of another class
     * at that id makes the cast throw ClassCastException.
     */
    public static ValueDomain getInstance(RDFDB db, URL id) throws Exception {
        ValueDomain obj = (ValueDomain) db.lookup(id);
        if (obj == null) {
            obj = new ValueDomain(db, id);
            obj.setTypeID(new URL(CLASS_ID));
            obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }
        return obj;
    }

    public static ValueDomain getInstance(String rdf) throws Exception {
        // Uses a fresh database, separate from Protocol.getDB(), with CLASS_ID mapped to this
        // class, so loading the text yields ValueDomain objects.
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID,"telnebex.api.cosmos.ValueDomain");
        db.load(rdf);
        return (ValueDomain) db.searchUniqueOfType(CLASS_ID);
    }

    public RDFRef get_values() throws Exception {
        // The values property goes through the collection variant of the reload hook, unlike the
        // plain text field.
        neededCollectionReload(_values,"values");
        return _values;
    }
    
    public List getValues() throws Exception {
      
    	RDFRef value = get_values();
        // No bag reference gives null, not an empty list.
        if (value == null)
        	return null;
            
        return RDFList.getList(value);
    }

    public Integer getLevelNumber() {
    
    	// Any failure, from the reload or from parsing, yields null: "3" gives 3, but "3.0" gives
    	// null, the same as an unset level.
    	try {
         String value = get_levelNumber();
         if (value==null)
           return null;
        return Integer.valueOf(value);
        }
        catch (Exception ex) {
        return null;
        }
    }
    

    public String get_levelNumber() throws Exception {
        neededReload(_levelNumber);
        return _levelNumber;
    }
    

    public static FeatureDescriptor getDescriptor(String featureName) {
	FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
	// This class's own properties take precedence; unknown names fall back to RDFObject's table.
	if (descriptor == null)
	    descriptor = RDFObject.getDescriptor(featureName);
	return descriptor;
    }

    public static Collection getPartsDescriptor() {
      Enumeration elements =  descriptors.elements();
      Vector parts = new Vector();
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
	// Hashtable order is unspecified, so this class's getter names come in no fixed order,
	// followed by the parent's.
	methods.addAll(RDFObject.getGetterMethods());
	return methods;
    }

    
    
    public static ValueDomain newInstance(RDFDB db) throws Exception {
        // A new unique ID means the lookup in getInstance finds nothing, so a fresh object is
        // built and initialised.
        return getInstance(db, db.getUniqueID());
    }
    
    

    protected static void notifyNewObjListeners(ValueDomain obj) {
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
        // The listener list is static, so listeners hear about objects from any database.
        notifyNewObjListeners(this);
    }

    public static ValueDomain retrieve(URL id) throws Exception {
        return (ValueDomain) Protocol.getDB().retrieveWithClassChain(id);
    }

    public void clear() {
        // Parent state is cleared first, then both property fields are set to null.
        super.clear();
        _levelNumber = null;
        _values = null;
    }
}
