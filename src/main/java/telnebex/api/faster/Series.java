/*
 * Maps an RDF resource of type CLASS_ID onto a Java object holding a name and a reference to a bag
 * of datasets, and lists those properties for generic code in a static descriptor table.
 * setDatasets stores a bag reference built from the given list, and getDatasets turns that
 * reference back into a list. The underscore getters first pass each field to neededReload or
 * neededCollectionReload and may throw, while the bean getters return null on failure. Instances
 * come from getInstance, newInstance or retrieve, and initialised() reports each one to the
 * listeners registered on the class.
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
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.RDFRef;

import org.apache.log4j.Logger;

public class Series
	extends RDFObject
{
	private static Logger logger = Logger.getLogger( Series.class );

    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Series";
	/**
	 * Listener list shared by every Series; it stays null until the first call to listenForNewObj.
	 */
	private static Vector __newObjListeners;

	protected RDFRef _datasets; 
	protected String _name;
	
	/**
	 * The static block fills this once. No entry has IS_PART true, so getPartsDescriptor returns
	 * only RDFObject's parts.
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

				// If a reflective getter or setter lookup fails, the block stops: that entry and
				// all later ones are left out, and only an error is logged.
				pd = new PropertyDescriptor("datasets", Series.class, "getDatasets", "setDatasets");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "IS_PART_OF", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Series#datasets" );
				descriptors.put( "datasets",pd );
				pd = new PropertyDescriptor("name", Series.class, "getName", "setName");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Series#name" );
				descriptors.put( "name",pd );
				pd = new PropertyDescriptor("label", Series.class, "getLabel", "setLabel");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Series#label" );
				descriptors.put( "label",pd );
				pd = new PropertyDescriptor("comment", Series.class , "getComment", "setComment");
				pd.setValue( "IS_PART", Boolean.FALSE );
				pd.setValue( "url", "http://www.telnebex.org/rdf/faster/Series#comment" );
				descriptors.put( "comment",pd );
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
	public Series( RDFDB db, URL id ) throws Exception 
	{
		init( db, id );
	}

	public void set_datasets(RDFRef datasets ) 
	{
		this._datasets = datasets;
	}
	/**
	 * An RDFList hands over its existing bag; any other List is copied into a new bag with a fresh
	 * unique ID. A null list throws NullPointerException at toArray.
	 */
	public void setDatasets(List datasets) throws Exception
	{
		
		RDFBag bag = null;
		if (datasets instanceof RDFList)
		{
			bag = ((RDFList)datasets).getBag();
		}
		else
		{
			bag = new RDFBag( this.getDB(),this.getDB().getUniqueID() );
			bag.add(datasets.toArray());
		}
		this._datasets = getRef(bag);
	}

	/**
	 * Throws NullPointerException on null because of toString, while set_name stores null.
	 */
	public void setName(String name )
	{
		this._name = name.toString();
	}
	public void set_name(String name)
	{
		this._name = name;
	}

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
	 * that order.
	 */
	public static Series getInstance( RDFDB db, URL id ) throws Exception 
	{
		Series obj = (Series)db.lookup(id);
		if( obj == null ) {
			obj = new Series( db, id );
			obj.setTypeID( new URL( CLASS_ID ) );
			obj.getDB().makeSureTypeIsSet( obj );
			obj.loaded();
		}
		return obj;
	}

	/**
	 * Loads the RDF text into a newly created database after mapping CLASS_ID to this class name,
	 * then returns the single Series found there.
	 */
	public static Series getInstance( String rdf ) throws Exception 
	{
		RDFDB db  = new RDFDB();
		db.addMapping( CLASS_ID, "telnebex.api.faster.Series" );
		db.load( rdf );
		return (Series)db.searchUniqueOfType( CLASS_ID );
	}

	public RDFRef get_datasets(  ) throws Exception 
	{
		neededCollectionReload(_datasets,"datasets");
		return _datasets;
	}
	/**
	 * Returns null when no reference is set, otherwise the list that RDFList.getList builds from
	 * the reference.
	 */
	public List getDatasets() throws Exception
	{
		RDFRef value = get_datasets();
		if( value == null )
			return null;
		return RDFList.getList(value);
	}

	/**
	 * Returns null both when the name is unset and when get_name throws.
	 */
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

	/**
	 * Falls back to RDFObject's descriptor for names this class does not define.
	 */
	public static FeatureDescriptor getDescriptor( String featureName )
	{
		FeatureDescriptor descriptor = (FeatureDescriptor)descriptors.get( featureName );
		if( descriptor == null )
			descriptor = telnebex.rdf.RDFObject.getDescriptor( featureName );
		return descriptor;
	}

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
	 * Lists the read-method names of the own descriptors in the Hashtable's unspecified order,
	 * then appends RDFObject's getter names.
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
	public static Series newInstance( RDFDB db ) throws Exception
	{
		return getInstance( db, db.getUniqueID() );
	}
	
    /**
     * Calls each registered listener in turn, and does nothing when none has registered.
     */
    protected static void notifyNewObjListeners( Series obj )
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
	 * The cast throws ClassCastException if retrieveWithClassChain returns an object of another
	 * class.
	 */
	public static Series retrieve( URL id ) throws Exception
	{
		return (Series )Protocol.getDB().retrieveWithClassChain( id );
	}

	/**
	 * After the base class clears its own state, both fields are reset to null, so the getters
	 * then see the properties as unset.
	 */
	@Override
	public void clear()
	{
		super.clear();
		this._name = null;
		this._datasets = null;
	}
}
