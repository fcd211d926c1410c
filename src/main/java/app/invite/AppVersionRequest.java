/*
 * Requests the app's version info by posting a device type and a channel id, and lets callers
 * attach a result listener through two fluent setups. listenSilently also turns off the progress
 * indicator, while listen leaves progress as it was configured.
 */
package app.invite;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.ApplicationController;
import com.quanenia.zealfidolphin.pages.activity.BaseActivityF;

import app.data.AppApi;
import app.util.AppUtils;
import app.web.WebPageListener;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class AppVersionRequest extends AppApi {

    @Inject
    public AppVersionRequest(AppCompatActivity activity) {
        // The cast requires the activity to be a BaseActivityF; any other AppCompatActivity throws
        // ClassCastException here.
        super(null, (BaseActivityF) activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getAppVersion(getParams());
    }


    public AppVersionRequest listenSilently(WebPageListener listener) {
        setShowProgress(false);
        // Error toasts are always hidden on this path, unlike listen, where the caller chooses.
        hideErrorToast = true;
        setListener(listener);
        return this;
    }
    public AppVersionRequest listen(boolean hideErrorToast, WebPageListener listener) {
        this.hideErrorToast = hideErrorToast;
        setListener(listener);
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceType", "1");
        params.put("channelId", AppUtils.getChannelId(ApplicationController.getAppContext()));

        setParams(params);
    }

}
