/*
 * Builds the request that sends an edited customer record to the server's updateCustomerInfo_2
 * call. A caller hands the record in through setCustomer. setParams then flattens it into a
 * key-value map, cutting the mail, wxAccount and qqAccount values down to their first array
 * element. createObservable sends that map through the POST service inherited from AppApi. The
 * customer field is the only state these steps share, so it must be set before setParams runs.
 */
package app.customer.bind;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.http.model.Customer;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONArray;

import retrofit2.Retrofit;

public class CustomerInfoUpdateRequest extends AppApi {
    /**
     * Read only by setParams, and null until setCustomer is called; while it is null, no customer
     * fields are sent.
     */
    private Customer customer;

    @Inject
    public CustomerInfoUpdateRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        // The retrofit argument is not used; the call goes through getPostService and passes
        // whatever getParams returns.
        return getPostService().updateCustomerInfo_2(getParams());
    }

    /**
     * Returns this so a caller can chain setCustomer with further calls on the same request.
     */
    public CustomerInfoUpdateRequest setCustomer(Customer customer) {
        this.customer = customer;
        return this;
    }

    /**
     * Takes JSON array text and returns its first element as a string, so "[\"a@x\",\"b@x\"]"
     * gives "a@x". Anything that throws, such as text that is not an array or an empty array "[]",
     * makes it return null, and the matching param is then sent as null.
     */
    private String parseFirstElement(String arrayString) {
        try {
            JSONArray jsonArray = new JSONArray(arrayString);
            return jsonArray.getString(0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void setParams() {
        HashMap<String, Object> params = new HashMap<>();
        // With no customer set, an empty map is still passed on, so the request goes out with no
        // fields.
        if (this.customer != null) {
            params.put("listId", customer.getListId());
            params.put("appId", customer.getAppId());
            params.put("openId", customer.getOpenId());
            params.put("id", customer.getId());
            params.put("nickName", customer.getNickName());
            params.put("realName", customer.getRealName());
            params.put("telNo1", customer.getTelNo1());
            params.put("telNo2", customer.getTelNo2());
            // These three getters hold JSON array text, and only the first entry of each is sent.
            params.put("mail", parseFirstElement(customer.getMail()));
            params.put("wxAccount", parseFirstElement(customer.getWxAccount()));
            params.put("qqAccount", parseFirstElement(customer.getQqAccount()));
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
