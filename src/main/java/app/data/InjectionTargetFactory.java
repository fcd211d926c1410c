/*
 * Supplies SysResourceLoader instances for Dagger. get() constructs one with the no-argument
 * constructor, then fills its store from the PrefsCache provider and its resourceApi from the
 * SysResourcesLoader provider through InjectionTargetMembersInjector's static setters.
 */
package app.data;

import app.sysres.inject.SysResourcesLoader;

import javax.inject.Provider;

public final class InjectionTargetFactory implements dagger.internal.Factory<SysResourceLoader> {
    private final Provider<PrefsCache> cacheProvider;

    private final Provider<SysResourcesLoader> settingsProvider;

    public InjectionTargetFactory(Provider<PrefsCache> provider, Provider<SysResourcesLoader> provider2) {
        this.cacheProvider = provider;
        this.settingsProvider = provider2;
    }

    public static InjectionTargetFactory create(Provider<PrefsCache> provider, Provider<SysResourcesLoader> provider2) {
        return new InjectionTargetFactory(provider, provider2);
    }

    public static SysResourceLoader newInjectionTarget() {
        return new SysResourceLoader();
    }

    @Override
    public SysResourceLoader get() {
        // Each call builds a fresh object and asks both providers again, so no instance is shared
        // unless the providers themselves return a shared one.
        SysResourceLoader injection = newInjectionTarget();
        InjectionTargetMembersInjector.injectCache(injection, this.cacheProvider.get());
        InjectionTargetMembersInjector.injectSettings(injection, this.settingsProvider.get());
        return injection;
    }
}
