/*
 * Request that sends a message id and a rollbackAdminId through the post service's rollbackMsg
 * call; setRollbackInfo stores both and must run before setParams reads them.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RollbackMsgRequest extends AppApi {

    private String msgId;

    private Long rollbackAdminId;

    @Inject
    public RollbackMsgRequest(AppCompatActivity activityComponent) {
        super(activityComponent);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().rollbackMsg(getParams());
    }

    public RollbackMsgRequest setRollbackInfo(String msgId, Long rollbackAdminId) {
        this.msgId = msgId;
        this.rollbackAdminId = rollbackAdminId;
        return this;
    }

    @Override
    public void setParams() {
        HashMap params = new HashMap<>();
        // Both keys are always put, with null values when unset, since HashMap allows nulls; no
        // key is skipped as in the other requests here.
        params.put("msgId", msgId);
        params.put("rollbackAdminId", rollbackAdminId);
        setParams(params);
    }

}
