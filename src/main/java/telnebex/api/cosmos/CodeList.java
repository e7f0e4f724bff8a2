/*
 * Models a code list as an RDF-backed object with a domains collection and a coding type string.
 * Instances come from getInstance, newInstance or retrieve: an RDFDB lookup by URL is tried first,
 * and only a miss builds and types a new object. Domains are stored as an RDFRef to an RDFBag and
 * exposed as a List. The get_ and set_ pairs work on the raw fields. A static descriptor table is
 * filled once at class load and backs getDescriptor, getPartsDescriptor and getGetterMethods, each
 * of which also merges RDFObject's entries.
 */
package telnebex.api.cosmos;

import java.beans.FeatureDescriptor;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;

import org.apache.log4j.Logger;

public class CodeList extends telnebex.rdf.RDFObject{

	private static Logger logger = Logger.getLogger(CodeList.class);

	public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/CodeList";

    /**
     * Shared by every CodeList in the JVM and created lazily by listenForNewObj, which is why the
     * notifier checks it for null.
     */
    private static Vector __newObjListeners = null;

    protected telnebex.rdf.RDFRef _domains;
    protected String _codingType;


	public CodeList(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

        public void set_domains(telnebex.rdf.RDFRef domains)
        {
		_domains = domains;

        }


        /**
         * An RDFList contributes its existing bag, so the stored reference points at that same
         * bag. Any other List is copied into a new bag under a fresh unique ID from this object's
         * DB; an ArrayList of two items yields a new two-element bag. A null list throws
         * NullPointerException at toArray.
         */
        public void setDomains(java.util.List domains) throws Exception
        {

                RDFBag bag =null;
                if (domains instanceof RDFList)
                {
                        bag = ((RDFList)domains).getBag();
                }
                else
                {
                        bag = new RDFBag(getDB(), getDB().getUniqueID());
                        bag.add(domains.toArray());
                }

                _domains = getRef(bag);
        }

        public void setCodingType(String codingType)
        {
		// The toString call makes a null argument throw NullPointerException, whereas
		// set_codingType stores null as given.
		_codingType = codingType.toString();

        }


        public void set_codingType(String codingType)
        {
		_codingType = codingType;

        }




public static java.util.Vector getAllInstances(RDFDB db)
            throws java.lang.Exception {
        return db.search((RDFClass)db.lookup(CLASS_ID));

}
public static java.util.Vector getAllInstances()
            throws java.lang.Exception {
        return getAllInstances(Protocol.getDB());

}


	/**
	 * A hit from db.lookup is returned untouched. A miss constructs the object, sets its type URL
	 * to CLASS_ID, has the DB confirm the type, then calls loaded().
	 */
	public static CodeList getInstance(RDFDB db,
					 URL id) throws Exception {
		CodeList obj = (CodeList)db.lookup(id);
                if(obj == null)
                {
			obj = new CodeList(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
                        obj.loaded();
		}
		return obj;
        }
	/**
	 * Loads the text into a new, separate RDFDB after mapping CLASS_ID to this class name, so
	 * resources of that type come back as CodeList objects for searchUniqueOfType to pick.
	 */
	public static CodeList getInstance(String rdf)
                throws Exception
	{
                RDFDB db = new RDFDB();
                db.addMapping(CLASS_ID, "telnebex.api.cosmos.CodeList");

                db.load(rdf);
		return (CodeList)db.searchUniqueOfType(CLASS_ID);
	}




        public telnebex.rdf.RDFRef get_domains() throws Exception
        {

                 neededCollectionReload(_domains, "domains");

                return _domains;

        }

        public java.util.List getDomains() throws Exception
        {

         telnebex.rdf.RDFRef value = get_domains();

         // A missing reference yields null rather than an empty list.
         if (value == null) return null;
         return  telnebex.rdf.RDFList.getList(value);

        }


        /**
         * Swallows any exception from the reload, so null means either that no coding type is set
         * or that get_codingType failed.
         */
        public String getCodingType()
        {
        try
        {


                return get_codingType();
        }
        catch (Exception ex)
        {

                 return null;
        }

        }

        public String get_codingType() throws Exception
        {

                 neededReload(_codingType);

                return _codingType;

        }


    static Hashtable descriptors;
    static{
	logger.debug("populationg descriptors");
	descriptors = new Hashtable();
        // If a descriptor cannot be built, for example because a named accessor is missing, the
        // error is logged at debug level and later entries are skipped, leaving the table partly
        // filled.
        try {
	   try {
	java.beans.PropertyDescriptor pd;

	pd = new java.beans.PropertyDescriptor("domains", CodeList.class, 	     "getDomains", "setDomains");
	pd.setValue("IS_PART", Boolean.FALSE);



	pd.setValue("IS_PART_OF", Boolean.FALSE);

	pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/CodeList#domains");
	descriptors.put("domains", pd);


	pd = new java.beans.PropertyDescriptor("codingType", CodeList.class, 	     "getCodingType", "setCodingType");
	pd.setValue("IS_PART", Boolean.FALSE);


	pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/CodeList#codingType");
	descriptors.put("codingType", pd);

	} catch(Exception ex) {
	logger.debug("in creating descriptors "+ex);
	}

	} catch(Exception ex) {
	}
     }

    public static java.beans.FeatureDescriptor getDescriptor(String featureName){
	 java.beans.FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get(featureName);
	if (descriptor == null)
	 descriptor = RDFObject.getDescriptor(featureName);
	return descriptor;
    }

    /**
     * Only descriptors whose IS_PART is true are added to the inherited parts. Both entries here
     * set FALSE, so the result holds just RDFObject's parts.
     */
    public static java.util.Collection getPartsDescriptor(){
          java.util.Enumeration elements = descriptors.elements();
          java.util.Vector parts = new Vector();
          parts.addAll(RDFObject.getPartsDescriptor());
          while (elements.hasMoreElements()){
	   java.beans.FeatureDescriptor descriptor = (java.beans.FeatureDescriptor)elements.nextElement();
	   Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
	   if (isPart!= null&& isPart.booleanValue() ) {
	    parts.add(descriptor);
	   }
	}
	return parts;
    }

    /**
     * Only property descriptors contribute, giving getDomains and getCodingType in Hashtable
     * order, followed by RDFObject's getter names.
     */
    public static java.util.Collection getGetterMethods(){
        java.util.Enumeration elements = descriptors.elements();
        java.util.Vector methods = new java.util.Vector();
        while (elements.hasMoreElements()){
         java.beans.FeatureDescriptor descriptor = (java.beans.FeatureDescriptor)elements.nextElement();
         if (descriptor instanceof java.beans.PropertyDescriptor)
         {
          java.beans.PropertyDescriptor propertyDescriptor = (java.beans.PropertyDescriptor)descriptor;
          methods.add(propertyDescriptor.getReadMethod().getName());
        }
        }
        methods.addAll(RDFObject.getGetterMethods());

          return methods;
    }
 public static CodeList newInstance(RDFDB db) throws Exception
    {
        return getInstance(db, db.getUniqueID());
    }



        /**
         * Calls newObject on each listener in registration order, and returns at once if none was
         * ever registered.
         */
        protected static void notifyNewObjListeners(CodeList obj)
        {
                if (__newObjListeners==null) return;
                java.util.Iterator i = __newObjListeners.iterator();
                while (i.hasNext())
                {
                        ((NewObjListener)i.next()).newObject(obj);
                }
        }

        public static void listenForNewObj(NewObjListener listener)
        {
                if (__newObjListeners==null)
                {
                        __newObjListeners= new     Vector();
                }
                __newObjListeners.add(listener);
        }
public void initialised()
        {
                notifyNewObjListeners(this);
        }

        public static CodeList retrieve(URL id)
                throws java.lang.Exception
        {
                return (CodeList)Protocol.getDB().retrieveWithClassChain(id);
        }


/**
 * Inherited state is cleared first, then both cached properties are reset to null.
 */
public void clear()
    {
        super.clear();

                _codingType = null;
                _domains = null;
        }


}
