/*
 * Role object backed by an RDF store, with static helpers to search, look up, create or parse
 * instances and to retrieve them through the Protocol-wide database. Unlike the home classes, a
 * Role created by getInstance is given its type and marked loaded at once. newInstance builds one
 * under a database-issued unique id. A static descriptor table is consulted ahead of the inherited
 * RDFObject descriptors for single features, part features and getter names, and a class-wide
 * listener list is told when an instance reports itself initialised.
 */
package telnebex.api.acu;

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

import org.apache.log4j.Logger;

public class Role extends RDFObject {
    private static Logger logger = Logger.getLogger(Role.class);

    public static String CLASS_ID = "http://www.telnebex.org/rdf/acu/Role";

    public Role(RDFDB db, URL id)
        throws Exception {
        init(db, id);
    }

    @Override
    public void clear() {
        super.clear();
    }

    public static Vector getAllInstances(RDFDB db)
        throws Exception {
        return (db.search((RDFClass)db.lookup(CLASS_ID)));
    }

    public static Vector getAllInstances()
        throws Exception {
        return (getAllInstances(Protocol.getDB()));
    }

    public static Role getInstance(RDFDB db, URL id)
        throws Exception {
        Role obj = (Role)db.lookup(id);
        if (obj == null) {
            obj = new Role(db, id);
            // Only a freshly constructed Role gets this set-up. Its type URI is set to CLASS_ID,
            // the database is asked to make sure the type is recorded, and loaded() is called. An
            // object found by lookup is returned untouched.
            obj.setTypeID(new URL(CLASS_ID));
            obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
        }
        return obj;
    }

    public static Role getInstance(String rdf)
        throws Exception {
        RDFDB db = new RDFDB();
        db.addMapping(CLASS_ID, "telnebex.api.acu.Role");
        db.load(rdf);
        return ((Role)db.searchUniqueOfType(CLASS_ID));
    }

 /**
  * Local feature descriptors keyed by feature name, shared by all Role instances.
  */
 static Hashtable descriptors;
    static{
        logger.debug("populating descriptors");
        descriptors = new Hashtable ();
        try{

        }catch(Exception e){
        }
    }
    public static FeatureDescriptor getDescriptor (String featureName){
        FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get (featureName);
        if ( descriptor == null ){
        	// Falls back to the inherited descriptor when no local one is registered under this
        	// name.
        	descriptor  = RDFObject.getDescriptor(featureName);
        }
        return descriptor;
    }
    public static Collection getPartsDescriptor(){
        Enumeration elements = descriptors.elements();
        Vector parts = new Vector ();
        // Inherited parts come first. A local descriptor is added only when its IS_PART value is
        // Boolean true, so a missing or false flag leaves it out.
        parts.addAll(RDFObject.getPartsDescriptor());
        while (elements.hasMoreElements()){
            FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
            Boolean isPart = (Boolean) descriptor.getValue("IS_PART");
            if ( isPart != null && isPart.booleanValue()){
                parts.add (descriptor);
            }
        }
        return parts;
    }
    public static Collection getGetterMethods(){
        Enumeration elements = descriptors.elements();
        Vector methods = new Vector();
        while (elements.hasMoreElements()){
            FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
            if(descriptor instanceof PropertyDescriptor){
                // Only property descriptors contribute, by the name of their read method. The
                // inherited getter names are appended after the local ones.
                methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
            }
        }
        methods.addAll(RDFObject.getGetterMethods());
        return methods;
    }
    public static Role newInstance(RDFDB db)
        throws Exception {
        // Goes through getInstance, so the new Role gets the same type set-up and loaded() call as
        // any other freshly created one.
        return Role.getInstance(db, db.getUniqueID());
    }
    private static Vector __newObjListeners;

    protected static void notifyNewObjListeners(Role obj) {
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
        // Listeners accumulate in a list shared by every Role; adding the same listener twice
        // makes it notified twice.
        __newObjListeners.add(listener);
    }

    public void initialised() {
        notifyNewObjListeners(this);
    }

    public static Role retrieve(URL id)
        throws Exception {
        // Returns whatever the Protocol database retrieves for this id along its class chain, cast
        // to Role.
        return ((Role)Protocol.getDB().retrieveWithClassChain(id));
    }

}
