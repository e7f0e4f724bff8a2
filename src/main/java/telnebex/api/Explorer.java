/*
 * Represents an RDF-typed object whose operations (Learn, Explore, Search, Trend, ExploreCube,
 * DisplayFactsheet, DisplayTable) are not computed locally. Each one packs its arguments into
 * named Parameters with an operation URL and hands them to MethodInvocation.getOpBookmark, which
 * returns a Bookmark. The overload taking a BasicExecutorLog immediately executes that bookmark. A
 * static initializer fills a shared table of MethodDescriptors keyed by method name, recording
 * each parameter's position, type and URL; getDescriptor, getPartsDescriptor and getGetterMethods
 * read that table and combine it with RDFObject's own. Instances come from an RDFDB, and
 * initialised() notifies listeners held in a static list.
 */
package telnebex.api;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.faster.Cube;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;

import org.apache.log4j.Logger;

public class Explorer extends telnebex.rdf.RDFObject {
	/**
	 * Static field initializers and static blocks run in textual order, so this logger must stay
	 * declared above the static block that calls logger.debug, or it would still be null there.
	 */
	private static Logger logger = Logger.getLogger(Explorer.class);
	/**
	 * RDF type identifier used to resolve the RDFClass for searches, to stamp new instances via
	 * setTypeID, and to map loaded RDF of this type onto this Java class.
	 */
	public static String CLASS_ID = "http://www.telnebex.org/rdf/Explorer";

	/**
	 * Only initialises the object against the database; getInstance is the path that also sets the
	 * type and calls loaded.
	 */
	public Explorer(RDFDB db, URL id) throws Exception {
		this.init(db, id);
	}

