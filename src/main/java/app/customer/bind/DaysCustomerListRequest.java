/*
 * Asks the post service for one page of a days-based customer list. withPage stores the query
 * values and the progress flag and returns this for chaining into request. setParams turns the
 * stored values into a map. createObservable sends getParams() to queryDaysCustomerList.
 */
package app.customer.bind;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class DaysCustomerListRequest extends AppApi {
    private Long customerId;
    private long page;
    private int createDay;
    private Long listId;

    @Inject
    public DaysCustomerListRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().queryDaysCustomerList(getParams());
    }

    /**
     * customerId receives what the presenter passes as sessionId. showProgress goes to AppApi's
     * setShowProgress and never into the map.
     */
    public DaysCustomerListRequest withPage(Long customerId, long page, int createDay, Long listId, boolean showProgress) {
        this.customerId = customerId;
        this.page = page;
        this.createDay = createDay;
        this.listId = listId;
        setShowProgress(showProgress);
        return this;
    }

    /**
     * A null id is left out, since a GET query takes no null value. The key is "createday" in
     * lower case.
     */
    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        if (customerId != null) {
            params.put("id", customerId);
        }
        // page and createday are primitives, so they are always sent. For example, withPage(null,
        // 2, 7, 5L, false) yields {page=2, createday=7, listId=5} with no "id" key.
        params.put("page", page);
        params.put("createday", createDay);
        if (listId != null) {
            params.put("listId", listId);
        }
        setParams(params);
    }
}
