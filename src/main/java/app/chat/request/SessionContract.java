/*
 * Declares the view and presenter contract for the chat session page. The presenter loads the
 * welcome text with its questions, the service info and the session list, and it sends messages or
 * rolls them back. The view receives those results through its show methods and handles retry,
 * session selection and progress. Rolling back a message takes both the message id and its
 * session.
 */
package app.chat.request;

import com.prisadex.dolphin_lib.http.model.ServiceBean;
import com.quanenia.zealfidolphin.http.model.Sessions;
import com.prisadex.dolphin_lib.http.model.WelcomeAndQuestion;

import app.base.PageContract;

import java.util.List;

public interface SessionContract extends PageContract {
    interface SessionView extends View2 {

        void onRetry();

        void showWelcome(WelcomeAndQuestion welcome);

        void showServiceInfo(ServiceBean service);

        void showSessions(List<Sessions.Session> sessions, boolean isPrepare);

        void setProgressVisible(boolean userVisible);

        void onSessionSelected(Sessions.Session session);

        void showSessionDetail(Sessions.Session session);

        void showSession(Sessions.Session sessionEvent);

        void hideProgress();
    }

    interface SessionPresenter extends Presenter {

        void loadWelcome();

        void loadServiceInfo();

        void loadSessions(boolean loading);

        void sendMessage(Sessions.Session session);

        void rollbackMessage(String msgId, Sessions.Session session);
    }
}
