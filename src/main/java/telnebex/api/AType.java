package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

/**
 * Base of the parameter range types that NetDB maps to RDF class resources.
 */
public abstract class AType extends RDFClass {

  public AType(RDFDB db, URL id) throws Exception {
    super(db, id);
  }

  public abstract Object getValue(NSParameter parameter, Parameters params) throws Exception;

  public abstract String getJavaType();

  public abstract String getFormType();

  public abstract int needsFormType();
}
