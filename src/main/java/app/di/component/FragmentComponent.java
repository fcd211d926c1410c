/*
 * Declares the fragment-level Dagger component. It depends on AppComponent, draws its bindings
 * from ActivityModule, and its methods inject members into the base fragment, session fragment,
 * file fragment and activity passed in.
 */
package app.di.component;

import android.app.Activity;

import com.prisadex.dolphin_lib.base.BaseFragmentForApp;
import com.prisadex.dolphin_lib.pages.file.FileFragment;
import com.prisadex.dolphin_lib.pages.session.SessionFragment;

import app.di.module.ActivityModule;
import app.di.scope.FragmentScope;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
@FragmentScope
public interface FragmentComponent {
    void injectBaseFragment(BaseFragmentForApp baseFragment);
    void injectSessionFragment(SessionFragment sessionFragment);
    void injectFileFragment(FileFragment fileFragment);
    void injectActivity(Activity activity);

}
