/*
 * Sets up the client side of the protocol layer in two steps. mainInit starts Protocol with proxy
 * settings, an HTML viewer class and an optional Catalog class; clientInit then maps the Explorer
 * class, loads explorer_objs.rdf and maps each Explorer operation URI to a class. Most public
 * *Init methods pair these two, calling mainInit first, and some then call setDefaultOnAccess to
 * give Executor its access pages. protocolDBInit prepares a given NetDB with mappings, base RDF
 * and class descriptions, which loadNSClass takes from cache, net or bundled files in turn.
 */
package telnebex.client;

import java.io.File;
import java.net.URL;

import telnebex.api.Catalog;
import telnebex.api.CatalogHome;
import telnebex.api.Dataset;
import telnebex.api.DatasetHome;
import telnebex.api.Executor;
import telnebex.api.Explorer;
import telnebex.api.NetDB;
import telnebex.api.Protocol;
import telnebex.api.Server;
import telnebex.api.ServerHome;
import telnebex.api.common.EGMSResource2;
import telnebex.api.dais.Category;
import telnebex.api.utils.Timer;
import telnebex.example.ExternalHTMLViewer;
import telnebex.rdf.RDFDB;
import telnebex.util.translation.Translation;

import org.apache.log4j.Logger;

public class Init {
    
    private static Logger logger = Logger.getLogger(Init.class);
    
    /**
     * Both pages are turned into URL objects only in setDefaultOnAccess.
     */
    public final static String ON_ACCESS_GRANTED_URL =
            "http://www.vendor.example/Server/acuforms/gotAccess.html";
    public final static String ON_ACCESS_REFUSED_URL =
            "http://www.vendor.example/Server/acuforms/noaccess.html";
    
    static void setDebug()
    {
    }
    
    /**
     * Runs after clientInit in both webDaisInit overloads, in publisherInit and in the
     * ten-argument explorerInit, which the shorter explorerInit overloads reach.
     */
    static void setDefaultOnAccess() throws Exception
    {
        Executor.setDefaultOnAccessGranted(new URL(ON_ACCESS_GRANTED_URL));
        Executor.setDefaultOnAccessRefused(new URL(ON_ACCESS_REFUSED_URL));
    }
    
    /**
     * Joins user.home and the platform separator: a home of /home/u gives /home/u/localdb.rdf. The
     * file is neither checked nor created here.
     */
    public static File getLocalDB() {
        return new File(
                System.getProperty("user.home") +
                System.getProperty("file.separator") + "localdb.rdf");}
    
    /**
     * The loading order is fixed: Explorer and Method, then whatever InitMappings loads, then
     * Catalog, Dataset and Server. An exception that escapes one load stops the rest.
     */
    public static void loadNSClasses(NetDB db, boolean useCache) throws Exception
    {
        loadNSClass(db, "Explorer", useCache);
        loadNSClass(db, "Method", useCache);
        InitMappings.loadNSClasses(db, useCache);
        loadNSClass(db, "Catalog", useCache);
        loadNSClass(db, "Dataset", useCache);
        loadNSClass(db, "Server", useCache);
    }
    
    public static void loadNSClass(NetDB db, String cls, boolean useCache) throws Exception
    {
        // The cached file comes first, e.g. "rdf/Dataset/index.xml"; if it loads, the network is
        // not used. A failure is logged and the net-then-bundled load runs.
        if (useCache) {
            try {
                String rdfSource = "rdf/" + cls + "/index.xml";
                db.loadResourceContent(rdfSource);
                return;
            }
            catch (Exception e) {
                logger.debug("[loadNSClass]error in loading " + cls + " from cache");
                logger.error(e, e);
            }
        }
        loadNSClass(db, cls);
    }
    
    /**
     * Fetches the class description from the telnebex.org RDF address. If that fails, it falls back
     * to the bundled "<cls>.rdf". An error from that fallback is passed to the caller.
     */
    static void loadNSClass(NetDB db, String cls) throws Exception
    {
        try {db.reload("http://www.telnebex.org/rdf/" + cls);}
        catch (Exception e) {
            logger.debug("[loadNSClass]error in loading " + cls + " from net");
            logger.error(e, e);
            logger.debug("[loadNSClass]loading " + cls + ".rdf from cache");
            // For cls "Dataset" this is "Dataset.rdf", with no subfolder, unlike the cached index.
            db.loadResourceContent(cls + ".rdf");}
        
    }
    
