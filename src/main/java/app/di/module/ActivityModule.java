/*
 * Supplies per-activity bindings: the AppCompatActivity given at construction, a scheduler
 * provider from Injection, and the AppCache.
 */
package app.di.module;

import androidx.appcompat.app.AppCompatActivity;

import com.quanenia.common.retrofit_rx.Injection;
import com.quanenia.common.retrofit_rx.schedulers.BaseSchedulerProvider;

import app.base.AppCache;
import app.di.ComponentHolder;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AppCompatActivity provideActivity() {
        return activity;
    }

    @Provides
    public BaseSchedulerProvider provideSchedulerProvider() {
        return Injection.provideSchedulerProvider();
    }

    /**
     * Creates no cache; it returns whatever ComponentHolder holds, so it yields null, and
     * HelperFactory then throws, until ComponentHolder.setHelper has run.
     */
    @Provides
    public AppCache provideHelper() {
        return ComponentHolder.getHelper();
    }
}
