/*
 * Client-side proxy for a remote statement home, where every remote operation comes as a pair of
 * overloads. One overload builds a Bookmark that points at the operation's URL and carries named
 * parameters. The other executes that bookmark with a log, loads the returned RDF content into
 * this object's database and casts what it finds. Write operations add a WRITE_OP=true line to the
 * bookmark URL. List-returning operations prefer an RDFBag stored under the executor's operation
 * URL and otherwise fall back to everything loaded. Static helpers find or build instances in an
 * RDFDB, and a static listener vector is told when any instance finishes initialising.
 */
package telnebex.api.common;

import java.net.URL;
import java.util.List;
import java.util.Vector;

import telnebex.api.BasicExecutorLog;
import telnebex.api.Bookmark;
import telnebex.api.MethodInvocation;
import telnebex.api.NewObjListener;
import telnebex.api.Parameters;
import telnebex.api.Protocol;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFObject;

/**
 * Each instance is an RDFObject bound to one RDFDB and one id, and that database is where every
 * executed result is loaded.
 */
public class StatementHome extends RDFObject {

	/**
	 * RDF class URI shared by the static lookups: getAllInstances resolves it to an RDFClass, and
	 * getInstance(String) maps it to this Java class and searches by it.
	 */
	public static String CLASS_ID = "http://www.telnebex.org/rdf/common/StatementHome";

	/**
	 * Binds the new object to the database and id through init; getInstance builds one only when
	 * db.lookup finds nothing under the id.
	 */
	public StatementHome(RDFDB db, URL id) throws Exception {
		init(db, id);
	}

