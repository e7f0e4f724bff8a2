/*
 * Fans a search out to many catalogs at once. Each search method starts one thread per catalog,
 * all appending failures to one errors buffer, then joins them all and gathers their results into
 * one Vector. When returnErrors is set, the errors text (empty if nothing failed) is added as the
 * last element, so callers must treat that element as a String and not as a hit. The per-query
 * limit for database catalogs lives in one static field shared by every search.
 */
package telnebex.api;

import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.client.Init;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

/** This class should be extended.
 */
public abstract class DBSearchEx extends Search {

  private static Logger logger = Logger.getLogger(DBSearchEx.class);

    /**
     * Each DBCatalogSearchThread reads this when it runs, so a change reaches every later query,
     * across all callers.
     */
    private static int Limit = 25;
    
  public DBSearchEx(RDFDB db,URL id) throws Exception {
    super (db,id);
  }
  
  public static void setLimit(int limit) {
  	Limit = limit;
  }

  public static int getLimit() {
  	return Limit;
  }
  
  public Vector getCatalogs() throws Exception {
    // Turns the string IDs from get_catalogs into objects through the protocol's RDFDB.
    return Protocol.getDB().stringIdsToObjs(get_catalogs());
  }
  

  

    /**
     * Shared thread list. Each search keeps its threads in a list of its own, so emptying this one
     * disturbs no running search.
     */
     static Vector thrds = new Vector();

    public static void stopAll() {
        thrds.clear();
    }

    /** Searches all catalogs of the given server.
   */
  public static Vector search(ServerEx server,String query,boolean returnErrors) throws Exception {
    logger.debug("[searchEx search query='"+query+"'");
    // Each call builds its own RDFDB, shared only by its own threads, so hits from separate
    // searches never mix.
    RDFDB datasets=new RDFDB();
    Init.addDefaultMappings(datasets);
    StringBuffer errors=new StringBuffer();
    
    // Kept per call, so searches from other threads and stopAll leave it alone.
    Vector thrds=new Vector();
    // Each catalog of the server gets its own thread, and all of them are given the same query,
    // errors buffer and RDFDB.
    Iterator catalogs=server.getCatalogs().iterator();
    CHCatalogSearchThread st=null;
    while (catalogs.hasNext()) {
      Catalog catalog=(Catalog)catalogs.next();
      st=new CHCatalogSearchThread(datasets,catalog,query,errors); 
      logger.debug("searching with cheshire on :" + catalog.getID());      
      thrds.add(st);
      st.start();
    }
    int j=thrds.size();
    // Waits for every thread. Join also makes each thread's result field visible here before it is
    // read.
    for (int i=0;i<j;i++) {
      Thread t=(Thread)thrds.get(i);
      if (t.isAlive()) {t.join();}
    } 
    logger.debug("searchEx]");
    Vector results=new Vector();
    logger.debug("Search Finished");
    for (int t=0;t<thrds.size();t++) {
      List res=((CHCatalogSearchThread)thrds.get(t)).getResult();
      // Only Dataset objects are hits; the result bags loaded beside them are dropped.
      for (int ct=0; res!=null && ct<res.size(); ct++)
        if (res.get(ct) instanceof Dataset) results.add(res.get(ct));
    }
    // The hits are copied out and back in the same order with no sort, so they stay grouped by
    // catalog in thread start order.
    Object[] resultList=results.toArray();
    results.setSize(0);
    int i=0;
    j=resultList.length;
    for (i=0;i<j;i++)
        results.add(resultList[i]);    
    logger.debug(errors.toString());
    if (returnErrors) {results.add(errors.toString());}
    return results;
  }


  
    /**
     * Each element of cats must be a telnebex.api.faster.Catalog. Hits are concatenated in catalog
     * order, null entries and failed threads skipped, without sorting.
     */
    public static Vector search(Vector cats, String query, boolean returnErrors) throws Exception {
        StringBuffer errors = new StringBuffer();

        // Unlike the ServerEx search, there is no shared RDFDB here: each database catalog returns
        // its own list of objects.
        Vector thrds = new Vector();
        Iterator catalogs = cats.iterator();
        DBCatalogSearchThread st = null;

        while (catalogs.hasNext()) {
            // An element of another class throws ClassCastException here. That ends the call
            // before later catalogs are started, while threads already started keep running.
            telnebex.api.faster.Catalog cat = (telnebex.api.faster.Catalog) catalogs.next();
            logger.debug("searching with EJB on :" + cat.getID());
            st = new DBCatalogSearchThread(cat, query, errors);
            thrds.add(st);
            st.start();
        }

        int j = thrds.size();
        for (int i = 0; i < j; i++) {
            Thread t = (Thread) thrds.get(i);

            if (t.isAlive())
                t.join();
        }

        logger.debug("searchEx]");

        Vector results = new Vector();

        for (int t = 0; t < thrds.size(); t++) {
          logger.debug("catalog: " + t + "/" + thrds.size());
          // Null when that catalog failed; its error line is already in the buffer.
          List res = ((DBCatalogSearchThread) thrds.elementAt(t)).getResult();
          if (res != null) {
            for (int ct = 0; ct < res.size(); ct++) {
              // An entry that fails to read is logged and skipped, and the rest of that catalog's
              // list is still gathered.
              try {
                logger.debug("object " + ct + "/" + res.size());

                Object obj = res.get(ct);
                if (obj != null)
                  results.addElement(obj);
              }catch(Exception e) {
                logger.debug(ct + "/" + res.size() + ":search error " + e.getMessage());
                }
            }
          }
        }

        Object[] resultList = results.toArray();

        logger.debug(results.size() + " hits returned");
        results.setSize(0);

        int i = 0;

        j = resultList.length;

        for (i = 0; i < j; i++) {
            results.add(resultList[i]);
        }

        if (returnErrors) {
            results.add(errors.toString());
        }

        return results;
    }

