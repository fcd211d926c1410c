/*
 * Dagger module that wraps one Context and provides it under @Singleton, so a component with that
 * scope reuses the first value.
 */
package app.di.module2;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {
    public Context context;

    public ContextModule(Context context){
        this.context =context;
    }

    @Provides
    @Singleton
    public Context provideContext(){
        return context;
    }
}
