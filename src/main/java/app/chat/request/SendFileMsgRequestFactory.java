/*
 * Dagger factory for SendFileMsgRequest. get() builds the request around the activity from one
 * provider, then injects the AppCache from the other, so the cache is set only after the
 * constructor has run and is not available inside it.
 */
package app.chat.request;

import androidx.appcompat.app.AppCompatActivity;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendFileMsgRequestFactory implements Factory<SendFileMsgRequest> {
    private final Provider<AppCompatActivity> activityProvider;
    private final Provider<AppCache> dataProvider;

    public SendFileMsgRequestFactory(Provider<AppCompatActivity> activityProvider, Provider<AppCache> dataProvider) {
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public SendFileMsgRequest get() {
        SendFileMsgRequest instance = createRequest(activityProvider.get());
        BaseRequestMembersInjector.injectCache(instance, dataProvider.get());
        return instance;
    }

    /**
     * Builds a bare request; unlike get(), this skips the cache injection, so a caller using it
     * alone gets a request without the AppCache.
     */
    public static SendFileMsgRequest createRequest(AppCompatActivity activity) {
        return new SendFileMsgRequest(activity);
    }

    /**
     * Static entry point that only stores the two providers; nothing is resolved until get() is
     * called.
     */
    public static SendFileMsgRequestFactory create(Provider<AppCompatActivity> activityProvider, Provider<AppCache> dataProvider) {
        return new SendFileMsgRequestFactory(activityProvider, dataProvider);
    }
}
