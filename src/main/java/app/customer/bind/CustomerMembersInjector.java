/*
 * Targets DaysCustomerListRequest in the same way the other request injectors target their types.
 * It keeps six providers, one for the PrefsCache store and five for header strings, and reads them
 * all in injectMembers. The work goes to AppApiMembersInjector, injectStore first and
 * injectHeaders second. The request therefore ends up with the same store and headers that
 * CustomerPresenterFactory's get() gives it.
 */
package app.customer.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the store and header fields of a DaysCustomerListRequest built elsewhere. No activity is needed
 * because the constructor is not involved.
 */
public final  class CustomerMembersInjector implements MembersInjector<DaysCustomerListRequest> {

    /**
     * Provides the PrefsCache passed to injectStore.
     */
    private final Provider<app.data.PrefsCache> dataCacheProvider;
    /**
     * These five String providers differ only in name, so their position in the constructor and in
     * create decides which header each value becomes.
     */
    private final Provider<String> keywordProvider;
    private final Provider<String> phoneProvider;
    private final Provider<String> emailProvider;
    private final Provider<String> tokenProvider;
    private final Provider<String> sourceProvider;

    public CustomerMembersInjector(Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        this.dataCacheProvider = dataCacheProvider;
        this.keywordProvider = keywordProvider;
        this.phoneProvider = phoneProvider;
        this.emailProvider = emailProvider;
        this.tokenProvider = tokenProvider;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Static entry point that wraps the providers and returns them as the interface type.
     */
    public static MembersInjector<DaysCustomerListRequest> create(Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        return new CustomerMembersInjector( dataCacheProvider,  keywordProvider,  phoneProvider,  emailProvider,  tokenProvider,  sourceProvider);
    }

    @Override
    public void injectMembers(DaysCustomerListRequest instance) {
        app.data.AppApiMembersInjector.injectStore(instance, dataCacheProvider.get());
        // The header strings are passed in the order keyword, phone, email, token, source.
        app.data.AppApiMembersInjector.injectHeaders(instance, keywordProvider.get(), phoneProvider.get(), emailProvider.get(), tokenProvider.get(), sourceProvider.get());
    }
}
