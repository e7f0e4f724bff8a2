package telnebex.api.faster;

import java.net.URL;
import java.util.Vector;

import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

/**
 * Weighted summary statistics on top of Variable2. Each value is kept as the raw RDF string and
 * only turned into a Double when read.
 */
public class Variable3 extends Variable2 {

	private static Logger logger = Logger.getLogger(Variable3.class);

   public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Variable3";

   private static java.util.Vector __newObjListeners;

   // local data members 
   
      protected String _weightedNoInvalidResponses;
      protected String _weightedMeanValue;
      protected String _weightedMedianValue;
      protected String _weightedModeValue;
      protected String _weightedNoValidResponses;
      protected String _weightedStdValue;

   //bean descriptors
   
      static java.util.Hashtable descriptors;

      static{
      	// Runs once, when the class loads. The descriptors map is ready before any getDescriptor,
      	// getPartsDescriptor or getGetterMethods call.
      	logger.debug("populating descriptors");
         descriptors = new java.util.Hashtable();
			try {

         	try{
               java.beans.PropertyDescriptor pd; 
               // PropertyDescriptor looks up the getter and the setter by name through reflection.
               // The setter has to take the getter's return type, which is Double here, so the
               // String set_ variants cannot stand in. If a lookup fails, the exception skips
               // every descriptor after it.
               pd = new java.beans.PropertyDescriptor("weightedNoInvalidResponses",Variable3.class,"getWeightedNoInvalidResponses","setWeightedNoInvalidResponses"); 
               // None of these properties is a part, so getPartsDescriptor adds nothing from this
               // class.
               pd.setValue("IS_PART",Boolean.FALSE);
               // The key is the property name, which is also the fragment of this URL. Keep the
               // two in step when adding a property.
               pd.setValue("url","http://www.telnebex.org/rdf/faster/Variable3#weightedNoInvalidResponses");
               descriptors.put("weightedNoInvalidResponses",pd);

               pd = new java.beans.PropertyDescriptor("weightedMeanValue",Variable3.class,"getWeightedMeanValue","setWeightedMeanValue"); 
               pd.setValue("IS_PART",Boolean.FALSE);
               pd.setValue("url","http://www.telnebex.org/rdf/faster/Variable3#weightedMeanValue");
               descriptors.put("weightedMeanValue",pd);

               pd = new java.beans.PropertyDescriptor("weightedMedianValue",Variable3.class,"getWeightedMedianValue","setWeightedMedianValue"); 
               pd.setValue("IS_PART",Boolean.FALSE);
               pd.setValue("url","http://www.telnebex.org/rdf/faster/Variable3#weightedMedianValue");
               descriptors.put("weightedMedianValue",pd);

               pd = new java.beans.PropertyDescriptor("weightedModeValue",Variable3.class,"getWeightedModeValue","setWeightedModeValue"); 
               pd.setValue("IS_PART",Boolean.FALSE);
               pd.setValue("url","http://www.telnebex.org/rdf/faster/Variable3#weightedModeValue");
               descriptors.put("weightedModeValue",pd);

               pd = new java.beans.PropertyDescriptor("weightedNoValidResponses",Variable3.class,"getWeightedNoValidResponses","setWeightedNoValidResponses"); 
               pd.setValue("IS_PART",Boolean.FALSE);
               pd.setValue("url","http://www.telnebex.org/rdf/faster/Variable3#weightedNoValidResponses");
               descriptors.put("weightedNoValidResponses",pd);

               pd = new java.beans.PropertyDescriptor("weightedStdValue",Variable3.class,"getWeightedStdValue","setWeightedStdValue"); 
               pd.setValue("IS_PART",Boolean.FALSE);
               pd.setValue("url","http://www.telnebex.org/rdf/faster/Variable3#weightedStdValue");
               descriptors.put("weightedStdValue",pd);

         } catch (java.lang.Exception ex){
         	// Only logged. The class still loads, but descriptors then holds only the entries
         	// added before the failure.
         	logger.error("in creating descriptors "+ex);
         }

      } catch (java.lang.Exception e){}
      }
   
