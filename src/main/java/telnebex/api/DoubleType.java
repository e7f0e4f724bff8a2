/*
 * Parameter range type whose values become Double objects for calls and double in generated Java,
 * typed into a plain text field and sent by GET (code 1 in Type's numbering).
 */
package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/** A parameter type holding a number, carried as Double. */
public class DoubleType extends AType {
  public DoubleType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    // Parses the stored string: "2.5" gives 2.5, "abc" throws NumberFormatException, and a null
    // string throws NullPointerException.
    return Double.valueOf((String) params.get(parameter));
  }

  public String getFormType() {
    return "text";
  }

  public String getJavaType() {
    return "Double";
  }

  public String getStringToTypeOp() {
    return "Double.valueOf";
  }

  public String getDefaultValue() {
    return "new Double(0)";
  }

  public String getJavaSimpleType() {
    return "double";
  }

  public int needsFormType() {
    return 1;
  }
}
