/*
 * Request object that sends a listId to one of two post-service endpoints. configure stores the id
 * and endpoint choice, always hides the error toast and turns off progress, then returns this for
 * chaining. setParams builds a single-entry map, and createObservable calls setSessionHasRead or
 * setSessionHasRead_1 with getParams().
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SetSessionHasReadRequest extends AppApi {

    /**
     * Null until configure runs; setParams still puts it, so an unconfigured request sends listId
     * mapped to null.
     */
    private Long listId;

    // selects which of the two endpoints createObservable calls
    private boolean markRead = true;

    @Inject
    public SetSessionHasReadRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return markRead ?  getPostService().setSessionHasRead(getParams()) : getPostService().setSessionHasRead_1(getParams());
    }

    /**
     * Every configured instance runs silently: errors show no toast and no progress is displayed,
     * whatever the caller passes.
     */
    public SetSessionHasReadRequest configure(Long listId, boolean markRead) {
        this.listId = listId;

        this.markRead = markRead;

        setHideErrorToast(true);

        setShowProgress(false);
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("listId", listId);
        setParams(params);
    }
}
