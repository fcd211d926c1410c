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
 * Bind request that sends the presentId argument and one Customer's fields as a single flat map.
 */
public class CustomerBindRequest extends AppApi {
    private Long presentId;
    private Customer customer;

    @Inject
    public CustomerBindRequest(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Same parsing as in CustomerUpdateRequest: the first array element, or null on any failure.
     * For example, "[\"x\",\"y\"]" gives "x" and "[]" gives null.
     */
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
     * presentId is the value the presenter passes as its sessionId.
     */
    public CustomerBindRequest withParams(Long presentId, Customer customer) {
        this.presentId = presentId;
        this.customer = customer;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // "id" is always put, even when presentId is null, and it carries the presentId argument.
        // The customer's own id goes under "presentId" below.
        params.put("id", presentId);
        if (customer != null) {
            params.put("presentId", customer.getId());
            params.put("listId", customer.getListId());
            params.put("appId", customer.getAppId());
            params.put("openId", customer.getOpenId());
            params.put("nickName", customer.getNickName());
            params.put("realName", customer.getRealName());
            params.put("telNo1", customer.getTelNo1());
            params.put("telNo2", customer.getTelNo2());
            params.put("mail", parseFirstElement(customer.getMail())); //必须把第一个邮箱给服务器
            params.put("wxAccount", parseFirstElement(customer.getWxAccount())); //必须把第一个微信号给服务器
            params.put("qqAccount", parseFirstElement(customer.getQqAccount())); //必须把第一个QQ号给服务器
            params.put("provinceId", customer.getProvinceId());
            params.put("provinceName", customer.getProvinceName());
            params.put("cityId", customer.getCityId());
            params.put("cityName", customer.getCityName());
            params.put("countyId", customer.getCountyId());
            params.put("countyName", customer.getCountyName());
            params.put("remarks", customer.getRemarks());
            params.put("companyName", customer.getCompanyName());
            params.put("space3", customer.getSpace3());
            // "system" is sent here but not by CustomerUpdateRequest.
            params.put("system", customer.getSystem());
            params.put("avatar", customer.getAvatar());
            params.put("platform", customer.getPlatform());
            params.put("platformType", customer.getPlatformType());
        }
        setParams(params);
    }
}
