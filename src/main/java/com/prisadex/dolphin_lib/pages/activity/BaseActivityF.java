/*
 * Extends BaseActivity with a status bar setup and with pop and popTo overrides that catch
 * exceptions thrown by the parent's navigation. When super.popTo throws, the stack trace is
 * printed and the call is retried on the UI thread. If that retry also throws, it falls back to
 * pop. When super.pop throws, it is retried once on the UI thread, with nothing catching a second
 * failure. The class also keeps a page title string.
 */
package com.prisadex.dolphin_lib.pages.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quanenia.common.BaseActivity;

/**
 * 基礎Activity,完成状态栏沉浸式配置
 */

public class BaseActivityF extends BaseActivity {
    private boolean isPopping = false;
    private String pageTitle;

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String content) {
        pageTitle = content;
    }

    public BaseActivityF() {
        super();
    }

    /**
     * Does nothing below API 19. On 21 and later, the translucent flag added first is cleared
     * again in favor of a transparent bar that the window draws itself, with the layout extended
     * beneath it. On 23 and later, dark status bar icons are also requested.
     */
    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                if (Build.VERSION.SDK_INT >= 23) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Second stage of popTo, run on the UI thread. Its fallback calls the overridden pop, so that
     * step gets its own retry.
     */
    private void popToWithFallback(Class<?> clazz, boolean flag) {
        try {
            super.popTo(clazz, flag);
        } catch (Exception e) {
            e.printStackTrace();
            pop();
        }
    }

    @Override
    public void popTo(Class<?> clazz, boolean flag) {
        try {
            super.popTo(clazz, flag);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> popToWithFallback(clazz, flag));
        }
    }

    /**
     * Bypasses the catch in pop, so an exception on this retry propagates out of the posted
     * runnable.
     */
    private void popSafely() {
        super.pop();
    }

    @Override
    public void pop() {
        try {
            super.pop();
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(this::popSafely);
        }
    }
}
