// Stand-in for StompProtocolAndroid's ua.naiksoftware.stomp.dto.LifecycleEvent (not served by the
// registries here): a change of the STOMP client's WebSocket connection.
package ua.naiksoftware.stomp.dto;

public class LifecycleEvent {
    public enum Type {
        /** The WebSocket opened (the CONNECT frame goes out next). */
        OPENED,
        /** The WebSocket closed. */
        CLOSED,
        /** The WebSocket failed, or the server answered with an ERROR frame. */
        ERROR
    }

    private final Type type;
    private final Exception exception;

    public LifecycleEvent(Type type) {
        this(type, null);
    }

    public LifecycleEvent(Type type, Exception exception) {
        this.type = type;
        this.exception = exception;
    }

    public Type getType() {
        return type;
    }

    public Exception getException() {
        return exception;
    }
}
