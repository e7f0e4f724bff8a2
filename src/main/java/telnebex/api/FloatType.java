/*
 * Parameter range type whose values become Float objects for calls and float in generated Java,
 * typed into a plain text field and sent by GET (code 1 in Type's numbering).
 */
package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/** A parameter type holding a number, carried as Float. */
public class FloatType extends AType {
  public FloatType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    // Parses the stored string: "2.5" gives 2.5f, "abc" throws NumberFormatException, and a null
    // string throws NullPointerException.
    return Float.valueOf((String) params.get(parameter));
  }

  public String getFormType() {
    return "text";
  }

  public String getJavaType() {
    return "Float";
  }

  public String getStringToTypeOp() {
    return "Float.valueOf";
  }

  public String getDefaultValue() {
    return "new Float(0)";
  }

  public String getJavaSimpleType() {
    return "float";
  }

  public int needsFormType() {
    return 1;
  }
}
