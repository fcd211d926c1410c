/*
 * Builds the POST request for the region tree. setParams sends the last stored region version as
 * lastVer and a fixed level of "3", and createObservable passes the parameters to getRegionTree.
 * CustomerPresenterImpl stores that version after a non-empty reply.
 */
package app.customer.di;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;
import app.data.AppStorage;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RegionRequest extends AppApi {

    @Inject
    public RegionRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return  getPostService().getRegionTree(getParams());
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        String lastVersion = AppStorage.getInstance().readString("LAST_REGION_VERSION_KEY");
        // A missing or empty stored version is sent as "0".
        params.put("lastVer", TextUtils.isEmpty(lastVersion) ? "0" : lastVersion);
        params.put("level", "3");

        setParams(params);
    }
}
