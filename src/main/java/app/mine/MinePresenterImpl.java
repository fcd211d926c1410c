/*
 * Presenter for the mine page that loads user info over the network and keeps user and company
 * data in PrefsCache. refreshUserInfo sends the admin id from LoginAssist through
 * MineUserInfoRequest. When a result arrives, it stores the result, broadcasts a UserInfoEvent and
 * hands the result to the attached view. attachView must run before a result arrives, because the
 * callback uses view without a null check.
 */
package app.mine;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.data.AppStorage;
import app.data.PageContract;
import app.data.PrefsCache;
import app.event2.UserInfoEvent;
import app.login.LoginAssist;
import app.web.WebPageListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MinePresenterImpl implements MineContract.MinePresenter {
    @Inject
    public MineUserInfoRequest userInfoRequest;

    @Inject
    public LoginAssist mineService;

    /**
     * Set only by attachView and null until then.
     */
    public MineContract.MineView view;

    @NonNull
    private AppCompatActivity activity;

    @NonNull
    private PrefsCache cache;

    @Inject
    public MinePresenterImpl(@NonNull AppCompatActivity activity, @NonNull PrefsCache cache) {

        this.activity = activity;
        this.cache = cache;
    }

    // Accessor used by the anonymous request listener.
    public static PrefsCache getCache(MinePresenterImpl presenter) {
        return presenter.cache;
    }

    @Override
    public void attachView(PageContract.View2 view) {
        // The cast throws ClassCastException if the view is not a MineView.
        this.view = (MineContract.MineView) view;
    }

    public UserInfo.CompanyBean getCompany() {
        return cache.getObjectFromMap(UserInfo.CompanyBean.class);
    }

    public String getCacheString(String key) {
        return cache.getCachedString(key);
    }

    public String getLastLoginTel() {
        return AppStorage.getInstance().readString("LAST_LOGIN_TEL_KEY");
    }

    @Override
    public void refreshUserInfo(boolean showLoading) {
        // The injected request object keeps the admin id set here until the next withAdminId call.
        userInfoRequest.withAdminId(mineService.getAdminId())
                .request(new WebPageListener<UserInfo>() {
                    @Override
                    public void handleResult(UserInfo result) {
                        // The cache is written first, then the event is posted, then the view is
                        // told, with showLoading passed through unchanged.
                        getCache(MinePresenterImpl.this).storeObject(result, UserInfo.class);
                        EventBus.getDefault().post(new UserInfoEvent(result));
                        MinePresenterImpl.this.view.onUserInfoLoaded(result, showLoading);
                    }
                });
    }

    public UserInfo getUserInfo() {
        return cache.getObjectFromMap(UserInfo.class);
    }

    public void cancelRequest() {
        userInfoRequest.getCompanyId();
    }

    public void saveCompany(UserInfo.CompanyBean company) {
        cache.storeObject(company, UserInfo.CompanyBean.class);
    }

    public void saveCacheString(String key, String value) {
        cache.storeValue(value, key);
    }
}
