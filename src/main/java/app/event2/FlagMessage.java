/*
 * Event pairing an enabled flag with an optional message, both taken from the constructor.
 */
package app.event2;

public class FlagMessage {

    public boolean enabled = true;

    /**
     * 消息
     */
    public String message = null;


    public FlagMessage(boolean enabled, String msg) {
        this.enabled = enabled;
        this.message = msg;
    }

}
