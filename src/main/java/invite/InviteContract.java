/*
 * Declares the invite page contract: Presenter takes the page's actions and View2 receives their
 * results, both extending the shared PageContract.
 */
package invite;

import com.quanenia.zealfidolphin.http.model.Company;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.data.PageContract;

import java.util.List;

public interface InviteContract extends PageContract {
    interface View2 extends PageContract.View2 {
        void showSession(Sessions.Session session);

        void showCompanies(List<Company> list);

        void hideProgress();

        /**
         * InvitePresenter passes the session id it was called with, not data from the response.
         */
        void showInviteSuccess(Long id);
    }

    interface Presenter extends PageContract.Presenter {
        void requestColleagueSession(Long sessionId, String joinAdmin);

        void inviteColleague(Long sessionId, String joinAdmin, int mode);

        /**
         * reset is forwarded unchanged to the company list request's setFilter.
         */
        void loadCompanies(String name, String code, Long firmId, boolean reset);
    }
}
