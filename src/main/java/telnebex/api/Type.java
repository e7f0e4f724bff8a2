package telnebex.api;

import telnebex.rdf.NSParameter;

/**
 * A parameter range type. The String methods give Java source fragments or an HTML input type for
 * generated code and forms.
 */
public interface Type {

  Object getValue(NSParameter p, Parameters params) throws Exception;

  String getJavaType();

  String getJavaSimpleType();

  String getFormType();

  String getStringToTypeOp();

  String getDefaultValue();

  /**
   * 1=GET, 2=form POST, 3=multipart (file upload).
   */
  int needsFormType();
}
