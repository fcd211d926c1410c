/*
 * Keeps an activity's content view sized to the visible window while the soft keyboard opens and
 * closes. assist attaches a global layout listener to the first child of the content frame, so it
 * must run after the layout is set; the listener alone keeps the instance alive. In portrait it
 * records the first height, shrinks the view when the visible area drops by over a quarter of the
 * root height, and restores it otherwise; in landscape it pins the view to the root height.
 */
package app.util;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class LayoutFixer {

    private View contentView;
    /**
     * Starts at 0, so the first portrait layout resizes whenever the visible height is non-zero.
     */
    private int previousVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    private boolean isFirstLayout = true;
    private int originalHeight;
    private int statusBarHeight;

    public static void assist(AppCompatActivity activity){
        new LayoutFixer(activity);
    }

    private LayoutFixer(AppCompatActivity activity){

        //获取statusBarHeight高度
        statusBarHeight = getStatusBarHeight(activity);
        // getStatusBarHeight returns -1 when the resource is missing or the SDK is below KitKat,
        // so this clamps it to 0.
        if (statusBarHeight < 0)
            statusBarHeight = 0;

        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onLayoutChanged(activity));
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int computeVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public static int getStatusBarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return -1;
    }

    private void onLayoutChanged(AppCompatActivity activity) {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            //如果是横屏，则固定contentHeight为最大布局高度
            contentLayoutParams.height = contentView.getRootView().getHeight();
            contentView.requestLayout();
            previousVisibleHeight = computeVisibleHeight();
        } else {
            if (isFirstLayout) {
                // Taken on the first portrait layout only, even if landscape layouts came first;
                // later keyboard-closed passes restore this value.
                originalHeight = contentView.getHeight();
                isFirstLayout = false;
            }
            possiblyResizeContent();
        }
    }

    private void possiblyResizeContent() {
        int currentVisibleHeight = computeVisibleHeight();
        if (currentVisibleHeight != previousVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - currentVisibleHeight;
            // Worked case: root 2000, visible 1200, difference 800, above 500, so the keyboard
            // counts as open and the height becomes 1200 plus the status bar height.
            if (heightDifference > (rootViewHeight / 4)) {
                // 键盘出现，高度缩小的情况
                if (Build.VERSION.SDK_INT >= 19) {
                    // Below SDK 19 the status bar height is already clamped to 0, so both branches
                    // give the same height.
                    contentLayoutParams.height = rootViewHeight - heightDifference + statusBarHeight;
                } else {
                    contentLayoutParams.height = rootViewHeight - heightDifference;
                }
            } else {
                //键盘消失
                contentLayoutParams.height = originalHeight;
            }
            // Makes the new layout params take effect; the pass this triggers finds the visible
            // height unchanged and does nothing, because previousVisibleHeight is updated next.
            contentView.requestLayout();
            previousVisibleHeight = currentVisibleHeight;
        }
    }
}
