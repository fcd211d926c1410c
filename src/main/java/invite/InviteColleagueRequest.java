/*
 * Builds the invite call. withArgs stores a session id, a join-admin string and a mode, setParams
 * maps the id and string into the body, and createObservable picks one of two post-service
 * endpoints by mode. The constructor switches progress display off.
 */
package invite;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class InviteColleagueRequest extends AppApi {
    private Long sessionId;
    /**
     * Defaults to 0 until withArgs sets it.
     */
    private int mode;
    private String joinAdmin;

    @Inject
    public InviteColleagueRequest(AppCompatActivity activity) {
        super(activity);
        setShowProgress(false);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // Only 0 selects inviteColleague; any other value, such as 1 or -1, selects
        // inviteColleague_1. mode never enters the parameter map, so it only chooses the endpoint.
        if (mode == 0) {
            return getPostService().inviteColleague(getParams());
        } else {
            return getPostService().inviteColleague_1(getParams());
        }
    }

    public InviteColleagueRequest withArgs(Long sessionId, String joinAdmin, int mode) {
        this.sessionId = sessionId;
        this.mode = mode;
        this.joinAdmin = joinAdmin;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Null id or empty joinAdmin drops its key, so withArgs(null, "a", 1) sends
        // {joinAdminList=a} to inviteColleague_1.
        if (sessionId != null)
            params.put("id", sessionId);
        if (!TextUtils.isEmpty(joinAdmin))
            params.put("joinAdminList", joinAdmin);
        setParams(params);
    }
}
