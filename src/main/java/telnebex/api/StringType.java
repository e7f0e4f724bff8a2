/*
 * Parameter range type whose value is the parameter's text unchanged, shown in a text field and
 * sent by GET; PasswordType reuses it and changes only the form field.
 */
package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/** A parameter type holding plain text. */
public class StringType extends AType {
  public StringType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    // No parsing takes place; a stored value that is not a String throws ClassCastException.
    return (String) params.get(parameter);
  }

  public String getJavaType() {
    return "String";
  }

  public String getFormType() {
    return "text";
  }

  public int needsFormType() {
    return 1;
  }
}