	/**
	 * Parameter keys here are plain names, unlike EJBQuery and findByKey, which use keys qualified
	 * by the operation URI; the bookmark is returned unexecuted, so the caller decides when and
	 * with which log it runs.
	 */
	public Bookmark setProperty(RDFObject subject, java.net.URL property, RDFObject object, String label, String comment) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subject", subject);
		pars.put("property", property);
		pars.put("object", object);
		pars.put("label", label);
		pars.put("comment", comment);
		Bookmark bookmark = MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/setProperty"), pars);
		// Replaces the bookmark's URL with one carrying WRITE_OP=true, which marks this call as a
		// write; the read operations such as getProperty never add it.
		bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		return bookmark;
	}

	public Statement setProperty(RDFObject subject, java.net.URL property, RDFObject object, String label, String comment, BasicExecutorLog log) throws Exception {
		// Executes, loads the returned content and takes element 0; an empty result makes
		// Vector.elementAt throw ArrayIndexOutOfBoundsException, and a first element that is not a
		// Statement gives a ClassCastException.
		return (Statement)getDB().load(setProperty(subject, property, object, label, comment).execute(log).getContent()).elementAt(0);
	}

	/**
	 * The string goes under the key "value", whereas addStringProperty sends its string under
	 * "object".
	 */
	public Bookmark setStringProperty(RDFObject subject, java.net.URL property, String value, String label, String comment) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subject", subject);
		pars.put("property", property);
		pars.put("value", value);
		pars.put("label", label);
		pars.put("comment", comment);
		Bookmark bookmark = MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/setStringProperty"), pars);
		bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		return bookmark;
	}

	/**
	 * Same execute-load-first-element path as the RDFObject overload, with the same failure on an
	 * empty result.
	 */
	public Statement setStringProperty(RDFObject subject, java.net.URL property, String value, String label, String comment, BasicExecutorLog log) throws Exception {
		return (Statement)getDB().load(setStringProperty(subject, property, value, label, comment).execute(log).getContent()).elementAt(0);
	}

	/**
	 * Searches the given database for objects of the RDF class found under CLASS_ID, so only
	 * objects already loaded into that database are returned.
	 */
	public static Vector getAllInstances(RDFDB db) throws Exception {
		return db.search((telnebex.rdf.RDFClass)db.lookup(StatementHome.CLASS_ID));
	}

	/**
	 * Uses the process-wide database held by Protocol.
	 */
	public static Vector getAllInstances() throws Exception {
		return getAllInstances(Protocol.getDB());
	}

	/**
	 * Returns the object already registered under id if there is one, otherwise a new instance
	 * bound to db; an existing object of another type under that id fails the cast.
	 */
	public static StatementHome getInstance(RDFDB db, URL id) throws Exception {
		StatementHome obj = (StatementHome) db.lookup(id);
		if (obj == null) {
			obj = new StatementHome(db, id);
		}
		return obj;
	}

	/**
	 * Parses the RDF text into a fresh database that is discarded except for the object returned;
	 * the mapping is added before load so it is in place while the text is read.
	 */
	public static StatementHome getInstance(String rdf) throws Exception {
		RDFDB db = new RDFDB();
		db.addMapping(StatementHome.CLASS_ID, "telnebex.api.common.StatementHome");
		db.load(rdf);
		return (StatementHome) db.searchUniqueOfType(StatementHome.CLASS_ID);
	}

	/**
	 * Read operation: no WRITE_OP line, so the same subject and property always yield the same
	 * bookmark URL.
	 */
	public Bookmark getProperty(RDFObject subject, java.net.URL property) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subject", subject);
		pars.put("property", property);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/getProperty"), pars);
	}

	/**
	 * Single-result read: the first loaded element is the answer, so an empty response throws
	 * rather than returning null.
	 */
	public Statement getProperty(RDFObject subject, java.net.URL property, BasicExecutorLog log) throws Exception {
		return (Statement)getDB().load(getProperty(subject, property).execute(log).getContent()).elementAt(0);
	}

	public Bookmark getProperties(RDFObject subject, java.net.URL property) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subject", subject);
		pars.put("property", property);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/getProperties"), pars);
	}

	/**
	 * Builds the bookmark twice, once so Protocol can supply the executor log and once to execute;
	 * the log parameter is replaced by whatever getExecutorLog returns, and that log's executor
	 * URL is used below.
	 */
	public List getProperties(RDFObject subject, java.net.URL property, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(getProperties(subject, property), log);
		Vector results = getDB().load(getProperties(subject, property).execute(log).getContent());
		// A bag stored under the operation URL holds the results in order, and RDFList.getList
		// turns it into a List; without one, every object loaded from the response is returned,
		// which may include more than the results themselves.
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

	/**
	 * Static, so it is shared by every instance in every database; it stays null until the first
	 * listener registers.
	 */
	private static Vector __newObjListeners;

	/**
	 * Null means nobody has registered, so there is nothing to do; listeners are called in the
	 * order they registered.
	 */
	protected static void notifyNewObjListeners(StatementHome obj) {
		if (__newObjListeners == null) { return; }
		java.util.Iterator i = __newObjListeners.iterator();
		while (i.hasNext()) {
			((NewObjListener)i.next()).newObject(obj);
		}
	}

	/**
	 * Vector.add keeps duplicates, so a listener registered twice is notified twice for each new
	 * object.
	 */
	public static void listenForNewObj(NewObjListener listener) {
		if (__newObjListeners == null) { __newObjListeners = new java.util.Vector(); }
		__newObjListeners.add(listener);
	}

	/**
	 * Hands this instance to each registered listener; a listener that throws stops the ones after
	 * it.
	 */
	public void initialised() {
		notifyNewObjListeners(this);
	}

	/**
	 * Unlike getInstance, this always goes through the shared Protocol database and casts whatever
	 * retrieveWithClassChain returns.
	 */
	public static StatementHome retrieve(java.net.URL id) throws Exception {
		return (StatementHome)Protocol.getDB().retrieveWithClassChain(id);
	}

	/**
	 * The query is keyed by the operation URI plus "#query", not by a plain name as in the find
	 * methods.
	 */
	public Bookmark EJBQuery(java.lang.String query) throws Exception {
		Parameters pars = new Parameters();
		pars.put("http://www.telnebex.org/rdf/common/StatementHome/EJBQuery#query", query);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/EJBQuery"), pars);
	}

	/**
	 * The where text is sent as the query parameter; results follow the same bag-first rule as
	 * getProperties.
	 */
	public List EJBQuery(java.lang.String where, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(EJBQuery(where), log);
		Vector results = getDB().load(EJBQuery(where).execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) {
			return telnebex.rdf.RDFList.getList(bag);
		}
		return results;
	}

	/**
	 * Key is the operation URI plus "#id".
	 */
	public Bookmark findByKey(java.lang.String id) throws Exception {
		Parameters pars = new Parameters();
		pars.put("http://www.telnebex.org/rdf/common/StatementHome/findByKey#id", id);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/findByKey"), pars);
	}

	/**
	 * A key lookup gives one Statement, so an empty response throws instead of returning null.
	 */
	public Statement findByKey(java.lang.String id, BasicExecutorLog log) throws Exception {
		return (Statement)getDB().load(findByKey(id).execute(log).getContent()).elementAt(0);
	}

	/**
	 * Takes no arguments, so the Parameters object stays empty and only the operation URL
	 * identifies the call.
	 */
	public Bookmark findAll() throws Exception {
		Parameters pars = new Parameters();
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/findAll"), pars);
	}

	/**
	 * Bag-first list result, as in getProperties.
	 */
	public List findAll(BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findAll(), log);
		Vector results = getDB().load(findAll().execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

	/**
	 * Identifies the subject by its type and id strings instead of an RDFObject.
	 */
	public Bookmark findBySubject(java.lang.String subjectType, java.lang.String subjectid) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subjectType", subjectType);
		pars.put("subjectid", subjectid);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/findBySubject"), pars);
	}

	/**
	 * Bag-first list result.
	 */
	public List findBySubject(java.lang.String subjectType, java.lang.String subjectid, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findBySubject(subjectType, subjectid), log);
		Vector results = getDB().load(findBySubject(subjectType, subjectid).execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

	/**
	 * Adds childType to the subject's type and id to narrow the children returned.
	 */
	public Bookmark findChildrenByType(java.lang.String subjectType, java.lang.String subjectid, java.lang.String childType) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subjectType", subjectType);
		pars.put("subjectid", subjectid);
		pars.put("childType", childType);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/findChildrenByType"), pars);
	}

	/**
	 * Bag-first list result.
	 */
	public List findChildrenByType(java.lang.String subjectType, java.lang.String subjectid, java.lang.String childType, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findChildrenByType(subjectType, subjectid, childType), log);
		Vector results = getDB().load(findChildrenByType(subjectType, subjectid, childType).execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

	/**
	 * Same subject parameters as findBySubject; only the operation URL differs.
	 */
	public Bookmark findChildren(java.lang.String subjectType, java.lang.String subjectid) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subjectType", subjectType);
		pars.put("subjectid", subjectid);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/findChildren"), pars);
	}

	/**
	 * Bag-first list result.
	 */
	public List findChildren(java.lang.String subjectType, java.lang.String subjectid, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findChildren(subjectType, subjectid), log);
		Vector results = getDB().load(findChildren(subjectType, subjectid).execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

	/**
	 * Keyed by the object side: objectType and objectid.
	 */
	public Bookmark findFolders(java.lang.String objectType, java.lang.String objectid) throws Exception {
		Parameters pars = new Parameters();
		pars.put("objectType", objectType);
		pars.put("objectid", objectid);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/findFolders"), pars);
	}

	/**
	 * Bag-first list result.
	 */
	public List findFolders(java.lang.String objectType, java.lang.String objectid, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findFolders(objectType, objectid), log);
		Vector results = getDB().load(findFolders(objectType, objectid).execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

	/**
	 * Same object parameters as findFolders, sent to a different operation URL.
	 */
	public Bookmark findByObject(java.lang.String objectType, java.lang.String objectid) throws Exception {
		Parameters pars = new Parameters();
		pars.put("objectType", objectType);
		pars.put("objectid", objectid);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/findByObject"), pars);
	}

	/**
	 * Bag-first list result.
	 */
	public List findByObject(java.lang.String objectType, java.lang.String objectid, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findByObject(objectType, objectid), log);
		Vector results = getDB().load(findByObject(objectType, objectid).execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

	/**
	 * Sends all six criteria, in the camel-case spellings subjectId and objectId rather than the
	 * subjectid and objectid used by the other find methods.
	 */
	public Bookmark find(java.lang.String subjectType, java.lang.String subjectId, java.lang.String objectType, java.lang.String objectId, java.lang.String predicateType, java.lang.Integer predicateIndex) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subjectType", subjectType);
		pars.put("subjectId", subjectId);
		pars.put("objectType", objectType);
		pars.put("objectId", objectId);
		pars.put("predicateType", predicateType);
		pars.put("predicateIndex", predicateIndex);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/find"), pars);
	}

	/**
	 * Bag-first list result.
	 */
	public List find(java.lang.String subjectType, java.lang.String subjectId, java.lang.String objectType, java.lang.String objectId, java.lang.String predicateType, java.lang.Integer predicateIndex, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(find(subjectType, subjectId, objectType, objectId, predicateType, predicateIndex), log);
		Vector results = getDB().load(find(subjectType, subjectId, objectType, objectId, predicateType, predicateIndex).execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

	/**
	 * Parameters match setProperty exactly, so the two calls differ only by operation URL and both
	 * carry WRITE_OP.
	 */
	public Bookmark addProperty(RDFObject subject, java.net.URL property, RDFObject object, String label, String comment) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subject", subject);
		pars.put("property", property);
		pars.put("object", object);
		pars.put("label", label);
		pars.put("comment", comment);
		Bookmark bookmark = MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/addProperty"), pars);
		bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		return bookmark;
	}

	/**
	 * Returns the first loaded element as the Statement, with the same failure on an empty result.
	 */
	public Statement addProperty(RDFObject subject, java.net.URL property, RDFObject object, String label, String comment, BasicExecutorLog log) throws Exception {
		return (Statement)getDB().load(addProperty(subject, property, object, label, comment).execute(log).getContent()).elementAt(0);
	}

	/**
	 * The string is sent under "object", not "value" as in setStringProperty.
	 */
	public Bookmark addStringProperty(RDFObject subject, java.net.URL property, String object, String label, String comment) throws Exception {
		Parameters pars = new Parameters();
		pars.put("subject", subject);
		pars.put("property", property);
		pars.put("object", object);
		pars.put("label", label);
		pars.put("comment", comment);
		Bookmark bookmark = MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/addStringProperty"), pars);
		bookmark.setURL(MethodInvocation.addGETLine(bookmark.getURL(), "WRITE_OP", new Boolean(true)));
		return bookmark;
	}

	/**
	 * Same first-element rule as the other single-result write operations.
	 */
	public Statement addStringProperty(RDFObject subject, java.net.URL property, String object, String label, String comment, BasicExecutorLog log) throws Exception {
		return (Statement)getDB().load(addStringProperty(subject, property, object, label, comment).execute(log).getContent()).elementAt(0);
	}

	/**
	 * Narrows the object-side search by predicateType.
	 */
	public Bookmark findByPredicate(java.lang.String objectType, java.lang.String objectid, java.lang.String predicateType) throws Exception {
		Parameters pars = new Parameters();
		pars.put("objectType", objectType);
		pars.put("objectid", objectid);
		pars.put("predicateType", predicateType);
		return MethodInvocation.getOpBookmark(this, new java.net.URL("http://www.telnebex.org/rdf/common/StatementHome/findByPredicate"), pars);
	}

	/**
	 * Bag-first list result, as in the other list operations.
	 */
	public List findByPredicate(java.lang.String objectType, java.lang.String objectid, java.lang.String predicateType, BasicExecutorLog log) throws Exception {
		log = Protocol.getExecutorLog(findByPredicate(objectType, objectid, predicateType), log);
		Vector results = getDB().load(findByPredicate(objectType, objectid, predicateType).execute(log).getContent());
		telnebex.rdf.RDFBag bag = (telnebex.rdf.RDFBag)getDB().lookup(log.getExecutor().getOpURL());
		if (bag != null) { return telnebex.rdf.RDFList.getList(bag); }
		return results;
	}

}
