/*
 * Handles the invite page's three actions by configuring an injected request object and passing
 * its result to the attached view. attachView must run before any result arrives, since every
 * listener dereferences view. The same three request objects serve every call, so withArgs and
 * setFilter replace the previous arguments each time.
 */
package invite;

import com.quanenia.zealfidolphin.http.model.Company;
import com.quanenia.zealfidolphin.http.model.Sessions;

import app.contact.di.ColleagueListRequest;
import app.data.PageContract;
import app.web.WebPageListener;

import java.util.List;

import javax.inject.Inject;

public class InvitePresenter implements InviteContract.Presenter {
    private InviteContract.View2 view;
    @Inject
    public ColleagueListRequest companyService;
    @Inject
    public ColleagueSessionRequest colleagueSessionRequest;
    @Inject
    public InviteColleagueRequest inviteColleagueRequest;

    @Inject
    public InvitePresenter() {
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // A view that is not an InviteContract.View2 throws ClassCastException here.
        this.view = (InviteContract.View2) view;
    }

    @Override
    public void requestColleagueSession(Long sessionId, String joinAdmin) {
        colleagueSessionRequest.withArgs(sessionId, joinAdmin).request(new WebPageListener<Sessions.Session>() {
            @Override
            public void handleResult(Sessions.Session o) {
                view.showSession(o);
            }
        });
    }

    @Override
    public void inviteColleague(Long sessionId, String joinAdmin, int mode) {
        // The response body is ignored; success is reported with the sessionId argument the
        // listener captured.
        inviteColleagueRequest.withArgs(sessionId, joinAdmin, mode).request(new WebPageListener() {
            @Override
            public void handleResult(Object o) {
                view.showInviteSuccess(sessionId);
            }
        });
    }

    @Override
    public void loadCompanies(String filterWord, String filter, Long filterId, boolean reset) {
        // Arguments go to setFilter in interface order: name, code, firmId, reset.
        companyService.setFilter(filterWord, filter, filterId, reset).request(new WebPageListener<List<Company>>() {
            @Override
            public void handleResult(List<Company> response) {
                view.showCompanies(response);
            }

            // Only this request hides the progress on error or cancel; the other two leave those
            // cases to WebPageListener's own handling.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                view.hideProgress();
            }
        });
    }
}
