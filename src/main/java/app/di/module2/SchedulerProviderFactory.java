/*
 * Dagger factory for the BaseSchedulerProvider that ActivityModule.provideSchedulerProvider
 * obtains from Injection. Nothing is cached, so each get() makes that call again.
 */
package app.di.module2;

import com.quanenia.common.retrofit_rx.schedulers.BaseSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchedulerProviderFactory implements Factory<BaseSchedulerProvider> {
  private final ActivityModule module;

  public SchedulerProviderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseSchedulerProvider get() {
    return proxyProvideSchedulerProvider(module);
  }

  public static SchedulerProviderFactory create(ActivityModule module) {
    return new SchedulerProviderFactory(module);
  }

  /**
   * Used by get() and callable without a factory instance. A null from Injection becomes a
   * NullPointerException.
   */
  public static BaseSchedulerProvider proxyProvideSchedulerProvider(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
