/*
 * Builds the POST request that fetches the colleague list. setFilter stores an app id, open id and
 * list id on the instance, and clearFilter resets all three to null. setParams copies only the
 * non-null values into the parameter map. createObservable passes getParams() to the post
 * service's getColleagueList. Both setters return this, so a caller can chain straight into
 * request, as ContactPresenterImpl does with clearFilter.
 */
package app.contact.di;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ColleagueListRequest extends AppApi {

    private String appId;
    private String openId;
    private Long listId;

    @Inject
    public ColleagueListRequest(AppCompatActivity activity) {
        super(activity);
    }

    public ColleagueListRequest setFilter(String appId, String openId, Long listId, boolean showProgress) {
        this.appId = appId;
        this.openId = openId;
        this.listId = listId;
        this.setShowProgress(showProgress);
        return this;
    }

    public ColleagueListRequest clearFilter(boolean showProgress) {
        this.appId = null;
        this.openId = null;
        this.listId = null;
        this.setShowProgress(showProgress);
        return this;
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getColleagueList(getParams());
    }

    @Override
    public void setParams() {
        HashMap<String, Object> map = new HashMap<>();
        // A null field is left out of the map rather than sent as null, so after clearFilter the
        // map is empty.
        if (appId != null)
            map.put("appId", appId);
        if (openId != null)
            map.put("openId", openId);
        if (listId != null)
            map.put("listId", listId);
        setParams(map);
    }
}
