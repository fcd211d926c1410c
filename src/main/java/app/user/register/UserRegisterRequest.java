/*
 * Holds the fields of a user registration and turns them into the parameter map for the post
 * service's userRegister call. setUserInfo sets all four at once and returns the request for
 * chaining.
 */
package app.user.register;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UserRegisterRequest extends AppApi {

    private String description;
    private String telNo;
    private String verificationCode;
    private String password;

    @Inject
    public UserRegisterRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().userRegister(getParams());
    }

    public UserRegisterRequest setUserInfo(String description, String telNo, String verificationCode, String password) {
        this.description = description;
        this.telNo = telNo;
        this.verificationCode = verificationCode;
        this.password = password;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> map = new HashMap<>();
        // Description and password are left out when null or empty, while telNo and
        // verificationCode are always put, even as null. For example, setUserInfo("", "t", "c",
        // null) gives only telNo=t and verificationCode=c.
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }
        map.put("telNo", telNo);
        map.put("verificationCode", verificationCode);
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }
        setParams(map);
    }
}
