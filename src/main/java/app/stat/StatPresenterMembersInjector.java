/*
 * Sets both request fields on an existing StatPresenterImpl. injectMembers reads each provider
 * once and writes the names request, then the data request. StatPresenterFactory calls the same
 * static setters, so both paths leave the presenter in the same state.
 */
package app.stat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatPresenterMembersInjector implements MembersInjector<StatPresenterImpl> {

    private final Provider<StatNamesRequest> statNamesRequestProvider;
    private final Provider<StatDataRequest> statDataRequestProvider;

    public StatPresenterMembersInjector(Provider<StatNamesRequest> statNamesRequestProvider, Provider<StatDataRequest> statDataRequestProvider) {
        this.statNamesRequestProvider = statNamesRequestProvider;
        this.statDataRequestProvider = statDataRequestProvider;
    }

    public static MembersInjector<StatPresenterImpl> create(Provider<StatNamesRequest> statNamesRequestProvider,
            Provider<StatDataRequest> statDataRequestProvider) {
        return new StatPresenterMembersInjector(statNamesRequestProvider, statDataRequestProvider);
    }

    /**
     * A direct field write, which needs statDataRequest to stay non-private in StatPresenterImpl;
     * both classes share the package app.stat.
     */
    public static void injectStatDataRequest(StatPresenterImpl instance, StatDataRequest statDataRequest) {
        instance.statDataRequest = statDataRequest;
    }

    /**
     * Same direct write for statNamesRequest, with the same access need.
     */
    public static void injectStatNamesRequest(StatPresenterImpl instance, StatNamesRequest statNamesRequest) {
        instance.statNamesRequest = statNamesRequest;
    }

    @Override
    public void injectMembers(StatPresenterImpl instance) {
        injectStatNamesRequest(instance, statNamesRequestProvider.get());
        injectStatDataRequest(instance, statDataRequestProvider.get());
    }

}
