/*
 * Client-side RDF object for a concept with two properties: a collection of terms kept as a
 * reference to an RDF bag, and a string urn. Getters first pass the field to the base class's
 * reload check and then return it; setters write the field directly. A static table of JavaBeans
 * property descriptors, built once when the class loads, describes both properties to generic code
 * through getDescriptor, getPartsDescriptor and getGetterMethods, which fall back to RDFObject's
 * own.
 */
package telnebex.api.common;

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

 public class Concept extends RDFObject {

private static Logger logger = Logger.getLogger(Concept.class);

public static String CLASS_ID = "http://www.telnebex.org/rdf/common/Concept";

protected RDFRef _terms;

/**
 * A list that is already an RDFList keeps its own bag; any other list is copied into a new bag
 * with a fresh unique ID in this object's database. A null list reaches terms.toArray and throws
 * NullPointerException.
 */
public void setTerms(List terms) throws Exception {
 		RDFBag bag = null;
 		if (terms instanceof telnebex.rdf.RDFList)
			bag = ((telnebex.rdf.RDFList)terms).getBag();
		else {
			bag = new telnebex.rdf.RDFBag(getDB(), getDB().getUniqueID());
			bag.add(terms.toArray());
		}
		_terms = getRef (bag);
}	

 


public Concept (RDFDB db, URL id) throws Exception {
 init(db, id);
}
public void set_terms (RDFRef terms) 
{
 _terms = terms;
}


public void setUrn(String urn)
{
	// toString on a String returns it unchanged, so a null urn throws NullPointerException here,
	// while set_urn stores null as given.
	_urn = urn.toString();
}
protected String _urn;
public void set_urn (String urn) 
{
  _urn = urn;
}


 public static Vector getAllInstances (RDFDB db) throws Exception {
  return db.search ((RDFClass)db.lookup(CLASS_ID));
  }


  public static Vector getAllInstances() throws Exception {
   return Concept.getAllInstances(Protocol.getDB());
   }


  /**
   * A newly built concept gets CLASS_ID as its type, has the database confirm the type, and is
   * marked loaded; an object already found under id is returned without these steps.
   */
  public static Concept getInstance(RDFDB db, URL id) throws Exception {
  Concept obj;
  obj  = (Concept)db.lookup(id);
  if (obj == null)
   {obj = new Concept(db, id);
    obj.setTypeID(new URL(CLASS_ID));
    obj.getDB().makeSureTypeIsSet(obj);
    obj.loaded();
    }
  return obj;
  }

  public static Concept getInstance (String rdf) throws Exception {
    RDFDB db = new RDFDB();
      db.addMapping(CLASS_ID, "telnebex.api.common.Concept");
   db.load (rdf);
   return (Concept)db.searchUniqueOfType(CLASS_ID);
  }

public RDFRef get_terms()
throws Exception {
	neededCollectionReload(_terms, "terms");
 	return _terms;
}

public List getTerms()
throws Exception {
	RDFRef value = get_terms();
	if (value == null) return null;
 	return RDFList.getList(value);
}


/**
 * Any exception from the reload check is swallowed, so null means either no urn or a failed read.
 */
public String getUrn()
{ 
	try {
   		return get_urn();
		} catch (Exception ex) {return null;}
}
public String get_urn() 
 throws Exception
{
	neededReload(_urn);
  	return _urn;
}


/**
 * Keyed by property name; each entry names its getter and setter for reflection and carries
 * IS_PART flags and the property's RDF URI under url.
 */
static Hashtable descriptors;
static {
 logger.debug("populating descriptors");
   descriptors = new Hashtable();
  try {

   try {
	// If a named method is missing, the constructor throws, the error is only logged, and the
	// table keeps the entries put before it; for example, a renamed getUrn leaves terms in the
	// table but not urn.
	PropertyDescriptor pd = new PropertyDescriptor("terms", Concept.class, "getTerms", "setTerms");
	pd.setValue("IS_PART" , Boolean.FALSE);
	pd.setValue("IS_PART_OF" , Boolean.FALSE);
	
	pd.setValue("url", "http://www.telnebex.org/rdf/common/Concept#terms");
	descriptors.put("terms", pd);
   pd = new PropertyDescriptor("urn", Concept.class, "getUrn", "setUrn");
	pd.setValue("IS_PART" , Boolean.FALSE);
	
	pd.setValue("url", "http://www.telnebex.org/rdf/common/Concept#urn");
	descriptors.put("urn", pd);
   
   } catch (Exception ex) {
	logger.error ("in creating descriptors "+ex);
   }
   
  } catch (Exception ex) {}
}
public static FeatureDescriptor getDescriptor(String featureName) {
 FeatureDescriptor descriptor  = 
     (FeatureDescriptor)descriptors.get(featureName);
 if (descriptor == null)  descriptor = RDFObject.getDescriptor(featureName);
 return descriptor;
}

/**
 * Starts from RDFObject's parts and adds local descriptors whose IS_PART is true; both local
 * entries set it false, so the result holds only the base parts.
 */
public static Collection getPartsDescriptor() {
 Enumeration elements = descriptors.elements();
 Vector parts = new Vector();
 	parts.addAll(RDFObject.getPartsDescriptor());
 while (elements.hasMoreElements()) {
   FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
   Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
   if (isPart != null && isPart.booleanValue())
	parts.add(descriptor);
 }
 return parts;
}

/**
 * Local getter names, getTerms and getUrn in Hashtable order, come before the base class's.
 */
public static Collection getGetterMethods() {
 Enumeration elements = descriptors.elements();
 Vector methods = new Vector();
 while (elements.hasMoreElements()) {
   FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
   if (descriptor instanceof PropertyDescriptor)
	   methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
 }
 methods.addAll(RDFObject.getGetterMethods());
 return methods;
}


public static Concept newInstance( RDFDB db) throws Exception {
 return getInstance(db, db.getUniqueID());
}


 private static Vector __newObjListeners;
 protected static void notifyNewObjListeners (Concept obj) {
  if (__newObjListeners == null)
   return;
  Iterator i = __newObjListeners.iterator();
  while (i.hasNext())
    ((NewObjListener)i.next()).newObject(obj);
 }
 public static void listenForNewObj (NewObjListener listener) {
   if (__newObjListeners == null)
     __newObjListeners = new Vector();

     __newObjListeners.add(listener);
 }
 public void initialised() {
  notifyNewObjListeners(this);
 }


public static Concept retrieve(URL id) throws Exception {
 return (Concept)Protocol.getDB().retrieveWithClassChain(id);
}



public void clear () {
 super.clear();
 _urn = null;
 _terms = null;

}
}
