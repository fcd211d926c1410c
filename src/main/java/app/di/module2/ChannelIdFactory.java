/*
 * Dagger factory for the "channelId" string. Both get() and the static proxy call
 * ActivityModule.provideChannelId, which has no empty-string fallback, so a null channel id throws
 * NullPointerException here.
 */
package app.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelIdFactory implements Factory<String> {
  private final ActivityModule module;

  public ChannelIdFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideChannelId(module);
  }

  public static ChannelIdFactory create(ActivityModule module) {
    return new ChannelIdFactory(module);
  }

  public static String proxyProvideChannelId(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideChannelId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
