/*
 * Builds the customer list query. configure stores an optional customer id, keyword text and list
 * id, plus a progress flag. setParams turns the non-null ones into a map, and createObservable
 * sends it through the POST service's queryKeyCustomerList.
 */
package app.customer.bind;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CustomerListRequest extends AppApi {
    private Long customerId;
    private String keywords;
    private Long listId;

    @Inject
    public CustomerListRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().queryKeyCustomerList(getParams());
    }

    /**
     * Any of the three values may be null to leave it out of the query. showProgress goes straight
     * to the inherited setShowProgress, and the method returns this for chaining.
     */
    public CustomerListRequest configure(Long customerId, String key, Long listId, boolean showProgress) {
        this.customerId = customerId;
        this.keywords = key;
        this.listId = listId;
        setShowProgress(showProgress);
        return this;
    }

    @Override
    public void setParams() {
        // A GET query takes no null value, so an unset id or listId is left out.
        HashMap<String, Object> params = new HashMap<>();
        if (customerId != null) {
            params.put("id", customerId);
        }
        // An empty string is still sent; only null drops the keywords key.
        if (keywords != null) {
            params.put("keywords", keywords);
        }
        if (listId != null) {
            params.put("listId", listId);
        }
        setParams(params);
    }
}
