package telnebex.api;

import java.net.URL;

import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;

/**
 * The Java class for RDF resources whose type has no mapping (Init.addDefaultMappings).
 */
public class BasicObj extends RDFObject {

  public BasicObj(RDFDB db, URL id) throws Exception {
    init(db, id);
  }
}
