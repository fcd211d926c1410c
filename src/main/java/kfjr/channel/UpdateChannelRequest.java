/*
 * Sends an edited channel to updateKfjrChannel. The caller passes the channel through setBean.
 * setParams then builds a string map with the company id, the channel's id and its editable
 * fields, and createObservable sends getParams() through the post service.
 */
package kfjr.channel;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.zealfidolphin.http.model.KfjrBean;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class UpdateChannelRequest extends AppApi {
    private KfjrBean bean;

    @Inject
    public UpdateChannelRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().updateKfjrChannel(getParams());
    }

    public UpdateChannelRequest setBean(KfjrBean bean) {
        this.bean = bean;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        String companyId = getCompanyId();
        // A null company id and an empty one are both skipped, and a present one is stored under
        // both key spellings.
        if (!TextUtils.isEmpty(companyId)) {
            params.put("companyId", companyId);
            params.put("companyid", companyId);
        }
        // Without a bean, only the company id keys are sent.
        if (bean != null) {
            // The id is sent only when present and is turned into text, so an id of 42 becomes
            // "42"; without it the map carries no id key.
            if (bean.getId() != null)
                params.put("id", String.valueOf(bean.getId()));
            params.put("name", bean.getName());
            params.put("remark", bean.getRemark());
            params.put("realName", bean.getRealName());
            params.put("type", bean.getType());
            params.put("winTitle", bean.getWinTitle());
            params.put("winColor", bean.getWinColor());
            params.put("custName", bean.getCustName());
            params.put("custAvatar", bean.getCustAvatar());
        }
        setParams(params);
    }
}
