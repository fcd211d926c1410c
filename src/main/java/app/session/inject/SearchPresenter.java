/*
 * Posts a session search using the keyword stored by search(). search() ties progress display and
 * error toasts to one flag: isToast true shows both, false hides both. The constructor enables
 * caching once for the life of the instance.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SearchPresenter extends AppApi {
    private String keyword;

    @Inject
    public SearchPresenter(AppCompatActivity activity) {
        super(activity);
        setCache(true);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getSearchSessions(getParams());
    }

    /**
     * Returns this same instance, so the keyword and flags set here stay until the next search
     * call.
     */
    public SearchPresenter search(String keyword, boolean isToast){
        this.keyword = keyword;
        setHideErrorToast(!isToast);
        setShowProgress(isToast);
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String,String> params=new HashMap<>();
        // keyword must be set through search() first. Otherwise the previous keyword is sent, or
        // none.
        if(keyword!=null){
            params.put("keywords",keyword);
        }
        setParams(params);
    }

}
