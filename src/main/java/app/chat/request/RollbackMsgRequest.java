/*
 * Builds the HTTP call that rolls back one chat message. setMsgId stores the id and returns the
 * request for chaining, setParams wraps the id in a one-entry map for the base class, and
 * createObservable sends those parameters through rollbackMsg. If setMsgId is not called first,
 * the map carries a null id.
 */
package app.chat.request;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

import app.base.BaseHttpRequest;

public class RollbackMsgRequest extends BaseHttpRequest {
    private String msgId;

    @Inject
    public RollbackMsgRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("msgId", msgId);
        setParams(params);
    }

    @Override
    public Observable createObservable(Retrofit retrofit){
        return getService().rollbackMsg(getParams());
    }

    public RollbackMsgRequest setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }
}
