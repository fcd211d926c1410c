/*
 * Provides StatDataRequest objects to the dependency graph. Each call to get builds from the
 * activity, then writes the store and five header strings through AppApiMembersInjector. appId is
 * not set here and stays null until withAppId runs. newInstance stops after the constructor.
 */
package app.stat;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatDataRequestFactory implements Factory<StatDataRequest> {

    /**
     * Read only inside get, because the activity can only be passed to the constructor.
     */
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<PrefsCache> apiServiceProvider;
    /**
     * The header providers are positional: get hands token, user id, device id, channel and
     * version to injectHeaders in exactly that order.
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
    public StatDataRequestFactory(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> apiServiceProvider, Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider, Provider<String> channelProvider, Provider<String> versionProvider) {
        this.activityProvider = activityProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.tokenProvider = tokenProvider;
        this.userIdProvider = userIdProvider;
        this.deviceIdProvider = deviceIdProvider;
        this.channelProvider = channelProvider;
        this.versionProvider = versionProvider;
    }

    public static StatDataRequestFactory create(Provider<AppCompatActivity> activityProvider, Provider<PrefsCache> apiServiceProvider,
            Provider<String> tokenProvider, Provider<String> userIdProvider, Provider<String> deviceIdProvider,
            Provider<String> channelProvider, Provider<String> versionProvider) {
        return new StatDataRequestFactory(activityProvider, apiServiceProvider, tokenProvider, userIdProvider, deviceIdProvider,
                channelProvider, versionProvider);
    }

    /**
     * Builds from an activity only; StatDataRequestMembersInjector must then add the store and
     * headers.
     */
    public static StatDataRequest newInstance(AppCompatActivity activity) {
        return new StatDataRequest(activity);
    }

    @Override
    public StatDataRequest get() {
        // A new request each call; this factory keeps no instance between calls.
        StatDataRequest instance = new StatDataRequest(activityProvider.get());
        // The store goes in before the headers, the same order StatDataRequestMembersInjector
        // uses.
        AppApiMembersInjector.injectStore(instance, apiServiceProvider.get());
        AppApiMembersInjector.injectHeaders(instance, tokenProvider.get(), userIdProvider.get(), deviceIdProvider.get(), channelProvider.get(), versionProvider.get());
        return instance;
    }
}
