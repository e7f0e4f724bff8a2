/*
 * Example routines that build, serialise, publish and read back classification code lists and IPIS
 * datasets through the telnebex API. Serialisation is shared: getRDF walks an object graph with
 * addToObjsToSave and addToSave, collecting each reachable object and list bag into one set that
 * the database turns into RDF text. The publishing examples write that text to files that a web
 * server serves or a server imports. The browsing and processing examples retrieve such objects
 * back by URL, so they expect the matching publishing step to have run. main runs only the
 * protocol check.
 */
package telnebex.example;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import telnebex.api.NetDB;
import telnebex.api.Protocol;
import telnebex.api.common.Server;
import telnebex.api.cosmos.CodeList;
import telnebex.api.cosmos.IPISDataset;
import telnebex.api.cosmos.Value;
import telnebex.api.cosmos.ValueDomain;
import telnebex.api.cosmos.Variable;
import telnebex.api.utils.FileUtils;
import telnebex.api.utils.StringUtils;
import telnebex.client.Init;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;

import org.apache.log4j.Logger;

public class CosmosClient {

    static private Logger logger = Logger.getLogger(CosmosClient.class);

    /**
     * Serialises the code list graph, then rewrites the text so the root's ID becomes "." and the
     * local object URL prefix becomes "#". The root ID is replaced first, so if it contains that
     * prefix the whole ID still collapses to "." rather than to a "#" reference.
     */
    public static String getClassificationRDF( CodeList root ) throws Exception {
        String rdf = getRDF(root);
        rdf = StringUtils.replace(rdf,root.getID().toString(),".");
        rdf = StringUtils.replace(rdf,RDFDB.getLocalObjURL(),"#");
        return rdf;
    }
    /**
     * Collects the root and everything reachable from it into a HashSet, so each object is handed
     * once to the root's database for RDF output; the set has no order, so the order of objects in
     * the text is not fixed.
     */
    public static String getRDF( RDFObject root ) throws Exception {
        HashSet objsToSave = new HashSet();
        addToObjsToSave(root,objsToSave);
        return root.getDB().nToRDF(objsToSave.iterator());
    }

    /**
     * Adds obj to the set and recurses by type: a code list into its domains, a domain into its
     * values, a value into its children, a dataset into its variables and rows, and a variable
     * into its single value domain. Null and objects of any other type are skipped without being
     * saved.
     */
    static void addToObjsToSave( Object obj, Set objsToSave ) throws Exception {
        if (obj==null) return;

        if (obj instanceof CodeList) {
            objsToSave.add(obj);
            addToSave(((CodeList)obj).getDomains(),objsToSave);
        } else if (obj instanceof ValueDomain) {
            objsToSave.add(obj);
            addToSave(((ValueDomain)obj).getValues(),objsToSave);
        } else if (obj instanceof Value) {
            objsToSave.add(obj);
            addToSave(((Value)obj).getChildren(),objsToSave);
        } else if (obj instanceof IPISDataset) {
            objsToSave.add(obj);
            addToSave(((IPISDataset)obj).getVariables(),objsToSave);
            addToSave(((IPISDataset)obj).getRows(),objsToSave);
        } else if (obj instanceof Variable) {
            objsToSave.add(obj);
            addToObjsToSave(((Variable)obj).getValueDomain(),objsToSave);
        }
    }

    /**
     * parts must be an RDFList, since its backing bag is cast and saved with the members so the
     * list container itself appears in the RDF; a null list adds nothing.
     */
    static void addToSave( List parts, Set objsToSave ) throws Exception {
        if (parts==null) return;
        objsToSave.add(((RDFList)parts).getBag());
        for(Iterator p = parts.iterator();p.hasNext();)
            addToObjsToSave(p.next(),objsToSave);
    }


