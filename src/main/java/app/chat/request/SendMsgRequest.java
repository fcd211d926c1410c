/*
 * Builds the HTTP call that sends a text chat message taken from a session object. setSession
 * stores the session, setParams copies its msgType and content into the parameter map, and
 * createObservable passes that map to sendMsg.
 */
package app.chat.request;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.http.model.Sessions;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

import app.base.BaseHttpRequest;

public class SendMsgRequest extends BaseHttpRequest {
    private Sessions.Session session;

    @Inject
    public SendMsgRequest(AppCompatActivity activity) {
        super(activity);

        // Set in the constructor, so every instance starts with progress display turned off.
        setShowProgress(false);
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        // With no session set, an empty map is sent rather than the call failing.
        if(session != null) {
            params.put("msgType", session.getMsgType());
            params.put("content", session.getContent());
        }

        setParams(params);
    }

    @Override
    public Observable createObservable(Retrofit retrofit){
        return getService().sendMsg(getParams());
    }

    public SendMsgRequest setSession(Sessions.Session session) {
        this.session = session;
        return this;
    }
}
