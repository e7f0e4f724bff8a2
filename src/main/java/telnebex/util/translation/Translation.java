package telnebex.util.translation;

/**
 * Numbered messages. Their texts are not part of the client, so a message is named by its number.
 */
public class Translation {

    public static String translate(int msgNo) {
        return "Message " + msgNo;
    }
}
