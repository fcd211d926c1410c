/*
 * Drives the profile edit page: it loads user info for the admin id held by LoginAssist, uploads a
 * new avatar and sends profile changes. Each of these goes through an injected request object
 * whose listener runs when the call ends. attachView must come before any of these calls, since
 * every success callback reports to the stored view. Loaded and updated info is kept in PrefsCache
 * under the UserInfo class. After each upload or update request, the request's file is deleted on
 * success, cancel and error alike.
 */
package app.profile.edit;

import android.net.Uri;
import android.text.TextUtils;

import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.data.PageContract;
import app.data.PrefsCache;
import app.event2.UserInfoEvent;
import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;
import app.web.WebPageListener;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public  class ProfilePresenterImpl implements ProfileContract.ProfilePresenter {
    /**
     * This is set only by attachView, which casts it to ProfileView, so a View2 that is not a
     * ProfileView fails there with a ClassCastException.
     */
    private ProfileContract.ProfileView view;

    @Inject
    public MineUserInfoRequest userModel;
    @Inject
    public UploadAvatarRequest avatarRequest;
    @Inject
    public UpdateColleagueInfoRequest updateRequest;
    @Inject
    public LoginAssist colleagueModel;

    private PrefsCache cacheManager;


    @Inject
    public ProfilePresenterImpl(PrefsCache preferenceStore) {
        this.cacheManager = preferenceStore;
    }

    @Override
    public void attachView(PageContract.View2 view) {
        this.view = (ProfileContract.ProfileView) view;
    }

    @Override
    public void loadUserInfo() {
        // The admin id is read each time the method is called, so a load started later uses
        // whatever id LoginAssist holds at that moment.
        userModel.withAdminId(colleagueModel.getAdminId())
                .request(new WebPageListener<UserInfo>() {
                    @Override
                    public void handleResult(UserInfo colleagueVO) {
                        //用户信息存入缓存
                        cacheManager.storeObject(colleagueVO, UserInfo.class);
                        // The info is stored before the event is posted, so a subscriber that
                        // reads the cache on this event already sees the new info.
                        EventBus.getDefault().post(new UserInfoEvent(colleagueVO));
                        view.onUserInfoLoaded(colleagueVO);
                    }
                });
    }

    @Override
    public void updateUserInfo(Uri imageUri, final String filePath,
                               final String updateFilePath,
                               final String nickname,
                               final String realName) {
        // The resolved path is checked only when it is the file to be sent (no uploaded avatar key
        // and a picked image); when that check fails, nothing is sent and no callback fires.
        // Without a picked image the profile is sent without a file.
        String resolvedPath = updateRequest.resolvePath(imageUri, filePath);
        // Example: with updateFilePath empty and a picked image that resolves to a path, sendsFile
        // is true, so checkImage must pass before anything is sent. With updateFilePath set, the
        // picked path is ignored and null goes as the file while updateFilePath is sent as the
        // avatar text value.
        boolean sendsFile = TextUtils.isEmpty(updateFilePath) && !TextUtils.isEmpty(resolvedPath);
        if(!sendsFile || updateRequest.checkImage(resolvedPath,1)){
            updateRequest.withProfile(TextUtils.isEmpty(updateFilePath) ? resolvedPath: null,
                    updateFilePath, nickname, realName)
                    .request(new WebPageListener() {
                        @Override
                        public void handleResult(Object result) {
                            // The cache is updated only if it already holds a UserInfo. Otherwise
                            // nothing is stored, but the view is still told that the update is
                            // done.
                            UserInfo userInfo = cacheManager.getObjectFromMap(UserInfo.class);
                            if(userInfo != null){
                                // An uploaded avatar value takes priority over the local filePath.
                                // If both are empty, the cached avatar is kept.
                                if(!TextUtils.isEmpty(updateFilePath)) {
                                    userInfo.setAvatar(updateFilePath);
                                }else if(!TextUtils.isEmpty(filePath)){
                                    userInfo.setAvatar(filePath);
                                }
                                // Nickname and real name are written as given, so a null replaces
                                // the cached value even though setParams leaves null fields out of
                                // the request.
                                userInfo.setNickName(nickname);
                                userInfo.setRealName(realName);
                                cacheManager.storeObject(userInfo, UserInfo.class);
                            }
                            view.onProfileUpdated();
                            // The view is notified before the file is removed, and the same
                            // deleteFile call repeats in onCancel and onError so every outcome
                            // clears it.
                            updateRequest.deleteFile();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            updateRequest.deleteFile();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            updateRequest.deleteFile();
                        }
                    });
        }
    }

    @Override
    public void uploadAvatar(Uri imageUri, String path) {
        // The resolved path replaces the parameter, so checkImage and the upload both use it. If
        // checkImage fails, nothing is sent and the view gets no callback.
        path = avatarRequest.resolvePath(imageUri, path);
        if(avatarRequest.checkImage(path, 1)){
            avatarRequest.withFilePath(path)
                    .request(new WebPageListener<String>() {
                        @Override
                        public void handleResult(String result) {
                            // The string result from the server is handed to the view unchanged.
                            view.onAvatarUploaded(result);
                            avatarRequest.deleteFile();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            avatarRequest.deleteFile();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            avatarRequest.deleteFile();
                        }
                    });
        }

    }
}
