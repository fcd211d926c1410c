/*
 * Dagger members injector for SendMsgRequest: each injectMembers call takes one AppCache from the
 * provider and hands it to BaseRequestMembersInjector.injectCache on a request that is already
 * constructed.
 */
package app.chat.request;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMsgRequestInjector
        implements MembersInjector<SendMsgRequest> {
    private final Provider<AppCache> dataProvider;

    public SendMsgRequestInjector(Provider<AppCache> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<SendMsgRequest> create(Provider<AppCache> dataService) {
        return new SendMsgRequestInjector(dataService);
    }

    @Override
    public void injectMembers(SendMsgRequest result) {
        BaseRequestMembersInjector.injectCache(result, dataProvider.get());
    }
}
