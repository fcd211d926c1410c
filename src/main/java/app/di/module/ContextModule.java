/*
 * Holds the Context handed to the app component and provides it as a singleton binding.
 */
package app.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ContextModule {
    public Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton//单例模式
    public Context provideContext() {
        return context;
    }
}
