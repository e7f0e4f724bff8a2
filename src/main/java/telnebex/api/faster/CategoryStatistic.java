/*
 * Represents one category's statistics as an RDF object held in an RDFDB. Each value is kept as a
 * string field, and typed accessors convert values on the way in and out. Typed setters store
 * toString() of their argument, and underscore setters store the raw string. Typed getters read
 * through the underscore getters, which call neededReload on the field first, and then parse the
 * result. A static descriptor table maps property names to JavaBeans descriptors for the
 * bean-style pairs, and static factories look up, create or load instances, with registered
 * listeners notified when initialised() runs.
 */
package telnebex.api.faster;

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

public class CategoryStatistic extends RDFObject {
    private static Logger logger = Logger.getLogger(CategoryStatistic.class);
    /**
     * RDF type URL used to find the class object in getAllInstances, as the type ID of objects
     * created by getInstance, and as the mapping key when loading from RDF text.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/CategoryStatistic"; 
    /**
     * Listeners shared by every CategoryStatistic; it stays null until the first listenForNewObj
     * call, and notifyNewObjListeners treats null as having no listeners.
     */
    private static Vector __newObjListeners;

    /**
     * Holds a reference to the related Variable rather than the object itself; setVariable stores
     * a URLRef built from the variable's ID, and getVariable resolves it.
     */
    protected RDFRef _variable;
    /**
     * Each value below is kept in string form, e.g. setFrequency(42) stores "42", and only the
     * typed getter parses it back.
     */
    protected String _frequency;
    protected String _weightedFrequency;
    protected String _percentage;
    protected String _crossTab;
    protected String _isMissing;
    protected String _percent;
    protected String _catValue;
    /**
     * Maps each property name to its PropertyDescriptor; it is filled once in the static block and
     * read by getDescriptor, getPartsDescriptor and getGetterMethods.
     */
    static Hashtable descriptors;
    static {
        logger.debug("populating descriptors");
        descriptors = new Hashtable();
        // All registrations share one try. If a PropertyDescriptor constructor throws, for
        // instance because a named getter or setter cannot be found, that property and every one
        // after it stay unregistered, and only a log line records it.
        try {
            try {
                // A PropertyDescriptor needs the getter's return type to match the setter's
                // parameter type, which is why the typed pairs such as getVariable/setVariable
                // with Variable are registered rather than the String-based underscore pairs.
                java.beans.PropertyDescriptor pd = new java.beans.PropertyDescriptor("variable", CategoryStatistic.class, "getVariable", "setVariable");
                pd.setValue("IS_PART", Boolean.FALSE);
                // Only variable carries IS_PART_OF; every property here is registered with IS_PART
                // false, which getPartsDescriptor checks.
                pd.setValue("IS_PART_OF", Boolean.TRUE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#variable");
                descriptors.put("variable",pd);
                pd = new java.beans.PropertyDescriptor("frequency", CategoryStatistic.class, "getFrequency", "setFrequency");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#frequency");
                descriptors.put("frequency",pd);
                pd = new java.beans.PropertyDescriptor("weightedFrequency", CategoryStatistic.class, "getWeightedFrequency", "setWeightedFrequency");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#weightedFrequency");
                descriptors.put("weightedFrequency",pd);
                pd = new java.beans.PropertyDescriptor("percentage", CategoryStatistic.class, "getPercentage", "setPercentage");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#percentage");
                descriptors.put("percentage",pd);
                pd = new java.beans.PropertyDescriptor("crossTab", CategoryStatistic.class, "getCrossTab", "setCrossTab");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#crossTab");
                descriptors.put("crossTab",pd);
                pd = new java.beans.PropertyDescriptor("isMissing", CategoryStatistic.class, "getIsMissing", "setIsMissing");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#isMissing");
                descriptors.put("isMissing",pd);
                pd = new java.beans.PropertyDescriptor("percent", CategoryStatistic.class, "getPercent", "setPercent");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#percent");
                descriptors.put("percent",pd);
                pd = new java.beans.PropertyDescriptor("catValue", CategoryStatistic.class, "getCatValue", "setCatValue");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#catValue");
                descriptors.put("catValue",pd);
                // label and comment use the same URL scheme; apart from getComment, their
                // accessors are not defined in this class, so introspection finds them through its
                // superclasses.
                pd = new java.beans.PropertyDescriptor("label", CategoryStatistic.class, "getLabel", "setLabel");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#label");
                descriptors.put("label",pd);
                pd = new java.beans.PropertyDescriptor("comment", CategoryStatistic.class, "getComment", "setComment");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("url","http://www.telnebex.org/rdf/faster/CategoryStatistic#comment");
                descriptors.put("comment",pd);
            } catch (Exception ex) {
                logger.error("in creating descriptors "+ex);
            }
        } catch (Exception ex) {}
    }



    /**
     * Only binds the object to its database and ID through init; getInstance adds the type ID and
     * the loaded call, so direct construction skips those steps.
     */
    public CategoryStatistic(RDFDB db, URL id) throws Exception {
        init(db, id);
    }
    
    public void set_variable(RDFRef variable ) {
        _variable = variable;
    }
    /**
     * Passing null throws NullPointerException from variable.getID().
     */
    public void setVariable(Variable variable ) throws Exception {
        set_variable(new URLRef(this,variable.getID()));
    }
    /**
     * Typed setters call toString on the argument, so a null argument throws NullPointerException;
     * to clear a value, call the matching underscore setter with null.
     */
    public void setFrequency(Integer frequency ) {
        _frequency = frequency.toString();
    }
    public void set_frequency(String frequency ) {
        _frequency = frequency;
    }
    public void setWeightedFrequency(Double weightedFrequency ) {
        _weightedFrequency = weightedFrequency.toString();
    }
    public void set_weightedFrequency(String weightedFrequency ) {
        _weightedFrequency = weightedFrequency;
    }
    public void setPercentage(Double percentage ) {
        _percentage = percentage.toString();
    }
    public void set_percentage(String percentage ) {
        _percentage = percentage;
    }
    public void setCrossTab(Double crossTab ) {
        _crossTab = crossTab.toString();
    }
    public void set_crossTab(String crossTab ) {
        _crossTab = crossTab;
    }
    public void setIsMissing(Boolean isMissing ) {
        _isMissing = isMissing.toString();
    }
    public void set_isMissing(String isMissing ) {
        _isMissing = isMissing;
    }
    public void setPercent(Double percent ) {
        _percent = percent.toString();
    }
    public void set_percent(String percent ) {
        _percent = percent;
    }
    public void setCatValue(String catValue ) {
        _catValue = catValue.toString();
    }
    public void set_catValue(String catValue ) {
        _catValue = catValue;
    }
    /**
     * Looks up the RDFClass registered for CLASS_ID in db and returns every object the database's
     * search finds for it.
     */
    public static Vector getAllInstances(RDFDB db) throws Exception {
        return db.search((RDFClass)db.lookup(CLASS_ID));
    }
    
    public static Vector getAllInstances() throws Exception {
        return getAllInstances(Protocol.getDB());
    }
    
    /**
     * Returns the object already known to db under id when there is one. Otherwise it creates the
     * object and sets its type ID to CLASS_ID before calling makeSureTypeIsSet, then calls loaded.
     * An id mapped to an object of another class makes the cast throw ClassCastException.
     */
    public static CategoryStatistic getInstance(RDFDB db, URL id) throws Exception {
        CategoryStatistic obj = (CategoryStatistic)db.lookup(id);
        if(obj==null) {
            obj = new CategoryStatistic(db,id);
            obj.setTypeID(new URL(CLASS_ID));
            obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }
        return obj;
    }
    
    /**
     * Parses RDF text into a fresh RDFDB of its own. The mapping from CLASS_ID to this class name
     * is registered before load, and searchUniqueOfType then picks the single object of this type.
     */
    public static CategoryStatistic getInstance(String rdf) throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.faster.CategoryStatistic");
        db.load(rdf);
        return (CategoryStatistic)db.searchUniqueOfType(CLASS_ID);
    }
    
