/*
 * Sets the three injected members of a RegisterFragment. The LoginAssist and PrefsCache go through
 * BaseFragmentMembersInjector, and the presenter is written straight into the fragment's field.
 * Each injectMembers call reads every provider again.
 */
package app.user.register;

import com.quanenia.zealfidolphin.pages.register.RegisterFragment;

import app.data.BaseFragmentMembersInjector;
import app.data.PrefsCache;
import app.login.LoginAssist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragmentMembersInjector implements MembersInjector<RegisterFragment> {
    private final Provider<LoginAssist> userAccountManagerProvider;

    private final Provider<PrefsCache> dataStoreProvider;

    private final Provider<RegisterPresenterImpl> presenterProvider;

    public RegisterFragmentMembersInjector(Provider<LoginAssist> userAccountManagerProvider, Provider<PrefsCache> dataStoreProvider, Provider<RegisterPresenterImpl> presenterProvider) {
        this.userAccountManagerProvider = userAccountManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(RegisterFragment instance) {
        // The LoginAssist provider feeds the base fragment's navigator slot, not a field of its
        // own name.
        BaseFragmentMembersInjector.injectNavigator(instance, userAccountManagerProvider.get());
        BaseFragmentMembersInjector.injectStore(instance, dataStoreProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<RegisterFragment> create(Provider<LoginAssist> userAccountManagerProvider, Provider<PrefsCache> dataStoreProvider, Provider<RegisterPresenterImpl> presenterProvider) {
        return new RegisterFragmentMembersInjector(userAccountManagerProvider, dataStoreProvider, presenterProvider);
    }

    public static void injectPresenter(RegisterFragment instance, RegisterPresenterImpl presenter) {
        // Writes the field directly from another package, so registerPresenter must stay public in
        // RegisterFragment; renaming it or narrowing its access breaks this line.
        instance.registerPresenter = presenter;
    }
}
