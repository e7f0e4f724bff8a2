package telnebex.api;

/**
 * This interface is used by the <a href="Executor.html">Executor</a> to provide
 * feedback on the success or failure of an operation.
 */
public interface ExecutorLog {
    /**
     * Informs the ExecutorLog that a further millis of time have elapsed.
     */
    public void elapsed(long millis);
    /**
     * Called when the operation was cancelled.
     */
    public void cancelled();
    /**
     * Called when the operation completes. 
     * May be called <code>null</code> if the Executor has been configured
     * to not store the fetched result. Any stored result is removed once 
     * the ExecutorLog function returns.
     */
    public void done(MIMEObject result);

     /**
      * Called when the operation completes and the result should not be
      * stored (viewed)
      */
     public void done();
}
