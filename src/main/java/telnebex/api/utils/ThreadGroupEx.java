package telnebex.api.utils;

import org.apache.log4j.Logger;

/**
 * Thread group whose threads' uncaught exceptions go to the log rather than standard error.
 */
public class ThreadGroupEx extends ThreadGroup {
  private static Logger logger = Logger.getLogger(ThreadGroupEx.class);

  /**
   * Shared instance, created when the class loads. Its parent is the group of the thread that
   * loads the class.
   */
  static  ThreadGroupEx    __threadGroupEx = new ThreadGroupEx("Telnebex Group");

  public ThreadGroupEx(String name) {
    super(name);
   }

  public ThreadGroupEx(ThreadGroup parent, String name) {
    super(parent,name);
  }

  /** Get single instance of this class */
  public static ThreadGroupEx getInstance() {
      return __threadGroupEx;
  }

  // Logs uncaught exceptions; threads that were stopped (ThreadDeath) are ignored
  public void uncaughtException(Thread t, Throwable e) {
    if (!(e instanceof ThreadDeath))
      logger.error(e,e);
  }
}
