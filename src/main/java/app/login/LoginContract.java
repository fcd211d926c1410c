/*
 * Pairs the login page's view callbacks with a presenter whose login() takes the entered phone
 * number and password.
 */
package app.login;

import app.data.PageContract;

/**
 * Description : 登录页面页面协议
 */
public interface LoginContract extends PageContract {

    interface View extends PageContract.View2 {

        void onViewReady();

        void onLoginSuccess();
    }

    interface Presenter extends PageContract.Presenter {

        void login(String username, String password);
    }
}
