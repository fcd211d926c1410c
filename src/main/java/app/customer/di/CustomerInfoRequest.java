/*
 * Fetches one customer's details. withIds stores up to four identifiers and returns this for
 * chaining. setParams maps them, and createObservable passes the resulting getParams() map to
 * getCustomerInfo on the post service. The identifiers persist on the object until withIds is
 * called again.
 */
package app.customer.di;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CustomerInfoRequest extends AppApi {
    private Long customerId;
    private Long listId;
    private String appId;
    private String openId;

    @Inject
    public CustomerInfoRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getCustomerInfo(getParams());
    }

    public CustomerInfoRequest withIds(Long customerId, Long listId, String appId, String openId) {
        this.customerId = customerId;
        this.listId = listId;
        this.appId = appId;
        this.openId = openId;
        return this;
    }

    @Override
    public void setParams() {
        // Each identifier is added only when non-null. For example, withIds(12L, null, "app",
        // null) sends only id and appId, and with all four null the map is empty.
        HashMap<String, Object> params = new HashMap<>();
        if (customerId != null) {
            params.put("id", customerId);
        }
        if (listId != null) {
            params.put("listId", listId);
        }
        if (appId != null) {
            params.put("appId", appId);
        }
        if (openId != null) {
            params.put("openId", openId);
        }
        setParams(params);
    }
}
