/*
 * Sets the two injected fields of a SysResourceLoader: store gets a PrefsCache and resourceApi
 * gets a SysResourcesLoader. injectMembers fetches each from its provider at call time and hands
 * it to the static setters, which InjectionTargetFactory also calls for the instances it
 * constructs.
 */
package app.data;

import app.sysres.inject.SysResourcesLoader;

import javax.inject.Provider;

public final class InjectionTargetMembersInjector implements dagger.MembersInjector<SysResourceLoader> {
    private final Provider<PrefsCache> cacheProvider;

    private final Provider<SysResourcesLoader> settingsProvider;

    public InjectionTargetMembersInjector(Provider<PrefsCache> provider, Provider<SysResourcesLoader> provider2) {
        this.cacheProvider = provider;
        this.settingsProvider = provider2;
    }

    public static dagger.MembersInjector<SysResourceLoader> create(Provider<PrefsCache> provider, Provider<SysResourcesLoader> provider2) {
        return new InjectionTargetMembersInjector(provider, provider2);
    }

    /**
     * Plain field assignment, so it overwrites any value already present.
     */
    public static void injectCache(SysResourceLoader sysResourceLoader, PrefsCache prefsCache) {
        sysResourceLoader.store = prefsCache;
    }

    public static void injectSettings(SysResourceLoader sysResourceLoader, SysResourcesLoader sysResourcesLoader) {
        sysResourceLoader.resourceApi = sysResourcesLoader;
    }

    @Override
    public void injectMembers(SysResourceLoader sysResourceLoader) {
        injectCache(sysResourceLoader, this.cacheProvider.get());
        injectSettings(sysResourceLoader, this.settingsProvider.get());
    }
}
