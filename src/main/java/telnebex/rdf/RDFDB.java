package telnebex.rdf;

import java.beans.FeatureDescriptor;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import telnebex.api.MIMEObject;
import telnebex.api.utils.Host;
import telnebex.api.utils.StringUtils;
import telnebex.api.utils.URLUtils;

import org.apache.log4j.Logger;

/**
 * The store of RDF objects: a table of objects by ID (String keys, default ports left out), the
 * mappings from RDF types to Java classes, the RDF/XML reader and writer, and the fetching of
 * objects from their URLs. A DB with a context falls back to it for lookups and mappings.
 */
public class RDFDB {
	private static Logger logger = Logger.getLogger(RDFDB.class);

	public static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

	public static final String RDFS = "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#";

	static final String LOCAL_OBJ_URL = "http://localhost/telnebex-local/";

	static final String SUBCLASSOF = RDFS + "subClassOf";

	/** Mappings every DB has, below the ones added to it or its context. */
	static final Map<String, String> BUILTIN = new HashMap<String, String>();
	static {
		BUILTIN.put(RDF + "Bag", RDFBag.class.getName());
		BUILTIN.put(RDFS + "Property", RDFProperty.class.getName());
	}

	Hashtable<String, RDFObject> _objs = new Hashtable<String, RDFObject>();

	Map<String, String> _mappings = new LinkedHashMap<String, String>();

	Map<String, String> _classMappings = new LinkedHashMap<String, String>();

	String _defaultMapping;

	RDFDB _context;

	/** namespace -> prefix used by the writer */
	Map<String, String> _prefixes = new LinkedHashMap<String, String>();

	public RDFDB() {
		_prefixes.put(RDF, "r");
		_prefixes.put(RDFS, "rdfs");
	}

	/**
	 * The concrete class for resources that no mapping covers.
	 */
	public static class GenericObject extends RDFObject {
		public GenericObject(RDFDB db, URL id) throws Exception {
			init(db, id);
		}
	}

	// //////////////////////////////////////////////////////////
	// table
	// //////////////////////////////////////////////////////////

	/** The table key: the ID with an explicit default port (":80", ":443") left out. */
	static String key(String id) {
		int s = id.indexOf("://");
		if (s < 0)
			return id;
		int e = id.indexOf('/', s + 3);
		if (e < 0)
			e = id.length();
		String port = id.startsWith("http:") ? ":80" : id.startsWith("https:") ? ":443" : null;
		if (port != null && id.substring(s + 3, e).endsWith(port))
			return id.substring(0, e - port.length()) + id.substring(e);
		return id;
	}

	/** Whether two IDs name the same object, compared by their table keys with no name lookup. */
	static boolean sameID(URL a, URL b) {
		return key(a.toString()).equals(key(b.toString()));
	}

	public void setContext(RDFDB ctx) {
		_context = ctx;
	}

	/** Registers obj under its ID, replacing any object held there. */
	public void load(RDFObject obj) {
		_objs.put(key(obj.getID().toString()), obj);
	}

	public void remove(RDFObject obj) {
		_objs.remove(key(obj.getID().toString()));
	}

	public RDFObj lookup(URL id) {
		return id == null ? null : lookup(id.toString());
	}

	public RDFObj lookup(String id) {
		RDFObj obj = _objs.get(key(id));
		if (obj == null && _context != null)
			return _context.lookup(id);
		return obj;
	}

	public static String getLocalObjURL() {
		return LOCAL_OBJ_URL;
	}

	public URL getUniqueID() throws MalformedURLException {
		synchronized (RDFDB.class) {
			return Host.getUniqueURL(getLocalObjURL());
		}
	}

	// //////////////////////////////////////////////////////////
	// mappings
	// //////////////////////////////////////////////////////////

	public synchronized void addMapping(String typeURI, String javaClassName) {
		_mappings.put(typeURI, javaClassName);
	}

	public synchronized void addClassMapping(String classURI, String javaClassName) {
		_classMappings.put(classURI, javaClassName);
	}

