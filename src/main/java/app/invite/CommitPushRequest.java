/*
 * Sends a push token along with the device ROM name. The constructor makes the request quiet and
 * uncached, and setToken fills in the token before a request runs.
 */
package app.invite;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;
import app.util.RomUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CommitPushRequest extends AppApi {

    /**
     * The token is kept on the instance, so it stays in later requests until it is replaced.
     */
    private String token;

    @Inject
    public CommitPushRequest(AppCompatActivity activity) {
        super(activity);
        setHideErrorToast(true);
        setShowProgress(false);
        setCache(false);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().commitPushData(getParams());
    }

    public CommitPushRequest setToken(String token) {
        this.token = token;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceSystem", RomUtils.getRomName());
        // A null token is left out of the map rather than sent as a null value.
        if (token != null) {
            params.put("token", token);
        }

        setParams(params);
    }

}
