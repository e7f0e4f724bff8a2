/*
 * User is an RDFObject holding a name and password, with helpers that find, create or load User
 * objects in an RDFDB and two remote operations. getInstance(db, id) returns the object the db
 * already holds for the id or builds a new one, while getInstance(String) parses RDF into a fresh
 * db and returns its single User. SetCurrentProject and AcceptAgreement each put one argument in
 * Parameters under a method-qualified key and pass it to MethodInvocation.getOpBookmark.
 * initialised() notifies every listener registered through listenForNewObj.
 */
package telnebex.api;

import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import telnebex.rdf.RDFClass;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;

public class User extends RDFObject
{
	public static String CLASS_ID = "http://www.telnebex.org/rdf/User";

	String _name;
	String _password;

	public User (RDFDB db, URL id) throws Exception
	{
		init (db, id);
	}

	public void set_name (String value)
	{
		_name = value;
	}

	public void set_password (String value)
	{
		_password = value;
	}

	public Bookmark SetCurrentProject (String project) throws Exception
	{
		Parameters pars = new Parameters();
		pars.put ("http://www.telnebex.org/rdf/User/SetCurrentProject#project", project);
		return MethodInvocation.getOpBookmark (this, new URL ("http://www.telnebex.org/rdf/User/SetCurrentProject"), pars);
	}


	public static Vector getAllInstances (RDFDB db) throws Exception
	{
		return db.search ((RDFClass)db.lookup (CLASS_ID));
	}

	public static Vector getAllInstances () throws Exception
	{
		return getAllInstances (Protocol.getDB());
	}

	public static User getInstance (RDFDB db, URL id) throws Exception
	{
		// If the id maps to an object of another class, the cast throws ClassCastException.
		User obj =  (User) db.lookup (id);
		if (obj == null) {
			obj = new User (db, id);
		}
		return obj;
	}

	public static User getInstance (String rdf) throws Exception
	{
		RDFDB db = new RDFDB();
		// The class mapping is added before load, so it is in place while the RDF is read.
		db.addMapping (CLASS_ID, "telnebex.api.User");
		db.load (rdf);
		return (User) db.searchUniqueOfType (CLASS_ID);
	}

	public String get_name ()
	{
		return _name;
	}

	public String get_password ()
	{
		return _password;
	}

	private static Vector __newObjListeners;

	public static void listenForNewObj (NewObjListener listener)
	{
		// The list is created on first registration and shared by all User objects; a listener
		// added twice is notified twice.
		if (__newObjListeners == null) __newObjListeners = new Vector();
		__newObjListeners.add (listener);
	}

	protected static void notifyNewObjListeners (User obj)
	{
		if (__newObjListeners == null) return;
		Iterator iterator = __newObjListeners.iterator();
		while (iterator.hasNext()) {
			((NewObjListener)iterator.next()).newObject (obj);
		}
	}

	public void initialised()
	{
		notifyNewObjListeners (this);
	}

	public static User retrieve (URL id) throws Exception
	{
		return (User) Protocol.getDB().retrieveWithClassChain (id);
	}

	public Bookmark AcceptAgreement (String agreement) throws Exception
	{
		Parameters pars = new Parameters();
		pars.put ("http://www.telnebex.org/rdf/User/AcceptAgreement#agreement", agreement);
		return MethodInvocation.getOpBookmark (this, new URL ("http://www.telnebex.org/rdf/User/AcceptAgreement"), pars);
	}


}
