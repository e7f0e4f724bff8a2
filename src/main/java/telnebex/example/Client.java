/*
 * Drives a client for a remote data service. main always runs a fixed demonstration against one
 * server first. When command-line arguments are given, handleCommand logs in and dispatches a
 * report, query, shutdown, reboot, update or test command. The test path walks server metadata and
 * root catalogs, and when the server is a Server it also exercises login and password changes,
 * study publishing with data files, catalog imports, tabulation, subsetting and paged range
 * queries. Checks go through assertCondition, which only logs, so a failed check never stops the
 * run; testRangeQuery also turns its exceptions into a null result.
 */
package telnebex.example;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.api.Bookmark;
import telnebex.api.Catalog;
import telnebex.api.Dataset;
import telnebex.api.DatasetEx;
import telnebex.api.MIMEObject;
import telnebex.api.MethodInvocation;
import telnebex.api.NetDB;
import telnebex.api.PathIterator;
import telnebex.api.Protocol;
import telnebex.api.SearchEx;
import telnebex.api.ServerEx;
import telnebex.api.acu.User;
import telnebex.api.acu.UserHome;
import telnebex.api.common.NSDStatEngine;
import telnebex.api.common.Server;
import telnebex.api.faster.CatalogHome;
import telnebex.api.faster.Cube;
import telnebex.api.faster.Section;
import telnebex.api.faster.Study;
import telnebex.api.faster.StudyHome;
import telnebex.api.utils.FileUtils;
import telnebex.api.utils.Timer;
import telnebex.api.utils.URLUtils;
import telnebex.client.Init;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObj;
import telnebex.rdf.RDFObject;
import telnebex.server.admin.FileOp;

import org.apache.log4j.Logger;

/**
 * Simple test client to connect to web service. 
 */
public class Client {

  /**
   * Shared by every static method; nearly all progress output goes out at debug level, so it shows
   * only when log4j is configured to emit debug messages for this class.
   */
  private static Logger logger = Logger.getLogger(Client.class);
/**
 * Read and set only by query, which skips explorerInit once it is true; handleCommand and
 * onAccessPostTest call explorerInit without looking at it.
 */
public static boolean init = false;
  
  /**
   * Hook for switching on low level debugging utilities; currently does nothing.  
   */
  public static void setDebug() {
  }
  
  /** 
   * Returns a local file with name name from current directory. 
   */
  public static File getTestFile(String name)throws Exception {
    // Resolves the name against the working directory without checking that the file exists; of
    // the callers, only addDatafile checks existence.
    return new File(System.getProperty("user.dir"),name);  
  }
  
  /**
   * Returns a reference to the local DB triple file in the user's home directory. 
   */
  public static File getLocalDB()throws Exception {
    // Built by appending "/localdb.rdf" to the user.home property; loadLocalDB reads it only if it
    // exists, and saveLocalDB writes it.
    return new File(System.getProperty("user.home")+"/localdb.rdf");
  }
  
  /* Instructs the server to publish a dataset. 
   * <p>
   * The dataset is read from the local test file name.xml in the current directory.
   * <p>
   */
  public static Dataset addDataset(Catalog catalog, String name) throws Exception {
    // Reads name.xml from the working directory (for example "2981" gives 2981.xml), executes the
    // returned AddDataset operation and wraps the response content as a Study.
    Dataset dataset = Study.getInstance(catalog.AddDataset(getTestFile(name+".xml")).execute().getContent());
    logger.debug("dataset published="+dataset);
    return dataset;
  }
  
