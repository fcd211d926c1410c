/*
 * Event carrying a timestamp, which WebPageListener matches against its last response time.
 */
package app.event2;

public class TimeEvent {

    public long timestamp;

    public TimeEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
