/*
 * Extends Server with database-wide queries that collect all servers, their catalogs, or both into
 * one Vector, plus helpers that read or reload a server's catalogs. The mixed and catalog-only
 * queries share one private method switched by a flag, and every instance found is cast to
 * ServerEx, so the database must hold ServerEx objects for Server resources.
 */
package telnebex.api;

import java.beans.FeatureDescriptor;
import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import telnebex.rdf.RDFBag;
import telnebex.rdf.RDFDB;
import telnebex.rdf.RDFList;
import telnebex.rdf.RDFObject;
import telnebex.rdf.URLRef;

import org.apache.log4j.Logger;

/**
 * Used to override generated methods.
 * 
 */
public class ServerEx extends Server {

    private static Logger logger = Logger.getLogger(ServerEx.class);

    /**
     * The constructor
     * 
     * @param db
     * @param id
     * @throws Exception
     */
    public ServerEx(RDFDB db, URL id)
	    throws Exception {
	super(db, id);
	logger.debug("created");
    }

    /**
     * A server is never new, a server is always retrieved
     */
    public static Server getInstance(RDFDB db, URL id) throws Exception {
	// Returns an existing object or builds a ServerEx, but unlike Server.getInstance it sets no
	// type ID and does not call loaded.
	Server o = (Server) db.lookup(id);
	if (o == null) {
	    o = new ServerEx(db, id);
	}
	return o;
    }

    /**
     * Get all the servers
     * 
     * @param db
     * @return
     * @throws Exception
     */
    public static Vector getAllServers(RDFDB db) throws Exception {
	Vector objs = new Vector();
	Iterator s = getAllInstances(db).iterator();
	ServerEx server = null;
	while (s.hasNext()) {
	    server = (ServerEx) s.next();
	    logger.debug("server=" + server);
	    logger.debug("server=" + server + " [" + server.isComplete() + "]");
	    try {
		objs.add(server);
	    } catch (Exception e) {
		logger.error(e, e);
	    }
	}
	return objs;
    }

    private static Vector getAllServersAndCatalogs(RDFDB db, boolean catalogsOnly)
	    throws Exception {
	Vector objs = new Vector();
	Iterator s = getAllInstances(db).iterator();
	ServerEx server = null;
	while (s.hasNext()) {
	    server = (ServerEx) s.next();
	    logger.debug("server=" + server);
	    logger.debug("server=" + server + " [" + server.isComplete() + "]");
	    try {
		// A server whose catalogs cannot be read contributes no catalogs, with no error logged;
		// null catalog entries are dropped.
		for (Iterator c = server.getCatalogs().iterator(); c
			.hasNext();) {
		    Catalog catalog = (Catalog) c.next();
		    logger.debug("catalog=" + catalog);
		    if (catalog != null)
			objs.add(catalog);
		}
	    } catch (Exception ignored) {
	    }
	    // In mixed mode each server comes after its catalogs, followed by the object its catalogs
	    // reference resolves to. If that reference is null, the NullPointerException is swallowed
	    // after the server itself has been added.
	    if (!catalogsOnly) {
		try {
		    objs.add(server);
		    objs.add(server.get_catalogs().get());
		} catch (Exception ignored) {
		}
	    }
	}
	return objs;
    }

    public static FeatureDescriptor getDescriptor(String s) {
	return Server.getDescriptor(s);
    }

    public static Vector getAllServersAndCatalogs(RDFDB db)
	    throws Exception {
	return getAllServersAndCatalogs(db, false);
    }

    public static Vector getAllCatalogs(RDFDB db) throws Exception {
	return getAllServersAndCatalogs(db, true);
    }

    public static Vector getAllCatalogs() throws Exception {
	return getAllCatalogs(Protocol.getDB());
    }

    /**
     * Get the catalogs for this server, or an empty vector if they
     * cannot be read
     * 
     * @return
     * @throws Exception
     */
    public Vector oldGetCatalogs() throws Exception {
	try {
	    // Any failure, such as a missing reference or a target that is not a bag, yields an empty
	    // Vector.
	    return new Vector(Arrays.asList(((RDFBag) ((URLRef) get_catalogs())
		    .get()).getObjs()));
	} catch (Exception e) {
	    return new Vector();
	}
    }

    public List reloadCatalogs() throws Exception {
	// Reloading the server first refreshes its catalogs reference; then the list and each member
	// are reloaded and the list is read again. A null catalogs list throws NullPointerException.
	reload();
	RDFList catalogs = (RDFList) getCatalogs();
	catalogs.reload();
        Iterator it = catalogs.iterator();
        while(it.hasNext()){
            RDFObject obj = (RDFObject)it.next();
            obj.reload();
        }
	return getCatalogs();
    }
}
