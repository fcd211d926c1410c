/*
 * Fills the store and header strings on a StatNamesRequest that was constructed elsewhere, for
 * example through StatNamesRequestFactory.newInstance. It holds six providers, the factory's set
 * without the activity, and reads each once per injectMembers call, so repeated injection picks up
 * changed header values.
 */
package app.stat;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatNamesRequestMembersInjector implements MembersInjector<StatNamesRequest> {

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
     * The five String parameters are positional: token, user id, device id, channel, version.
     */
    public StatNamesRequestMembersInjector(Provider<PrefsCache> apiServiceProvider, Provider<String> tokenProvider,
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
    public static MembersInjector<StatNamesRequest> create(Provider<PrefsCache> apiServiceProvider,
            Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider,
            Provider<String> channelProvider, Provider<String> versionProvider) {
        return new StatNamesRequestMembersInjector(apiServiceProvider, tokenProvider, userIdProvider, deviceIdProvider,
                channelProvider, versionProvider);
    }

    @Override
    public void injectMembers(StatNamesRequest instance) {
        // Writes the store first, matching StatNamesRequestFactory.get, so a request from
        // newInstance ends up like a factory-made one.
        AppApiMembersInjector.injectStore(instance, apiServiceProvider.get());
        AppApiMembersInjector.injectHeaders(instance, tokenProvider.get(), userIdProvider.get(), deviceIdProvider.get(), channelProvider.get(), versionProvider.get());
    }

}
