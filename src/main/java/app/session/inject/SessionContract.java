/*
 * Defines the session screen's view and presenter sides as interfaces nested in PageContract.
 * SessionView extends View2 with callbacks that show session lists, pages, counts, history search
 * results and quick replies. SessionPresenter extends Presenter with the operations that load,
 * update, send and rename. Only signatures are declared here; the implementations decide which
 * presenter call leads to which view callback.
 */
package app.session.inject;

import android.os.Bundle;

import com.quanenia.zealfidolphin.http.model.HistorySearchBean;
import com.quanenia.zealfidolphin.http.model.QuickReplyBean;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.data.PageContract;

import java.util.List;

public interface SessionContract extends PageContract {


    interface SessionView extends View2 {

        void showSessions(List<Sessions.Session> sessions, boolean checkDouble);

        void showEmpty();

        void showMessage(String message);

        void showSessionDetail(Sessions.Session session);

        void showSessionStatus(Sessions.Session session);

        void refreshList();

        void showUnreadCount(int view, Integer unAssigned, Integer total);


        void onSessionSelected(Sessions.Session session);

        void showHistorySearch(HistorySearchBean info, String key);


        void showQuickReplies(List<QuickReplyBean> models);

        void showPagedSessions(List<Sessions.Session> sessions, boolean append, boolean alreadyNewSession, Long unreadCount, Bundle bundle);

        void showSessionRemoved(Sessions.Session session);

        void showListState(boolean empty, boolean showRefreshing);
    }

    interface SessionPresenter extends Presenter {

        void setSessionRead(Long userId, boolean isMyCustomer);

        /**
         * Takes the same argument types, in the same order, as
         * UpdateSessionStatusRequest.withFilter. There the third value is used as status only when
         * the fourth is null.
         */
        void updateSessionStatus(int view, Long status, Integer sessionId, Integer action);

        void rollbackMessage(String msgId, Sessions.Session session);


        void loadSessionsFiltered(Long sessionId, boolean includeClosed, boolean reopenClosed, boolean includeSearch, Long setStatus, Bundle extras);

        void updateJoinStatus(int type, Long userId);

        void searchHistory(String searchTxt, boolean forceRefresh);

        void switchMode(Long userId, Integer isRobot);

        void loadMessages(Long sessionId, String content, Long quickReplyId, boolean checkDouble, boolean isTransfer, boolean notifySingle);

        void startColleagueSession(Long adminId, Long companyId);

        /**
         * Takes the same single Long as QuickReplyRequest.withCompanyId, where a null leaves the
         * company id out of the request parameters.
         */
        void loadQuickReplies(Long companyId);

        void sendMessage(Long userId, Sessions.Session session);

        void renameGroup(Long listId, String displayName);
    }
}
