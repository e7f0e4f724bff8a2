package telnebex.rdf;

import java.net.URL;

import telnebex.api.utils.StringUtils;

/**
 * A reference to a definition (obj) within the DB
 * within the DB. It contains a reference to the DB
 */
public class URLRef extends RDFRef {

	URL _to; 

	/**
	 * Create a ref
	 */
	public URLRef (RDFObj from, URL to) throws Exception {
		_from = from;
		_to = to;
		// Rejects a source object without a DB, since get, retrieve and toRDF all go through that
		// DB.
		if (_from.getDB() == null)
			throw new Exception ("Null DB in URLRef");
	}

	public URL getURL () {
		return _to;
	}
	/**
	 * Get the obj this ref points to. The objects are engineered to commit suicide if the
	 * ref is invalid
	 */

	public Object get()	throws Exception
	{
		return _from.getDB().lookup(_to);
	}


	/**
	 * Get the obj this ref points to. The objects are engineered to commit suicide if the
	 * ref is invalid
	 */
	public Object retrieve()
			throws Exception
	{
		return _from.getDB().retrieve(_to);
	}

	/**
	 * Returns true iff this ref and the specified ref represent the exactly same RDF statement
	 * @param r  ref
	 * @return whether the two refs are equal
	 */
	public boolean strictlyEquals (URLRef r) {
		// Both the source object and the target must match.
		return _from.equals(r._from) && RDFDB.sameID(_to, r._to);
	}

	/**
	 * Returns true iff this ref and the specified ref points to the same object
	 * @param r  ref
	 * @return whether the two refs point to the same object
	 */
	public boolean equals(URLRef r) {
		// This overloads rather than overrides Object.equals, so collections and equals(Object)
		// calls do not use it. Only the target is compared.
		return RDFDB.sameID(_to, r._to);
	}

	/**
	 * Get the RDF for this ref
	 */
	void toRDF (StringBuffer buf, String name)	throws Exception
	{
		buf.append ("\n<");
		buf.append(_from.getDB().trimDeclaredNamespaces(name));
		// The target is written as an r:resource attribute of an empty element.
		buf.append(" r:resource=\"");
		buf.append (StringUtils.xmlEscape(_to.toString()));
		buf.append ("\"/>");
	}
}
