/*
 * Runs one text query against several catalogs at once and returns the matching datasets in a
 * single sorted list. Each catalog is searched on its own CatalogSearchThread. All threads share
 * one fresh RDFDB and one error buffer, and the caller waits for every thread before gathering
 * results.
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

public abstract class SearchEx extends Search {
  // Search all.
  private static Logger logger = Logger
      .getLogger(SearchEx.class);

  public SearchEx(RDFDB db, URL id) throws Exception {
    super(db, id);
  }

  /**
   * Turns the stored catalog ID string into catalog objects through the current session's
   * database.
   */
  public java.util.Vector getCatalogs() throws Exception {
    return Protocol.getDB().stringIdsToObjs(get_catalogs());
  }
  public String getCatalogsString() {
    return _catalogs;
  }
  public static java.util.Vector search(Vector catalogsToSearch, String query)
      throws Exception {
    return search(catalogsToSearch, query, false);
  }

  /**
   * Only Dataset results are kept; nulls and other types are dropped. With returnErrors, the last
   * element is the error text as a String, possibly empty, so callers must not treat every element
   * as a Dataset. With no catalogs no thread starts, and the list is empty apart from that string.
   */
  public static java.util.Vector search(Vector catalogsToSearch, String query,
      boolean returnErrors) throws Exception {
    logger.debug("[searchEx search query='" + query + "'");
    RDFDB datasets = new RDFDB();
    Init.addDefaultMappings(datasets);

    StringBuffer errors = new StringBuffer();
    Vector thrds = new Vector();
    Iterator catalogs = catalogsToSearch.iterator();
    while (catalogs.hasNext()) {
      Catalog catalog = (Catalog) catalogs.next();
      logger.debug("searching " + catalog.getID());
      CatalogSearchThread st = new CatalogSearchThread(datasets, catalog,
          query, errors);
      thrds.add(st);
      st.start();
    }
    // Waits for every thread, so each result is read only after its search has finished.
    int j = thrds.size();
    for (int i = 0; i < j; i++) {
      Thread t = (Thread) thrds.get(i);
      if (t.isAlive()) t.join();
    }
    logger.debug("searchEx]");
    logger.debug("[retrieving objects");
    Vector results = new Vector();
    for (int t = 0; t < thrds.size(); t++) {
      logger.debug("catalog: " + t + "/" + thrds.size());
      List res = ((CatalogSearchThread) thrds.elementAt(t)).getResult();
      for (int ct = 0; ct < res.size(); ct++) {
        try {
          logger.debug("object " + ct + "/" + res.size());
          Object obj = res.get(ct);
          if (obj != null && obj instanceof Dataset) results.addElement(obj);
        } catch (Exception e) {
          logger.debug(ct + "/" + res.size() + ":search error "
              + e.getMessage()); // search of one failed
        }
      }
    }
    // Sort results
    Object[] resultList = results.toArray();
    Arrays.sort(resultList, comparator);
    // The vector is emptied and refilled in sorted order, so the same Vector object is returned.
    results.setSize(0);
    int i = 0;
    for (j = resultList.length, i = 0; i < j; i++)
      results.add(resultList[i]);
    if (returnErrors) results.add(errors.toString());
    return results;
  }

  static DatasetExComparator comparator = new DatasetExComparator();

  public Vector search() throws Exception {
    return search(getCatalogs(), get_query());
  }
}
