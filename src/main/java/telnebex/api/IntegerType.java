/*
 * Parameter range type whose values become Integer objects for calls and int in generated Java,
 * typed into a plain text field and sent by GET (code 1 in Type's numbering).
 */
package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/** A parameter type holding a number, carried as Integer. */
public class IntegerType extends AType {
  public IntegerType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    // Parses a decimal string: "42" gives 42, while "4.2", "3000000000" (past int range) or a null
    // string each throw NumberFormatException.
    return Integer.valueOf((String) params.get(parameter));
  }

  public String getFormType() {
    return "text";
  }

  public String getJavaType() {
    return "Integer";
  }

  public String getStringToTypeOp() {
    return "Integer.valueOf";
  }

  public String getDefaultValue() {
    return "new Integer(0)";
  }

  public String getJavaSimpleType() {
    return "int";
  }

  public int needsFormType() {
    return 1;
  }
}
