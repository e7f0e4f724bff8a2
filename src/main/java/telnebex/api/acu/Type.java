/*
 * Type object in an RDF store that may refer to a supertype through an RDF reference. It has the
 * usual static helpers to search, look up, parse and retrieve instances, plus a class-wide
 * new-object listener list. getSupertype resolves the stored reference to a Type.
 */
package telnebex.api.acu;

import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

public class Type extends RDFObject {
    public static String CLASS_ID = "http://www.telnebex.org/rdf/acu/Type";

    public Type(RDFDB db, URL id)
        throws Exception {
        init(db, id);
    }
    /**
     * Reference to the supertype; it stays null until set_supertype is called.
     */
    protected RDFRef _supertype;
    public void set_supertype(RDFRef toValue) {
        _supertype = toValue;

    }
    public static Vector getAllInstances(RDFDB db)
        throws Exception {
        return (db.search((RDFClass)db.lookup(CLASS_ID)));
    }

    public static Vector getAllInstances()
        throws Exception {
        return (getAllInstances(Protocol.getDB()));
    }

    public static Type getInstance(RDFDB db, URL id)
        throws Exception {
        // Reuses the object already held under this id and constructs a new Type only when the
        // lookup returns null.
        Type obj = (Type)db.lookup(id);
        if (obj == null) {
            obj = new Type(db, id);
        }
        return obj;
    }

    public static Type getInstance(String rdf)
        throws Exception {
        RDFDB db = new RDFDB();
        // The mapping is added before load so the parsed text is matched against this class while
        // it is read.
        db.addMapping(CLASS_ID, "telnebex.api.acu.Type");
        db.load(rdf);
        return ((Type)db.searchUniqueOfType(CLASS_ID));
    }
    public RDFRef get_supertype() {
        return _supertype;

    }
    public Type getSupertype() {
        try {
            // Any failure here is caught and yields null: a null or non-URLRef reference, a
            // failing retrieve, or a result that is not a Type. Callers therefore cannot tell a
            // missing supertype from an error.
            return (Type)((URLRef)get_supertype()).retrieve();
        } catch (Exception ex) {
            return null;
        }

    }
    /**
     * Created on the first listener registration and shared by every Type; null means none is
     * registered.
     */
    private static Vector __newObjListeners;

    protected static void notifyNewObjListeners(Type obj) {
        if (__newObjListeners == null) return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener)i.next()).newObject(obj);
        }
    }

    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null) {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }

    public void initialised() {
        notifyNewObjListeners(this);
    }

    public static Type retrieve(URL id)
        throws Exception {
        return ((Type)Protocol.getDB().retrieveWithClassChain(id));
    }

}