   // public methods
   
      public Variable3(RDFDB db, URL id) throws Exception
      {
         super(db, id);
      }
   
      
		/**
		* Sets the weighted no Invalid Responses of this instance.
		* 	
				* @param weightedNoInvalidResponses the weighted no Invalid Responses value to set.
		*/      
		public void setWeightedNoInvalidResponses(Double weightedNoInvalidResponses) {
			// The number is stored in its Double.toString form, e.g. 2.5 becomes "2.5". A null
			// argument throws NullPointerException here.
			_weightedNoInvalidResponses = weightedNoInvalidResponses.toString();
		}
      
      
      
		/**
		* Sets the weighted no Invalid Responses of this instance.
		* Only use this method if you know what you're doing - access
		* to the RDF directly.
		* 	
				* @param weightedNoInvalidResponses the weighted no Invalid Responses value to set.
		*/      
		public void set_weightedNoInvalidResponses(String weightedNoInvalidResponses) {
			// Stored as given, without parsing. A string that is not numeric makes
			// getWeightedNoInvalidResponses return null later.
			_weightedNoInvalidResponses = weightedNoInvalidResponses;
		}
      
      
      
		/**
		* Sets the weighted Mean Value of this instance.
		* 	
				* @param weightedMeanValue the weighted Mean Value value to set.
		*/      
		public void setWeightedMeanValue(Double weightedMeanValue) {
			_weightedMeanValue = weightedMeanValue.toString();
		}
      
      
      
		/**
		* Sets the weighted Mean Value of this instance.
		* Only use this method if you know what you're doing - access
		* to the RDF directly.
		* 	
				* @param weightedMeanValue the weighted Mean Value value to set.
		*/      
		public void set_weightedMeanValue(String weightedMeanValue) {
			_weightedMeanValue = weightedMeanValue;
		}
      
      
      
		/**
		* Sets the weighted Median Value of this instance.
		* 	
				* @param weightedMedianValue the weighted Median Value value to set.
		*/      
		public void setWeightedMedianValue(Double weightedMedianValue) {
			_weightedMedianValue = weightedMedianValue.toString();
		}
      
      
      
		/**
		* Sets the weighted Median Value of this instance.
		* Only use this method if you know what you're doing - access
		* to the RDF directly.
		* 	
				* @param weightedMedianValue the weighted Median Value value to set.
		*/      
		public void set_weightedMedianValue(String weightedMedianValue) {
			_weightedMedianValue = weightedMedianValue;
		}
      
      
      
		/**
		* Sets the weighted Mode Value of this instance.
		* 	
				* @param weightedModeValue the weighted Mode Value value to set.
		*/      
		public void setWeightedModeValue(Double weightedModeValue) {
			_weightedModeValue = weightedModeValue.toString();
		}
      
      
      
		/**
		* Sets the weighted Mode Value of this instance.
		* Only use this method if you know what you're doing - access
		* to the RDF directly.
		* 	
				* @param weightedModeValue the weighted Mode Value value to set.
		*/      
		public void set_weightedModeValue(String weightedModeValue) {
			_weightedModeValue = weightedModeValue;
		}
      
      
      
		/**
		* Sets the weighted no Valid Responses of this instance.
		* 	
				* @param weightedNoValidResponses the weighted no Valid Responses value to set.
		*/      
		public void setWeightedNoValidResponses(Double weightedNoValidResponses) {
			_weightedNoValidResponses = weightedNoValidResponses.toString();
		}
      
      
      
