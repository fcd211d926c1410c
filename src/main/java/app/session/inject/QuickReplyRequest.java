/*
 * Builds a quick-reply fetch. A caller sets an optional company id with withCompanyId, setParams
 * turns it into the request map, and createObservable passes that map to the post service's
 * getQuickReply.
 */
package app.session.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApi;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class QuickReplyRequest extends AppApi {
    private Long companyId;

    @Inject
    public QuickReplyRequest(AppCompatActivity context) {
        super(context);
    }

    @Override
    public Observable createObservable(Retrofit retrofit) {
        return getPostService().getQuickReply(getParams());
    }

    public QuickReplyRequest withCompanyId(Long companyId) {
        this.companyId = companyId;

        return this;
    }

    @Override
    public void setParams() {
        HashMap<String, String> params = new HashMap<>();

        // With no company id the map stays empty and is still handed on.
        if (companyId != null) {
            params.put("companyId", String.valueOf(companyId));
        }

        setParams(params);
    }
}
