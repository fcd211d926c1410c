/*
 * Sets the AppApi store and header fields on a CustomerInfoUpdateRequest that already exists, for
 * cases where Dagger does not build the object itself. It holds no activity provider because the
 * constructor is never run here. injectMembers hands both steps to AppApiMembersInjector, making
 * the same calls the factory's get() makes after construction.
 */
package app.customer.bind;

import dagger.MembersInjector;

import javax.inject.Provider;

public final  class CustomerInfoUpdateRequestMembersInjector implements MembersInjector<CustomerInfoUpdateRequest> {

    private final Provider<app.data.PrefsCache> dataCacheProvider;
    private final Provider<String> keywordProvider;
    private final Provider<String> phoneProvider;
    private final Provider<String> emailProvider;
    private final Provider<String> tokenProvider;
    private final Provider<String> sourceProvider;

    public CustomerInfoUpdateRequestMembersInjector(Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        this.dataCacheProvider = dataCacheProvider;
        this.keywordProvider = keywordProvider;
        this.phoneProvider = phoneProvider;
        this.emailProvider = emailProvider;
        this.tokenProvider = tokenProvider;
        this.sourceProvider = sourceProvider;
    }

    /**
     * Returned as the MembersInjector interface, so callers see only injectMembers.
     */
    public static MembersInjector<CustomerInfoUpdateRequest> create(Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        return new CustomerInfoUpdateRequestMembersInjector( dataCacheProvider,  keywordProvider,  phoneProvider,  emailProvider,  tokenProvider,  sourceProvider);
    }

    @Override
    public void injectMembers(CustomerInfoUpdateRequest instance) {
        app.data.AppApiMembersInjector.injectStore(instance, dataCacheProvider.get());
        // Header values are read from their providers at injection time, in the fixed order
        // keyword, phone, email, token, source that injectHeaders takes.
        app.data.AppApiMembersInjector.injectHeaders(instance, keywordProvider.get(), phoneProvider.get(), emailProvider.get(), tokenProvider.get(), sourceProvider.get());
    }
}