  /**
   * Every list element is cast to DatasetEx, so an element of another type throws
   * ClassCastException. Study entries additionally list their cubes and run four queries per cube;
   * n counts entries for the closing summary line.
   */
  static void displayDatasets(String name,List datasets) throws Exception {
    logger.debug("["+name);
    Iterator d = datasets.iterator();
    int n=0;
    while(d.hasNext()) {
		  n++;
		  DatasetEx dataset = (DatasetEx)d.next();
		  String dLabel = dataset.getLabel();
		  String dComment = dataset.getComment();
		  String dAbstract = dataset.getAbstractText();
		  logger.debug("label="+dLabel+" comment="+dComment+" abstract="+dAbstract);
		  if(dataset instanceof Study) {
          Study study = (Study)dataset;
          logger.debug("is a Study with "+study.getNumCubes().intValue()+" cubes");
          List cubes = study.getCubes();
          Iterator c = cubes.iterator();
          int nc = 0;
          while(c.hasNext()) {
            nc++;
            Cube cube = (Cube) c.next();
            logger.debug("Cube "+nc+" "+cube);
              // The four calls cover each combination of the two Boolean arguments, FALSE/FALSE,
              // TRUE/FALSE, FALSE/TRUE and TRUE/TRUE, with the same query text.
              logger.debug("mdx result=" + cube.Query("getcube=@cubepath@", Boolean.FALSE, Boolean.FALSE, null));
              logger.debug("mdx result=" + cube.Query("getcube=@cubepath@", Boolean.TRUE, Boolean.FALSE, null));
              logger.debug("mdx result=" + cube.Query("getcube=@cubepath@", Boolean.FALSE, Boolean.TRUE, null));
              logger.debug("mdx result=" + cube.Query("getcube=@cubepath@", Boolean.TRUE, Boolean.TRUE, null));
          }
		  } 
    }
    logger.debug(n+" found. "+name+"]");
  }
  
  public static void addDatafile(Study study,String studyID, String fileID) throws Exception {
    // Names follow studyID_fileID plus extension, for example "2568" and "F1" give 2568_F1.dkm,
    // 2568_F1.ind and 2568_F1.nsf.
    File dkm = getTestFile(studyID+"_"+fileID+".dkm");
    File ind = getTestFile(studyID+"_"+fileID+".ind");
    File nsf = getTestFile(studyID+"_"+fileID+".nsf");
    // Only the .dkm file decides whether data is added; the .ind and .nsf files are passed on
    // without their own existence check.
    if(dkm.exists()) {
      logger.debug("add data");
      study.AddDataFile(fileID,dkm,ind,nsf,null);
    }
  }
  
  public static Study addStudy(StudyHome studyHome, String uid, String sid) throws Exception {
    Study study = null;
    try {
      // Any exception from the lookup, not just a missing key, is treated as absence and leads to
      // publishing sid.xml as a new study.
      study = (Study)studyHome.findByKey(uid,null); 
    } catch(Exception e) {
      study = studyHome.addStudy(getTestFile(sid+".xml"),null);
      logger.debug("Created study="+study);
    }
    logger.debug("get_hasData="+study.get_hasData()+" hasData="+study.hasData());
    // Tries files F1 to F3 under both the uid prefix and the sid prefix, for example
    // uk.ac.data-archive.ddi.2568_F1.dkm and 2568_F1.dkm; addDatafile skips each name whose .dkm
    // file is absent.
    if(!study.hasData()) {
      addDatafile(study,uid,"F1");
      addDatafile(study,sid,"F1");
      addDatafile(study,uid,"F2");
      addDatafile(study,sid,"F2");
      addDatafile(study,uid,"F3");
      addDatafile(study,sid,"F3");
    }
    return study;
  }
  
  
  static void testList(String msg, List l, int size) throws Exception {
    // A size mismatch is only logged, so callers carry on with the list they got.
    assertCondition(l.size()==size,msg+"  failed. Expected to contain "+size+" items. Got "+l.size()+" items ->"+l);
  }
  
  static void checkPath(RDFObject context, RDFObject obj) throws Exception {
	   // Follows obj's recorded path starting from context; the check passes only if the path
	   // leads back to an object equal to obj.
	   Object pathObj = new PathIterator(obj).traversePath(context);
    assertCondition(obj.equals(pathObj),"Path incorrect="+obj.getPath()+" for obj="+obj+" pathObj="+pathObj);
  }
  
