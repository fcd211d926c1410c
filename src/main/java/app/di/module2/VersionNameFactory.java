/*
 * Dagger factory for the "versionName" string. Missing package info yields an empty string, but a
 * PackageInfo whose versionName is null still throws NullPointerException here.
 */
package app.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionNameFactory implements Factory<String> {
  private final ActivityModule module;

  public VersionNameFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideVersionName(module);
  }

  public static VersionNameFactory create(ActivityModule module) {
    return new VersionNameFactory(module);
  }

  public static String proxyProvideVersionName(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideVersionName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
