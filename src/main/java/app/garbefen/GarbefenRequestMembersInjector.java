/*
 * Completes a request that already has its activity by writing six more values. It holds the same
 * providers as GarbefenRequestFactory except the activity, which can only be passed to the
 * constructor. Each injectMembers call pulls every provider once, so repeated injection picks up
 * any changed token or other header value.
 */
package app.garbefen;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the store and headers on a GarbefenRequest that was created elsewhere, for example
 * through newInstance.
 */
public final class GarbefenRequestMembersInjector implements MembersInjector<GarbefenRequest> {

    /**
     * Its PrefsCache is written as the request's store.
     */
    private final Provider<PrefsCache> apiServiceProvider;
    private final Provider<String> tokenProvider;
    private final Provider<String> userIdProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<String> channelProvider;
    private final Provider<String> versionProvider;

    /**
     * The five String parameters are positional and must arrive as token, user id, device id,
     * channel and version to land in the right headers.
     */
    public GarbefenRequestMembersInjector(Provider<PrefsCache> apiServiceProvider, Provider<String> tokenProvider,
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
     * Same as the constructor, returned under the MembersInjector interface.
     */
    public static MembersInjector<GarbefenRequest> create(Provider<PrefsCache> apiServiceProvider,
            Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider,
            Provider<String> channelProvider, Provider<String> versionProvider) {
        return new GarbefenRequestMembersInjector(apiServiceProvider, tokenProvider, userIdProvider, deviceIdProvider,
                channelProvider, versionProvider);
    }

    @Override
    public void injectMembers(GarbefenRequest instance) {
        // Writes the store first, matching GarbefenRequestFactory.get, so a request built through
        // newInstance ends up like a factory-made one.
        AppApiMembersInjector.injectStore(instance, apiServiceProvider.get());
        // Passes the five strings straight on in header order; no value is checked for null or
        // empty here.
        AppApiMembersInjector.injectHeaders(instance, tokenProvider.get(), userIdProvider.get(), deviceIdProvider.get(), channelProvider.get(), versionProvider.get());
    }

}