  static void testRangeQueryAdditivity(telnebex.api.faster.Catalog catalog,String query) throws Exception {
      // Start and count pairs (1,3), (4,2) and (6,5) cover hits 1-3, 4-5 and 6-10, so together
      // they should equal the single (1,10) query. Each call also expects exactly maxHits results.
      List results = testRangeQuery(catalog,query,1,3,true);
    List second = testRangeQuery(catalog,query,4,2,true);
    List third = testRangeQuery(catalog,query,6,5,true);
    List onego = testRangeQuery(catalog,query,1,10,true);
    // A null means that sub-query threw; the failure is reported and the method returns before
    // addAll would be called on null.
    if(results==null || second==null || third==null || onego==null) {
      assertCondition(false,"range query additivity for "+query+" not checked: a sub-query failed");
      return;
    }
    results.addAll(second);
    results.addAll(third);
    assertCondition(results.size()==onego.size(),"adding we get "+results.size()+" hits but the single query has "+onego.size()+" hits");
    // Order is ignored by sorting both lists first, which needs the returned objects to be
    // mutually comparable or Collections.sort throws.
    Collections.sort(results); Collections.sort(onego);
    assertCondition(results.equals(onego),"adding we get:\n"+results+" but the single query result is:\n"+onego);
  }
  
  static List testRangeQuery(telnebex.api.faster.Catalog catalog,String query,int startHit,int maxHits,boolean wantPaths) throws Exception {
    // Without an explicit size, the expected hit count is maxHits itself.
    return testRangeQuery(catalog,query,startHit,maxHits,wantPaths,maxHits);
  }
  
  /**
   * Any exception, including one from checkPath, is logged and turned into a null return, while a
   * wrong size is only logged and the list is still returned.
   */
  static List testRangeQuery(telnebex.api.faster.Catalog catalog,String query,int startHit,int maxHits,boolean wantPaths,int size) {
    String msg = "RangeQuery("+query+")->"+size;
    try {
	      Timer t = new Timer(msg);
		    // The tests below treat startHit as counting from 1: the 'Britain' label query expects
		    // 14 hits from start 1 and 10 from start 5, that is, hits 5 to 14.
		    List result = catalog.RangeQuery(query,new Integer(startHit),new Integer(maxHits),new Boolean(wantPaths),null);
        t.stop();
		    testList(msg,result,size);
		    // Path checking runs only when paths were requested, and each hit is checked against
		    // the catalog that was queried.
		    if(wantPaths) {
		      Iterator r = result.iterator();
	        while(r.hasNext()) {
	          RDFObject obj = (RDFObject) r.next();
	          checkPath(catalog,obj);
	        }
		    }
		    logger.debug("Test:"+msg+" succeeded");
		    return result;
    } catch(Exception e) {
	      logger.debug("Test:"+msg+" failed throwing exception:\n"+e);
        return null;
    }
  }
  
  static void testCatalogImport(Server server,telnebex.api.faster.Catalog c,String importFile,String postComment,int postChildrenNum) throws Exception {
    logger.debug("test import: "+postComment);
    // The first getChildren log shows the list before any reload; the reload of the catalog and
    // the separate reload of its children list let the checks read the state after the import.
    server.Import(getTestFile(importFile),null);
    logger.debug("getChildren()="+c.getChildren());
    c.reload();
    assertCondition(c.getComment().equals(postComment));
    ((RDFList)c.getChildren()).reload();
    logger.debug("getChildren() after reload="+c.getChildren());
    assertCondition(c.getChildren().size()==postChildrenNum);
  }
  