	/**
	 * Resolves CLASS_ID to its RDFClass in the given database and returns every object the
	 * database finds of that class.
	 */
	public static java.util.Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((RDFClass)db.lookup(CLASS_ID));
	}

	/**
	 * Same search against the shared database supplied by Protocol.
	 */
	public static java.util.Vector getAllInstances() throws Exception {
		return Explorer.getAllInstances(Protocol.getDB());
	}

	/**
	 * Looks up by URL first so repeated calls for one id return the same object; only on a miss
	 * does it construct, set the type URL, let the database ensure the type is recorded, and call
	 * loaded. If the URL maps to an object of another class, the cast throws ClassCastException.
	 */
	public static Explorer getInstance(RDFDB db, URL id) throws Exception {
		Explorer obj=null;
		obj = (Explorer)db.lookup(id);
		if (obj == null) {
			obj = new Explorer(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}

	/**
	 * Uses a fresh, private database: the class mapping must be added before load so that RDF of
	 * this type becomes an Explorer, then the single object of that type is returned.
	 */
	public static Explorer getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(CLASS_ID, "telnebex.api.Explorer");
		db.load(rdf);
		return (Explorer)db.searchUniqueOfType(CLASS_ID);
	}

	/**
	 * Filled once by the static block below, keyed by method name; read-only afterwards in this
	 * class.
	 */
	static Hashtable descriptors;
	/**
	 * Checks this class's table first and falls back to RDFObject's descriptors only when the name
	 * is absent here.
	 */
	public static FeatureDescriptor getDescriptor(String featureName){
		FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
		if ( descriptor == null )
			descriptor = RDFObject.getDescriptor(featureName);
		return descriptor;
	}

	/**
	 * Starts with RDFObject's part descriptors, then appends local ones whose IS_PART value is
	 * TRUE; a missing IS_PART counts as not a part. The descriptors built below set only url and
	 * IS_GETTER, so as it stands this adds nothing local.
	 */
	public static Collection getPartsDescriptor() {
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		parts.addAll(RDFObject.getPartsDescriptor());
		while ( elements.hasMoreElements() ){
			FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
			Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
			if ( isPart !=  null && isPart.booleanValue() )
				parts.add(descriptor);
		}
		return parts;
	}

	/**
	 * Collects read-method names of PropertyDescriptors only; every entry built below is a
	 * MethodDescriptor, so the local part is currently empty and the result is RDFObject's
	 * getters, appended after any local ones.
	 */
	public static Collection getGetterMethods(){
		Enumeration elements = descriptors.elements();
		Vector methods = new Vector();
		while ( elements.hasMoreElements() ){
			FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
			if ( descriptor instanceof PropertyDescriptor ){
				methods.add( ( (PropertyDescriptor)descriptor).getReadMethod().getName() ); // add the getter name
			}
		}
		// add the getters of the superclasses
		methods.addAll(RDFObject.getGetterMethods());
		return methods;
	}
	static {
		logger.debug("populating descriptors");
		// Builds one MethodDescriptor per operation. Each parameter carries pos (zero-based
		// index), class, and url formed as the operation URL plus "#" plus the parameter name;
		// each method descriptor carries the operation URL and IS_GETTER set to false.
		descriptors = new Hashtable();
		try {
			Class cls = telnebex.api.Explorer.class;
			// If any getMethod lookup fails, the exception is caught and logged below, and every
			// descriptor after the failing one is skipped while earlier ones stay registered, so
			// the order of these blocks matters.
			try {
				java.lang.reflect.Method method;
				MethodDescriptor md;
				ParameterDescriptor[] parameters;

				// getMethod matches exact parameter types, so this selects the one-argument,
				// Bookmark-returning Learn and not the overload that also takes a
				// BasicExecutorLog.
				method = cls.getMethod("Learn", new Class[]{String.class});
				parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("operation");
				// The pos values must follow the declared argument order, here the only argument
				// at index 0.
				parameters[0].setValue("pos", new Integer(0));
				parameters[0].setValue("class", String.class);
				parameters[0].setValue("url", "http://www.telnebex.org/rdf/Explorer/Learn#operation");
				md = new MethodDescriptor(method, parameters);
				md.setValue("url", "http://www.telnebex.org/rdf/Explorer/Learn");
				md.setValue("IS_GETTER", Boolean.FALSE);

				// Keyed by bare method name; because overloads share a name, only the descriptor
				// for the signature looked up here is stored.
				descriptors.put(method.getName(), md);

				// The four String parameter types must match Explore's signature exactly; adding
				// or retyping an argument requires changing this array and the descriptors below.
				method = cls.getMethod("Explore", new Class[]{String.class, String.class, String.class, String.class});
				parameters = new ParameterDescriptor[4];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("analysisData");
				parameters[0].setValue("pos", new Integer(0));
				parameters[0].setValue("class", String.class);
				parameters[0].setValue("url", "http://www.telnebex.org/rdf/Explorer/Explore#analysisData");
				parameters[1] = new ParameterDescriptor();
				parameters[1].setName("dataset");
				parameters[1].setValue("pos", new Integer(1));
				parameters[1].setValue("class", String.class);
				parameters[1].setValue("url", "http://www.telnebex.org/rdf/Explorer/Explore#dataset");
				parameters[2] = new ParameterDescriptor();
				parameters[2].setName("selectData");
				parameters[2].setValue("pos", new Integer(2));
				parameters[2].setValue("class", String.class);
				parameters[2].setValue("url", "http://www.telnebex.org/rdf/Explorer/Explore#selectData");
				parameters[3] = new ParameterDescriptor();
				parameters[3].setName("weightData");
				parameters[3].setValue("pos", new Integer(3));
				parameters[3].setValue("class", String.class);
				parameters[3].setValue("url", "http://www.telnebex.org/rdf/Explorer/Explore#weightData");
				md = new MethodDescriptor(method, parameters);
				md.setValue("url", "http://www.telnebex.org/rdf/Explorer/Explore");
				md.setValue("IS_GETTER", Boolean.FALSE);

				descriptors.put(method.getName(), md);

				// Search also has four String arguments; the names given below must match the keys
				// its body puts into Parameters.
				method = cls.getMethod("Search", new Class[]{String.class, String.class, String.class, String.class});
				parameters = new ParameterDescriptor[4];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("catalogs");
				parameters[0].setValue("pos", new Integer(0));
				parameters[0].setValue("class", String.class);
				parameters[0].setValue("url", "http://www.telnebex.org/rdf/Explorer/Search#catalogs");
				parameters[1] = new ParameterDescriptor();
				parameters[1].setName("query");
				parameters[1].setValue("pos", new Integer(1));
				parameters[1].setValue("class", String.class);
				parameters[1].setValue("url", "http://www.telnebex.org/rdf/Explorer/Search#query");
				parameters[2] = new ParameterDescriptor();
				parameters[2].setName("searchData");
				parameters[2].setValue("pos", new Integer(2));
				parameters[2].setValue("class", String.class);
				parameters[2].setValue("url", "http://www.telnebex.org/rdf/Explorer/Search#searchData");
				parameters[3] = new ParameterDescriptor();
				parameters[3].setName("searchType");
				parameters[3].setValue("pos", new Integer(3));
				parameters[3].setValue("class", String.class);
				parameters[3].setValue("url", "http://www.telnebex.org/rdf/Explorer/Search#searchType");
				md = new MethodDescriptor(method, parameters);
				md.setValue("url", "http://www.telnebex.org/rdf/Explorer/Search");
				md.setValue("IS_GETTER", Boolean.FALSE);

				descriptors.put(method.getName(), md);

				// variableType is declared as Integer in Trend, so the lookup needs Integer.class;
				// int.class would not find the method.
				method = cls.getMethod("Trend", new Class[]{java.util.Collection.class, String.class, String.class, java.util.Collection.class, java.util.Collection.class, java.util.Collection.class, Integer.class});
				parameters = new ParameterDescriptor[7];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("bookmarks");
				parameters[0].setValue("pos", new Integer(0));
				parameters[0].setValue("class", java.util.Collection.class);
				parameters[0].setValue("url", "http://www.telnebex.org/rdf/Explorer/Trend#bookmarks");
				parameters[1] = new ParameterDescriptor();
				parameters[1].setName("name");
				parameters[1].setValue("pos", new Integer(1));
				parameters[1].setValue("class", String.class);
				parameters[1].setValue("url", "http://www.telnebex.org/rdf/Explorer/Trend#name");
				parameters[2] = new ParameterDescriptor();
				parameters[2].setName("label");
				parameters[2].setValue("pos", new Integer(2));
				parameters[2].setValue("class", String.class);
				parameters[2].setValue("url", "http://www.telnebex.org/rdf/Explorer/Trend#label");
				parameters[3] = new ParameterDescriptor();
				parameters[3].setName("codes");
				parameters[3].setValue("pos", new Integer(3));
				parameters[3].setValue("class", java.util.Collection.class);
				parameters[3].setValue("url", "http://www.telnebex.org/rdf/Explorer/Trend#codes");
				parameters[4] = new ParameterDescriptor();
				parameters[4].setName("labels");
				parameters[4].setValue("pos", new Integer(4));
				parameters[4].setValue("class", java.util.Collection.class);
				parameters[4].setValue("url", "http://www.telnebex.org/rdf/Explorer/Trend#labels");
				parameters[5] = new ParameterDescriptor();
				parameters[5].setName("categoryLabels");
				parameters[5].setValue("pos", new Integer(5));
				parameters[5].setValue("class", java.util.Collection.class);
				parameters[5].setValue("url", "http://www.telnebex.org/rdf/Explorer/Trend#categoryLabels");
				parameters[6] = new ParameterDescriptor();
				parameters[6].setName("variableType");
				parameters[6].setValue("pos", new Integer(6));
				parameters[6].setValue("class", Integer.class);
				parameters[6].setValue("url", "http://www.telnebex.org/rdf/Explorer/Trend#variableType");
				md = new MethodDescriptor(method, parameters);
				md.setValue("url", "http://www.telnebex.org/rdf/Explorer/Trend");
				md.setValue("IS_GETTER", Boolean.FALSE);

				descriptors.put(method.getName(), md);

				// Cube comes from telnebex.api.faster; the lookup requires ExploreCube(Cube,
				// String) to stay public with exactly these types.
				method = cls.getMethod("ExploreCube", new Class[]{Cube.class, String.class});
				parameters = new ParameterDescriptor[2];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("cube");
				parameters[0].setValue("pos", new Integer(0));
				parameters[0].setValue("class", Cube.class);
				parameters[0].setValue("url", "http://www.telnebex.org/rdf/Explorer/ExploreCube#cube");
				parameters[1] = new ParameterDescriptor();
				parameters[1].setName("query");
				parameters[1].setValue("pos", new Integer(1));
				parameters[1].setValue("class", String.class);
				parameters[1].setValue("url", "http://www.telnebex.org/rdf/Explorer/ExploreCube#query");
				md = new MethodDescriptor(method, parameters);
				md.setValue("url", "http://www.telnebex.org/rdf/Explorer/ExploreCube");
				md.setValue("IS_GETTER", Boolean.FALSE);

				descriptors.put(method.getName(), md);

				// DisplayFactsheet and DisplayTable follow the same single-String pattern as
				// Learn.
				method = cls.getMethod("DisplayFactsheet", new Class[]{String.class});
				parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("factsheet");
				parameters[0].setValue("pos", new Integer(0));
				parameters[0].setValue("class", String.class);
				parameters[0].setValue("url", "http://www.telnebex.org/rdf/Explorer/DisplayFactsheet#factsheet");
				md = new MethodDescriptor(method, parameters);
				md.setValue("url", "http://www.telnebex.org/rdf/Explorer/DisplayFactsheet");
				md.setValue("IS_GETTER", Boolean.FALSE);

				descriptors.put(method.getName(), md);

				method = cls.getMethod("DisplayTable", new Class[]{String.class});
				parameters = new ParameterDescriptor[1];
				parameters[0] = new ParameterDescriptor();
				parameters[0].setName("table");
				parameters[0].setValue("pos", new Integer(0));
				parameters[0].setValue("class", String.class);
				parameters[0].setValue("url", "http://www.telnebex.org/rdf/Explorer/DisplayTable#table");
				md = new MethodDescriptor(method, parameters);
				md.setValue("url", "http://www.telnebex.org/rdf/Explorer/DisplayTable");
				md.setValue("IS_GETTER", Boolean.FALSE);

				descriptors.put(method.getName(), md);
			}
			catch (Exception ex){
				// Only logged; class loading still completes, leaving the table partly filled.
				logger.error("in creating descriptors "+ex);
			}
		}
		catch (Exception e){
		}
	}

	/**
	 * Created lazily by the first listenForNewObj call and private to this class, so ExplorerHome
	 * keeps a separate list.
	 */
	private static Vector __newObjListeners;

	static public void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null)
			__newObjListeners = new Vector();
		__newObjListeners.add(listener);
	}

	/**
	 * Does nothing until at least one listener has registered; otherwise calls newObject on every
	 * listener in registration order.
	 */
	protected static void notifyNewObjListeners(Explorer obj) {
		if (__newObjListeners == null)
			return;
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener)i.next()).newObject(obj);
		}
	}

	/**
	 * Reports this instance to every registered new-object listener.
	 */
	public void initialised() {
		notifyNewObjListeners(this);

	}
	/**
	 * Fetches through the shared database; the cast throws if the id resolves to a different
	 * class.
	 */
	public static Explorer retrieve(URL id) throws Exception {
		return (Explorer)Protocol.getDB().retrieveWithClassChain(id);
	}

	/**
	 * Adds nothing beyond the inherited clear.
	 */
	public void clear() {
		super.clear();
	}

	/** operation Learn
	 */
	public telnebex.api.Bookmark Learn(String operation) throws Exception {
		// Parameter keys are bare names matching the ParameterDescriptor names set in the static
		// block, unlike ExplorerHome, which keys by full URL.
		Parameters pars = new Parameters();
		pars.put("operation", operation);
		// This operation URL equals the descriptor url registered above; changing one without the
		// other breaks the link between descriptor and invocation.
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Explorer/Learn"), pars);
	}

	/** operation Learn
	 */
	public void Learn(String operation, BasicExecutorLog log) throws Exception {
		// Builds the bookmark and executes it at once with the given log; any result of execute is
		// discarded.
		Learn(operation).execute(log);
	}	/** operation Explore
	 */
	public telnebex.api.Bookmark Explore(String analysisData, String dataset, String selectData, String weightData) throws Exception {
		Parameters pars = new Parameters();
		pars.put("analysisData", analysisData);
		pars.put("dataset", dataset);
		pars.put("selectData", selectData);
		pars.put("weightData", weightData);
		// The bookmark binds this object, the Explore URL and all four arguments; nothing runs
		// until execute is called on it.
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Explorer/Explore"), pars);
	}

	/** operation Explore
	 */
	public void Explore(String analysisData, String dataset, String selectData, String weightData, BasicExecutorLog log) throws Exception {
		// Runs Explore immediately, recording progress in the supplied log.
		Explore(analysisData, dataset, selectData, weightData).execute(log);
	}	/** operation Search
	 */
	public telnebex.api.Bookmark Search(String catalogs, String query, String searchData, String searchType) throws Exception {
		Parameters pars = new Parameters();
		pars.put("catalogs", catalogs);
		pars.put("query", query);
		pars.put("searchData", searchData);
		pars.put("searchType", searchType);
		// Same pattern: four named string arguments bound to the Search operation URL.
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Explorer/Search"), pars);
	}

	/** operation Search
	 */
	public void Search(String catalogs, String query, String searchData, String searchType, BasicExecutorLog log) throws Exception {
		Search(catalogs, query, searchData, searchType).execute(log);
	}	/** operation Trend
	 */
	public telnebex.api.Bookmark Trend(java.util.Collection bookmarks, String name, String label, java.util.Collection codes, java.util.Collection labels, java.util.Collection categoryLabels, Integer variableType) throws Exception {
		Parameters pars = new Parameters();
		// Collections and the Integer are stored as given in Parameters, without conversion here.
		pars.put("bookmarks", bookmarks);
		pars.put("name", name);
		pars.put("label", label);
		pars.put("codes", codes);
		pars.put("labels", labels);
		pars.put("categoryLabels", categoryLabels);
		pars.put("variableType", variableType);
		// Seven arguments go into the bookmark, matching the seven ParameterDescriptors declared
		// for Trend.
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Explorer/Trend"), pars);
	}

	/** operation Trend
	 */
	public void Trend(java.util.Collection bookmarks, String name, String label, java.util.Collection codes, java.util.Collection labels, java.util.Collection categoryLabels, Integer variableType, BasicExecutorLog log) throws Exception {
		Trend(bookmarks, name, label, codes, labels, categoryLabels, variableType).execute(log);
	}	/** operation ExploreCube
	 */
	public telnebex.api.Bookmark ExploreCube(Cube cube, String query) throws Exception {
		Parameters pars = new Parameters();
		// The Cube object itself is stored as the parameter value.
		pars.put("cube", cube);
		pars.put("query", query);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Explorer/ExploreCube"), pars);
	}

	/** operation ExploreCube
	 */
	public void ExploreCube(Cube cube, String query, BasicExecutorLog log) throws Exception {
		// Executes ExploreCube immediately against the supplied log.
		ExploreCube(cube, query).execute(log);
	}	/** operation DisplayFactsheet
	 */
	public telnebex.api.Bookmark DisplayFactsheet(String factsheet) throws Exception {
		Parameters pars = new Parameters();
		pars.put("factsheet", factsheet);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Explorer/DisplayFactsheet"), pars);
	}

	/** operation DisplayFactsheet
	 */
	public void DisplayFactsheet(String factsheet, BasicExecutorLog log) throws Exception {
		// Executes DisplayFactsheet immediately against the supplied log.
		DisplayFactsheet(factsheet).execute(log);
	}	/** operation DisplayTable
	 */
	public telnebex.api.Bookmark DisplayTable(String table) throws Exception {
		Parameters pars = new Parameters();
		pars.put("table", table);
		return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/Explorer/DisplayTable"), pars);
	}

	/** operation DisplayTable
	 */
	public void DisplayTable(String table, BasicExecutorLog log) throws Exception {
		// Executes DisplayTable immediately against the supplied log.
		DisplayTable(table).execute(log);
	}
}
