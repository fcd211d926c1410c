/*
 * Builds the request for the post service's createColleaguesSession call. withArgs stores a
 * session id and a join-admin string on the instance, setParams turns whichever of them are
 * present into a map for the superclass, and createObservable sends getParams() to that endpoint.
 */
package invite;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ColleagueSessionRequest extends AppApi {
    private Long sessionId;
    private String joinAdmin;

    @Inject
    public ColleagueSessionRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().createColleaguesSession(getParams());
    }

    /**
     * Both fields are overwritten on every call, including with null, so a reused instance carries
     * nothing over; returning this lets the caller chain request.
     */
    public ColleagueSessionRequest withArgs(Long sessionId, String joinAdmin) {
        this.sessionId = sessionId;
        this.joinAdmin = joinAdmin;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // A null id or a null or empty string leaves its key out, so withArgs(5L, "") yields
        // {id=5}.
        if (sessionId != null)
            params.put("id", sessionId);
        if (!TextUtils.isEmpty(joinAdmin))
            params.put("joinAdminList", joinAdmin);
        setParams(params);
    }
}
