/*
 * Declares the application-wide Dagger component: it injects the application object and exposes
 * one Context that dependent components can read.
 */
package app.di.component2;

import android.content.Context;

import com.quanenia.zealfidolphin.ApplicationController;

import app.di.module2.ContextModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ContextModule.class})
public interface ApplicationComponent {
    void injectApplication(ApplicationController ApplicationController);
    Context getContext();
}
