/*
 * Represents an RDF schema class as a Type. It finds the methods and properties whose domain is
 * this class by searching the database, and can follow the superclass chain to add inherited ones,
 * always sorted by id. The schema resources used in those searches are static fields filled by
 * init, so all instances share them. The Type methods supply the fixed form and Java-type details
 * used for parameters of this class.
 */
package telnebex.rdf;

import java.net.URL;
import java.util.Collections;
import java.util.Vector;

import telnebex.api.Parameters;
import telnebex.api.Type;
import telnebex.api.utils.URLUtils;

import org.apache.log4j.Logger;

public class RDFClass extends RDFObject implements Type {
    private static Logger logger = Logger.getLogger(RDFClass.class);

    /**
     * These static fields are looked up lazily by init from the database of whichever instance
     * calls it first. Each is filled only while it is still null, and is then reused by every
     * instance.
     */
    static RDFClass __property;
    static RDFClass __method;
    static RDFClass __class;
    static RDFProperty __domain;
    static RDFProperty __range;
    static RDFClass __Domain;

    public RDFClass() {
    }
    public RDFClass(RDFDB db, URL id) throws Exception {
        init(db, id);

    }

    public static RDFClass getRDFClass(RDFDB db, String id) throws Exception {

        return getRDFClass(db, new URL(id));
    }

    public static RDFClass getRDFClass(RDFDB db, URL id) throws Exception {

        RDFObj type = db.lookup(id);
        if (type == null)
            type = new RDFClass(db, id);
        return (RDFClass) type;
    }

    /**
     * init must run before the search so the static __class and __domain fields are set.
     */
    public Vector getMethods() throws Exception {
        init();
        Vector methods = getDB().search(__class, __domain, this);
        Collections.sort(methods, new RDFObjComparator());
        return methods;
    }
    /**
     * The loop asks the database for each superclass in turn until it returns null and appends its
     * methods. The full list is then sorted again, so inherited entries interleave by id, and
     * duplicates are kept.
     */
    public Vector getAllMethods() throws Exception{
    	Vector methods = getMethods();
  	RDFClass cls = this;

	while ((cls = cls.getDB().retrieveSuperClass(cls)) != null)
	    methods.addAll(cls.getMethods());
        Collections.sort(methods, new RDFObjComparator());
        return methods;
    }

    public Vector getProperties() throws Exception {
        init();
        Vector properties = getDB().search(__property, __domain, this);
        Collections.sort(properties, new RDFObjComparator());
        return properties;
    }
    public Vector getAllProperties() throws Exception{
    	Vector properties = getProperties();
  	RDFClass cls = this;

	while ((cls = cls.getDB().retrieveSuperClass(cls)) != null)
	    properties.addAll(cls.getProperties());
        Collections.sort(properties, new RDFObjComparator());
        return properties;
    }

    /**
     * The name is completed against this class id followed by "#" and looked up in the database.
     * The result must be an RDFProperty.
     */
    public RDFProperty getProperty(String s) throws Exception {
        return (
            (RDFProperty) getDB().lookup(
                URLUtils.completeURL(getPropertyPrefix(), s)));
    }

    public Object getSuperClassRef( ) throws Exception {
        return get(
            new URL(
                "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#subClassOf"));
    }

    /**
     * Returns null when the class has no subClassOf value; otherwise the value must be a URLRef.
     */
    public RDFClass getSuperClass() throws Exception {

        Object supRef = getSuperClassRef();
        if (supRef == null)
            return null;

        return (RDFClass) ((URLRef) supRef).get();
    }
    /**
     * Recurses up the superclass chain and returns true as soon as an ancestor has the same id as
     * supClass.
     */
    public boolean isSubclassOf(RDFClass supClass)throws Exception {
    	RDFClass sup = getSuperClass();
	if (sup == null)
	    return false;
	else if (RDFDB.sameID(sup.getID(), supClass.getID()))
	    return true;
	else
	    return sup.isSubclassOf(supClass);
    }
    /**
     * True when cls is this class itself or any class below it.
     */
    public boolean isAssignableFrom(RDFClass cls)throws Exception{
    	return RDFDB.sameID(cls.getID(), getID()) || cls.isSubclassOf(this);
    }

    public NSMethod getMethod(String s) throws Exception {
        return (
            (NSMethod) getDB().lookup(
                URLUtils.completeURL(getPropertyPrefix(), s)));
    }

    String getPropertyPrefix() {

        return getID().toString() + "#";
    }

    public void init() throws Exception {
        if (__property == null)
            __property =
                ((RDFClass) getDB().lookup(
                    "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#Property"));
        if (__method == null)
            __method =
                ((RDFClass) getDB().lookup("http://www.telnebex.org/rdf/Method"));
        if (__class == null)
            __class =
                ((RDFClass) getDB().lookup(
                    "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#Class"));
        if (__domain == null)
            __domain =
                ((RDFProperty) getDB().lookup(
                    "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#domain"));
        if (__range == null)
            __range =
                ((RDFProperty) getDB().lookup(
                    "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#range"));
        if (__Domain == null)
            __Domain =
                ((RDFClass) getDB().lookup("http://www.telnebex.org/rdf/Domain"));

    }

    public String toString() {
        return getID().toString();
    }

    /**
     * The parameter value must be a String, or the cast throws ClassCastException.
     */
    public Object getValue(NSParameter p, Parameters params) throws Exception{

	return (String) params.get(p);
    }

    public String getJavaType(){
	return "RDFObject";
    }
    public String getJavaSimpleType(){
	return getJavaType();
    }
    public String getFormType(){
	return "text";
    }
    public String getStringToTypeOp(){
	return null;
    }
    public String getDefaultValue(){
	return "null";
    }
    public int needsFormType(){
	return 2;
    }

}