  /**
   * full makes the catalog loop also publish datasets into every root catalog; uid and pwd are the
   * command-line identity restored after the password test.
   */
  static void test(ServerEx server,boolean full,String uid,String pwd) throws Exception {
	  String report = server.GetReport(null);
    logger.debug("Report:\n"+report);
    String debug = server.getDebug();
    Integer port = server.getPort();
    String revision = server.getRevision();
    List services = server.getServices();
    String version = server.getVersion();
    logger.debug("debug="+debug+" port="+port+" revision="+revision+" version="+version+" services="+services);
    // Only a Server exposes a stat engine, so other ServerEx implementations log null here.
    NSDStatEngine statEngine = (server instanceof Server) ? ((Server)server).getStatEngine() : null;
    logger.debug("statEngine="+statEngine);
    if(statEngine!=null) {
      Integer timeout = statEngine.getTimeout();
      logger.debug("timeout="+timeout);
    }
	
	/* Get the list of root catalogs. */
    logger.debug("Get the root catalogs");
    List catalogs = server.getCatalogs();
    logger.debug("found "+catalogs.size()+" catalogs from list");
    Iterator cats = catalogs.iterator();
    while(cats.hasNext()) {
      Catalog catalog = (Catalog) cats.next();
      logger.debug("getting datasets for "+catalog);
      List ds = catalog.getDatasets();
      logger.debug(catalog+" has "+ds.size()+" datasets");
    }
    
    // Users, studies, imports, statistics and range queries are exercised only when the server is
    // a Server.
    if(server instanceof Server) {
      logger.debug("is a new style server");
      Server srv = (Server)server;
	      /* 	Test user handling.  */
	    logger.debug(" Test change password");
	    logger.debug("Get the user object");
	    UserHome userHome = (UserHome) srv.GetHome(new URL(User.CLASS_ID),null);
	    logger.debug("Get the 'admin' user");
	    User user = userHome.findByKey("admin",null);
	    logger.debug("Login as 'admin'");
	    srv.Login(user.getID().toString(),pwd,null);
	    String newPassword = "myNewPassword";
	    logger.debug("Change password");
	    // The account is switched to a test password and then reset in the finally block, so it
	    // gets its original password back even when the login with the new one throws; that
	    // exception then leaves test.
	    user.ChangePassword(newPassword).execute();
	    
	    logger.debug("Test new password - this might fail as the info in the DB are not uptodate yet");
	    try {
	      srv.Login(user.getID().toString(),newPassword,null);
	    } finally {
	      logger.debug("Change password");
	      user.ChangePassword(pwd).execute();
	    }
	    logger.debug("Back to administrator identity");
	    // Logs in again with the command-line identity so the following steps do not run as the
	    // admin user found by key.
	    srv.Login(uid,pwd,null);    
	    
	    /*
	     *  Test publishing and getting studies. 
	     *    
	     */
	    logger.debug("Get directly the home for Studies");
	    StudyHome studyHome = (StudyHome)srv.GetHome(new URL(Study.CLASS_ID),null); 
	    logger.debug("studyHome="+studyHome);
	    logger.debug("Test study publishing");
	    // addStudy reuses a study already found by key, so repeated runs do not publish
	    // duplicates.
	    Study d2568 = addStudy(studyHome,"uk.ac.data-archive.ddi.2568","2568");
      addStudy(studyHome,"uk.ac.data-archive.ddi.2981","2981");
      Study dMerge = addStudy(studyHome,"com.telnebex.ddi.MergeTest","MergeTest");
      addStudy(studyHome,"no.uib.nsd.ddi.nsdkube","nsdkube");
      // The LIKE pattern '%2568' is expected to match exactly one study.
      testList("studyHome.EJBQuery",studyHome.EJBQuery("select OBJECT(o) FROM Study o WHERE o.id LIKE '%2568'",null),1);
      logger.debug("!! Check provider");
      logger.debug("provider="+d2568.getProvider());
      
	    logger.debug("Get the list of available object homes");
	    List homes = srv.getHomes();
	    logger.debug("homes="+homes);
      logger.debug("num homes="+homes.size());      
      CatalogHome catalogHome = (CatalogHome) srv.GetHome(new URL(telnebex.api.faster.Catalog.CLASS_ID),null); 
      logger.debug("catalogHome="+catalogHome);   
      
	    logger.debug("Now upload a few objects that we will need for further testing");
	    srv.Import(getTestFile("import.rdf"),null);
      
      logger.debug("Get a catalog without children");
      telnebex.api.faster.Catalog xtest5 = (telnebex.api.faster.Catalog) catalogHome.findByKey("XTEST5",null);
      logger.debug("xtest5.getChildren()="+xtest5.getChildren());
      assertCondition(xtest5.getChildren().size()==0);	
      // The imports move XTEST5 through 2, 1, 0, 2 and 0 children, checking both adding and
      // removing children, each with the comment its file is expected to set.
      testCatalogImport(srv,xtest5,"two-children.rdf","XTEST5 with two children",2);
      // After the two-children import, the first child's id is expected to end with
      // no.uib.nsd.ddi.nsdkube.
      assertCondition(((RDFObj)xtest5.getChildren().get(0)).getID().toString().endsWith("no.uib.nsd.ddi.nsdkube"));
      testCatalogImport(srv,xtest5,"one-child.rdf","XTEST5 with one child",1);
      testCatalogImport(srv,xtest5,"no-child.rdf","XTEST5 with no children",0);
      testCatalogImport(srv,xtest5,"two-children.rdf","XTEST5 with two children",2);
      testCatalogImport(srv,xtest5,"no-child.rdf","XTEST5 with no children",0);
	    
	    /*
	     *  Test skeleton generation. 
	     */
	    logger.debug("Test getDDISkeleton()");
	    String skeleton = d2568.GetDDISkeleton(null);
	    // substring(0,40) throws StringIndexOutOfBoundsException if the skeleton is shorter than
	    // 40 characters.
	    logger.debug("skeleton="+skeleton.substring(0,40));
	    /*
	     *  Test tabulation. 
	     */
	    logger.debug("Test Stat");
	    // Variable names carry the same F1, F2 and F3 suffixes as the data file ids passed to
	    // addDatafile.
	    String result = d2568.Tabulation("( V2A.F1 = 1 )","","","V2A.F1 BY V2B.F1","",null);
      // The full output is written to a file because the log line below shows only the first 40
      // characters.
      FileOp.writeFile("D:\\temp\\Tabulation1.txt",result);
	    logger.debug("tabs="+result.substring(0,40));
	
	    /*
	     *
	     * Test subsetting. 
	     */
	    logger.debug("Test Subset");
	    // SPSSPORT is passed as the third argument; the result is converted with toString before
	    // it is written.
	    result = d2568.Subset("V1.F1 - V2A.F1","( V2A.F1 = 1 )","SPSSPORT","","",null).toString();
      FileOp.writeFile("D:\\temp\\Subset1.txt",result.toString());
	    logger.debug("subs="+result);
	    
	    /*
	     * Test tabulation and subsetting
	     * on a study with several datafiles. 
	     */
	    
      logger.debug("Test Stat on Multiple File");
      // The filter and the crosstab refer to variables from F1, F2 and F3, so this tabulation
      // spans several data files of one study.
      result = dMerge.Tabulation("K7.F1 >0",null,"","J.F3 BY F.F2","",null);
      FileOp.writeFile("D:\\temp\\Tabulation2.txt",result);      
      logger.debug("mtabs="+result);	    
      
      logger.debug("Test Subset on Multiple Files");
      result = dMerge.Subset("E.F3 - J.F3 M.F3 I.F3 F.F2 - O.F2 E1.F1 J6.F1","K7.F1 >0","SPSSPORT",null,"",null).toString();
      FileOp.writeFile("D:\\temp\\Subset2.txt",result.toString());
      logger.debug("msubs="+result);	 
      
       // Failures here are logged and the remaining tests still run; the study is expected to have
       // 35 sections.
       try {
	      logger.debug("testing d2568.getSections()");
	      List sections = d2568.getSections();
	      logger.debug("sections="+sections+"\nsize="+sections.size());
	      assertCondition(sections.get(0) instanceof Section);
	      assertCondition(sections.size()==35);
       } catch(Exception e) {
	     logger.error(e,e); 
       }
	
	        
	    /* Catalog searches */
	    logger.debug("Find the test catalog XTEST");
	    telnebex.api.faster.Catalog xtest = (telnebex.api.faster.Catalog) catalogHome.findByKey("XTEST",null);
	    logger.debug("xtests="+xtest);
      logger.debug("Test getChildren()");
	    List children = xtest.getChildren();
	    // Index 10 is the eleventh child, expected to be XTEST11, so child order matters; fewer
	    // than 11 children throws IndexOutOfBoundsException out of test.
	    telnebex.api.faster.Catalog xtest11 = (telnebex.api.faster.Catalog)children.get(10);
      assertCondition(xtest11.getLabel().equals("XTEST11"));
      Iterator ch = children.iterator();
      while(ch.hasNext()) {
        logger.debug("child="+ch.next());
      }
	    logger.debug("children="+children);
	    assertCondition(children.size()==12,"xtest.getChildren().size()==12");
	    List xtestds = xtest.getDatasets();
	    logger.debug("xtestds="+xtestds);
	    assertCondition(xtestds.size()==4,"xtestds.size()==4");
	    
      // An explicit size overrides maxHits as the expected count: starting at hit 2 with room for
      // 10, exactly 3 studies are expected.
      testRangeQuery(xtest,"GET Study",2,10,true,3);
      // Without a size, exactly 10 variables are expected, which needs at least 10 matches under
      // XTEST.
      testRangeQuery(xtest,"GET Variable",1,10,false);
      testRangeQuery(xtest,"GET Variable",1,10,true);
      testRangeQuery(xtest,"GET Variable WHERE Variable.comment CONTAINS 'attenzione'",1,5,true,2);
      testRangeQuery(xtest,"GET Variable WHERE Variable.label CONTAINS 'Britain'",1,50,true,14);
      testRangeQuery(xtest,"GET Variable WHERE Variable.label CONTAINS 'Britain'",5,50,true,10);
      // Starting at hit 100, past the 14 matches, is expected to give an empty list rather than an
      // exception.
      testRangeQuery(xtest,"GET Variable WHERE Variable.label CONTAINS 'Britain'",100,200,true,0);
      
      // The same count is expected with and without paths; only the second call also runs
      // checkPath on the hit.
      testRangeQuery(xtest,"GET Factsheet",1,3,false,1);
      testRangeQuery(xtest,"GET Factsheet",1,3,true,1);
      
      testRangeQuery(xtest,"GET Catalog",1,20,true,14);
      //^^^ could change if test data change
      
      testRangeQuery(xtest,"GET Study WHERE Study.abstractText CONTAINS 'smoking'",1,50,true,0);  
      
      // Both queries have at least 10 matches, so each page of the additivity check can be full.
      testRangeQueryAdditivity(xtest,"GET Variable");
      testRangeQueryAdditivity(xtest,"GET Variable WHERE Variable.label CONTAINS 'Britain'");
      testRangeQuery(xtest,"GET Variable",1,50,false,50);
      
      // Queries on XTEST11 are scoped to that catalog and expect 4 variables and no factsheets.
      testRangeQuery(xtest11,"GET Variable",1,10,true,4);
      testRangeQuery(xtest11,"GET Factsheet",1,10,true,0);
        
      logger.debug("Test catalog without children");
      // LONER is expected to yield no variables, catalogs or factsheets.
      telnebex.api.faster.Catalog loner = (telnebex.api.faster.Catalog) catalogHome.findByKey("LONER",null);
      testRangeQuery(loner,"GET Variable",1,10,true,0);
      testRangeQuery(loner,"GET Catalog",1,20,true,0);
      testRangeQuery(loner,"GET Factsheet",1,20,true,0);
      
      catalogHome.findAll(null);
      logger.debug("found catalogs="+catalogs);
      
      logger.debug("Test children property traversing");
      // Index 1 is the second child, expected to be labelled XTEST2; the label itself is the
      // failure message.
      telnebex.api.faster.Catalog xtest2 = (telnebex.api.faster.Catalog)xtest.getChildren().get(1);
      assertCondition(xtest2.getLabel().endsWith("XTEST2"),xtest2.getLabel());  
    }
    
	    /* Repeat - search - from base catalog */
	    Vector searchCatalogs = new Vector();
	    Iterator c=catalogs.iterator();
	    while(c.hasNext()){
	    	Catalog catalog = (Catalog)c.next();
	      searchCatalogs.add(catalog);
        String label = catalog.getLabel();
        String comment = catalog.getComment();
        logger.debug("label="+label+" comment="+comment);
        if(catalog instanceof telnebex.api.faster.Catalog) {
          telnebex.api.faster.Catalog fCatalog = (telnebex.api.faster.Catalog) catalog;
          List children = fCatalog.getChildren();
          // getChildren can return null here, so the count is logged only when a list came back.
          if(children!=null) {
           logger.debug(fCatalog+" has "+children.size()+" children");
          }         
        }
        
        // Each catalog is shown twice, once from getDatasets and once from a SearchEx "LIST"
        // search over a one-element Vector, so the two results can be compared in the log.
        displayDatasets(catalog+" getDatasets)",catalog.getDatasets());
        Vector vCatalog = new Vector();
        vCatalog.add(catalog);
        
        displayDatasets(catalog+" searchEx",SearchEx.search(vCatalog,"LIST"));
        
	      // With full, each root catalog gets studies 2568, 2981 and 3690, and 2568 also gets its
	      // F1 data files and a tabulation; these dataset methods return operations that are run
	      // with execute.
	      if(full) {
	  		  String id = "2568";
		        String fid = "F1";
        Dataset d2568 = addDataset(catalog,id);
        d2568.AddDataFile(fid,getTestFile(id+"_"+fid+".dkm"),getTestFile(id+"_"+fid+".ind"),getTestFile(id+"_"+fid+".nsf")).execute();
        d2568.Tabulation("","","","V1.F1 BY V2.F1","").execute();
        addDataset(catalog,"2981");
        addDataset(catalog,"3690");
      } 
    }  // End of while over catalogs
    
    displayDatasets("All datasets for all catalogs by SearchEx",SearchEx.search(searchCatalogs,"LIST"));
  }
  
