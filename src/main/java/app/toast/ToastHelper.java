/*
 * Null-safe entry points over ToastUtils: each method returns silently on a null context, the Res
 * variants first resolve a string resource through the context, and short, long and bottom map to
 * ToastUtils' 2000 ms centered, 3500 ms centered and 2000 ms bottom displays.
 */
package app.toast;

import android.app.Dialog;
import android.content.Context;

public class ToastHelper {
    /**
     * An instance method that sets the dialog ToastUtils holds statically for every caller.
     */
    public void setDialog(Dialog dialog) {
        ToastUtils.setDialog(dialog);
    }

    public static void showShortRes(Context context, int resId) {
        if (context == null)
            return;
        showShort(context, context.getString(resId));
    }

    public static void showShort(Context context, String message) {
        if (context == null)
            return;
        ToastUtils.showShort(context, message);
    }

    public static void showLongRes(Context context, int resId) {
        if (context == null)
            return;
        ToastUtils.showLong(context, context.getString(resId));
    }

    public static void showLong(Context context, String message) {
        if (context == null)
            return;
        ToastUtils.showLong(context, message);
    }

    public static void showBottomRes(Context context, int resId) {
        if (context == null)
            return;
        ToastUtils.showBottom(context, context.getString(resId));
    }

    public static void showBottom(Context context, String message) {
        if (context == null)
            return;
        ToastUtils.showBottom(context, message);
    }
}
