/*
 * Drives the invite page. It holds the attached view and four injected requests, starts each
 * request on demand and forwards the result or failure to the view. attachView must run before any
 * result arrives, because every callback calls the view directly. String lookups and writes go
 * straight to the injected PrefsCache.
 */
package app.invite;

import android.util.Log;

import androidx.annotation.NonNull;

import app.data.PageContract;
import app.data.PrefsCache;
import app.session.inject.SessionsRequest;
import app.web.WebPageListener;

import com.quanenia.zealfidolphin.http.model.AppVersion;
import com.quanenia.zealfidolphin.http.model.InviteTopicBean;
import com.quanenia.zealfidolphin.http.model.Sessions;

import java.util.List;

import javax.inject.Inject;

public class InviteTopicPresenter implements InviteContract.Presenter {

    /**
     * Null until attachView sets it by casting, so the view passed in must implement
     * InviteContract.View2.
     */
    private InviteContract.View2 view;

    @NonNull
    private PrefsCache service;

    @Inject
    public InviteTopicPresenter(@NonNull PrefsCache service) {
        this.service = service;
    }


    @Inject public AppVersionRequest appVersionRequest;
    @Inject public CommitPushRequest commitPushRequest;
    @Inject public JoinSessionRequest joinSessionRequest;
    @Inject public SessionsRequest sessionRequest;

    @Override
    public void onInviteTopic(final InviteTopicBean topic) {

        // A null topic is ignored and the view is not called.
        if (topic == null) {
            return;
        }

        // Customer topics join the session first; the topic is shown once joined
        if (topic.isCustomer()) {
            joinSessionRequest
                    .setIds(topic.getId(), topic.getAdminId())
                    .request(new WebPageListener() {
                        @Override
                        public void handleResult(Object result) {
                            // This is the only place the customer path shows the topic; nothing in
                            // this listener shows it on error or cancel.
                            view.showInviteTopic(topic);
                        }
                    });
        }
        else {
            view.showInviteTopic(topic);
        }
    }

    @Override
    public void attachView(PageContract.View2 view) {
        this.view = (InviteContract.View2) view;
    }


    @Override
    public void loadAppVersion() {
        appVersionRequest
                .listenSilently(new WebPageListener<AppVersion>() {
                    @Override
                    public void handleResult(AppVersion result) {
                        view.showAppVersion(result);
                    }
                }).execute();
    }


    @Override
    public void loadSessions(final Long adminId, final boolean reset, final boolean clear) {
        sessionRequest
                .configure(adminId, clear, reset)
                .request(new WebPageListener<List<Sessions.Session>>() {
                    @Override
                    public void handleResult(List<Sessions.Session> result
                    ) {
                        view.showSessions(result, reset);
                    }

                    @Override
                    public void onCancel() {
                        // super runs before the view is told, and cancel and error both report
                        // failure with the same reset flag.
                        super.onCancel();
                        view.onSessionsLoadFailed(reset);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.onSessionsLoadFailed(reset);
                    }
                });
    }

    /**
     * Both this method and getLocalizedLabel read through getString with the key unchanged.
     */
    public String getLocalizedText(String key) {
        return service.getString(key);
    }

    public String getLocalizedLabel(String key) {
        return service.getString(key);
    }

    public String getEncodedText(String key) {
        return service.getCachedString(key);
    }

    /**
     * Takes the value first and the key second, the same order as putString.
     */
    public void storeText(String value, String key) {
        service.putString(value, key);
    }

    /**
     * Writes through storeValue instead of the putString that storeText uses, with the same
     * value-then-key argument order.
     */
    public void saveText(String value, String key) {
        service.storeValue(value, key);
    }


    @Override
    public void commitPushData(String token) {
        // The token is stored on the shared request before it runs, so a null token is simply left
        // out of the parameters that are sent.
        commitPushRequest.setToken(token).request(new WebPageListener() {
            @Override
            public void handleResult(Object result) {
                Log.d("commitPushData", "success");
                view.onPushSucceeded();
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                Log.e("commitPushData", "fail");
                view.onPushFailed();
            }
        });

    }

}
