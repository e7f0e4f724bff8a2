/*
 * Runs the query through the search inherited from SearchEx, then logs the query and the ID of
 * each returned dataset, bracketed by opening and closing debug lines.
 */
package telnebex.example;

import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import telnebex.api.Dataset;
import telnebex.api.SearchEx;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class SearchOp extends SearchEx
{
  private static Logger logger = Logger.getLogger(SearchOp.class);

  public SearchOp(RDFDB db, URL id) throws Exception
  {
    super(db, id);
  }

  @Override
  public void execute() throws Exception
  {
    logger.debug("[searchOp query='" + get_query() + "'");
    // The Vector is untyped, so each element is cast to Dataset only when its ID is logged.
    Vector ds = search();
    Iterator datasets = ds.iterator();
    while (datasets.hasNext())
      logger.debug("dataset=" + ((Dataset)datasets.next()).getID());
    logger.debug("searchOp]");
  }
}
