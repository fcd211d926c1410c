/*
 * Request that sends a chat message described by a Sessions.Session. setListSession stores the
 * list id and session and copies its customer and garbefen flags, createObservable picks one of
 * four post-service calls from those flags, and setParams reads the session's fields into the map.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.http.model.Sessions;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SessionTarget extends AppApi {

    private Long listId;

    private Sessions.Session session;

    private boolean customer;

    private boolean garbefen;

    @Inject
    public SessionTarget(AppCompatActivity activityComponent) {
        super(activityComponent);
        setShowProgress(false);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // garbefen and customer go to garbeFenMsg, garbefen alone to garbeFenMsg_1, customer alone
        // to sendMsg, and neither to sendMsg_1.
        if (garbefen) {
            return customer ? getPostService().garbeFenMsg(getParams()) :
                    getPostService().garbeFenMsg_1(getParams());
        } else {
            return customer ? getPostService().sendMsg(getParams()) :
                    getPostService().sendMsg_1(getParams());
        }
    }

    public SessionTarget setListSession(Long listId, Sessions.Session session) {
        // A null session changes nothing, not even listId; the flags are copied here, so later
        // flag changes on the session do not move the endpoint, while its other fields are read
        // later in setParams.
        if (session != null) {
            this.listId = listId;
            this.session = session;
            this.customer = session.isCustomer();
            this.garbefen = session.isGarbefen();
        }
        return this;
    }

    @Override
    public void setParams() {
        HashMap params = new HashMap<>();
        if (listId != null) {
            params.put("listId", listId + "");
        }
        // Session values go in as returned, nulls included; only fileSize is skipped when null,
        // and it is sent as text, 2048 becoming "2048".
        if (session != null) {
            params.put("appId", session.getAppId());
            params.put("openId", session.getOpenId());
            params.put("platform", session.getPlatform());
            params.put("platformType", session.getPlatformType());
            params.put("msgType", session.getMsgType());
            params.put("content", session.getContent());
            params.put("srcUrl", session.getSrcUrl());
            params.put("picUrl", session.getPicUrl());
            params.put("fileName", session.getFileName());
            if (session.getFileSize() != null) {
                params.put("fileSize", session.getFileSize() + "");
            }
        }
        params.put("sendType", "SEND");
        params.put("source", "22");
        setParams(params);
    }

}
