/*
 * Holds one InviteTopicBean given at construction, exposed only through a getter with no setter.
 */
package app.invite;

import com.quanenia.zealfidolphin.http.model.InviteTopicBean;

public class InviteTopicSnapshot {

    private InviteTopicBean topic;

    public InviteTopicSnapshot(InviteTopicBean topic) {
        this.topic = topic;
    }

    public InviteTopicBean getTopic() {
        return topic;
    }
}
