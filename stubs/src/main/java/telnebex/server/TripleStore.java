// Stand-in for the Telnebex server's object store: a small in-memory triple store with its own
// RDF/XML reader (JAXP, namespace-aware) and writer, in the dialect the client reads. Part of the
// plain stand-in server (see StandInServer); independent of the client code.
package telnebex.server;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TripleStore {

	public static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	public static final String RDFS = "http://www.w3.org/TR/1999/PR-rdf-schema-19990303#";
	public static final String TYPE = RDF + "type";
	public static final String BAG = RDF + "Bag";
	public static final String LABEL = RDFS + "label";
	public static final String SUBCLASS = RDFS + "subClassOf";

	/** One statement about a subject: predicate and value, the value a resource id or a literal. */
	public static class Triple {
		public final String p, v;
		public final boolean res;

		Triple(String p, String v, boolean res) {
			this.p = p;
			this.v = v;
			this.res = res;
		}
	}

	/** Statements by subject, both in the order they were loaded. */
	private final Map<String, List<Triple>> subjects = new LinkedHashMap<String, List<Triple>>();
	/** Normalised id (default port dropped, scheme and host lower case) to the stored id. */
	private final Map<String, String> keys = new LinkedHashMap<String, String>();
	private int generated;

	public synchronized void clear() {
		subjects.clear();
		keys.clear();
	}

	/** Loads every *.rdf file under dir (recursively, in name order). Returns the number of files. */
	public synchronized int loadDir(File dir) throws Exception {
		File[] files = dir.listFiles();
		if (files == null)
			throw new Exception("no data directory " + dir);
		java.util.Arrays.sort(files);
		int n = 0;
		for (File f : files) {
			if (f.isDirectory()) {
				n += loadDir(f);
			} else if (f.getName().endsWith(".rdf")) {
				load(Files.readAllBytes(f.toPath()), f.toURI().toString());
				n++;
			}
		}
		return n;
	}

	/**
	 * Reads an RDF/XML document into the store. Properties given for a subject replace the values
	 * the store held for the same predicates. Returns the subjects described, in document order.
	 * Ids that differ from a stored one only by a default port are taken as the stored one.
	 */
	public synchronized List<String> load(byte[] xml, String base) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setExpandEntityReferences(false);
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder b = f.newDocumentBuilder();
		InputStream in = new ByteArrayInputStream(xml);
		Element root = b.parse(in).getDocumentElement();
		Map<String, List<Triple>> doc = new LinkedHashMap<String, List<Triple>>();
		if (RDF.equals(root.getNamespaceURI()) && "RDF".equals(root.getLocalName())) {
			for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					readNode((Element) n, base, doc);
		} else {
			readNode(root, base, doc);
		}
		for (Map.Entry<String, List<Triple>> e : doc.entrySet()) {
			List<Triple> old = statements(e.getKey());
			Set<String> given = new LinkedHashSet<String>();
			for (Triple t : e.getValue())
				given.add(t.p);
			// A bag given anew, with members or as an empty rdf:Bag, loses all its old members.
			boolean members = given.contains(RDF + "_1") || BAG.equals(typeOf(e.getValue()));
			for (Iterator<Triple> i = old.iterator(); i.hasNext();) {
				String p = i.next().p;
				if (given.contains(p) || (members && p.startsWith(RDF + "_")))
					i.remove();
			}
			old.addAll(e.getValue());
		}
		return new ArrayList<String>(doc.keySet());
	}

	private static String typeOf(List<Triple> ts) {
		for (Triple t : ts)
			if (t.p.equals(TYPE))
				return t.v;
		return null;
	}

	/** Reads a node element and its property elements; returns the node's id. */
	private String readNode(Element e, String base, Map<String, List<Triple>> doc) {
		String id = e.getAttributeNS(RDF, "about");
		if (id.length() > 0)
			id = resolve(base, id);
		else if (e.getAttributeNS(RDF, "ID").length() > 0)
			id = base + "#" + e.getAttributeNS(RDF, "ID");
		else
			id = "urn:standin:" + (++generated);
		id = canonical(id);
		List<Triple> ts = doc.get(id);
		if (ts == null)
			doc.put(id, ts = new ArrayList<Triple>());
		if (!(RDF + "Description").equals(uri(e)))
			ts.add(new Triple(TYPE, uri(e), true));
		NamedNodeMap as = e.getAttributes();
		for (int i = 0; i < as.getLength(); i++) {
			Attr a = (Attr) as.item(i);
			String ns = a.getNamespaceURI();
			if (ns != null && !RDF.equals(ns) && !"http://www.w3.org/2000/xmlns/".equals(ns))
				ts.add(new Triple(ns + a.getLocalName(), a.getValue(), false));
		}
		int li = 0;
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element p = (Element) n;
			String pred = uri(p);
			if (pred.equals(RDF + "li"))
				pred = RDF + "_" + (++li);
			String ref = p.getAttributeNS(RDF, "resource");
			Element nested = null;
			for (Node c = p.getFirstChild(); c != null && nested == null; c = c.getNextSibling())
				if (c instanceof Element)
					nested = (Element) c;
			if (ref.length() > 0)
				ts.add(new Triple(pred, canonical(resolve(base, ref)), true));
			else if (nested != null)
				ts.add(new Triple(pred, readNode(nested, base, doc), true));
			else
				ts.add(new Triple(pred, p.getTextContent(), false));
		}
		return id;
	}

	private static String uri(Node n) {
		return (n.getNamespaceURI() == null ? "" : n.getNamespaceURI()) + n.getLocalName();
	}

	/** "." is the base itself and "#x" is base#x; anything else resolves as a URI reference. */
	static String resolve(String base, String ref) {
		if (ref.equals("."))
			return base;
		if (ref.startsWith("#"))
			return base + ref;
		try {
			return new URI(base).resolve(ref).toString();
		} catch (Exception e) {
			return ref;
		}
	}

	/** The id as the store knows it: an id that differs only by a default port maps to the stored one. */
	public synchronized String canonical(String id) {
		String k = key(id);
		String stored = keys.get(k);
		return stored != null ? stored : id;
	}

	/** scheme://host[:port]/rest with the default port dropped and scheme and host in lower case. */
	static String key(String id) {
		int s = id.indexOf("://");
		if (s < 0)
			return id;
		int end = id.indexOf('/', s + 3);
		if (end < 0)
			end = id.length();
		String scheme = id.substring(0, s).toLowerCase();
		String host = id.substring(s + 3, end).toLowerCase();
		if (scheme.equals("http") && host.endsWith(":80"))
			host = host.substring(0, host.length() - 3);
		if (scheme.equals("https") && host.endsWith(":443"))
			host = host.substring(0, host.length() - 4);
		return scheme + "://" + host + id.substring(end);
	}

	/** scheme://host[:port] of an id, as written in it. */
	public static String root(String id) {
		int s = id.indexOf("://");
		int end = s < 0 ? -1 : id.indexOf('/', s + 3);
		return end < 0 ? id : id.substring(0, end);
	}

	/** The last path segment of an id: the object's key. */
	public static String keyOf(String id) {
		return id.substring(id.lastIndexOf('/') + 1);
	}

	/** The statements about id, created empty (and id registered) if there were none. */
	public synchronized List<Triple> statements(String id) {
		List<Triple> ts = subjects.get(id);
		if (ts == null) {
			subjects.put(id, ts = new ArrayList<Triple>());
			keys.put(key(id), id);
		}
		return ts;
	}

	/** The statements about id (none for an unknown id). */
	public synchronized List<Triple> about(String id) {
		List<Triple> ts = subjects.get(id);
		return ts != null ? ts : new ArrayList<Triple>();
	}

	public synchronized boolean contains(String id) {
		return subjects.containsKey(id);
	}

	public synchronized void add(String s, String p, String v, boolean res) {
		statements(s).add(new Triple(p, v, res));
	}

	/** Sets the single value of p on s, dropping the old ones. */
	public synchronized void set(String s, String p, String v, boolean res) {
		List<Triple> ts = statements(s);
		for (Iterator<Triple> i = ts.iterator(); i.hasNext();)
			if (i.next().p.equals(p))
				i.remove();
		ts.add(new Triple(p, v, res));
	}

	/** The first value of p on s, or null. */
	public synchronized String get(String s, String p) {
		List<Triple> ts = subjects.get(s);
		if (ts != null)
			for (Triple t : ts)
				if (t.p.equals(p))
					return t.v;
		return null;
	}

	public String type(String id) {
		return get(id, TYPE);
	}

	public synchronized Set<String> ids() {
		return new LinkedHashSet<String>(subjects.keySet());
	}

	/** The members of a bag, in index order. */
	public synchronized List<String> members(String bag) {
		Map<Integer, String> m = new java.util.TreeMap<Integer, String>();
		List<Triple> ts = subjects.get(bag);
		if (ts != null)
			for (Triple t : ts)
				if (t.p.startsWith(RDF + "_"))
					m.put(Integer.valueOf(t.p.substring(RDF.length() + 1)), t.v);
		return new ArrayList<String>(m.values());
	}

	/** Whether cls is sup or, through rdfs:subClassOf statements in the store, a subclass of it. */
	public synchronized boolean isSubClass(String cls, String sup) {
		for (int depth = 0; cls != null && depth < 50; depth++) {
			if (cls.equals(sup))
				return true;
			cls = get(cls, SUBCLASS);
		}
		return false;
	}

	/** The objects under the given server root whose type is cls or one of its subclasses. */
	public synchronized List<String> instances(String cls, String serverRoot) {
		List<String> r = new ArrayList<String>();
		String k = key(serverRoot + "/");
		for (String id : subjects.keySet())
			if (key(id).startsWith(k) && isSubClass(type(id), cls))
				r.add(id);
		return r;
	}

	/** A text the object holds: its literal values, joined. */
	public synchronized String text(String id) {
		StringBuilder b = new StringBuilder();
		for (Triple t : about(id))
			if (!t.res && !t.p.endsWith("#password"))
				b.append(t.v).append('\n');
		return b.toString();
	}

	/** A name to show for an object: its label, else its title, else its key. */
	public synchronized String name(String id) {
		String n = get(id, LABEL);
		if (n == null)
			n = get(id, "http://www.telnebex.org/rdf/Dataset#title");
		return n != null ? n : keyOf(id);
	}

	/** Starts an RDF/XML document. */
	public Out out() {
		return new Out();
	}

	/** An RDF/XML document being written: node descriptions, then the wrapper with its prefixes. */
	public class Out {
		private final StringBuilder body = new StringBuilder();
		private final Map<String, String> prefixes = new LinkedHashMap<String, String>();
		private final Set<String> written = new LinkedHashSet<String>();
		/** Literal values written with an object's description but not held in the store. */
		private final Map<String, List<Triple>> extra = new LinkedHashMap<String, List<Triple>>();

		/** Writes the literal v of p with id's description (call before id is added). */
		public Out with(String id, String p, String v) {
			if (!extra.containsKey(id))
				extra.put(id, new ArrayList<Triple>());
			extra.get(id).add(new Triple(p, v, false));
			return this;
		}

		/** Describes the stored object id (once). */
		public Out add(String id) {
			return addAs(id, id);
		}

		/** Describes the stored object id under the id about; a bag also gets its members described. */
		public Out addAs(String about, String id) {
			if (!written.add(about))
				return this;
			List<Triple> ts;
			synchronized (TripleStore.this) {
				ts = new ArrayList<Triple>(about(id));
			}
			if (extra.containsKey(about))
				ts.addAll(extra.get(about));
			boolean bag = BAG.equals(type(id));
			body.append(bag ? "\n<r:Bag r:about=\"" : "\n<r:Description r:about=\"").append(esc(about)).append("\">");
			for (Triple t : ts) {
				if ((bag && t.p.equals(TYPE)) || t.p.endsWith("#password"))
					continue;
				String q = qname(t.p);
				if (t.res)
					body.append("\n  <").append(q).append(" r:resource=\"").append(esc(t.v)).append("\"/>");
				else
					body.append("\n  <").append(q).append('>').append(esc(t.v)).append("</").append(q).append('>');
			}
			body.append(bag ? "\n</r:Bag>" : "\n</r:Description>");
			if (bag)
				for (String m : members(id))
					add(m);
			return this;
		}

		/** Writes a bag of the given members under the id about, the members described beside it. */
		public Out addBag(String about, List<String> members) {
			written.add(about);
			body.append("\n<r:Bag r:about=\"").append(esc(about)).append("\">");
			for (int i = 0; i < members.size(); i++)
				body.append("\n  <r:_").append(i + 1).append(" r:resource=\"").append(esc(members.get(i))).append("\"/>");
			body.append("\n</r:Bag>");
			for (String m : members)
				add(m);
			return this;
		}

		private String qname(String p) {
			int cut = Math.max(p.lastIndexOf('#'), p.lastIndexOf('/')) + 1;
			String ns = p.substring(0, cut);
			if (ns.equals(RDF))
				return "r:" + p.substring(cut);
			String pre = prefixes.get(ns);
			if (pre == null)
				prefixes.put(ns, pre = "n" + prefixes.size());
			return pre + ":" + p.substring(cut);
		}

		@Override
		public String toString() {
			StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<r:RDF xmlns:r=\"" + RDF + "\"");
			for (Map.Entry<String, String> e : prefixes.entrySet())
				b.append("\n  xmlns:").append(e.getValue()).append("=\"").append(esc(e.getKey())).append('"');
			return b.append('>').append(body).append("\n</r:RDF>\n").toString();
		}
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
