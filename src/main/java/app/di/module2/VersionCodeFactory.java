/*
 * Dagger factory for the "versionCode" string. Each get() reads the package info again through
 * provideVersionCode, and missing package info yields an empty string, so this case never reaches
 * the null check.
 */
package app.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionCodeFactory implements Factory<String> {
  private final ActivityModule module;

  public VersionCodeFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideVersionCode(module);
  }

  public static VersionCodeFactory create(ActivityModule module) {
    return new VersionCodeFactory(module);
  }

  public static String proxyProvideVersionCode(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideVersionCode(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
