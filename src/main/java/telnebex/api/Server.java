/*
 * Represents a server resource stored in an RDF database, with six properties held as strings or
 * RDF references and remote operations packaged as bookmarks. Each property has a converting
 * setter/getter pair, used through the bean descriptors, and a raw underscore pair that stores or
 * returns the field as is; the raw getters call the inherited reload checks before returning.
 * Operations such as Login or Reboot build a Parameters map and pass it, with the operation URL,
 * to MethodInvocation.getOpBookmark; the overload taking a BasicExecutorLog executes that bookmark
 * at once. A static table, filled when the class loads, maps property and operation names to
 * descriptors that carry their RDF URLs. New instances notify listeners kept in a static list
 * shared by every Server.
 */
package telnebex.api;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;

import org.apache.log4j.Logger;

public class Server extends RDFObject {

	private static Logger logger = Logger.getLogger(Server.class);

	public static String CLASS_ID = "http://www.telnebex.org/rdf/Server";

	/**
	 * Created lazily by listenForNewObj; it stays null until the first listener is added, and
	 * notifyNewObjListeners returns at once while it is null.
	 */
	private static Vector __newObjListeners = null;

	// fields (get/_set pairs)
	protected RDFRef _catalogs;

	protected String _debug;

	/**
	 * The port is held as decimal text; setPort and getPort convert to and from Integer.
	 */
	protected String _port;

	protected String _revision;

	protected String _version;
	
	protected RDFRef _services;

	// setter and getters
	public void setCatalogs(List catalogs) throws Exception {
		RDFBag b = null;
		// An RDFList is stored through its existing bag; any other List is copied into a new bag
		// with a fresh ID from the database, so later changes to the passed list are not seen. A
		// null list is not an RDFList, reaches toArray and throws NullPointerException.
		if (catalogs instanceof RDFList) {
			b = ((RDFList) catalogs).getBag();
		} else { /*
					 * Whammo, we'll let you pass in a list that isn't actually
					 * an rdf list but we'll drop it straight into a new bag
					 */
			b = new RDFBag(getDB(), getDB().getUniqueID());
			b.add(catalogs.toArray());
		}

		// Only a reference to the bag is kept; getCatalogs builds a list view from it on each
		// call.
		_catalogs = getRef(b);
	}

	public void set_catalogs(RDFRef r) {
		_catalogs = r;
	}

	public void setDebug(String value) {
		// Unlike set_debug, a null value throws NullPointerException here.
		_debug = value.toString();
	}

	public void set_debug(String value) {
		_debug = value;
	}

	public void setPort(Integer value) {
		// Stores 8080 as "8080"; a null Integer throws NullPointerException.
		_port = value.toString();
	}

	public void set_port(String value) {
		_port = value;
	}

	public void setRevision(String value) {
		_revision = value.toString();
	}

	public void set_revision(String value) {
		_revision = value;
	}

	public void setVersion(String value) {
		_version = value.toString();
	}

	public void set_version(String value) {
		_version = value;
	}

	public void setServices(List services) throws Exception {
		RDFBag b = null;
		if (services instanceof RDFList) {
			b = ((RDFList) services).getBag();
		} else {
			/*
			 * Whammo, we'll let you pass in a list that isn't actually an rdf
			 * list but we'll drop it straight into a new bag
			 */
			b = new RDFBag(getDB(), getDB().getUniqueID());
			b.add(services.toArray());
		}

		_services = getRef(b);
	}

	public void set_services(RDFRef r) {
		_services = r;
	}

