/*
 * Asks the server for a payment's outcome: setTypeAndOutNo records the payment type and order
 * number, setParams puts both in the body, and createObservable posts it to the pay-result
 * endpoint. Unlike PayRequest it adds no extra header.
 */
package app.buy;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class PayResultRequest extends AppApi {

    private Integer type;
    private String outNo;


    @Inject
    public PayResultRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().queryPayResult(getParams());
    }

    /**
     * Must be called before the request is sent, since setParams reads these fields; returns this
     * for chaining.
     */
    public PayResultRequest setTypeAndOutNo(Integer type, String outNo) {
        this.type = type;
        this.outNo = outNo;
        return this;
    }

    @Override
    public void setParams() {
        HashMap map = new HashMap<>();
        map.put("type", type);
        map.put("outNo", outNo);
        setParams(map);
    }

}
