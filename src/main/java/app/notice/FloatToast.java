/*
 * Shows short text messages either as a system Toast or as a non-touchable overlay view added
 * through the WindowManager. The choice depends on the context type and on whether notifications
 * and the overlay permission are enabled. All state is static and shared: the remembered activity,
 * window manager, inflated view, last text and a reusable dialog. The public show calls go through
 * dispatch, which drops repeats and routes each message to showWindow, the permission dialog or a
 * system Toast. showWindow adds or updates the view and schedules dismissTask to remove it after
 * the duration, and any failure falls back to a system Toast.
 */
package app.notice;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.quanenia.zealfidolphin.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Toast增强：可选悬浮窗实现，无权限时弹出设置提示dialog，支持底部显示
 */
public class FloatToast {

    /**
     * The class is static-only, so any call to this constructor fails with this exception.
     */
    private FloatToast() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread needs a Looper, and dismissTask runs on it.
     */
    private static Handler handler = new Handler();
    private static Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            // Removes the overlay whenever a view is attached, even after the remembered activity
            // has finished. Any failure is swallowed.
            try {
                if (getWindowManager() != null
                        && getView() != null) {
                    getWindowManager().removeView(getView());
                    // Clearing the text here also lets the same message be shown again as soon as
                    // the overlay is gone.
                    setView(null);
                    setText(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Set only through setDialog. showPermissionDialog reuses it when it belongs to the calling
     * activity.
     */
    private static Dialog dialog;
    /**
     * Obtained from the application context and kept between calls, so the same view can be
     * updated in place.
     */
    private static WindowManager windowManager;

    public static WindowManager getWindowManager() {
        return windowManager;
    }

    /**
     * The inflated overlay currently added to windowManager, or null when none is shown.
     */
    private static View view;

    public static View getView() {
        return view;
    }

    public static View setView(View view) {
        FloatToast.view = view;
        return view;
    }

    /**
     * A weak reference, so remembering the last activity does not keep it alive. showWindow
     * compares it by identity to decide whether the existing window state can be reused.
     */
    private static WeakReference<Context> contextRef;

    public static WeakReference getContextRef() {
        return contextRef;
    }

    /**
     * Text of the last dispatched message. dispatch drops an identical message until this is
     * cleared by its timer, by dismissTask or by dismiss.
     */
    private static CharSequence text;

    public static CharSequence setText(CharSequence text) {
        FloatToast.text = text;
        return text;
    }

    public static boolean checkOverlayPermission(Context context) {
        if (context == null) {
            return false;
        }
        // Below API 19 the check is skipped and the permission is reported as granted.
        int version = Build.VERSION.SDK_INT;
        if (version >= 19) {
            try {
                Object appOpsService = context.getSystemService(Context.APP_OPS_SERVICE);
                // checkOp is found by reflection and called with the calling uid and this package.
                // If the lookup or the call throws, the error is only logged and the method still
                // returns true.
                Method method = appOpsService.getClass().getMethod(
                        "checkOp",
                        new Class[]{int.class, int.class, String.class});
                //24: 悬浮窗权限操作码
                Integer result = (Integer) method.invoke(appOpsService, new Object[]{24, Binder.getCallingUid(), context.getPackageName()});
                // Any mode other than MODE_ALLOWED counts as no overlay permission.
                if (result != AppOpsManager.MODE_ALLOWED) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return true;
        }

    }

    /**
     * Removes the overlay if one is added, then clears view and text. A pending dismissTask later
     * finds no view and does nothing.
     */
    public static void dismiss() {
        try {
            if (null != windowManager && view != null) {
                windowManager.removeView(view);
            }
            view = null;
            text = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the base params, but docked at the bottom center.
     */
    private static WindowManager.LayoutParams createBottomParams(Context context) {
        //获取WindowManager.LayoutParams 对象
        WindowManager.LayoutParams params = createBaseParams(context);
        try {
            //设置窗口初始停靠位置
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same as the base params, but docked at the top center.
     */
    private static WindowManager.LayoutParams createTopParams(Context context) {
        //获取WindowManager.LayoutParams 对象
        WindowManager.LayoutParams params = createBaseParams(context);
        try {
            //设置窗口初始停靠位置
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Docks at the start/left edge and uses x and y as offsets from that position.
     */
    private static WindowManager.LayoutParams createStartParams(Context context, int x, int y) {
        //获取WindowManager.LayoutParams 对象
        WindowManager.LayoutParams params = createBaseParams(context);
        try {
            //设置窗口初始停靠位置
            params.gravity = Gravity.START | Gravity.LEFT;
            params.x = x;
            params.y = y;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Shared settings for every overlay: wrap-content size, no focus or touch, a transparent
     * format and centered by default. The package-name lookup has its own try, so a failure there
     * still leaves the rest set.
     */
    private static WindowManager.LayoutParams createBaseParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        try {
            params.packageName = context.getApplicationContext().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //设置控件宽和高
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            //不获取焦点，不响应触摸
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            // The overlay window type together with the not-focusable and not-touchable flags lets
            // touches pass through to the activity underneath.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_TOAST;
            params.gravity = Gravity.CENTER;
            //设定背景透明
            params.format = PixelFormat.TRANSLUCENT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Below API 19 notifications are assumed enabled. Any exception from the compat lookup counts
     * as disabled, which sends dispatch down the overlay path.
     */
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            NotificationManagerCompat notificationManagerCompat = null;
            try {
                notificationManagerCompat = NotificationManagerCompat.from(context);
                return notificationManagerCompat.areNotificationsEnabled();
            } catch (Exception e) {
                return false;
            }
        } else {
            return true;
        }
    }

    public static void setDialog(Dialog dialog) {
        FloatToast.dialog = dialog;
    }

    /**
     * Center variant. The gravity argument matters only where a system Toast is shown.
     */
    public static void showCenter(Context context, CharSequence text, int duration) {
        dispatch(context, text, duration, createBaseParams(context), Gravity.CENTER);
    }

    /**
     * Bottom variant. In dispatch a BOTTOM gravity leaves the system Toast at its default position
     * instead of calling setGravity.
     */
    public static void showBottom(Context context, CharSequence text, int duration) {
        dispatch(context, text, duration, createBottomParams(context), Gravity.BOTTOM);
    }

    /**
     * The settings prompt is shown only for a live AppCompatActivity; other contexts and finishing
     * activities get nothing.
     */
    public static void showPermissionDialog(Context context) {
        if (context == null) {
            return;
        }
        if (!(context instanceof AppCompatActivity)
                || ((AppCompatActivity) context).isFinishing()) {
            return;
        }
        try {
            // The stored dialog is reused only when its owner is this same activity and that
            // activity is not finishing. Otherwise a new AlertDialog is built, and it is not
            // stored in the dialog field.
            if (dialog != null && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isFinishing() && dialog.getOwnerActivity().equals(context)) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                new AlertDialog.Builder(context
                ).setMessage("建议在设置中开启本应用通知消息或者悬浮窗权限，否则相关提示无法弹出").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, using a package URI
                        // built from the package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        dialog.dismiss();
                        context.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        } catch (Exception e) {
            // If checking or showing the stored dialog throws, the same prompt is built fresh
            // here.
            new AlertDialog.Builder(context
            ).setMessage("建议在设置中开启本应用通知消息或者悬浮窗权限，否则相关提示无法弹出").setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    dialog.dismiss();
                    context.startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }


    /**
     * Needs a context, params, non-empty text and a positive duration. The cast makes any
     * non-AppCompatActivity context throw, which lands in the catch and shows a system Toast
     * instead.
     */
    public static void showWindow(Context context, CharSequence text, long duration, WindowManager.LayoutParams params, int gravity) {
        try {
            if (context != null && params != null
                    && !TextUtils.isEmpty(text)
                    && duration > 0
                    && !((AppCompatActivity) context).isFinishing()) {
                // Cancels the previous dismiss timer, so the old timer cannot remove the new
                // message before its own duration ends.
                handler.removeCallbacks(dismissTask);
                // Fast path when the remembered activity is the same object: a view is added if
                // none is attached, otherwise its text is replaced and the params are reapplied.
                if (windowManager != null
                        && contextRef != null
                        && context == contextRef.get()) {
                    if (view == null) {
                        //获取浮动窗口视图所在布局
                        view = View.inflate(context, R.layout.toast_loan_view, null);
                        TextView textView = view.findViewById(R.id.toast_text);
                        textView.setText(text);
                        windowManager.addView(view, params);
                    } else {
                        TextView textView = view.findViewById(R.id.toast_text);
                        textView.setText(text);
                        windowManager.updateViewLayout(view, params);
                    }
                } else {
                    // A first or different activity is remembered, any overlay left by the
                    // previous one is removed, and a fresh WindowManager and view are used.
                    contextRef = null;
                    contextRef = new WeakReference<>(context);
                    if (windowManager != null
                            && view != null) {
                        windowManager.removeView(view);
                        view = null;
                    }
                    windowManager = null;
                    windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    view = null;
                    //获取浮动窗口视图所在布局
                    view = View.inflate(context, R.layout.toast_loan_view, null);
                    TextView textView = view.findViewById(R.id.toast_text);
                    textView.setText(text);
                    windowManager.addView(view, params);
                }
                // Example: showShort schedules the removal 2000 ms after this call.
                handler.postDelayed(dismissTask, duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Both fields are reset so the next call rebuilds the window state from scratch.
            windowManager = null;
            view = null;
            try {
                // In this fallback a duration of 3000 ms or more selects LENGTH_LONG.
                Toast toast = Toast.makeText(context.getApplicationContext(),
                        text,
                        duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                // Unlike dispatch, this fallback applies the gravity even when it is BOTTOM.
                toast.setGravity(gravity, 0, 0);
                toast.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Uses 3500 ms, which is at least 3000, so a system Toast uses LENGTH_LONG.
     */
    public static void showLong(Context context, CharSequence text) {
        showCenter(context, text, 3500);
    }

    /**
     * Uses 2000 ms, which is below the 3000 threshold, so a system Toast uses LENGTH_SHORT.
     */
    public static void showShort(Context context, CharSequence text) {
        showCenter(context, text, 2000);
    }

    public static void showBottomShort(Context context, CharSequence text) {
        showBottom(context, text, 2000);
    }

    /**
     * Empty text is dropped. Otherwise the text is remembered for duration ms, and the same text
     * is ignored during that time.
     */
    private static void dispatch(Context context, CharSequence text, int duration, WindowManager.LayoutParams params, int gravity) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //不显示重复消息
        if (text.equals(FloatToast.text)) {
            return;
        }
        FloatToast.text = text;
        //到期之后清空防止重复消息
        new Handler().postDelayed(() -> {
            FloatToast.text = null;
        }, duration);

        // An activity with notifications disabled tries the overlay and asks for the permission if
        // it is missing. With notifications enabled, or for any other context, a system Toast is
        // shown.
        if (context instanceof AppCompatActivity) {
            //尝试使用新样式
            //通知权限
            if (!isNotificationEnabled(context)) {
                //悬浮窗权限
                if (!checkOverlayPermission(context)) {
                    // The message itself is not shown here, but its text stays remembered until
                    // the timer clears it.
                    showPermissionDialog(context);
                } else {
                    showWindow(context, text, duration, params, gravity);
                }

            } else {
                //老样式
                if (context != null) {
                    Toast toast = Toast.makeText(context.getApplicationContext(),
                            text,
                            duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                    // For BOTTOM the system's default Toast position is kept.
                    if (gravity != Gravity.BOTTOM) {
                        toast.setGravity(gravity, 0, 0);
                    }
                    toast.show();
                }
            }
        } else {
            //系统Toast
            if (context != null) {
                Toast toast = Toast.makeText(context.getApplicationContext(),
                        text,
                        duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                if (gravity != Gravity.BOTTOM) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        }
    }
}
