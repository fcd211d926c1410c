/*
 * Pairs the buy page's view callbacks with its presenter actions; in BuyPresenterImpl each
 * presenter call starts one request whose result reaches one view callback, and loadUser ends in
 * onServiceInfo.
 */
package app.buy;

import com.quanenia.zealfidolphin.http.model.PayBean;
import com.quanenia.zealfidolphin.http.model.PayResultBean;
import com.quanenia.zealfidolphin.http.model.ProductBean;
import com.quanenia.zealfidolphin.http.model.ServiceInfo;

import app.data.PageContract;

import java.util.List;

public interface BuyContract extends PageContract {

    interface BuyView extends PageContract.View2 {

        void onServiceInfo(ServiceInfo serviceInfo);

        void onProductsLoaded(List<ProductBean> result);

        /**
         * payWay is the method the caller passed to createPay, handed back beside the server's
         * PayBean.
         */
        void onPayCreated(Integer payWay, PayBean payBean);

        void onPayResult(PayResultBean payBean);
    }

    interface BuyPresenter extends PageContract.Presenter {

        void loadProducts();

        void loadUser();

        void createPay(Integer productId, Integer payWay);

        /**
         * type and outNo are passed unchanged to the pay-result request.
         */
        void queryPayResult(Integer type, String outNo);
    }

}
