/*
 * Walks a dotted path such as "items[2].parts[1]" from a starting object. Each step reads a
 * list-valued field by name, reloads the list and picks one element by its 1-based index. Steps
 * are consumed in order from a single tokenizer, so an iterator can be walked only once.
 */
package telnebex.api;

import java.util.StringTokenizer;

import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;

import org.apache.log4j.Logger;

public class PathIterator {
  private static Logger logger = Logger
      .getLogger(PathIterator.class);

  StringTokenizer _steps;

  String _path;

  public PathIterator(RDFObject obj) throws Exception {
    init(obj.getPath());
  }

  public PathIterator(String path) {
    init(path);
  }

  public static PathIterator[] getPathIterators(String paths) {
    String pathStrings[] = paths.split(";");
    int len = pathStrings.length;
    PathIterator[] iters = new PathIterator[len];
    for (int p = 0; p < len; p++)
      iters[p] = new PathIterator(pathStrings[p]);
    return iters;
  }

  public static String getProperty(String step) {
    StringTokenizer st = new StringTokenizer(step, "[]. ");
    return st.nextToken();
  }

  /**
   * For "items[2]" this returns 2. A step without a bracketed index throws when the second token
   * is read.
   */
  public static int getIndex(String step) {
    StringTokenizer st = new StringTokenizer(step, "[]. ");
    st.nextToken();
    return Integer.parseInt(st.nextToken());
  }

  public String getPath() {
    return _path;
  }

  private void init(String path) {
    _path = path;
    _steps = new StringTokenizer(path == null ? "" : path, " .");
  }

  public String nextStep() {
    if (!_steps.hasMoreTokens()) return null;
    return _steps.nextToken();
  }

  /**
   * Returns null once the steps run out, and that null is what ends the loop in traversePath.
   */
  public Object nextObj(Object context) throws Exception {
    String step = nextStep();
    if (step == null) return null;
    RDFList list = (RDFList) MethodInvocation
        .getObjField(context, getProperty(step));
    list.reload();
    // path indices are 1-based
    return list.get(getIndex(step) - 1);
  }

  /**
   * With a null or empty path the context itself is returned unchanged.
   */
  public Object traversePath(Object context) throws Exception {
    Object obj = context;
    Object next = null;
    while ((next = nextObj(obj)) != null)
      obj = next;

    return obj;
  }
}
