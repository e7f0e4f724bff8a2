/*
 * On each new-object notification, reads the object's catalogs as a ServerEx, logging any failure,
 * including a failed cast, instead of throwing.
 */
package telnebex.api;

import org.apache.log4j.Logger;

/**
 * Loads the catalogs of each newly created server
 */
public class ServerNewObjListener implements NewObjListener {

    private static Logger logger =
    Logger.getLogger(ServerNewObjListener.class);

    public void newObject(Object o) {
	logger.debug("new server obj="+o);
        try {
            ((ServerEx)o).getCatalogs();
        } catch (Exception e) {
            logger.error(e, e);
        }
    }
}
