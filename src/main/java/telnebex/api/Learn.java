package telnebex.api;

import java.net.URL;

import telnebex.rdf.RDFDB;

/**
 * An invocation of Explorer/Learn loaded from its RDF (MethodInvocation.localExecute). Each
 * parameter arrives as the hard field of its name; subclasses implement execute().
 */
public abstract class Learn extends Operation {

	protected String _operation;

	public Learn(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

	public void set_operation(String value) {
		_operation = value;
	}

	public String get_operation() throws Exception {
		neededReload(_operation);
		return _operation;
	}
}
