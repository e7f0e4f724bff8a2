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

/**
 * Runs one catalog query on its own thread. datasets and errors may be shared with other threads,
 * so both are locked before use. Failures are appended to errors as lines of the form "label
 * (message)" and are not thrown.
 */
class CHCatalogSearchThread extends Thread {
        private static Logger logger =
                Logger.getLogger(CHCatalogSearchThread.class);

    RDFDB datasets;			// set on input
    Catalog catalog;			// set on input
    String query;			// set on input

    StringBuffer errors;		// set on input
    List result;			// set on output


    /* construct this with the important input */
    public CHCatalogSearchThread (RDFDB datasets,
				  Catalog catalog,
				  String query,
				  StringBuffer errors) {
	this.datasets = datasets;
	this.catalog = catalog;
	this.query = query;
	this.errors = errors;
    }

    /** wait til the thread has finished before calling this method */
    public List getResult() {
	// null until run() starts. Stays an empty list if the search fails after that.
	return result;
    }

    /* ds is the response from the server.
       return null if it's not an <error> response. */
    static String errorMsg (String ds) {
	// "<error>bad query</error>" gives "bad query". "<error></error>" or a missing closing tag
	// gives "".
	if (ds.startsWith("<error>")) {
	    int i = "<error>".length();
	    int j = ds.indexOf("</error>");

	    return (j >= i) ?
		ds.substring(i,j)
		: "";
	} else {
	    return null;
	}
    }


    public void run() {
	String label = "";

	try {
	    try {
		label = catalog.getLabel();
	    } catch (Exception ex) {
		// When the label can't be read, the file name from the catalog ID's path stands in for it.
		label = new File(catalog.getID().getFile()).getName();
	    }

	    // Set before any remote call, so a failure below leaves an empty list rather than null.
	    result = new Vector();

	    Bookmark searchOp = catalog.Query(query);
	    String ds = searchOp.execute().getContent();
                        logger.debug("result of search from catalog was:" + ds);

		// whole string will be error to return ..
	    String error = errorMsg(ds);
	    // Server-reported errors go through the ServerException handler below, which records the
	    // text.
	    if (error != null)
		throw new ServerException(error);

	    // load all datasets from catalog
	    synchronized (datasets) {
                                logger.debug("[loading in datasets");
		result = datasets.load(ds);
                                logger.debug("loaded]");
	    } 

	} catch (java.net.NoRouteToHostException e) {
	    String msg = e.getMessage();

	    // A missing or empty message leaves just the label on the line.
	    if (msg != null && msg.length() > 0)
		synchronized (errors) {
		    errors.append(label + " (" + msg + ")" + "\n");
		}
	    else
		synchronized (errors) {
		    errors.append(label + "\n");
		}

	} catch (java.net.ConnectException e) {
	    String msg = e.getMessage();

	    if (msg != null && msg.length() > 0)
		synchronized (errors) {
		    errors.append(label + " (" + msg + ")" + "\n");
		}
	    else
		synchronized (errors) {
		    errors.append(label + "\n");
		}

	} catch (java.net.UnknownHostException e) {
	    String msg = e.getMessage();

	    if (msg != null && msg.length() > 0)
		synchronized (errors) {
		    errors.append(label + " (" + msg + ")" + "\n");
		}
	    else
		synchronized (errors) {
		    errors.append(label + "\n");
		}

	    
	} catch (java.rmi.ServerException e) {
	    String msg = e.getMessage();

	    if (msg != null && msg.length() > 0)
		synchronized (errors) {
		    errors.append(label + " (" + msg + ")" + "\n");
		}
	    else
		synchronized (errors) {
		    errors.append(label + "\n");
		}

	} catch (Exception e) {
                                // Any other failure, including an unparsable response, is recorded
                                // with a fixed message. The exception itself goes only to the log.
                                logger.debug (catalog.toString() + "Invalid server response");
	    String msg = "Invalid server response";
                                // TODO: decide how much of the above we can do away with
                                logger.error(e, e );

	    synchronized (errors) {
		errors.append(label + " (" + msg + ")" + "\n");
	    }
	}
    }
}
