/*
 * Posts a join for a customer session with a list id and an admin id. setIds supplies both ids
 * before the request runs, and either id may be left null.
 */
package app.invite;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class JoinSessionRequest extends AppApi {

    private Long listId;
    private Long adminId;

    @Inject
    public JoinSessionRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().doJoinCustomerSession(getParams());
    }

    public JoinSessionRequest setIds(Long listId, Long adminId) {
        this.listId = listId;
        this.adminId = adminId;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        // A null id is omitted; a set id is sent as its decimal text, so 42L becomes "42".
        if (listId != null) {
            params.put("listId", String.valueOf(listId));
        }
        if (adminId != null) {
            params.put("adminId", String.valueOf(adminId));
        }

        setParams(params);
    }

}
