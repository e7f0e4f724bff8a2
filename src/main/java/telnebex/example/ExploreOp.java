/*
 * An Explore operation bound to a database and object ID whose execute step only logs entry and
 * exit markers, doing no other work.
 */
package telnebex.example;

import java.net.URL;

import telnebex.api.Explore;
import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class ExploreOp extends Explore {
    static private Logger logger = Logger.getLogger(ExploreOp.class);
    
    public ExploreOp(RDFDB db, URL id) throws Exception {
        super(db,id);
    }

    public void execute() throws Exception {
        logger.debug("[ExploreOp");
        logger.debug("ExploreOp]");
    }
}
