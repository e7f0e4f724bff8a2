/*
 * Runs one catalog query on its own thread. The query bookmark is executed, and a reply wrapped in
 * an error element becomes a ServerException. Any other reply is loaded into an RDFDB that all
 * threads of a search share. Every failure ends inside run as one line in the shared errors
 * buffer, naming the catalog and adding the message in parentheses when there is one. Callers
 * start the thread, join it, then read getResult.
 */
package telnebex.api;

import java.io.File;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.rmi.ServerException;
import java.util.List;
import java.util.Vector;

import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

class CatalogSearchThread extends Thread {
	private static Logger logger = Logger.getLogger(CatalogSearchThread.class);
  
  RDFDB datasets;
  Catalog catalog;
  String query;
  StringBuffer errors;
  /**
   * Null until run starts. Run first sets an empty Vector, so a failed search leaves it empty, and
   * only a successful load replaces it.
   */
  List result;
  
  public CatalogSearchThread(RDFDB datasets,Catalog catalog,
			     String query,StringBuffer errors) {
    this.datasets=datasets;
    this.catalog=catalog;
    this.query=query;
    this.errors=errors;
  }

  public List getResult() {
    return result;
  }
 
  /**
   * For "<error>timeout</error>" this returns "timeout". It returns "" when the closing tag is
   * missing or comes too early, and null when the reply does not start with the tag.
   */
  static String errorMsg(String ds) {
    if (ds.startsWith("<error>")) {
      int i="<error>".length();
      int j=ds.indexOf("</error>");
      return j>=i ? ds.substring(i,j):"";
    }
    return null;
  }
  
  public void run() {
    try {
      result=new Vector(); 
      Bookmark searchOp=catalog.Query(query);
      final String ds=searchOp.execute().getContent();
      logger.debug("result of search from catalog was:"+ds);
      String error=errorMsg(ds);
      if (error!=null) {
	throw new ServerException(error);
      }
      
      // Every thread of one search loads into this RDFDB, so the loads run one at a time under its
      // lock.
      synchronized (datasets) {
        logger.debug("[loading in datasets");
	result=datasets.load(ds);
	logger.debug("loaded]");
      }        
    }catch (NoRouteToHostException e){
        String msg = e.getMessage();
        if (msg!=null &&msg.length()>0){
           // The name is the last segment of the catalog ID's path, so an ID whose path is /x/lib
           // gives the line "lib (message)".
           synchronized(errors){errors.append(
           	(new File(catalog.getID().getFile())).getName() + 
           	" (" + msg + ")\n");}
        } else {
           synchronized(errors){errors.append(
           	(new File(catalog.getID().getFile())).getName() + "\n");}
        }
    }catch (ConnectException e){
        String msg = e.getMessage();
        if (msg!=null &&msg.length()>0){
           synchronized(errors){errors.append(
           	(new File(catalog.getID().getFile())).getName() + 
           	" (" + msg + ")\n");}
        } else {
           synchronized(errors){errors.append(
           	(new File(catalog.getID().getFile())).getName() + "\n");}
        }
    }catch (UnknownHostException e){
        String msg = e.getMessage();
        if (msg!=null &&msg.length()>0){
           synchronized(errors){errors.append(
           	(new File(catalog.getID().getFile())).getName() + 
           	" (" + msg + ")\n");}
        } else {
           synchronized(errors){errors.append(
           	(new File(catalog.getID().getFile())).getName() + "\n");}
        }
    }catch (ServerException e){
        String msg = e.getMessage();
        if (msg!=null &&msg.length()>0){
           synchronized(errors){errors.append(
           	(new File(catalog.getID().getFile())).getName() + 
           	" (" + msg + ")\n");}
        } else {
           synchronized(errors){errors.append(
           	(new File(catalog.getID().getFile())).getName() + "\n");}
        }
    }
    catch (Exception e) {
      	logger.error(e, e);
        String msg = e.getMessage();
        synchronized(errors){errors.append(
        	(new File(catalog.getID().getFile())).getName() +
        	((msg!=null &&msg.length()>0) ? " (" + msg + ")" : "") + "\n");}
        }
  }  
}
