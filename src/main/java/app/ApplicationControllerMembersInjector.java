/*
 * Dagger members injector that fills the session store of ApplicationController. Each call to
 * injectMembers takes one PrefsCache from the provider and hands it to injectStore, which assigns
 * it straight to the field.
 */
package app;

import app.data.PrefsCache;

import com.quanenia.zealfidolphin.ApplicationController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationControllerMembersInjector implements MembersInjector<ApplicationController> {
  private final Provider<PrefsCache> storeProvider;

  public ApplicationControllerMembersInjector(Provider<PrefsCache> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<ApplicationController> create(Provider<PrefsCache> storeProvider) {
    return new ApplicationControllerMembersInjector(storeProvider);
  }

  @Override
  public void injectMembers(ApplicationController instance) {
    // A fresh get() runs on each injection, so whether instances share one PrefsCache depends on
    // the provider's scope.
    injectStore(instance, storeProvider.get());
  }

  public static void injectStore(ApplicationController instance, PrefsCache store) {
    instance.sessionStore = store;
  }
}
