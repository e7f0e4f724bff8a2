/*
 * Represents a catalog object held in an RDF database and exposes the catalog's remote operations
 * as client-side calls. Instances come from static factories: one looks an id up in a db and
 * creates and types a new object only when none exists, and another parses an RDF string into a
 * fresh db. The one stored property, a reference to a bag of children, is converted to and from a
 * java.util.List on access. Each remote operation has two overloads: one builds a Bookmark from
 * the operation URL and its parameters, and the other runs that bookmark with an executor log. A
 * static table of bean descriptors, filled once when the class loads, describes the property and
 * the Bookmark-returning operations for reflective callers and falls back to the parent class's
 * table.
 */
package telnebex.api.faster;

import java.beans.FeatureDescriptor;
import java.beans.MethodDescriptor;
import java.beans.ParameterDescriptor;
import java.beans.PropertyDescriptor;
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

import org.apache.log4j.Logger;

public class Catalog extends telnebex.api.Catalog {
    
    /**
     * Used only by the static initializer, to log the building of the descriptor table and any
     * failure in it.
     */
    private static Logger logger = Logger.getLogger(Catalog.class);
    
    /**
     * Type URL of this class. getInstance types new objects with it, getAllInstances searches by
     * it, the parsing factory maps it to this Java class, and the property URL is built from it.
     */
    public static String CLASS_ID = "http://www.telnebex.org/rdf/faster/Catalog";
    
    /**
     * Listeners for newly initialised catalogs, shared by every instance. It stays null until the
     * first listenForNewObj call, and notifyNewObjListeners treats null as having no listeners.
     */
    private static Vector __newObjListeners;
    
    /**
     * Reference to the bag that holds the children; it is null when unset or after clear, and then
     * getChildren returns null.
     */
    protected RDFRef _children;
    /**
     * To obtain an instance of this class call
     * getInstance(String rdf);
     */
    
    public Catalog(RDFDB db, URL id) throws Exception {

        // Constructing directly neither sets the type id nor calls loaded. getInstance(RDFDB, URL)
        // does both after constructing, so it is the path that yields a fully typed object.
        super(db, id);
        
    }
    
    /**
     * Stores the children as a reference to an RDF bag. A list already backed by a bag reuses that
     * bag. Any other list has its elements added to a new bag under a fresh unique id of this
     * object's db. A null list reaches toArray and throws NullPointerException.
     */
    public void setChildren(List children) throws Exception {

        RDFBag bag = null;

        if (children instanceof RDFList) {
            bag = ((RDFList)children).getBag();
        } else {
            bag = new RDFBag(getDB(), getDB().getUniqueID());
            bag.add(children.toArray());
        }

        // The field keeps the reference obtained from getRef, not the bag object itself.
        this._children= getRef(bag);        
    }
        
    /**
     * Sets the raw reference with no conversion and no db access, unlike setChildren.
     */
    public void set_children(RDFRef children) {
        this._children = children;
    }
            
    /**
     * Get all instances of the Catalog class in a db.
     * @param db The db to load the instances from.
     * @exception Exception If there is a protocol, communication or other problem.
     */
    public static Vector getAllInstances(RDFDB db) throws Exception {
        // The class object is looked up by CLASS_ID, and the cast needs the db to hold an RDFClass
        // under that id.
        return db.search((RDFClass)db.lookup(CLASS_ID));
    }
    
    /**
     * Get all instances of the Catalog class. The
     * Catalog objects will be loaded
     * into the db the protocol has been set up to use.
     * @exception Exception If there is a protocol, communication or other problem.
     */
    public static Vector getAllInstances() throws Exception {
        // Runs the same search against the db that Protocol currently supplies.
        return getAllInstances(Protocol.getDB());
    }
    
    /**
     * Get an instance of Catalog as identified by id in the given db.
     * <p>
     * If the db already holds an object with this id, that object is
     * returned; otherwise a new Catalog is created.
     *
     * @param id the id of the instance to be retrieved.
     * @param db The database to retrieve from.
     * @exception Exception If there is a protocol, communication or other problem.
     */
    
    public static telnebex.api.Catalog getInstance(RDFDB db, URL id) throws Exception {
        // An existing object with this id must be an instance of this class, or the cast throws
        // ClassCastException.
        Catalog obj = (Catalog) db.lookup(id);
        
        // Only a new object is typed, checked by the db and marked loaded, in that order. An
        // existing object is returned as found, without these steps.
        if(obj == null) {
            obj = new Catalog(db, id);
            obj.setTypeID( new URL(CLASS_ID) );
            obj.getDB().makeSureTypeIsSet(obj);

            obj.loaded();
        }
        
        return obj;
    }
    
