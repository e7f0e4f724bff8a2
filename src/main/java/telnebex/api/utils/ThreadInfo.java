package telnebex.api.utils;

import java.util.Enumeration;
import java.util.Hashtable;

/**
    An artifact for a particular nasty use of coding convention earlier in api.
    This class provides information about a thread in Map
    scoping is done by thread.hashCode_[name]
    
    //PENDING: Convert to something cleaner !
*/
public class ThreadInfo {

  private static Hashtable __tnames2info = new Hashtable();

  private static String getKey(String name) {
    // Keys are scoped by the current thread's hash code. For example, hash 1234 and name "db" give
    // "1234_db".
    return Thread.currentThread().hashCode()+"_"+name;
  }
  
  public static void clearCache() {
      // Drops the bindings of every thread by swapping in a new table.
      __tnames2info = new Hashtable();
  }

  public static void clearThreadCache() {
    Enumeration keys = __tnames2info.keys();
    // The trailing '_' keeps hash 12 from matching keys that belong to hash 123.
    String      prefix = Thread.currentThread().hashCode()+"_";
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement();
      if (key.startsWith(prefix))
          __tnames2info.remove(key);
    }
  }
  
  public static void bind(String name, Object obj) {
    // A null obj is ignored, so any earlier value stays bound. Use unbind to remove it.
    if (obj != null)
        __tnames2info.put(getKey(name), obj);
  }
  
  public static void unbind(String name) {
    __tnames2info.remove(getKey(name));
  }

  public static Object lookup(String name) {
    return __tnames2info.get(getKey(name));
  }

}
