/*
 * Sends a customer's edited profile to the post service's updateCustomerInfo. withCustomer stores
 * the record and returns this for chaining. setParams flattens the record into a map and stores it
 * with setParams(map), and createObservable passes getParams() on. Every value comes from the one
 * record, unlike the bind request, which mixes two records and a session id.
 */
package app.customer.di;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import com.quanenia.zealfidolphin.http.model.Customer;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;

import retrofit2.Retrofit;

public class CustomerUpdateRequest extends AppApi {
    private Customer customer;

    @Inject
    public CustomerUpdateRequest(AppCompatActivity activity) {
        super(activity);
    }

    /**
     * Returns the first element of a JSON array text as a string; for example, ["12345","67890"]
     * gives 12345. Null input, text that is not an array, an empty array or any other exception
     * gives null.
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
        return getPostService().updateCustomerInfo(getParams());
    }

    public CustomerUpdateRequest withCustomer(Customer customer) {
        this.customer = customer;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // With a null customer the map stays empty. Otherwise every key is put, even when the
        // getter returns null.
        if (customer != null) {
            params.put("listId", customer.getListId());
            params.put("appId", customer.getAppId());
            params.put("openId", customer.getOpenId());
            // Here "id" is the customer's own id. The bind request uses "id" for the session value
            // instead.
            params.put("id", customer.getId());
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
            params.put("avatar", customer.getAvatar());
            params.put("platform", customer.getPlatform());
            params.put("platformType", customer.getPlatformType());
        }
        setParams(params);
    }
}
