/*
 * Dagger members injector for an already constructed ColleagueListRequest. injectMembers delegates
 * to AppApiMembersInjector, setting the PrefsCache store first and then the five header strings.
 * These are the same two steps that ColleagueListRequest_Factory.get performs after construction.
 * It holds no activity provider because it never builds the object, and each injectMembers call
 * reads every provider afresh.
 */
package app.contact.di;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ColleagueListRequest_MembersInjector implements MembersInjector<ColleagueListRequest> {
    private final Provider<PrefsCache> contextProvider;

    /**
     * Token, app id, device id, version and channel are all Provider<String>, so only their
     * position tells them apart. injectMembers passes them to injectHeaders in exactly this order.
     */
    private final Provider<String> tokenProvider;

    private final Provider<String> appIdProvider;

    private final Provider<String> deviceIdProvider;

    private final Provider<String> versionProvider;

    private final Provider<String> channelProvider;

    public ColleagueListRequest_MembersInjector(Provider<PrefsCache> contextProvider,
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

    public static MembersInjector<ColleagueListRequest> create(Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        return new ColleagueListRequest_MembersInjector(contextProvider,
                tokenProvider,
                appIdProvider,
                deviceIdProvider,
                versionProvider,
                channelProvider);
    }

    @Override
    public void injectMembers(ColleagueListRequest instance) {
        // The store goes in before the headers, the same order the factory uses.
        AppApiMembersInjector.injectStore(instance, contextProvider.get());
        AppApiMembersInjector.injectHeaders(instance,
                tokenProvider.get(),
                appIdProvider.get(),
                deviceIdProvider.get(),
                versionProvider.get(),
                channelProvider.get());
    }
}
