/*
 * Pairs a success flag with an optional message; the constructor overwrites both defaults.
 */
package app.event;

public class StatusEvent {

    public boolean success = true;
    public String message = null;

    public StatusEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