  /** Executes a command against a Telnebex server. The arguments are: 
   * <ul>
   * <li> the server URL
   * <li> the user id
   * <li> the password
   * <li> the command (report, query, shutdown, reboot, update or test)
   * <li> optionally a catalog URL, an update file or, for test, the option "full"
   * </ul>
   */
  static void handleCommand(String[] args) throws Exception {
	  // The client library is initialised before the arguments are read, with the same class names
	  // that query and onAccessPostTest pass.
	  Init.explorerInit(null,0,null,0,
		  "telnebex.example.ExternalHTMLViewer",
		  "telnebex.api.Catalog",
		  "telnebex.api.Search",
		  "telnebex.api.Explore");
	  setDebug();
    // At least four arguments are required; with fewer, ArrayIndexOutOfBoundsException is thrown.
    String serverURL = args[0];
    logger.debug("args.length="+args.length);
    String uid = args[1];
    String pwd = args[2];
    String cmd = args[3];
    // Defaults to "read-only" when absent; only "full" changes what test does.
    String opt = (args.length>4) ? args[4] : "read-only";
    String catalogURL = "";
    // For "test" the fifth argument is the option and for "update" the file, so for these two it is
    // never taken as a catalog URL.
    if(args.length>4 && !cmd.equals("test") && !cmd.equals("update")) {
    	catalogURL = args[4];
    }
    // The password is masked in the log line.
    logger.debug("args="+args.length+" serverURL="+serverURL+" catalogURL="+catalogURL+" uid="+uid+" pwd=***"+" cmd="+cmd);

	  telnebex.server.configuration.TelnebexProperties.Init();
    ServerEx server = (ServerEx) telnebex.api.Server.retrieve(new URL(serverURL));
    logger.debug("Server="+server);
    Catalog catalog = null;
    // A catalog is retrieved only when a catalog URL was given; the query command needs one, or
    // catalog stays null.
    if(catalogURL.length()>0) { 
    	catalog = telnebex.api.Catalog.retrieve(new URL(catalogURL));
    } 
    // Login happens once, before any command is dispatched.
    server.Login(uid,pwd,null);

	  if(cmd.equals("report")) {		
      logger.debug(server.GetReport().execute().getContent());
    } else if(cmd.equals("query")) {    
    	// The query text comes from a fixed file path, not from the arguments.
    	String query = FileUtils.xmlFileToString("d:\\debugging\\query.txt");
		logger.debug("Executing Query: "+query);
		String content = catalog.Query(query).execute().getContent();
		logger.debug(content);
    } else if(cmd.equals("shutdown")) {		
      	server.Shutdown().execute();
    } else if(cmd.equals("reboot")) {		
    	server.Reboot().execute();
	} else if(cmd.equals("update")) {		
		// args[4] is the update file, so update needs a fifth argument.
		server.Update(new File(args[4])).execute();
	} else if(cmd.equals("test")) {
		test(server,opt.equals("full"),uid,pwd);
	}
  }    
  