    /**
     * Get an instance of Catalog from the given XML/RDF data.
     * <p>
     * The <code>rdf</code> String should contain a single object definition. Its
     * result will always be of this class, not of any subclass.
     * <p>
     * @param rdf XML/RDF data containing exactly one object definition.
     * @exception Exception If there is a protocol, communication or other problem.
     */
    public static telnebex.api.Catalog getInstance(String rdf) throws Exception {
        // A fresh db is used on every call, so the result is not shared with Protocol's db or with
        // any earlier parse.
        RDFDB db = new RDFDB();
        // Mapping the type URL to this class name makes the load build instances of this class
        // rather than of the parent.
        db.addMapping(CLASS_ID, "telnebex.api.faster.Catalog");
        
        db.load(rdf);
        // The single object of this type is picked, and the cast needs it to be an instance of
        // this class.
        return (Catalog) db.searchUniqueOfType(CLASS_ID);
    }
    /**
     * Wraps the bag reference as a List through RDFList.getList. A null reference gives null, not
     * an empty list.
     */
    public List getChildren() throws Exception {
        
        RDFRef value = get_children();
        if(value == null) return null;
        return RDFList.getList(value);
    }
    
    public RDFRef get_children() throws Exception {

            
        // Called with the field and the property name before the field is read, so anything
        // neededCollectionReload does to the children happens before the value is returned.
        neededCollectionReload(this._children, "children");
        
        return this._children;
        
    }
    
    /**
     * Looks the name up in this class's table first and falls back to the parent's, so an entry
     * here shadows a parent entry of the same name. An unknown name yields whatever the parent
     * returns.
     */
    public static FeatureDescriptor getDescriptor(String featureName) {
        
        FeatureDescriptor descriptor = (FeatureDescriptor) descriptors.get(featureName);
        
        if(descriptor == null) descriptor = telnebex.api.Catalog.getDescriptor(featureName);
        
        return descriptor;
        
    }
    
