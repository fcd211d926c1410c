/*
 * Dagger factory for SessionsRequest. get() builds the request around the activity from one
 * provider, then injects the AppCache from the other, so the cache is set only after the
 * constructor has run.
 */
package app.chat.request;

import androidx.appcompat.app.AppCompatActivity;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionsRequestFactory implements Factory<SessionsRequest> {
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<AppCache> dataProvider;

    public SessionsRequestFactory(Provider<AppCompatActivity> activityProvider, Provider<AppCache> dataProvider) {
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public SessionsRequest get() {
        SessionsRequest instance = createRequest(activityProvider.get());
        BaseRequestMembersInjector.injectCache(instance, dataProvider.get());
        return instance;
    }

    /**
     * Builds a bare request; unlike get(), this skips the cache injection, so a caller using it
     * alone gets a request without the AppCache.
     */
    public static SessionsRequest createRequest(AppCompatActivity activity) {
        return new SessionsRequest(activity);
    }

    /**
     * Static entry point that only stores the two providers; nothing is resolved until get() is
     * called.
     */
    public static SessionsRequestFactory create(Provider<AppCompatActivity> activityProvider, Provider<AppCache> dataProvider) {
        return new SessionsRequestFactory(activityProvider, dataProvider);
    }
}
