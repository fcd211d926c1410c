/*
 * Produces DaysCustomerListRequest objects with no caching, so two get() calls give two distinct
 * requests. It takes the same steps as the other request factories: constructor with the activity,
 * then injectStore, then injectHeaders. It also offers static create and newInstance helpers for
 * callers that hold providers or just an activity.
 */
package app.customer.bind;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DaysCustomerListRequest on every get(). The activity goes through the constructor; the
 * shared store and header fields are assigned afterwards.
 */
public final  class CustomerPresenterFactory implements Factory<DaysCustomerListRequest> {

    /**
     * Feeds the DaysCustomerListRequest constructor; none of the other providers takes part in
     * construction.
     */
    private final Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;
    private final Provider<app.data.PrefsCache> dataCacheProvider;
    private final Provider<String> keywordProvider;
    private final Provider<String> phoneProvider;
    private final Provider<String> emailProvider;
    private final Provider<String> tokenProvider;
    private final Provider<String> sourceProvider;

    /**
     * Stores the providers without calling them, so no activity or cache is needed until get()
     * runs.
     */
    public CustomerPresenterFactory(Provider<androidx.appcompat.app.AppCompatActivity> activityProvider, Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        this.activityProvider = activityProvider;
        this.dataCacheProvider = dataCacheProvider;
        this.keywordProvider = keywordProvider;
        this.phoneProvider = phoneProvider;
        this.emailProvider = emailProvider;
        this.tokenProvider = tokenProvider;
        this.sourceProvider = sourceProvider;
    }

    public static CustomerPresenterFactory create(Provider<androidx.appcompat.app.AppCompatActivity> activityProvider, Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        return new CustomerPresenterFactory( activityProvider,  dataCacheProvider,  keywordProvider,  phoneProvider,  emailProvider,  tokenProvider,  sourceProvider);
    }

    /**
     * Bare construction only: the result has no store or headers until AppApiMembersInjector is
     * applied, as get() does.
     */
    public static DaysCustomerListRequest newInstance(androidx.appcompat.app.AppCompatActivity activity) {
        return new DaysCustomerListRequest(activity);
    }

    @Override
    public DaysCustomerListRequest get() {
        DaysCustomerListRequest instance = newInstance(activityProvider.get());
        // The store is injected before the headers both here and in CustomerMembersInjector, so
        // both paths leave the request in the same state.
        app.data.AppApiMembersInjector.injectStore(instance, dataCacheProvider.get());
        app.data.AppApiMembersInjector.injectHeaders(instance, keywordProvider.get(), phoneProvider.get(), emailProvider.get(), tokenProvider.get(), sourceProvider.get());
        return instance;
    }
}
