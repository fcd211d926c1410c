/*
 * Provides the Context stored in a ContextModule, through either the Factory's get() or the static
 * provideContext, and rejects a null context with NullPointerException. DaggerAppComponent wraps
 * an instance in DoubleCheck, so the module is read only once.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ContextFactory(ContextModule module) {
        this.module = module;
    }

    public static ContextFactory create(ContextModule module) {
        return new ContextFactory(module);
    }

    public static Context provideContext(ContextModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non"
                + "-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
