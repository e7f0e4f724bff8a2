/*
 * Describes a date parameter carried as a string in yyyy-MM-dd HH:mm:ss form. Its string-to-type
 * operation and default value are given as Java source text.
 */
package telnebex.api;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;

/** A parameter type representing a timestamp.
 */


public class DateType extends StringType {
  
  public DateType(RDFDB db,URL id)
    throws Exception {

    super(db,id);
  }

  Date getDate(String s) throws Exception {
    // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
    // threads.
    SimpleDateFormat format=new SimpleDateFormat(ISODATEFORMAT);
    return format.parse(s);
  }

  
  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    return (String)params.get(parameter);
  }

  public String getJavaType() {
     return "java.util.Date";
  }

  public static final String ISODATEFORMAT="yyyy-MM-dd HH:mm:ss";

  public String getStringToTypeOp() {
      return "new SimpleDateFormat(\""+ISODATEFORMAT+"\").parse";
  }
  
  public String getDefaultValue() {
    return "new Date()";
  }

    
}
