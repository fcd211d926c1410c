/*
 * Posts a customer-bind call through AppApi. withParams stores the session id and the two customer
 * records and returns this, so CustomerBindPresenter chains it straight into request. setParams
 * flattens the stored values into one map and saves it with setParams(map). createObservable sends
 * getParams() to the post service's bindCustomer. The stored fields remain after a request, so a
 * reused instance sends the same values until withParams is called again.
 */
package app.customer.bind;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import com.quanenia.zealfidolphin.http.model.Customer;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;

import retrofit2.Retrofit;

/**
 * Bind request that sends the presentId argument, the session customer's ids and the merged
 * record's fields as a single flat map.
 */
public class CustomerBindRequest extends AppApi {
    private Long presentId;
    private Customer customer;
    private Customer merged;

    @Inject
    public CustomerBindRequest(AppCompatActivity activity) {
        super(activity);
    }

    private String parseFirstElement(String maillString) {
        String str;
        try {
            JSONArray jsonArray = new JSONArray(maillString);
            str = jsonArray.getString(0);
        } catch (Exception e) {
            str = null;
        }
        return str;
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().bindCustomer(getParams());
    }

    /**
     * presentId is the value the presenter passes as its sessionId. The session's customer gives
     * its own id and the session ids; the merged record, when given, gives the profile fields.
     */
    public CustomerBindRequest withParams(Long presentId, Customer customer, Customer merged) {
        this.presentId = presentId;
        this.customer = customer;
        this.merged = merged;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // "id" is written first and always, so with a null customer it is the only entry in the
        // map.
        params.put("id", presentId);
        if (customer != null) {
            params.put("presentId", customer.getId());
            params.put("listId", customer.getListId());
            params.put("appId", customer.getAppId());
            params.put("openId", customer.getOpenId());
            // With merged given, a merged nickname replaces the customer's own, while listId,
            // appId and openId still come from customer. With merged null, every field comes from
            // customer.
            Customer profile = merged != null ? merged : customer;
            params.put("nickName", profile.getNickName());
            params.put("realName", profile.getRealName());
            params.put("telNo1", profile.getTelNo1());
            params.put("telNo2", profile.getTelNo2());
            params.put("mail", parseFirstElement(profile.getMail())); //必须把第一个邮箱给服务器
            params.put("wxAccount", parseFirstElement(profile.getWxAccount())); //必须把第一个微信号给服务器
            params.put("qqAccount", parseFirstElement(profile.getQqAccount())); //必须把第一个QQ号给服务器
            params.put("provinceId", profile.getProvinceId());
            params.put("provinceName", profile.getProvinceName());
            params.put("cityId", profile.getCityId());
            params.put("cityName", profile.getCityName());
            params.put("countyId", profile.getCountyId());
            params.put("countyName", profile.getCountyName());
            params.put("remarks", profile.getRemarks());
            params.put("companyName", profile.getCompanyName());
            params.put("space3", profile.getSpace3());
            // CustomerUpdateRequest builds the same profile fields but has no "system" key.
            params.put("system", profile.getSystem());
            params.put("avatar", profile.getAvatar());
            params.put("platform", profile.getPlatform());
            params.put("platformType", profile.getPlatformType());
        }
        setParams(params);
    }
}
