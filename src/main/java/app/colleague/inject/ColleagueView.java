/*
 * Pairs the colleague screen's view and presenter contracts. ColleagueModel implements the
 * presenter side, casts the view it receives to the view side, and calls onUser and onSession with
 * request results.
 */
package app.colleague.inject;

import app.data.PageContract;

import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.UserInfo;

public interface ColleagueView extends PageContract {

    interface ColleagueViewCallback extends PageContract.View2 {

        void onUser(UserInfo userInfo);

        void onSession(Sessions.Session session);

    }

    interface ColleaguePresenterCallback extends PageContract.Presenter {

        void loadUser(Long colleagueId);

        void loadSession(Long colleagueId, Long companyId);

    }

}
