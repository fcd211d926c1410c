/*
 * Static window helpers for activities on notched screens: reading the display cutout, going
 * fullscreen, letting content extend into the cutout on short edges, and making the status bar
 * translucent. setTransparentStatusBar also calls enableCutoutLayout. Cutout values exist only
 * from API 28 on.
 */
package app.screen;

import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class CutoutHelper{
    //打印当前设备的刘海区域信息
    public static DisplayCutout getDisplayCutout3(AppCompatActivity mActivity){
        Window window=mActivity.getWindow();
        DisplayCutout cutout=null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            // getRootWindowInsets is null until the decor view is attached, so call this after the
            // window is shown. Below API 28, or without insets, the result is null.
            WindowInsets insets=window.getDecorView().getRootWindowInsets();
            if(null!=insets){
                cutout=insets.getDisplayCutout();
            }
            if(null!=cutout){
                Log.e("DisplayCutout","刘海区域列表："+cutout.getBoundingRects());
                Log.e("DisplayCutout","刘海区域左边距："+cutout.getSafeInsetLeft());
                Log.e("DisplayCutout","刘海区域上边距："+cutout.getSafeInsetTop());
                Log.e("DisplayCutout","刘海区域右边距："+cutout.getSafeInsetRight());
                Log.e("DisplayCutout","刘海区域下边距："+cutout.getSafeInsetBottom());
            }
        }
        return cutout;
    }
    //放开全屏模式
    public static void setFullScreen(AppCompatActivity activity){
        // Passing the flag as both value and mask sets fullscreen and leaves the other window
        // flags as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    public static void enableCutoutLayout(AppCompatActivity activity){
        //从 P 开始正式支持设置使用刘海区
        WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            //设置使用刘海区
            lp.layoutInDisplayCutoutMode=WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The copy returned by getAttributes takes effect only once written back here.
            activity.getWindow().setAttributes(lp);
        }
    }
    public static void setTransparentStatusBar(AppCompatActivity activity){
        Window window=activity.getWindow();
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // OR-ing keeps the visibility flags already set. LAYOUT_STABLE keeps layout insets
            // fixed as the system bars show or hide.
            int option=window.getDecorView().getSystemUiVisibility()|View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(option);
        }
       // Runs on every API level, since enableCutoutLayout itself does nothing below P.
       enableCutoutLayout(activity);
    }
}