		/**
		* Sets the weighted no Valid Responses of this instance.
		* Only use this method if you know what you're doing - access
		* to the RDF directly.
		* 	
				* @param weightedNoValidResponses the weighted no Valid Responses value to set.
		*/      
		public void set_weightedNoValidResponses(String weightedNoValidResponses) {
			_weightedNoValidResponses = weightedNoValidResponses;
		}
      
      
      
		/**
		* Sets the weighted standard value of this instance.
		* 	
				* @param weightedStdValue the weighted standard value value to set.
		*/      
		public void setWeightedStdValue(Double weightedStdValue) {
			_weightedStdValue = weightedStdValue.toString();
		}
      
      
      
		/**
		* Sets the weighted standard value of this instance.
		* Only use this method if you know what you're doing - access
		* to the RDF directly.
		* 	
				* @param weightedStdValue the weighted standard value value to set.
		*/      
		public void set_weightedStdValue(String weightedStdValue) {
			_weightedStdValue = weightedStdValue;
		}
      
      
   
      public static Vector getAllInstances(RDFDB db) throws Exception
      {
         return db.search((RDFClass)db.lookup(CLASS_ID));
      }
   
      public static Vector getAllInstances() throws Exception
      {
         return getAllInstances(Protocol.getDB());
      }
   
      public static SimpleVariable getInstance(RDFDB db, URL id) throws Exception
      {
         // Returns the object already registered under this id, so repeated calls share one
         // instance. A ClassCastException is thrown if the id is bound to an object of another
         // type.
         Variable3 obj = (Variable3)db.lookup(id);
         if (obj == null)
         {
            obj = new Variable3(db, id);
				// The type URL is set before makeSureTypeIsSet and loaded run, so both already see
				// the object as a Variable3.
				obj.setTypeID(new URL(CLASS_ID));
				obj.getDB().makeSureTypeIsSet(obj);
            obj.loaded();
         }
         return obj;
      }
   
      public static SimpleVariable getInstance(String rdf) throws Exception
      {
         // Uses a new, separate database, so objects parsed here are not shared with
         // Protocol.getDB().
         RDFDB db = new RDFDB();
         // The mapping is registered before load, so it is already in place while the RDF is read.
         db.addMapping(CLASS_ID, "telnebex.api.faster.Variable3");
         db.load(rdf);
         // The result is the single Variable3 found in the parsed RDF.
         return (Variable3)db.searchUniqueOfType(CLASS_ID);
      }
   
      
		/**
		* Gets the weighted no Invalid Responses of this instance.
		* 	
		* @return the weighted no Invalid Responses value 
		*/      
		public java.lang.Double getWeightedNoInvalidResponses() {
			try {
				// Any exception from the reload or from parsing, and a missing value, all come
				// back as null. Callers cannot tell these cases apart.
				String value = get_weightedNoInvalidResponses();
				if (value == null) {
					return null;
				}
				// Parsed with Double.valueOf, so "NaN" and "Infinity" are accepted and any other
				// non-numeric text gives null.
				return Double.valueOf(value);
			} catch (Exception ex) {
				return null;
			}
		}
      
      
      
		/**
		* Gets the weighted no Invalid Responses of this instance.
		* 	and will reload if need be.
		* <p>This method returns the value stored in the RDF, NOT an instance
		* of an object.  There are times when the RDF has a range object other
		* than that commonly suggested, in which case the code may be unable
		* to cope with the return type.  Use this method at your own risk.
		* @return the weighted no Invalid Responses value 
		*/      
		public String get_weightedNoInvalidResponses() throws Exception {
			// neededReload receives the current field value before it is returned.
			neededReload(_weightedNoInvalidResponses);
			return _weightedNoInvalidResponses;
		}
      
      
      
		/**
		* Gets the weighted Mean Value of this instance.
		* 	
		* @return the weighted Mean Value value 
		*/      
		public java.lang.Double getWeightedMeanValue() {
			try {
				String value = get_weightedMeanValue();
				if (value == null) {
					return null;
				}
				return Double.valueOf(value);
			} catch (Exception ex) {
				return null;
			}
		}
      
      
      
