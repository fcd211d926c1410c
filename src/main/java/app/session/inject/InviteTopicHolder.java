/*
 * Carries one InviteTopicBean, set at construction; although the parameter is named topicId, the
 * whole bean is stored.
 */
package app.session.inject;

import com.quanenia.zealfidolphin.http.model.InviteTopicBean;

public class InviteTopicHolder {
    private InviteTopicBean topic;

    public InviteTopicHolder(InviteTopicBean topicId) {
        this.topic = topicId;
    }

    public InviteTopicBean getTopic() {
        return this.topic;
    }
}
