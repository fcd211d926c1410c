/*
 * Static entry points that ignore a null context and forward to FloatToast's center and bottom
 * variants. The Res variants first resolve a string resource through the context.
 */
package app.notice;

import android.app.Dialog;
import android.content.Context;

public class ToastUtils {

    /**
     * Resolves the resource, then goes through showLong, so the null check runs again before the
     * 3500 ms message is shown.
     */
    public static void showLongRes(Context context, int resid) {
        if (context == null) {
            return;
        }
        showLong(context, context.getString(resid));
    }

    public static void showLong(Context context, String text) {
        if (context == null) {
            return;
        }
        FloatToast.showLong(context, text);
    }

    public static void showShortRes(Context context, int resid) {
        if (context == null) {
            return;
        }
        FloatToast.showShort(context,
                context.getString(resid));
    }

    public static void showShort(Context context, String text) {
        if (context == null) {
            return;
        }
        FloatToast.showShort(context, text);
    }

    public static void showBottomShortRes(Context context, int resid) {
        if (context == null) {
            return;
        }
        FloatToast.showBottomShort(context,
                context.getString(resid));
    }

    public static void showBottomShort(Context context, String text) {
        if (context == null) {
            return;
        }
        FloatToast.showBottomShort(context, text);
    }

    /**
     * This is an instance method, yet it sets FloatToast's single shared static dialog, so any
     * instance affects every caller.
     */
    public void setDialog(Dialog dialog) {
        FloatToast.setDialog(dialog);
    }
}
