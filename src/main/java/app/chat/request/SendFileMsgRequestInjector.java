/*
 * Dagger members injector for SendFileMsgRequest: each injectMembers call takes one AppCache from
 * the provider and hands it to BaseRequestMembersInjector.injectCache, filling the cache on a
 * request that is already constructed.
 */
package app.chat.request;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendFileMsgRequestInjector
        implements MembersInjector<SendFileMsgRequest> {
    private final Provider<AppCache> dataProvider;

    public SendFileMsgRequestInjector(Provider<AppCache> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<SendFileMsgRequest> create(Provider<AppCache> dataService) {
        return new SendFileMsgRequestInjector(dataService);
    }

    @Override
    public void injectMembers(SendFileMsgRequest result) {
        BaseRequestMembersInjector.injectCache(result, dataProvider.get());
    }
}