    /**
     * Works on the database returned by Protocol.getDB().
     */
    public static void loadNSClass(String cls, boolean useCache) throws Exception
    {
        loadNSClass(Protocol.getDB(), cls, useCache);
    }
    
    /**
     * Loads the file named by getLocalDB into Protocol.getDB(); any error goes to the caller.
     */
    public static void loadLocalDB() throws Exception
    {Protocol.getDB().load(getLocalDB());}
    
    
    /**
     * The fallback class telnebex.api.BasicObj is registered first, then the InitMappings entries,
     * then fixed pairs of class ID and class name.
     */
    public static void addDefaultMappings(RDFDB db) throws Exception {
        db.addDefaultMapping("telnebex.api.BasicObj");
        InitMappings.addDefaultMappings(db);
        db.addMapping(Server.CLASS_ID, "telnebex.api.ServerEx");
        db.addMapping(Catalog.CLASS_ID, "telnebex.api.Catalog");
        db.addMapping(Dataset.CLASS_ID, "telnebex.api.DatasetEx");
        db.addMapping(ServerHome.CLASS_ID, "telnebex.api.ServerHome");
        db.addMapping(CatalogHome.CLASS_ID, "telnebex.api.CatalogHome");
        db.addMapping(DatasetHome.CLASS_ID, "telnebex.api.DatasetHome");
        db.addMapping(Category.CLASS_ID, "telnebex.api.faster.FolderEx");
        db.addMapping(EGMSResource2.CLASS_ID, "telnebex.api.common.EGMSResource2Ex");
        // The cosmos classes have no class descriptions; CosmosClient casts retrieved objects to them.
        for (String cls : new String[] {"CodeList", "ValueDomain", "Value", "IPISDataset", "Variable"})
            db.addMapping("http://www.telnebex.org/rdf/cosmos/" + cls, "telnebex.api.cosmos." + cls);
        
    }
    
    
    /**
     * Passes the parser class name com.sun.xml.parser.Parser, both proxy host/port pairs and the
     * viewer class to Protocol.init; several callers pass null and 0 when no proxy is used. A
     * non-null catalogClass is mapped on Protocol.getDB() only after Protocol.init.
     */
    private static void mainInit(String httpProxyHost, int httpProxyPort,
            String socksProxyHost, int socksProxyPort, Class viewer, String catalogClass) throws Exception
    {
        Timer timer = new Timer("main init");
        logger.debug("mainInit start" );
        
        setDebug();
        logger.debug("init version 1" );
        Protocol.init(
                "com.sun.xml.parser.Parser",
                httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
                viewer, true);
        if (catalogClass != null)
            Protocol.getDB().addMapping(Catalog.CLASS_ID, catalogClass);
        timer.stop();
    }
    
    
    
    
    /**
     * With no override, Catalog.CLASS_ID keeps its mapping from addDefaultMappings.
     */
    public static void protocolDBInit(NetDB db) throws Exception
    {protocolDBInit(db, null);}
    
    /**
     * All mappings are registered before any RDF is loaded. A non-null catalogClass is added after
     * the defaults, which already map Catalog.CLASS_ID to telnebex.api.Catalog. Class descriptions
     * are always loaded with the cache tried first.
     */
    public static void protocolDBInit(NetDB db, String catalogClass) throws Exception
    {
        addDefaultMappings(db);
        if (catalogClass != null)
            db.addMapping(Catalog.CLASS_ID, catalogClass);
        db.loadBasics();
        db.loadResourceContent("explorer_objs.rdf");
        boolean useCache = true;
        loadNSClasses(db, useCache);
    }
    
    
    /**
     * Always maps Catalog.CLASS_ID to telnebex.api.Catalog; webInit, lightInit, objectBrowserInit,
     * testInit, serviceInit and plainInit use this form.
     */
    public static void mainInit(String httpProxyHost, int httpProxyPort,
    String socksProxyHost, int socksProxyPort, Class viewer) throws Exception
    {
        mainInit(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
                viewer,
                "telnebex.api.Catalog");
    }
    
    /**
     * Uses telnebex.api.TrendOp and telnebex.api.ExploreCubeOp for the trend and cube operations.
     */
    public static void clientInit(String explorerClass, String searchOpClass,
    String exploreOpClass, boolean login) throws Exception {
        clientInit(explorerClass, searchOpClass, exploreOpClass, 
                "telnebex.api.TrendOp", "telnebex.api.ExploreCubeOp", login);
    }
    
