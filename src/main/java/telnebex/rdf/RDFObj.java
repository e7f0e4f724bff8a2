package telnebex.rdf;

import java.net.URL;

/**
 * An RDF resource: a global ID held in a local RDFDB.
 */
public interface RDFObj {

	URL getID();

	RDFDB getDB();
}
