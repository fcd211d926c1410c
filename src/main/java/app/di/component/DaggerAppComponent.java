/*
 * Implements AppComponent by wiring ContextModule by hand. The builder checks that a module was
 * given, the constructor wraps the module's context in a caching provider, and each injection
 * builds a fresh AppCache from that cached context and hands it to SessionActivityInjector.
 */
package app.di.component;

import android.content.Context;

import com.prisadex.dolphin_lib.pages.activity.SessionActivity;

import app.base.AppCache;
import app.inject.activity.SessionActivityInjector;
import app.di.module.ContextFactory;
import app.di.module.ContextModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
    private Provider<Context> contextProvider;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Not cached: two SessionActivity injections get two separate AppCache objects that share one
     * Context.
     */
    private AppCache createHelper() {
        return new AppCache(contextProvider.get());
    }

    private SessionActivity injectSessionActivityMembers(SessionActivity instance) {
        SessionActivityInjector.injectDataService(instance, createHelper());
        return instance;
    }

    private void initialize(final ContextModule contextModuleParam) {
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(contextModuleParam));
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    private DaggerAppComponent(ContextModule contextModuleParam) {
        initialize(contextModuleParam);
    }

    @Override
    public void injectSessionActivity(SessionActivity sessionActivity) {
        injectSessionActivityMembers(sessionActivity);
    }

    public static final class Builder {
        private ContextModule contextModule;

        private Builder() {}

        /**
         * Throws IllegalStateException if setContextModule was never called.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
            return new DaggerAppComponent(contextModule);
        }

        public Builder setContextModule(ContextModule contextModule) {
            this.contextModule = Preconditions.checkNotNull(contextModule);
            return this;
        }
    }
}
