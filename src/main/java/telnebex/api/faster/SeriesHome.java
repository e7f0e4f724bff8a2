/*
 * Client-side handle for a remote object, stored in an RDFDB under a URL, that offers query and
 * lookup operations returning Series objects. Each operation comes in two forms. One packs its
 * arguments into Parameters, keyed by the operation URL plus "#" and the argument name, and
 * returns a Bookmark from MethodInvocation.getOpBookmark. The other executes that bookmark with a
 * BasicExecutorLog, loads the response content into this object's DB and turns what was loaded
 * into the result. New-object listeners are held statically and are called from initialised().
 */
package telnebex.api.faster;

import java.net.URL;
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

public class SeriesHome extends RDFObject
{
	//////////////////////////////////
	//
	//	Static Fields
	//
	//////////////////////////////////

	public static String CLASS_ID= "http://www.telnebex.org/rdf/faster/SeriesHome";

	/**
	 * Shared by every SeriesHome. It is null until the first listenForNewObj call creates it, and
	 * no shown code ever removes an entry.
	 */
	private static Vector __newObjListeners;

	//////////////////////////////////
	//
	//	Constructor
	//
	//////////////////////////////////

	public SeriesHome(RDFDB db,URL id) throws Exception
	{
		init(db,id);
	}

	//////////////////////////////////
	//
	//	Static Search Methods
	//
	//////////////////////////////////

	public static Vector getAllInstances(RDFDB db) throws Exception
	{
		return db.search((RDFClass)db.lookup(CLASS_ID));
	}

	public static Vector getAllInstances() throws Exception
	{
		RDFDB db= Protocol.getDB();
		return getAllInstances(db);
	}

	//////////////////////////////////
	//
	//	Getting Instances
	//
	//////////////////////////////////

	public static SeriesHome getInstance(RDFDB db,URL id) throws Exception
	{
		// Reuses the object already registered in db under id. A new one is constructed only when
		// none exists, so repeated calls with the same id return the same instance.
		SeriesHome obj= (SeriesHome)db.lookup(id);
		if (obj == null)
		{
			obj= new SeriesHome(db,id);
		}
		return obj;
	}

	public static SeriesHome getInstance(String rdf) throws Exception
	{
		RDFDB db= new RDFDB();
		// Works on a fresh, separate RDFDB. The mapping links CLASS_ID to this class's name before
		// loading, and the result is whatever searchUniqueOfType returns for that type.
		db.addMapping(CLASS_ID,"telnebex.api.faster.SeriesHome");
		db.load(rdf);
		return (SeriesHome)db.searchUniqueOfType(CLASS_ID);
	}

	//////////////////////////////////
	//
	//	Reacting on new objects
	//
	//////////////////////////////////

	protected static void notifyNewObjListeners(SeriesHome obj)
	{
		if (__newObjListeners == null)
			return;
		// Listeners run in registration order on the calling thread. A listener that registers
		// another listener during this loop makes the Vector's iterator throw
		// ConcurrentModificationException.
		Iterator i= __newObjListeners.iterator();
		while (i.hasNext())
		{
			NewObjListener l= (NewObjListener)i.next();
			l.newObject(obj);
		}
	}

	public static void listenForNewObj(NewObjListener l)
	{
		if (__newObjListeners == null)
			__newObjListeners= new Vector();
		__newObjListeners.add(l);
	}

	//////////////////////////////////
	//
	//	Callbacks
	//
	//////////////////////////////////

	public void initialised()
	{
		notifyNewObjListeners(this);
	}

	//////////////////////////////////
	//
	//	Client Side Load
	//
	//////////////////////////////////

	public static SeriesHome retrieve(URL id) throws Exception
	{
		return (SeriesHome)Protocol.getDB().retrieveWithClassChain(id);
	}

	//	Operations

	public Bookmark EJBQuery(String query) throws Exception
	{
		Parameters pars= new Parameters();
		pars.put("http://www.telnebex.org/rdf/faster/SeriesHome/EJBQuery#query",query);

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/faster/SeriesHome/EJBQuery"),pars);
	}

	public List EJBQuery(String query,BasicExecutorLog log) throws Exception
	{
		log= Protocol.getExecutorLog(EJBQuery(query),log);
		Vector result= getDB().load(EJBQuery(query).execute(log).getContent());
		// If the response left a bag under the executor's operation URL, its contents are returned
		// as a list. Otherwise every object loaded from the response is returned. Any other type
		// stored under that URL fails the RDFBag cast.
		RDFBag list= (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (list != null)
			return RDFList.getList(list);
		return result;
	}

	public Bookmark findByKey(String id) throws Exception
	{
		Parameters pars= new Parameters();
		pars.put("http://www.telnebex.org/rdf/faster/SeriesHome/findByKey#id",id);

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/faster/SeriesHome/findByKey"),pars);
	}

	public Series findByKey(String id,BasicExecutorLog log) throws Exception
	{
		// Takes the first object loaded from the response. An empty response throws
		// ArrayIndexOutOfBoundsException, and a first object that is not a Series throws
		// ClassCastException.
		return (Series)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}

	public Bookmark findAll() throws Exception
	{
		Parameters pars= new Parameters();

		return MethodInvocation.getOpBookmark(this,new URL("http://www.telnebex.org/rdf/faster/SeriesHome/findAll"),pars);
	}

	public List findAll(BasicExecutorLog log) throws Exception
	{
		log= Protocol.getExecutorLog(findAll(),log);
		Vector result= getDB().load(findAll().execute(log).getContent());
		RDFBag list= (RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (list != null)
			return RDFList.getList(list);
		return result;
	}

}
