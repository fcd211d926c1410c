/*
 * Fills the AppApi-related fields of an already built MineUserInfoRequest: the PrefsCache store
 * and five header strings. It holds six providers and reads each one once per injectMembers call.
 * It follows the same steps as MineUserInfoRequest_Factory.get after construction.
 */
package app.mine;

import app.data.AppApiMembersInjector;
import app.data.PrefsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineUserInfoRequest_MembersInjector
    implements MembersInjector<MineUserInfoRequest> {
  private final Provider<PrefsCache> cacheProvider;

  /**
   * As in the factory, these string providers differ only by position, so their numbering must
   * match the headers' parameter order.
   */
  private final Provider<String> stringProvider1;

  private final Provider<String> stringProvider2;

  private final Provider<String> stringProvider3;

  private final Provider<String> stringProvider4;

  private final Provider<String> stringProvider5;

  public MineUserInfoRequest_MembersInjector(
      Provider<PrefsCache> cacheProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    this.cacheProvider = cacheProvider;
    this.stringProvider1 = stringProvider1;
    this.stringProvider2 = stringProvider2;
    this.stringProvider3 = stringProvider3;
    this.stringProvider4 = stringProvider4;
    this.stringProvider5 = stringProvider5;
  }

  public static MembersInjector<MineUserInfoRequest> create(
      Provider<PrefsCache> cacheProvider,
      Provider<String> stringProvider1,
      Provider<String> stringProvider2,
      Provider<String> stringProvider3,
      Provider<String> stringProvider4,
      Provider<String> stringProvider5) {
    return new MineUserInfoRequest_MembersInjector(
        cacheProvider,
        stringProvider1,
        stringProvider2,
        stringProvider3,
        stringProvider4,
        stringProvider5);
  }

  @Override
  public void injectMembers(MineUserInfoRequest instance) {
    AppApiMembersInjector.injectStore(instance, cacheProvider.get());
    // If a provider returns null, null is passed straight through as that header value, and
    // nothing here checks it.
    AppApiMembersInjector.injectHeaders(
        instance,
        stringProvider1.get(),
        stringProvider2.get(),
        stringProvider3.get(),
        stringProvider4.get(),
        stringProvider5.get());
  }
}
