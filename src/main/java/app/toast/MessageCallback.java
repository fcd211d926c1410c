/*
 * Callback that receives text messages, one form also carrying a long millis value.
 */
package app.toast;

public interface MessageCallback {
    public  void onMessage(String message);
    public void onMessage(String message, long millis);
}
