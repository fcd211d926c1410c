/*
 * Request object that sends listId, msgId and firstCreateTime to one of two post-service
 * endpoints. configure stores the three values and the endpoint choice, then returns this so calls
 * can be chained. setParams copies only the non-null values into a HashMap. createObservable picks
 * getSessionings or getSessionings_1 and passes it getParams().
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SessioningRequest extends AppApi {

    /**
     * The three values stay null until configure sets them; a null value is left out of the map.
     */
    private Long listId;
    private String msgId;
    private Long firstCreateTime;

    // selects which of the two endpoints createObservable calls
    private boolean useSessionings = true;

    /**
     * Dagger can build this class from an AppCompatActivity alone; SessioningRequestFactory also
     * adds the store and headers.
     */
    @Inject
    public SessioningRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // The Retrofit argument is not used; the call goes through getPostService().
        return useSessionings ? getPostService().getSessionings(getParams()) : getPostService().getSessionings_1(getParams());
    }

    /**
     * For example, configure(5L, null, null, true, true) leaves only listId in the map, so
     * setParams produces {listId=5} and getSessionings is chosen.
     */
    public SessioningRequest configure(Long listId, String msgId, Long firstCreateTime, boolean showProgress, boolean useSessionings) {
        this.listId = listId;
        this.msgId = msgId;
        this.firstCreateTime = firstCreateTime;

        this.useSessionings = useSessionings;

        setShowProgress(showProgress);
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (listId != null) {
            params.put("listId", listId);
        }
        if (msgId != null) {
            params.put("msgId", msgId);
        }
        if (firstCreateTime != null) {
            params.put("firstCreateTime", firstCreateTime);
        }
        // Hands the built map to the inherited setParams(Map) overload.
        setParams(params);
    }
}
