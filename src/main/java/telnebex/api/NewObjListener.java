package telnebex.api;

/**
 * Told of each object of a class once it has been initialised; register with the class's static
 * listenForNewObj.
 */
public interface NewObjListener {

  void newObject(Object obj);
}