	// static get all instances method
	public static Vector getAllInstances(RDFDB db) throws Exception {
		// Finds the RDFClass registered under CLASS_ID and returns every object of that class in
		// the given database.
		return db.search((RDFClass) db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception {
		// Uses the database held by Protocol.
		return getAllInstances(Protocol.getDB());
	}

	// static get by id
	public static Server getInstance(RDFDB db, URL id) throws Exception {
		// Returns the object already known under this ID if there is one, so repeated calls share
		// one instance.
		Server o = (Server) db.lookup(id);
		if (o == null) {
			// Only a newly built object is tagged with CLASS_ID, passed to makeSureTypeIsSet and
			// marked loaded; the existing-object path skips all three steps.
			o = new Server(db, id);
			// make sure mappings are set
			o.setTypeID(new URL(CLASS_ID));
			o.getDB().makeSureTypeIsSet(o);
			o.loaded();
		}
		return o;
	}

	public static Server getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		// Mapping the class URI to this Java class name makes the loader create Server objects for
		// matching resources; searchUniqueOfType then returns the single object of that type in
		// the freshly loaded database.
		db.addMapping(CLASS_ID, "telnebex.api.Server");
		db.load(rdf);
		return (Server) db.searchUniqueOfType(CLASS_ID);
	}

	// constructor
	public Server(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

	// field getters
	public RDFRef get_catalogs() throws Exception {
		neededCollectionReload(_catalogs, "catalogs");
		return _catalogs;
	}

	public List getCatalogs() throws Exception {
		RDFRef r = get_catalogs();
		// With no catalogs reference set, callers get null rather than an empty list.
		if (r == null)
			return null;
		return RDFList.getList(r);
	}

	public String getDebug() {
		// Any exception from get_debug is reported as null, so callers cannot tell a failure from
		// an unset value; get_debug lets the exception through.
		try {
			return get_debug();
		} catch (Exception ignored) {
			return null;
		}
	}

	public String get_debug() throws Exception {
		neededReload(_debug);
		return _debug;
	}

	public Integer getPort() {
		try {
			String value = get_port();
			if (value == null)
				return null;
			// Parses the stored text: "8080" gives 8080, while text that is not a whole number
			// throws NumberFormatException, which the catch below turns into null.
			return Integer.valueOf(value);
		} catch (Exception ignored) {
			return null;
		}
	}

	public String get_port() throws Exception {
		neededReload(_port);
		return _port;
	}

	public String getRevision() {
		try {
			return get_revision();
		} catch (Exception ignored) {
			return null;
		}
	}

	public String get_revision() throws Exception {
		neededReload(_revision);
		return _revision;
	}

	public String getVersion() {
		try {
			return get_version();
		} catch (Exception ignored) {
			return null;
		}
	}

	public String get_version() throws Exception {
		neededReload(_version);
		return _version;
	}

	public List getServices() throws Exception {
		RDFRef r = get_services();
		if (r == null) {return null;}
		return RDFList.getList(r);
	}
	
	public RDFRef get_services() throws Exception {
		neededCollectionReload(_services, "services");
		return _services;
	}

	public Bookmark GetReport() throws Exception {
		// GetReport takes no arguments, so the Parameters map stays empty.
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this, new URL(
				"http://www.telnebex.org/rdf/Server/GetReport"), pars);
	}

	public String GetReport(BasicExecutorLog el) throws Exception {
		// Executes the bookmark with the given log and returns the result's content as the report
		// text.
		return GetReport().execute(el).getContent();
	}

	/**
	 * return the PropertyDescriptor if appropriate, fail back to a regular
	 * recursive look
	 */
	public static FeatureDescriptor getDescriptor(String s) {
		// Looks in this class's table first, then falls back to the RDFObject lookup for inherited
		// names.
		FeatureDescriptor d = (FeatureDescriptor) descriptors.get(s);
		if (d == null)
			d = RDFObject.getDescriptor(s);
		return d;
	}

	/** return the List of all direct parts */
	public static Collection getPartsDescriptor() {
		// Starts with the inherited parts and adds local descriptors whose IS_PART value is TRUE;
		// every descriptor registered below sets IS_PART to FALSE, so only the inherited parts are
		// returned.
		Enumeration e = descriptors.elements();
		Vector v = new Vector();
		v.addAll(RDFObject.getPartsDescriptor());
		while (e.hasMoreElements()) {
			FeatureDescriptor d = (FeatureDescriptor) e.nextElement();
			Boolean is_part = (Boolean) d.getValue("IS_PART");
			if (is_part != null && is_part.booleanValue()) {
				v.add(d);
			}
		}
		return v;
	}

	public static Collection getGetterMethods() {
		Enumeration e = descriptors.elements();
		Vector v = new Vector();
		while (e.hasMoreElements()) {
			FeatureDescriptor d = (FeatureDescriptor) e.nextElement();
			// Only property descriptors contribute, by their read method name (catalogs gives
			// getCatalogs); operation MethodDescriptors are skipped. Hashtable order is
			// unspecified, so the order of names is too.
			if (d instanceof PropertyDescriptor) {
				v.add(((PropertyDescriptor) d).getReadMethod().getName());
			}
		}
		v.addAll(RDFObject.getGetterMethods());
		return v;
	}

	// static descriptor mechanism
	static Hashtable descriptors = new Hashtable();
	static {
		// The logger field is declared earlier in the class, so it is already set when this block
		// runs.
		logger.debug("populating descriptors");
		try {
			Class myclass = Server.class;
			try {
				PropertyDescriptor d;
				// Each property maps to its converting getter and setter, not the underscore
				// variants.
				d = new PropertyDescriptor("catalogs", myclass, "getCatalogs",
						"setCatalogs");
				d.setValue("IS_PART", Boolean.FALSE);
				d.setValue("url", "http://www.telnebex.org/rdf/Server#catalogs");
				descriptors.put("catalogs", d);
				d = new PropertyDescriptor("debug", myclass, "getDebug",
						"setDebug");
				d.setValue("IS_PART", Boolean.FALSE);
				d.setValue("url", "http://www.telnebex.org/rdf/Server#debug");
				descriptors.put("debug", d);
				d = new PropertyDescriptor("port", myclass, "getPort",
						"setPort");
				d.setValue("IS_PART", Boolean.FALSE);
				d.setValue("url", "http://www.telnebex.org/rdf/Server#port");
				descriptors.put("port", d);
				d = new PropertyDescriptor("revision", myclass, "getRevision",
						"setRevision");
				d.setValue("IS_PART", Boolean.FALSE);
				d.setValue("url", "http://www.telnebex.org/rdf/Server#revision");
				descriptors.put("revision", d);
				d = new PropertyDescriptor("version", myclass, "getVersion",
						"setVersion");
				d.setValue("IS_PART", Boolean.FALSE);
				d.setValue("url", "http://www.telnebex.org/rdf/Server#version");
				descriptors.put("version", d);
				d = new PropertyDescriptor("services", myclass, "getServices",
						"setServices");
				d.setValue("IS_PART", Boolean.FALSE);
				d.setValue("url", "http://www.telnebex.org/rdf/Server#services");
				descriptors.put("services", d);
				java.lang.reflect.Method m;
				ParameterDescriptor[] p;
				// getMethod throws if an operation signature does not match; the catch below then
				// logs it and the table keeps only the entries put before the failure.
				m = myclass.getMethod("Login", String.class, String.class);
				p = new ParameterDescriptor[2];
				p[0] = new ParameterDescriptor();
				p[0].setName("userID");
				// pos records the argument order and class the argument type of each operation
				// parameter.
				p[0].setValue("pos", new Integer(0));
				p[0].setValue("class", String.class);
				p[0].setValue("url",
						"http://www.telnebex.org/rdf/Server/Login#userID");
				p[1] = new ParameterDescriptor();
				p[1].setName("userPassword");
				p[1].setValue("pos", new Integer(1));
				p[1].setValue("class", String.class);
				p[1].setValue("url",
						"http://www.telnebex.org/rdf/Server/Login#userPassword");
				MethodDescriptor md = new MethodDescriptor(m, p);
				md.setValue("url", "http://www.telnebex.org/rdf/Server/Login");
				md.setValue("IS_GETTER", Boolean.FALSE);
				// Operations are keyed by Java method name, so both Login overloads share one
				// entry, built from the two-String version.
				descriptors.put(m.getName(), md);
				m = myclass.getMethod("GetReport");
				p = new ParameterDescriptor[0];
				md = new MethodDescriptor(m, p);
				md.setValue("url",
						"http://www.telnebex.org/rdf/Server/GetReport");
				md.setValue("IS_GETTER", Boolean.FALSE);
				descriptors.put(m.getName(), md);
				m = myclass.getMethod("Reboot");
				p = new ParameterDescriptor[0];
				md = new MethodDescriptor(m, p);
				md.setValue("url", "http://www.telnebex.org/rdf/Server/Reboot");
				md.setValue("IS_GETTER", Boolean.FALSE);
				descriptors.put(m.getName(), md);
				m = myclass.getMethod("Shutdown");
				p = new ParameterDescriptor[0];
				md = new MethodDescriptor(m, p);
				md.setValue("url", "http://www.telnebex.org/rdf/Server/Shutdown");
				md.setValue("IS_GETTER", Boolean.FALSE);
				descriptors.put(m.getName(), md);
				m = myclass.getMethod("Update", File.class);
				p = new ParameterDescriptor[1];
				p[0] = new ParameterDescriptor();
				p[0].setName("zippedCode");
				p[0].setValue("pos", new Integer(0));
				p[0].setValue("class", File.class);
				p[0].setValue("url",
						"http://www.telnebex.org/rdf/Server/Update#zippedCode");
				md = new MethodDescriptor(m, p);
				md.setValue("url", "http://www.telnebex.org/rdf/Server/Update");
				md.setValue("IS_GETTER", Boolean.FALSE);
				descriptors.put(m.getName(), md);
			} catch (Exception e) {
				logger.error("in creating descriptors " + e);
			}
		} catch (Exception e) {
		}
	}

	public static Server newInstance(RDFDB db) throws Exception {
		// Uses a fresh unique ID from the database, so getInstance takes its create path unless
		// that ID is already known.
		return getInstance(db, db.getUniqueID());
	}

	protected static void notifyNewObjListeners(Server o) {
		if (__newObjListeners == null)
			return;
		// Listeners run in registration order on the calling thread; an exception from one stops
		// the rest and reaches the caller.
		Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener) i.next()).newObject(o);
		}
	}

	public static void listenForNewObj(NewObjListener l) {
		if (__newObjListeners == null) { // lazy create of observer list
			__newObjListeners = new Vector();
		}
		__newObjListeners.add(l);
	}

	public void initialised() {
		notifyNewObjListeners(this);
	}

	public static Server retrieve(URL id) throws Exception {
		// Fetches through Protocol's database with retrieveWithClassChain; the cast throws
		// ClassCastException if the result is not a Server.
		return (Server) Protocol.getDB().retrieveWithClassChain(id);
	}

	public void clear() {
		// Resets inherited state first, then empties all six property fields.
		super.clear();
		_debug = null;
		_port = null;
		_revision = null;
		_version = null;
		_services = null;
		_catalogs = null;
	}

	public Bookmark Login(String userID, String userPassword) throws Exception {
		Parameters pars = new Parameters();
		// These keys match the ParameterDescriptor names registered in the static block.
		pars.put("userID", userID);
		pars.put("userPassword", userPassword);
		return MethodInvocation.getOpBookmark(this, new URL(
				"http://www.telnebex.org/rdf/Server/Login"), pars);
	}

	public void Login(String userID, String userPassword, BasicExecutorLog el)
			throws Exception {
		// The execution result is discarded; failures surface only as exceptions.
		Login(userID, userPassword).execute(el);
	}

	public Bookmark Reboot() throws Exception {
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this, new URL(
				"http://www.telnebex.org/rdf/Server/Reboot"), pars);
	}

	public void Reboot(BasicExecutorLog el) throws Exception {
		Reboot().execute(el);
	}

	public Bookmark Shutdown() throws Exception {
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this, new URL(
				"http://www.telnebex.org/rdf/Server/Shutdown"), pars);
	}

	public void Shutdown(BasicExecutorLog el) throws Exception {
		Shutdown().execute(el);
	}

	public Bookmark Update(File zippedCode) throws Exception {
		Parameters pars = new Parameters();
		// The file itself goes into the parameters, under the name registered for Update.
		pars.put("zippedCode", zippedCode);
		return MethodInvocation.getOpBookmark(this, new URL(
				"http://www.telnebex.org/rdf/Server/Update"), pars);
	}

	public void Update(File zippedCode, BasicExecutorLog el) throws Exception {
		Update(zippedCode).execute(el);
	}
}
