/*
 * Dagger factory for ColleagueListRequest. get builds the request from the activity provider, then
 * uses AppApiMembersInjector to set its members: first the PrefsCache store, then the five header
 * strings. Each get call reads every provider again, so whether two requests share an activity,
 * cache or header value depends on how those providers are bound. create and newInstance are the
 * static entry points, and newInstance skips member injection entirely.
 */
package app.contact.di;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColleagueListRequest_Factory implements Factory<ColleagueListRequest> {
    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<PrefsCache> contextProvider;

    /**
     * The five String providers reach injectHeaders in this order: token, app id, device id,
     * version, channel. They all have the same type, so swapping two constructor arguments would
     * compile and silently swap header values.
     */
    private final Provider<String> tokenProvider;

    private final Provider<String> appIdProvider;

    private final Provider<String> deviceIdProvider;

    private final Provider<String> versionProvider;

    private final Provider<String> channelProvider;

    public ColleagueListRequest_Factory(Provider<AppCompatActivity> activityProvider,
            Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        this.activityProvider = activityProvider;
        this.contextProvider = contextProvider;
        this.tokenProvider = tokenProvider;
        this.appIdProvider = appIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.versionProvider = versionProvider;
        this.channelProvider = channelProvider;
    }

    @Override
    public ColleagueListRequest get() {
        // The instance has to exist before its members can be set, so the store and headers are
        // assigned only after the constructor has returned.
        ColleagueListRequest instance = new ColleagueListRequest(activityProvider.get());
        AppApiMembersInjector.injectStore(instance, contextProvider.get());
        AppApiMembersInjector.injectHeaders(instance,
                tokenProvider.get(),
                appIdProvider.get(),
                deviceIdProvider.get(),
                versionProvider.get(),
                channelProvider.get());
        return instance;
    }

    public static ColleagueListRequest_Factory create(Provider<AppCompatActivity> activityProvider,
            Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        return new ColleagueListRequest_Factory(activityProvider,
                contextProvider,
                tokenProvider,
                appIdProvider,
                deviceIdProvider,
                versionProvider,
                channelProvider);
    }

    /**
     * Returns an instance without the store and header injection that get performs.
     */
    public static ColleagueListRequest newInstance(AppCompatActivity activity) {
        return new ColleagueListRequest(activity);
    }
}
