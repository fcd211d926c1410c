/*
 * Presenter for the more page that checks the app version through AppVersionRequest and passes the
 * result to the attached view.
 */
package app.more;

import androidx.annotation.NonNull;

import com.quanenia.zealfidolphin.http.model.AppVersion;

import app.data.PageContract;
import app.data.PrefsCache;
import app.invite.AppVersionRequest;
import app.web.WebPageListener;

import javax.inject.Inject;

public class MorePresenterImpl implements MoreContract.MorePresenter {
    private MoreContract.MoreView view;
    @NonNull
    public PrefsCache cache;

    @Inject
    public AppVersionRequest versionService;

    @Inject
    public MorePresenterImpl(@NonNull PrefsCache cache) {
        this.cache = cache;

    }

    @Override
    public void attachView(PageContract.View2 view) {
        this.view = (MoreContract.MoreView) view;
    }

    @Override
    public void checkVersion() {
        // Progress display is switched on before the listener is registered and the request runs.
        versionService.setShowProgress(true);
        versionService.listen(false, new WebPageListener<AppVersion>() {
            @Override
            public void onNext(AppVersion value) {
                // Delegates straight to the base listener's onNext, so the base handling still
                // runs.
                super.onNext(value);
            }

            @Override
            public void handleResult(AppVersion result) {
                // view is null until attachView has run, so a result that arrives earlier would
                // throw.
                view.onVersionLoaded(result);
            }
        }).execute();
    }
}