		/**
		* Gets the weighted Mean Value of this instance.
		* 	and will reload if need be.
		* <p>This method returns the value stored in the RDF, NOT an instance
		* of an object.  There are times when the RDF has a range object other
		* than that commonly suggested, in which case the code may be unable
		* to cope with the return type.  Use this method at your own risk.
		* @return the weighted Mean Value value 
		*/      
		public String get_weightedMeanValue() throws Exception {
			neededReload(_weightedMeanValue);
			return _weightedMeanValue;
		}
      
      
      
		/**
		* Gets the weighted Median Value of this instance.
		* 	
		* @return the weighted Median Value value 
		*/      
		public java.lang.Double getWeightedMedianValue() {
			try {
				String value = get_weightedMedianValue();
				if (value == null) {
					return null;
				}
				return Double.valueOf(value);
			} catch (Exception ex) {
				return null;
			}
		}
      
      
      
		/**
		* Gets the weighted Median Value of this instance.
		* 	and will reload if need be.
		* <p>This method returns the value stored in the RDF, NOT an instance
		* of an object.  There are times when the RDF has a range object other
		* than that commonly suggested, in which case the code may be unable
		* to cope with the return type.  Use this method at your own risk.
		* @return the weighted Median Value value 
		*/      
		public String get_weightedMedianValue() throws Exception {
			neededReload(_weightedMedianValue);
			return _weightedMedianValue;
		}
      
      
      
		/**
		* Gets the weighted Mode Value of this instance.
		* 	
		* @return the weighted Mode Value value 
		*/      
		public java.lang.Double getWeightedModeValue() {
			try {
				String value = get_weightedModeValue();
				if (value == null) {
					return null;
				}
				return Double.valueOf(value);
			} catch (Exception ex) {
				return null;
			}
		}
      
      
      
		/**
		* Gets the weighted Mode Value of this instance.
		* 	and will reload if need be.
		* <p>This method returns the value stored in the RDF, NOT an instance
		* of an object.  There are times when the RDF has a range object other
		* than that commonly suggested, in which case the code may be unable
		* to cope with the return type.  Use this method at your own risk.
		* @return the weighted Mode Value value 
		*/      
		public String get_weightedModeValue() throws Exception {
			neededReload(_weightedModeValue);
			return _weightedModeValue;
		}
      
      
      
		/**
		* Gets the weighted no Valid Responses of this instance.
		* 	
		* @return the weighted no Valid Responses value 
		*/      
		public java.lang.Double getWeightedNoValidResponses() {
			try {
				String value = get_weightedNoValidResponses();
				if (value == null) {
					return null;
				}
				return Double.valueOf(value);
			} catch (Exception ex) {
				return null;
			}
		}
      
      
      
		/**
		* Gets the weighted no Valid Responses of this instance.
		* 	and will reload if need be.
		* <p>This method returns the value stored in the RDF, NOT an instance
		* of an object.  There are times when the RDF has a range object other
		* than that commonly suggested, in which case the code may be unable
		* to cope with the return type.  Use this method at your own risk.
		* @return the weighted no Valid Responses value 
		*/      
		public String get_weightedNoValidResponses() throws Exception {
			neededReload(_weightedNoValidResponses);
			return _weightedNoValidResponses;
		}
      
      
      
		/**
		* Gets the variable's weighted standard value of this instance.
		* 	
		* @return the variable's weighted standard value value 
		*/      
		public java.lang.Double getWeightedStdValue() {
			try {
				String value = get_weightedStdValue();
				if (value == null) {
					return null;
				}
				return Double.valueOf(value);
			} catch (Exception ex) {
				return null;
			}
		}
      
      
      
