/*
 * Invokes query operations for Section objects on behalf of a home object held in an RDF database.
 * Each operation has two forms. One puts its arguments into Parameters keyed by the operation's
 * URL and returns a Bookmark from MethodInvocation.getOpBookmark. The other, taking a
 * BasicExecutorLog, executes that bookmark, loads the returned content into this object's database
 * and returns what was loaded. The static helpers repeat Section's lookup, factory and listener
 * methods but have no property descriptors.
 */
package telnebex.api.faster;

import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.NewObjListener;
import telnebex.api.Protocol;
import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;

public class SectionHome
	extends RDFObject
{

    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/SectionHome";
	private static Vector __newObjListeners;

	public SectionHome( RDFDB db, URL id ) throws Exception 
	{
		init( db, id );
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
	 * Unlike Section.getInstance, a new object here gets neither a type ID nor a loaded() call.
	 */
	public static SectionHome getInstance( RDFDB db, URL id ) throws Exception 
	{
		SectionHome obj = (SectionHome)db.lookup(id);
		if( obj == null ) {
			obj = new SectionHome( db, id );
		}
		return obj;
	}

	public static SectionHome getInstance( String rdf ) throws Exception 
	{
		RDFDB db  = new RDFDB();
		db.addMapping( CLASS_ID, "telnebex.api.faster.SectionHome" );
		db.load( rdf );
		return (SectionHome)db.searchUniqueOfType( CLASS_ID );
	}

	
    protected static void notifyNewObjListeners( SectionHome obj )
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

	public static SectionHome retrieve( URL id ) throws Exception
	{
		return (SectionHome )Protocol.getDB().retrieveWithClassChain( id );
	}

/**
 * Only builds the bookmark; nothing runs until execute is called on it.
 */
public Bookmark EJBQuery( String query ) throws Exception
{
	telnebex.api.Parameters pars = new telnebex.api.Parameters();
	pars.put( "http://www.telnebex.org/rdf/faster/SectionHome/EJBQuery#query", query );
	return telnebex.api.MethodInvocation.getOpBookmark( this, new URL("http://www.telnebex.org/rdf/faster/SectionHome/EJBQuery"), pars );
}
		/**
		 * Builds one bookmark to get the executor log and a second one to execute. If loading the
		 * response leaves an RDFBag under the executor's operation URL, its list is returned;
		 * otherwise the method returns the Vector of loaded objects. An object of another type
		 * under that URL throws ClassCastException.
		 */
		public List EJBQuery(String where,BasicExecutorLog log) throws Exception
		{
			log = Protocol.getExecutorLog(EJBQuery(where),log);
			Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
			RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
			if (bag != null)
				return RDFList.getList(bag);
			return results;
		}
public Bookmark findByKey( String id ) throws Exception
{
	telnebex.api.Parameters pars = new telnebex.api.Parameters();
	pars.put( "http://www.telnebex.org/rdf/faster/SectionHome/findByKey#id", id );
	return telnebex.api.MethodInvocation.getOpBookmark( this, new URL("http://www.telnebex.org/rdf/faster/SectionHome/findByKey"), pars );
}
		/**
		 * Returns the first object loaded from the response. An empty response throws
		 * ArrayIndexOutOfBoundsException, and a first element that is not a Section throws
		 * ClassCastException.
		 */
		public Section findByKey(String id,BasicExecutorLog log) throws Exception
		{
			return (Section)getDB().load(this.findByKey(id).execute(log).getContent()).elementAt(0);
		}
/**
 * The operation takes no parameters, so the Parameters object stays empty.
 */
public Bookmark findAll(  ) throws Exception
{
	telnebex.api.Parameters pars = new telnebex.api.Parameters();
	return telnebex.api.MethodInvocation.getOpBookmark( this, new URL("http://www.telnebex.org/rdf/faster/SectionHome/findAll"), pars );
}
		/**
		 * Follows the same result rule as the logged EJBQuery: the bag under the operation URL if
		 * one exists, otherwise the loaded objects.
		 */
		public List findAll(BasicExecutorLog log) throws Exception
		{
			log = Protocol.getExecutorLog(findAll(),log);
			Vector results = getDB().load(findAll().execute(log).getContent());
			RDFBag bag = (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
			if (bag != null)
				return RDFList.getList(bag);
			return results;
		}
}
