/*
 * Event that holds one chat session in a public, mutable field; null is accepted.
 */
package app.event;

import com.quanenia.zealfidolphin.http.model.Sessions;

public class SessionEvent {

    public Sessions.Session session;

    public SessionEvent(Sessions.Session session) {
        this.session = session;
    }
}
