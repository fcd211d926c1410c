/*
 * Provides the AppCache from an ActivityModule, via get() or the static provideHelper that
 * DaggerFragmentComponent calls directly. Because the module reads ComponentHolder, a cache that
 * was never set surfaces here as NullPointerException.
 */
package app.di.module;

import app.base.AppCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelperFactory implements Factory<AppCache> {
    private final ActivityModule module;

    public HelperFactory(ActivityModule module) {
        this.module = module;
    }

    public static HelperFactory create(ActivityModule module) {
        return new HelperFactory(module);
    }

    public static AppCache provideHelper(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppCache get() {
        return provideHelper(module);
    }
}
