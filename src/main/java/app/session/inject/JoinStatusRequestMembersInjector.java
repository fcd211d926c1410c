/*
 * Dagger members injector that fills an existing JoinStatusRequest with a PrefsCache store and
 * five header strings, using the same AppApiMembersInjector calls as
 * JoinStatusRequestFactory.get() but without constructing anything. Each injectMembers call reads
 * all six providers.
 */
package app.session.inject;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinStatusRequestMembersInjector implements MembersInjector<JoinStatusRequest> {
    /**
     * Supplies the PrefsCache for injectStore.
     */
    private final Provider<PrefsCache> sessionProvider;

    /**
     * Supplies the app id header value; the next four fields follow the same pattern for open id,
     * platform, token and base URL.
     */
    private final Provider<String> appIdProvider;

    private final Provider<String> openIdProvider;

    private final Provider<String> platformProvider;

    private final Provider<String> tokenProvider;

    private final Provider<String> baseUrlProvider;

    /**
     * Only stores the providers; none is queried here.
     */
    public JoinStatusRequestMembersInjector(
            Provider<PrefsCache> sessionProvider,
            Provider<String> appIdProvider,
            Provider<String> openIdProvider,
            Provider<String> platformProvider,
            Provider<String> tokenProvider,
            Provider<String> baseUrlProvider) {
        this.sessionProvider = sessionProvider;
        this.appIdProvider = appIdProvider;
        this.openIdProvider = openIdProvider;
        this.platformProvider = platformProvider;
        this.tokenProvider = tokenProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    /**
     * Static builder equal to the constructor, typed as the MembersInjector interface.
     */
    public static MembersInjector<JoinStatusRequest> create(
            Provider<PrefsCache> sessionProvider,
            Provider<String> appIdProvider,
            Provider<String> openIdProvider,
            Provider<String> platformProvider,
            Provider<String> tokenProvider,
            Provider<String> baseUrlProvider) {
        return new JoinStatusRequestMembersInjector(
                sessionProvider,
                appIdProvider,
                openIdProvider,
                platformProvider,
                tokenProvider,
                baseUrlProvider);
    }

    /**
     * The store is injected before the headers, and header arguments are read left to right, appId
     * first and baseUrl last.
     */
    @Override
    public void injectMembers(JoinStatusRequest instance) {
        AppApiMembersInjector.injectStore(instance, sessionProvider.get());
        AppApiMembersInjector.injectHeaders(
                instance,
                appIdProvider.get(),
                openIdProvider.get(),
                platformProvider.get(),
                tokenProvider.get(),
                baseUrlProvider.get());
    }
}
