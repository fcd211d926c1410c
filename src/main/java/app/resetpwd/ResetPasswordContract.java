/*
 * Declares both sides of the password reset page: the presenter sends a code, submits the reset
 * and loads the last number, and the view shows each result.
 */
package app.resetpwd;

import app.data.PageContract;

/**
 * 登录密码找回
 */

public class ResetPasswordContract implements PageContract {

    public interface View2 extends PageContract.View2 {

        void showCaptchaSent(); //发送验证码成功

        void showResetSuccess(); //重置密码成功

        void showTel(String tel);//显示上次登陆账号
    }

    public interface Presenter extends PageContract.Presenter {
        void sendCaptcha(String tel); //发送验证码

        void resetPassword(String tel, String captcha, String password); //提交重置密码

        void loadLastLoginTel();//载入上次账号
    }
}
