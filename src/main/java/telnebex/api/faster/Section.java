/*
 * Maps an RDF resource of type CLASS_ID onto a Java object with string fields and reference
 * fields, and describes those properties to generic code through a static table of bean
 * descriptors. List setters wrap their input in an RDFBag and keep a reference to it, while object
 * setters keep a URLRef to the target's ID. Each property has two getters: the underscore form
 * first passes the field to neededReload or neededCollectionReload and may throw, while the bean
 * form converts the raw value and returns null on any exception. Instances come from getInstance,
 * newInstance or retrieve, and initialised() reports each one to the listeners registered on the
 * class.
 */
package telnebex.api.faster;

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
import telnebex.api.utils.StringUtils;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

public class Section
	extends RDFObject
{
	private static Logger logger = Logger.getLogger( Section.class );

    /**
     * RDF type URI of this class: getInstance sets it as the new object's type, and the string
     * form of getInstance maps it to this class name before loading.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Section";
	/**
	 * Listener list shared by every Section; it stays null until the first call to listenForNewObj
	 * creates it.
	 */
	private static Vector __newObjListeners;

	protected RDFRef _variables; 
	protected RDFRef _section; 
	protected RDFRef _subSections; 
	protected RDFRef _study; 
	protected String _universe;
	protected String _name;
	protected String _definition;
	protected String _notes;
	protected String _concept;
	
	/**
	 * Maps each property name to its descriptor; the static block fills it once, and
	 * getDescriptor, getPartsDescriptor and getGetterMethods read it. Each entry carries the
	 * property's RDF URL and an IS_PART flag. subSections is the only entry with IS_PART true, and
	 * section and study are the only ones with IS_PART_OF true.
	 */
	static Hashtable descriptors;

	static
	{
		logger.debug( "populating descriptors" );
		descriptors = new Hashtable();
		try
		{
			try
			{
				PropertyDescriptor pd;

				// Each PropertyDescriptor finds the named getter and setter by reflection. If one
				// lookup fails, the exception ends the block: entries already added stay, that
				// entry and all later ones are missing, and only an error is logged.
				pd = new PropertyDescriptor("variables", Section.class, "getVariables", "setVariables");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "IS_PART_OF", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#variables" );
				descriptors.put( "variables",pd );
				pd = new PropertyDescriptor("section", Section.class, "getSection", "setSection");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "IS_PART_OF", Boolean.TRUE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#section" );
				descriptors.put( "section",pd );
				pd = new PropertyDescriptor("subSections", Section.class, "getSubSections", "setSubSections");
				pd.setValue( "IS_PART", Boolean.TRUE );
				pd.setValue( "IS_PART_OF", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#subSections" );
				descriptors.put( "subSections",pd );
				pd = new PropertyDescriptor("study", Section.class, "getStudy", "setStudy");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "IS_PART_OF", Boolean.TRUE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#study" );
				descriptors.put( "study",pd );
				// label and comment get IS_PART but no IS_PART_OF value, so getValue on that key
				// returns null for them.
				pd = new PropertyDescriptor("label", Section.class, "getLabel", "setLabel");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#label" );
				descriptors.put( "label",pd );
				pd = new PropertyDescriptor("comment", Section.class , "getComment", "setComment");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#comment" );
				descriptors.put( "comment",pd );
				pd = new PropertyDescriptor("universe", Section.class, "getUniverse", "setUniverse");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#universe" );
				descriptors.put( "universe",pd );
				pd = new PropertyDescriptor("name", Section.class, "getName", "setName");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#name" );
				descriptors.put( "name",pd );
				pd = new PropertyDescriptor("definition", Section.class, "getDefinition", "setDefinition");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#definition" );
				descriptors.put( "definition",pd );
				pd = new PropertyDescriptor("notes", Section.class, "getNotes", "setNotes");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#notes" );
				descriptors.put( "notes",pd );
				pd = new PropertyDescriptor("concept", Section.class, "getConcept", "setConcept");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Section#concept" );
				descriptors.put( "concept",pd );
			}
			catch(Exception ex)
			{
				logger.error( "in creating descriptors " + ex );
			}
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * This constructor only runs init; getInstance and newInstance also set the type and call
	 * loaded().
	 */
	public Section( RDFDB db, URL id ) throws Exception 
	{
		init( db, id );
	}

	public void set_variables(RDFRef variables ) 
	{
		this._variables = variables;
	}
	/**
	 * An RDFList hands over its own bag, so the existing bag is kept. Any other List is copied
	 * into a new bag with a fresh unique ID in this object's database. The field stores the
	 * reference from getRef, not the list itself, and a null list throws NullPointerException at
	 * toArray.
	 */
	public void setVariables(List variables) throws Exception
	{
		
		RDFBag bag = null;
		if (variables instanceof RDFList)
		{
			bag = ((RDFList)variables).getBag();
		}
		else
		{
			bag = new RDFBag( this.getDB(),this.getDB().getUniqueID() );
			bag.add(variables.toArray());
		}
		this._variables = getRef(bag);
	}

	public void set_section(RDFRef section ) 
	{
		this._section = section;
	}
	/**
	 * Stores only a URLRef to the target's ID, so getSection later retrieves the object through
	 * that reference; a null argument throws NullPointerException.
	 */
	public void setSection(Section section) throws Exception
	{
		set_section(new URLRef( this, section.getID() ));
	}

	public void set_subSections(RDFRef subSections ) 
	{
		this._subSections = subSections;
	}
	/**
	 * Uses the same conversion as setVariables; subSections is the descriptor marked IS_PART.
	 */
	public void setSubSections(List subSections) throws Exception
	{
		
		RDFBag bag = null;
		if (subSections instanceof RDFList)
		{
			bag = ((RDFList)subSections).getBag();
		}
		else
		{
			bag = new RDFBag( this.getDB(),this.getDB().getUniqueID() );
			bag.add(subSections.toArray());
		}
		this._subSections = getRef(bag);
	}

	public void set_study(RDFRef study ) 
	{
		this._study = study;
	}
	public void setStudy(Study study) throws Exception
	{
		set_study(new URLRef( this, study.getID() ));
	}

	/**
	 * The toString call makes this throw NullPointerException on null, while set_universe stores
	 * null. The same split holds for name, definition and notes.
	 */
	public void setUniverse(String universe )
	{
		this._universe = universe.toString();
	}
	public void set_universe(String universe)
	{
		this._universe = universe;
	}

	public void setName(String name )
	{
		this._name = name.toString();
	}
	public void set_name(String name)
	{
		this._name = name;
	}

	public void setDefinition(String definition )
	{
		this._definition = definition.toString();
	}
	public void set_definition(String definition)
	{
		this._definition = definition;
	}

	public void setNotes(String notes )
	{
		this._notes = notes.toString();
	}
	public void set_notes(String notes)
	{
		this._notes = notes;
	}

	/**
	 * Joins the elements with ';' after escaping each ';' inside an element as "&#59;", so {"a;b",
	 * "c"} becomes "a&#59;b;c". An empty array gives "", a null array clears the value, and a null
	 * element throws NullPointerException.
	 */
	public void setConcept(String[] concept)
	{
		if( concept == null )
		{
			_concept = null;
			return;
		}
		StringBuffer buf = new StringBuffer();
		for( int i = 0; i < concept.length; i++ )
		{
			buf.append( concept[i].replaceAll( ";", "&#59;" ));
			buf.append( ";" );
		}
		// drop the trailing separator, if any
		if( buf.length() > 0 )
			buf.deleteCharAt(buf.length()-1);
		_concept = buf.toString();
	}
	public void set_concept(String concept)
	{
		this._concept = concept;
	}

	/**
	 * Looks up the RDFClass for CLASS_ID in the given database and returns whatever search finds
	 * for it.
	 */
	public static Vector getAllInstances( RDFDB db ) throws Exception 
	{
		return db.search((RDFClass)db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances( ) throws Exception 
	{
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * Returns the object already registered under id if there is one. Otherwise it builds the
	 * object, sets CLASS_ID as its type, has the database check the type and calls loaded(), in
	 * that order. If the lookup finds an object of another class, the cast throws
	 * ClassCastException.
	 */
	public static Section getInstance( RDFDB db, URL id ) throws Exception 
	{
		Section obj = (Section)db.lookup(id);
		if( obj == null ) {
			obj = new Section( db, id );
			obj.setTypeID( new URL( CLASS_ID ) );
			obj.getDB().makeSureTypeIsSet( obj );
			obj.loaded();
		}
		return obj;
	}

	/**
	 * Loads the RDF text into a newly created database after mapping CLASS_ID to this class name,
	 * then returns the single object of this type that searchUniqueOfType finds there.
	 */
	public static Section getInstance( String rdf ) throws Exception 
	{
		RDFDB db  = new RDFDB();
		db.addMapping( CLASS_ID, "telnebex.api.faster.Section" );
		db.load( rdf );
		return (Section)db.searchUniqueOfType( CLASS_ID );
	}

	/**
	 * Passes the field and its property name to neededCollectionReload, then returns the raw
	 * reference; getVariables turns it into a list.
	 */
	public RDFRef get_variables(  ) throws Exception 
	{
		neededCollectionReload(_variables,"variables");
		return _variables;
	}
	/**
	 * Returns null when no reference is set, otherwise the list that RDFList.getList builds from
	 * the reference.
	 */
	public List getVariables() throws Exception
	{
		RDFRef value = get_variables();
		if( value == null )
			return null;
		return RDFList.getList(value);
	}

	public RDFRef get_section(  ) throws Exception 
	{
		neededReload(_section);
		return _section;
	}
	/**
	 * Any exception yields null, including a failed cast when the reference is not a URLRef or the
	 * retrieved object is not a Section. A null result therefore does not tell an unset link from
	 * a failure.
	 */
	public Section getSection( )
	{
		try
		{
			RDFRef value = get_section();
			if( value == null )
				return null;
			return (Section)((URLRef)value).retrieve();
		}
		catch( Exception ex )
		{
			return null;
		}
	}

	public RDFRef get_subSections(  ) throws Exception 
	{
		neededCollectionReload(_subSections,"subSections");
		return _subSections;
	}
	public List getSubSections() throws Exception
	{
		RDFRef value = get_subSections();
		if( value == null )
			return null;
		return RDFList.getList(value);
	}

	public RDFRef get_study(  ) throws Exception 
	{
		neededReload(_study);
		return _study;
	}
	/**
	 * Works like getSection: null covers both an unset study and any failure in reloading, casting
	 * or retrieving.
	 */
	public Study getStudy( )
	{
		try
		{
			RDFRef value = get_study();
			if( value == null )
				return null;
			return (Study)((URLRef)value).retrieve();
		}
		catch( Exception ex )
		{
			return null;
		}
	}

	/**
	 * Catches what get_comment may throw, so the accessor named by the comment descriptor returns
	 * null instead of failing.
	 */
	@Override
	public String getComment()
	{
		try
		{
			return get_comment();
		}
		catch( Exception ex )
		{
			return null;
		}
	}

	public String getUniverse()
	{
		try
		{
			return get_universe();
		}
		catch( Exception ex )
		{
			return null;
		}
	}
	/**
	 * Each string getter passes its field to neededReload before returning it; the bean forms
	 * swallow its exceptions.
	 */
	public String get_universe( ) throws Exception
	{
		neededReload( this._universe );
		return this._universe;
	}

	public String getName()
	{
		try
		{
			return get_name();
		}
		catch( Exception ex )
		{
			return null;
		}
	}
	public String get_name( ) throws Exception
	{
		neededReload( this._name );
		return this._name;
	}

	public String getDefinition()
	{
		try
		{
			return get_definition();
		}
		catch( Exception ex )
		{
			return null;
		}
	}
	public String get_definition( ) throws Exception
	{
		neededReload( this._definition );
		return this._definition;
	}

	public String getNotes()
	{
		try
		{
			return get_notes();
		}
		catch( Exception ex )
		{
			return null;
		}
	}
	public String get_notes( ) throws Exception
	{
		neededReload( this._notes );
		return this._notes;
	}

	/**
	 * Splits the stored joined string with StringUtils.split; the result is null when the value is
	 * unset or on any exception. getConceptAsString returns the joined form unchanged.
	 */
	public String[] getConcept()
	{
		try
		{
			String value = get_concept();
			if( value == null )
				return null;
			return StringUtils.split(value);
		}
		catch( Exception ex )
		{
			return null;
		}
	}
	public String getConceptAsString()
	{
		try
		{
			return get_concept();
		}
		catch( Exception ex )
		{
			return null;
		}
	}
	public String get_concept( ) throws Exception
	{
		neededReload( this._concept );
		return this._concept;
	}

	/**
	 * Falls back to RDFObject's descriptor for any name missing from this class's table.
	 */
	public static FeatureDescriptor getDescriptor( String featureName )
	{
		FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get( featureName );
		if( descriptor == null )
			descriptor = telnebex.rdf.RDFObject.getDescriptor( featureName );
		return descriptor;
	}

	/**
	 * Starts with the parts RDFObject reports, then adds each own descriptor whose IS_PART is
	 * true. The null check skips entries without the flag, so here only subSections is added.
	 */
	public static Collection getPartsDescriptor()
	{
		Enumeration elements = descriptors.elements();
		Vector parts = new Vector();
		parts.addAll(telnebex.rdf.RDFObject.getPartsDescriptor());
		while( elements.hasMoreElements() )
		{
			FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
			Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
			if( isPart != null && isPart.booleanValue() )
			{
				parts.add(descriptor);
			}
		}
		return parts;
	}

	/**
	 * Collects the read-method names of the own descriptors in the Hashtable's unspecified order,
	 * then appends RDFObject's getter names. For example, the result holds getVariables,
	 * getSection and the other own getters, followed by the base list.
	 */
	public static Collection getGetterMethods()
	{
		Enumeration elements = descriptors.elements();
		Vector methods = new Vector();
		while( elements.hasMoreElements() )
		{
			FeatureDescriptor descriptor = (FeatureDescriptor)elements.nextElement();
			if( descriptor instanceof PropertyDescriptor )
			{
				methods.add(((PropertyDescriptor)descriptor).getReadMethod().getName());
			}
		}
		methods.addAll(telnebex.rdf.RDFObject.getGetterMethods());
		return methods;
	}

	/**
	 * Creates an object under a fresh unique ID through getInstance, so it gets its type and the
	 * loaded() call.
	 */
	public static Section newInstance( RDFDB db ) throws Exception
	{
		return getInstance( db, db.getUniqueID() );
	}
	
    /**
     * Calls each registered listener in turn, and does nothing when none has registered.
     */
    protected static void notifyNewObjListeners( Section obj )
    {
        if( __newObjListeners == null )
        return;
        Iterator i = __newObjListeners.iterator();
        while( i.hasNext() )
        {
            ((NewObjListener)i.next()).newObject( obj );
        }
    }
    
    public static void listenForNewObj( NewObjListener listener )
    {
        if( __newObjListeners == null )
            __newObjListeners = new Vector();
        __newObjListeners.add( listener );
    }

    public void initialised()
    {
        notifyNewObjListeners( this );
    }

	/**
	 * Loads by id from Protocol's database through retrieveWithClassChain; the cast throws
	 * ClassCastException if the result is of another class.
	 */
	public static Section retrieve( URL id ) throws Exception
	{
		return (Section )Protocol.getDB().retrieveWithClassChain( id );
	}

	/**
	 * After the base class clears its own state, every field of this class is reset to null, so
	 * the getters then see each property as unset.
	 */
	@Override
	public void clear()
	{
		super.clear();
		this._universe = null;
		this._name = null;
		this._definition = null;
		this._notes = null;
		this._concept = null;
		this._variables = null;
		this._section = null;
		this._subSections = null;
		this._study = null;
	}
}
