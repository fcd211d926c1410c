/*
 * Fills an existing NoMsgInformFragment in the same way the JalleTiaFragmentF and
 * MsgInformFragment injectors fill theirs. Each injectMembers call reads each of the three
 * providers once. Navigator and prefs go through the BaseFragmentMembersInjector helpers, and the
 * presenter is written to the fragment's field here. Injecting the same fragment twice replaces
 * all three with the providers' current values.
 */
package app.jalletia.inject;

import com.quanenia.zealfidolphin.pages.jalleTia.NoMsgInformFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the navigator, prefs and a JalleTiaPresenterImpl into NoMsgInformFragment.
 */
public final class NoMsgInformFragmentMembersInjector implements MembersInjector<NoMsgInformFragment> {
    private final Provider<LoginAssist> navigatorProvider;
    private final Provider<PrefsCache> storeProvider;
    private final Provider<JalleTiaPresenterImpl> presenterProvider;

    public NoMsgInformFragmentMembersInjector(Provider<LoginAssist> navigatorProvider,
                                              Provider<PrefsCache> storeProvider, Provider<JalleTiaPresenterImpl> presenterProvider) {
        this.navigatorProvider = navigatorProvider;
        this.storeProvider = storeProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * create only forwards to the constructor; the providers are stored as given and first used in
     * injectMembers.
     */
    public static MembersInjector<NoMsgInformFragment> create(Provider<LoginAssist> navigatorProvider,
                                                              Provider<PrefsCache> storeProvider, Provider<JalleTiaPresenterImpl> presenterProvider) {
        return new NoMsgInformFragmentMembersInjector(navigatorProvider, storeProvider, presenterProvider);
    }

    @Override
    public void injectMembers(NoMsgInformFragment instance) {
        BaseFragmentMembersInjector.injectNavigator(instance, navigatorProvider.get());
        BaseFragmentMembersInjector.injectStore(instance, storeProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Accepts Object and casts it, so anything but a JalleTiaPresenterImpl throws
     * ClassCastException, while null passes and clears the field.
     */
    public static void injectPresenter(NoMsgInformFragment instance, Object presenter) {
        instance.presenter = (JalleTiaPresenterImpl) presenter;
    }
}
