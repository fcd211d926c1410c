/*
 * Declares the activity-scoped component that injects the splash activity, depending on the
 * application component and the activity module.
 */
package app.di.component2;

import com.quanenia.zealfidolphin.pages.activity.SplashActivity;

import app.di.module2.ActivityModule;
import app.di.scope2.AppScope;

import dagger.Component;

@Component(
        dependencies = ApplicationComponent.class,
        modules = ActivityModule.class
)
@AppScope
public interface SplashComponent {
    void injectSplash(SplashActivity splashActivity);
}
