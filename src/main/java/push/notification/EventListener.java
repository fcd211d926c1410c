/*
 * Callback NotificationCenter calls with each PushEvent published on a topic the listener
 * subscribed to.
 */
package push.notification;

public interface EventListener {
    void onMessage(PushEvent eventName);
}
