/*
 * Models a dataset as an RDF-backed object with two collection properties, variables and rows,
 * each stored as an RDFRef to an RDFBag. Select and Project are remote operations: the
 * one-argument overload builds a Bookmark, and the two-argument overload executes it and loads the
 * resulting dataset into this object's RDFDB. A static descriptor table, built at class load,
 * holds property descriptors for the collections plus method descriptors for Select and Project
 * found by reflection. The lookup helpers merge this table with RDFObject's. Instances come from
 * getInstance, newInstance or retrieve, which try a DB lookup before building a new typed object.
 */
package telnebex.api.cosmos;

import java.beans.FeatureDescriptor;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import telnebex.api.Bookmark;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;

import org.apache.log4j.Logger;

public class IPISDataset extends telnebex.rdf.RDFObject{

	private static Logger logger = Logger.getLogger(IPISDataset.class);

	public static String CLASS_ID = "http://www.telnebex.org/rdf/cosmos/IPISDataset";

    private static Vector __newObjListeners = null;

    protected telnebex.rdf.RDFRef _variables;
    protected telnebex.rdf.RDFRef _rows;


	public IPISDataset(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

        public void set_variables(telnebex.rdf.RDFRef variables)
        {
		_variables = variables;

        }


        /**
         * An RDFList argument shares its existing bag. Any other List is copied into a new bag
         * with a fresh unique ID, so later changes to that List do not reach the stored bag. A
         * null list throws NullPointerException.
         */
        public void setVariables(java.util.List variables) throws Exception
        {

                RDFBag bag =null;
                if (variables instanceof RDFList)
                {
                        bag = ((RDFList)variables).getBag();
                }
                else
                {
                        bag = new RDFBag(getDB(), getDB().getUniqueID());
                        bag.add(variables.toArray());
                }

                _variables = getRef(bag);
        }

        public void set_rows(telnebex.rdf.RDFRef rows)
        {
		_rows = rows;

        }


        /**
         * Same bag handling as setVariables, applied to the rows reference.
         */
        public void setRows(java.util.List rows) throws Exception
        {

                RDFBag bag =null;
                if (rows instanceof RDFList)
                {
                        bag = ((RDFList)rows).getBag();
                }
                else
                {
                        bag = new RDFBag(getDB(), getDB().getUniqueID());
                        bag.add(rows.toArray());
                }

                _rows = getRef(bag);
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
	 * Only a lookup miss creates, types and marks the object as loaded; an existing object is
	 * returned unchanged.
	 */
	public static IPISDataset getInstance(RDFDB db,
					 URL id) throws Exception {
		IPISDataset obj = (IPISDataset)db.lookup(id);
                if(obj == null)
                {
			obj = new IPISDataset(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
                        obj.loaded();
		}
		return obj;
        }
	/**
	 * Parses into a new RDFDB rather than the Protocol DB, so the returned dataset is not shared
	 * with objects loaded elsewhere.
	 */
	public static IPISDataset getInstance(String rdf)
                throws Exception
	{
                RDFDB db = new RDFDB();
                db.addMapping(CLASS_ID, "telnebex.api.cosmos.IPISDataset");

                db.load(rdf);
		return (IPISDataset)db.searchUniqueOfType(CLASS_ID);
	}




        /**
         * neededCollectionReload receives the current reference and the property name before the
         * field is returned.
         */
        public telnebex.rdf.RDFRef get_variables() throws Exception
        {

                 neededCollectionReload(_variables, "variables");

                return _variables;

        }

        public java.util.List getVariables() throws Exception
        {

         telnebex.rdf.RDFRef value = get_variables();

         // No stored reference gives null; otherwise the bag is wrapped by RDFList.getList.
         if (value == null) return null;
         return  telnebex.rdf.RDFList.getList(value);

        }



        public telnebex.rdf.RDFRef get_rows() throws Exception
        {

                 neededCollectionReload(_rows, "rows");

                return _rows;

        }

        public java.util.List getRows() throws Exception
        {

         telnebex.rdf.RDFRef value = get_rows();

         if (value == null) return null;
         return  telnebex.rdf.RDFList.getList(value);

        }



    /**
     * Holds both PropertyDescriptors and MethodDescriptors in one Hashtable, keyed by property
     * name or method name.
     */
    static Hashtable descriptors;
    static{
	logger.debug("populationg descriptors");
	descriptors = new Hashtable();
        try {
	Class cls = IPISDataset.class;
	   // The properties are registered first. A failure there skips the Select and Project entries
	   // as well, and the exception is only logged at debug level.
	   try {
	java.beans.PropertyDescriptor pd;

	pd = new java.beans.PropertyDescriptor("variables", IPISDataset.class, 	     "getVariables", "setVariables");
	pd.setValue("IS_PART", Boolean.FALSE);



	pd.setValue("IS_PART_OF", Boolean.FALSE);

	pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/IPISDataset#variables");
	descriptors.put("variables", pd);


	pd = new java.beans.PropertyDescriptor("rows", IPISDataset.class, 	     "getRows", "setRows");
	pd.setValue("IS_PART", Boolean.FALSE);



	pd.setValue("IS_PART_OF", Boolean.FALSE);

	pd.setValue("url", "http://www.telnebex.org/rdf/cosmos/IPISDataset#rows");
	descriptors.put("rows", pd);




	java.beans.MethodDescriptor md;
	java.beans.ParameterDescriptor[] parameters;

	 {
	// Reflection finds the public one-argument overload by its exact parameter type. Each
	// parameter descriptor records position 0, the Java class and the RDF parameter URL; a missing
	// method throws NoSuchMethodException and aborts the rest of the block.
	java.lang.reflect.Method method = cls.getMethod("Select", new Class[]{
java.lang.String.class });


	parameters = new java.beans.ParameterDescriptor[1];
	parameters[0] = new java.beans.ParameterDescriptor();
	parameters[0].setName("condition");
	parameters[0].setValue("pos", new Integer(0));
	parameters[0].setValue("class", java.lang.String.class);

	parameters[0].setValue("url", "http://www.telnebex.org/rdf/cosmos/IPISDataset/Select#condition");

	md = new java.beans.MethodDescriptor(method,	parameters);

	md.setValue("url", "http://www.telnebex.org/rdf/cosmos/IPISDataset/Select");
	// IS_GETTER FALSE marks this as an operation rather than a property accessor.
	md.setValue("IS_GETTER", Boolean.FALSE);

	descriptors.put(method.getName(), md);
	}

	 {
	java.lang.reflect.Method method = cls.getMethod("Project", new Class[]{
java.util.Collection.class });


	parameters = new java.beans.ParameterDescriptor[1];
	parameters[0] = new java.beans.ParameterDescriptor();
	parameters[0].setName("variables");
	parameters[0].setValue("pos", new Integer(0));
	parameters[0].setValue("class", java.util.Collection.class);

	parameters[0].setValue("url", "http://www.telnebex.org/rdf/cosmos/IPISDataset/Project#variables");

	md = new java.beans.MethodDescriptor(method,	parameters);

	md.setValue("url", "http://www.telnebex.org/rdf/cosmos/IPISDataset/Project");
	md.setValue("IS_GETTER", Boolean.FALSE);

	descriptors.put(method.getName(), md);
	}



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
     * Neither property sets IS_PART to true and method descriptors carry no IS_PART, so only
     * RDFObject's parts are returned.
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
     * The instanceof test leaves the Select and Project method descriptors out; the result is
     * getVariables and getRows plus RDFObject's getters.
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
 public static IPISDataset newInstance(RDFDB db) throws Exception
    {
        return getInstance(db, db.getUniqueID());
    }



        /**
         * Listeners are per class, so only those registered through this class's listenForNewObj
         * are told about new datasets.
         */
        protected static void notifyNewObjListeners(IPISDataset obj)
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

        public static IPISDataset retrieve(URL id)
                throws java.lang.Exception
        {
                return (IPISDataset)Protocol.getDB().retrieveWithClassChain(id);
        }


/**
 * Inherited state is cleared first, then both collection references are reset to null.
 */
public void clear()
    {
        super.clear();

                _variables = null;
                _rows = null;
        }


public Bookmark Select(String condition) throws Exception

  {
Parameters pars = new Parameters();
// Unlike the home operations, the parameter key here is the bare name rather than the parameter
// URL recorded in the descriptor.
pars.put("condition", condition);


    Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this,
new URL("http://www.telnebex.org/rdf/cosmos/IPISDataset/Select") ,  pars);

        return bookmark;
  }

       /**
        * The result is loaded into this object's DB and the first loaded object is returned as the
        * new dataset. An empty result throws ArrayIndexOutOfBoundsException, and a non-dataset
        * first object throws ClassCastException.
        */
       public  IPISDataset Select(String condition, telnebex.api.BasicExecutorLog log)  throws Exception
  {
        return (IPISDataset)getDB().load(Select(condition).execute(log).getContent()).elementAt(0);}


public Bookmark Project(java.util.Collection variables) throws Exception

  {
Parameters pars = new Parameters();
// The collection itself is stored as the parameter value under the bare key "variables".
pars.put("variables", variables);


    Bookmark bookmark = telnebex.api.MethodInvocation.getOpBookmark(this,
new URL("http://www.telnebex.org/rdf/cosmos/IPISDataset/Project") ,  pars);

        return bookmark;
  }

       public  IPISDataset Project(java.util.Collection variables, telnebex.api.BasicExecutorLog log)  throws Exception
  {
        // Same execute, load and take-first path as Select, with the same exceptions on an empty
        // or mistyped result.
        return (IPISDataset)getDB().load(Project(variables).execute(log).getContent()).elementAt(0);}



}
