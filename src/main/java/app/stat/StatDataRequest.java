/*
 * Describes the stat data call. withAppId records an app id and progress flag, setParams puts that
 * id under key "appId", and createObservable posts the params through getStatData.
 */
package app.stat;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class StatDataRequest extends AppApi {

    private String appId;


    @Inject
    public StatDataRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getStatData(getParams());
    }

    /**
     * Returns this so the caller can chain straight into request. The id stays on the object for
     * later sends until the next call replaces it.
     */
    public StatDataRequest withAppId(String appId, boolean showProgress){
        this.appId = appId;
        setShowProgress(showProgress);
        return this;
    }

    @Override
    public void setParams() {
        // Built fresh on each call, so the map holds only the current appId.
        HashMap<String, String> params = new HashMap<>();
        params.put("appId",appId);
        setParams(params);
    }

}
