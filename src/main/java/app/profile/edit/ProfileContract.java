/*
 * Pairs the presenter and view interfaces of the profile edit page. The view is attached to a
 * presenter that loads, uploads and updates, and the presenter reports each finished step back
 * through the matching view callback.
 */
package app.profile.edit;

import android.net.Uri;

import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.data.PageContract;

public interface ProfileContract extends PageContract {

    interface ProfilePresenter extends PageContract.Presenter{
        void uploadAvatar(Uri imageUri, String filePath);
        void loadUserInfo();
        void updateUserInfo(Uri imageUri, String filePath,
                            String updateFilePath, String nickname, String realName);
    }

    interface ProfileView extends PageContract.View2{
        void onAvatarUploaded(String imgPath);
        void onUserInfoLoaded(UserInfo userInfo);
        void onProfileUpdated();
    }
}
