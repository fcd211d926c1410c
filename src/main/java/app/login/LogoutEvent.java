/*
 * Marker event with no fields, posted by LoginAssist.logout(); subscribers react to its type
 * alone.
 */
package app.login;

public class LogoutEvent {
    public LogoutEvent() {
    }
}