    /**
     * Calls neededReload with the field before returning it; each underscore getter below follows
     * this pattern and may throw.
     */
    public RDFRef get_variable() throws Exception {
        neededReload(_variable);
        return _variable;
    }
    /**
     * Returns null when no reference is set, and also when any step throws, including a reference
     * that is not a URLRef or does not resolve to a Variable.
     */
    public  Variable getVariable() { try{
        RDFRef value = get_variable();
        if (value == null) return null;
        return (Variable)(( URLRef )value).retrieve();
    } catch(Exception ex) {
        return null;
    }
    }
    
    /**
     * Typed getters swallow every exception: a stored "abc" makes Integer.valueOf throw
     * NumberFormatException, and the method returns null, the same as when nothing is stored.
     */
    public Integer getFrequency() { try{
        String value = get_frequency();
        if (value == null) return null;
        return Integer.valueOf(value);
    } catch(Exception ex) {
        return null;
    }
    }
    
    
    public String get_frequency() throws Exception {
        neededReload(_frequency);
        return _frequency;
    }
    public Double getWeightedFrequency() { try{
        String value = get_weightedFrequency();
        if (value == null) return null;
        return 
        Double.valueOf(value);
    } catch(Exception ex) {
        return null;
    }
    }
    
    
    public String get_weightedFrequency() throws Exception {
        neededReload(_weightedFrequency);
        return _weightedFrequency;
    }
    public Double getPercentage() { try{
        String value = get_percentage();
        if (value == null) return null;
        return 
        Double.valueOf(value);
    } catch(Exception ex) {
        return null;
    }
    }
    
    
    public String get_percentage() throws Exception {
        neededReload(_percentage);
        return _percentage;
    }
    public Double getCrossTab() { try{
        String value = get_crossTab();
        if (value == null) return null;
        return 
        Double.valueOf(value);
    } catch(Exception ex) {
        return null;
    }
    }
    
    
    public String get_crossTab() throws Exception {
        neededReload(_crossTab);
        return _crossTab;
    }
    /**
     * Boolean.valueOf does not throw: only "true" in any letter case gives TRUE, so a stored "yes"
     * reads as FALSE.
     */
    public Boolean getIsMissing() { try{
        String value = get_isMissing();
        if (value == null) return null;
        return 
        Boolean.valueOf(value);
    } catch(Exception ex) {
        return null;
    }
    }
    
    
    public String get_isMissing() throws Exception {
        neededReload(_isMissing);
        return _isMissing;
    }
    public Double getPercent() { try{
        String value = get_percent();
        if (value == null) return null;
        return 
        Double.valueOf(value);
    } catch(Exception ex) {
        return null;
    }
    }
    
    
    public String get_percent() throws Exception {
        neededReload(_percent);
        return _percent;
    }
    /**
     * No parsing is needed here, so null comes back only when nothing is stored or get_catValue
     * throws.
     */
    public String getCatValue() { try{
        return get_catValue();
    } catch(Exception ex) {
        return null;
    }
    }
    
    
    public String get_catValue() throws Exception {
        neededReload(_catValue);
        return _catValue;
    }
    @Override
    public String getComment() { try{
        return get_comment();
    } catch(Exception ex) {
        return null;
    }
    }
    
