/*
 * Dagger factory for WelcomeRequest. get() builds the request around the activity from one
 * provider, then injects the AppCache from the other, so the cache is set only after the
 * constructor has run.
 */
package app.chat.request;

import androidx.appcompat.app.AppCompatActivity;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeRequestFactory implements Factory<WelcomeRequest> {
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<AppCache> dataProvider;

    public WelcomeRequestFactory(Provider<AppCompatActivity> activityProvider, Provider<AppCache> dataProvider) {
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public WelcomeRequest get() {
        WelcomeRequest instance = createRequest(activityProvider.get());
        BaseRequestMembersInjector.injectCache(instance, dataProvider.get());
        return instance;
    }

    /**
     * Builds a bare request; unlike get(), this skips the cache injection, so a caller using it
     * alone gets a request without the AppCache.
     */
    public static WelcomeRequest createRequest(AppCompatActivity activity) {
        return new WelcomeRequest(activity);
    }

    /**
     * Static entry point that only stores the two providers; nothing is resolved until get() is
     * called.
     */
    public static WelcomeRequestFactory create(Provider<AppCompatActivity> activityProvider, Provider<AppCache> dataProvider) {
        return new WelcomeRequestFactory(activityProvider, dataProvider);
    }
}
