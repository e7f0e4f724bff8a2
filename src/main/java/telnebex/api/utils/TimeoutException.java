/*
 * Checked exception whose message is always the fixed text below.
 */
package telnebex.api.utils;

public class TimeoutException extends Exception {
    public String getMessage() {
        return "Timeout Exception";
    }
}
