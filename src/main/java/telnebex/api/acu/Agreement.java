/*
 * Maps an RDF resource of type CLASS_ID onto a Java object with one string property, text, which
 * is cached in _text. A static table of PropertyDescriptors describes that property, and the
 * static getDescriptor, getPartsDescriptor and getGetterMethods merge the table with what
 * RDFObject provides. Instances come from getInstance, newInstance or retrieve against an RDFDB.
 * Each call to initialised hands the object to the NewObjListeners registered through
 * listenForNewObj.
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

public class Agreement extends RDFObject {

	private static Logger logger=Logger.getLogger(Agreement.class);
	public static String CLASS_ID="http://www.telnebex.org/rdf/acu/Agreement";
    private static Vector __newObjListeners;
	/**
	 * Keyed by property name and filled once by the static block below. If building a descriptor
	 * throws, the error is logged, the entry is left out, and getDescriptor then falls back to
	 * RDFObject.
	 */
	static Hashtable descriptors=null;
    
    static {
    	logger.debug("populating descriptors");
        descriptors=new Hashtable();
        try {
			PropertyDescriptor pd;
  			try {
  				     			    pd=new PropertyDescriptor("text", Agreement.class,"getText","setText");
					    			     // IS_PART is FALSE, so getPartsDescriptor never returns
					    			     // this descriptor; the url value ties the property to its
					    			     // RDF predicate.
					    			     pd.setValue("IS_PART",Boolean.FALSE);

					     pd.setValue("url","http://www.telnebex.org/rdf/acu/Agreement#text");
					     descriptors.put("text",pd);

  			}catch(Exception ex) {
				  				logger.error("in creating descriptors "+ex);
  			}
  		}catch(Exception exx) {


  		}}

	public Agreement(RDFDB db,URL id) throws Exception {
		super();
		init(db,id);
		 
	}

    
            protected String _text;
    
    public void setText(String text) {
              // Calling toString makes a null text throw NullPointerException, whereas set_text
              // stores the value as given, null included.
              _text=text.toString();
    }

    public void set_text(String text) {
          _text=text;
    }
        
  public static Vector getAllInstances(RDFDB db) throws Exception {
                return db.search((RDFClass) db.lookup(CLASS_ID));
        }
        
    public static Vector getAllInstances() throws Exception {
            return getAllInstances(Protocol.getDB());
    }
    	public	static Agreement getInstance(RDFDB db, URL id) throws Exception {
		
		// An object already registered under id is returned untouched. Only a newly built one gets
		// its type ID, type bookkeeping in the database and the loaded() call.
		Agreement obj = (Agreement) db.lookup(id);
		if (obj == null) {
			obj = new Agreement(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		};
		return obj;
	
	}
	
	public	static Agreement getInstance(String rdf) throws Exception {
		// Uses a fresh RDFDB rather than Protocol.getDB(), so the result lives only in that
		// private database. The mapping must be added before load so that CLASS_ID resources are
		// built as Agreement.
		RDFDB db =new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.acu.Agreement");
		db.load(rdf);
		return (Agreement) db.searchUniqueOfType(CLASS_ID);
	}
            /**
             * Any exception from get_text is swallowed and returned as null.
             */
            public String getText() { try { return get_text(); }catch( Exception ex) {return null;} }
        public String get_text() throws Exception {
                // Passes the cached value to neededReload first, then returns _text as it stands
                // after that call.
                neededReload(_text);
                
                return _text;
        }
            


	public  static FeatureDescriptor getDescriptor(String featureName) {
		// Looks in this class's table first: "text" resolves here, and any other name goes to
		// RDFObject.getDescriptor.
		FeatureDescriptor descriptor=(FeatureDescriptor) descriptors.get(featureName);
		if (descriptor==null) {
			descriptor=RDFObject.getDescriptor(featureName);
		
		}	
		return descriptor;
	
	}


	public static Collection  getPartsDescriptor() {
		Enumeration elements=descriptors.elements();
		Vector parts=new Vector();
		// Superclass parts come first; because text is marked IS_PART FALSE, the result holds only
		// RDFObject's parts.
		parts.addAll(RDFObject.getPartsDescriptor());
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor=(FeatureDescriptor) elements.nextElement();
			Boolean isPart=((Boolean) descriptor.getValue("IS_PART"));
			if (isPart!=null && isPart.booleanValue()==true) parts.add(descriptor);
			
		}		
		return parts;	
	}
	
	public static Collection   getGetterMethods() {
		Enumeration elements=descriptors.elements();
		Vector methods=new Vector();
			while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor=(FeatureDescriptor) elements.nextElement();
			// Own read-method names, here "getText", come before RDFObject's getters.
			if (descriptor instanceof PropertyDescriptor) methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
			
		}	
		methods.addAll(RDFObject.getGetterMethods());	
		return methods;
	
	}	
		
	
	public static Agreement newInstance(RDFDB db) throws Exception {
		return Agreement.getInstance(db,db.getUniqueID());
	}
	



     protected static void notifyNewObjListeners(Agreement obj) {
     		if (__newObjListeners==null) return;
            Iterator i= __newObjListeners.iterator();
            while (i.hasNext()) {
                    NewObjListener listener= (NewObjListener) i.next();
                    listener.newObject(obj);
            }
    }
    public static void listenForNewObj(NewObjListener listener) {
    		// The list is static, created on first registration and shared by all Agreement
    		// instances in every RDFDB; this class offers no way to remove a listener.
    		if (__newObjListeners==null) __newObjListeners=new Vector();
            __newObjListeners.add(listener);
    }
    
    public void initialised() {
                notifyNewObjListeners(this);
        }    
    
    
    
    
			public static Agreement retrieve(URL id) throws Exception {
				// Resolves id through the process-wide Protocol.getDB(); a result that is not an
				// Agreement throws ClassCastException.
				return (Agreement) Protocol.getDB().retrieveWithClassChain(id);
			}

			public void clear() {
				// Runs the base clear first, then drops the cached text.
				super.clear();
				_text=null;
			}
	
  }
