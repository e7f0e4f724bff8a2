/*
 * Fetches the operation's URL as a bookmark and loads the returned content into the database from
 * Protocol.getDB(), logging each step.
 */
package telnebex.api;

import java.net.URL;

import telnebex.rdf.RDFDB;

import org.apache.log4j.Logger;

public class LearnOp extends Learn 
{
  private static Logger logger = Logger.getLogger(LearnOp.class);
	
  public LearnOp(RDFDB db, URL id) throws Exception 
  { 
    super(db,id); 
  }

  @Override
  public void execute() throws Exception 
  {
    String desc = "LearnOp applying op: "+ get_operation();
    logger.debug(desc);
    // The operation string must parse as a URL, or the URL constructor throws and execute fails
    // before anything is loaded.
    MIMEObject info = new Bookmark(new URL(get_operation()),desc).execute();
    logger.debug("Learning info:\n" + info.getContent());
    Protocol.getDB().load(info.getContent());
    logger.debug("LearnOp]");
  }
}
