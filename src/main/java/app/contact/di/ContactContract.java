/*
 * Pairs the contact screen's view and presenter contracts. The presenter loads either a session
 * for a list and user id or the colleague list, and answers through the view with a session, a
 * company list or a load-error signal.
 */
package app.contact.di;

import com.quanenia.zealfidolphin.http.model.Company;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.data.PageContract;

import java.util.List;

/**
 * 联系人
 */
public interface ContactContract extends PageContract {

    //view
    interface ContactView extends PageContract.View2 {
        public void showSession(Sessions.Session session);
        public void showCompanies(List<Company> companies);
        public void showLoadError();
    }
    //presenter
    interface ContactPresenter extends PageContract.Presenter {
        public void loadSession(Long listId, Long userId);
        public void loadColleagues(boolean showProgress);
    }
}
