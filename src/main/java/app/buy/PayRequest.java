/*
 * Creates a payment order: setProductAndPayWay stores the chosen product and method, setParams
 * puts them in the body together with a fixed tradeType of 3, and createObservable posts that body
 * to the pay endpoint. setHeaderMap runs the base header setup first, then passes a companyId map
 * to setHeader.
 */
package app.buy;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class PayRequest extends AppApi {

    private Integer productId;
    private Integer payWay;

    @Inject
    public PayRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().pay(getParams());
    }

    /**
     * Must be called before the request is sent, since setParams reads these fields; returns this
     * for chaining.
     */
    public PayRequest setProductAndPayWay(Integer productId, Integer payWay) {
        this.productId = productId;
        this.payWay = payWay;
        return this;
    }

    @Override
    public void setHeaderMap() {
        super.setHeaderMap();
        HashMap<String, String> map = new HashMap<>();
        map.put("companyId", getCompanyId());
        setHeader(map);
    }

    @Override
    public void setParams() {
        HashMap map = new HashMap<>();
        map.put("productId", productId);
        map.put("payWay", payWay);
        map.put("tradeType", 3);
        setParams(map);
    }

}
