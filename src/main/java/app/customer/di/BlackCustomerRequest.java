/*
 * Builds the POST request that blocks or unblocks a customer. setBlockParams stores the customer
 * id, block flag and list id and returns this for chaining. setParams copies them under the keys
 * id, isBlock and listId, and createObservable passes getParams() to blackCustomer.
 */
package app.customer.di;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class BlackCustomerRequest extends AppApi {

    private Long customerId;
    private int isBlock;
    private Long listId;
    @Inject
    public BlackCustomerRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().blackCustomer(getParams());
    }

    public BlackCustomerRequest setBlockParams(Long customerId, int isBlock, Long listId) {
        this.customerId = customerId;
        this.isBlock = isBlock;
        this.listId = listId;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // All three keys are always put, even when the Long ids are null. isBlock is 0 if
        // setBlockParams was never called.
        params.put("id", customerId);
        params.put("isBlock", isBlock);
        params.put("listId", listId);

        setParams(params);
    }
}
