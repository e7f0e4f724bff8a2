/*
 * Treats a collection parameter as one whitespace-separated string. toString joins items into such
 * a string and toCollection splits one back into items.
 */
package telnebex.api;

import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import telnebex.rdf.NSParameter;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObj;

/** A parameter type representing a collection of items, held as a
 *  space separated string.
 */


public class CollectionType extends AType {
  
  public static final String SEP=" ";
  
  
  public CollectionType(RDFDB db,URL id)
    throws Exception {

    super(db,id);
  }

  public Object getValue(NSParameter parameter, Parameters params) throws Exception {
    return (String)params.get(parameter);
  }

  public String getJavaType() {
     return "Collection";
  }
  
  public String getFormType() {
    return "text";
  }  
  
  public int needsFormType() {
    return 2;
  }  
  
  /**
   * RDF objects give their ID, bookmarks their URL and anything else its toString. Trim drops the
   * last separator, so [a, b] gives "a b" and an empty collection gives "".
   */
  public static String toString(Collection l) {
    StringBuffer b=new StringBuffer();
      Iterator i=l.iterator();
      while (i.hasNext()) {
        Object o=i.next();
        if (o instanceof RDFObj) {
          b.append(((RDFObj)o).getID().toString());
        }else if (o instanceof Bookmark) {
          b.append(((Bookmark)o).getURL());
        }else {
          b.append(o.toString());
        }
        b.append(" ");
      }
      return b.toString().trim();
  }

  /**
   * Splits on any run of whitespace, so " a  b " gives [a, b]. An item whose text held a space
   * comes back as several items.
   */
  public static Collection toCollection(String s) {
    Vector v=new Vector();
    StringTokenizer tok=new StringTokenizer(s);
    while (tok.hasMoreTokens()) {
      v.addElement(tok.nextToken());
    }
    return v;
  }
  
  
  
}
