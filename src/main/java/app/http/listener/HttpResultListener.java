/*
 * Response listener that decides when a subclass's handleResult runs. onNext records the data and
 * its arrival time and, when the data carries a page, copies the page's web URL, first success
 * action and JSON fields into extras. Without a URL the result is handled at once. With one, the
 * progress dialog is dismissed and a sticky BooleanEvent(false) is posted. Handling then runs
 * immediately for success action 1; otherwise it waits for a matching TimestampEvent through
 * EventBus, after which the listener unregisters.
 */
package app.http.listener;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quanenia.common.retrofit_rx.listener.HttpOnNextListener;
import com.quanenia.zealfidolphin.http.model.base.BaseEntity;
import com.prisadex.dolphin_lib.http.model.base.BaseResult;
import com.prisadex.dolphin_lib.http.model.base.Page;

import app.notice.BundleUtils;
import app.event.BooleanEvent;
import app.event.TimestampEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class HttpResultListener<T> extends HttpOnNextListener<BaseResult<T>, T> {
    private Integer successAction;
    private String url;
    private Dialog progressDialog;
    private Bundle extras;

    /**
     * Millisecond time of the latest onNext; a TimestampEvent must carry exactly this value to
     * release the deferred result.
     */
    private long lastResponseTime = 0;
    private T data;

    public HttpResultListener() {
        extras = new Bundle();
    }

    public Dialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(Dialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    /**
     * Final, so subclasses cannot change how the wrapped result is passed to the parent class.
     */
    @Override
    public final void onNext(BaseResult<T> result){
        super.onNext(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void continueNextAction(TimestampEvent event) {
        // Null is tested first, so an unset Integer is never unboxed. Any value other than 1, for
        // example 2, means onNext deferred the handling.
        if(successAction == null || successAction != 1) {
            if(event != null && event.timestamp == lastResponseTime) {
                if(progressDialog != null  && !progressDialog.isShowing()){
                    progressDialog.show();
                }

                handleResult(data);

                // Unregistering means each registration delivers the stored result at most once.
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public void setSuccessAction(Integer successAction) {
        this.successAction = successAction;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public Integer getSuccessAction() {
        return successAction;
    }

    public abstract void handleResult(T data);

    @Override
    public void onNext(T data) {
        this.data = data;
        this.lastResponseTime = System.currentTimeMillis();

        if(data instanceof BaseEntity) {
            Page page = ((BaseEntity) data).getPage();

            if(page != null) {
                setUrl(page.getWebUrl());
                setSuccessAction(page.getFirstSuccessAction());

                String json = new Gson().toJson(page);
                extras = BundleUtils.jsonToBundle(extras, json);
                // The raw expandJsonParams string is removed, and its parsed keys are merged in on
                // top of the page fields.
                extras.remove("expandJsonParams");

                Bundle bundle = BundleUtils.jsonToBundle(new Bundle(), page.getExpandJsonParams());
                extras.putAll(bundle);
            }
        }

        if(extras == null) {
            extras = new Bundle();
        }

        // url and successAction are not reset between responses, so a response without a page
        // keeps the previous page's values.
        if(!TextUtils.isEmpty(url)){
            if(progressDialog != null) {
                progressDialog.dismiss();
            }

            if(successAction != null && successAction == 1) {
                handleResult(data);
            } else {
                // The check keeps the listener from registering twice when several deferred
                // responses arrive before a matching timestamp.
                if(!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }

            EventBus.getDefault().postSticky(new BooleanEvent(false));
        } else {
            handleResult(data);
        }
    }
}
