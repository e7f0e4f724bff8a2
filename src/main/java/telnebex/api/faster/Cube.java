/*
 * Represents an RDF resource of type CLASS_ID as a Java bean whose fields hold either plain string
 * literals or RDFRef links to other resources. A static block registers a PropertyDescriptor for
 * each property and a MethodDescriptor for each remote operation in the shared descriptors table.
 * getDescriptor, getPartsDescriptor and getGetterMethods read that table back, falling back to or
 * merging with RDFObject's own results. getInstance and newInstance build objects through the
 * constructor and then set the type URL and call loaded(). Getters route through neededReload or
 * neededCollectionReload, and the operation methods build Bookmarks through MethodInvocation,
 * which the overloads taking a log execute.
 */
package telnebex.api.faster;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Cube extends telnebex.rdf.RDFObject {
	
	private static Logger logger = Logger.getLogger(Cube.class);
	
	 /**
	  *The URL for this RDF class
          */
         public static String CLASS_ID="http://www.telnebex.org/rdf/faster/Cube";
         
	 /**
	  *Maps feature names to their descriptors
          */				
	static Hashtable descriptors;


	/**
	 * Created lazily by listenForNewObj and shared by all instances because it is static; it stays
	 * null until the first listener is added, and notifyNewObjListeners treats null as having no
	 * listeners.
	 */
	private static Vector __newObjListeners;
	/**
	 * study, measures and dimensions hold references rather than objects; measures and dimensions
	 * point at an RDFBag of members that RDFList.getList turns into a List.
	 */
	protected RDFRef _study; 
	protected RDFRef _measures; 
	protected RDFRef _dimensions; 
	/**
	 * The remaining properties are stored as raw strings, including _hasData, which holds the text
	 * of a Boolean and is parsed back in getHasData.
	 */
	protected String _fileLocation; 
	protected String _location; 
	protected String _imputation; 
	protected String _security; 
	protected String _embargo; 
	protected String _universe; 
	protected String _respUnit; 
	protected String _analysUnit; 
	protected String _notes; 
	protected String _version; 
	protected String _hasData; 


	static {
		logger.debug("populating descriptors");
		// The table is keyed by property name for properties and by Java method name for
		// operations, so getDescriptor can look up either kind with one string.
		descriptors = new Hashtable();
		 Class                  cls = null;
		 PropertyDescriptor     pd = null;
		 MethodDescriptor       md = null;
		 ParameterDescriptor    parDescs[] = null;
		 Method                 meth = null;
		 Class parameterTypes[] = null;
		 try {
			 cls = telnebex.api.faster.Cube.class;
			 // PropertyDescriptor and getMethod throw if an accessor or method of the given name
			 // and signature is not found; control then jumps to the inner catch, every descriptor
			 // after that point is left unregistered while those already put remain, and the error
			 // is only logged.
			 try {
				 pd = new PropertyDescriptor( "study", telnebex.api.faster.Cube.class, "getStudy", "setStudy"); 
 				// study is marked IS_PART_OF and not IS_PART, so getPartsDescriptor leaves it out;
 				// measures and dimensions are the only entries here with IS_PART true.
 				pd.setValue("IS_PART",new Boolean(false));
				 pd.setValue("IS_PART_OF",new Boolean(true));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#study");
				descriptors.put("study",pd);
			 pd = new PropertyDescriptor( "measures", telnebex.api.faster.Cube.class, "getMeasures", "setMeasures"); 
 				pd.setValue("IS_PART",new Boolean(true));
				 pd.setValue("IS_PART_OF",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#measures");
				descriptors.put("measures",pd);
			 pd = new PropertyDescriptor( "dimensions", telnebex.api.faster.Cube.class, "getDimensions", "setDimensions"); 
 				pd.setValue("IS_PART",new Boolean(true));
				 pd.setValue("IS_PART_OF",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#dimensions");
				descriptors.put("dimensions",pd);
			 // Literal properties set only IS_PART, so getValue("IS_PART_OF") returns null for
			 // them.
			 pd = new PropertyDescriptor( "fileLocation", telnebex.api.faster.Cube.class, "getFileLocation", "setFileLocation");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#fileLocation");
				descriptors.put("fileLocation",pd);
			 pd = new PropertyDescriptor( "location", telnebex.api.faster.Cube.class, "getLocation", "setLocation");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#location");
				descriptors.put("location",pd);
			 pd = new PropertyDescriptor( "imputation", telnebex.api.faster.Cube.class, "getImputation", "setImputation");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#imputation");
				descriptors.put("imputation",pd);
			 pd = new PropertyDescriptor( "security", telnebex.api.faster.Cube.class, "getSecurity", "setSecurity");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#security");
				descriptors.put("security",pd);
			 pd = new PropertyDescriptor( "embargo", telnebex.api.faster.Cube.class, "getEmbargo", "setEmbargo");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#embargo");
				descriptors.put("embargo",pd);
			 pd = new PropertyDescriptor( "universe", telnebex.api.faster.Cube.class, "getUniverse", "setUniverse");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#universe");
				descriptors.put("universe",pd);
			 pd = new PropertyDescriptor( "respUnit", telnebex.api.faster.Cube.class, "getRespUnit", "setRespUnit");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#respUnit");
				descriptors.put("respUnit",pd);
			 pd = new PropertyDescriptor( "analysUnit", telnebex.api.faster.Cube.class, "getAnalysUnit", "setAnalysUnit");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#analysUnit");
				descriptors.put("analysUnit",pd);
			 pd = new PropertyDescriptor( "notes", telnebex.api.faster.Cube.class, "getNotes", "setNotes");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#notes");
				descriptors.put("notes",pd);
			 pd = new PropertyDescriptor( "version", telnebex.api.faster.Cube.class, "getVersion", "setVersion");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#version");
				descriptors.put("version",pd);
			 pd = new PropertyDescriptor( "hasData", telnebex.api.faster.Cube.class, "getHasData", "setHasData");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#hasData");
				descriptors.put("hasData",pd);
			 // label and comment also get local descriptors in this class's URL namespace; a local
			 // entry shadows whatever RDFObject.getDescriptor would give for the same name.
			 pd = new PropertyDescriptor( "label", telnebex.api.faster.Cube.class, "getLabel", "setLabel");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#label");
				descriptors.put("label",pd);
			 pd = new PropertyDescriptor( "comment", telnebex.api.faster.Cube.class, "getComment", "setComment");
 				pd.setValue("IS_PART",new Boolean(false));
				pd.setValue("url","http://www.telnebex.org/rdf/faster/Cube#comment");
				descriptors.put("comment",pd);

			// getMethod needs the exact parameter classes, so these Boolean wrappers must match
			// Query's declared types; a Query taking primitive boolean would not be found.
			parameterTypes = new Class[3];
			 parameterTypes[0] = String.class;
			 parameterTypes[1] = Boolean.class;
			 parameterTypes[2] = Boolean.class;
				meth = cls.getMethod("Query", parameterTypes );
				// Each ParameterDescriptor records position, Java class and URL; the names must
				// match the keys the Query method puts into Parameters.
				parDescs = new ParameterDescriptor[3];
				parDescs[0] = new ParameterDescriptor();
				parDescs[0].setName("mdx");
				parDescs[0].setValue("pos",new Integer(0));
				parDescs[0].setValue("class",String.class);
				parDescs[0].setValue("url","http://www.telnebex.org/rdf/faster/Cube/Query#mdx");
				parDescs[1] = new ParameterDescriptor();
				parDescs[1].setName("includeData");
				parDescs[1].setValue("pos",new Integer(1));
				parDescs[1].setValue("class",Boolean.class);
				parDescs[1].setValue("url","http://www.telnebex.org/rdf/faster/Cube/Query#includeData");
				parDescs[2] = new ParameterDescriptor();
				parDescs[2].setName("includeMeta");
				parDescs[2].setValue("pos",new Integer(2));
				parDescs[2].setValue("class",Boolean.class);
				parDescs[2].setValue("url","http://www.telnebex.org/rdf/faster/Cube/Query#includeMeta");
				// Stored under the Java method name, with IS_GETTER false; getGetterMethods also
				// skips it because it is not a PropertyDescriptor.
				md = new MethodDescriptor( meth, parDescs );
				md.setValue("url","http://www.telnebex.org/rdf/faster/Cube/Query");
				md.setValue("IS_GETTER",new Boolean(false));
 				descriptors.put(meth.getName(),md);
			parameterTypes = new Class[2];
			 parameterTypes[0] = File.class;
			 parameterTypes[1] = String.class;
				// AddDataFile and AddDataFileBy have the same signature and are registered the
				// same way; only the method name and URLs differ.
				meth = cls.getMethod("AddDataFile", parameterTypes );
				parDescs = new ParameterDescriptor[2];
				parDescs[0] = new ParameterDescriptor();
				parDescs[0].setName("file");
				parDescs[0].setValue("pos",new Integer(0));
				parDescs[0].setValue("class",File.class);
				parDescs[0].setValue("url","http://www.telnebex.org/rdf/faster/Cube/AddDataFile#file");
				parDescs[1] = new ParameterDescriptor();
				parDescs[1].setName("lang");
				parDescs[1].setValue("pos",new Integer(1));
				parDescs[1].setValue("class",String.class);
				parDescs[1].setValue("url","http://www.telnebex.org/rdf/faster/Cube/AddDataFile#lang");
				md = new MethodDescriptor( meth, parDescs );
				md.setValue("url","http://www.telnebex.org/rdf/faster/Cube/AddDataFile");
				md.setValue("IS_GETTER",new Boolean(false));
 				descriptors.put(meth.getName(),md);
			parameterTypes = new Class[2];
			 parameterTypes[0] = File.class;
			 parameterTypes[1] = String.class;
				meth = cls.getMethod("AddDataFileBy", parameterTypes );
				parDescs = new ParameterDescriptor[2];
				parDescs[0] = new ParameterDescriptor();
				parDescs[0].setName("file");
				parDescs[0].setValue("pos",new Integer(0));
				parDescs[0].setValue("class",File.class);
				parDescs[0].setValue("url","http://www.telnebex.org/rdf/faster/Cube/AddDataFileBy#file");
				parDescs[1] = new ParameterDescriptor();
				parDescs[1].setName("lang");
				parDescs[1].setValue("pos",new Integer(1));
				parDescs[1].setValue("class",String.class);
				parDescs[1].setValue("url","http://www.telnebex.org/rdf/faster/Cube/AddDataFileBy#lang");
				md = new MethodDescriptor( meth, parDescs );
				md.setValue("url","http://www.telnebex.org/rdf/faster/Cube/AddDataFileBy");
				md.setValue("IS_GETTER",new Boolean(false));
 				descriptors.put(meth.getName(),md);
		} catch(Exception ex) {
			logger.error("in creating descriptors " + ex);
		}
	}catch(Exception e) {}
	}

/**
 * Creates a Cube with the given identifier in the given database
 */
	public Cube(RDFDB db, URL id)
	throws Exception
	{
		// The constructor only calls the inherited init; getInstance is where the type URL is set
		// and loaded() is called.
		init(db,id);
	}

	
				public void set_study(RDFRef study) {
					_study = study;
				}
				
				public void setStudy(telnebex.api.faster.Study study) 
				throws Exception {	
					// Stores a URLRef built from the study's ID, not the Study object itself, so
					// getStudy resolves it again through retrieve.
					set_study(new URLRef(this,study.getID()));
				}

				public void set_measures(RDFRef measures) {
					_measures = measures;
				}
				
				public void setMeasures(List measures) 
				throws Exception {	
					RDFBag bag = null;
					// An RDFList reuses its existing bag; any other List is copied into a new
					// RDFBag with a fresh unique ID in this object's database, so an ArrayList of
					// two measures yields a new bag holding those two entries.
					if (measures instanceof RDFList) bag = ((RDFList)measures).getBag();
					else {
						bag = new RDFBag(getDB(),getDB().getUniqueID());
						bag.add(measures.toArray());
					}
					// Only the reference is kept; a later add to a passed plain List does not
					// reach the bag, since its contents were copied out through toArray.
					_measures = getRef(bag);
				}

				public void set_dimensions(RDFRef dimensions) {
					_dimensions = dimensions;
				}
				
				public void setDimensions(List dimensions) 
				throws Exception {	
					RDFBag bag = null;
					// Same bag handling as setMeasures: reuse an RDFList's bag, otherwise copy
					// into a new one.
					if (dimensions instanceof RDFList) bag = ((RDFList)dimensions).getBag();
					else {
						bag = new RDFBag(getDB(),getDB().getUniqueID());
						bag.add(dimensions.toArray());
					}
					_dimensions = getRef(bag);
				}


				public void setFileLocation(String fileLocation) {		
					// Calling toString on the argument makes a null value throw
					// NullPointerException, while set_fileLocation stores any value, null
					// included; every literal setter pair below follows the same split.
					_fileLocation = fileLocation.toString();
				}							
				public void set_fileLocation(String fileLocation) {
					_fileLocation = fileLocation;
				}
							

				public void setLocation(String location) {		
					_location = location.toString();
				}							
				public void set_location(String location) {
					_location = location;
				}
							

				public void setImputation(String imputation) {		
					_imputation = imputation.toString();
				}							
				public void set_imputation(String imputation) {
					_imputation = imputation;
				}
							

				public void setSecurity(String security) {		
					_security = security.toString();
				}							
				public void set_security(String security) {
					_security = security;
				}
							

				public void setEmbargo(String embargo) {		
					_embargo = embargo.toString();
				}							
				public void set_embargo(String embargo) {
					_embargo = embargo;
				}
							

				public void setUniverse(String universe) {		
					_universe = universe.toString();
				}							
				public void set_universe(String universe) {
					_universe = universe;
				}
							

				public void setRespUnit(String respUnit) {		
					_respUnit = respUnit.toString();
				}							
				public void set_respUnit(String respUnit) {
					_respUnit = respUnit;
				}
							

				public void setAnalysUnit(String analysUnit) {		
					_analysUnit = analysUnit.toString();
				}							
				public void set_analysUnit(String analysUnit) {
					_analysUnit = analysUnit;
				}
							

				public void setNotes(String notes) {		
					_notes = notes.toString();
				}							
				public void set_notes(String notes) {
					_notes = notes;
				}
							

				public void setVersion(String version) {		
					_version = version.toString();
				}							
				public void set_version(String version) {
					_version = version;
				}
							

				public void setHasData(Boolean hasData) {		
					// Stores Boolean.toString, so the field holds "true" or "false"; set_hasData
					// stores any string exactly as given.
					_hasData = hasData.toString();
				}							
				public void set_hasData(String hasData) {
					_hasData = hasData;
				}


	public static Vector getAllInstances(RDFDB db)
	throws Exception
	{
		// Looks up the RDFClass registered under CLASS_ID and lets the database search for its
		// instances; the cast throws ClassCastException if the lookup returns another kind of
		// object.
		return db.search((RDFClass)db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances()
	throws Exception
	{
		// Same search against the database held by Protocol.
		return getAllInstances(Protocol.getDB());
	}




/**
 * Creates and/or loads the Cube represented by the specified identifier
 */
	public static Cube getInstance (RDFDB db,  URL id)
		throws Exception
	{
		// An object already in the database is returned as is, so type setup and loaded() run only
		// for newly created objects; if the ID maps to an object of another class, the cast throws
		// ClassCastException.
		Cube obj	=(Cube) db.lookup(id);
		if (obj == null) {
			obj = new Cube(db,id);
			obj.setTypeID(new URL(CLASS_ID));
			// Runs after setTypeID so the database sees this object's type URL.
			obj.getDB().makeSureTypeIsSet(obj);
			obj.loaded();
		}
		return obj;
	}

	

/**
 * Creates and/or loads the Cube represented by the specified RDF String
 */
	public static Cube getInstance (String rdf)
		throws Exception
	{
		RDFDB db = new RDFDB();
		// The mapping must be registered before load so resources typed CLASS_ID are built as Cube
		// objects; searchUniqueOfType then picks the single instance from this private database.
		db.addMapping(CLASS_ID,"telnebex.api.faster.Cube");
		db.load(rdf);
		return (Cube) db.searchUniqueOfType(CLASS_ID);
	}

	
	public RDFRef get_study()
	throws Exception {
		neededReload(_study);
		return _study;
	}
	public telnebex.api.faster.Study getStudy() {
		try {		
			RDFRef value = get_study();
			// Any exception, including a failed retrieve or a ClassCastException when the
			// reference points at something other than a Study, becomes null, so null does not
			// tell an unset study from a failed lookup.
			if(value == null) {return null;}
		return (telnebex.api.faster.Study)
			((URLRef) value).retrieve();
		} catch(Exception ex) {
		 return null;}
	}
				



	public RDFRef get_measures() 
	throws Exception {
		// Uses the collection variant with the property name, unlike the literal getters.
		neededCollectionReload(_measures,"measures");
		return _measures;
	}
	public List getMeasures()
		throws Exception
	{
		RDFRef value = get_measures();
		// Unlike getStudy, exceptions reach the caller, and a missing reference yields null rather
		// than an empty list.
		if(value == null) {return null;}
		return telnebex.rdf.RDFList.getList(value);
	}


	public RDFRef get_dimensions() 
	throws Exception {
		neededCollectionReload(_dimensions,"dimensions");
		return _dimensions;
	}
	public List getDimensions()
		throws Exception
	{
		RDFRef value = get_dimensions();
		if(value == null) {return null;}
		return telnebex.rdf.RDFList.getList(value);
	}

						

	/**
	 * Each literal property has two getters: the get_ form passes on whatever its reload step
	 * throws, while this plain form returns null on any exception, so a null result can mean
	 * either unset or failed.
	 */
	public String getFileLocation() {
		try {
			return get_fileLocation();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_fileLocation()
		throws Exception
	{
		neededReload(_fileLocation);
		return _fileLocation;
	}
						

	public String getLocation() {
		try {
			return get_location();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_location()
		throws Exception
	{
		neededReload(_location);
		return _location;
	}
						

	public String getImputation() {
		try {
			return get_imputation();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_imputation()
		throws Exception
	{
		neededReload(_imputation);
		return _imputation;
	}
						

	public String getSecurity() {
		try {
			return get_security();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_security()
		throws Exception
	{
		neededReload(_security);
		return _security;
	}
						

	public String getEmbargo() {
		try {
			return get_embargo();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_embargo()
		throws Exception
	{
		neededReload(_embargo);
		return _embargo;
	}
						

	public String getUniverse() {
		try {
			return get_universe();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_universe()
		throws Exception
	{
		neededReload(_universe);
		return _universe;
	}
						

	public String getRespUnit() {
		try {
			return get_respUnit();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_respUnit()
		throws Exception
	{
		neededReload(_respUnit);
		return _respUnit;
	}
						

	public String getAnalysUnit() {
		try {
			return get_analysUnit();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_analysUnit()
		throws Exception
	{
		neededReload(_analysUnit);
		return _analysUnit;
	}
						

	public String getNotes() {
		try {
			return get_notes();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_notes()
		throws Exception
	{
		neededReload(_notes);
		return _notes;
	}
						

	public String getVersion() {
		try {
			return get_version();
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_version()
		throws Exception
	{
		neededReload(_version);
		return _version;
	}
						

	public Boolean getHasData() {
		try {
			String value = get_hasData();
			if(value == null) {return null;}
				// new Boolean(String) yields true only for "true" in any letter case; "yes" or "1"
				// give false, and a missing value gives null.
				return new Boolean(value);
		} catch(Exception ex) {
			return null;
		}
		
	}
	
	public String get_hasData()
		throws Exception
	{
		neededReload(_hasData);
		return _hasData;
	}
						
						

		/**
		 * Follows the plain-getter pattern: an exception from get_comment becomes null.
		 */
		@Override
		public String getComment() {
		try {

			return get_comment();
		} catch(Exception ex) {
			return null;
		}
		}





	public static FeatureDescriptor getDescriptor(String featureName) {
		// Local entries win; for a name not registered here, the answer comes from
		// RDFObject.getDescriptor.
		FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
		if(descriptor==null) {
			descriptor = RDFObject.getDescriptor(featureName);
		}
		return descriptor;
	}

		public static Collection getPartsDescriptor() {
			// Starts from RDFObject's parts, then adds local entries whose IS_PART is Boolean
			// true, with a missing flag counting as not a part; Hashtable enumeration order is
			// unspecified, so the order of the added entries is not fixed.
			Enumeration elements = descriptors.elements();
			FeatureDescriptor descriptor;
			Boolean isPart;
			Vector parts = new Vector();
			parts.addAll(RDFObject.getPartsDescriptor());
			while (elements.hasMoreElements()) {
				descriptor = (FeatureDescriptor) elements.nextElement();
				isPart = (Boolean) descriptor.getValue("IS_PART");
				if(isPart != null && isPart.booleanValue()) {
					parts.add(descriptor);
				}
			}
			return parts;
		}

		
		public static Collection getGetterMethods(){
			Enumeration elements = descriptors.elements();
			FeatureDescriptor descriptor;
			Vector methods = new Vector();
			while (elements.hasMoreElements()) {
				descriptor = (FeatureDescriptor) elements.nextElement();
				// Only PropertyDescriptors contribute, so the operation entries are left out; the
				// "measures" entry, for example, contributes "getMeasures".
				if(descriptor instanceof PropertyDescriptor) {
					methods.add(((PropertyDescriptor) descriptor).getReadMethod().getName());
				}
			}
		
			// Parent getter names are appended after the local ones without removing duplicates,
			// so a name in both lists appears twice.
			methods.addAll(RDFObject.getGetterMethods());
		
			return methods;
		}
					

	public static Cube newInstance(RDFDB db)
		throws Exception
	{
		// Goes through getInstance, so when the new ID is not yet in the database the object gets
		// its type URL set and loaded() called like any other created instance.
		return Cube.getInstance(db,db.getUniqueID());
	}


	protected static void notifyNewObjListeners(Cube obj)
	{
		if(__newObjListeners==null) {return;}
		Iterator i = __newObjListeners.iterator();
		// Listeners run synchronously in the order they were added; an exception from one stops
		// the rest from being notified.
		while(i.hasNext())
			((NewObjListener) i.next()).newObject(obj);
	}

	/**
	 * Adds a new object listener that is notified whenever an instance
	 * is initialised
	 */
	public static void listenForNewObj(NewObjListener listener)
	{
		if (__newObjListeners==null) {
			__newObjListeners=new Vector();
		}
		// Duplicates are not checked, so a listener added twice is notified twice.
		__newObjListeners.add(listener);
	}

	/** 
	 * Dispatches notifications to the registered new object listeners.
	 */
	public void initialised()
	{
		// Passes this object to every registered listener, in the order they were added.
		notifyNewObjListeners(this);
	}

	public static  Cube retrieve (URL id)
		throws Exception
	{
		// Uses Protocol's database; the result is cast, so an object of another class throws
		// ClassCastException.
		return  (telnebex.api.faster.Cube) Protocol.getDB().retrieveWithClassChain(id);
	}


	/**
 * Clears all property values held by this object.
 */
	@Override
	public void clear() {
		// Parent state is cleared first, then all fourteen fields declared here, references
		// included.
		super.clear();
		_fileLocation = null;
		_location = null;
		_imputation = null;
		_security = null;
		_embargo = null;
		_universe = null;
		_respUnit = null;
		_analysUnit = null;
		_notes = null;
		_version = null;
		_hasData = null;
		_study = null;
		_measures = null;
		_dimensions = null;
	
	}

	 public Bookmark Query (String mdx,Boolean includeData,Boolean includeMeta )
              throws Exception
         {
	       // These keys must match the ParameterDescriptor names registered in the static block.
	       Parameters pars = new Parameters();
	       pars.put("mdx", mdx );
	       pars.put("includeData", includeData );
	       pars.put("includeMeta", includeMeta );
	       // Only builds the Bookmark; nothing runs until execute is called, as the overload
	       // taking a log does.
	       return MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Cube/Query"), pars);
         }	       	

		public String Query (String mdx,Boolean includeData,Boolean includeMeta, BasicExecutorLog log )
		throws Exception
	{
		// Executes at once with the given log and returns the content of the result.
		return Query(mdx,includeData,includeMeta).execute(log).getContent();
	}

	 public Bookmark AddDataFile (File file,String lang )
              throws Exception
         {
	       Parameters pars = new Parameters();
	       pars.put("file", file );
	       pars.put("lang", lang );
	       Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Cube/AddDataFile"), pars);
               // Unlike Query, the write operations append WRITE_OP=true to the bookmark URL
               // through addGETLine before returning it.
               bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));return bookmark;
         }	       	

		public void AddDataFile (File file,String lang, BasicExecutorLog log )
		throws Exception
	{
		// Executes at once; the execution result is discarded.
		AddDataFile(file,lang).execute(log);
	}

	 public Bookmark AddDataFileBy (File file,String lang )
              throws Exception
         {
	       Parameters pars = new Parameters();
	       pars.put("file", file );
	       pars.put("lang", lang );
	       Bookmark bookmark = MethodInvocation.getOpBookmark(this, new URL("http://www.telnebex.org/rdf/faster/Cube/AddDataFileBy"), pars);
               // Same WRITE_OP marking as AddDataFile; only the operation URL differs.
               bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(),"WRITE_OP",new Boolean(true)));return bookmark;
         }	       	

		public void AddDataFileBy (File file,String lang, BasicExecutorLog log )
		throws Exception
	{
		// Executes at once; as with AddDataFile, no result is returned.
		AddDataFileBy(file,lang).execute(log);
	}


	

}
