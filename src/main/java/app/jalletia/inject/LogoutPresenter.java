package app.jalletia.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.pages.activity.BaseActivityF;

import app.data.AppApi;
import app.web.WebPageListener;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Request object for the logout call. It always sends an empty parameter map.
 */
public class LogoutPresenter extends AppApi {

    @Inject
    public LogoutPresenter(final AppCompatActivity activity) {
        // The activity is cast to BaseActivityF, so any other AppCompatActivity throws
        // ClassCastException here.
        super(null, (BaseActivityF) activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().userLoginOut(getParams());
    }

    public LogoutPresenter withCallback(WebPageListener callback) {
        // Logout runs silently, with no progress indicator and no error toast. Returns this so the
        // caller can chain execute().
        this.setShowProgress(false);
        this.hideErrorToast = true;
        setListener(callback);
        return this;
    }

    @Override
    public void setHeaderMap() {
        // The token is taken when execute() starts: the login page opened right after the call
        // clears the stored user before the request goes out on its own thread.
        super.setHeaderMap();
        HashMap<String, String> map = new HashMap<>();
        map.put("X-Dolphin-Token", getUserToken());
        setHeader(map);
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        setParams(params);
    }
}
