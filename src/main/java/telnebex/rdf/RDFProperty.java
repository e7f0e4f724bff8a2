package telnebex.rdf;

import java.net.URL;

/**
 * An rdfs:Property. Its domain and range are soft bindings read through getDomain/getRange.
 */
public class RDFProperty extends RDFObject {

	public RDFProperty(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

	public PropertyBinding getBinding(Object value) {
		return new PropertyBinding(this, value);
	}
}
