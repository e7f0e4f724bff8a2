/*
 * Runs a reflected method on its own thread, driven by an EventSequence whose getWait values
 * decide, one by one, whether to call the method, sleep or finish. start records the thread and
 * launches it, stop clears that record, and run loops only while the running thread is the
 * recorded one. enforceTimeout wraps this: it runs the method on a thread in the ThreadGroupEx
 * group, waits up to the timeout and rethrows whatever the call raised.
 */
package telnebex.api.utils;

import java.lang.reflect.Method;

import org.apache.log4j.Logger;

public class MethodExecutor implements Runnable {
  private static Logger logger = Logger.getLogger(MethodExecutor.class);
    
    Object        _target;
    Method        _method;
    Object[]      _args;
    int           _timeout;
    EventSequence _events;

    /**
     * Volatile so that a stop() from another thread is seen by the loop in run. The loop checks it
     * only between steps, so a call or sleep in progress runs to its end.
     */
    private volatile Thread executorThread = null;
 
    Exception _exception; // only if one arose
    
    void init(Object target, Method method, Object[] args, 
              int timeout_ms,  EventSequence events) {
        _target  = target;
        _method  = method;
        _args    = args;
        _timeout = timeout_ms;
        _events  = events;
    }

    void init(Object target, Method method, int timeout_ms, EventSequence events) {
        init(target, method, null, timeout_ms, events);
    }

    public MethodExecutor(Object target, Method method, int timeout_ms, EventSequence events) {
        init(target, method, timeout_ms, events);
    }

    public MethodExecutor(Object target, Method method, int timeout_ms) {
        init(target, method, timeout_ms, new Times(1));
    }

    public MethodExecutor(Object target, Method method, Object[] args, int timeout_ms) {
        init(target, method, args, timeout_ms, new Times(1));
    }

    public MethodExecutor(Object target, Method method, Object[] args) {
        init(target, method, args, -1, new Times(1));
    }

    public MethodExecutor(Object target, Method method) {
        init(target, method, -1, new Times(1));
    }

    public MethodExecutor(Method method, int timeout_ms, EventSequence events) {
        init(null, method, timeout_ms, events);
    }

    public MethodExecutor(Method method, Object[] args, EventSequence events) {
        init(null, method, args, -1, events);
    }

    public void start(Thread execThread) {
        logger.debug("Starting thread");
        // Set before start so that run's first check already finds its own thread.
        executorThread = execThread;       
        executorThread.start();
    }
    
    
    public void stop() {
        logger.debug("Stopping thread");
        executorThread = null;
    }
    
    public void run() {
        try {
            Thread thisThread = Thread.currentThread();
            while(thisThread == executorThread) {
                long wait = _events.getWait();
                // A wait of -1 ends the run, 0 invokes the method once, and any other value sleeps
                // that long before asking again.
                if (wait == -1) return;

                if (wait == 0)
                    _method.invoke(_target, _args);
                else 
                    Timer.sleep(wait);
            
            }
        } catch (Exception e) {
            // The first failure ends the loop, and a failure inside the invoked method reaches
            // here wrapped in InvocationTargetException.
            _exception = e;
            logger.error(e,e);
        }  
    }

    Exception      getException() { return _exception; }

    public static void enforceTimeout(Method method, int timeout_ms) 
        throws Exception {
            enforceTimeout(null, method, null, timeout_ms);
    }
    
    public static void enforceTimeout(Object target, Method method, int timeout_ms) 
        throws Exception {
        enforceTimeout(target, method, null, timeout_ms);
    }
   
    public static void enforceTimeout(Object target, Method method, Object[] args, int timeout_ms) 
        throws Exception {
        MethodExecutor executor = new MethodExecutor(target, method, args);
        // Launch executor within our own thread group
        Thread thread = new Thread(ThreadGroupEx.getInstance(), executor);
        thread.setName(Thread.currentThread().getName() + "_" + method.getName());
        executor.start(thread);
        // join(0) waits without limit, so a timeout of 0 disables the check.
        thread.join(timeout_ms);
        if (thread.isAlive()) {
            executor.stop();
            throw new InterruptedException("Internal error");
        }
        // Read after join, which makes the executor thread's write of the exception visible here.
        if (executor.getException() != null)
            throw executor.getException();
    }

   
}
