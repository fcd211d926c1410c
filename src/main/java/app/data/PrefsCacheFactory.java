/*
 * Dagger factory for PrefsCache: get() builds a new PrefsCache from whatever Context the provider
 * returns on each call, and newPrefsCache does the same for a Context passed in directly, so no
 * instance is cached here.
 */
package app.data;

import android.content.Context;

import javax.inject.Provider;

public final class PrefsCacheFactory implements dagger.internal.Factory<PrefsCache> {
    private final Provider<Context> contextProvider;

    public PrefsCacheFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static PrefsCacheFactory create(Provider<Context> provider) {
        return new PrefsCacheFactory(provider);
    }

    public static PrefsCache newPrefsCache(Context context) {
        return new PrefsCache(context);
    }

    @Override
    public PrefsCache get() {
        return new PrefsCache(this.contextProvider.get());
    }
}
