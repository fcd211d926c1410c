/*
 * Dagger members injector for an existing BlackCustomerRequest. injectMembers hands the PrefsCache
 * store and then the five header strings to AppApiMembersInjector. These are the two steps
 * BlackCustomerRequest_Factory.get takes after construction. It has no activity provider because
 * it never constructs the request, and each call reads every provider afresh.
 */
package app.customer.di;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlackCustomerRequest_MembersInjector implements MembersInjector<BlackCustomerRequest> {
    private final Provider<PrefsCache> contextProvider;

    /**
     * The five header providers are all Provider<String>, told apart only by position.
     * injectMembers forwards them to injectHeaders in this order: token, app id, device id,
     * version, channel.
     */
    private final Provider<String> tokenProvider;

    private final Provider<String> appIdProvider;

    private final Provider<String> deviceIdProvider;

    private final Provider<String> versionProvider;

    private final Provider<String> channelProvider;

    public BlackCustomerRequest_MembersInjector(Provider<PrefsCache> contextProvider,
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

    public static MembersInjector<BlackCustomerRequest> create(Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        return new BlackCustomerRequest_MembersInjector(contextProvider,
                tokenProvider,
                appIdProvider,
                deviceIdProvider,
                versionProvider,
                channelProvider);
    }

    @Override
    public void injectMembers(BlackCustomerRequest instance) {
        // Store before headers, the same order as the factory.
        AppApiMembersInjector.injectStore(instance, contextProvider.get());
        AppApiMembersInjector.injectHeaders(instance,
                tokenProvider.get(),
                appIdProvider.get(),
                deviceIdProvider.get(),
                versionProvider.get(),
                channelProvider.get());
    }
}
