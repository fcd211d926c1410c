/*
 * Creates MineUserInfoRequest instances for injection. get builds the request from the activity
 * provider. It then injects a PrefsCache store and five header strings through
 * AppApiMembersInjector, calling each provider once per instance. The seven providers are stored
 * unchanged from construction.
 */
package app.mine;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineUserInfoRequest_Factory implements Factory<MineUserInfoRequest> {
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<PrefsCache> cacheProvider;

  /**
   * The five string providers differ only by position, so their order here must match the order
   * injectHeaders expects.
   */
  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public MineUserInfoRequest_Factory(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> cacheProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.activityProvider = activityProvider;
    this.cacheProvider = cacheProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static MineUserInfoRequest_Factory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<PrefsCache> cacheProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new MineUserInfoRequest_Factory(
        activityProvider,
        cacheProvider,
        stringProvider1,
        stringProvider2,
        stringProvider3,
        stringProvider4,
        stringProvider5);
  }

  /**
   * Only constructs the request and does not set the store or headers.
   */
  public static MineUserInfoRequest newInstance(AppCompatActivity activity) {
    return new MineUserInfoRequest(activity);
  }

  @Override
  public MineUserInfoRequest get() {
    MineUserInfoRequest instance =
        newInstance(activityProvider.get());
    // The store is injected before the headers, in the same order as in
    // MineUserInfoRequest_MembersInjector.
    AppApiMembersInjector.injectStore(instance, cacheProvider.get());
    // All five arguments are String, so the compiler cannot catch a swap, and passing the
    // providers in another order would put header values in the wrong slots.
    AppApiMembersInjector.injectHeaders(
        instance,
        stringProvider1.get(),
        stringProvider2.get(),
        stringProvider3.get(),
        stringProvider4.get(),
        stringProvider5.get());
    return instance;
  }
}
