/*
 * Supplies StatPresenterImpl instances. get makes a bare presenter through newInstance, then sets
 * the names request before the data request through StatPresenterMembersInjector's static setters.
 * A factory-made presenter therefore gets the same fields as one filled by the members injector.
 * Each call yields a new presenter with one request of each kind.
 */
package app.stat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatPresenterFactory implements Factory<StatPresenterImpl> {

    private final Provider<StatNamesRequest> statNamesRequestProvider;
    private final Provider<StatDataRequest> statDataRequestProvider;

    public StatPresenterFactory(Provider<StatNamesRequest> statNamesRequestProvider, Provider<StatDataRequest> statDataRequestProvider) {
        this.statNamesRequestProvider = statNamesRequestProvider;
        this.statDataRequestProvider = statDataRequestProvider;
    }

    public static StatPresenterFactory create(Provider<StatNamesRequest> statNamesRequestProvider,
            Provider<StatDataRequest> statDataRequestProvider) {
        return new StatPresenterFactory(statNamesRequestProvider, statDataRequestProvider);
    }

    /**
     * Both request fields stay null here; they must be injected before loadStatNames or
     * loadStatBeans runs.
     */
    public static StatPresenterImpl newInstance() {
        return new StatPresenterImpl();
    }

    @Override
    public StatPresenterImpl get() {
        StatPresenterImpl instance = newInstance();
        // Each provider is read once per get, so two presenters never share a request unless the
        // providers hand back the same object.
        StatPresenterMembersInjector.injectStatNamesRequest(instance, statNamesRequestProvider.get());
        StatPresenterMembersInjector.injectStatDataRequest(instance, statDataRequestProvider.get());
        return instance;
    }
}
