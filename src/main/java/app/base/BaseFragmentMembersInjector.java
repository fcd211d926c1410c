/*
 * Dagger members injector for BaseFragmentForApp: each injectMembers call takes an AppCache from
 * the provider and assigns it to the fragment's presenterHelper field. The static injectCache does
 * the same assignment with a cache the caller already holds.
 */
package app.base;

import com.prisadex.dolphin_lib.base.BaseFragmentForApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragmentForApp> {
    private final Provider<AppCache> cacheProvider;

    public BaseFragmentMembersInjector(Provider<AppCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<BaseFragmentForApp> create(Provider<AppCache> cacheProvider) {
        return new BaseFragmentMembersInjector(cacheProvider);
    }

    @Override
    public void injectMembers(BaseFragmentForApp instance) {
        injectCache(instance, this.cacheProvider.get());
    }

    public static void injectCache(BaseFragmentForApp instance, AppCache cache) {
        instance.presenterHelper = cache;
    }
}