  /**
   * Loads the local DB contents from a physical file. 
   * @see getLocalDB
   */
  public static void loadLocalDB() throws Exception {
    // A missing file is skipped, so a first run starts with whatever the local DB already holds.
    if(getLocalDB().exists()) {
      logger.debug("reading in localDB");
      Protocol.getDB().load(getLocalDB());
    }  
  }
  
  /**
   * Saves the local DB contents to a physical file. 
   * @see getLocalDB
   */  
  public static void saveLocalDB() throws Exception {
    // The current local DB contents are taken as text and written over the file.
    String localDB = Protocol.getLocalDBContents();   
    logger.debug("localdb:\n"+localDB);
    FileUtils.writeAll(getLocalDB(),localDB);
  }
  
  
  static void onAccessPostTest() throws Exception {
	  // The request URL is parsed and logged before the client is initialised, then initialised
	  // and executed over HTTP.
	  URL url = new URL("http://foo.archive.example/obj/Catalog/FOO?"+
			  			"http%3A%2F%2Fwww.telnebex.org%2Frdf%2Fmethod="+
			  			"http%3A%2F%2Fwww.telnebex.org%2Frdf%2FCatalog%2FQuery&"+
			  			"http%3A%2F%2Fwww.telnebex.org%2Frdf%2FCatalog%2FQuery%23query=any+@+"+
			  			"%C4%8Das");
		logger.debug(""+URLUtils.getObj(url));
		telnebex.client.Init.explorerInit(null,0,null,0,
	  		  "telnebex.example.ExternalHTMLViewer",
	  		  "telnebex.api.Catalog",
	  		  "telnebex.api.Search",
	  		  "telnebex.api.Explore");
		MethodInvocation.httpExecute(url,10);			
  }
  
