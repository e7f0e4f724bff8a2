package telnebex.api;

/**
 * This enumeration implements the setting for whether to create models
 * or variables in one language or multiple
 */
public enum ThreadLocalLanguageSetting {

    /**
     * The value every thread starts with unless one was set or inherited.
     */
    NORMAL,
    MULTI_LANGUAGE;
}