	public void addDefaultMapping(String javaClassName) {
		_defaultMapping = javaClassName;
	}

	synchronized String getMapping(String type) {
		String cls = _mappings.get(type);
		if (cls == null && _context != null)
			cls = _context.getMapping(type);
		return cls;
	}

	synchronized String getClassMapping(String cls) {
		String name = _classMappings.get(cls);
		if (name == null && _context != null)
			name = _context.getClassMapping(cls);
		return name;
	}

	String getDefaultMapping() {
		if (_defaultMapping == null && _context != null)
			return _context.getDefaultMapping();
		return _defaultMapping;
	}

	/** The type mapped to a Java class, for objects that carry no type. */
	synchronized String getReverseMapping(Class cls) {
		for (Map.Entry<String, String> e : _mappings.entrySet())
			if (e.getValue().equals(cls.getName()))
				return e.getKey();
		return _context != null ? _context.getReverseMapping(cls) : null;
	}

	/** The superclass of a class: from the document being read, else from its class object. */
	String getSuperClass(String cls, Map<String, String> docSupers) {
		String sup = docSupers.get(cls);
		if (sup != null)
			return sup;
		RDFObj obj = lookup(cls);
		if (!(obj instanceof RDFObject))
			return null;
		PropertyBinding b = ((RDFObject) obj)._properties == null ? null : ((RDFObject) obj)._properties.get(SUBCLASSOF);
		return b != null && b.getValue() instanceof URLRef ? ((URLRef) b.getValue()).getURL().toString() : null;
	}

	/**
	 * The Java class for a resource of the given type, or null when the type says nothing
	 * (untyped). Classes (rdf:type rdfs:Class) follow the class mappings of their own ID and of
	 * their superclasses; instances follow the mappings of their type and its superclasses, then
	 * the default mapping.
	 */
	String getJavaClass(String id, String type, Map<String, String> docSupers) {
		String name = null;
		Set<String> seen = new HashSet<String>();
		if ((RDFS + "Class").equals(type)) {
			name = getMapping(type);
			for (String c = id; name == null && c != null && seen.add(c); c = getSuperClass(c, docSupers))
				name = getClassMapping(c);
			return name != null ? name : RDFClass.class.getName();
		}
		if (type == null)
			return null;
		name = getMapping(type) != null ? getMapping(type) : BUILTIN.get(type);
		for (String c = getSuperClass(type, docSupers); name == null && c != null && seen.add(c); c = getSuperClass(c, docSupers))
			name = getMapping(c);
		return name;
	}

	/**
	 * Sets the type object of obj from its type ID (or, if it has none, from the reverse mapping
	 * of its Java class), and maps the type to obj's class when the type has no mapping yet
	 * (class objects and fallback objects excepted: their class says nothing about the type).
	 */
	public void makeSureTypeIsSet(RDFObject obj) throws Exception {
		if (obj.getTypeID() == null) {
			String type = getReverseMapping(obj.getClass());
			if (type != null)
				obj.setTypeID(new URL(type));
		}
		if (obj.getTypeID() == null)
			return;
		String type = obj.getTypeID().toString();
		if (getMapping(type) == null && BUILTIN.get(type) == null && !(obj instanceof RDFClass) && !(obj instanceof GenericObject)
				&& !obj.getClass().getName().equals(getDefaultMapping()))
			addMapping(type, obj.getClass().getName());
		if (obj._cls == null)
			obj.setType(RDFClass.getRDFClass(this, obj.getTypeID()));
	}

	// //////////////////////////////////////////////////////////
	// search
	// //////////////////////////////////////////////////////////

	String getTypeOf(RDFObject obj) {
		if (obj._cls != null)
			return obj._cls.getID().toString();
		if (obj._type != null)
			return obj._type.toString();
		return getReverseMapping(obj.getClass());
	}

	boolean isOfType(RDFObject obj, String type) {
		Set<String> seen = new HashSet<String>();
		Map<String, String> none = new HashMap<String, String>();
		for (String c = getTypeOf(obj); c != null && seen.add(c); c = getSuperClass(c, none))
			if (c.equals(type))
				return true;
		return false;
	}