    /**
     * Registers the explorer class before explorer_objs.rdf is loaded. It then maps each Explorer
     * operation URI in the ops database to its class. Learn is always mapped to
     * telnebex.api.LearnOp.
     */
    public static void clientInit(String explorerClass, String searchOpClass,
    String exploreOpClass, String trendOpClass, String cubeOpClass, boolean login) throws Exception
    {
        logger.debug("clientInit start" );
        
        Timer timer = new Timer("client init");
        
        Protocol.getDB().addMapping(Explorer.CLASS_ID, explorerClass);
        Protocol.getDB().loadResourceContent("explorer_objs.rdf");
        // Operation classes go to Protocol.getOpsDB(), not to the database that holds the Explorer
        // mapping.
        Protocol.getOpsDB().addMapping("http://www.telnebex.org/rdf/Explorer/Learn",
        "telnebex.api.LearnOp");
        Protocol.getOpsDB().addMapping("http://www.telnebex.org/rdf/Explorer/Search",
        searchOpClass);
        Protocol.getOpsDB().addMapping("http://www.telnebex.org/rdf/Explorer/Explore",
        exploreOpClass);
        Protocol.getOpsDB().addMapping("http://www.telnebex.org/rdf/Explorer/Trend",
        trendOpClass);
        Protocol.getOpsDB().addMapping("http://www.telnebex.org/rdf/Explorer/ExploreCube",
        cubeOpClass);
        
        timer.stop();
        
        
    }
    
    /**
     * Makes the same calls as the nine-argument webDaisInit minus setDefaultOnAccess.
     * Class.forName runs before mainInit, so an unknown viewer class throws ClassNotFoundException
     * before Protocol is set up.
     */
    public static void init(String httpProxyHost, int httpProxyPort,
    String socksProxyHost, int socksProxyPort, String htmlViewerClass,
    String catalogClass,
    String explorerClass, String searchOp, String exploreOp) throws Exception {
        
        mainInit(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
                Class.forName(htmlViewerClass), catalogClass);
        clientInit(explorerClass, searchOp, exploreOp, false);
    }
    
    
    
    /**
     * Passes login false, and the four-argument clientInit adds the default trend and cube
     * operations.
     */
    public static void webDaisInit(String httpProxyHost, int httpProxyPort,
    String socksProxyHost, int socksProxyPort,
    String htmlViewerClass, String catalogClass,
    String explorerClass, String searchOp, String exploreOp) throws Exception {
        mainInit(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
                Class.forName(htmlViewerClass), catalogClass);
        clientInit(explorerClass, searchOp, exploreOp, false);
        setDefaultOnAccess();
    }
    
    
    /**
     * Like the nine-argument form, but the caller picks the trend and cube operation classes.
     */
    public static void webDaisInit(String httpProxyHost, int httpProxyPort,
    String socksProxyHost, int socksProxyPort,
    String htmlViewerClass, String catalogClass,
    String explorerClass, String searchOp, String exploreOp, String trendOp, String cubeOp) throws Exception {
        mainInit(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
                Class.forName(htmlViewerClass), catalogClass);
        clientInit(explorerClass, searchOp, exploreOp, trendOp, cubeOp, false);
        setDefaultOnAccess();
    }
    
    /**
     * Uses the telnebex.example search and explore operations.
     */
    public static void publisherInit(String httpProxyHost, int httpProxyPort,
    String socksProxyHost, int socksProxyPort, String serverID,
    String htmlViewerClass, String catalogClass) throws Exception {
        mainInit(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
                Class.forName(htmlViewerClass), catalogClass);
        clientInit("telnebex.api.Explorer", "telnebex.example.SearchOp",
                "telnebex.example.ExploreOp", true);
        setDefaultOnAccess();
    }
    
    
    public static void explorerInit(String httpProxyHost, int httpProxyPort,
            String socksProxyHost, int socksProxyPort, String htmlViewerClass,
            String catalogClass, String searchOp, String exploreOp) throws Exception {
        explorerInit(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
               htmlViewerClass, catalogClass, searchOp, exploreOp, 
               "telnebex.api.TrendOp", "telnebex.api.ExploreCubeOp");
    }
    
    
    /**
     * The explorer class is fixed to telnebex.api.Explorer with login true.
     */
    public static void explorerInit(String httpProxyHost, int httpProxyPort,
    String socksProxyHost, int socksProxyPort, String htmlViewerClass,
    String catalogClass,String searchOp, String exploreOp, String trendOp, String cubeOp) throws Exception {
        mainInit(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
                Class.forName(htmlViewerClass), catalogClass);
        clientInit("telnebex.api.Explorer", searchOp, exploreOp, trendOp, cubeOp, true);
        setDefaultOnAccess();
    }
    
    
    
