/*
 * A request that adds a colleague session through the post service, sending as parameters only the
 * ids that setIds left non-null.
 */
package app.colleague.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ColleaguePresenter extends AppApi {
    private Long userId;
    private Long companyId;
    @Inject
    public ColleaguePresenter(AppCompatActivity activity) {
        super(activity) ;
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().addColleagueSession(getParams());
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // A null id is left out of the map; for example, setIds(5L, null) produces only
        // {userId=5}.
        if (userId != null) params.put("userId", userId);
        if (companyId != null) params.put("companyId", companyId);
        setParams(params);
    }

    /**
     * Returns this so the request call can be chained; the ids stay set until the next setIds.
     */
    public ColleaguePresenter setIds(Long userId, Long companyId) {
        this.userId = userId;
        this.companyId = companyId;
        return this;
    }
}
