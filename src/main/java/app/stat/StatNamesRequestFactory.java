/*
 * Provides StatNamesRequest objects to the dependency graph. Each call to get builds from the
 * activity, then writes the store and five header strings through AppApiMembersInjector.
 * newInstance gives an object with only the activity, and StatNamesRequestMembersInjector is
 * expected to finish it.
 */
package app.stat;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatNamesRequestFactory implements Factory<StatNamesRequest> {

    /**
     * Read only inside get. The members injector has no such field because a constructed request
     * already holds its activity.
     */
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<PrefsCache> apiServiceProvider;
    /**
     * The header providers are positional: get passes token, user id, device id, channel and
     * version to injectHeaders in that order.
     */
    private final Provider<String> tokenProvider;
    private final Provider<String> userIdProvider;
    private final Provider<String> deviceIdProvider;
    private final Provider<String> channelProvider;
    private final Provider<String> versionProvider;

    /**
     * Stores the providers without calling any; values are fetched only when get runs.
     */
    public StatNamesRequestFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> apiServiceProvider, Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelProvider, Provider<String> versionProvider) {
        this.activityProvider = activityProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.tokenProvider = tokenProvider;
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.channelProvider = channelProvider;
        this.versionProvider = versionProvider;
    }

    public static StatNamesRequestFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> apiServiceProvider,
            Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider,
            Provider<String> channelProvider, Provider<String> versionProvider) {
        return new StatNamesRequestFactory(activityProvider, apiServiceProvider, tokenProvider, userIdProvider, deviceIdProvider,
                channelProvider, versionProvider);
    }

    /**
     * Leaves the store and headers unset until StatNamesRequestMembersInjector.injectMembers runs.
     */
    public static StatNamesRequest newInstance(AppCompatActivity activity) {
        return new StatNamesRequest(activity);
    }

    @Override
    public StatNamesRequest get() {
        // A new request on every call; this factory holds no instance.
        StatNamesRequest instance = new StatNamesRequest(activityProvider.get());
        // Store before headers, the same order as StatNamesRequestMembersInjector.
        AppApiMembersInjector.injectStore(instance, apiServiceProvider.get());
        AppApiMembersInjector.injectHeaders(instance, tokenProvider.get(), userIdProvider.get(), deviceIdProvider.get(), channelProvider.get(), versionProvider.get());
        return instance;
    }
}
