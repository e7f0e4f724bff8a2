/*
 * RDF-backed record of one measure of a cube. It holds references to its Variable and Cube plus
 * string attributes, and its boolean flags are stored as their string forms. Underscored setters
 * store raw values, while the typed setters convert them, building a URLRef from an object's id or
 * calling toString. Every underscored getter calls neededReload before reading its field, and the
 * plain getters turn any exception into null. A static block builds JavaBeans PropertyDescriptors
 * keyed by property name, each tagged with IS_PART and its RDF property URL, which the descriptor
 * queries read. The instance listeners, initialised() and clear() follow the same pattern as the
 * other RDF classes.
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

/** 
 * Object class representing a measure of a cube.
 */
@SuppressWarnings("all")
public class Measure
	extends RDFObject
{
	// ----------------------------------------------------------------------
	// Logging
	// ----------------------------------------------------------------------

	private static Logger logger = Logger.getLogger(Measure.class);

	// ----------------------------------------------------------------------
	// Simple variables
	// ----------------------------------------------------------------------

	public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Measure";
	/**
	 * Reference to the related Variable, resolved to an object only in getVariable.
	 */
	protected RDFRef _variable;
	/**
	 * Reference to the owning Cube, resolved to an object only in getCube.
	 */
	protected RDFRef _cube;


	//	Additivity
	protected String _additivity;
	//	Nature
	protected String _nature;
	//	Measurement Unit
	protected String _measUnit;
	//	Scale
	protected String _scale;
	//	Origin
	protected String _origin;
	//  hasMin
	protected String _hasMin;
	//  hasMax
	protected String _hasMax;
	//  hasN
	protected String _hasN;
	//  hasSum
	protected String _hasSum;
	//  hasMean
	protected String _hasMean;

	// ----------------------------------------------------------------------
	// Constructor
	// ----------------------------------------------------------------------

	public Measure(RDFDB db, URL id)
	 	throws Exception
	{
		init(db, id);
	}

	// ----------------------------------------------------------------------
	// Primary setter methods

	public void set_variable(RDFRef value) {
		_variable = value;
	}
	
	public void setVariable(Variable value) 
	throws Exception 
	{
		// Stores a URLRef made from this object and the variable's id rather than the object; a
		// null value throws NullPointerException.
		set_variable(new URLRef(this, value.getID()));
	}


	public void set_cube(RDFRef value) {
		_cube = value;
	}
	
	public void setCube(Cube value) 
	throws Exception 
	{
		// Same as setVariable: only the cube's id is kept, wrapped in a URLRef owned by this
		// measure.
		set_cube(new URLRef(this, value.getID()));
	}


	// ----------------------------------------------------------------------
	// Secondary setter methods -- for datatype ordinary properties only

	public void setAdditivity(String value) {
		// Calling toString on a String yields the same text but throws on null, whereas
		// set_additivity accepts null.
		_additivity = value.toString();
	}

	public void set_additivity(String value) {
		_additivity = value;
	}

	public void setNature(String value) {
		_nature = value.toString();
	}

	public void set_nature(String value) {
		_nature = value;
	}

	public void setMeasUnit(String value) {
		_measUnit = value.toString();
	}

	public void set_measUnit(String value) {
		_measUnit = value;
	}

	public void setScale(String value) {
		_scale = value.toString();
	}

	public void set_scale(String value) {
		_scale = value;
	}

	public void setOrigin(String value) {
		_origin = value.toString();
	}

	public void set_origin(String value) {
		_origin = value;
	}

	public void setHasMin(Boolean value) {
		// A Boolean is stored as "true" or "false", which getHasMin parses back with
		// Boolean.valueOf.
		_hasMin = value.toString();
	}

	public void set_hasMin(String value) {
		_hasMin = value;
	}

	public void setHasMax(Boolean value) {
		_hasMax = value.toString();
	}

	public void set_hasMax(String value) {
		_hasMax = value;
	}

	public void setHasN(Boolean value) {
		_hasN = value.toString();
	}

	public void set_hasN(String value) {
		_hasN = value;
	}

	public void setHasSum(Boolean value) {
		_hasSum = value.toString();
	}

	public void set_hasSum(String value) {
		_hasSum = value;
	}

	public void setHasMean(Boolean value) {
		_hasMean = value.toString();
	}

	public void set_hasMean(String value) {
		_hasMean = value;
	}

	// ======================================================================
	// retrieving instances from the database
	// ----------------------------------------------------------------------

	// retrieve all instances from the database
	public static Vector getAllInstances(RDFDB db)
	throws Exception
	{
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances()
	throws Exception
	{
		return getAllInstances(Protocol.getDB());
	}

	// ------------------------------------------------------------------------

	// retrieve an instance from the database, creating and typing it if it is not there
	public static Measure getInstance(RDFDB db, URL id)
	throws Exception
	{
		Measure obj = (Measure) db.lookup(id);
		// New objects are set up in order: the type URL is set before the database ensures the
		// type, and loaded() is called last.
		if (obj == null) {
			obj = new Measure(db, id);

			 obj.setTypeID(new URL(CLASS_ID));
			 obj.getDB().makeSureTypeIsSet(obj);
			 obj.loaded();
             
		}
		return obj;
	}

	public static Measure getInstance(String rdf)
	 	throws Exception
	{
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.faster.Measure");
		db.load(rdf);
		return (Measure) db.searchUniqueOfType(CLASS_ID);
	}

	// ------------------------------------------------------------------------
	// getters
	public RDFRef get_variable()
	 	throws Exception 
	{
		// neededReload is given the current field value before it is returned, so a reload can
		// happen first.
		neededReload(_variable); 
		return _variable;
	}
	
	public Variable getVariable() 
	{
		try {
			RDFRef value = get_variable();
			if (value == null) return null;
			// The reference is cast to URLRef and retrieved; any failure, including a reference of
			// another kind, ends in null.
			return (Variable) ((URLRef) value).retrieve();
		} catch(Exception e) {
			return null;
		}
	}


	public RDFRef get_cube()
	 	throws Exception 
	{
		neededReload(_cube); 
		return _cube;
	}
	
	public Cube getCube() 
	{
		try {
			RDFRef value = get_cube();
			if (value == null) return null;
			return (Cube) ((URLRef) value).retrieve();
		} catch(Exception e) {
			return null;
		}
	}


	public String getAdditivity() 
	{  
		try {
			// Wraps the throwing getter so bean access never throws; errors and unset values both
			// show up as null.
			return get_additivity();
		} catch(Exception e) {
			return null;
		}
	}

	public String get_additivity()
		throws Exception 
	{ 
		 neededReload(_additivity);
		return _additivity;
	}

	public String getNature() 
	{  
		try {
			return get_nature();
		} catch(Exception e) {
			return null;
		}
	}

	public String get_nature()
		throws Exception 
	{ 
		 neededReload(_nature);
		return _nature;
	}

	public String getMeasUnit() 
	{  
		try {
			return get_measUnit();
		} catch(Exception e) {
			return null;
		}
	}

	public String get_measUnit()
		throws Exception 
	{ 
		 neededReload(_measUnit);
		return _measUnit;
	}

	public String getScale() 
	{  
		try {
			return get_scale();
		} catch(Exception e) {
			return null;
		}
	}

	public String get_scale()
		throws Exception 
	{ 
		 neededReload(_scale);
		return _scale;
	}

	public String getOrigin() 
	{  
		try {
			return get_origin();
		} catch(Exception e) {
			return null;
		}
	}

	public String get_origin()
		throws Exception 
	{ 
		 neededReload(_origin);
		return _origin;
	}

	public Boolean getHasMin() 
	{  
		try {
			String value = get_hasMin();
			if (value == null) return null;
			// Boolean.valueOf yields true only for "true" in any letter case; any other non-null
			// text such as "yes" gives false.
			return Boolean.valueOf(value);
		} catch(Exception e) {
			return null;
		}
	}

	public String get_hasMin()
		throws Exception 
	{ 
		 neededReload(_hasMin);
		return _hasMin;
	}

	public Boolean getHasMax() 
	{  
		try {
			String value = get_hasMax();
			if (value == null) return null;
			return Boolean.valueOf(value);
		} catch(Exception e) {
			return null;
		}
	}

	public String get_hasMax()
		throws Exception 
	{ 
		 neededReload(_hasMax);
		return _hasMax;
	}

	public Boolean getHasN() 
	{  
		try {
			String value = get_hasN();
			if (value == null) return null;
			return Boolean.valueOf(value);
		} catch(Exception e) {
			return null;
		}
	}

	public String get_hasN()
		throws Exception 
	{ 
		 neededReload(_hasN);
		return _hasN;
	}

	public Boolean getHasSum() 
	{  
		try {
			String value = get_hasSum();
			if (value == null) return null;
			return Boolean.valueOf(value);
		} catch(Exception e) {
			return null;
		}
	}

	public String get_hasSum()
		throws Exception 
	{ 
		 neededReload(_hasSum);
		return _hasSum;
	}

	public Boolean getHasMean() 
	{  
		try {
			String value = get_hasMean();
			if (value == null) return null;
			return Boolean.valueOf(value);
		} catch(Exception e) {
			return null;
		}
	}

	public String get_hasMean()
		throws Exception 
	{ 
		 neededReload(_hasMean);
		return _hasMean;
	}

	// ======================================================================
	// JavaBeans descriptors of methods and parts
	// ----------------------------------------------------------------------

	static Hashtable descriptors;
	
	static {
        logger.debug("populating descriptors");
		// Filled once when the class loads; every descriptor query below reads this table.
		descriptors = new Hashtable();
		try {
			PropertyDescriptor pd;
			try {

// PropertyDescriptor introspects the named getter and setter, which must exist with matching
// types. A mismatch throws, skipping every later descriptor.
pd = new PropertyDescriptor("variable", Measure.class, "getVariable", "setVariable");
pd.setValue("IS_PART", Boolean.FALSE);
// Only variable and cube carry IS_PART_OF true; like all the others they have IS_PART false.
pd.setValue("IS_PART_OF", Boolean.TRUE);
pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#variable");
descriptors.put("variable", pd);
{
pd = new PropertyDescriptor("cube", Measure.class, "getCube", "setCube");
pd.setValue("IS_PART", Boolean.FALSE);
pd.setValue("IS_PART_OF", Boolean.TRUE);
pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#cube");
descriptors.put("cube", pd);
}

	{
		// Plain datatype properties set only IS_PART and the RDF property URL.
		pd = new PropertyDescriptor("additivity", Measure.class, "getAdditivity", "setAdditivity");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#additivity");
		descriptors.put("additivity", pd);
	}
	{
		pd = new PropertyDescriptor("nature", Measure.class, "getNature", "setNature");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#nature");
		descriptors.put("nature", pd);
	}
	{
		pd = new PropertyDescriptor("measUnit", Measure.class, "getMeasUnit", "setMeasUnit");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#measUnit");
		descriptors.put("measUnit", pd);
	}
	{
		pd = new PropertyDescriptor("scale", Measure.class, "getScale", "setScale");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#scale");
		descriptors.put("scale", pd);
	}
	{
		pd = new PropertyDescriptor("origin", Measure.class, "getOrigin", "setOrigin");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#origin");
		descriptors.put("origin", pd);
	}
	{
		// The bean type here is Boolean, matching getHasMin and setHasMin, even though the field
		// holds a string.
		pd = new PropertyDescriptor("hasMin", Measure.class, "getHasMin", "setHasMin");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#hasMin");
		descriptors.put("hasMin", pd);
	}
	{
		pd = new PropertyDescriptor("hasMax", Measure.class, "getHasMax", "setHasMax");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#hasMax");
		descriptors.put("hasMax", pd);
	}
	{
		pd = new PropertyDescriptor("hasN", Measure.class, "getHasN", "setHasN");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#hasN");
		descriptors.put("hasN", pd);
	}
	{
		pd = new PropertyDescriptor("hasSum", Measure.class, "getHasSum", "setHasSum");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#hasSum");
		descriptors.put("hasSum", pd);
	}
	{
		pd = new PropertyDescriptor("hasMean", Measure.class, "getHasMean", "setHasMean");
		pd.setValue("IS_PART", Boolean.FALSE);
		pd.setValue("url", "http://www.telnebex.org/rdf/faster/Measure#hasMean");
		descriptors.put("hasMean", pd);
	}

			}
			catch (Exception ex) {
				// A failure is logged and the descriptors added so far are kept; the outer catch
				// discards anything else.
				logger.error("in creating descriptors "+ex);
			}

		} catch (Exception ex) {
		}
	}


	/**
	 * @return JavaBean FeatureDescriptor for a named feature of the class,
	 *  falling back to the RDFObject descriptors.
	 */
	public static FeatureDescriptor getDescriptor(String featureName) {
		// This class's own descriptors take precedence, and RDFObject's are used only when the
		// name is not found here.
		FeatureDescriptor ret = (FeatureDescriptor) descriptors.get(featureName);
		if (ret == null) {
			ret = RDFObject.getDescriptor(featureName);
		}
		return ret;
	}

	/**
	 * @return JavaBeans descriptors of the properties marked IS_PART,
	 *  including those of RDFObject
	 */
	public static Collection getPartsDescriptor() {
		Enumeration e = descriptors.elements();
		Vector ret = new Vector();
		ret.addAll(RDFObject.getPartsDescriptor());
		while (e.hasMoreElements()) {
			FeatureDescriptor fd = (FeatureDescriptor) e.nextElement();
			// A missing IS_PART counts as not a part. Every entry in this class sets it to FALSE,
			// so the result contains only RDFObject's parts.
			Boolean isPart = (Boolean) fd.getValue("IS_PART");
			if ((isPart != null) && isPart.booleanValue()) {
				ret.add(fd);
			}
		}
		return ret;
	}


	/**
	 * @return Javabeans getter methods representing all the properties in the class
	 * as Strings - the list of method names
	 */
	public static Collection getGetterMethods() {
		Enumeration e = descriptors.elements();
		Vector ret = new Vector();
		while (e.hasMoreElements()) {
			FeatureDescriptor fd = (FeatureDescriptor) e.nextElement();
			if (fd instanceof PropertyDescriptor) {
				// Collects read-method names such as "getVariable". Hashtable order is
				// unspecified, and this class's names come before RDFObject's.
				ret.add(((PropertyDescriptor)fd).getReadMethod().getName());
			}
		}
		ret.addAll(RDFObject.getGetterMethods());
		return ret;
	}

	//	----------------------------------------------------------------------

	// create a new instance with a unique id in the database

	public static Measure newInstance(RDFDB db)
		throws Exception
	{
		// Routes through getInstance so the new object gets its type set and loaded() called.
		return getInstance(db, db.getUniqueID());
	}

	// ======================================================================
	// listening for new instances to be loaded
	// ----------------------------------------------------------------------

	static private Vector __newObjListeners;

	protected static void notifyNewObjListeners(Measure obj) {
		// The static list is shared by all Measure instances and stays null until the first
		// registration.
		if (__newObjListeners == null) return;
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext())
			((NewObjListener) i.next()).newObject(obj);
	}

	public static void listenForNewObj(NewObjListener listener) {
		// The list is created lazily; registering the same listener twice makes it get notified
		// twice.
		if (__newObjListeners == null) __newObjListeners = new Vector();
		__newObjListeners.add(listener);
	}

	/**
	 The initialised methods is called when the object has been
	 loaded (and initialised) fully; it notifies the new object listeners.
	 */
	public void initialised() {
		// Each instance is announced to every registered listener once initialisation completes.
		notifyNewObjListeners(this);
	}

	// retrieve an instance from the server
    public static Measure retrieve(URL id) throws Exception {
        // Fetches the object through the shared protocol database; the cast assumes the server
        // returns a Measure.
        return (Measure) Protocol.getDB().retrieveWithClassChain(id);
    }
    
	// ----------------------------------------------------------------------

	@Override
	public void clear() {
		// The base state is cleared first, then every stored property of this class is reset to
		// null.
		super.clear();

		 _additivity = null;
		 _nature = null;
		 _measUnit = null;
		 _scale = null;
		 _origin = null;
		 _hasMin = null;
		 _hasMax = null;
		 _hasN = null;
		 _hasSum = null;
		 _hasMean = null;
		_variable = null;
		_cube = null;
	}	
}
