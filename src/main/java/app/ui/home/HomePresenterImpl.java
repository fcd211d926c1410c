/*
 * Loads the signed-in user's info for the home page and passes the result on. refresh asks
 * MineUserInfoRequest for the user tied to the admin id held by LoginAssist. On a result it saves
 * the UserInfo into PrefsCache, posts a UserInfoEvent on the default EventBus, and then tells the
 * attached HomeCallback that the refresh is done.
 */
package app.ui.home;

import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.data.PageContract;
import app.data.PrefsCache;
import app.event2.UserInfoEvent;
import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;
import app.web.WebPageListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class HomePresenterImpl implements HomeContract.HomePresenter {

    private PrefsCache dataCache;
    /**
     * Set only by attachView; refresh's result handler calls it without a null check, so
     * attachView has to run first.
     */
    private HomeContract.HomeCallback callback;

    @Inject
    public LoginAssist userRepository;
    @Inject
    public MineUserInfoRequest userService;

    @Inject
    public HomePresenterImpl(PrefsCache dataCache) {
        this.dataCache = dataCache;
    }

    @Override
    public void attachView(PageContract.View2 view) {
        this.callback = ((HomeContract.HomeCallback) view);
    }

    @Override
    public void refresh(boolean isShared, boolean isRTC) {
        userService.withAdminId(userRepository.getAdminId()).request(new WebPageListener<UserInfo>() {
            @Override
            public void handleResult(UserInfo userInfo) {
                dataCache.storeObject(userInfo, UserInfo.class);
                EventBus.getDefault().post(new UserInfoEvent(userInfo));
                userService.getCompanyId();
                // The two flags are passed back unchanged, so the view sees the same isShared and
                // isRTC values it asked with.
                callback.onRefreshResult(isShared, isRTC);
            }
        });
    }

    /**
     * Reads the CompanyBean straight from PrefsCache, keyed by its class, and makes no request.
     */
    public UserInfo.CompanyBean getCompanyInfo() {
        return dataCache.getObjectFromMap(UserInfo.CompanyBean.class);
    }

}
