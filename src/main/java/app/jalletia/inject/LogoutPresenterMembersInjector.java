/*
 * Sets the prefs store and header values on a LogoutPresenter that already exists, such as one
 * from LogoutPresenterFactory.newInstance. These are the same steps LogoutPresenterFactory.get()
 * runs after construction. Each injectMembers call reads every provider once, so injecting the
 * same presenter again passes in the providers' values at that moment.
 */
package app.jalletia.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutPresenterMembersInjector implements MembersInjector<LogoutPresenter> {
    private final Provider<PrefsCache> prefsProvider;
    /**
     * These five String providers are told apart only by position. injectHeaders takes device id,
     * channel id, version name, version code, then user token, and a swap would compile unnoticed.
     */
    private final Provider<String> deviceIdProvider;
    private final Provider<String> channelIdProvider;
    private final Provider<String> versionNameProvider;
    private final Provider<String> versionCodeProvider;
    private final Provider<String> userTokenProvider;

    public LogoutPresenterMembersInjector(Provider<PrefsCache> prefsProvider, Provider<String> deviceIdProvider,
                                          Provider<String> channelIdProvider, Provider<String> versionNameProvider,
                                          Provider<String> versionCodeProvider, Provider<String> userTokenProvider) {
        this.prefsProvider = prefsProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.channelIdProvider = channelIdProvider;
        this.versionNameProvider = versionNameProvider;
        this.versionCodeProvider = versionCodeProvider;
        this.userTokenProvider = userTokenProvider;
    }

    public static MembersInjector<LogoutPresenter> create(Provider<PrefsCache> prefsProvider,
                                                          Provider<String> deviceIdProvider, Provider<String> channelIdProvider,
                                                          Provider<String> versionNameProvider, Provider<String> versionCodeProvider,
                                                          Provider<String> userTokenProvider) {
        return new LogoutPresenterMembersInjector(prefsProvider, deviceIdProvider, channelIdProvider,
                versionNameProvider, versionCodeProvider, userTokenProvider);
    }

    @Override
    public void injectMembers(LogoutPresenter instance) {
        // Nothing is checked for null here; whatever each provider returns is passed on as it is.
        AppApiMembersInjector.injectStore(instance, prefsProvider.get());
        AppApiMembersInjector.injectHeaders(instance, deviceIdProvider.get(), channelIdProvider.get(),
                versionNameProvider.get(), versionCodeProvider.get(), userTokenProvider.get());
    }
}
