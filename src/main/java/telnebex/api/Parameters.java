/*
 * Holds named parameter values as strings, filled either from a URL-encoded query string or
 * through put, and read back by name or by an NSParameter's ID. parseMethodQuery splits the query
 * with query2nv, takes the method entry out as a URL and stores every other pair. put turns
 * collections, RDF objects and dates into strings before storing them.
 */
package telnebex.api;

import java.net.URL;
import java.net.URLDecoder;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import telnebex.api.utils.SimpleDateConverter;
import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFObject;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.log4j.Logger;

public class Parameters {
  private static Logger logger = Logger
      .getLogger(Parameters.class);

  HashMap _params = new HashMap(); // keeps parameterId as String not URL.

  /**
   * Looks up the full ID string first. If nothing is stored under it, falls back to the ID's
   * fragment, so a value stored as "x" is also found for an ID ending in "#x".
   */
  public Object get(NSParameter parameter) {
    Object obj = _params.get(parameter.getID().toString());
    if (obj != null) return obj;
    obj = _params.get(parameter.getID().getRef());
    logger.debug("get(" + parameter.getID() + ") ->" + obj);
    return obj;
  }

  public Object get(String parameterName) {
    return _params.get(parameterName);
  }

  /**
   * The query must contain the method entry, since otherwise new URL receives null and throws. Any
   * other pair overwrites an earlier value of the same name.
   */
  public URL parseMethodQuery(String query) throws Exception {
    NameValuePair[] pars = query2nv(query);
    String methodID=null;
    for (NameValuePair par:pars) {
      String name = par.getName();
      String value = par.getValue();
      if (name.equals("http://www.telnebex.org/rdf/method")) {
        methodID=value;
      } else
        _params.put(name, value);
    }
    return new URL(methodID);
  }

  /**
   * The array is sized as one plus the number of '&', so "a=1&b=2" gives two pairs. Each segment
   * must hold '=' before its own '&', so an empty segment, such as the one after a trailing '&',
   * throws. Names and values are decoded as UTF-8.
   */
  public static final NameValuePair[] query2nv(String query)
      throws Exception {
    if (query == null) return null;
    // Compute number of values
    int idx = -1, cnt = 1;
    while ((idx = query.indexOf('&', idx + 1)) != -1) {
      cnt++;
    }
    NameValuePair[] pairs = new NameValuePair[cnt];
    // Split
    idx = 0;
    for (cnt = 0; cnt < pairs.length; cnt++) {
      int eq = query.indexOf('=', idx);
      int end = query.indexOf('&', idx);
      if (end == -1) {
        end = query.length();
      }
      if ((eq == -1) || (eq >= end)) {
        throw new Exception(String.format(
            "''='' missing in %s", query.substring(idx, end)));
      } else {
        pairs[cnt] =  new NameValuePair(
            URLDecoder.decode(query.substring(idx, eq), "UTF-8"),
            URLDecoder.decode(query.substring(eq + 1, end), "UTF-8"));
      }
      idx = end + 1;
    }
    return pairs;
  }

  /**
   * A null value is ignored and leaves any value already stored under that name in place.
   */
  public void put(String parameterName, Object value) {
    if (value != null) {
      String val = "";
      if (value instanceof Collection) {
        val = CollectionType.toString((Collection) value);
      } else if (value instanceof RDFObject)
        val = ((RDFObject) value).getID().toString();
      else if (value instanceof Date)
        val = (new SimpleDateConverter())
            .convertToGMT((Date) value);
      else
        val = value.toString();
      _params.put(parameterName, val);
    }
  }

  public String toString() {
    return _params.toString();
  }

  public int size() {
    return _params.keySet().size();
  }

  public Set keySet() {
    return _params.keySet();
  }
}
