/*
 * Records the outcome of one Executor run for a bookmark and lets callers block until that run
 * ends. init builds an Executor that reports back to this object through elapsed, err, done and
 * cancelled, and every callback except elapsed calls allDone. allDone sets the monitor-guarded
 * _done flag and wakes waitTillDone. execute calls clear before starting the executor, so one log
 * can be reused for several runs. parallelExecution starts many logs and polls them, and a static
 * class name lets getDefaultExecutorLogInstance build a log by reflection.
 */
package telnebex.api;

import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import telnebex.api.utils.ThreadInfo;
import telnebex.api.utils.Timer;

import org.apache.log4j.Logger;

public class BasicExecutorLog implements ExecutorLog {

  // --- LOG INTERFACE IMPLEMENTATION ---

  private static Logger logger = Logger.getLogger(telnebex.api.BasicExecutorLog.class);

  /**
   * The bookmark whose URL the executor runs; init sets it, and setBookmark can replace it later.
   */
  protected Bookmark _bookmark;

  /**
   * With the protected no-argument constructor _executor is null, so for such a log only the field
   * changes.
   */
  public void setBookmark(Bookmark bookmark) {
    _bookmark = bookmark;
    // The executor runs the bookmark now set, not the one the log was built with.
    if (_executor != null) _executor._url = bookmark.getURL();
  }

  public Bookmark getBookmark() {
    return _bookmark;
  }

  protected Executor _executor;

  /**
   * Read and written only inside synchronized methods of this object, which is what lets
   * waitTillDone sleep until allDone calls notify.
   */
  boolean _done;

  /**
   * Milliseconds reported through elapsed(); clear sets it back to 0 before each run.
   */
  long _elapsed=0;
  /**
   * Set by err or by cancelled; a non-null value marks a failed run, because blockingExecute
   * returns _result either way.
   */
  Exception _err;
  MIMEObject _result;

  /**
   * Fully qualified class name used by getDefaultExecutorLogInstance; null means no default has
   * been set.
   */
  static String __defaultExecutorLog;

  /**
   * Leaves _bookmark and _executor null; execute needs the executor that only init creates.
   */
  protected BasicExecutorLog() {
  }

  public BasicExecutorLog(Bookmark bookmark,
    int timeout,
    HTMLViewer viewer,
    boolean wantResult)
    throws Exception {
    init(bookmark, timeout, viewer, wantResult);
  }

  public BasicExecutorLog(Bookmark bookmark,
    int timeout, boolean wantResult)
    throws Exception {
    init(bookmark, timeout, null, wantResult);
  }

  // -- PUBLIC STUFF

  public synchronized boolean isDone() {
    return _done;
  }

  public long getTime() {
    return _elapsed;
  }

  public Exception getError() {
    return _err;
  }

  public MIMEObject getResult() {
    return _result;
  }

  public void setResult(MIMEObject result)
  {
    _result = result;
  }

  public Executor getExecutor() {
    return _executor;
  }

  /**
   * The flag is set before notify, so a thread woken in waitTillDone sees true when it re-checks
   * its loop.
   */
  public synchronized void allDone() {
    _done = true;
    notify();
  }

  public static void dbg(String msg) {
        logger.debug(msg);
  }

  /**
   * Passes this object as the Executor's log so results come back through the callbacks below;
   * viewer is null when the three-argument constructor is used.
   */
  private void init(Bookmark bookmark,
    int timeout,
    HTMLViewer viewer,
    boolean wantResult)
    throws Exception {
    dbg("BasicExecutorLog(bookmark =" + bookmark +
      " timeout=" + timeout +
      " wantResult=" + wantResult +
      ")");
    _bookmark = bookmark;
    _executor = new Executor(_bookmark.getURL(),
      this,
      timeout,
      viewer,
      wantResult);
  }

  /**
   * Without this reset, a reused log would report the previous run as done, along with its time,
   * error and result.
   */
  protected void clear() {
    _done = false;
    _elapsed = 0;
    _err = null;
    _result = null;
  }

