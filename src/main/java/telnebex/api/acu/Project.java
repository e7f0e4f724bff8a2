/*
 * Maps a CLASS_ID resource onto a Java object with two properties. The first, title, is a string
 * cached in _title; the second, users, is a collection kept in _users as an RDFRef to an RDFBag.
 * Static PropertyDescriptors for both feed getDescriptor, getPartsDescriptor and getGetterMethods,
 * which merge them with RDFObject's own. The set_ setters store raw values, while setUsers and
 * getUsers convert between a java.util.List and the bag reference. Instances come from
 * getInstance, newInstance or retrieve, and initialised hands each one to the listeners added
 * through listenForNewObj.
 */
package telnebex.api.acu;

import java.beans.FeatureDescriptor;
import java.beans.PropertyDescriptor;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;

import org.apache.log4j.Logger;

public class Project extends RDFObject {

	private static Logger logger=Logger.getLogger(Project.class);
	public static String CLASS_ID="http://www.telnebex.org/rdf/acu/Project";
    private static Vector __newObjListeners;
	/**
	 * Filled by the static block. Both descriptors share one try, so if the users descriptor
	 * throws, the error is logged and title is never added either.
	 */
	static Hashtable descriptors=null;
    
    static {
    	logger.debug("populating descriptors");
        descriptors=new Hashtable();
        try {
			PropertyDescriptor pd;
  			try {
  				     			    pd=new PropertyDescriptor("users", Project.class,"getUsers","setUsers");
					    			     pd.setValue("IS_PART",Boolean.FALSE);

					     // Neither property is a part; only users carries an IS_PART_OF entry, set
					     // to FALSE.
					     pd.setValue("IS_PART_OF",Boolean.FALSE);
					     pd.setValue("url","http://www.telnebex.org/rdf/acu/Project#users");
					     descriptors.put("users",pd);

     			    pd=new PropertyDescriptor("title", Project.class,"getTitle","setTitle");
					    			     pd.setValue("IS_PART",Boolean.FALSE);

					     pd.setValue("url","http://www.telnebex.org/rdf/acu/Project#title");
					     descriptors.put("title",pd);

  			}catch(Exception ex) {
				  				logger.error("in creating descriptors "+ex);
  			}
  		}catch(Exception exx) {


  		}}

	public Project(RDFDB db,URL id) throws Exception {
		super();
		init(db,id);
		 
	}

    
            /**
             * Holds a reference to the bag of users, not the list itself; getUsers rebuilds a List
             * from it on each call.
             */
            protected  RDFRef _users;
    
 
        public void set_users(RDFRef users) {
            _users=users;
               
        }
        public void setUsers(List users) throws Exception {
            RDFBag bag=null;
           // An RDFList already wraps a bag, so that bag is reused. Any other List is copied into
           // a new bag with a fresh ID in this object's database, and a null users reaches
           // users.toArray and throws NullPointerException.
           if (users instanceof RDFList) bag=((RDFList) users).getBag();
           else {
                bag=new RDFBag(getDB(),getDB().getUniqueID());
                bag.add(users.toArray());
           }
           // Only the reference is kept: getRef(bag) turns the bag into the RDFRef stored in
           // _users.
           _users=getRef(bag);

        }
    
            protected String _title;
    
    public void setTitle(String title) {
              // Calling toString makes a null title throw NullPointerException, whereas set_title
              // stores the value unchanged.
              _title=title.toString();
    }

    public void set_title(String title) {
          _title=title;
    }
        
  public static Vector getAllInstances(RDFDB db) throws Exception {
                return db.search((RDFClass) db.lookup(CLASS_ID));
        }
        
    public static Vector getAllInstances() throws Exception {
            return getAllInstances(Protocol.getDB());
    }
    	public	static Project getInstance(RDFDB db, URL id) throws Exception {
		
		// An object already registered under id is returned untouched. Only a new one gets its
		// type ID, type bookkeeping and loaded().
		Project obj = (Project) db.lookup(id);
		if (obj == null) {
			obj = new Project(db, id);
			obj.setTypeID(new URL(CLASS_ID));
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		};
		return obj;
	
	}
	
	public	static Project getInstance(String rdf) throws Exception {
		// Uses a private RDFDB separate from Protocol.getDB(); the mapping must come before load
		// so that CLASS_ID resources become Project objects.
		RDFDB db =new RDFDB();
		db.addMapping(CLASS_ID,"telnebex.api.acu.Project");
		db.load(rdf);
		return (Project) db.searchUniqueOfType(CLASS_ID);
	}
            
        public RDFRef get_users() throws Exception {
                // Passes the field and the property name "users" to neededCollectionReload before
                // returning the field.
                neededCollectionReload(_users,"users");
                return _users;
            }
        
    	public List getUsers() throws Exception { 
        RDFRef value=get_users();
    
    // A missing reference yields null, not an empty list.
    if (value==null) return null;
   	
    return RDFList.getList(value);
   
 }
    
            /**
             * Exceptions from get_title are swallowed and returned as null.
             */
            public String getTitle() { try { return get_title(); }catch( Exception ex) {return null;} }
        public String get_title() throws Exception {
                neededReload(_title);
                
                return _title;
        }
            


	public  static FeatureDescriptor getDescriptor(String featureName) {
		FeatureDescriptor descriptor=(FeatureDescriptor) descriptors.get(featureName);
		if (descriptor==null) {
			descriptor=RDFObject.getDescriptor(featureName);
		
		}	
		return descriptor;
	
	}


	public static Collection  getPartsDescriptor() {
		Enumeration elements=descriptors.elements();
		Vector parts=new Vector();
		parts.addAll(RDFObject.getPartsDescriptor());
		while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor=(FeatureDescriptor) elements.nextElement();
			Boolean isPart=((Boolean) descriptor.getValue("IS_PART"));
			// Both properties are marked IS_PART FALSE, so only RDFObject's parts end up in the
			// result.
			if (isPart!=null && isPart.booleanValue()==true) parts.add(descriptor);
			
		}		
		return parts;	
	}
	
	public static Collection   getGetterMethods() {
		Enumeration elements=descriptors.elements();
		Vector methods=new Vector();
			while (elements.hasMoreElements()) {
			FeatureDescriptor descriptor=(FeatureDescriptor) elements.nextElement();
			// Adds "getUsers" and "getTitle" in Hashtable order, ahead of RDFObject's getters.
			if (descriptor instanceof PropertyDescriptor) methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
			
		}	
		methods.addAll(RDFObject.getGetterMethods());	
		return methods;
	
	}	
		
	
	public static Project newInstance(RDFDB db) throws Exception {
		return Project.getInstance(db,db.getUniqueID());
	}
	



     protected static void notifyNewObjListeners(Project obj) {
     		if (__newObjListeners==null) return;
            Iterator i= __newObjListeners.iterator();
            while (i.hasNext()) {
                    NewObjListener listener= (NewObjListener) i.next();
                    listener.newObject(obj);
            }
    }
    public static void listenForNewObj(NewObjListener listener) {
    		// The list is static and shared by all Project instances; it is created on first
    		// registration.
    		if (__newObjListeners==null) __newObjListeners=new Vector();
            __newObjListeners.add(listener);
    }
    
    public void initialised() {
                notifyNewObjListeners(this);
        }    
    
    
    
    
			public static Project retrieve(URL id) throws Exception {
				return (Project) Protocol.getDB().retrieveWithClassChain(id);
			}

			public void clear() {
				super.clear();
				// After the base clear, both cached fields are dropped; a later get_users or
				// get_title passes null to its reload check.
				_users=null;
				_title=null;
			}
	
  }
