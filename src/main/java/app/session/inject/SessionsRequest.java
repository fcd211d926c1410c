/*
 * Request object that sends a page number to one of two post-service endpoints. configure stores
 * the page and the endpoint choice, sets the progress flag and returns this for chaining.
 * setParams builds the single-entry map, and createObservable calls getSessions or
 * getColleagueSessions with getParams().
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SessionsRequest extends AppApi {

    /**
     * Stays null until configure sets it.
     */
    private Long page;

    // true loads the own sessions, false the colleagues' sessions
    private boolean ownSessions = true;

    @Inject
    public SessionsRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return ownSessions ? getPostService().getSessions(getParams()) : getPostService().getColleagueSessions(getParams());
    }

    /**
     * For example, configure(2L, false, true) selects getSessions with {page=2} and turns off the
     * progress display.
     */
    public SessionsRequest configure(Long page, boolean showProgress, boolean ownSessions) {
        this.page = page;

        this.ownSessions = ownSessions;
        setShowProgress(showProgress);
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // page is added even when null, which a HashMap allows, so an unconfigured request still
        // sends a page key whose value is null.
        params.put("page", page);
        setParams(params);
    }
}
