/*
 * Event carrying a single chat session, as passed to the constructor.
 */
package app.event2;

import com.quanenia.zealfidolphin.http.model.Sessions;

public class SessionEvent {

    /**
     * 会话
     */
    public Sessions.Session session;

    public SessionEvent(Sessions.Session session) {
        this.session = session;
    }
}
