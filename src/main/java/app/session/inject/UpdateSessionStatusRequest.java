/*
 * Sends a session status update. withFilter stores the type and values, setParams maps the
 * non-null ones, and createObservable picks the endpoint by type.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UpdateSessionStatusRequest extends AppApi {
    /**
     * Defaults to 0, so a request used without withFilter goes to the customer endpoint.
     */
    private int sessionType = 0;
    private Long listId;
    private Integer top;
    private Integer status;

    @Inject
    public UpdateSessionStatusRequest(AppCompatActivity context) {
        super(context);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // session types 11 and 10 go to the colleague endpoint
        if (sessionType == 11 || sessionType == 10) {
            return getPostService().updateColleagueSessionStatus(getParams());
        } else {
            return getPostService().updateCustomerSessionStatus(getParams());
        }
    }

    /**
     * Arguments are stored by position, not by name. The second becomes listId, the fourth becomes
     * top, and the third becomes status only when the fourth is null. Example: (11, 42L, 3, null)
     * sends listId 42, id 42 and status 3 to the colleague endpoint. (0, 42L, 3, 1) drops status
     * and sends listId 42, id 42 and istop 1 to the customer endpoint.
     */
    public UpdateSessionStatusRequest withFilter(int view, Long status, Integer sessionId, Integer action) {
        this.sessionType = view;
        this.listId = status;
        this.top = action;
        if (action == null) {
            this.status = sessionId;
        } else {
            this.status = null;
        }
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        if (listId != null) {
            params.put("listId", String.valueOf(listId));
            params.put("id", String.valueOf(listId));
        }
        if (status != null) {
            params.put("status", String.valueOf(status));
        }
        if (top != null) {
            params.put("istop", String.valueOf(top));
        }

        setParams(params);
    }
}
