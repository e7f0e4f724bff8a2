/*
 * A database of RDF objects with one process-wide default instance in a static field. init creates
 * that instance once, registers which Java class stands for each RDF type URI, and then loads
 * "basics.rdf" from resources, so the basics are built with those mappings. getDB returns null
 * until createDefaultDB has run.
 */
package telnebex.api;

import telnebex.api.utils.Host;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class NetDB extends RDFDB
{
    private static Logger logger = Logger.getLogger(NetDB.class);
    
    //~ Data Members ==========================================================

    static NetDB __db;

    public NetDB() throws Exception {
    }
    
    //~ Methods ===============================================================
    
    /** Returns the current db */
    public static NetDB getDB()
    {
        return __db;
    }
    
    /** Loads RDF from a resource into the current db */
    public void loadResourceContent(String resourceName) throws Exception {
        // Reads the named resource's text through Host and parses it into this database.
        load(Host.getResourceContent(resourceName));
    }	
    
    /** Loads the basics */
    public void loadBasics() throws Exception {
        loadResourceContent("basics.rdf");
    }	
    
    /** Creates the default db */
    public static void createDefaultDB() throws Exception
    {
        // Later calls keep the existing instance and do not run initDB again.
        if (__db == null)
        {
            __db = new NetDB ();
            initDB(__db);
        }
    }    
    /** Initialise the db for reconstructing rdf objects */
    public static void initDB(NetDB db) throws Exception
    {
        // The Bag URI is registered through both addMapping and addClassMapping, with a different
        // Java class for each.
        db.addMapping("http://www.w3.org/1999/02/22-rdf-syntax-ns#Bag",
        "telnebex.rdf.RDFBag");
        
        db.addClassMapping("http://www.w3.org/1999/02/22-rdf-syntax-ns#Bag",
        "telnebex.api.CollectionType");
        
        db.addMapping("http://www.w3.org/TR/1999/PR-rdf-schema-19990303#Property",
        "telnebex.rdf.RDFProperty");
        
        db.addClassMapping("http://www.telnebex.org/rdf/Method",  "telnebex.rdf.NSMethod");
        db.addMapping("http://www.telnebex.org/rdf/Parameter", "telnebex.rdf.NSParameter");
        // Each value kind from Void to Boolean gets its own class in telnebex.api through
        // addClassMapping.
        db.addClassMapping("http://www.telnebex.org/rdf/Void",   "telnebex.api.VoidType");
        db.addClassMapping("http://www.telnebex.org/rdf/Object",   "telnebex.api.ObjectType");
        db.addClassMapping("http://www.telnebex.org/rdf/String",   "telnebex.api.StringType");
        db.addClassMapping("http://www.telnebex.org/rdf/Password", "telnebex.api.PasswordType");
        db.addClassMapping("http://www.telnebex.org/rdf/File", "telnebex.api.FileType");
        db.addClassMapping("http://www.telnebex.org/rdf/URL", "telnebex.api.URLType");
        db.addClassMapping("http://www.telnebex.org/rdf/Integer",  "telnebex.api.IntegerType");
        db.addClassMapping("http://www.telnebex.org/rdf/Float",  "telnebex.api.FloatType");
        db.addClassMapping("http://www.telnebex.org/rdf/Double",  "telnebex.api.DoubleType");
        db.addClassMapping("http://www.telnebex.org/rdf/Date",  "telnebex.api.DateType");
        db.addClassMapping("http://www.telnebex.org/rdf/Boolean", "telnebex.api.BooleanType");
        db.addMapping("http://www.telnebex.org/rdf/Catalog", "telnebex.api.Catalog");
        db.addMapping("http://www.telnebex.org/rdf/Dataset", "telnebex.api.Dataset");
        db.addMapping("http://www.telnebex.org/rdf/Server","telnebex.api.Server");
        db.addMapping("http://www.telnebex.org/rdf/faster/Catalog","telnebex.api.faster.Catalog");
        
    }
    
    /** Initialise the singleton net db and reads in the basics */
    public static void init() throws Exception {
        createDefaultDB();
        // Must come after createDefaultDB, which creates the instance and registers the mappings
        // the basics are built with.
        getDB().loadBasics();
    }	
}
