/*
 * Builds the splash component by hand: the builder requires both an ActivityModule and an
 * ApplicationComponent, and each injection asks the module's repository provider for a value and
 * hands it to the splash activity. Nothing here caches that value, so each injectSplash call
 * invokes the provider again. The constructor stores only the activity module, so splash injection
 * never reads from the application component.
 */
package app.di.component2;

import com.quanenia.zealfidolphin.pages.activity.SplashActivity;

import app.di.module2.ActivityModule;
import app.di.module2.RepositoryFactory;
import app.injector.activity.SplashActivityMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSplashComponent implements SplashComponent {
  private final ActivityModule activityModule;

  private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
    // Calls the module's provider method directly on each injection rather than through a stored
    // Provider.
    SplashActivityMembersInjector.injectDependency(splashActivity, RepositoryFactory.proxyProvideRepository(activityModule));
    return splashActivity;
  }

  private DaggerSplashComponent(ActivityModule activityModuleParam, ApplicationComponent applicationComponent) {
    this.activityModule = activityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectSplash(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both setters must have been called before build, or checkBuilderRequirement throws
     * IllegalStateException; a null argument to either setter throws earlier.
     */
    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSplashComponent(activityModule, applicationComponent);
    }
  }
}
