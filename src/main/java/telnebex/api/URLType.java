/*
 * Parameter range type that turns the parameter's text into a java.net.URL, typed into a text
 * field and sent by GET.
 */
package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/** A parameter type holding a URL. */
public class URLType extends AType {
  public URLType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    // A string with no known protocol, such as "example", or a null string throws
    // MalformedURLException.
    return new URL((String) params.get(parameter));
  }

  public String getJavaType() {
    return "java.net.URL";
  }

  public String getFormType() {
    return "text";
  }

  public String getStringToTypeOp() {
    return "new java.net.URL";
  }

  public int needsFormType() {
    return 1;
  }
}
