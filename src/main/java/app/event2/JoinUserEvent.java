/*
 * Event carrying a JoinUserBean with an enabled flag.
 */
package app.event2;

import com.quanenia.zealfidolphin.http.model.JoinUserBean;

public class JoinUserEvent {

    public JoinUserBean joinUser;

    public boolean enabled = true;

    public JoinUserEvent(boolean enabled, JoinUserBean joinUser) {
        this.enabled = enabled;
        this.joinUser = joinUser;
    }

    /**
     * This constructor leaves enabled at its default of true.
     */
    public JoinUserEvent(JoinUserBean joinUser) {
        this.joinUser = joinUser;
    }
}
