package telnebex.api;

import java.net.URL;

import telnebex.rdf.RDFDB;

/**
 * An invocation of Explorer/Explore loaded from its RDF (MethodInvocation.localExecute). Each
 * parameter arrives as the hard field of its name; subclasses implement execute().
 */
public abstract class Explore extends Operation {

	protected String _analysisData;

	protected String _dataset;

	protected String _selectData;

	protected String _weightData;

	public Explore(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

	public void set_analysisData(String value) {
		_analysisData = value;
	}

	public String get_analysisData() throws Exception {
		neededReload(_analysisData);
		return _analysisData;
	}

	public void set_dataset(String value) {
		_dataset = value;
	}

	public String get_dataset() throws Exception {
		neededReload(_dataset);
		return _dataset;
	}

	public void set_selectData(String value) {
		_selectData = value;
	}

	public String get_selectData() throws Exception {
		neededReload(_selectData);
		return _selectData;
	}

	public void set_weightData(String value) {
		_weightData = value;
	}

	public String get_weightData() throws Exception {
		neededReload(_weightData);
		return _weightData;
	}
}
