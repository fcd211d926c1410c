package com.quanenia.zealfidolphin.pages.login;

import lombok.Data;

/**
 * Posted on EventBus; LoginFragment posts LoginSuccess once login completes and LoginCancel when it
 * is left without a login. msg is not set by the constructor.
 */
@Data
public class LoginEvent {

    public enum LoginStatus {
        LoginSuccess,
        Loginout,
        LoginCancel
    }

    private LoginStatus status;
    private String msg;

    public LoginEvent(LoginStatus status) {
        this.status = status;
    }
}
