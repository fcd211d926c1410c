/*
 * Creates a ready CustomerInfoUpdateRequest for Dagger each time get() is called. The activity
 * goes to the constructor. The shared AppApi parts are then set from the other providers: the
 * PrefsCache store first, then five header strings. The static create builds the factory from
 * providers. The static newInstance constructs a request from only an activity, with nothing
 * injected.
 */
package app.customer.bind;

import dagger.internal.Factory;

import javax.inject.Provider;

public final  class CustomerInfoUpdateRequestFactory implements Factory<CustomerInfoUpdateRequest> {

    /**
     * Each provider is queried again on every get(); this factory caches no values.
     */
    private final Provider<androidx.appcompat.app.AppCompatActivity> activityProvider;
    private final Provider<app.data.PrefsCache> dataCacheProvider;
    private final Provider<String> keywordProvider;
    private final Provider<String> phoneProvider;
    private final Provider<String> emailProvider;
    private final Provider<String> tokenProvider;
    private final Provider<String> sourceProvider;

    public CustomerInfoUpdateRequestFactory(Provider<androidx.appcompat.app.AppCompatActivity> activityProvider, Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        this.activityProvider = activityProvider;
        this.dataCacheProvider = dataCacheProvider;
        this.keywordProvider = keywordProvider;
        this.phoneProvider = phoneProvider;
        this.emailProvider = emailProvider;
        this.tokenProvider = tokenProvider;
        this.sourceProvider = sourceProvider;
    }

    public static CustomerInfoUpdateRequestFactory create(Provider<androidx.appcompat.app.AppCompatActivity> activityProvider, Provider<app.data.PrefsCache> dataCacheProvider, Provider<String> keywordProvider, Provider<String> phoneProvider, Provider<String> emailProvider, Provider<String> tokenProvider, Provider<String> sourceProvider) {
        return new CustomerInfoUpdateRequestFactory( activityProvider,  dataCacheProvider,  keywordProvider,  phoneProvider,  emailProvider,  tokenProvider,  sourceProvider);
    }

    /**
     * Runs the constructor only; the store and headers stay unset until the injector calls in
     * get() are made.
     */
    public static CustomerInfoUpdateRequest newInstance(androidx.appcompat.app.AppCompatActivity activity) {
        return new CustomerInfoUpdateRequest(activity);
    }

    @Override
    public CustomerInfoUpdateRequest get() {
        CustomerInfoUpdateRequest instance = newInstance(activityProvider.get());
        app.data.AppApiMembersInjector.injectStore(instance, dataCacheProvider.get());
        // injectHeaders takes the five strings by position, in the order keyword, phone, email,
        // token, source. All five are Provider<String>, so swapping two of them would swap the
        // headers with no compile error.
        app.data.AppApiMembersInjector.injectHeaders(instance, keywordProvider.get(), phoneProvider.get(), emailProvider.get(), tokenProvider.get(), sourceProvider.get());
        return instance;
    }
}
