/*
 * Event carrying a millisecond timestamp, which HttpResultListener compares with its last response
 * time.
 */
package app.event;

public class TimestampEvent {

    public long timestamp;

    public TimestampEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
