/*
 * Declares the mine page contract: a view that receives loaded user info and a presenter that
 * refreshes it, with showLoading passed through.
 */
package app.mine;

import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.data.PageContract;

public interface MineContract extends PageContract {

    interface MineView extends View2 {

        void onUserInfoLoaded(UserInfo info, boolean showLoading);
    }

    interface MinePresenter extends Presenter {

        void refreshUserInfo(boolean showLoading);
    }


}
