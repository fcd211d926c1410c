/*
 * Event carrying one int, which stays 0 after the no-argument constructor.
 */
package app.event2;

public class IntEvent {

    public int value;

    public IntEvent() {}

    public IntEvent(int value) {
        this.value = value;
    }
}
