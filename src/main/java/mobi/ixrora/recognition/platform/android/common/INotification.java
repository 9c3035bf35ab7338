/*
 * Defines public constant strings for a notification intent action and its extra key.
 */
package mobi.ixrora.recognition.platform.android.common;

public class INotification {
    public static final String INTENT_ACTION = "mobi.ixrora.intent.notification";
    public static final String EXTRA_NOTIFICATION = "mobi.ixrora.extra.notification";
}