	/** The objects of this DB, then those of the context that this DB does not hold. */
	List<RDFObject> getObjects() {
		List<RDFObject> objs = new ArrayList<RDFObject>(_objs.values());
		if (_context != null)
			for (RDFObject o : _context.getObjects())
				if (!_objs.containsKey(key(o.getID().toString())))
					objs.add(o);
		return objs;
	}

	/** Objects of the type or of one of its subclasses. */
	public Vector search(RDFClass type) {
		Vector result = new Vector();
		if (type == null)
			return result;
		for (RDFObject o : getObjects())
			if (isOfType(o, type.getID().toString()))
				result.add(o);
		return result;
	}

	public Vector search(Class javaClass) {
		Vector result = new Vector();
		for (RDFObject o : getObjects())
			if (javaClass.isInstance(o))
				result.add(o);
		return result;
	}

	/** Objects of the type whose binding for p refers to v. */
	public Vector search(RDFClass type, RDFProperty p, RDFObject v) throws Exception {
		Vector result = new Vector();
		if (p == null)
			return result;
		String to = key(v.getID().toString());
		for (Object o : search(type)) {
			PropertyBinding b = ((RDFObject) o).getBinding(p.getID());
			if (b != null && b.getValue() instanceof URLRef && key(((URLRef) b.getValue()).getURL().toString()).equals(to))
				result.add(o);
		}
		return result;
	}

	/** The one object whose type ID is typeURI; null if none. */
	public RDFObj searchUniqueOfType(String typeURI) throws Exception {
		RDFObject found = null;
		for (RDFObject o : new ArrayList<RDFObject>(_objs.values()))
			if (typeURI.equals(getTypeOf(o))) {
				if (found != null)
					throw new Exception("More than one object of type " + typeURI);
				found = o;
			}
		return found;
	}

	// //////////////////////////////////////////////////////////
	// staleness
	// //////////////////////////////////////////////////////////

	public static void markAllAsStale() {
		RDFObject.setLastClear();
	}

	public void markObjectsStale() {
		for (RDFObject o : new ArrayList<RDFObject>(_objs.values()))
			o.stale();
	}

	// //////////////////////////////////////////////////////////
	// reading
	// //////////////////////////////////////////////////////////

	static Document parse(InputSource in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		f.setXIncludeAware(false);
		DocumentBuilder b = f.newDocumentBuilder();
		return b.parse(in);
	}

	/** Loads RDF/XML with absolute IDs; returns the top-level resources in document order. */
	public Vector load(String rdf) throws Exception {
		return load(rdf, null);
	}

	public Vector load(File f) throws Exception {
		return load(parse(new InputSource(f.toURI().toString())), f.toURI().toURL());
	}

	Vector load(String rdf, URL base) throws Exception {
		return load(parse(new InputSource(new StringReader(rdf))), base);
	}

	Vector load(Document doc, URL base) throws Exception {
		Element root = doc.getDocumentElement();
		if (!"RDF".equals(root.getLocalName()) || !RDF.equals(root.getNamespaceURI()))
			throw new Exception("Not RDF: <" + root.getTagName() + ">");
		Vector top = new Vector();
		List<RDFObject> created = new ArrayList<RDFObject>();
		synchronized (this) {
			Map<String, String> docSupers = new HashMap<String, String>();
			collectSupers(root, base, docSupers);
			for (Element e : getChildElements(root))
				top.add(readNode(e, base, docSupers, created));
		}
		for (RDFObject obj : created) {
			try {
				obj.getClass().getMethod("initialised").invoke(obj);
			} catch (NoSuchMethodException e) {
			} catch (InvocationTargetException e) {
				logger.error(e.getCause(), e.getCause());
			}
		}
		return top;
	}

