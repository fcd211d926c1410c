/*
 * Applies the AppApi store and header injection to a CustomerListRequest created outside Dagger.
 * It does not touch the list query fields, which stay as configure left them. injectMembers makes
 * the same two AppApiMembersInjector calls as the factory's get(), store before headers.
 */
package app.customer.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

public final  class CustomerListRequestMembersInjector implements MembersInjector<CustomerListRequest> {

    private final Provider<app.data.PrefsCache> dataCacheProvider;
    private final Provider<String> keywordProvider;
    private final Provider<String> phoneProvider;
    private final Provider<String> emailProvider;
    private final Provider<String> tokenProvider;
    private final Provider<String> sourceProvider;

    /**
     * The providers are only held here; none is called until injectMembers runs.
     */
    public CustomerListRequestMembersInjector(Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        this.dataCacheProvider = dataCacheProvider;
        this.keywordProvider = keywordProvider;
        this.phoneProvider = phoneProvider;
        this.emailProvider = emailProvider;
        this.tokenProvider = tokenProvider;
        this.sourceProvider = sourceProvider;
    }

    public static MembersInjector<CustomerListRequest> create(Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        return new CustomerListRequestMembersInjector( dataCacheProvider,  keywordProvider,  phoneProvider,  emailProvider,  tokenProvider,  sourceProvider);
    }

    @Override
    public void injectMembers(CustomerListRequest instance) {
        app.data.AppApiMembersInjector.injectStore(instance, dataCacheProvider.get());
        // Each injectMembers call asks every provider again, so injecting the same request twice
        // can overwrite its headers with newer values.
        app.data.AppApiMembersInjector.injectHeaders(instance, keywordProvider.get(), phoneProvider.get(), emailProvider.get(), tokenProvider.get(), sourceProvider.get());
    }
}
