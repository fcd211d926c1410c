/*
 * Dagger factory for RegionRequest. get constructs the request from the activity provider, then
 * sets the PrefsCache store and the five header strings through AppApiMembersInjector, in that
 * order. Each get call reads every provider again, so whether instances share a cache or header
 * values depends on the bindings behind those providers. create wraps the providers, and
 * newInstance only calls the constructor, leaving the store and headers unset.
 */
package app.customer.di;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionRequest_Factory implements Factory<RegionRequest> {
    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<PrefsCache> contextProvider;

    /**
     * These five providers all supply Strings and are told apart only by position. They reach
     * injectHeaders as token, app id, device id, version, channel, and a reordered argument list
     * would compile and send the wrong header values.
     */
    private final Provider<String> tokenProvider;

    private final Provider<String> appIdProvider;

    private final Provider<String> deviceIdProvider;

    private final Provider<String> versionProvider;

    private final Provider<String> channelProvider;

    public RegionRequest_Factory(Provider<AppCompatActivity> activityProvider,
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
    public RegionRequest get() {
        // The store and headers can only be assigned to an existing instance, so construction
        // comes first, then the store, then the headers.
        RegionRequest instance = new RegionRequest(activityProvider.get());
        AppApiMembersInjector.injectStore(instance, contextProvider.get());
        AppApiMembersInjector.injectHeaders(instance,
                tokenProvider.get(),
                appIdProvider.get(),
                deviceIdProvider.get(),
                versionProvider.get(),
                channelProvider.get());
        return instance;
    }

    public static RegionRequest_Factory create(Provider<AppCompatActivity> activityProvider,
            Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        return new RegionRequest_Factory(activityProvider,
                contextProvider,
                tokenProvider,
                appIdProvider,
                deviceIdProvider,
                versionProvider,
                channelProvider);
    }

    /**
     * Returns a bare instance without the store and header injection that get performs.
     */
    public static RegionRequest newInstance(AppCompatActivity activity) {
        return new RegionRequest(activity);
    }
}
