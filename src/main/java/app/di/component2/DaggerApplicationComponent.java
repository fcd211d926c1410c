/*
 * Builds the application component by hand: the builder checks that a ContextModule was given, the
 * constructor wraps that module's context factory in a memoizing provider, and both injection and
 * getContext read through that one provider. Each injection builds a fresh PrefsCache from the
 * shared context and stores it on the application object.
 */
package app.di.component2;

import android.content.Context;

import com.quanenia.zealfidolphin.ApplicationController;

import app.ApplicationControllerMembersInjector;
import app.data.PrefsCache;
import app.di.module2.ContextFactory;
import app.di.module2.ContextModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wrapped in DoubleCheck, so the module's context is fetched once and then reused for every
   * later get().
   */
  private Provider<Context> contextProvider;

  /**
   * Returns a new PrefsCache on each call; only the Context inside it is shared.
   */
  private PrefsCache createAppHelper() {
    return new PrefsCache(contextProvider.get());
  }

  private void initContextProvider(ContextModule contextModule) {
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(contextModule));
  }

  private ApplicationController injectController(ApplicationController ApplicationController) {
    // The PrefsCache is created here at injection time, so injecting twice gives the application a
    // different instance each time.
    ApplicationControllerMembersInjector.injectStore(ApplicationController, createAppHelper());
    return ApplicationController;
  }

  private DaggerApplicationComponent(ContextModule contextModuleParam) {
    initContextProvider(contextModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectApplication(ApplicationController ApplicationController) {
    injectController(ApplicationController);
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  public static final class Builder {
    private ContextModule module;

    private Builder() {}

    public Builder contextModule(ContextModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ApplicationComponent build() {
      // build throws IllegalStateException if module was never set. contextModule(null) throws
      // NullPointerException.
      Preconditions.checkBuilderRequirement(module, ContextModule.class);
      return new DaggerApplicationComponent(module);
    }
  }
}
