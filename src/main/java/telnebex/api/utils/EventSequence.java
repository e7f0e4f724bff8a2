package telnebex.api.utils;

/**
 * A sequence of events that MethodExecutor steps through: each getWait() gives -1 to stop, 0 to
 * invoke the method once, or a pause in milliseconds.
 */
public interface EventSequence {

    long getWait();

}
