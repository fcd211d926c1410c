/*
 * Describes the login password code request: withTelNo stores the phone number and listener,
 * setParams puts it in a form map, and createObservable posts that map.
 */
package app.resetpwd;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;
import app.web.WebPageListener;

import com.quanenia.zealfidolphin.pages.activity.BaseActivityF;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * 获取短信验证码Request
 */

public class VerifCodeRequest extends AppApi {
    private String telNo;

    @Inject
    public VerifCodeRequest(AppCompatActivity activity) {
        // The activity must be a BaseActivityF, or this cast throws ClassCastException.
        super(null, (BaseActivityF) activity);

    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getVerifCodeForLoginPwd(getParams());
    }

    /**
     * Returns this so execute() can follow; each call replaces the stored number and listener.
     */
    public VerifCodeRequest withTelNo(String telNo, WebPageListener listener) {
        this.telNo = telNo;
        setListener(listener);
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("telNo", telNo);
        setParams(params);
    }
}