  // executes an operation, returns it's result (blocks until completion or failure)
  public MIMEObject executeIt() throws Exception {
    return blockingExecute();
  }

  /**
   * The loop re-checks _done after each wakeup and returns at once if the run has already
   * finished.
   */
  synchronized void waitTillDone() throws java.lang.InterruptedException {
    while (! _done) {
      wait();
    }
  }

  /**
   * Returns null after a failure, a cancellation or a plain done(), because clear emptied _result
   * and only done(result) or setResult fills it; check getError to tell these cases apart.
   */
  public MIMEObject blockingExecute() throws Exception {
    execute();
    waitTillDone();
    return _result;
  }

  public void execute() {
    clear();
    // The access-granted and access-refused URLs are looked up again on every execute, so they
    // follow whatever ThreadInfo holds when the run starts.
    _executor.setOnAccessGranted((URL)ThreadInfo.lookup("onAccessGranted"));
    _executor.setOnAccessRefused((URL)ThreadInfo.lookup("onAccessRefused"));
    _executor.execute();
  }

  // inherits Log Interface

  public void elapsed(long millisecs) {
    dbg("elapsed(" + millisecs + ")");
    // Only records the time; it does not end the run.
    _elapsed = millisecs;
  }

  public void err(Exception e) {
    dbg("Saving exception in _err for later lookups");
    _err = e;
    allDone();
  }

  public void done(MIMEObject result) {
    dbg("done(result)");
    _result = result;
    allDone();
  }

  public void done() {
    dbg("done()");
    allDone();
  }

  public void cancelled() {
    dbg("cancelled");
    // A synthetic exception makes a cancelled run look failed to getError.
    _err = new Exception("Received cancellation");
    allDone();
  }

  public String toString() {
    return "[BasicExecutorLog] " + _bookmark.getDescription();
  }

  // --- PARALLEL EXECUTION METHODS

  public static void parallelExecution(Vector executors,
    int checkInterval) {
    // Starts every log without waiting, then polls. For example, with 3 logs and checkInterval 2,
    // it sleeps 2000 ms per pass and returns after the first pass in which all 3 report isDone.
    // Every element must be a BasicExecutorLog. An empty vector still sleeps once before exiting,
    // because the loop is a do-while.
    dbg("Run executors");
    // kick'em off
    for(Enumeration e = executors.elements();
      e.hasMoreElements();) {
        BasicExecutorLog exec = (BasicExecutorLog) e.nextElement();
        exec.execute();
    }
    int numExecutors = executors.size();
    int completed=0;

    do {
        Timer.sleep(checkInterval * 1000);
        dbg("---------- CHECK ----------");
        // Finished logs are counted again on every pass rather than removed, so the count starts
        // from zero each time.
        completed=0;
        for(Enumeration e = executors.elements();
          e.hasMoreElements();) {
            BasicExecutorLog exec = (BasicExecutorLog) e.nextElement();
            if (exec.isDone()) {
              completed+=1;
              // display results
              Exception err = exec.getError();
              if (err != null) {
                dbg("ERR (" + err.getMessage() +
                 ") [" + exec.getTime() + "]:" + exec);
              } else {
                dbg("OK [" + exec.getTime() + "]:" + exec);
              }
            } else {
              dbg("WORK :" + exec);
            }
        }
    } while (completed < numExecutors);

    dbg("ALL DONE!");
  }

  // --- SERVICE PROVIDER INTERFACE METHODS

  public static void setDefaultExecutorLog(String logClassName) {
    __defaultExecutorLog = logClassName;
  }

  public static String getDefaultExecutorLog() {
    return __defaultExecutorLog;
  }

  /**
   * Returns null when no class name is set. If loading, instantiating or casting the named class
   * throws, it falls back to a plain BasicExecutorLog that has no bookmark or executor.
   */
  public static ExecutorLog getDefaultExecutorLogInstance() {
    try {
      if (__defaultExecutorLog == null) {
        return null;
      }
      Class cls = Class.forName(__defaultExecutorLog);
      return (ExecutorLog) cls.newInstance();
    } catch (Exception ex) {
      return new BasicExecutorLog();
    }
  }

}
