/*
 * Adapts an RDFBag to java.util.List by delegating each operation to the bag. Checked exceptions
 * from the bag become the unchecked exceptions List allows. Iteration and the other AbstractList
 * methods are built on get and size.
 */
package telnebex.rdf;

import java.net.URL;
import java.util.AbstractList;

import org.apache.log4j.Logger;

public class RDFList extends AbstractList {
    RDFBag _bag;
    private static Logger logger = Logger.getLogger(RDFList.class);

    RDFList(RDFBag bag) {
        super();
        _bag = bag;
    }

    public RDFBag getBag() {
        return _bag;
    }

    public URL getID() {
        return _bag.getID();
    }

    /**
     * Any failure, including an element that is not an RDFObject, is rethrown as
     * IllegalArgumentException without its cause.
     */
    public Object set(int index, Object element) {
        try {
            return _bag.set(index, (RDFObject) element);
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    public static RDFList getList(RDFRef ref) throws Exception {
        return new RDFList((RDFBag) ((URLRef) ref).retrieve());
    }
    public static RDFList getList(RDFBag bag) throws Exception {
        return new RDFList(bag);
    }

    /**
     * Every failure is logged and then reported as IndexOutOfBoundsException, whatever its real
     * cause.
     */
    public Object get(int index) {
        try {
            return _bag.get(index);
        } catch (Exception e) {
            logger.error(e, e);
            throw new IndexOutOfBoundsException();
        }
    }
    public void reload()throws Exception{
      _bag.reload();
    }

    /**
     * Size comes from getNSize, so it counts null gaps left by RDFBag.setN.
     */
    public int size() {
        return _bag.getNSize();
    }

    public void add(int index, Object element) {
        try {
            _bag.add(index, (RDFObject) element);
        } catch (Exception e) {
            throw new IllegalArgumentException();
        }
    }

    public Object remove(int index) {
        return _bag.remove(index);
    }

    public void clear() {
      _bag.clear();
    }

}
