/*
 * Requests the channel list of one type through queryKfjrList. setType must be called before the
 * request so that setParams can put the type into the form map alongside the company id.
 */
package kfjr.channel;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

/*
查询渠道
* */
public class QueryChannelRequest extends AppApi {
    private String type;

    @Inject
    public QueryChannelRequest(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().queryKfjrList(getParams());
    }

    public QueryChannelRequest setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();
        String companyId = getCompanyId();
        // A null company id and an empty one are both left out.
        if (!TextUtils.isEmpty(companyId)) {
            params.put("companyId", companyId);
            params.put("companyid", companyId);
        }
        // The type is always added, even when it is null; HashMap keeps a null value under the
        // key.
        params.put("type", type);
        setParams(params);
    }
}
