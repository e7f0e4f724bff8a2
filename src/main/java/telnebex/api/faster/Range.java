/*
 * Models an RDF resource of type CLASS_ID that holds one reference, dimension, to a Dimension
 * object. The reference is kept as an RDFRef and resolved on demand: setDimension stores a URLRef
 * to the dimension's ID, and getDimension retrieves the target on every call. A static table of
 * JavaBeans descriptors gives generic code the property's getter, setter, RDF URL and part flags,
 * with RDFObject answering for any name not listed. Static factories either reuse an object
 * already in a database or create and type a new one, and registered listeners hear of each object
 * passed to initialised().
 */
package telnebex.api.faster;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Range extends RDFObject {

    private static Logger logger = Logger.getLogger(Range.class);
    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Range";

    public Range(RDFDB db, URL id) throws Exception
    {
        init(db, id);
    }

    /**
     * Reference to the dimension resource; it is null until set and is reset to null by clear().
     */
    protected RDFRef _dimension;

    public void set_dimension(RDFRef dimension)
    {
        _dimension = dimension;
    }
    /**
     * Wraps the dimension's ID in a URLRef owned by this object; a null dimension throws
     * NullPointerException at getID.
     */
    public void setDimension(Dimension dimension) throws Exception
    {
        set_dimension(new URLRef(this, dimension.getID()));
    }

    public static java.util.Vector getAllInstances(RDFDB db) throws Exception
    {
        return db.search((RDFClass)db.lookup(CLASS_ID));
    }

    public static java.util.Vector getAllInstances() throws Exception
    {
        return getAllInstances(Protocol.getDB());
    }

    /**
     * A new object gets its type URL, the database is asked to make sure the type is recorded, and
     * loaded() is called, so an object created here is typed like one read from RDF. An existing
     * object is returned unchanged.
     */
    public static Range getInstance(RDFDB db, URL id) throws Exception
    {
        Range obj = (Range) db.lookup(id);
        if (obj == null)
        {
            obj = new Range(db, id);

            obj.setTypeID(new URL(CLASS_ID));
            obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }

        return obj;
    }

    public static Range getInstance(String rdf) throws Exception
    {
        RDFDB db = new RDFDB();

        db.addMapping(CLASS_ID, "telnebex.api.faster.Range");

        db.load(rdf);

        return (Range) db.searchUniqueOfType(CLASS_ID);
    }

    /**
     * neededReload runs on the current reference before the reference is handed out, so every read
     * through this getter passes that step first.
     */
    public RDFRef get_dimension() throws Exception
    {
        neededReload(_dimension);
        return _dimension;
    }

    /**
     * Any exception from reloading or retrieving is swallowed, including a reference that is not a
     * URLRef. Null therefore means either unset or unresolvable.
     */
    public Dimension getDimension()
    {
        try
        {
            RDFRef value = get_dimension();
            if (value == null)
            {
                return null;
            }
            return (Dimension)((URLRef)value).retrieve();
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Maps property names to descriptors; it is filled once when the class loads and is read by
     * the static lookup methods below.
     */
    static Hashtable descriptors;

    static
    {
        logger.debug("populating descriptors");
        descriptors = new Hashtable();
        try
        {
            try
            {
                // Binds the bean name dimension to getDimension/setDimension and sets IS_PART to
                // false and IS_PART_OF to true. If construction fails, the error is logged and the
                // table stays empty.
                PropertyDescriptor pd = new PropertyDescriptor("dimension", telnebex.api.faster.Range.class,
                                        "getDimension", "setDimension");
                pd.setValue("IS_PART", Boolean.FALSE);
                pd.setValue("IS_PART_OF", Boolean.TRUE);
                pd.setValue("url", "http://www.telnebex.org/rdf/faster/Range#dimension");
                descriptors.put("dimension", pd);
            }
            catch (Exception ex)
            {
                logger.error("in creating descriptors " + ex);
            }

        }
        catch (Exception e)
        {
        }
    }

    /**
     * Local descriptors take precedence; a name not in the table, for example when creating the
     * descriptor failed, is resolved by RDFObject.
     */
    public static FeatureDescriptor getDescriptor(String featureName)
    {
        FeatureDescriptor fd = (FeatureDescriptor)descriptors.get(featureName);
        if (fd == null)
        {
            fd = RDFObject.getDescriptor(featureName);
        }
        return fd;
    }

    /**
     * Returns the inherited parts plus local descriptors whose IS_PART is true. Dimension is
     * flagged false, so with the table as filled above only the inherited parts come back.
     */
    public static Collection getPartsDescriptor()
    {

        Enumeration enm = descriptors.elements();
        Vector parts = new Vector();
        parts.addAll(RDFObject.getPartsDescriptor());
        while (enm.hasMoreElements())
        {
            FeatureDescriptor fd = (FeatureDescriptor)enm.nextElement();
            Boolean isPart = (Boolean)fd.getValue("IS_PART");
            if (isPart != null && isPart.booleanValue())
            {
                parts.add(fd);
            }
        }
        return parts;
    }

    /**
     * Read-method names of local property descriptors come before the inherited ones, so with the
     * dimension entry present the list starts with getDimension.
     */
    public static Collection getGetterMethods()
    {
        Enumeration enm = descriptors.elements();
        Vector methods = new Vector();
        while (enm.hasMoreElements())
        {
            FeatureDescriptor fd = (FeatureDescriptor)enm.nextElement();
            if (fd instanceof PropertyDescriptor)
            {
                methods.add(((PropertyDescriptor)fd).getReadMethod().getName());
            }
        }
        methods.addAll(RDFObject.getGetterMethods());
        return methods;
    }

    /**
     * Creates an object under an ID generated by db and goes through getInstance, so the new
     * object is typed and loaded().
     */
    public static Range newInstance(RDFDB db) throws Exception
    {
        return Range.getInstance(db, db.getUniqueID());
    }

/// Functions for dealing with callbacks CALLBACK

    private static Vector __newObjListeners;

    protected static void notifyNewObjListeners(Range obj)
    {
        if (__newObjListeners == null)
        {
            return ;
        }
        for(Iterator i = __newObjListeners.iterator();i.hasNext();)
        {
            ((NewObjListener) i.next()).newObject(obj);
        }
    }

    public static void listenForNewObj(NewObjListener listener)
    {
        if (__newObjListeners == null)
        {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }

    public void initialised()
    {
        notifyNewObjListeners(this);
    }

    public static Range retrieve(URL id) throws Exception
    {
        return (Range) Protocol.getDB().retrieveWithClassChain(id);
    }

    /**
     * Resets the inherited state first and then drops the dimension reference, so a later
     * getDimension returns null.
     */
    public void clear()
    {
        super.clear();
        _dimension = null;
    }

}
