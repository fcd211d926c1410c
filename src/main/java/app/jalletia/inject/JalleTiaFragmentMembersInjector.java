/*
 * Fills an existing JalleTiaFragmentF. Each injectMembers call reads every provider once. The
 * navigator and prefs go through the shared BaseFragmentMembersInjector helpers, and the presenter
 * field is set here directly. Whether a call gets a fresh object or a shared one depends on how
 * each provider is bound. The MsgInformFragment and NoMsgInformFragment injectors take the same
 * three kinds of provider and do the same steps.
 */
package app.jalletia.inject;

import com.quanenia.zealfidolphin.pages.jalleTia.JalleTiaFragmentF;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the navigator, prefs and a JalleTiaPresenterImpl into JalleTiaFragmentF.
 */
public final class JalleTiaFragmentMembersInjector implements MembersInjector<JalleTiaFragmentF> {
    private final Provider<LoginAssist> navigatorProvider;
    private final Provider<PrefsCache> storeProvider;
    private final Provider<JalleTiaPresenterImpl> presenterProvider;

    public JalleTiaFragmentMembersInjector(Provider<LoginAssist> navigatorProvider, Provider<PrefsCache> storeProvider,
                                              Provider<JalleTiaPresenterImpl> presenterProvider) {
        this.navigatorProvider = navigatorProvider;
        this.storeProvider = storeProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * create only forwards to the constructor, and the providers are kept unchanged for later
     * injectMembers calls.
     */
    public static MembersInjector<JalleTiaFragmentF> create(Provider<LoginAssist> navigatorProvider,
                                                               Provider<PrefsCache> storeProvider, Provider<JalleTiaPresenterImpl> presenterProvider) {
        return new JalleTiaFragmentMembersInjector(navigatorProvider, storeProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(JalleTiaFragmentF instance) {
        // The navigator and store are set before the presenter; all three values come from the
        // providers at the moment of this call.
        BaseFragmentMembersInjector.injectNavigator(instance, navigatorProvider.get());
        BaseFragmentMembersInjector.injectStore(instance, storeProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The presenter arrives as Object and is cast here. Anything but a JalleTiaPresenterImpl
     * throws ClassCastException, while null passes the cast and clears the field.
     */
    public static void injectPresenter(
            JalleTiaFragmentF instance, Object presenter) {
        instance.presenter = (JalleTiaPresenterImpl) presenter;
    }
}