    /**
     * The search and explore operations default to the telnebex.client classes, not the
     * telnebex.example ones used elsewhere.
     */
    public static void explorerInit(String httpProxyHost, int httpProxyPort,
    String socksProxyHost, int socksProxyPort, String htmlViewerClass,
    String catalogClass) throws Exception {
        explorerInit(httpProxyHost, httpProxyPort, socksProxyHost, socksProxyPort,
                htmlViewerClass, catalogClass,
                "telnebex.client.SearchOp", "telnebex.client.ExploreOp");
    }
    
    
    
    /**
     * If telnebex.server.Publisher can be loaded and getPublisher() returns non-null, nothing is
     * initialised here. A missing class or method, or a null publisher, leads to a standalone
     * client set-up in the catch block.
     */
    public static void webInit() throws Exception
    {
        // invoke with a null target works only for a static getPublisher; an instance method gives
        // NullPointerException, and an error inside getPublisher arrives as
        // InvocationTargetException, both leading to the fallback.
        try { //if publisher present
            Class cls = Class.forName("telnebex.server.Publisher");
            Object publisher = cls.getDeclaredMethod("getPublisher", new Class[] {}).invoke(null, new Object[] {});
            if (publisher == null)
                throw new Exception(Translation.translate(19));
            
        }
        catch (Exception e) {
            // Sets up without proxies, using ExternalHTMLViewer and the telnebex.example search
            // and explore operations with login true; exceptions here reach the caller.
            mainInit(null, 0, null, 0, telnebex.example.ExternalHTMLViewer.class);
            clientInit("telnebex.api.Explorer", "telnebex.example.SearchOp",
                    "telnebex.example.ExploreOp", true);
        }
    }
    
    
    /**
     * Takes exactly the steps of webInit.
     */
    public static void lightInit() throws Exception {
        try { //if publisher present
            Class cls = Class.forName("telnebex.server.Publisher");
            Object publisher = cls.getDeclaredMethod("getPublisher", new Class[] {}).invoke(null, new Object[] {});
            if (publisher == null)
                throw new Exception(Translation.translate(19));
            
        }
        catch (Exception e) {
            mainInit(null, 0, null, 0, telnebex.example.ExternalHTMLViewer.class);
            clientInit("telnebex.api.Explorer", "telnebex.example.SearchOp",
                    "telnebex.example.ExploreOp", true);
        }
    }
    
    
    /**
     * The viewer is loaded by name, so a missing telnebex.api.UserBrowserHTMLViewer throws before
     * mainInit runs.
     */
    public static void objectBrowserInit() throws Exception {
        mainInit(null, 0, null, 0, Class.forName("telnebex.api.UserBrowserHTMLViewer"));
        clientInit("telnebex.api.Explorer", "telnebex.example.SearchOp",
                "telnebex.example.ExploreOp", true);
    }
    
    /**
     * Sends HTTP through a proxy on localhost port 8090 and maps trend and cube to the Test
     * operation classes.
     */
    public static void testInit() throws Exception {
        mainInit("localhost", 8090, null, 0, telnebex.example.ExternalHTMLViewer.class);
        clientInit("telnebex.api.Explorer", "telnebex.example.SearchOp",
                "telnebex.example.ExploreOp", "telnebex.api.TestTrendOp", "telnebex.api.TestExploreCubeOp", true);
    }
    
    /**
     * Names the trend and cube classes that the four-argument clientInit would use anyway;
     * plainInit makes the same calls.
     */
    public static void serviceInit() throws Exception {
        mainInit(null, 0, null, 0, ExternalHTMLViewer.class);
        clientInit("telnebex.api.Explorer", "telnebex.example.SearchOp",
            "telnebex.example.ExploreOp", "telnebex.api.TrendOp", "telnebex.api.ExploreCubeOp", true);        
    }
    
    public static void plainInit() throws Exception {
        mainInit(null, 0, null, 0, ExternalHTMLViewer.class);
        clientInit("telnebex.api.Explorer", "telnebex.example.SearchOp",
            "telnebex.example.ExploreOp", "telnebex.api.TrendOp", "telnebex.api.ExploreCubeOp", true);        
    }
    
}
