/*
 * Presenter injected into JalleTiaFragmentF, MsgInformFragment and NoMsgInformFragment. logout
 * runs the injected LogoutPresenter through withCallback, which turns off its progress display and
 * error toast, and drops the response. The two preference helpers read and write strings in the
 * AppStorage singleton under keys the caller gives.
 */
package app.jalletia.inject;

import app.data.AppStorage;
import app.data.PageContract;
import app.web.WebPageListener;

import javax.inject.Inject;

public class JalleTiaPresenterImpl implements JalleTiaContract.JalleTiaPresenter {
    private JalleTiaContract.JalleTiaView view;
    @Inject
    public LogoutPresenter logoutPresenter;

    /**
     * logoutPresenter stays null after this constructor until field injection sets it, as
     * JalleTiaPresenterImplFactory.get() does. Calling logout before that throws.
     */
    @Inject
    public JalleTiaPresenterImpl() {

    }

    @Override
    public void attachView(PageContract.View2 view) {
        // The view must implement JalleTiaView, or this cast throws.
        this.view = (JalleTiaContract.JalleTiaView) view;
    }

    @Override
    public void logout() {
        logoutPresenter.withCallback(new WebPageListener<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
            }

            @Override
            public void handleResult(Object o) {

            }
        }).execute();
    }

    public String getPreference(String key) {
        return AppStorage.getInstance().readString(key);
    }

    public void savePreference(String key, String value) {
        AppStorage.getInstance().putString(key, value);
    }
}
