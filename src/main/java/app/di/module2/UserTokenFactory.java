/*
 * Dagger factory for the "userToken" string, which is read from the stored User on each get(). A
 * missing user or token never trips the non-null check, because provideUserToken returns an empty
 * string in those cases.
 */
package app.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserTokenFactory implements Factory<String> {
  private final ActivityModule module;

  public UserTokenFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideUserToken(module);
  }

  public static UserTokenFactory create(ActivityModule module) {
    return new UserTokenFactory(module);
  }

  public static String proxyProvideUserToken(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideUserToken(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
