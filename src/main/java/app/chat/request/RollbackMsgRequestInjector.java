/*
 * Dagger members injector for RollbackMsgRequest: each injectMembers call takes one AppCache from
 * the provider and hands it to BaseRequestMembersInjector.injectCache, filling the cache on a
 * request that is already constructed.
 */
package app.chat.request;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RollbackMsgRequestInjector
        implements MembersInjector<RollbackMsgRequest> {
    private final Provider<AppCache> dataProvider;

    public RollbackMsgRequestInjector(Provider<AppCache> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<RollbackMsgRequest> create(Provider<AppCache> dataService) {
        return new RollbackMsgRequestInjector(dataService);
    }

    @Override
    public void injectMembers(RollbackMsgRequest result) {
        BaseRequestMembersInjector.injectCache(result, dataProvider.get());
    }
}
