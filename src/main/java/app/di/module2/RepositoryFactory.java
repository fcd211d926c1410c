/*
 * Dagger factory for the PrefsCache that ActivityModule.provideRepository fetches from
 * ComponentHolder. Each get() repeats that lookup instead of caching it, and a null from the
 * holder becomes a NullPointerException with the given message.
 */
package app.di.module2;

import app.data.PrefsCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<PrefsCache> {
  private final ActivityModule module;

  public RepositoryFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public PrefsCache get() {
    return proxyProvideRepository(module);
  }

  public static RepositoryFactory create(ActivityModule module) {
    return new RepositoryFactory(module);
  }

  public static PrefsCache proxyProvideRepository(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
