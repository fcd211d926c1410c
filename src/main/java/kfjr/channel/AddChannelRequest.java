/*
 * Builds the form parameters for adding a channel and sends them through the post service's
 * addKfjrChannel call. A caller hands over the channel data with setBean before the request runs.
 * setParams copies the company id and the bean's fields into a string map and passes it to the
 * inherited setParams(Map) overload. createObservable then sends getParams() to the service.
 */
package kfjr.channel;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.http.model.KfjrBean;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/*
添加渠道
*/
public class AddChannelRequest extends AppApi {
    private KfjrBean bean;

    @Inject
    public AddChannelRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().addKfjrChannel(getParams());
    }

    public AddChannelRequest setBean(KfjrBean bean) {
        this.bean = bean;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        String companyId = getCompanyId();
        // Only a null company id is skipped here, and the same value is stored under both key
        // spellings.
        if (companyId != null) {
            params.put("companyId", companyId);
            params.put("companyid", companyId);
        }
        // With no bean only the company id keys are sent, and a null field in the bean is stored
        // as a null map value.
        if (bean != null) {
            params.put("name", bean.getName());
            params.put("realName", bean.getRealName());
            params.put("remark", bean.getRemark());
            params.put("type", bean.getType());
            params.put("winTitle", bean.getWinTitle());
            params.put("winColor", bean.getWinColor());
            params.put("custName", bean.getCustName());
            params.put("custAvatar", bean.getCustAvatar());
        }
        setParams(params);
    }
}
