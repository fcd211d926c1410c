/*
 * Provides the AppCompatActivity held by an ActivityModule, either through a Factory instance
 * whose get() delegates to the static provideActivity or by calling that static method directly. A
 * null activity fails the check with NullPointerException.
 */
package app.di.module;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<AppCompatActivity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static ActivityFactory create(ActivityModule module) {
        return new ActivityFactory(module);
    }

    public static AppCompatActivity provideActivity(ActivityModule instance) {
        return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a "
                + "non-@Nullable @Provides method");
    }

    @Override
    public AppCompatActivity get() {
        return provideActivity(module);
    }
}
