/*
 * Writes the store and header strings into a StatDataRequest built elsewhere, such as through
 * StatDataRequestFactory.newInstance. It keeps six providers and reads each once per injectMembers
 * call. The store is written first, then the headers, the same order as the factory's get, so both
 * paths give matching requests.
 */
package app.stat;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatDataRequestMembersInjector implements MembersInjector<StatDataRequest> {

    /**
     * Its PrefsCache becomes the request's store.
     */
    private final Provider<PrefsCache> apiServiceProvider;
    private final Provider<String> tokenProvider;
    private final Provider<String> userIdProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<String> channelProvider;
    private final Provider<String> versionProvider;

    /**
     * The five String parameters are positional and must come as token, user id, device id,
     * channel and version.
     */
    public StatDataRequestMembersInjector(Provider<PrefsCache> apiServiceProvider, Provider<String> tokenProvider,
            Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelProvider,
            Provider<String> versionProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.tokenProvider = tokenProvider;
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.channelProvider = channelProvider;
        this.versionProvider = versionProvider;
    }

    /**
     * Same as calling the constructor, returned under the MembersInjector interface.
     */
    public static MembersInjector<StatDataRequest> create(Provider<PrefsCache> apiServiceProvider,
            Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider,
            Provider<String> channelProvider, Provider<String> versionProvider) {
        return new StatDataRequestMembersInjector(apiServiceProvider, tokenProvider, userIdProvider, deviceIdProvider,
                channelProvider, versionProvider);
    }

    @Override
    public void injectMembers(StatDataRequest instance) {
        AppApiMembersInjector.injectStore(instance, apiServiceProvider.get());
        // Values go on unchecked; a null or empty string from a provider is passed through as it
        // is.
        AppApiMembersInjector.injectHeaders(instance, tokenProvider.get(), userIdProvider.get(), deviceIdProvider.get(), channelProvider.get(), versionProvider.get());
    }

}