    /**
     * Builds a two-level code list in memory, level 1 for main types and level 2 for sub types,
     * and writes its RDF into the directory the web server serves, where
     * classificationBrowsingExample can fetch it.
     */
    static void metawarePublishingExample() throws Exception {
        logger.debug("Metaware Classification Publishing Example");
        Init.testInit();
        NetDB db = Protocol.getDB();
        CodeList cl = CodeList.newInstance(db);
        cl.setLabel("CLACARS 2002");
        cl.setComment("Classification of cars and other light vehicles 2002");
        cl.setCodingType("A fake classification");
        ValueDomain domain1 = ValueDomain.newInstance(db);
        domain1.setLabel("Car main type");
        domain1.setLevelNumber(new Integer(1));
        ValueDomain domain2 = ValueDomain.newInstance(db);
        domain2.setLabel("Car sub type");
        domain2.setLevelNumber(new Integer(2));
        Vector domains = new Vector();
        domains.add(domain1);
        domains.add(domain2);
        cl.setDomains(domains);
        String rdf = getClassificationRDF(cl);
        String webServerDir = "y:/sdk"; // Location of web server to serve files
        FileUtils.writeAll(new File(webServerDir+"/classification.xml"),rdf);
    }

    /**
     * Reads a published classification file back through the web server URL and logs the code list
     * and each domain's ID, label and level, so the file must have been published there first.
     */
    static void classificationBrowsingExample() throws Exception {
        logger.debug("Classification Browsing Example");
        String webServerURL = "http://sdk-docs.example/sdk";
        String codeListURL = webServerURL+"/classification.xml";
        Init.testInit();
        NetDB db = Protocol.getDB();
        CodeList cl = (CodeList)db.retrieve(codeListURL);
        logger.debug("cl.ID="+cl.getID());
        logger.debug("cl.label="+cl.getLabel());
        logger.debug("cl.comment="+cl.getComment());
        Iterator domains = cl.getDomains().iterator();
        while (domains.hasNext()) {
            ValueDomain domain = (ValueDomain)domains.next();
            logger.debug("domain.ID="+domain.getID());
            logger.debug("domain.label="+domain.getLabel());
            logger.debug("domains.levelNumber="+domain.getLevelNumber());
        }
    }

    /**
     * Builds an object URL as serverURL/obj/classID/objID; for example getDatasetURL("dataset1")
     * gives SERVER_URL + "/obj/xIPISDataset/dataset1".
     */
    static URL getObjURL(String serverURL, String classID, String objID) throws MalformedURLException {
        return new URL(serverURL+"/obj/"+classID+"/"+objID);
    }

    static String SERVER_URL  = "http://cosmos-host.example:8080";
    static String SERVER_NAME = "COSMOS";
    static String ADMIN_PWD   = "<admin-password>";

    static URL getDatasetURL(String datasetID) throws MalformedURLException {
        return getObjURL(SERVER_URL,"xIPISDataset",datasetID);
    }

    static URL getVariableURL(String variableID) throws MalformedURLException {
        return getObjURL(SERVER_URL,"xVariable",variableID);
    }

    static URL getValueDomainURL(String domainID) throws MalformedURLException {
        return getObjURL(SERVER_URL,"xValueDomain",domainID);
    }

    static URL getServerURL(String serverID) throws MalformedURLException {
        return getObjURL(SERVER_URL,"cServer",serverID);
    }

    /**
     * Creates the dataset, variables and domain at fixed URLs on SERVER_URL, so
     * ipisProcessingExample can retrieve the same dataset once this one has imported it.
     */
    static void ipisPublishingExample() throws Exception {
        logger.debug("IPIS Publishing Example");
        Init.testInit();
        NetDB db = Protocol.getDB();

        IPISDataset dataset1 = IPISDataset.getInstance(db,getDatasetURL("dataset1"));
        dataset1.setLabel("IPISDataset 1");
        dataset1.setComment("The first IPIS Dataset");
        Variable v1 = Variable.getInstance(db,getVariableURL("V1"));
        v1.setLabel("V1");
        ValueDomain domain1 = ValueDomain.getInstance(db,getValueDomainURL("Domain1"));
        domain1.setLabel("Domain1");
        domain1.setComment("An Interesting Type");
        domain1.setLevelNumber(new Integer(1));
        v1.setValueDomain(domain1);
        // V2 gets no value domain; addToObjsToSave returns at once for its null domain, so only
        // Domain1 is saved.
        Variable v2 = Variable.getInstance(db,getVariableURL("V2"));
        v2.setLabel("V2");
        List variables = new Vector();
        variables.add(v1); variables.add(v2);
        dataset1.setVariables(variables);
        String rdf = getRDF(dataset1);
        File ipisObjects = new File("c:/temp/ipis.xml");
        FileUtils.writeAll(ipisObjects,rdf);

        // The server object is looked up by SERVER_NAME and is logged in as admin before Import
        // uploads the file.
        Server server = (Server)db.retrieve(getServerURL(SERVER_NAME));
        server.Login("admin",ADMIN_PWD,null);
        server.Import(ipisObjects,null);
    }

