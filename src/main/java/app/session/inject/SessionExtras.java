/*
 * Carries a Sessions.Session and an optional Bundle; the one-argument constructor leaves extras
 * null, so getExtras returns null for such instances, and neither field has a setter.
 */
package app.session.inject;

import android.os.Bundle;

import com.quanenia.zealfidolphin.http.model.Sessions;

public class SessionExtras {
    private Bundle extras;

    private Sessions.Session session;

    public SessionExtras(Sessions.Session session) {
        this.session = session;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Sessions.Session getSession() {
        return session;
    }

    public SessionExtras(Sessions.Session session, Bundle extras) {
        this.session = session;
        this.extras = extras;
    }
}
