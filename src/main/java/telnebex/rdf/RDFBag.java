/*
 * Holds an indexed list of references to RDF objects, plus a lazily built array of the objects
 * they resolve to. Every mutator sets that array to null, so the next getObjs resolves the
 * references again. Read methods call checkReload first, so a reload the base class reports as
 * needed runs before the bag is read. getBag reuses a bag already known to the database and
 * otherwise creates one.
 */
package telnebex.rdf;

import java.net.URL;
import java.util.Vector;

import org.apache.log4j.Logger;

public class RDFBag extends RDFObject implements NProp {
    private static Logger logger = Logger.getLogger(RDFBag.class);

    /**
     * Positions in this vector are the bag's indexes. After setN it may hold null gaps.
     */
    Vector _refs = new Vector();
    /**
     * A null value means the cache is stale and getObjs must rebuild it.
     */
    Object[] _objs;

    public RDFBag(RDFDB db, URL id) throws Exception {
        init(db, id);
    }

    public RDFBag(RDFDB db) throws Exception {
        init(db, null);
    }

    /**
     * The vector grows with null slots until index num exists. For example, setN(3) on an empty
     * bag gives size 4, with slots 0 to 2 null.
     */
    public void setN(Integer n, RDFRef ref) {
        int num = n.intValue();
        if (_refs.size() <= num) {
            _refs.setSize(num + 1);
        }
        _refs.setElementAt(ref, num);
        _objs = null;
    }

    public Object set(int n, RDFObject obj) throws Exception {
        _objs = null;
        // Vector.set returns the reference that was replaced, which is resolved so the caller gets
        // the old object.
        return ((RDFRef) _refs.set(n, getRef(obj))).get();
    }

    public Object get(int n) throws Exception {
        // The entry is retrieved through URLRef on each call and does not use the _objs cache.
        return ((URLRef) getN(n)).retrieve();
    }

    /**
     * An object found under this id must be an RDFBag, or the cast throws ClassCastException.
     */
    public static RDFBag getBag(RDFDB db, URL id) throws Exception {
        RDFObj bag = db.lookup(id);
        if (bag != null) {
            return (RDFBag) bag;
        } else {
            return new RDFBag(db, id);
        }
    }

    private Vector getRefs() {
        return _refs;
    }

    public Object getN(int n) {
     checkReload();
        return _refs.elementAt(n);
    }

    public int getNSize() {
      checkReload();
        return _refs.size();
    }

    public Object[] getObjs() throws Exception {
     checkReload();
        return _objs = (_objs != null) ? _objs : getObjs(_refs);
    }

    public static Object[] getObjs(Object[] refs) throws Exception {
        if (refs == null) {
            return null;
        }
        int items = refs.length;
        Object objs[] = new Object[items];
        for (int i = 0; i < items; i++) {
            Object ref = refs[i];
            logger.debug("ref[" + i + "]=" + ref);

            // Entries that are not RDFRef instances are copied unchanged; references are resolved
            // with get.
            objs[i] =
                (RDFRef.class.isAssignableFrom(ref.getClass()))
                    ? ((RDFRef) ref).get()
                    : ref;

            logger.debug("obj[" + i + "]=" + objs[i]);
        }

        return objs;
    }

    /**
     * Each element must be an RDFObj, and each is converted with getRef in the same position.
     */
    private Vector getRefs(Object[] objs) throws Exception {
        int items = objs.length;
        Vector refs = new Vector(items);
        refs.setSize(items);

        for (int i = 0; i < items; i++) {
            Object obj = objs[i];
            logger.debug("obj[" + i + "]=" + obj);

            refs.setElementAt(getRef((RDFObj) obj), i);
            logger.debug("ref[" + i + "]=" + refs.elementAt(i));

        }
        return refs;
    }

    private Vector getRefs(Vector vobjs) throws Exception {
        return getRefs(vobjs.toArray());
    }

    public static Object[] getObjs(Vector refs) throws Exception {
        return getObjs(refs.toArray());
    }

    public static Object[] getObjs(RDFRef ref) throws Exception {
        return ((RDFBag) ref.get()).getObjs();
    }

    public void clear() {
        _refs = new Vector();
        _objs = null;
    }

    public void add(RDFObject res) throws Exception {
        logger.debug(
            "adding in " + getID() + "\n object " + res + " [" + getRef(res) + "]");

        _refs.add(getRef(res));
        _objs = null;
    }

    public void add(Object[] res) throws Exception {
        _refs.addAll(getRefs(res));
        _objs = null;
    }
    /**
     * Each entry must be a URLRef, and its URL is compared with id through RDFDB.sameID.
     */
    public boolean contains(URL id){
      checkReload();
      int items = _refs.size();
      for (int i = 0; i < items;i++)
        if (RDFDB.sameID(((URLRef)_refs.elementAt(i)).getURL(), id))
          return true;
      return false;
    }

    public void add(int i, RDFObject res) throws Exception {
        _objs = null;
        _refs.add(i, getRef(res));
    }

    public Object remove(int index) {
        _objs = null;
        return (_refs.remove(index));
    }

  /**
   * Clearing first means no stale references or cached objects remain when the base class reload
   * runs.
   */
  public void reload() throws Exception {
  	clear();
    super.reload();
  }

  /**
   * Checked exceptions from neededReload are wrapped, so methods like getN and getNSize, which
   * declare no exceptions, can call it. RuntimeExceptions are rethrown unchanged.
   */
  private void checkReload(){
  	try{
  		neededReload();
  	}
  	catch( RuntimeException ex){
  		throw ex;
  	}
  	catch(Exception ex){
  		throw new RuntimeException("Reload failure",ex);
  	}
  }

}
