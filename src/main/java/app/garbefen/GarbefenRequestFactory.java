/*
 * Provides GarbefenRequest objects to the dependency graph. Each call to get takes one value from
 * each of its seven providers. Only the activity goes into the constructor; the remaining six
 * values are written through AppApiMembersInjector. newInstance stops after the constructor and
 * leaves the remaining fields to GarbefenRequestMembersInjector.
 */
package app.garbefen;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GarbefenRequest. It builds from the activity, then injects the store and the
 * header strings the constructor does not receive.
 */
public final class GarbefenRequestFactory implements Factory<GarbefenRequest> {

    /**
     * Read only inside get. The members injector has no matching field, because a constructed
     * request already holds its activity.
     */
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<PrefsCache> apiServiceProvider;
    /**
     * The five String providers are positional: get passes their values to injectHeaders as token,
     * user id, device id, channel and version, so swapping two in the constructor swaps those
     * header values with no error.
     */
    private final Provider<String> tokenProvider;
    private final Provider<String> userIdProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<String> channelProvider;
    private final Provider<String> versionProvider;

    /**
     * Stores the providers without calling them; values are fetched only inside get, once per
     * call.
     */
    public GarbefenRequestFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> apiServiceProvider, Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelProvider, Provider<String> versionProvider) {
        this.activityProvider = activityProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.tokenProvider = tokenProvider;
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.channelProvider = channelProvider;
        this.versionProvider = versionProvider;
    }

    public static GarbefenRequestFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> apiServiceProvider,
            Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider,
            Provider<String> channelProvider, Provider<String> versionProvider) {
        return new GarbefenRequestFactory(activityProvider, apiServiceProvider, tokenProvider, userIdProvider, deviceIdProvider,
                channelProvider, versionProvider);
    }

    /**
     * Builds from the activity alone; the request has no store or headers until
     * GarbefenRequestMembersInjector.injectMembers runs on it.
     */
    public static GarbefenRequest newInstance(AppCompatActivity activity) {
        return new GarbefenRequest(activity);
    }

    @Override
    public GarbefenRequest get() {
        GarbefenRequest instance = new GarbefenRequest(activityProvider.get());
        // The store goes in before the headers, the same order the members injector uses, so both
        // creation paths set fields alike.
        AppApiMembersInjector.injectStore(instance, apiServiceProvider.get());
        AppApiMembersInjector.injectHeaders(instance, tokenProvider.get(), userIdProvider.get(), deviceIdProvider.get(), channelProvider.get(), versionProvider.get());
        return instance;
    }
}
