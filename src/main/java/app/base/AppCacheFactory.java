/*
 * Dagger factory that builds a new AppCache on each get() call, taking the Context from the
 * provider at that moment; createAppCache builds one from a given Context directly.
 */
package app.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCacheFactory implements Factory<AppCache> {
    private final Provider<Context> contextProvider;

    public AppCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppCache get() {
        return new AppCache(contextProvider.get());
    }

    public static AppCacheFactory create(Provider<Context> contextProvider) {
        return new AppCacheFactory(contextProvider);
    }

    public static AppCache createAppCache(Context context) {
        return new AppCache(context);
    }
}