    /**
     * Searches the given catalogs the same way as the ServerEx search, keeping only Dataset hits.
     * It then orders them with DatasetExComparator instead of keeping catalog order.
     */
    public static Vector searchOld(Vector catalogsToSearch,String query,boolean returnErrors) throws Exception {
    logger.debug("[searchEx search query='"+query+"'");
    RDFDB datasets=new RDFDB();
    Init.addDefaultMappings(datasets);
    StringBuffer errors=new StringBuffer();
    Vector thrds=new Vector();
    Iterator catalogs=catalogsToSearch.iterator();
    while (catalogs.hasNext()) {
      Catalog catalog=(Catalog)catalogs.next();
      logger.debug("searching " + catalog.getID());
      CHCatalogSearchThread st=new CHCatalogSearchThread(datasets,catalog,query,errors);      
      thrds.add(st);
      st.start();
    }
    int j=thrds.size();
    for (int i=0;i<j;i++) {
      Thread t=(Thread)thrds.get(i);
      if (t.isAlive()) {t.join();}
    } 
    logger.debug("searchEx]");
    logger.debug("[retrieving objects");
    Vector results=new Vector();

    for(int t=0; t < thrds.size(); t++)
    {
        logger.debug("catalog: " + t + "/" + thrds.size());
        List res=((CHCatalogSearchThread)thrds.elementAt(t)).getResult();
    
        if(res != null)
        {
            for(int ct=0; ct < res.size(); ct++)
            {
                try
                {
                    logger.debug("object " + ct + "/" + res.size());

                    Object obj=res.get(ct);
                    if (obj!=null && obj instanceof Dataset) {
                      results.addElement(obj);
                    }
                }
                catch(Exception e)
                {
                    logger.debug(ct + "/" + res.size() + ":search error " + e.getMessage());
                }
            }
        }
    }
    Object[] resultList=results.toArray();
    // Newest distribution date comes first, with dots read as dashes. A missing date counts as the
    // empty string, so undated hits sort last.
    Arrays.sort(resultList,comparator);
    results.setSize(0);
    int i=0;
    j=resultList.length;
    for (i=0;i<j;i++)
        results.add(resultList[i]);
    if (returnErrors) {results.add(errors.toString());}
    return results;
  }
  
  /**
   * One comparator is shared by all searchOld calls; it has no fields, so it keeps no state
   * between them.
   */
  static DatasetExComparator comparator=new DatasetExComparator();
  
  /** Returns no results by default.
   */
  public Vector search() throws Exception {
    return new Vector();
  }

  
  
   
}
