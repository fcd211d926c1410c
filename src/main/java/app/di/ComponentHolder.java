/*
 * Holds process-wide static references to the app component, the fragment component and the shared
 * AppCache, each set and read through plain static accessors. ActivityModule.provideHelper reads
 * the cache from here, so setHelper must run before any fragment component injection, or
 * HelperFactory's null check throws NullPointerException.
 */
package app.di;

import app.base.AppCache;
import app.di.component.AppComponent;
import app.di.component.FragmentComponent;

public class ComponentHolder {
    private static AppComponent appComponent;
    private static FragmentComponent fragmentComponent;
    private static AppCache helper;

    public static FragmentComponent getFragmentComponent() {
        return fragmentComponent;
    }

    public static void setHelper(AppCache helper) {
        ComponentHolder.helper = helper;
    }

    public static void setFragmentComponent(FragmentComponent fragmentComponent) {
        ComponentHolder.fragmentComponent = fragmentComponent;
    }

    public static void setAppComponent(AppComponent appComponent) {
        ComponentHolder.appComponent = appComponent;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static AppCache getHelper() {
        return helper;
    }
}
