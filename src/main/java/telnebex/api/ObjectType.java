package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/**
 * A generic object reference. The value stays the object's ID string, so it goes into the
 * bookmark URL as it is.
 */
public class ObjectType extends AType {
  public ObjectType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    return (String) params.get(parameter);
  }

  public String getJavaType() {
    return "RDFObject";
  }

  public String getFormType() {
    return "text";
  }

  public int needsFormType() {
    return 1;
  }
}
