/*
 * Pairs a view and a presenter for the invite page. The presenter loads topics, the app version
 * and sessions, and registers push. It reports each outcome through the matching view callback,
 * with separate failure callbacks for sessions and push.
 */
package app.invite;

import app.data.PageContract;

import com.quanenia.zealfidolphin.http.model.AppVersion;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;
import com.quanenia.zealfidolphin.http.model.Sessions;

import java.util.List;

public class InviteContract implements PageContract {

    public interface View2 extends PageContract.View2 {

        void showInviteTopic(InviteTopicBean topic);

        void showAppVersion(AppVersion appVersion);

        /**
         * The reset flag echoes the one given to loadSessions.
         */
        void showSessions(List<Sessions.Session> sessions, boolean reset);

        void onSessionsLoadFailed(boolean reset);

        void onPushSucceeded();

        void onPushFailed();

    }

    public interface Presenter extends PageContract.Presenter {

        void onInviteTopic(InviteTopicBean topic);

        void loadAppVersion();

        void loadSessions(Long count, boolean unread, boolean clear);

        void commitPushData(String token);

    }

}
