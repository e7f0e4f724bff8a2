package telnebex.api;

import java.net.URL;

import telnebex.rdf.RDFDB;

/**
 * An invocation of Explorer/Search loaded from its RDF (MethodInvocation.localExecute). Each
 * parameter arrives as the hard field of its name; subclasses implement execute().
 */
public abstract class Search extends Operation {

	protected String _catalogs;

	protected String _query;

	protected String _searchData;

	protected String _searchType;

	public Search(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

	public void set_catalogs(String value) {
		_catalogs = value;
	}

	public String get_catalogs() throws Exception {
		neededReload(_catalogs);
		return _catalogs;
	}

	public void set_query(String value) {
		_query = value;
	}

	public String get_query() throws Exception {
		neededReload(_query);
		return _query;
	}

	public void set_searchData(String value) {
		_searchData = value;
	}

	public String get_searchData() throws Exception {
		neededReload(_searchData);
		return _searchData;
	}

	public void set_searchType(String value) {
		_searchType = value;
	}

	public String get_searchType() throws Exception {
		neededReload(_searchType);
		return _searchType;
	}
}
