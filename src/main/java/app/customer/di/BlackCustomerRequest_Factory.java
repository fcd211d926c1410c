/*
 * Dagger factory for BlackCustomerRequest. get constructs the request with the activity provider's
 * value, then calls AppApiMembersInjector to set the PrefsCache store and then the five header
 * strings. Every get call reads all seven providers again, so sharing between instances depends on
 * how those providers are bound. create wraps the providers into a factory, and newInstance only
 * calls the constructor, leaving the store and headers unset.
 */
package app.customer.di;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlackCustomerRequest_Factory implements Factory<BlackCustomerRequest> {
    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<PrefsCache> contextProvider;

    /**
     * Token, app id, device id, version and channel share the type Provider<String>. Only argument
     * position keeps them apart when they are passed on to injectHeaders, so a reordering here
     * would compile and swap header values.
     */
    private final Provider<String> tokenProvider;

    private final Provider<String> appIdProvider;

    private final Provider<String> deviceIdProvider;

    private final Provider<String> versionProvider;

    private final Provider<String> channelProvider;

    public BlackCustomerRequest_Factory(Provider<AppCompatActivity> activityProvider,
            Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        this.activityProvider = activityProvider;
        this.contextProvider = contextProvider;
        this.tokenProvider = tokenProvider;
        this.appIdProvider = appIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.versionProvider = versionProvider;
        this.channelProvider = channelProvider;
    }

    @Override
    public BlackCustomerRequest get() {
        // Member injection needs an existing instance, so the store and headers are assigned after
        // the constructor returns, store first.
        BlackCustomerRequest instance = new BlackCustomerRequest(activityProvider.get());
        AppApiMembersInjector.injectStore(instance, contextProvider.get());
        AppApiMembersInjector.injectHeaders(instance,
                tokenProvider.get(),
                appIdProvider.get(),
                deviceIdProvider.get(),
                versionProvider.get(),
                channelProvider.get());
        return instance;
    }

    public static BlackCustomerRequest_Factory create(Provider<AppCompatActivity> activityProvider,
            Provider<PrefsCache> contextProvider,
            Provider<String> tokenProvider,
            Provider<String> appIdProvider,
            Provider<String> deviceIdProvider,
            Provider<String> versionProvider,
            Provider<String> channelProvider) {
        return new BlackCustomerRequest_Factory(activityProvider,
                contextProvider,
                tokenProvider,
                appIdProvider,
                deviceIdProvider,
                versionProvider,
                channelProvider);
    }

    /**
     * Returns a bare instance; unlike get, it does not inject the store or headers.
     */
    public static BlackCustomerRequest newInstance(AppCompatActivity activity) {
        return new BlackCustomerRequest(activity);
    }
}
