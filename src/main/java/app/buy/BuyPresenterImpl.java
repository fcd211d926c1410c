/*
 * Drives the buy page: each public method configures one request object, sends it, and forwards
 * the parsed result to the attached BuyView. loadUser is the only chained flow, fetching and
 * caching the user first when no company id is known and then loading service info. All callbacks
 * share the view field, so attachView must run before any result arrives.
 */
package app.buy;

import android.text.TextUtils;

import com.quanenia.zealfidolphin.http.model.PayBean;
import com.quanenia.zealfidolphin.http.model.PayResultBean;
import com.quanenia.zealfidolphin.http.model.ProductBean;
import com.quanenia.zealfidolphin.http.model.ServiceInfo;
import com.quanenia.zealfidolphin.http.model.UserInfo;

import app.data.PageContract;
import app.data.PrefsCache;
import app.event2.UserInfoEvent;
import app.login.LoginAssist;
import app.mine.MineUserInfoRequest;
import app.web.WebPageListener;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BuyPresenterImpl implements BuyContract.BuyPresenter {

    private BuyContract.BuyView view;
    private PrefsCache cache;

    /**
     * These are public fields set after construction, so they are still null while the constructor
     * runs.
     */
    @Inject
    public CurrentSessionPresenter serviceInfoRequest;
    @Inject
    public PayRequest payRequest;
    @Inject
    public PayResultRequest payResultRequest;
    @Inject
    public ProductListRequest productListRequest;
    @Inject
    public MineUserInfoRequest userService;
    @Inject
    public LoginAssist sessionSource;

    @Inject
    public BuyPresenterImpl(PrefsCache cache) {
        this.cache = cache;
    }

    /**
     * The cast throws ClassCastException for any View2 that is not a BuyView.
     */
    @Override
    public void attachView(PageContract.View2 view) {
        this.view = (BuyContract.BuyView) view;
    }

    @Override
    public void loadProducts() {
        productListRequest.request(new WebPageListener<List<ProductBean>>() {
            @Override
            public void handleResult(List<ProductBean> result) {
                view.onProductsLoaded(result);
            }
        });
    }

    @Override
    public void loadUser() {
        // With a company id already present the user fetch is skipped; otherwise the user is
        // fetched by the session's admin id.
        if (!TextUtils.isEmpty(userService.getCompanyId())) {
            loadServiceInfo();
        } else {
            userService.withAdminId(sessionSource.getAdminId())
                    .request(new WebPageListener<UserInfo>() {
                        @Override
                        public void handleResult(UserInfo result) {
                            // Order here: store the user under UserInfo.class, announce it with a
                            // UserInfoEvent on the default EventBus, and only then request service
                            // info.
                            cache.storeObject(result, UserInfo.class);
                            EventBus.getDefault().post(new UserInfoEvent(result));
                            loadServiceInfo();
                        }
                    });
        }
    }

    /**
     * 加载服务信息
     */
    private void loadServiceInfo() {
        serviceInfoRequest.request(new WebPageListener<ServiceInfo>() {
            @Override
            public void handleResult(ServiceInfo result) {
                view.onServiceInfo(result);
            }
        });
    }

    /**
     * payWay is final because the anonymous listener captures it to hand the chosen method back
     * with the result.
     */
    @Override
    public void createPay(final Integer productId, final Integer payWay) {
        payRequest.setProductAndPayWay(productId, payWay)
                .request(new WebPageListener<PayBean>() {
                    @Override
                    public void handleResult(PayBean result) {
                        view.onPayCreated(payWay, result);
                    }
                });
    }

    @Override
    public void queryPayResult(Integer type, String outNo) {
        payResultRequest.setTypeAndOutNo(type, outNo)
                .request(new WebPageListener<PayResultBean>() {
                    @Override
                    public void handleResult(PayResultBean result) {
                        view.onPayResult(result);
                    }
                });
    }

}
