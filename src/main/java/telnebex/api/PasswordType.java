package telnebex.api;

import java.net.URL;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/** A parameter type for a password: text shown in a password field. */
public class PasswordType extends StringType {
  public PasswordType(RDFDB db, URL id) throws Exception {
    super(db,id);
  }

  public String getFormType() {
    return "password";
  }
}
