/*
 * Describes the Cube2 RDF type and its one remote operation, Download, on top of the inherited
 * Cube behaviour. A static block registers a method descriptor for Download when the class loads,
 * and getDescriptor, getPartsDescriptor and getGetterMethods merge that table with Cube's own.
 * Instances come from an RDFDB: getInstance reuses a cached object or creates one, types it and
 * marks it loaded, and initialised() then tells every registered NewObjListener. Download only
 * builds a Bookmark for the operation URL; its three-argument overload executes that bookmark
 * against a log and returns the response body as text.
 */
package telnebex.api.faster;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class Cube2 extends Cube {

    private static Logger logger = Logger.getLogger(Cube2.class);

    /**
     * RDF class URI; it is the key used to find instances in a database and to map loaded RDF onto
     * this Java class.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Cube2";

    /**
     * Shared by all Cube2 objects in every database; stays null until the first listener is
     * registered, which notifyNewObjListeners treats as having no listeners.
     */
    private static Vector __newObjListeners = null;

    /**
     * Keyed by Java method name and filled only by the static block; getDescriptor consults it
     * before falling back to Cube.
     */
    static Hashtable descriptors = null;

    static {
        logger.debug("populating descriptors");
        descriptors = new Hashtable();
        try {
            Class cls = Cube2.class;
            try {
                MethodDescriptor md = null;
                Method method = null;
                ParameterDescriptor parameters[] = null;

                // Start of method Download
                method = cls.getMethod("Download", new Class[] {java.util.Collection.class,
                        java.lang.String.class});
                // One descriptor per Java argument, in signature order; the pos value (0, then 1)
                // records each argument's index and url gives its RDF identity.
                parameters = new ParameterDescriptor[2];

                // Start of parameter variables
                parameters[0] = new ParameterDescriptor();
                parameters[0].setName("variables");
                parameters[0].setValue("pos", new Integer(0));
                parameters[0].setValue("class", java.util.Collection.class);
                parameters[0].setValue("url", "http://www.telnebex.org/rdf/faster/Cube2/Download#variables");
                // End of parameter

                // Start of parameter format
                parameters[1] = new ParameterDescriptor();
                parameters[1].setName("format");
                parameters[1].setValue("pos", new Integer(1));
                parameters[1].setValue("class", java.lang.String.class);
                parameters[1].setValue("url", "http://www.telnebex.org/rdf/faster/Cube2/Download#format");
                // End of parameter

                md = new MethodDescriptor(method, parameters);
                md.setValue("url", "http://www.telnebex.org/rdf/faster/Cube2/Download");
                md.setValue("IS_GETTER", Boolean.FALSE);
                descriptors.put(method.getName(), md);
            } catch (Exception e) {
                // If the reflective lookup fails, the table is left without Download and
                // getDescriptor("Download") falls through to Cube.
                logger.error("in creating descriptors " + e);
            }
        } catch (Exception e) {
        }
    }

    public Cube2(RDFDB db, URL id) throws Exception {
        super(db, id);
    }

    public static Vector getAllInstances(RDFDB db) throws Exception {
        // Looks up the RDFClass for CLASS_ID in the given database and returns every object the
        // database holds of that class.
        return db.search((RDFClass) db.lookup(CLASS_ID));
    }

    public static Vector getAllInstances() throws Exception {
        // Same search, run against the process-wide database from Protocol.
        return getAllInstances(Protocol.getDB());
    }

    public static Cube getInstance(RDFDB db, URL id) throws Exception {
        // The cast throws ClassCastException if the id is already bound to an object that is not a
        // Cube2; a null result means the id is unknown in this database.
        Cube2 obj = (Cube2) db.lookup(id);
        if (obj == null) {
            obj = new Cube2(db, id);
            // A fresh object gets its type URI, the database is asked to record that type, and
            // loaded() is called; an object that already exists is returned untouched.
            obj.setTypeID(new URL(CLASS_ID));
            obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }
        return obj;
    }

    public static Cube getInstance(String rdf) throws Exception {
        // A private database is used, so the result is not shared with Protocol.getDB(); the
        // mapping must be added before load so that nodes typed CLASS_ID become Cube2 objects.
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.faster.Cube2");
        db.load(rdf);
        return (Cube2) db.searchUniqueOfType(CLASS_ID);
    }

    public static FeatureDescriptor getDescriptor(String featureName) {
        // Own entries win over Cube's for the same name; with no match here the result is whatever
        // Cube.getDescriptor returns.
        FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
        if (descriptor == null) {
            descriptor = Cube.getDescriptor(featureName);
        }
        return descriptor;
    }

    public static Collection getPartsDescriptor() {
        Enumeration elements = descriptors.elements();
        Vector parts = new Vector();
        // Cube's parts come first, then own descriptors whose IS_PART value is true; the Download
        // entry sets no IS_PART, so at present nothing is added beyond Cube's list.
        parts.addAll(telnebex.api.faster.Cube.getPartsDescriptor());
        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
            Boolean isPart = (Boolean) descriptor.getValue("IS_PART");
            if (isPart != null && isPart) {
                parts.add(descriptor);
            }
        }
        return parts;
    }

    public static Collection getGetterMethods() {
        Enumeration elements = descriptors.elements();
        Vector methods = new Vector();
        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor = (FeatureDescriptor) elements.nextElement();
            // Only property descriptors name a read method; the Download entry is a
            // MethodDescriptor and is skipped, and any own getters come before Cube's in the
            // result.
            if (descriptor instanceof PropertyDescriptor) {
                methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
            }
        }
        methods.addAll(telnebex.api.faster.Cube.getGetterMethods());
        return methods;
    }

    // default (new) instance
    public static Cube newInstance(RDFDB db) throws Exception {
        // A fresh id from the database goes through getInstance, so the new object is typed and
        // marked loaded.
        return getInstance(db, db.getUniqueID());
    }

    protected static void notifyNewObjListeners(Cube2 obj) {
        if (__newObjListeners == null) return;
        Iterator i = __newObjListeners.iterator();
        while (i.hasNext()) {
            ((NewObjListener) i.next()).newObject(obj);
        }
    }

    public static void listenForNewObj(NewObjListener listener) {
        if (__newObjListeners == null) {
            __newObjListeners = new Vector();
        }
        __newObjListeners.add(listener);
    }

    public void initialised() {
        // Listeners registered after this call are never told about this object.
        notifyNewObjListeners(this);
    }

    public static telnebex.api.faster.Cube retrieve(URL id) throws Exception {
        return (Cube2) Protocol.getDB().retrieveWithClassChain(id);
    }

    // reset state
    public void clear() {
        super.clear();
    }

    /**
     * For downloading data, files and other data products requested by the user.
     */

    public Bookmark Download(Collection variables, String format) throws Exception {
        Parameters pars = new Parameters();
        pars.put("variables", variables);
        pars.put("format", format);
        // The keys are the bare parameter names used in the descriptor table; nothing runs until
        // the returned Bookmark is executed.
        return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Cube2/Download"),
                pars);
    }

    public String Download(Collection variables, String format, BasicExecutorLog log) throws Exception {
        // Builds the bookmark, runs it with the given log and returns the raw response content,
        // not parsed RDF.
        return Download(variables, format).execute(log).getContent();
    }

}
