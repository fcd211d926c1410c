/*
 * Presenter for the contact screen that turns two injected requests into view calls. loadSession
 * sends a list id and user id through ColleaguePresenter and shows the returned session.
 * loadColleagues clears the colleague filter and shows the company list or a load error.
 * attachView has to run before either load, because the callbacks use the stored view without a
 * null check.
 */
package app.contact.di;

import com.quanenia.zealfidolphin.http.model.Company;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.colleague.inject.ColleaguePresenter;
import app.data.PageContract;
import app.web.WebPageListener;

import java.util.List;

import javax.inject.Inject;

public class ContactPresenterImpl implements ContactContract.ContactPresenter {

    @Inject
    public ColleaguePresenter sessionRequest;

    @Inject
    public ColleagueListRequest colleagueRequest;

    private ContactContract.ContactView view;

    @Inject
    public ContactPresenterImpl() {
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // The cast throws ClassCastException if the attached view does not implement ContactView.
        this.view = (ContactContract.ContactView) view;
    }

    @Override
    public void loadSession(Long listId, Long userId) {
        sessionRequest.setIds(listId, userId)
                .request(new WebPageListener<Sessions.Session>() {
                    @Override
                    public void handleResult(Sessions.Session result) {
                        view.showSession(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadColleagues(boolean showProgress) {
        // clearFilter nulls the app id, open id and list id, so this request always goes out with
        // an empty parameter map.
        colleagueRequest.clearFilter(showProgress).request(new WebPageListener<List<Company>>() {
            @Override
            public void handleResult(List<Company> companies) {
                view.showCompanies(companies);
            }

            // Cancel and error both run the base listener's handling first and then tell the view
            // to show its load error.
            @Override
            public void onCancel() {
                super.onCancel();
                view.showLoadError();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showLoadError();
            }
        });
    }
}
