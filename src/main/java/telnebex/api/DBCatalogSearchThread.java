/*
 * Runs one range query against a database catalog on its own thread, passing the search limit
 * shared through DBSearchEx, and keeps the returned list. Failures stay inside run and become one
 * line in the shared errors buffer, headed by the catalog's label.
 */
package telnebex.api;

import java.io.File;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.List;

import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

class DBCatalogSearchThread extends Thread {
	private static Logger logger = Logger.getLogger(DBCatalogSearchThread.class);
  
  RDFDB datasets;
  telnebex.api.faster.Catalog catalog;
  String query;
  StringBuffer errors;
  /**
   * Stays null when the query fails, so readers must check for null before using it.
   */
  List result;
  
  public DBCatalogSearchThread(telnebex.api.faster.Catalog catalog,
			     String query,StringBuffer errors) {
    this.catalog=catalog;
    this.query=query;
    this.errors=errors;
  }

  public List getResult() {
    return result;
  }
 
  static String errorMsg(String ds) {
    if (ds.startsWith("<error>")) {
      int i="<error>".length();
      int j=ds.indexOf("</error>");
      return j>=i ? ds.substring(i,j):"";
    }
    return null;
  }
  
  public void run() {
    // Starts empty so that a failure while finding the label is still reported, with an empty
    // name.
    String label="";
    try {
      try {
        label=catalog.getLabel();
      }catch (Exception z) {
        // When getLabel throws, the last segment of the catalog ID's path serves as the label. If
        // this also throws, the outer catches report it.
        label=(new File(catalog.getID().getFile())).getName();      	
      }
      logger.debug("SearchLimit is: " + DBSearchEx.getLimit());
      result=catalog.RangeQuery(query, new Integer(1), new Integer(DBSearchEx.getLimit()), new Boolean(false), null);
    }catch (NoRouteToHostException e){
        String msg = e.getMessage();
        if (msg!=null &&msg.length()>0){
           synchronized(errors){errors.append(
			label + 
           	" (" + msg + ")\n");}
        } else {
           synchronized(errors){errors.append(
			label + "\n");}
        }
    }catch (ConnectException e){
        String msg = e.getMessage();
        if (msg!=null &&msg.length()>0){
           synchronized(errors){errors.append(
			label + 
           	" (" + msg + ")\n");}
        } else {
           synchronized(errors){errors.append(
			label + "\n");}
        }
    }catch (UnknownHostException e){
        String msg = e.getMessage();
        if (msg!=null &&msg.length()>0){
           synchronized(errors){errors.append(
			label + 
           	" (" + msg + ")\n");}
        } else {
           synchronized(errors){errors.append(
			label + "\n");}
        }
    }
    catch (Exception e) {
      logger.debug("Exception has occurred" + catalog.getID());
      // Whatever the exception, this branch reports the same fixed text and logs the stack trace.
      String msg = "Invalid server response";
      logger.error(e, e);
      synchronized(errors){errors.append(
        label + 
        " (" + msg + ")\n");}
    }
  }  
}