	static List<Element> getChildElements(Element e) {
		List<Element> children = new ArrayList<Element>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE)
				children.add((Element) n);
		return children;
	}

	static String getURI(Element e) {
		return (e.getNamespaceURI() == null ? "" : e.getNamespaceURI()) + e.getLocalName();
	}

	static URL resolve(URL base, String ref) throws MalformedURLException {
		return base == null ? new URL(ref) : URLUtils.completeURL(base.toString(), ref);
	}

	static String getRDFAttribute(Element e, String name) {
		return e.hasAttributeNS(RDF, name) ? e.getAttributeNS(RDF, name) : null;
	}

	/** The ID a node element names, or null for an anonymous node. */
	static URL getNodeID(Element e, URL base) throws MalformedURLException {
		String about = getRDFAttribute(e, "about");
		if (about != null)
			return resolve(base, about);
		String id = getRDFAttribute(e, "ID");
		return id == null ? null : resolve(base, "#" + id);
	}

	/** The type of a node element: its own name, else its first rdf:type. */
	static String getNodeType(Element e, URL base) throws MalformedURLException {
		if (!(RDF + "Description").equals(getURI(e)))
			return getURI(e);
		for (Element p : getChildElements(e)) {
			String res = getRDFAttribute(p, "resource");
			if ((RDF + "type").equals(getURI(p)) && res != null)
				return resolve(base, res).toString();
		}
		return null;
	}

	/** Records the rdfs:subClassOf of every identified node of the document. */
	static void collectSupers(Element e, URL base, Map<String, String> docSupers) throws MalformedURLException {
		for (Element node : getChildElements(e)) {
			URL id = getNodeID(node, base);
			for (Element p : getChildElements(node)) {
				String res = getRDFAttribute(p, "resource");
				if (id != null && SUBCLASSOF.equals(getURI(p)) && res != null)
					docSupers.put(id.toString(), resolve(base, res).toString());
				collectSupers(p, base, docSupers);
			}
		}
	}

	/**
	 * Builds or updates the object a node element describes and sets its properties. An existing
	 * object is reused unless its class is not the one the type now demands; then it is replaced.
	 */
	RDFObject readNode(Element e, URL base, Map<String, String> docSupers, List<RDFObject> created) throws Exception {
		URL id = getNodeID(e, base);
		if (id == null)
			id = getUniqueID();
		String type = getNodeType(e, base);
		RDFObject obj = _objs.get(key(id.toString()));
		String clsName = getJavaClass(id.toString(), type, docSupers);
		if (obj == null && clsName == null)
			clsName = getDefaultMapping() != null ? getDefaultMapping() : GenericObject.class.getName();
		if (clsName != null && (obj == null || !Class.forName(clsName).isInstance(obj))) {
			obj = (RDFObject) Class.forName(clsName).getConstructor(RDFDB.class, URL.class).newInstance(this, id);
			created.add(obj);
		} else if (obj instanceof RDFBag)
			((RDFBag) obj).clear();
		if (type != null)
			obj.setTypeID(new URL(type));
		obj.setTimestamp();

		int li = 0;
		for (Element p : getChildElements(e)) {
			String uri = getURI(p);
			if ((RDF + "type").equals(uri))
				continue;
			Object value;
			String res = getRDFAttribute(p, "resource");
			List<Element> nested = getChildElements(p);
			if (res != null)
				value = new URLRef(obj, resolve(base, res));
			else if (!nested.isEmpty())
				value = new URLRef(obj, readNode(nested.get(0), base, docSupers, created).getID());
			else
				value = p.getTextContent();
			String local = p.getLocalName();
			if (obj instanceof NProp && RDF.equals(p.getNamespaceURI()) && (local.equals("li") || local.matches("_[0-9]+"))) {
				int n = local.equals("li") ? li++ : Integer.parseInt(local.substring(1)) - 1;
				((NProp) obj).setN(Integer.valueOf(n), value instanceof RDFRef ? (RDFRef) value : new StringRef(obj, (String) value));
				continue;
			}
			RDFObj prop = lookup(uri);
			if (prop == null)
				prop = new RDFProperty(this, new URL(uri));
			setHardOrSoft(obj, (RDFProperty) prop, value);
		}
		return obj;
	}

	static Method getSetter(Object o, String name, Class type) {
		try {
			return o.getClass().getMethod("set_" + name, type);
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	/**
	 * Sets a property: through a public set_&lt;name&gt;(String|RDFRef) when the property names that
	 * field (its '#' fragment is the name, or it is the URL of the field's descriptor), else as a
	 * soft binding through o.set(p, v). A value of the other kind than the setter takes is
	 * converted (URLRef to its URL string, String to a StringRef).
	 */
	public static void setHardOrSoft(RDFObject o, RDFProperty p, Object v) throws Exception {
		String uri = p.getID().toString();
		int sep = uri.lastIndexOf('#');
		String name = uri.substring((sep >= 0 ? sep : uri.lastIndexOf('/')) + 1);
		boolean named = sep >= 0;
		if (!named) {
			FeatureDescriptor d = RDFObject.getDescriptor(name, o);
			named = d != null && uri.equals(d.getValue("url"));
		}
		Method asString = named ? getSetter(o, name, String.class) : null;
		Method asRef = named ? getSetter(o, name, RDFRef.class) : null;
		if (asString == null && asRef == null) {
			o.set(p, v);
		} else if (v instanceof RDFRef && asRef != null || !(v instanceof RDFRef) && asString == null) {
			asRef.invoke(o, v instanceof RDFRef ? v : new StringRef(o, (String) v));
		} else {
			asString.invoke(o, v instanceof URLRef ? ((URLRef) v).getURL().toString() : v instanceof RDFRef ? ((RDFRef) v).get() : v);
		}
	}

	// //////////////////////////////////////////////////////////
	// fetching
	// //////////////////////////////////////////////////////////

	/**
	 * Fetches the RDF at id (a POST with no body; a file: URL is read directly) and loads it with id
	 * as base. The object with that id (else the first resource of the document) is marked loaded
	 * and fresh and returned.
	 */
	RDFObj fetch(URL id) throws Exception {
		logger.debug("fetching " + id);
		Vector objs;
		if ("file".equals(id.getProtocol())) // HttpClient has no file protocol
			objs = load(parse(new InputSource(id.toString())), id);
		else {
			MIMEObject mime = new MIMEObject(id, MIMEObject.TELNEBEX_RDF, false);
			if (mime.getType() == null || !mime.getType().toLowerCase().startsWith("text"))
				throw new Exception(id + " is not RDF text but " + mime.getType());
			objs = load(mime.getContent(), id);
		}
		RDFObject obj = _objs.get(key(id.toString()));
		if (obj == null && !objs.isEmpty())
			obj = (RDFObject) objs.elementAt(0);
		if (obj == null)
			throw new Exception("No object in " + id);
		obj.loaded();
		obj.setTimestamp();
		return obj;
	}

	/** The object with that id; fetched only when neither this DB nor its context has it. */
	public RDFObj retrieve(URL id) throws Exception {
		RDFObj obj = lookup(id);
		return obj != null ? obj : fetch(id);
	}

	public RDFObj retrieve(String id) throws Exception {
		return retrieve(new URL(id));
	}

	/**
	 * The same as retrieve: the Java class follows the rdfs:subClassOf chain of the type as far as
	 * the class descriptions in the DB (or the fetched document) go.
	 */
	public RDFObj retrieveWithClassChain(URL id) throws Exception {
		return retrieve(id);
	}

	/** Fetches the object again, updating the instance in place. Local objects are left as they are. */
	public RDFObj reload(URL id) throws Exception {
		RDFObject obj = _objs.get(key(id.toString()));
		if (obj != null && obj.isLocal())
			return obj;
		return fetch(id);
	}

	public RDFObj reload(String url) throws Exception {
		return reload(new URL(url));
	}

	public RDFClass retrieveSuperClass(RDFClass c) throws Exception {
		Object sup = c.getSuperClassRef();
		return sup == null ? null : (RDFClass) ((URLRef) sup).retrieve();
	}

	/** Retrieves each of the whitespace-separated IDs. */
	public Vector stringIdsToObjs(String ids) throws Exception {
		Vector objs = new Vector();
		if (ids != null)
			for (StringTokenizer t = new StringTokenizer(ids); t.hasMoreTokens();)
				objs.add(retrieve(t.nextToken()));
		return objs;
	}

	// //////////////////////////////////////////////////////////
	// writing
	// //////////////////////////////////////////////////////////

	/**
	 * Turns a full URI into prefix:local, splitting at the last '#' (else '/'); the namespace gets
	 * a prefix of this DB, which the wrapper declares.
	 */
	public String trimDeclaredNamespaces(String uri) {
		int sep = uri.lastIndexOf('#');
		if (sep < 0)
			sep = uri.lastIndexOf('/');
		if (sep < 0)
			return uri;
		String ns = uri.substring(0, sep + 1);
		String prefix;
		synchronized (_prefixes) {
			prefix = _prefixes.get(ns);
			if (prefix == null) {
				prefix = "n" + _prefixes.size();
				_prefixes.put(ns, prefix);
			}
		}
		return prefix + ":" + uri.substring(sep + 1);
	}

	/**
	 * One node: r:Bag with numbered members, or r:Description with r:type, the hard fields (_name
	 * with a public set_name) and the soft bindings.
	 */
	public String toRDF(RDFObject obj) throws Exception {
		StringBuffer buf = new StringBuffer();
		String about = " r:about=\"" + StringUtils.xmlEscape(obj.getID().toString()) + "\">";
		if (obj instanceof RDFBag) {
			buf.append("\n<r:Bag").append(about);
			Vector refs = ((RDFBag) obj)._refs;
			for (int i = 0; i < refs.size(); i++)
				if (refs.elementAt(i) != null)
					((RDFRef) refs.elementAt(i)).toRDF(buf, RDF + "_" + (i + 1));
			return buf.append("\n</r:Bag>").toString();
		}
		buf.append("\n<r:Description").append(about);
		String type = getTypeOf(obj);
		if (type != null)
			new URLRef(obj, new URL(type)).toRDF(buf, RDF + "type");
		Set<String> done = new HashSet<String>();
		for (Class c = obj.getClass(); c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				String name = f.getName().substring(1);
				boolean isRef = RDFRef.class.isAssignableFrom(f.getType());
				if (!f.getName().startsWith("_") || Modifier.isStatic(f.getModifiers()) || !(isRef || f.getType() == String.class)
						|| getSetter(obj, name, isRef ? RDFRef.class : String.class) == null || !done.add(name))
					continue;
				f.setAccessible(true);
				Object value = f.get(obj);
				FeatureDescriptor d = RDFObject.getDescriptor(name, obj);
				String uri = d != null && d.getValue("url") != null ? (String) d.getValue("url") : type == null ? null : type + "#" + name;
				if (value instanceof RDFRef && uri != null)
					((RDFRef) value).toRDF(buf, uri);
				else if (value != null && uri != null)
					StringRef.toRDF(this, buf, uri, (String) value);
			}
		if (obj._properties != null)
			for (PropertyBinding b : new ArrayList<PropertyBinding>(obj._properties.values())) {
				String uri = b.getProperty().getID().toString();
				if (b.getValue() instanceof RDFRef)
					((RDFRef) b.getValue()).toRDF(buf, uri);
				else if (b.getValue() != null)
					StringRef.toRDF(this, buf, uri, b.getValue().toString());
			}
		return buf.append("\n</r:Description>").toString();
	}

	String wrap(String body) {
		StringBuffer buf = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<r:RDF");
		synchronized (_prefixes) {
			for (Map.Entry<String, String> e : _prefixes.entrySet())
				buf.append(" xmlns:").append(e.getValue()).append("=\"").append(StringUtils.xmlEscape(e.getKey())).append('"');
		}
		return buf.append('>').append(body).append("\n</r:RDF>\n").toString();
	}

	public String toRDFWrapped(RDFObject obj) throws Exception {
		return wrap(toRDF(obj));
	}

	public String nToRDF(Iterator objs) throws Exception {
		StringBuffer body = new StringBuffer();
		while (objs.hasNext())
			body.append(toRDF((RDFObject) objs.next()));
		return wrap(body.toString());
	}
}