    /**
     * Checks this class's table first and falls back to RDFObject's static descriptors for any
     * name not registered above.
     */
    public static FeatureDescriptor getDescriptor(String featureName) {
        FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
        if(descriptor==null) {
            descriptor = RDFObject.getDescriptor(featureName);
        }
        return descriptor;
    }
    /**
     * Starts from the inherited parts and adds local descriptors whose IS_PART is TRUE. Since
     * every property above is registered with FALSE, the result currently holds only the inherited
     * entries.
     */
    public static Collection getPartsDescriptor() {
        Enumeration elements = descriptors.elements();
        Vector parts = new Vector();
        parts.addAll(RDFObject.getPartsDescriptor());
        while(elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
            Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
            if(isPart!=null && isPart.booleanValue()) {
                parts.add(descriptor);
            }
        }
        return parts;
    }
    /**
     * Collects the local getter names, such as getFrequency, in Hashtable enumeration order, which
     * is unspecified, and then appends the inherited names.
     */
    public static Collection getGetterMethods() {
        Enumeration elements = descriptors.elements();
        Vector methods = new Vector();
        while(elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
            if(descriptor instanceof PropertyDescriptor) {
                methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
            }
        }
        methods.addAll(RDFObject.getGetterMethods());
        return methods;
    }
    /**
     * Asks db for a fresh ID and goes through getInstance, so the new object receives the type ID
     * and the loaded call.
     */
    public static CategoryStatistic newInstance(RDFDB db) throws Exception {
        return getInstance(db ,db.getUniqueID());
    }
    /**
     * Notifies every registered NewObjListener of the given object.
     */
    protected static void notifyNewObjListeners(CategoryStatistic obj) {
        if(__newObjListeners==null) {
            return;
        }
        Iterator i  = __newObjListeners.iterator();
        while(i.hasNext()) {
            ((NewObjListener)i.next()).newObject(obj);
        }
    }
    /**
     * Creates the shared Vector on first use; a listener added twice is notified twice.
     */
    public static void listenForNewObj(NewObjListener listener) {
        if(__newObjListeners==null) {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }
    /**
     * Hook that passes this object to every listener registered for CategoryStatistic.
     */
    public void initialised() {
        notifyNewObjListeners(this);
    }
    /**
     * Resolves id through the global Protocol database rather than one supplied by the caller; the
     * cast fails if the retrieved object is not a CategoryStatistic.
     */
    public static CategoryStatistic retrieve(URL id) throws Exception {
        return (CategoryStatistic)Protocol.getDB().retrieveWithClassChain(id);
    }
    /**
     * Resets the inherited state first, then drops every local value, including the variable
     * reference, so later getters return null.
     */
    @Override
    public void clear() {
        super.clear();

        _frequency = null;
        _weightedFrequency = null;
        _percentage = null;
        _crossTab = null;
        _isMissing = null;
        _percent = null;
        _catValue = null;
        _variable = null;

    }
}//END CLASS
