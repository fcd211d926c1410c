/*
 * Event carrying a Boolean; WebPageListener posts it sticky with false.
 */
package app.event2;

public class BooleanEvent {

    public Boolean value;

    public BooleanEvent(Boolean value) {
        this.value = value;
    }
}
