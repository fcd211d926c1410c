/*
 * A request object that queries the current service through the base class's post service; it adds
 * a company id header to the base headers and sets no parameters of its own.
 */
package app.buy;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CurrentSessionPresenter extends AppApi {
    @Inject
    public CurrentSessionPresenter(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void setHeaderMap() {
        // super runs first so the base headers are in place before the companyId entry is handed
        // to setHeader.
        super.setHeaderMap();
        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", getCompanyId());
        setHeader(map);
    }

    /**
     * Left empty, so this request adds no parameters of its own.
     */
    @Override public void setParams() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable createObservable(Retrofit retrofit) {
        // The retrofit argument is not used; the call is built from getPostService().
        return getPostService().queryCurrentService(getParams());
    }
}