  /**
   * Initialises the client library at most once per process through init, retrieves the catalog
   * anew on every call and returns the query response content.
   */
  public static String query(String catalogURL,String query) throws Exception {
	Client.setDebug();
	if(!init) {
	    telnebex.client.Init.explorerInit(null,0,null,0,
		  		  "telnebex.example.ExternalHTMLViewer",
		  		  "telnebex.api.Catalog",
		  		  "telnebex.api.Search",
		  		  "telnebex.api.Explore");
		init = true;
	}
	logger.debug("catalog="+catalogURL);
	Catalog catalog = telnebex.api.Catalog.retrieve(new URL(catalogURL));
	logger.debug("Executing Query: "+query);
	String content = catalog.Query(query).execute().getContent();
	logger.debug(content);
	return content;
  }
  
  /** 
   * Runs the example and, if arguments are given, executes the command they describe 
   * (see {@link #handleCommand(String[])}) and exits. 
   */
  public static void main(String[] args) throws Exception {
    setDebug();

    // example runs on every start, before the arguments are looked at, so its fixed demo server is
    // contacted even when a command names another server.
    example();

	logger.debug("started");
    if(args.length>0) {
      handleCommand(args);
      // Exits only after a command; without arguments main returns normally after the
      // demonstration.
      System.exit(0);
    }
  }
  /**
   * Prints to standard output rather than the logger, so the demonstration's output shows
   * regardless of log settings.
   */
  static void out(String msg) {System.out.println(msg);}
  
