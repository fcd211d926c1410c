/*
 * Dagger factory for the "deviceId" string. Each get() calls ActivityModule.provideDeviceId again,
 * and that method passes AppInfoUtil's result through without a fallback, so a null id throws
 * NullPointerException.
 */
package app.di.module2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceIdFactory implements Factory<String> {
  private final ActivityModule module;

  public DeviceIdFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideDeviceId(module);
  }

  public static DeviceIdFactory create(ActivityModule module) {
    return new DeviceIdFactory(module);
  }

  public static String proxyProvideDeviceId(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
