/*
 * Fills an existing MsgInformFragment with one value from each provider per injectMembers call.
 * Navigator and prefs are handed to the BaseFragmentMembersInjector helpers shared with the other
 * fragment injectors, and the presenter field is written here. How fresh each value is depends on
 * the provider bindings, since this class keeps the providers and calls get() each time.
 */
package app.jalletia.inject;

import com.quanenia.zealfidolphin.pages.jalleTia.MsgInformFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the navigator, prefs and a JalleTiaPresenterImpl into MsgInformFragment.
 */
public final class MsgInformFragmentMembersInjector implements MembersInjector<MsgInformFragment> {
    private final Provider<LoginAssist> navigatorProvider;
    private final Provider<PrefsCache> storeProvider;
    private final Provider<JalleTiaPresenterImpl> presenterProvider;

    public MsgInformFragmentMembersInjector(Provider<LoginAssist> navigatorProvider, Provider<PrefsCache> storeProvider,
                                            Provider<JalleTiaPresenterImpl> presenterProvider) {
        this.navigatorProvider = navigatorProvider;
        this.storeProvider = storeProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * create only wraps the constructor; neither checks the providers, so a null one fails on the
     * first injectMembers call.
     */
    public static MembersInjector<MsgInformFragment> create(Provider<LoginAssist> navigatorProvider,
                                                            Provider<PrefsCache> storeProvider, Provider<JalleTiaPresenterImpl> presenterProvider) {
        return new MsgInformFragmentMembersInjector(navigatorProvider, storeProvider,
                presenterProvider);
    }

    @Override
    public void injectMembers(MsgInformFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, navigatorProvider.get());
        BaseFragmentMembersInjector.injectStore(instance, storeProvider.get());
        // The presenter is set last, after the base fields.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The Object argument is cast to JalleTiaPresenterImpl: any other type throws
     * ClassCastException, and null passes the cast and leaves the field null.
     */
    public static void injectPresenter(
            MsgInformFragment instance, Object presenter) {
        instance.presenter = (JalleTiaPresenterImpl) presenter;
    }
}
