/*
 * Named event with an optional payload that NotificationCenter routes by name; with no equals or
 * hashCode override, two events match only when they are the same instance.
 */
package push.notification;

public class PushEvent {
    private final String name;
    private final Object payload;

    public PushEvent(String name) {
        this.name = name;
        this.payload = null;
    }

    public String getName() {
        return name;
    }

    public Object getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "Notification [name='" + name + "', object=" + payload + "]";
    }

    public PushEvent(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }
}
