/*
 * Dagger members injector for SessionsRequest: each injectMembers call takes one AppCache from the
 * provider and hands it to BaseRequestMembersInjector.injectCache on a request that is already
 * constructed.
 */
package app.chat.request;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionsRequestInjector
        implements MembersInjector<SessionsRequest> {
    private final Provider<AppCache> dataProvider;

    public SessionsRequestInjector(Provider<AppCache> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<SessionsRequest> create(Provider<AppCache> dataService) {
        return new SessionsRequestInjector(dataService);
    }

    @Override
    public void injectMembers(SessionsRequest result) {
        BaseRequestMembersInjector.injectCache(result, dataProvider.get());
    }
}