    /**
     * Returns the parent's part descriptors followed by this class's descriptors whose IS_PART
     * value is Boolean.TRUE. Entries without IS_PART are skipped, and every method descriptor here
     * is one of them. The children property is registered with FALSE, so with the current table
     * only the parent's parts come back.
     */
    public static Collection getPartsDescriptor() {
        
        Enumeration elements = descriptors.elements();

        Vector parts= new Vector();
        
        parts.addAll(
        telnebex.api.Catalog.getPartsDescriptor());
        
        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor =(FeatureDescriptor)elements.nextElement();
            
            Boolean isPart = (Boolean)descriptor.getValue("IS_PART");
            
            if(isPart!=null && isPart.booleanValue())
                parts.add(descriptor);
            
        }
        return parts;
        
    }
    
    /**
     * Collects the read method names of this class's property descriptors, then appends the
     * parent's getter names; with the current table, the local part is just getChildren. Method
     * descriptors are skipped even though they carry an IS_GETTER value.
     */
    public static Collection getGetterMethods() {
        
        Enumeration elements = descriptors.elements();
        
        Vector methods = new Vector();
        
        while (elements.hasMoreElements()) {
            FeatureDescriptor descriptor =
            (FeatureDescriptor)elements.nextElement();
            
            // A property registered without a read method would make getReadMethod return null and
            // this line throw.
            if(descriptor instanceof PropertyDescriptor)
                methods.add(((PropertyDescriptor)descriptor).
                getReadMethod().getName());
            
        }

        methods.addAll(
        telnebex.api.Catalog.getGetterMethods());
        
        return methods;
        
    }
    
        
    /**
     * Create a new instance of a Catalog in the given db,
     * under a new unique id of that db.
     *
     * @param db The database to create the instance in
     *
     * @exception Exception If there is a protocol, communication or other problem.
     */
    
    public static telnebex.api.Catalog newInstance(RDFDB db) throws Exception {
        
        // Delegates to getInstance with a fresh id from the same db, which creates the object,
        // types it and marks it loaded when the id is not yet in use.
        return getInstance(db, db.getUniqueID());

    }

    /**
     * Calls each registered listener with the object in registration order, so a listener added
     * twice is called twice. If no listener was ever registered, the list is null and nothing
     * happens.
     */
    protected static void
    notifyNewObjListeners(Catalog obj) {

        if(__newObjListeners == null) return;

        Iterator i = __newObjListeners.iterator();
        while(i.hasNext()) {
           ((NewObjListener) i.next()).newObject(obj);
        }
    }

    /**
     * Registers a listener for every Catalog of this class, not for a single instance. The list is
     * private and nothing removes entries, so a listener stays registered.
     */
    public static void
    listenForNewObj(NewObjListener listener) {
       if(__newObjListeners==null) {
           __newObjListeners = new Vector();
       }

       __newObjListeners.add(listener);
    }

    @Override
    public void initialised() {
        // Each initialised object is reported to the listeners of this class.
        notifyNewObjListeners(this);
    }

    public static telnebex.api.Catalog retrieve(URL id) throws Exception {

       // Uses the db that Protocol supplies, and the result must be an instance of this class or
       // the cast throws.
       return (Catalog)Protocol.getDB().retrieveWithClassChain(id);

    }
    
    @Override
    public void clear() {
        // Parent state is cleared first, then the children reference is dropped too.
        super.clear();
        
        this._children=null;
        
    }
    
    /**
     * Builds, without running it, a bookmark for the remote AddChild operation on this catalog,
     * with the child under the key "child".
     */
    public Bookmark AddChild(RDFObject child) throws Exception {
        Parameters pars = new Parameters();
        pars.put("child", child);

        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/AddChild"),
                pars);
        
        
        // Appending a WRITE_OP line with value true marks the call as a write. The read operations
        // RangeQuery, PathsTo and FastQuery leave it out.
        bookmark.setURL(MethodInvocation.addGETLine(
                            bookmark.getURL(), "WRITE_OP", new Boolean(true)));
        
        return bookmark;
    }
    
    /**
     * Runs AddChild and returns its result as a list. Protocol.getExecutorLog gets one bookmark
     * and the caller's log and returns the log to use. A second, identical bookmark is then built
     * and executed with that log, and its reply content is loaded into this object's db.
     */
    public List AddChild(RDFObject child, BasicExecutorLog log) throws Exception {
        log =
            Protocol.getExecutorLog(AddChild(child), log);
        
    
        Vector results = getDB().load(AddChild(child)
            .execute(log).getContent());

        // If the reply put a bag into the db under the executor's operation URL, that bag's
        // contents are the result; otherwise the objects returned by the load are. An object under
        // that URL that is not an RDFBag makes the cast throw.
        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());

        if(bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }

    }
    
    /**
     * Works like AddChild but also passes the position under the key "position"; these keys match
     * the parameter names registered in the descriptor table.
     */
    public Bookmark AddChildAt(RDFObject child, Integer position) throws Exception {
        Parameters pars = new Parameters();
        pars.put("child", child);

        pars.put("position", position);

        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/AddChildAt"),
                pars);
        
        
        bookmark.setURL(MethodInvocation.addGETLine(
                            bookmark.getURL(), "WRITE_OP", new Boolean(true)));
        
        return bookmark;
    }
    
    /**
     * Follows the same steps as AddChild with a log: obtain the log, execute a fresh bookmark,
     * load the reply, and prefer a bag stored under the operation URL.
     */
    public List AddChildAt(RDFObject child, Integer position, BasicExecutorLog log) throws Exception {
        log =
            Protocol.getExecutorLog(AddChildAt(child, position), log);
        
    
        Vector results = getDB().load(AddChildAt(child, position)
            .execute(log).getContent());

        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());

        if(bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }

    }
    
    /**
     * Builds the RangeQuery bookmark with query, startFrom, maxHits and withPaths. As a read
     * operation it carries no WRITE_OP line.
     */
    public Bookmark RangeQuery(String query, Integer startFrom, Integer maxHits, Boolean withPaths) throws Exception {
        Parameters pars = new Parameters();
        pars.put("query", query);

        pars.put("startFrom", startFrom);

        pars.put("maxHits", maxHits);

        pars.put("withPaths", withPaths);

        return MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/RangeQuery"),
                pars);
    }
    
    /**
     * Returns the loaded results the same way as AddChild: a bag under the operation URL if one
     * appears, otherwise the objects loaded from the reply.
     */
    public List RangeQuery(String query, Integer startFrom, Integer maxHits, Boolean withPaths, BasicExecutorLog log) throws Exception {
        log =
            Protocol.getExecutorLog(RangeQuery(query, startFrom, maxHits, withPaths), log);
        
    
        Vector results = getDB().load(RangeQuery(query, startFrom, maxHits, withPaths)
            .execute(log).getContent());

        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());

        if(bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }

    }
    
    /**
     * Write operation naming the child to remove under the key "childURL"; the value passed is the
     * RDFObject itself.
     */
    public Bookmark RemoveChild(RDFObject childURL) throws Exception {
        Parameters pars = new Parameters();
        pars.put("childURL", childURL);

        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/RemoveChild"),
                pars);
        
        
        bookmark.setURL(MethodInvocation.addGETLine(
                            bookmark.getURL(), "WRITE_OP", new Boolean(true)));
        
        return bookmark;
    }
    
    /**
     * Executes the removal and discards the reply. The caller's log goes straight to execute,
     * without passing through Protocol.getExecutorLog as it does in the list-returning operations.
     */
    public void RemoveChild(RDFObject childURL, BasicExecutorLog log) throws Exception {

        
        RemoveChild(childURL).execute(log);
    }
    
    /**
     * Write operation that identifies the child by the index under "childIndex". The index is sent
     * as given, with no range check here.
     */
    public Bookmark RemoveChildAt(Integer childIndex) throws Exception {
        Parameters pars = new Parameters();
        pars.put("childIndex", childIndex);

        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/RemoveChildAt"),
                pars);
        
        
        bookmark.setURL(MethodInvocation.addGETLine(
                            bookmark.getURL(), "WRITE_OP", new Boolean(true)));
        
        return bookmark;
    }
    
    public void RemoveChildAt(Integer childIndex, BasicExecutorLog log) throws Exception {

        
        RemoveChildAt(childIndex).execute(log);
    }
    
    /**
     * Write operation on the catalog itself, with an empty parameter set.
     */
    public Bookmark Remove() throws Exception {
        Parameters pars = new Parameters();

        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/Remove"),
                pars);
        
        
        bookmark.setURL(MethodInvocation.addGETLine(
                            bookmark.getURL(), "WRITE_OP", new Boolean(true)));
        
        return bookmark;
    }
    
    /**
     * Runs Remove with the given log, and nothing is loaded or returned.
     */
    public void Remove(BasicExecutorLog log) throws Exception {


        Remove().execute(log);
    }
    
    /**
     * Read operation that asks for paths to another object; it carries no WRITE_OP line.
     */
    public Bookmark PathsTo(RDFObject to) throws Exception {
        Parameters pars = new Parameters();
        pars.put("to", to);

        return MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/PathsTo"),
                pars);
    }
    
    /**
     * Returns the raw reply text. Unlike RangeQuery, nothing is loaded into the db.
     */
    public String PathsTo(RDFObject to, BasicExecutorLog log) throws Exception {

        
        return PathsTo(to).execute(log).getContent();
    }
    
    /**
     * The flag key is "withPath", singular, while RangeQuery uses "withPaths"; each matches the
     * name registered in its own descriptor.
     */
    public Bookmark FastQuery(String query, Integer startFrom, Integer maxHits, Boolean withPath, Integer type) throws Exception {
        Parameters pars = new Parameters();
        pars.put("query", query);

        pars.put("startFrom", startFrom);

        pars.put("maxHits", maxHits);

        pars.put("withPath", withPath);

        pars.put("type", type);

        return MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/FastQuery"),
                pars);
    }
    
    /**
     * Returns the reply content as a string without loading it, like PathsTo.
     */
    public String FastQuery(String query, Integer startFrom, Integer maxHits, Boolean withPath, Integer type, BasicExecutorLog log) throws Exception {

        
        return FastQuery(query, startFrom, maxHits, withPath, type).execute(log).getContent();
    }
    
    /**
     * Write operation with the same parameter as AddChild but its own operation URL, AddChildBy.
     */
    public Bookmark AddChildBy(RDFObject child) throws Exception {
        Parameters pars = new Parameters();
        pars.put("child", child);

        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/AddChildBy"),
                pars);
        
        
        bookmark.setURL(MethodInvocation.addGETLine(
                            bookmark.getURL(), "WRITE_OP", new Boolean(true)));
        
        return bookmark;
    }
    
    /**
     * Same log, load and bag-lookup steps as AddChild, run against the AddChildBy bookmark.
     */
    public List AddChildBy(RDFObject child, BasicExecutorLog log) throws Exception {
        log =
            Protocol.getExecutorLog(AddChildBy(child), log);
        
    
        Vector results = getDB().load(AddChildBy(child)
            .execute(log).getContent());

        RDFBag bag = (RDFBag) getDB().lookup(log.getExecutor().getOpURL());

        if(bag != null) {
            return RDFList.getList(bag);
        } else {
            return results;
        }

    }
    
    /**
     * Write operation with the same key as RemoveChild, sent to the RemoveChildBy URL.
     */
    public Bookmark RemoveChildBy(RDFObject childURL) throws Exception {
        Parameters pars = new Parameters();
        pars.put("childURL", childURL);

        Bookmark bookmark = MethodInvocation.getOpBookmark(this,
                new URL("http://www.telnebex.org/rdf/faster/Catalog/RemoveChildBy"),
                pars);
        
        
        bookmark.setURL(MethodInvocation.addGETLine(
                            bookmark.getURL(), "WRITE_OP", new Boolean(true)));
        
        return bookmark;
    }
    
    /**
     * Executes with the caller's log and discards the reply, like RemoveChild.
     */
    public void RemoveChildBy(RDFObject childURL, BasicExecutorLog log) throws Exception {

        
        RemoveChildBy(childURL).execute(log);
    }
            
    /**
     * Maps the property name and the operation method names to bean descriptors. The static
     * initializer below fills it, and getDescriptor, getPartsDescriptor and getGetterMethods read
     * it. This class assigns it only once.
     */
    static Hashtable descriptors;
    
    
    static {
        
        logger.debug("populating descriptors");
        
        // Created before the try, so the table exists, possibly empty, even if building an entry
        // fails.
        descriptors = new Hashtable();
        
        try {
            
            // All reflective lookups run against this class, so each getMethod call must match a
            // public method signature declared or inherited here.
            Class cls = Catalog.class;
            // Every registration sits in this single try. If one getMethod call throws, for
            // example after an operation is renamed, the error is logged and the entries after it
            // are never added, while earlier ones stay.
            try {
                
                // Registers children as a bean property whose accessors are getChildren and
                // setChildren. The PropertyDescriptor constructor checks that those methods exist
                // and throws if they do not.
                PropertyDescriptor pd = new PropertyDescriptor("children",
                cls,
                "getChildren",
                "setChildren");
                
                pd.setValue("IS_PART",Boolean.FALSE);
                // The property URL is the class URL plus a fragment, giving CLASS_ID followed by
                // "#children".
                pd.setValue("url", new String(CLASS_ID +"#"+"children"));
                descriptors.put("children", pd);
                {
                    
                    // Only the Bookmark-returning overload is registered, selected by its exact
                    // parameter types; the overloads that take a log have no entry.
                    Method method = cls.getMethod("AddChild",
                    new Class[] {RDFObject.class});
                    
                    // Each parameter records its name, its position in the call, its Java class,
                    // and a URL made of the operation URL plus "#" and the name. Position 0 is the
                    // first argument.
                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[1];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("child");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",RDFObject.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/AddChild#child");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/AddChild"));
                            // All operations are registered with IS_GETTER false, and
                            // getGetterMethods reads only property descriptors.
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    // Keyed by method name, so another overload registered under the same name
                    // would replace this entry.
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    // There are two parameters here, so positions 0 and 1 follow the argument
                    // order child, position.
                    Method method = cls.getMethod("AddChildAt",
                    new Class[] {RDFObject.class,
Integer.class});
                    
                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[2];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("child");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",RDFObject.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/AddChildAt#child");

                    	
                    	parameters[1] = new ParameterDescriptor();
                    	parameters[1].setName("position");
                    	parameters[1].setValue("pos",new Integer(1));
                    	parameters[1].setValue("class",Integer.class);

                    	parameters[1].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/AddChildAt#position");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/AddChildAt"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    // Four parameters in argument order: query, startFrom, maxHits and withPaths
                    // at positions 0 to 3.
                    Method method = cls.getMethod("RangeQuery",
                    new Class[] {String.class,
Integer.class,
Integer.class,
Boolean.class});
                    
                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[4];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("query");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",String.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/RangeQuery#query");

                    	
                    	parameters[1] = new ParameterDescriptor();
                    	parameters[1].setName("startFrom");
                    	parameters[1].setValue("pos",new Integer(1));
                    	parameters[1].setValue("class",Integer.class);

                    	parameters[1].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/RangeQuery#startFrom");

                    	
                    	parameters[2] = new ParameterDescriptor();
                    	parameters[2].setName("maxHits");
                    	parameters[2].setValue("pos",new Integer(2));
                    	parameters[2].setValue("class",Integer.class);

                    	parameters[2].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/RangeQuery#maxHits");

                    	
                    	parameters[3] = new ParameterDescriptor();
                    	parameters[3].setName("withPaths");
                    	parameters[3].setValue("pos",new Integer(3));
                    	parameters[3].setValue("class",Boolean.class);

                    	parameters[3].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/RangeQuery#withPaths");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/RangeQuery"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    Method method = cls.getMethod("RemoveChild",
                    new Class[] {RDFObject.class});
                    

                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[1];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("childURL");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",RDFObject.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/RemoveChild#childURL");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/RemoveChild"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    Method method = cls.getMethod("RemoveChildAt",
                    new Class[] {Integer.class});
                    

                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[1];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("childIndex");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",Integer.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/RemoveChildAt#childIndex");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/RemoveChildAt"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    // An empty type array selects the no-argument Remove, not the overload that
                    // takes a log.
                    Method method = cls.getMethod("Remove",
                    new Class[] {});
                    

                    // Zero-length array, because the operation takes no parameters.
                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[0];
                    
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/Remove"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    Method method = cls.getMethod("PathsTo",
                    new Class[] {RDFObject.class});
                    

                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[1];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("to");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",RDFObject.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/PathsTo#to");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/PathsTo"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    // Five parameters; the fifth, type, is an Integer at position 4.
                    Method method = cls.getMethod("FastQuery",
                    new Class[] {String.class,
Integer.class,
Integer.class,
Boolean.class,
Integer.class});
                    

                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[5];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("query");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",String.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/FastQuery#query");

                    	
                    	parameters[1] = new ParameterDescriptor();
                    	parameters[1].setName("startFrom");
                    	parameters[1].setValue("pos",new Integer(1));
                    	parameters[1].setValue("class",Integer.class);

                    	parameters[1].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/FastQuery#startFrom");

                    	
                    	parameters[2] = new ParameterDescriptor();
                    	parameters[2].setName("maxHits");
                    	parameters[2].setValue("pos",new Integer(2));
                    	parameters[2].setValue("class",Integer.class);

                    	parameters[2].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/FastQuery#maxHits");

                    	
                    	parameters[3] = new ParameterDescriptor();
                    	parameters[3].setName("withPath");
                    	parameters[3].setValue("pos",new Integer(3));
                    	parameters[3].setValue("class",Boolean.class);

                    	parameters[3].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/FastQuery#withPath");

                    	
                    	parameters[4] = new ParameterDescriptor();
                    	parameters[4].setName("type");
                    	parameters[4].setValue("pos",new Integer(4));
                    	parameters[4].setValue("class",Integer.class);

                    	parameters[4].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/FastQuery#type");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/FastQuery"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    // Registered like AddChild, under its own name and operation URL.
                    Method method = cls.getMethod("AddChildBy",
                    new Class[] {RDFObject.class});
                    

                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[1];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("child");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",RDFObject.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/AddChildBy#child");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/AddChildBy"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
                {
                    
                    // Registered like RemoveChild, with the same childURL parameter name but its
                    // own operation URL.
                    Method method = cls.getMethod("RemoveChildBy",
                    new Class[] {RDFObject.class});
                    

                    ParameterDescriptor[] parameters =
                    new ParameterDescriptor[1];
                    	parameters[0] = new ParameterDescriptor();
                    	parameters[0].setName("childURL");
                    	parameters[0].setValue("pos",new Integer(0));
                    	parameters[0].setValue("class",RDFObject.class);

                    	parameters[0].setValue(
                    		"url",
                    		"http://www.telnebex.org/rdf/faster/Catalog/RemoveChildBy#childURL");

                    	
                    MethodDescriptor md = new MethodDescriptor(method, parameters);
                    
                    md.setValue("url", new String(
                    "http://www.telnebex.org/rdf/faster/Catalog"+
                        "/RemoveChildBy"));
                            md.setValue("IS_GETTER",Boolean.FALSE);
                            	
                    descriptors.put(method.getName(), md);
                }
                
            }catch(Exception ex) {
                // Only the exception's string form is logged. For any name left unregistered,
                // getDescriptor falls back to the parent's table.
                logger.error("in creating descriptors " + ex);
            }
        } catch(Exception e) {}
    }
        
}
