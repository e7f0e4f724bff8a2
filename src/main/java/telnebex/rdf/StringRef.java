package telnebex.rdf;

import telnebex.api.utils.StringUtils;

/**
 * A reference to a definition (obj) within a  DB.
 */
public class StringRef extends RDFRef {

	String _to;
	
	/**
	 * Create a ref
	 */
	public StringRef (RDFObj from, String to) {
		_from = from;
		_to = to;
	}
	
	/**
	 * Get the obj this ref points to. The objects are engineered to commit suicide if the
	 * ref is invalid
	 */
	public Object get() {
		// Returns the literal itself; no DB lookup takes place.
		return _to;
	}

	/**
	 * Get the RDF for this ref
	 */
	void toRDF (StringBuffer buf, String name) throws Exception {
		toRDF (_from.getDB(), buf, name, _to);
	}

	/**
	 * Get the RDF for this ref
	 */
	static void toRDF (RDFDB db, StringBuffer buf, String name, String val) throws Exception {
		// The element name is shortened against the DB's declared namespaces, and the value is
		// XML-escaped.
		buf.append ("\n<");
		name = db.trimDeclaredNamespaces(name);
		buf.append (name);
		buf.append ('>');
		buf.append (StringUtils.xmlEscape(val));
		buf.append ("</");
		buf.append (name);
		buf.append ('>');
	}
}