    /**
     * Retrieves the published dataset and expects at least two variables, the first with a value
     * domain; with fewer variables the second next() throws, and a missing domain makes the label
     * lookups fail.
     */
    static void ipisProcessingExample() throws Exception {
        logger.debug("IPIS Processing Example");
        Init.testInit();
        NetDB db = Protocol.getDB();

        URL datasetURL = getDatasetURL("dataset1");
        IPISDataset dataset = (IPISDataset)db.retrieve(datasetURL);
        List variables = dataset.getVariables();
        logger.debug("variables:"+variables);
        Iterator v = variables.iterator();
        Variable v1 = (Variable)v.next(); logger.debug("v1="+v1);
        Variable v2 = (Variable)v.next(); logger.debug("v2="+v2);
        ValueDomain domain1 = v1.getValueDomain();
        logger.debug("domain1="+domain1);
        logger.debug("domain1.label="+domain1.getLabel());
        logger.debug("domain1.comment="+domain1.getComment());
        logger.debug("domain1.level="+domain1.getLevelNumber());
        List selectedVariables = new Vector();
        // Projects onto the first variable only; Select then runs a separate filter query on the
        // original dataset, not on the projection.
        selectedVariables.add(variables.get(0));
        IPISDataset projectResult = dataset.Project(selectedVariables,null);
        logger.debug("project() returned dataset="+projectResult);
        logger.debug("result.label="+projectResult.getLabel());
        logger.debug("result.comment="+projectResult.getComment());

        String query = "Gender='male'";
        IPISDataset selectResult = dataset.Select(query,null);
        logger.debug("select("+query+") returned dataset="+selectResult);
        logger.debug("result.label="+selectResult.getLabel());
        logger.debug("result.comment="+selectResult.getComment());

    }

    /**
     * Prefixes both key and value with the commons-logging package; logSet("Log",
     * "impl.SimpleLog") sets org.apache.commons.logging.Log to
     * org.apache.commons.logging.impl.SimpleLog.
     */
    static void logSet(String prop, String value) {
        System.setProperty("org.apache.commons.logging."+prop,"org.apache.commons.logging."+value);
    }

    static void setupLogging() throws IOException {
        String logCls = "SimpleLog";
        logSet("Log", "impl."+logCls);
        logSet(logCls+".defaultlog", "debug");
        System.setProperty("org.apache.commons.logging.simplelog.defaultlog", "debug");
        System.setProperty("org.apache.commons.logging.simplelog.showdatetime", "true");
        System.setProperty("org.apache.commons.logging.simplelog.log.httpclient.wire","debug");
        System.setProperty("org.apache.commons.logging.simplelog.log.org.apache.commons.httpclient","debug");
    }

    /**
     * Succeeds if the protocol starts with setProxies given null hosts and zero ports and the
     * fixed server URL can be retrieved; the retrieved server is discarded, so a failure shows
     * only as an exception.
     */
    static void simpleCheck() throws Exception {
        logger.debug("Simple check of protocol funtionality");
        Init.testInit();
        Protocol.setProxies(null,0,null,0);
                Protocol.getDB();
                String serverURL = "http://check-host.example:7000/obj/cServer/DEVSERVER";
                Server.retrieve(new URL(serverURL));
    }

    public static void main(String[] args) throws Exception {
        simpleCheck();
    }
}
