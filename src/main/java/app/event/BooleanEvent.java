/*
 * Event carrying a nullable Boolean; HttpResultListener posts one holding false as a sticky event.
 */
package app.event;

public class BooleanEvent {

    public Boolean value;

    public BooleanEvent(Boolean value) {
        this.value = value;
    }
}
