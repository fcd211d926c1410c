/*
 * Dagger factory that supplies the AppCompatActivity held by an ActivityModule. It asks the module
 * again on each get() and caches nothing.
 */
package app.di.module2;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return proxyProvideActivity(module);
  }

  public static ActivityFactory create(ActivityModule module) {
    return new ActivityFactory(module);
  }

  /**
   * Used by get() and callable without a factory instance. Dagger's checkNotNull throws
   * NullPointerException with this message if provideActivity returns null.
   */
  public static AppCompatActivity proxyProvideActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
