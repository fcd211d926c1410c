/*
 * Posts a user-info request and adds the admin id as a parameter when withAdminId has set one.
 */
package app.mine;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

import app.data.AppApi;

public class MineUserInfoRequest extends AppApi {

    private Long adminId;

    @Inject
    public MineUserInfoRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // Ignores the retrofit argument and uses the base class's post service.
        return getPostService().getUserInfo(getParams());
    }

    public MineUserInfoRequest withAdminId(Long adminId) {
        this.adminId = adminId;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        // A null id leaves the map empty, and an id of 42 yields {adminId=42} with the id as a
        // string value.
        if (adminId != null) {
            params.put("adminId", String.valueOf(adminId));
        }
        setParams(params);
    }


}
