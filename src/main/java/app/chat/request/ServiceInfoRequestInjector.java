/*
 * Dagger members injector for ServiceInfoRequest: each injectMembers call takes one AppCache from
 * the provider and hands it to BaseRequestMembersInjector.injectCache, filling the cache on a
 * request that is already constructed.
 */
package app.chat.request;

import app.base.AppCache;
import app.base.BaseRequestMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServiceInfoRequestInjector
        implements MembersInjector<ServiceInfoRequest> {
    private final Provider<AppCache> dataProvider;

    public ServiceInfoRequestInjector(Provider<AppCache> dataProvider) {
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<ServiceInfoRequest> create(Provider<AppCache> dataService) {
        return new ServiceInfoRequestInjector(dataService);
    }

    @Override
    public void injectMembers(ServiceInfoRequest result) {
        BaseRequestMembersInjector.injectCache(result, dataProvider.get());
    }
}