		/**
		* Gets the weighted standard value of this instance.
		* 	and will reload if need be.
		* <p>This method returns the value stored in the RDF, NOT an instance
		* of an object.  There are times when the RDF has a range object other
		* than that commonly suggested, in which case the code may be unable
		* to cope with the return type.  Use this method at your own risk.
		* @return the weighted standard value value 
		*/      
		public String get_weightedStdValue() throws Exception {
			neededReload(_weightedStdValue);
			return _weightedStdValue;
		}
      
      
      
   
      public static java.beans.FeatureDescriptor getDescriptor(String featureName)
      {
         // This class's own properties come first. Other names fall back to Variable2's
         // descriptors.
         java.beans.FeatureDescriptor descriptor = (java.beans.FeatureDescriptor)descriptors.get(featureName);
         if (descriptor == null)
         {
            descriptor = Variable2.getDescriptor(featureName);
         }
         return descriptor;
      }
   
      public static java.util.Collection getPartsDescriptor()
      {
         java.util.Enumeration elements = descriptors.elements();
         java.util.Vector parts = new java.util.Vector();
         // The parent's parts come before this class's own. Hashtable enumeration gives no fixed
         // order among the own entries.
         parts.addAll(Variable2.getPartsDescriptor());
         while (elements.hasMoreElements())
         {
            java.beans.FeatureDescriptor descriptor = (java.beans.FeatureDescriptor)elements.nextElement();
            Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
            // Guarded against a missing IS_PART value before unboxing, which would otherwise throw
            // NullPointerException.
            if (isPart != null && (boolean)isPart)
            {
               parts.add(descriptor);
            }
         }
         return parts;
      }
   
      public static java.util.Collection getGetterMethods()
      {
         java.util.Enumeration elements = descriptors.elements();
         java.util.Vector methods = new java.util.Vector();
         while (elements.hasMoreElements())
         {
            java.beans.FeatureDescriptor descriptor = (java.beans.FeatureDescriptor)elements.nextElement();
            if (descriptor instanceof java.beans.PropertyDescriptor)
            {
               // Own getter names come first, in no fixed order, and the parent's follow. A name
               // is not removed when it appears in both lists.
               methods.add(((java.beans.PropertyDescriptor)descriptor).getReadMethod().getName());
            }
         }
         methods.addAll(Variable2.getGetterMethods());
         return methods;
      }
   
   
      public static SimpleVariable newInstance(RDFDB db) throws Exception
      {
         // Produces a Variable3 under a new id from db.getUniqueID(), going through the same path
         // as getInstance.
         return getInstance(db, db.getUniqueID());
      }
   
      protected static void notifyNewObjListeners(Variable3 obj)
      {
         // The listener list is created only by the first listenForNewObj call. Until then nobody
         // is notified.
         if (__newObjListeners == null)
         {
            return;
         }
         java.util.Iterator i = __newObjListeners.iterator();
         while (i.hasNext())
         {
            ((NewObjListener)i.next()).newObject(obj);
         }
      }
   
      public static void listenForNewObj(NewObjListener listener)
      {
         if (__newObjListeners == null)
         {
            __newObjListeners = new java.util.Vector();
         }
         // Duplicates are not checked, so a listener added twice is notified twice for each
         // object.
         __newObjListeners.add(listener);
      }
   
      public void initialised()
      {
         // Listeners are told about each object only from here, never from getInstance itself.
         notifyNewObjListeners(this);
      }
   
      public static SimpleVariable retrieve(URL id) throws Exception {
         // The cast fails when the object retrieved for the id is not a Variable3.
         return (Variable3)Protocol.getDB().retrieveWithClassChain(id);
      }
   
    
      public void clear() {
         // Variable2's state is cleared first, then this class's six weighted values are reset to
         // null.
         super.clear();

         _weightedNoInvalidResponses = null;

         _weightedMeanValue = null;

         _weightedMedianValue = null;

         _weightedModeValue = null;

         _weightedNoValidResponses = null;

         _weightedStdValue = null;

      }
    
}
