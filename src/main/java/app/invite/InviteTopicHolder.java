/*
 * Wraps a single InviteTopicBean that is set once in the constructor and can be read but not
 * replaced.
 */
package app.invite;

import com.quanenia.zealfidolphin.http.model.InviteTopicBean;

public class InviteTopicHolder {

    private InviteTopicBean topic;

    public InviteTopicHolder(InviteTopicBean topic) {
        this.topic = topic;
    }

    public InviteTopicBean getTopic() {
        return topic;
    }
}
