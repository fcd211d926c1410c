/*
 * Supplies a new CustomerListRequest for Dagger on every get(). The activity goes through the
 * constructor. AppApiMembersInjector then fills the PrefsCache store and, after it, the five
 * header strings on the new object. The static create wraps the seven providers into a factory,
 * and the static newInstance makes a bare request without store or headers.
 */
package app.customer.bind;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class CustomerListRequestFactory implements Factory<CustomerListRequest> {

    /**
     * Only this provider feeds the constructor; the other six feed the injection that follows
     * construction.
     */
    private final Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;
    private final Provider<app.data.PrefsCache> dataCacheProvider;
    private final Provider<String> keywordProvider;
    private final Provider<String> phoneProvider;
    private final Provider<String> emailProvider;
    private final Provider<String> tokenProvider;
    private final Provider<String> sourceProvider;

    public CustomerListRequestFactory(Provider<androidx.appcompat.app.AppCompatActivity> activityProvider, Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        this.activityProvider = activityProvider;
        this.dataCacheProvider = dataCacheProvider;
        this.keywordProvider = keywordProvider;
        this.phoneProvider = phoneProvider;
        this.emailProvider = emailProvider;
        this.tokenProvider = tokenProvider;
        this.sourceProvider = sourceProvider;
    }

    public static CustomerListRequestFactory create(Provider<androidx.appcompat.app.AppCompatActivity> activityProvider, Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        return new CustomerListRequestFactory( activityProvider,  dataCacheProvider,  keywordProvider,  phoneProvider,  emailProvider,  tokenProvider,  sourceProvider);
    }

    public static CustomerListRequest newInstance(androidx.appcompat.app.AppCompatActivity activity) {
        return new CustomerListRequest(activity);
    }

    @Override
    public CustomerListRequest get() {
        // The new request comes back unconfigured, so setParams builds an empty map until
        // configure is called.
        CustomerListRequest instance = newInstance(activityProvider.get());
        app.data.AppApiMembersInjector.injectStore(instance, dataCacheProvider.get());
        // injectHeaders gets its strings by position in the order keyword, phone, email, token,
        // source, the same order every request factory here uses.
        app.data.AppApiMembersInjector.injectHeaders(instance, keywordProvider.get(), phoneProvider.get(), emailProvider.get(), tokenProvider.get(), sourceProvider.get());
        return instance;
    }
}
