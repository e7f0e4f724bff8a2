/*
 * Holds a per-thread language setting that defaults to NORMAL; because it is inheritable, a thread
 * copies its starting thread's value when created, and later set calls affect only the calling
 * thread.
 */
package telnebex.api;

/**
 * Stores thread specific information about the language setting
 */
public class ThreadLocalLanguageSettingStorage {
    
    private static final InheritableThreadLocal<ThreadLocalLanguageSetting> userThreadLocal = new InheritableThreadLocal<ThreadLocalLanguageSetting>() {
        @Override
        protected ThreadLocalLanguageSetting initialValue() {
            return ThreadLocalLanguageSetting.NORMAL;
        }
    };

    public static void set(ThreadLocalLanguageSetting u) {
        userThreadLocal.set(u);
    }

    public static ThreadLocalLanguageSetting get() {
        return userThreadLocal.get();
    }
}
