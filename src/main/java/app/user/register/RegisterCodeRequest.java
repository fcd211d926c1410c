/*
 * Describes the request that asks the server to send a registration code to a phone number. The
 * number is set by chaining setTelNo, and setParams turns it into a single telNo parameter.
 */
package app.user.register;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RegisterCodeRequest extends AppApi {

    private String telNo;

    @Inject
    public RegisterCodeRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // The Retrofit argument is not used; the call goes through the post service from AppApi
        // with the current parameters.
        return getPostService().getRegisterCode(getParams());
    }

    public RegisterCodeRequest setTelNo(String telNo) {
        this.telNo = telNo;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("telNo", telNo);
        setParams(map);
    }
}
