/*
 * Rescales an activity's display metrics so the design width (375 by default, changed by
 * setDesignWidth) fills the screen's pixel width. The first call stores the application's original
 * density and scaled density. It also registers a callback that refreshes the stored scaled
 * density on configuration changes. Every call then rewrites the activity's metrics from the
 * stored values.
 */
package app.screen;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DensityAdapter {
    private static float designWidth = 375f;
    private static float initialDensity;
    private static float initialScaledDensity;
    public static float setScaledDensity(float scaledDensity){
        initialScaledDensity=scaledDensity;
        return scaledDensity;
    }
    public static void adjustDensity(Application application, Activity activity){
        if(initialDensity==0){
            DisplayMetrics dm=application.getResources().getDisplayMetrics();
            initialDensity=dm.density;
            initialScaledDensity=dm.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig){
                    if(newConfig!=null && newConfig.fontScale>0){
                        float curScaleDensity=application.getResources().getDisplayMetrics().scaledDensity;
                        setScaledDensity(curScaleDensity);
                    }
                }
                @Override
                public void onLowMemory(){

                }
            });
        }
        DisplayMetrics dm=activity.getResources().getDisplayMetrics();
        // Example: a screen 1080 pixels wide over 375 gives density 2.88 and densityDpi 460. With
        // stored values 3.0 and 3.3, scaledDensity becomes 2.88 × 1.1 = 3.168, which keeps the
        // user's font scale.
        float targetDensity=dm.widthPixels/designWidth;
        dm.density=targetDensity;
        dm.scaledDensity=targetDensity*initialScaledDensity/initialDensity;
        dm.densityDpi=(int)(targetDensity*160f);
    }

    public static void setDesignWidth(float designWidth){
        DensityAdapter.designWidth=designWidth;
    }
}
