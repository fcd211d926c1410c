/*
 * Serves as the presenter for the colleague screen. loadSession and loadUser pass their ids to two
 * injected request objects and forward the results to the view callback, while getCompanyList and
 * isCurrentUser answer from the UserInfo held in PrefsCache. attachView has to run before any
 * result arrives, because both listeners call the callback field that only attachView sets.
 */
package app.colleague.inject;

import com.quanenia.zealfidolphin.http.model.Sessions;
import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.data.PageContract;
import app.data.PrefsCache;
import app.web.WebPageListener;
import app.mine.MineUserInfoRequest;

import java.util.List;

import javax.inject.Inject;

public class ColleagueModel implements ColleagueView.ColleaguePresenterCallback {
    private PrefsCache cache;
    @Inject public MineUserInfoRequest presenterCache;
    @Inject public ColleaguePresenter sessionPresenter;
    private ColleagueView.ColleagueViewCallback callback;

    @Inject
    public ColleagueModel(PrefsCache cache) {
        this.cache = cache;
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // The cast throws ClassCastException if the given view does not also implement
        // ColleagueViewCallback.
        this.callback = (ColleagueView.ColleagueViewCallback) view;
    }

    @Override
    public void loadSession(Long userId, Long companyId) {
        // setIds stores the ids on the shared sessionPresenter, so each call replaces the previous
        // ids before making its own request.
        sessionPresenter.setIds(userId, companyId)
                .request(new WebPageListener<Sessions.Session>() {
                    @Override
                    public void handleResult(Sessions.Session session) {
                        callback.onSession(session);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only the base listener's handling; the view callback is not
                        // notified.
                        super.onError(e);

                    }
                });
    }

    public List<UserInfo.CompanyBean> getCompanyList() {
        // Returns null, not an empty list, when no UserInfo is cached, so callers must check for
        // null.
        UserInfo userInfo = cache.getObjectFromMap(UserInfo.class);
        if (userInfo != null) {
            return userInfo.getCompanyList();
        } else {
            return null;
        }
    }

    public boolean isCurrentUser(Long id) {
        UserInfo userInfo = cache.getObjectFromMap(UserInfo.class);
        // Compares by value with equals: a cached id of 42 and an argument of 42 give true. A
        // missing UserInfo or a null cached id gives false.
        return userInfo != null ? (userInfo.getId() != null && userInfo.getId().equals(id)) : false;
    }

    @Override
    public void loadUser(Long colleagueId) {
        // The colleague id is passed to withAdminId, and the resulting UserInfo is handed
        // unchanged to onUser.
        presenterCache
                .withAdminId(colleagueId)
                .request(new WebPageListener<UserInfo>() {
                    @Override
                    public void handleResult(UserInfo userInfoEntity) {
                        callback.onUser(userInfoEntity);

                    }
                });
    }
}
