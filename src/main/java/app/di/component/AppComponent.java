/*
 * Declares the singleton-scoped Dagger component built from ContextModule: it exposes the
 * application Context and injects a SessionActivity's members.
 */
package app.di.component;

import android.content.Context;

import com.prisadex.dolphin_lib.pages.activity.SessionActivity;

import app.di.module.ContextModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(
        modules = {
                ContextModule.class
        }
)
@Singleton
public interface AppComponent {

    android.content.Context getContext();
    void injectSessionActivity(SessionActivity sessionActivity);
}
