/*
 * Dagger members injector for BaseHttpRequest: each injectMembers call takes an AppCache from the
 * provider and assigns it to the request's public cache field; the static injectCache does the
 * assignment with a given cache.
 */
package app.base;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseRequestMembersInjector implements MembersInjector<BaseHttpRequest> {
    private final Provider<AppCache> cacheProvider;

    public BaseRequestMembersInjector(Provider<AppCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<BaseHttpRequest> create(Provider<AppCache> cacheProvider) {
        return new BaseRequestMembersInjector(cacheProvider);
    }

    @Override
    public void injectMembers(BaseHttpRequest instance) {
        injectCache(instance, this.cacheProvider.get());
    }

    public static void injectCache(BaseHttpRequest instance, AppCache cache) {
        instance.cache = cache;
    }
}
