/*
 * Maps an RDF resource of type CLASS_ID onto a Java object that declares no properties of its own.
 * Its descriptor table is created empty, so getDescriptor, getPartsDescriptor and getGetterMethods
 * return only what RDFObject provides. Instances are obtained through getInstance, newInstance or
 * retrieve on an RDFDB. Each call to initialised passes the object to the listeners registered
 * with listenForNewObj.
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

public class Purpose extends RDFObject {

	private static Logger logger=Logger.getLogger(Purpose.class);
	public static String CLASS_ID="http://www.telnebex.org/rdf/acu/Purpose";
    private static Vector __newObjListeners;
	/**
	 * The static block creates this table and leaves it empty, so lookups in it miss unless
	 * something else in the package adds entries.
	 */
	static Hashtable descriptors=null;
    
    static {
    	logger.debug("populating descriptors");
        descriptors=new Hashtable();
        try {
  		}catch(Exception exx) {


  		}}

	public Purpose(RDFDB db,URL id) throws Exception {
		super();
		init(db,id);
		 
	}

    

        
  public static Vector getAllInstances(RDFDB db) throws Exception {
                return db.search((RDFClass) db.lookup(CLASS_ID));
        }
        
    public static Vector getAllInstances() throws Exception {
            return getAllInstances(Protocol.getDB());
    }
    	public	static Purpose getInstance(RDFDB db, URL id) throws Exception {
		
		// A registered object is returned as is. A new Purpose gets its type ID, type bookkeeping
		// in the database and loaded() before it is returned.
		Purpose obj = (Purpose) db.lookup(id);
		if (obj == null) {
			obj = new Purpose(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		};
		return obj;
	
	}
	
	public	static Purpose getInstance(String rdf) throws Exception {
		// Uses a fresh RDFDB separate from Protocol.getDB(); the mapping is added before load so
		// that CLASS_ID resources are built as Purpose.
		RDFDB db =new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.acu.Purpose");
		db.load(rdf);
		return (Purpose) db.searchUniqueOfType(CLASS_ID);
	}
            


	public  static FeatureDescriptor getDescriptor(String featureName) {
		// With the table empty, every name falls through to RDFObject.getDescriptor.
		FeatureDescriptor descriptor=(FeatureDescriptor) descriptors.get(featureName);
		if (descriptor==null) {
			descriptor=RDFObject.getDescriptor(featureName);
		
		}	
		return descriptor;
	
	}


	public static Collection  getPartsDescriptor() {
		Enumeration elements=descriptors.elements();
		Vector parts=new Vector();
		// Only RDFObject's parts can appear, since the loop below has no entries to add.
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
			if (descriptor instanceof PropertyDescriptor) methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
			
		}	
		methods.addAll(RDFObject.getGetterMethods());	
		return methods;
	
	}	
		
	
	public static Purpose newInstance(RDFDB db) throws Exception {
		// The ID comes from db.getUniqueID(), and getInstance then builds the object with its type
		// set.
		return Purpose.getInstance(db,db.getUniqueID());
	}
	



     protected static void notifyNewObjListeners(Purpose obj) {
     		// The list stays null until the first listenForNewObj call, and until then notifying
     		// does nothing.
     		if (__newObjListeners==null) return;
            Iterator i= __newObjListeners.iterator();
            while (i.hasNext()) {
                    NewObjListener listener= (NewObjListener) i.next();
                    listener.newObject(obj);
            }
    }
    public static void listenForNewObj(NewObjListener listener) {
    		if (__newObjListeners==null) __newObjListeners=new Vector();
            __newObjListeners.add(listener);
    }
    
    public void initialised() {
                notifyNewObjListeners(this);
        }    
    
    
    
    
			public static Purpose retrieve(URL id) throws Exception {
				// Resolves id through the process-wide Protocol.getDB(); a result that is not a
				// Purpose throws ClassCastException.
				return (Purpose) Protocol.getDB().retrieveWithClassChain(id);
			}

			public void clear() {
				// Only the base state is cleared, because this class adds no fields.
				super.clear();
			}
	
  }
