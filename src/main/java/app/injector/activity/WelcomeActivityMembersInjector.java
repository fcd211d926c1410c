/*
 * Implements Dagger's MembersInjector for WelcomeActivityF without setting any field:
 * injectMembers takes a Bundle from its provider and passes it to the activity's onCreate, so each
 * injection runs onCreate once.
 */
package app.injector.activity;

import android.os.Bundle;

import com.quanenia.zealfidolphin.pages.activity.WelcomeActivityF;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivityMembersInjector implements MembersInjector<WelcomeActivityF> {
  private final Provider<Bundle> bundleProvider;
  public WelcomeActivityMembersInjector(
      Provider<Bundle> bundleProvider) {
    this.bundleProvider = bundleProvider;
  }

  public static MembersInjector<WelcomeActivityF> create(
      Provider<Bundle> bundleProvider) {
    return new WelcomeActivityMembersInjector(bundleProvider);
  }

  @Override
  public void injectMembers(WelcomeActivityF instance) {
    callOnCreate(instance, bundleProvider.get());
  }

  public static void callOnCreate(WelcomeActivityF instance, Bundle bundle) {
    instance.onCreate(bundle);
  }
}
