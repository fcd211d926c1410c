/*
 * Holds the DI components and a PrefsCache in static fields so any code can reach them without
 * passing them around. Each getter returns null until its setter has run, and each setter replaces
 * the previous value.
 */
package app.di2;

import app.data.PrefsCache;
import app.di.component2.ApplicationComponent;
import app.di.component2.FragmentComponent;

public class ComponentHolder {

    private static FragmentComponent fragmentComponent;
    private static ApplicationComponent applicationComponent;
    private static PrefsCache appHelper;

    public static FragmentComponent getFragmentComponent(){
        return fragmentComponent;
    }

    public static ApplicationComponent getApplicationComponent(){
        return applicationComponent;
    }

    /**
     * Separate from the PrefsCache that the application component injects; this one is whatever
     * was last passed to setAppHelper.
     */
    public static PrefsCache getAppHelper(){return appHelper;}

    public static void setFragmentComponent(FragmentComponent fc){
        fragmentComponent = fc;
    }

    public static void setApplicationComponent(ApplicationComponent ac){
        applicationComponent = ac;
    }

    public static void setAppHelper(PrefsCache ah){appHelper = ah;}
}
