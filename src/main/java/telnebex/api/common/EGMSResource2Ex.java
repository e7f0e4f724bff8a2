package telnebex.api.common;

import java.net.URL;

import telnebex.rdf.RDFDB;

/**
 * Client-side class for EGMSResource2 objects; Init.addDefaultMappings maps the EGMSResource2 type
 * to it.
 */
public class EGMSResource2Ex extends EGMSResource2 {

	public EGMSResource2Ex(RDFDB db, URL id) throws Exception {
		super(db, id);
	}
}
