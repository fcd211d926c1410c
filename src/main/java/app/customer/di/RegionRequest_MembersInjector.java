/*
 * Dagger members injector for an existing RegionRequest. injectMembers passes the PrefsCache store
 * and then the five header strings to AppApiMembersInjector, repeating the two steps
 * RegionRequest_Factory.get performs after construction. It needs no activity provider because it
 * never constructs the request, and every call reads each provider again.
 */
package app.customer.di;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionRequest_MembersInjector implements MembersInjector<RegionRequest> {
    private final Provider<PrefsCache> contextProvider;

    /**
     * All five header providers share the type Provider<String>, so only position distinguishes
     * them. injectMembers forwards them in this order: token, app id, device id, version, channel.
     */
    private final Provider<String> tokenProvider;

    private final Provider<String> appIdProvider;

    private final Provider<String> deviceIdProvider;

    private final Provider<String> versionProvider;

    private final Provider<String> channelProvider;

    public RegionRequest_MembersInjector(Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        this.contextProvider = contextProvider;
        this.tokenProvider = tokenProvider;
        this.appIdProvider = appIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.versionProvider = versionProvider;
        this.channelProvider = channelProvider;
    }

    public static MembersInjector<RegionRequest> create(Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        return new RegionRequest_MembersInjector(contextProvider,
                tokenProvider,
                appIdProvider,
                deviceIdProvider,
                versionProvider,
                channelProvider);
    }

    @Override
    public void injectMembers(RegionRequest instance) {
        // The store is injected before the headers, the same order as the factory.
        AppApiMembersInjector.injectStore(instance, contextProvider.get());
        AppApiMembersInjector.injectHeaders(instance,
                tokenProvider.get(),
                appIdProvider.get(),
                deviceIdProvider.get(),
                versionProvider.get(),
                channelProvider.get());
    }
}
