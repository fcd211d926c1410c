/*
 * Provides the BaseSchedulerProvider from an ActivityModule, either as a Factory instance or
 * through the static method. The module returns Injection.provideSchedulerProvider() on each call,
 * and the result is checked for null, throwing NullPointerException if it is missing.
 */
package app.di.module;

import com.quanenia.common.retrofit_rx.schedulers.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerProviderFactory
        implements Factory<BaseSchedulerProvider> {
    private final ActivityModule module;

    public SchedulerProviderFactory(ActivityModule module) {
        this.module = module;
    }

    public static SchedulerProviderFactory create(ActivityModule module) {
        return new SchedulerProviderFactory(module);
    }

    public static BaseSchedulerProvider provideSchedulerProvider(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a "
                + "non-@Nullable @Provides method");
    }

    /**
     * Reads the module on every call; nothing is cached.
     */
    @Override
    public BaseSchedulerProvider get() {
        return provideSchedulerProvider(module);
    }
}
