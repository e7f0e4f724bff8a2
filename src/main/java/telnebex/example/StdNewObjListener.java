/*
 * Handles a new-object notification by telling a ServerEx to reload its catalogs. Any exception,
 * including one from a null object, is logged rather than rethrown.
 */
package telnebex.example;

import telnebex.api.NewObjListener;
import telnebex.api.ServerEx;

import org.apache.log4j.Logger;

public class StdNewObjListener implements NewObjListener
{
  private static Logger logger = Logger.getLogger(StdNewObjListener.class);

  @Override
  public void newObject(Object object)
  {
    try
    {
      // Comparing classes with equals skips subclasses of ServerEx.
      if (object.getClass().equals(ServerEx.class))
      {
        ((ServerEx)object).reloadCatalogs();
      }
    }
    catch (Exception e)
    {
      logger.error(e, e);
    }
  }
}
