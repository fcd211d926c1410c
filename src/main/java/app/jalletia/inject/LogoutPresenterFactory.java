/*
 * get() builds a LogoutPresenter with the current activity on each call, then sets its prefs store
 * and five header strings through AppApiMembersInjector. Every provider is read once per
 * presenter, so the header values, the user token included, are those current when get() runs.
 * newInstance runs the constructor alone and skips the store and header injection that get() adds;
 * LogoutPresenterMembersInjector can supply those afterwards.
 */
package app.jalletia.inject;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoutPresenterFactory implements Factory<LogoutPresenter> {
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<PrefsCache> storeProvider;
    /**
     * The five String providers share one type, so only their position tells them apart.
     * injectHeaders receives them as device id, channel id, version name, version code and user
     * token, and swapping two of them still compiles.
     */
    private final Provider<String> deviceIdProvider;
    private final Provider<String> channelIdProvider;
    private final Provider<String> versionNameProvider;
    private final Provider<String> versionCodeProvider;
    private final Provider<String> userTokenProvider;

    public LogoutPresenterFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> storeProvider,
                                  Provider<String> deviceIdProvider, Provider<String> channelIdProvider,
                                  Provider<String> versionNameProvider, Provider<String> versionCodeProvider,
                                  Provider<String> userTokenProvider) {
        this.activityProvider = activityProvider;
        this.storeProvider = storeProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.channelIdProvider = channelIdProvider;
        this.versionNameProvider = versionNameProvider;
        this.versionCodeProvider = versionCodeProvider;
        this.userTokenProvider = userTokenProvider;
    }

    public static LogoutPresenterFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> storeProvider,
                                                Provider<String> deviceIdProvider, Provider<String> channelIdProvider,
                                                Provider<String> versionNameProvider, Provider<String> versionCodeProvider,
                                                Provider<String> userTokenProvider) {
        return new LogoutPresenterFactory(activityProvider, storeProvider, deviceIdProvider,
                channelIdProvider, versionNameProvider, versionCodeProvider,userTokenProvider);
    }

    public static LogoutPresenter newInstance(AppCompatActivity activity) {
        return new LogoutPresenter(activity);
    }


    @Override
    public LogoutPresenter get() {
        // Construction comes first so the injectors below have an instance to write into; the
        // store is set, then the headers.
        LogoutPresenter presenter = new LogoutPresenter(activityProvider.get());
        AppApiMembersInjector.injectStore(presenter, storeProvider.get());
        AppApiMembersInjector.injectHeaders(presenter, deviceIdProvider.get(), channelIdProvider.get(),
                versionNameProvider.get(), versionCodeProvider.get(), userTokenProvider.get());
        return presenter;
    }
}
