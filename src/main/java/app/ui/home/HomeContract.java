/*
 * Pairs the home page's presenter and view: refresh starts a reload, and onRefreshResult reports
 * its end with the same two flags.
 */
package app.ui.home;

import app.data.PageContract;

public interface HomeContract extends PageContract {

    interface HomePresenter extends PageContract.Presenter{
        /**
         * 刷新首页
         */
        void refresh(boolean isShared, boolean isRTC);
    }

    interface HomeCallback extends PageContract.View2 {
        /**
         * 完成首页数据的刷新
         */
        void onRefreshResult(boolean isShared, boolean isRTC);
    }

}
