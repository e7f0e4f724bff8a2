package telnebex.rdf;

import java.net.URL;

/**
 * A parameter of a method (rdf:type http://www.telnebex.org/rdf/Parameter). Its rdfs:domain is the
 * method, its rdfs:range the type of the value.
 */
public class NSParameter extends RDFProperty {

	public NSParameter(RDFDB db, URL id) throws Exception {
		super(db, id);
	}
}
