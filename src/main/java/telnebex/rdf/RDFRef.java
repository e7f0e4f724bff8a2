package telnebex.rdf;

import org.apache.log4j.Logger;

/**
 * A reference to a definition (obj) within the DB
 * within the DB. It contains a reference to the DB
 */
public abstract class RDFRef {

	private static Logger logger = Logger.getLogger(RDFRef.class);

	/**
	 * The object holding this ref; subclasses reach the DB through it.
	 */
	protected RDFObj _from; 

	/**
	 * Get the object this ref points to. The objects are engineered to commit suicide if the
	 * ref is invalid
	 */
	public abstract Object get() throws Exception;

	/**
	 * Get the RDF for this ref
	 */
	abstract void toRDF (StringBuffer rdf, String name) throws Exception;

	/**
	 * Convenience form that writes into a fresh buffer and returns its text.
	 */
	String toRDF (String name) throws Exception {
		StringBuffer rdf = new StringBuffer();
		toRDF (rdf, name);
		return rdf.toString();
	}
}