  static void example() throws Exception {
    // Shows two ways to call an operation: GetReport(null) returns the report text directly, while
    // GetReport() returns a Bookmark whose URL and description can be read before execute runs it.
    Init.testInit();
    NetDB db = Protocol.getDB();
    URL serverURL = new URL("http://203.0.113.71:80/obj/cServer/Demo");
    Server server = (Server)db.retrieve(serverURL);
    String label = server.getLabel();
    out("label="+label);
    String version = server.getVersion();
    out("version="+version);
    Integer securePort = server.getSecurePort();
    out("HTTPS port="+securePort);
    String report = server.GetReport(null);
    out("Report:\n"+report);
    Bookmark reportOp = server.GetReport();
    out("The URL of the report operation is:\n"+reportOp.getURL());
    out("The human readable description of the report operation is:\n"+reportOp.getDescription());
    MIMEObject result = reportOp.execute();
    out("Report:\n"+result.getContent());
    server.getStatEngine();
    List catalogs = server.getCatalogs();
    Iterator c = catalogs.iterator();
    while(c.hasNext()) {
      // Each root catalog is cast to the faster Catalog type, so a catalog of another type throws
      // ClassCastException.
      telnebex.api.faster.Catalog catalog = (telnebex.api.faster.Catalog) c.next();
      catalog.getLabel();
    }
    Protocol.getDB();
    NetDB.markAllAsStale();
 
  }
  
  /**
   * Logs at error level and never throws, so a failed check does not stop the run; this overload
   * gives no detail about what failed.
   */
  static void assertCondition(boolean condition) {
    if(!condition) {logger.error("Violated assert");}
  }
  /**
   * Same as the single-argument form, but logs the caller's message so the failed check can be
   * identified.
   */
  static void assertCondition(boolean condition,String msg) {
    if(!condition) {logger.error(msg);}
  }
  
}
