package telnebex.util;

/**
 * Texts shown to the user, looked up by key. No localised texts ship with the client, so a key
 * stands for its own text.
 */
public class i18n {

    public static String getString(String key) {
        return key;
    }
}
