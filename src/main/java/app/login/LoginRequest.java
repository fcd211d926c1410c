/*
 * Login API call: holds the phone number and password, turns them into POST parameters and hands
 * them to the userLogin endpoint of the post service from AppApi.
 */
package app.login;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class LoginRequest extends AppApi {
    private String username;
    private String password;

    @Inject
    public LoginRequest(AppCompatActivity context) {
        super(context);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // Sets the inherited hideErrorToast flag to false each time the observable is built.
        hideErrorToast = false;
        return getPostService().userLogin(getParams());
    }

    /**
     * Returns this so LoginPresenter can chain request() straight after it.
     */
    public LoginRequest setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> param = new HashMap<>();
        // Null credentials are sent as empty strings rather than left out of the map.
        param.put("username", this.username == null ? "" : this.username);
        param.put("password", this.password == null ? "" : this.password);
        setParams(param);
    }
}
