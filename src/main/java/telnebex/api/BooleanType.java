/*
 * Describes a boolean parameter type: it turns a submitted string into a Boolean and supplies the
 * form control, Java type names and conversion expressions for it.
 */
package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

public class BooleanType extends AType {
  public BooleanType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  /**
   * new Boolean(String) is true only for "true" in any letter case, so null, "yes" or "1" all give
   * false.
   */
  Boolean getBoolean(String value) throws Exception {
    return new Boolean(value);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    return getBoolean((String) params.get(parameter));
  }

  public String getFormType() {
    return "checkbox";
  }

  public String getJavaType() {
    return "Boolean";
  }

  public String getStringToTypeOp() {
    return "Boolean.valueOf";
  }

  public String getDefaultValue() {
    return "Boolean.FALSE";
  }

  public String getJavaSimpleType() {
    return "boolean";
  }

  public int needsFormType() {
    return 2;
  }
}
