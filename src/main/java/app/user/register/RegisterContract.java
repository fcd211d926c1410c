/*
 * Declares the registration page's two roles: the presenter sends codes and registers, and the
 * view is told when a code was sent or registration succeeded.
 */
package app.user.register;

import app.data.PageContract;

public interface RegisterContract extends PageContract {

    interface RegisterView extends PageContract.View2 {
        void onCodeSent();

        void onLoginSuccess();
    }

    interface RegisterPresenter extends PageContract.Presenter {

        void sendCode(String tel);

        void register(String description, String telNo, String verificationCode, String password);
    }
}
