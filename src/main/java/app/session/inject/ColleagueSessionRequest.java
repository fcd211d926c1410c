/*
 * Request that sends a colleague session's id and display name through the post service's
 * updateColleagueSessionInfo call. setColleagueInfo stores them, setParams builds the map, and
 * createObservable sends what getParams returns.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class ColleagueSessionRequest extends AppApi {

    private Long sessionId;

    private String displayName;

    @Inject
    public ColleagueSessionRequest(AppCompatActivity activityComponent) {
        super(activityComponent);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().updateColleagueSessionInfo(getParams());
    }

    public ColleagueSessionRequest setColleagueInfo(Long id, String displayName) {
        this.sessionId = id;
        this.displayName = displayName;
        return this;
    }

    @Override
    public void setParams() {
        // Keys appear only for non-null values, and setColleagueInfo must run first:
        // setColleagueInfo(5L, null) gives just {id=5}.
        HashMap params = new HashMap<>();
        if (sessionId != null) {
            params.put("id", sessionId);
        }
        if (displayName != null) {
            params.put("displayName", displayName);
        }
        setParams(params);
    }

}
