/*
 * Request that sends a join status, and optionally a list id, through updateJoinStatus.
 * setJoinParams also turns off progress display and error toasts for this request.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class JoinStatusRequest extends AppApi {

    private Long listId;

    private int joinStatus;

    @Inject
    public JoinStatusRequest(AppCompatActivity activityComponent) {
        super(activityComponent);
    }

    public JoinStatusRequest setJoinParams(int joinStatus, Long listId) {
        this.listId = listId;
        this.joinStatus = joinStatus;
        setShowProgress(false);
        setHideErrorToast(true);
        return this;
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().updateJoinStatus(getParams());
    }

    @Override
    public void setParams() {
        HashMap params = new HashMap<>();
        // joinStatus is always sent as a string, 2 becoming "2" and an unset field "0", while
        // listId stays a Long and is left out when null.
        params.put("joinStatus", joinStatus + "");
        if (listId != null) {
            params.put("listId", listId);
        }
        setParams(params);
    }

}
